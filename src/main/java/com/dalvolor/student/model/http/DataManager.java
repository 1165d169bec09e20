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
 * Implements HttpHelper by handing every call to a wrapped HttpHelper, so callers depend only on
 * the interface and the backing helper can be replaced by passing in another one. No method here
 * adds caching, retries, threading or error mapping. Each returns the helper's Flowable unchanged,
 * so errors and scheduling are whatever the helper and the subscriber make of them.
 */
public class DataManager implements HttpHelper {
    /**
     * Package-private and not final, so code in this package can replace the helper after
     * construction. Every later call goes to whichever instance is stored at that moment.
     */
    HttpHelper mHttpHelper;

    /**
     * The helper is not checked. A null argument is accepted here, but every method then throws
     * NullPointerException when first called.
     */
    public DataManager(HttpHelper helper){
        mHttpHelper = helper;
    }

    /**
     * Each override forwards its arguments to the helper in the order received. Binding is by
     * position, so the parameter names in this class do not decide which slot of HttpHelper a
     * value fills.
     */
    @Override
    public Flowable<WXHttpResponse<List<WXItemBean>>> fetchWechatListInfo(int num, int page) {
        return mHttpHelper.fetchWechatListInfo(num, page);
    }

    @Override
    public Flowable<WXHttpResponse<List<WXItemBean>>> fetchWechatSearchListInfo(int num, int page, String keyWords) {
        return mHttpHelper.fetchWechatSearchListInfo(num, page, keyWords);
    }

    @Override
    public Flowable<TokenBean> getToken(String grant_type, String client_key, String client_secret) {
        return mHttpHelper.getToken(grant_type, client_key, client_secret);
    }

    /**
     * The three login overloads are told apart only by argument count: seven, three and two
     * Strings. Each forwards to the overload of the same count.
     */
    @Override
    public Flowable<UserBean> login(String grant_type, String client_key, String client_secret, String device_id, String device_type, String username, String password) {
        return mHttpHelper.login(grant_type, client_key, client_secret, device_id, device_type, username, password);
    }

    /**
     * open_id, loginType and openType fill the helper's first, second and third parameters,
     * whatever those are named in HttpHelper.
     */
    @Override
    public Flowable<UserBean> login(String open_id, String loginType, String openType) {
        return mHttpHelper.login(open_id, loginType, openType);
    }

    @Override
    public Flowable<UserBean> login(String access_token, String open_id) {
        return mHttpHelper.login(access_token, open_id);
    }

    /**
     * Six String arguments in a row. Swapping any two still compiles and only changes which value
     * goes where, so the order must stay aligned with HttpHelper.bindOpenId2Account.
     */
    @Override
    public Flowable<UserBean> bindOpenId2Account(String open_id, String loginType, String openType, String open_user_id, String username, String password) {
        return mHttpHelper.bindOpenId2Account(open_id, loginType, openType, open_user_id, username, password);
    }

    @Override
    public Flowable<BaseHttpResponse<UserContactBean>> getContacts(String _format, String user_id) {
        return mHttpHelper.getContacts(_format, user_id);
    }

    @Override
    public Flowable<BaseHttpResponse<MainStudyResponse>> getMainStudyData(String _format, String user_id) {
        return mHttpHelper.getMainStudyData(_format, user_id);
    }

    @Override
    public Flowable<BaseHttpResponse<List<ExamInfoBean>>> getExamineInfo(String _format, String user_id) {
        return mHttpHelper.getExamineInfo(_format, user_id);
    }

    @Override
    public Flowable<BaseHttpResponse<List<SubjectKnowledgeBean>>> getSubjectKnowledge(String _format, String user_id, String subject_code) {
        return mHttpHelper.getSubjectKnowledge(_format, user_id, subject_code);
    }

    /**
     * per_page and page are not checked here. Zero, negative or very large values reach the helper
     * exactly as given.
     */
    @Override
    public Flowable<BaseHttpResponse<List<QuestionBean>>> getAllQuestion(String _format, String access_token, int per_page, int page) {
        return mHttpHelper.getAllQuestion(_format, access_token, per_page, page);
    }

