/*
 * Declares the full set of remote calls the student app can make and the reply type each produces,
 * as RxJava Flowables. The return types fall into three groups: WXHttpResponse for the two WX list
 * calls, a bare TokenBean or UserBean for getToken, the login overloads and bindOpenId2Account,
 * and BaseHttpResponse for all the rest. DataManager implements the interface by forwarding every
 * method to another implementation. Adding a method here therefore also requires a forwarding
 * override in DataManager, or it will not compile.
 */
package com.dalvolor.student.model.http;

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

import okhttp3.RequestBody;

/**
 * Contract for the app's HTTP calls. Each method returns a Flowable of the decoded reply. Most
 * methods take access_token as their first argument.
 */
public interface HttpHelper {
    /**
     * The final modifiers on these parameters are not part of the method signature, so
     * implementations such as DataManager may omit them and still override.
     */
    Flowable<WXHttpResponse<List<WXItemBean>>> fetchWechatListInfo(final int num, final int page);
    Flowable<WXHttpResponse<List<WXItemBean>>> fetchWechatSearchListInfo(final int num, final int page, final String word);
    /**
     * getToken needs no access_token, so it can run before a token exists.
     */
    Flowable<TokenBean> getToken(String app_id, String app_key, String client_secret);
    /**
     * The three login overloads are told apart only by parameter count (seven, three and two
     * Strings). Another all-String overload with one of those counts would clash with an existing
     * one.
     */
    Flowable<UserBean> login(String app_id, String client_key, String client_secret, String device_id, String device_type, String username, String password);
    Flowable<UserBean> login(String app_id, String open_id, String type);
    Flowable<UserBean> login(String access_token, String client_key);
    /**
     * The six String parameters go in the order app_id, open_id, bind_type, open_nickname,
     * user_name, password.
     */
    Flowable<UserBean> bindOpenId2Account(String app_id, String open_id, String bind_type, String open_nickname, String user_name, String password);
    Flowable<BaseHttpResponse<UserContactBean>> getContacts(String access_token, String user_id);
    Flowable<BaseHttpResponse<MainStudyResponse>> getMainStudyData(String access_token, String user_id);
    Flowable<BaseHttpResponse<List<ExamInfoBean>>> getExamineInfo(String access_token, String user_id);
    Flowable<BaseHttpResponse<List<SubjectKnowledgeBean>>> getSubjectKnowledge(String access_token, String user_id, String subject_code);
    /**
     * start and count are ints, with start before count. The same pair and order appear in
     * getMyQuestion, getMyAnswer and getHomeWorkList.
     */
    Flowable<BaseHttpResponse<List<QuestionBean>>> getAllQuestion(String access_token, final String sort, final int start, final int count);
    Flowable<BaseHttpResponse<List<QuestionBean>>> getMyQuestion(String access_token, final String sort, final int start, final int count);
    Flowable<BaseHttpResponse<List<AnswerBean>>> getMyAnswer(String access_token, final String sort, final int start, final int count, final String all);
    Flowable<BaseHttpResponse<List<HomeWorkBean>>> getHomeWorkList(String access_token, final String class_id, final String type, final int start, final int count);
    Flowable<BaseHttpResponse<HomeWorkDetailBean>> getHomeWorkDetail(String access_token, final String id);
    Flowable<BaseHttpResponse<List<StageBean>>> getSubjectStageGradeList(String access_token, final String subject_code, final String user_id);
    Flowable<BaseHttpResponse<List<VersionBean>>> changeSubjectVersion(String access_token, final String stage_code, final String subject_code);
    Flowable<BaseHttpResponse<List<VolumeBean>>> getSubjectStageGradeListByVersion(String access_token, final String stage_code, final String subject_code, final String version_code);
    Flowable<BaseHttpResponse<List<SubjectNodeBean>>> getSubjectNodeList(String access_token, final String stage_code, final String grade_code, final String subject_code, final String version_code);
    Flowable<BaseHttpResponse<List<NodeResourceBean>>> getNodeResourceList(String access_token, final String node_id);
    Flowable<BaseHttpResponse<QuestionDetailBean>> getQuestionDetail(String access_token, String id);
    /**
     * This uses num then page for paging, not start and count. getCollectionQuestion and
     * getCommentList follow the same num, page order.
     */
    Flowable<BaseHttpResponse<List<AnswerDetailBean>>> getAnswerList(String access_token, String id, int num, int page);
    Flowable<BaseHttpResponse<BaseResultBean>> addCollection(String access_token, String id, String type);
    Flowable<BaseHttpResponse<BaseResultBean>> delCollection(String access_token, String id, String type);
    Flowable<BaseHttpResponse<AnswerDetailBean>> getAnswerDetail(String access_token, String id);
    Flowable<BaseHttpResponse<List<QuestionDetailBean>>> getCollectionQuestion(String access_token, int num, int page);
    /**
     * File parts come as a map of String keys to okhttp RequestBody values, alongside the plain
     * String fields. The interface fixes no rule for the keys.
     */
    Flowable<BaseHttpResponse<BaseResultBean>> addQuestion(String access_token, String subject_code, String xd, String grade_code, String title, String content, String tags, final Map<String, RequestBody> file_params);
    Flowable<BaseHttpResponse<BaseResultBean>> addAnswer(String access_token, String question_id, String content, final Map<String, RequestBody> file_params);
    Flowable<BaseHttpResponse<List<GradeBean>>> getGradeList(String access_token, String user_id);
    Flowable<BaseHttpResponse<List<SubjectBean>>> getSubjectList(String access_token, String xd);
    /**
     * The reply is a list of plain Strings rather than a bean type.
     */
    Flowable<BaseHttpResponse<List<String>>> getLabelList(String access_token, String content, int num);
    /**
     * These two take only the token and no user_id.
     */
    Flowable<BaseHttpResponse<UserBundInfoBean>> getUserBundInfo(String access_token);
    Flowable<BaseHttpResponse<List<ThirdAccountBean>>> getUserThirdInfo(String access_token);
    Flowable<BaseHttpResponse<BaseResultBean>> delThirdInfo(String access_token, final String type, final String user_id);
    /**
     * bindThirdId repeats app_id, open_id, type and open_nickname, like the parameters of
     * bindOpenId2Account, but adds access_token first and omits user_name and password.
     */
    Flowable<BaseHttpResponse<BaseResultBean>> bindThirdId(String access_token, final String app_id, final String open_id, final String type, final String open_nickname);
    Flowable<BaseHttpResponse<BaseResultBean>> bindEmail(String access_token, final String email);
    Flowable<BaseHttpResponse<BaseResultBean>> getMobileYzm(String access_token, final String mobile);
    Flowable<BaseHttpResponse<BaseResultBean>> changeMobile(String access_token, final String mobile, final String code);
    /**
     * Both passwords are Strings in the order old then new, followed by user_id.
     */
    Flowable<BaseHttpResponse<BaseResultBean>> resetPwd(String access_token, final String old_pwd, final String new_pwd, final String user_id);
    Flowable<BaseHttpResponse<BaseResultBean>> addFeedBack(String access_token, final String content);
    /**
     * Callers pass the token on each call here, as in most calls above.
     */
    Flowable<BaseHttpResponse<BaseResultBean>> voteForAnswer(final String access_token, final String action, final String id);
    /**
     * From here on, access_token is also declared final; as above, that has no effect on
     * implementers.
     */
    Flowable<BaseHttpResponse<List<CommentBean>>> getCommentList(final String access_token, final String type, final String type_id, final int num, final int page);
    Flowable<BaseHttpResponse<CourseEvaluateBean>> getCourseEvaluateDetail(final String access_token, final String id, final String time);
    Flowable<BaseHttpResponse<List<MyTestBean>>> getMyTest(final String access_token, final String user_id);
    /**
     * This returns a list of UserBean inside BaseHttpResponse, while the login overloads return
     * one unwrapped UserBean.
     */
    Flowable<BaseHttpResponse<List<UserBean>>> getUserInfo(final String access_token, final String user_id);
    Flowable<BaseHttpResponse<MainResourceBean>> getResourceDetail(final String access_token, final String resource_id);

}
