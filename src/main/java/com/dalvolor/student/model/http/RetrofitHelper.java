/*
 * Forwards each HttpHelper call unchanged to one of two injected service interfaces and returns
 * that service's Flowable as is. The two WeChat list methods go to WeChatApis with a fixed key
 * string. Every other method goes to DoDoApis. No caching, retry, result mapping or scheduler is
 * applied here, so subscription and threading are left to the caller. The only shared state is the
 * two service references, set once in the constructor.
 */
package com.dalvolor.student.model.http;

import com.dalvolor.student.model.api.DoDoApis;
import com.dalvolor.student.model.api.WeChatApis;
import com.dalvolor.student.model.bean.AnswerBean;
import com.dalvolor.student.model.bean.AnswerDetailBean;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.model.bean.CommentBean;
import com.dalvolor.student.model.bean.CourseEvaluateBean;
import com.dalvolor.student.model.bean.ExamInfoBean;
import com.dalvolor.student.model.bean.GradeBean;
import com.dalvolor.student.model.bean.HomeWorkBean;
import com.dalvolor.student.model.bean.HomeWorkDetailBean;
import com.dalvolor.student.model.bean.MainResourceBean;
import com.dalvolor.student.model.bean.MyTestBean;
import com.dalvolor.student.model.bean.NodeResourceBean;
import com.dalvolor.student.model.bean.QuestionBean;
import com.dalvolor.student.model.bean.QuestionDetailBean;
import com.dalvolor.student.model.bean.StageBean;
import com.dalvolor.student.model.bean.SubjectBean;
import com.dalvolor.student.model.bean.SubjectKnowledgeBean;
import com.dalvolor.student.model.bean.SubjectNodeBean;
import com.dalvolor.student.model.bean.ThirdAccountBean;
import com.dalvolor.student.model.bean.TokenBean;
import com.dalvolor.student.model.bean.UserBean;
import com.dalvolor.student.model.bean.UserBundInfoBean;
import com.dalvolor.student.model.bean.UserContactBean;
import com.dalvolor.student.model.bean.VersionBean;
import com.dalvolor.student.model.bean.VolumeBean;
import com.dalvolor.student.model.bean.WXItemBean;
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.model.response.MainStudyResponse;
import com.dalvolor.student.model.response.WXHttpResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class RetrofitHelper implements HttpHelper {
	/**
	 * Set only by the constructor and never reassigned. If null was injected, the failure appears
	 * only when a method that uses this field is called.
	 */
	private WeChatApis mWechatApiService;
	private DoDoApis mDoDoApiService;

	/**
	 * Dagger can build this through this constructor. RetrofitHelper_Factory calls it with the
	 * values taken from its two providers.
	 */
	@Inject
	public RetrofitHelper(WeChatApis wechatApiService, DoDoApis dodoApiService) {
		this.mWechatApiService = wechatApiService;
		this.mDoDoApiService = dodoApiService;
	}

	@Override
	public Flowable<WXHttpResponse<List<WXItemBean>>> fetchWechatListInfo(int num , int page) {
		// The key literal is the first argument in both WeChat methods, so changing it means
		// editing both calls. num and page are forwarded without range checks.
		return mWechatApiService.getWXHot("YOUR_WECHAT_API_KEY",num,page);
	}

	@Override
	public Flowable<WXHttpResponse<List<WXItemBean>>> fetchWechatSearchListInfo(int num , int page,String word) {
		// Same as the list call, with the search word appended as the last argument.
		return mWechatApiService.getWXHotSearch("YOUR_WECHAT_API_KEY",num,page,word);
	}

	/**
	 * Unlike most DoDo calls, the result is a bare TokenBean rather than one wrapped in
	 * BaseHttpResponse, so callers read it directly.
	 */
	@Override
	public Flowable<TokenBean> getToken(String app_id, String app_key, String client_secret) {
		return mDoDoApiService.getDefaultToken(app_id, app_key, client_secret);


	}

	/**
	 * Credential login. The seven strings are forwarded positionally; all are String, so a swapped
	 * argument still compiles and only fails at the service.
	 */
	@Override
	public Flowable<UserBean> login(String app_id, String client_key, String client_secret, String device_id, String device_type, String username, String password) {
		return mDoDoApiService.getLoginToken(app_id, client_key, client_secret, device_id, device_type, username, password);
	}

	/**
	 * Third-party login. This is a different getLoginToken overload from the credential login
	 * above, chosen by argument count.
	 */
	@Override
	public Flowable<UserBean> login(String app_id, String open_id, String type) {
		return mDoDoApiService.getLoginToken(app_id, open_id, type);
	}

	/**
	 * Uses an existing access token and calls getRemoteLogin instead of getLoginToken.
	 */
	@Override
	public Flowable<UserBean> login(String access_token, String client_key) {
		return mDoDoApiService.getRemoteLogin(access_token, client_key);
	}

	/**
	 * Takes no access token, whereas bindThirdId below binds under an existing token.
	 */
	@Override
	public Flowable<UserBean> bindOpenId2Account(String app_id, String open_id, String bind_type, String open_nickname, String user_name, String password) {
		return mDoDoApiService.bindOpenId2Account(app_id, open_id, bind_type, open_nickname, user_name, password);
	}

	@Override
	public Flowable<BaseHttpResponse<UserContactBean>> getContacts(String access_token, String user_id) {
		return mDoDoApiService.getContactById(access_token, user_id);
	}

	@Override
	public Flowable<BaseHttpResponse<MainStudyResponse>> getMainStudyData(String access_token, String user_id) {
		return mDoDoApiService.getMainStudyData(access_token, user_id);
	}

	@Override
	public Flowable<BaseHttpResponse<List<ExamInfoBean>>> getExamineInfo(String access_token, String user_id) {
		return mDoDoApiService.getExamineInfo(access_token, user_id);
	}

	@Override
	public Flowable<BaseHttpResponse<List<SubjectKnowledgeBean>>> getSubjectKnowledge(String access_token, String user_id, String subject_code) {
		return mDoDoApiService.getSubjectKnowledge(access_token, user_id, subject_code);
	}

	/**
	 * Paging here uses start and count, while other list calls use num and page. Negative or zero
	 * values are passed on unchecked.
	 */
	@Override
	public Flowable<BaseHttpResponse<List<QuestionBean>>> getAllQuestion(String access_token, String sort, int start, int count) {
		return mDoDoApiService.getAllQuestion(access_token, sort, start, count);
	}

	@Override
	public Flowable<BaseHttpResponse<List<QuestionBean>>> getMyQuestion(String access_token, String sort, int start, int count) {
		return mDoDoApiService.getMyQuestion(access_token, sort, start, count);
	}

	/**
	 * Same paging as getMyQuestion, with the extra all flag forwarded last.
	 */
	@Override
	public Flowable<BaseHttpResponse<List<AnswerBean>>> getMyAnswer(String access_token, String sort, int start, int count, String all) {
		return mDoDoApiService.getMyAnswer(access_token, sort, start, count, all);
	}


	@Override
	public Flowable<BaseHttpResponse<List<HomeWorkBean>>> getHomeWorkList(String access_token, String class_id, String type, int start, int count) {
		return mDoDoApiService.getHomeWorkList(access_token, class_id, type, start, count);
	}

	@Override
	public Flowable<BaseHttpResponse<HomeWorkDetailBean>> getHomeWorkDetail(String access_token, String id) {
		return mDoDoApiService.getHomeWorkDetail(access_token, id);
	}
	@Override
	public Flowable<BaseHttpResponse<List<StageBean>>> getSubjectStageGradeList(String access_token, String subject_code, String user_id) {
		return mDoDoApiService.getSubjectStageGradeList(access_token, subject_code, user_id);
	}

	@Override
	public Flowable<BaseHttpResponse<List<VersionBean>>> changeSubjectVersion(String access_token, String stage_code, String subject_code) {
		return mDoDoApiService.changeSubjectVersion(access_token, stage_code, subject_code);
	}

	@Override
	public Flowable<BaseHttpResponse<List<VolumeBean>>> getSubjectStageGradeListByVersion(String access_token, String stage_code, String subject_code, String version_code) {
		return mDoDoApiService.getSubjectStageGradeListByVersion(access_token, stage_code, subject_code, version_code);
	}

	@Override
	public Flowable<BaseHttpResponse<List<SubjectNodeBean>>> getSubjectNodeList(String access_token, String stage_code, String grade_code, String subject_code, String version_code) {
		return mDoDoApiService.getSubjectNodeList(access_token, stage_code, grade_code, subject_code, version_code);
	}

	@Override
	public Flowable<BaseHttpResponse<List<NodeResourceBean>>> getNodeResourceList(String access_token, String node_id) {
		return mDoDoApiService.getNodeResourceList(access_token, node_id);
	}

	@Override
	public Flowable<BaseHttpResponse<QuestionDetailBean>> getQuestionDetail(String access_token, String id) {
		return mDoDoApiService.getQuestionDetail(access_token,id);
	}

	@Override
	public Flowable<BaseHttpResponse<List<AnswerDetailBean>>> getAnswerList(String access_token, String id, int num, int page) {
		return mDoDoApiService.getAnswerList(access_token,id,num,page);
	}

	@Override
	public Flowable<BaseHttpResponse<BaseResultBean>> addCollection(String access_token, String id, String type) {
		return mDoDoApiService.addCollection(access_token,id,type);
	}

	@Override
	public Flowable<BaseHttpResponse<BaseResultBean>> delCollection(String access_token, String id, String type) {
		return mDoDoApiService.delCollection(access_token,id,type);
	}

	@Override
	public Flowable<BaseHttpResponse<AnswerDetailBean>> getAnswerDetail(String access_token, String id) {
		return mDoDoApiService.getAnswerDetail(access_token,id);
	}

	@Override
	public Flowable<BaseHttpResponse<List<QuestionDetailBean>>> getCollectionQuestion(String access_token, int num, int page) {
		return mDoDoApiService.getCollectionQuestion(access_token,num,page);
	}

	/**
	 * The multipart map is passed on exactly as received: this class neither builds, copies nor
	 * checks it. An empty or null map reaches the service as given. Arguments, including
	 * xd, keep the order of this signature.
	 */
	@Override
	public Flowable<BaseHttpResponse<BaseResultBean>> addQuestion(String access_token, String subject_code, String xd, String grade_code, String title, String content, String tags, Map<String, RequestBody> file_params) {
		return mDoDoApiService.addQuestion(access_token,subject_code, xd, grade_code, title, content, tags,file_params);
	}

	@Override
	public Flowable<BaseHttpResponse<BaseResultBean>> addAnswer(String access_token, String question_id, String content, Map<String, RequestBody> file_params) {
		return mDoDoApiService.addAnswer(access_token, question_id, content, file_params);
	}

	@Override
	public Flowable<BaseHttpResponse<List<GradeBean>>> getGradeList(String access_token, String user_id) {
		return mDoDoApiService.getGradeList(access_token,user_id);
	}

	@Override
	public Flowable<BaseHttpResponse<List<SubjectBean>>> getSubjectList(String access_token, String xd) {
		return mDoDoApiService.getSubjectList(access_token,xd);
	}

	@Override
	public Flowable<BaseHttpResponse<List<String>>> getLabelList(String access_token, String content, int num) {
		return mDoDoApiService.getLabelList(access_token,content,num);
	}

	@Override
	public Flowable<BaseHttpResponse<UserBundInfoBean>> getUserBundInfo(String access_token) {
		return mDoDoApiService.getUserBundInfo(access_token);
	}

	@Override
	public Flowable<BaseHttpResponse<List<ThirdAccountBean>>> getUserThirdInfo(String access_token) {
		return mDoDoApiService.getUserThirdInfo(access_token);
	}

	@Override
	public Flowable<BaseHttpResponse<BaseResultBean>> delThirdInfo(String access_token, String type, String user_id) {
		return mDoDoApiService.delThirdInfo(access_token,type, user_id);
	}

	@Override
	public Flowable<BaseHttpResponse<BaseResultBean>> bindThirdId(String access_token, String app_id, String open_id, String type, String open_nickname) {
		return mDoDoApiService.bindThirdId(access_token,app_id, open_id, type, open_nickname);
	}

	@Override
	public Flowable<BaseHttpResponse<BaseResultBean>> bindEmail(String access_token, String email) {
		return mDoDoApiService.bindEmail(access_token,email);
	}

	@Override
	public Flowable<BaseHttpResponse<BaseResultBean>> getMobileYzm(String access_token, String mobile) {
		return mDoDoApiService.getMobileYzm(access_token,mobile);
	}

	@Override
	public Flowable<BaseHttpResponse<BaseResultBean>> changeMobile(String access_token, String mobile, String code) {
		return mDoDoApiService.changeMobile(access_token,mobile, code);
	}

	@Override
	public Flowable<BaseHttpResponse<BaseResultBean>> resetPwd(String access_token, String old_pwd, String new_pwd, String user_id) {
		return mDoDoApiService.resetPwd(access_token,old_pwd,new_pwd,user_id);
	}

	@Override
	public Flowable<BaseHttpResponse<BaseResultBean>> addFeedBack(String access_token, String content) {
		return mDoDoApiService.addFeedBack(access_token,content);
	}

	@Override
	public Flowable<BaseHttpResponse<BaseResultBean>> voteForAnswer(String access_token, String action, String id) {
		return mDoDoApiService.voteForAnswer(access_token,action,id);
	}

	@Override
	public Flowable<BaseHttpResponse<List<CommentBean>>> getCommentList(String access_token, String type, String type_id, int num, int page) {
		return mDoDoApiService.getCommentList(access_token, type, type_id, num, page);
	}

	@Override
	public Flowable<BaseHttpResponse<CourseEvaluateBean>> getCourseEvaluateDetail(String access_token, String id, String time) {
		return mDoDoApiService.getCourseEvaluateDetail(access_token, id, time);
	}

	@Override
	public Flowable<BaseHttpResponse<List<MyTestBean>>> getMyTest(String access_token, String user_id) {
		return mDoDoApiService.getMyTest(access_token, user_id);
	}

	@Override
	public Flowable<BaseHttpResponse<List<UserBean>>> getUserInfo(String access_token, String user_id) {
		return mDoDoApiService.getUserInfo(access_token, user_id);
	}

	@Override
	public Flowable<BaseHttpResponse<MainResourceBean>> getResourceDetail(String access_token, String resource_id) {
		return mDoDoApiService.getResourceDetail(access_token, resource_id);
	}

}