    @Override
    public Flowable<BaseHttpResponse<List<QuestionBean>>> getMyQuestion(String _format, String access_token, int per_page, int page) {
        return mHttpHelper.getMyQuestion(_format, access_token, per_page, page);
    }

    @Override
    public Flowable<BaseHttpResponse<List<AnswerBean>>> getMyAnswer(String _format, String access_token, int per_page, int page, String q_id) {
        return mHttpHelper.getMyAnswer(_format, access_token, per_page, page, q_id);
    }

    /**
     * class_id and type land in the helper's second and third positions, declared there as
     * _user_id and _point_code.
     */
    @Override
    public Flowable<BaseHttpResponse<List<HomeWorkBean>>> getHomeWorkList(String _format, String class_id, String type, int per_page, int page) {
        return mHttpHelper.getHomeWorkList(_format, class_id, type, per_page, page);
    }

    @Override
    public Flowable<BaseHttpResponse<HomeWorkDetailBean>> getHomeWorkDetail(String _format, String homework_id) {
        return mHttpHelper.getHomeWorkDetail(_format, homework_id);
    }

    @Override
    public Flowable<BaseHttpResponse<List<StageBean>>> getSubjectStageGradeList(String _format, String subcode, String user_id) {
        return mHttpHelper.getSubjectStageGradeList(_format, subcode, user_id);
    }

    /**
     * stage_sub and course land in the helper's _stage_code and _subject_code positions.
     */
    @Override
    public Flowable<BaseHttpResponse<List<VersionBean>>> changeSubjectVersion(String _format, String stage_sub, String course) {
        return mHttpHelper.changeSubjectVersion(_format, stage_sub, course);
    }

    /**
     * _stage, _grade and _subject land in the helper's _stage_code, _subject_code and
     * _version_code positions, in that order.
     */
    @Override
    public Flowable<BaseHttpResponse<List<VolumeBean>>> getSubjectStageGradeListByVersion(String _format, String _stage, String _grade, String _subject) {
        return mHttpHelper.getSubjectStageGradeListByVersion(_format, _stage, _grade, _subject);
    }

    /**
     * Four String codes are forwarded in order. A reordering at the call site compiles and is not
     * detected here.
     */
    @Override
    public Flowable<BaseHttpResponse<List<SubjectNodeBean>>> getSubjectNodeList(String _format, String _stage, String _grades, String _subject, String _version) {
        return mHttpHelper.getSubjectNodeList(_format, _stage, _grades, _subject, _version);
    }

    @Override
    public Flowable<BaseHttpResponse<List<NodeResourceBean>>> getNodeResourceList(String _format, String _node) {
        return mHttpHelper.getNodeResourceList(_format, _node);
    }

    @Override
    public Flowable<BaseHttpResponse<QuestionDetailBean>> getQuestionDetail(String _format, String question_id) {
        return mHttpHelper.getQuestionDetail(_format, question_id);
    }

    @Override
    public Flowable<BaseHttpResponse<List<AnswerDetailBean>>> getAnswerList(String _format, String _question_id, int _per_page, int _page) {
        return mHttpHelper.getAnswerList(_format, _question_id, _per_page, _page);
    }

    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> addCollection(String _format, String _user_id, String _question_id) {
        return mHttpHelper.addCollection(_format, _user_id, _question_id);
    }

    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> delCollection(String _format, String _user_id, String _question_id) {
        return mHttpHelper.delCollection(_format, _user_id, _question_id);
    }

    @Override
    public Flowable<BaseHttpResponse<AnswerDetailBean>> getAnswerDetail(String _format, String _answer_id) {
        return mHttpHelper.getAnswerDetail(_format, _answer_id);
    }

    @Override
    public Flowable<BaseHttpResponse<List<QuestionDetailBean>>> getCollectionQuestion(String _format, int _per_page, int _page) {
        return mHttpHelper.getCollectionQuestion(_format, _per_page, _page);
    }

