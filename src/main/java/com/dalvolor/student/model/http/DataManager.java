/*
 * Forwards every HttpHelper call unchanged to another HttpHelper supplied at construction. The
 * class holds no state besides that helper reference and adds no checking, caching, retrying or
 * threading: each method passes its arguments in the same order and returns the helper's Flowable
 * as it is. The constructor must run with a usable helper before any call. Because DataManager
 * implements the same interface it forwards to, callers can hold it wherever an HttpHelper is
 * expected and swap the helper underneath without changing call sites.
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
 * Since DataManager is itself an HttpHelper, one DataManager can wrap another; the outer one then
 * adds only one more forwarding step before the same helper method runs.
 */
public class DataManager implements HttpHelper {
    /**
     * The field is package-private and not final, so code in the same package can replace the
     * helper after construction; every later call then goes to the new helper.
     */
    HttpHelper mHttpHelper;

    /**
     * The reference is stored without a null check. A null helper fails only later, with a
     * NullPointerException on the first forwarded call, not here.
     */
    public DataManager(HttpHelper helper){
        mHttpHelper = helper;
    }

    /**
     * No access_token here, and the reply type is WXHttpResponse rather than BaseHttpResponse, so
     * callers handle these two list calls apart from the rest.
     */
    @Override
    public Flowable<WXHttpResponse<List<WXItemBean>>> fetchWechatListInfo(int num, int page) {
        return mHttpHelper.fetchWechatListInfo(num, page);
    }

    @Override
    public Flowable<WXHttpResponse<List<WXItemBean>>> fetchWechatSearchListInfo(int num, int page, String word) {
        return mHttpHelper.fetchWechatSearchListInfo(num, page, word);
    }

    /**
     * Returns a bare TokenBean, not wrapped in BaseHttpResponse, and takes no access_token. It is
     * one of the calls usable before any token is held.
     */
    @Override
    public Flowable<TokenBean> getToken(String app_id, String app_key, String client_secret) {
        return mHttpHelper.getToken(app_id, app_key, client_secret);
    }

    /**
     * All seven parameters are Strings, so swapping any two still compiles; the order here must
     * match the helper's, with username and password last.
     */
    @Override
    public Flowable<UserBean> login(String app_id, String client_key, String client_secret, String device_id, String device_type, String username, String password) {
        return mHttpHelper.login(app_id, client_key, client_secret, device_id, device_type, username, password);
    }

    /**
     * app_id, open_id and type fill the helper's first, second and third parameters.
     */
    @Override
    public Flowable<UserBean> login(String app_id, String open_id, String type) {
        return mHttpHelper.login(app_id, open_id, type);
    }

    /**
     * The three login overloads differ only in how many Strings they take (seven, three, two), so
     * Java picks this one purely because it is called with exactly two arguments.
     */
    @Override
    public Flowable<UserBean> login(String access_token, String client_key) {
        return mHttpHelper.login(access_token, client_key);
    }

    /**
     * Like login, this returns a UserBean directly rather than a BaseHttpResponse wrapper.
     */
    @Override
    public Flowable<UserBean> bindOpenId2Account(String app_id, String open_id, String bind_type, String open_nickname, String user_name, String password) {
        return mHttpHelper.bindOpenId2Account(app_id, open_id, bind_type, open_nickname, user_name, password);
    }

    @Override
    public Flowable<BaseHttpResponse<UserContactBean>> getContacts(String access_token, String user_id) {
        return mHttpHelper.getContacts(access_token, user_id);
    }

    @Override
    public Flowable<BaseHttpResponse<MainStudyResponse>> getMainStudyData(String access_token, String user_id) {
        return mHttpHelper.getMainStudyData(access_token, user_id);
    }

    @Override
    public Flowable<BaseHttpResponse<List<ExamInfoBean>>> getExamineInfo(String access_token, String user_id) {
        return mHttpHelper.getExamineInfo(access_token, user_id);
    }

    /**
     * user_id comes before subject_code; both are Strings, so the compiler would not catch them
     * reversed.
     */
    @Override
    public Flowable<BaseHttpResponse<List<SubjectKnowledgeBean>>> getSubjectKnowledge(String access_token, String user_id, String subject_code) {
        return mHttpHelper.getSubjectKnowledge(access_token, user_id, subject_code);
    }

    /**
     * start and count are not checked here. Zero, negative or very large values reach the helper
     * exactly as given.
     */
    @Override
    public Flowable<BaseHttpResponse<List<QuestionBean>>> getAllQuestion(String access_token, String sort, int start, int count) {
        return mHttpHelper.getAllQuestion(access_token, sort, start, count);
    }

    /**
     * start and count reach the helper unchecked, just as in getAllQuestion.
     */
    @Override
    public Flowable<BaseHttpResponse<List<QuestionBean>>> getMyQuestion(String access_token, String sort, int start, int count) {
        return mHttpHelper.getMyQuestion(access_token, sort, start, count);
    }

    /**
     * all is a String, not a boolean, and is forwarded as text without interpretation.
     */
    @Override
    public Flowable<BaseHttpResponse<List<AnswerBean>>> getMyAnswer(String access_token, String sort, int start, int count, String all) {
        return mHttpHelper.getMyAnswer(access_token, sort, start, count, all);
    }

    /**
     * class_id and type land in the helper's second and third positions.
     */
    @Override
    public Flowable<BaseHttpResponse<List<HomeWorkBean>>> getHomeWorkList(String access_token, String class_id, String type, int start, int count) {
        return mHttpHelper.getHomeWorkList(access_token, class_id, type, start, count);
    }

    @Override
    public Flowable<BaseHttpResponse<HomeWorkDetailBean>> getHomeWorkDetail(String access_token, String id) {
        return mHttpHelper.getHomeWorkDetail(access_token, id);
    }

    /**
     * subject_code comes before user_id here, the reverse of getSubjectKnowledge, where user_id
     * comes first.
     */
    @Override
    public Flowable<BaseHttpResponse<List<StageBean>>> getSubjectStageGradeList(String access_token, String subject_code, String user_id) {
        return mHttpHelper.getSubjectStageGradeList(access_token, subject_code, user_id);
    }

    /**
     * stage_code and subject_code land in the helper's second and third positions.
     */
    @Override
    public Flowable<BaseHttpResponse<List<VersionBean>>> changeSubjectVersion(String access_token, String stage_code, String subject_code) {
        return mHttpHelper.changeSubjectVersion(access_token, stage_code, subject_code);
    }

    /**
     * stage_code, subject_code and version_code land in the helper's second, third and fourth
     * positions, in that order.
     */
    @Override
    public Flowable<BaseHttpResponse<List<VolumeBean>>> getSubjectStageGradeListByVersion(String access_token, String stage_code, String subject_code, String version_code) {
        return mHttpHelper.getSubjectStageGradeListByVersion(access_token, stage_code, subject_code, version_code);
    }

    /**
     * The four code Strings go in the order stage, grade, subject, version. The order differs from
     * getSubjectStageGradeListByVersion, which has no grade_code.
     */
    @Override
    public Flowable<BaseHttpResponse<List<SubjectNodeBean>>> getSubjectNodeList(String access_token, String stage_code, String grade_code, String subject_code, String version_code) {
        return mHttpHelper.getSubjectNodeList(access_token, stage_code, grade_code, subject_code, version_code);
    }

    @Override
    public Flowable<BaseHttpResponse<List<NodeResourceBean>>> getNodeResourceList(String access_token, String node_id) {
        return mHttpHelper.getNodeResourceList(access_token, node_id);
    }

    @Override
    public Flowable<BaseHttpResponse<QuestionDetailBean>> getQuestionDetail(String access_token, String id) {
        return mHttpHelper.getQuestionDetail(access_token, id);
    }

    /**
     * Paging here uses num then page, unlike the start/count pair of the question lists. A call
     * with num 10 and page 2 reaches the helper as 10, 2.
     */
    @Override
    public Flowable<BaseHttpResponse<List<AnswerDetailBean>>> getAnswerList(String access_token, String id, int num, int page) {
        return mHttpHelper.getAnswerList(access_token, id, num, page);
    }

    /**
     * addCollection and delCollection take identical parameters, so only the method chosen decides
     * which helper call runs.
     */
    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> addCollection(String access_token, String id, String type) {
        return mHttpHelper.addCollection(access_token, id, type);
    }

    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> delCollection(String access_token, String id, String type) {
        return mHttpHelper.delCollection(access_token, id, type);
    }

    @Override
    public Flowable<BaseHttpResponse<AnswerDetailBean>> getAnswerDetail(String access_token, String id) {
        return mHttpHelper.getAnswerDetail(access_token, id);
    }

    @Override
    public Flowable<BaseHttpResponse<List<QuestionDetailBean>>> getCollectionQuestion(String access_token, int num, int page) {
        return mHttpHelper.getCollectionQuestion(access_token, num, page);
    }