    /**
     * The same map instance is forwarded. This class neither copies nor inspects it, and a null
     * map is passed on as null.
     */
    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> addQuestion(String _format, String _subject_code, String _semester_code, String _section_code, String _title, String _content, String _tags, Map<String, RequestBody> _pics) {
        return mHttpHelper.addQuestion(_format, _subject_code, _semester_code, _section_code, _title, _content, _tags, _pics);
    }

    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> addAnswer(String _format, String _question_id, String _content, Map<String, RequestBody> _pics) {
        return mHttpHelper.addAnswer(_format, _question_id, _content, _pics);
    }

    @Override
    public Flowable<BaseHttpResponse<List<GradeBean>>> getGradeList(String _format, String _user_id) {
        return mHttpHelper.getGradeList(_format, _user_id);
    }

    @Override
    public Flowable<BaseHttpResponse<List<SubjectBean>>> getSubjectList(String _format, String _section_code) {
        return mHttpHelper.getSubjectList(_format, _section_code);
    }

    @Override
    public Flowable<BaseHttpResponse<List<String>>> getLabelList(String _format, String _grade, int _per_page) {
        return mHttpHelper.getLabelList(_format, _grade, _per_page);
    }

    @Override
    public Flowable<BaseHttpResponse<UserBundInfoBean>> getUserBundInfo(String _format) {
        return mHttpHelper.getUserBundInfo(_format);
    }

    @Override
    public Flowable<BaseHttpResponse<List<ThirdAccountBean>>> getUserThirdInfo(String _format) {
        return mHttpHelper.getUserThirdInfo(_format);
    }

    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> delThirdInfo(String _format, String _openId, String _openType) {
        return mHttpHelper.delThirdInfo(_format, _openId, _openType);
    }

    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> bindThirdId(String _format, String _open_id, String _open_from, String _username, String _head) {
        return mHttpHelper.bindThirdId(_format, _open_id, _open_from, _username, _head);
    }

    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> bindEmail(String _format, String _email) {
        return mHttpHelper.bindEmail(_format, _email);
    }

    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> getMobileYzm(String _format, String _mobile) {
        return mHttpHelper.getMobileYzm(_format, _mobile);
    }

    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> changeMobile(String _format, String _mobile, String _yzm) {
        return mHttpHelper.changeMobile(_format, _mobile, _yzm);
    }

    /**
     * Old and new password are both plain Strings in adjacent positions. Swapping them compiles
     * and sends them the other way round.
     */
    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> resetPwd(String _format, String _old_pwd, String _pwd, String _user_id) {
        return mHttpHelper.resetPwd(_format, _old_pwd, _pwd, _user_id);
    }

    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> addFeedBack(String _format, String _content) {
        return mHttpHelper.addFeedBack(_format, _content);
    }

    /**
     * From here on the methods take access_token first and no _format, matching the helper's
     * signatures.
     */
    @Override
    public Flowable<BaseHttpResponse<BaseResultBean>> voteForAnswer(String access_token, String action, String question_id) {
        return mHttpHelper.voteForAnswer(access_token, action, question_id);
    }

    @Override
    public Flowable<BaseHttpResponse<List<CommentBean>>> getCommentList(String access_token, String id, String subject, int per_page, int page) {
        return mHttpHelper.getCommentList(access_token, id, subject, per_page, page);
    }

    @Override
    public Flowable<BaseHttpResponse<CourseEvaluateBean>> getCourseEvaluateDetail(String access_token, String course_id, String subject) {
        return mHttpHelper.getCourseEvaluateDetail(access_token, course_id, subject);
    }

    @Override
    public Flowable<BaseHttpResponse<List<MyTestBean>>> getMyTest(String access_token, String id) {
        return mHttpHelper.getMyTest(access_token, id);
    }

    @Override
    public Flowable<BaseHttpResponse<List<UserBean>>> getUserInfo(String access_token, String id) {
        return mHttpHelper.getUserInfo(access_token, id);
    }

    @Override
    public Flowable<BaseHttpResponse<MainResourceBean>> getResourceDetail(String access_token, String id) {
        return mHttpHelper.getResourceDetail(access_token, id);
    }
}