    /**
     * file_params is handed over as the same map reference, neither copied nor inspected here; a
     * null or empty map reaches the helper as given. The seven Strings before it must stay in
     * helper order.
     */
    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> addQuestion(String access_token, String subject_code, String xd, String grade_code, String title, String content, String tags, Map<String, RequestBody> file_params) {
        return mHttpHelper.addQuestion(access_token, subject_code, xd, grade_code, title, content, tags, file_params);
    }

    /**
     * As in addQuestion, the file_params map is passed through by reference without being read.
     */
    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> addAnswer(String access_token, String question_id, String content, Map<String, RequestBody> file_params) {
        return mHttpHelper.addAnswer(access_token, question_id, content, file_params);
    }

    @Override
    public Flowable<BaseHttpResponse<List<GradeBean>>> getGradeList(String access_token, String user_id) {
        return mHttpHelper.getGradeList(access_token, user_id);
    }

    @Override
    public Flowable<BaseHttpResponse<List<SubjectBean>>> getSubjectList(String access_token, String xd) {
        return mHttpHelper.getSubjectList(access_token, xd);
    }

    /**
     * num is forwarded unchecked, and the reply is a list of plain Strings rather than beans.
     */
    @Override
    public Flowable<BaseHttpResponse<List<String>>> getLabelList(String access_token, String content, int num) {
        return mHttpHelper.getLabelList(access_token, content, num);
    }

    /**
     * Only the token is sent; there is no user_id, unlike most user-related calls here.
     */
    @Override
    public Flowable<BaseHttpResponse<UserBundInfoBean>> getUserBundInfo(String access_token) {
        return mHttpHelper.getUserBundInfo(access_token);
    }

    @Override
    public Flowable<BaseHttpResponse<List<ThirdAccountBean>>> getUserThirdInfo(String access_token) {
        return mHttpHelper.getUserThirdInfo(access_token);
    }

    /**
     * type comes before user_id here; in bindThirdId, type sits fourth, after app_id and open_id.
     */
    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> delThirdInfo(String access_token, String type, String user_id) {
        return mHttpHelper.delThirdInfo(access_token, type, user_id);
    }

    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> bindThirdId(String access_token, String app_id, String open_id, String type, String open_nickname) {
        return mHttpHelper.bindThirdId(access_token, app_id, open_id, type, open_nickname);
    }

    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> bindEmail(String access_token, String email) {
        return mHttpHelper.bindEmail(access_token, email);
    }

    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> getMobileYzm(String access_token, String mobile) {
        return mHttpHelper.getMobileYzm(access_token, mobile);
    }

    /**
     * mobile comes before code; both are Strings, so a swap would compile.
     */
    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> changeMobile(String access_token, String mobile, String code) {
        return mHttpHelper.changeMobile(access_token, mobile, code);
    }

    /**
     * old_pwd comes before new_pwd, and user_id is last. Reversing the two passwords would still
     * compile.
     */
    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> resetPwd(String access_token, String old_pwd, String new_pwd, String user_id) {
        return mHttpHelper.resetPwd(access_token, old_pwd, new_pwd, user_id);
    }

    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> addFeedBack(String access_token, String content) {
        return mHttpHelper.addFeedBack(access_token, content);
    }

    /**
     * These take access_token first as well, matching the helper's signatures.
     */
    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> voteForAnswer(String access_token, String action, String id) {
        return mHttpHelper.voteForAnswer(access_token, action, id);
    }

    /**
     * type and type_id precede the num, page paging pair, which follows the same order as
     * getAnswerList.
     */
    @Override
    public Flowable<BaseHttpResponse<List<CommentBean>>> getCommentList(String access_token, String type, String type_id, int num, int page) {
        return mHttpHelper.getCommentList(access_token, type, type_id, num, page);
    }

    /**
     * time is a String and is not parsed or validated here.
     */
    @Override
    public Flowable<BaseHttpResponse<CourseEvaluateBean>> getCourseEvaluateDetail(String access_token, String id, String time) {
        return mHttpHelper.getCourseEvaluateDetail(access_token, id, time);
    }

    @Override
    public Flowable<BaseHttpResponse<List<MyTestBean>>> getMyTest(String access_token, String user_id) {
        return mHttpHelper.getMyTest(access_token, user_id);
    }

    /**
     * Unlike login, which yields a single UserBean, this wraps a list of UserBean inside
     * BaseHttpResponse.
     */
    @Override
    public Flowable<BaseHttpResponse<List<UserBean>>> getUserInfo(String access_token, String user_id) {
        return mHttpHelper.getUserInfo(access_token, user_id);
    }

    @Override
    public Flowable<BaseHttpResponse<MainResourceBean>> getResourceDetail(String access_token, String resource_id) {
        return mHttpHelper.getResourceDetail(access_token, resource_id);
    }
}
