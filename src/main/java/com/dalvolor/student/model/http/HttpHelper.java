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
 * methods take _format as their first argument; the last six take access_token first instead.
 */
public interface HttpHelper {
    /**
     * The two WeChat list calls use WXHttpResponse. Most other calls wrap their payload in
     * BaseHttpResponse, while getToken and the login variants return a TokenBean or UserBean
     * directly.
     */
    Flowable<WXHttpResponse<List<WXItemBean>>> fetchWechatListInfo(final int num, final int page);
    Flowable<WXHttpResponse<List<WXItemBean>>> fetchWechatSearchListInfo(final int num, final int page, final String keyWords);
    Flowable<TokenBean> getToken(String grant_type, String client_key, String client_secret);
    /**
     * The login overloads differ only in how many Strings they take: 7, 3 or 2. A further login
     * taking one of those counts of String parameters would clash with an existing overload and
     * not compile.
     */
    Flowable<UserBean> login(String grant_type, String client_key, String client_secret, String device_id, String device_type, String username, String password);
    Flowable<UserBean> login(String access_token, String openType, String username);
    Flowable<UserBean> login(String access_token, String client_key);
    Flowable<UserBean> bindOpenId2Account(String loginType, String openType, String access_token, String openId, String username, String password);
    Flowable<BaseHttpResponse<UserContactBean>> getContacts(String _format, String user_id);
    Flowable<BaseHttpResponse<MainStudyResponse>> getMainStudyData(String _format, String user_id);
    Flowable<BaseHttpResponse<List<ExamInfoBean>>> getExamineInfo(String _format, String user_id);
    Flowable<BaseHttpResponse<List<SubjectKnowledgeBean>>> getSubjectKnowledge(String _format, String user_id, String subject_code);
    /**
     * final on interface parameters places no rule on implementations. An implementing class may
     * declare the same parameters without final.
     */
    Flowable<BaseHttpResponse<List<QuestionBean>>> getAllQuestion(String _format, final String access_token, final int per_page, final int page);
    Flowable<BaseHttpResponse<List<QuestionBean>>> getMyQuestion(String _format, final String access_token, final int per_page, final int page);
    Flowable<BaseHttpResponse<List<AnswerBean>>> getMyAnswer(String _format, final String access_token, final int per_page, final int page, final String q_id);
    Flowable<BaseHttpResponse<List<HomeWorkBean>>> getHomeWorkList(String _format, final String _user_id, final String _point_code, final int per_page, final int page);
    Flowable<BaseHttpResponse<HomeWorkDetailBean>> getHomeWorkDetail(String _format, final String _homework_id);
    Flowable<BaseHttpResponse<List<StageBean>>> getSubjectStageGradeList(String _format, final String _subject_code, final String _user_id);
    Flowable<BaseHttpResponse<List<VersionBean>>> changeSubjectVersion(String _format, final String _stage_code, final String _subject_code);
    Flowable<BaseHttpResponse<List<VolumeBean>>> getSubjectStageGradeListByVersion(String _format, final String _stage_code, final String _subject_code, final String _version_code);
    Flowable<BaseHttpResponse<List<SubjectNodeBean>>> getSubjectNodeList(String _format, final String _stage_code, final String _grade_code, final String _subject_code, final String _version_code);
    Flowable<BaseHttpResponse<List<NodeResourceBean>>> getNodeResourceList(String _format, final String _point_code);
    Flowable<BaseHttpResponse<QuestionDetailBean>> getQuestionDetail(String _format, String _question_id);
    Flowable<BaseHttpResponse<List<AnswerDetailBean>>> getAnswerList(String _format, String _question_id, int _per_page, int _page);
    Flowable<BaseHttpResponse<BaseResultBean>> addCollection(String _format, String _user_id, String _question_id);
    Flowable<BaseHttpResponse<BaseResultBean>> delCollection(String _format, String _user_id, String _question_id);
    Flowable<BaseHttpResponse<AnswerDetailBean>> getAnswerDetail(String _format, String _answer_id);
    Flowable<BaseHttpResponse<List<QuestionDetailBean>>> getCollectionQuestion(String _format, int _per_page, int _page);
    /**
     * Pictures travel as OkHttp RequestBody values keyed by String, next to seven String fields.
     * The String fields are positional, so callers must keep their order.
     */
    Flowable<BaseHttpResponse<BaseResultBean>> addQuestion(String _format, String _subject_code, String _semester_code, String _section_code, String _title, String _content, String _tags, final Map<String, RequestBody> _pics);
    Flowable<BaseHttpResponse<BaseResultBean>> addAnswer(String _format, String _question_id, String _content, final Map<String, RequestBody> _pics);
    Flowable<BaseHttpResponse<List<GradeBean>>> getGradeList(String _format, String _user_id);
    Flowable<BaseHttpResponse<List<SubjectBean>>> getSubjectList(String _format, String _section_code);
    /**
     * Returns plain Strings rather than a bean type.
     */
    Flowable<BaseHttpResponse<List<String>>> getLabelList(String _format, String _grade, int _per_page);
    Flowable<BaseHttpResponse<UserBundInfoBean>> getUserBundInfo(String _format);
    Flowable<BaseHttpResponse<List<ThirdAccountBean>>> getUserThirdInfo(String _format);
    Flowable<BaseHttpResponse<BaseResultBean>> delThirdInfo(String _format, final String _openId, final String _openType);
    Flowable<BaseHttpResponse<BaseResultBean>> bindThirdId(String _format, final String _open_id, final String _open_from, final String _username, final String _head);
    Flowable<BaseHttpResponse<BaseResultBean>> bindEmail(String _format, final String _email);
    Flowable<BaseHttpResponse<BaseResultBean>> getMobileYzm(String _format, final String _mobile);
    Flowable<BaseHttpResponse<BaseResultBean>> changeMobile(String _format, final String _mobile, final String _yzm);
    Flowable<BaseHttpResponse<BaseResultBean>> resetPwd(String _format, final String _old_pwd, final String _pwd, final String _user_id);
    Flowable<BaseHttpResponse<BaseResultBean>> addFeedBack(String _format, final String _content);
    /**
     * Callers pass the token on each call here, while the calls above take no token argument.
     */
    Flowable<BaseHttpResponse<BaseResultBean>> voteForAnswer(final String access_token, final String action, final String question_id);
    Flowable<BaseHttpResponse<List<CommentBean>>> getCommentList(final String access_token, final String id, final String subject, final int per_page, final int page);
    Flowable<BaseHttpResponse<CourseEvaluateBean>> getCourseEvaluateDetail(final String access_token, final String course_id, final String subject);
    Flowable<BaseHttpResponse<List<MyTestBean>>> getMyTest(final String access_token, final String id);
    /**
     * A lookup by a single id still yields a List of UserBean.
     */
    Flowable<BaseHttpResponse<List<UserBean>>> getUserInfo(final String access_token, final String paramId);
    Flowable<BaseHttpResponse<MainResourceBean>> getResourceDetail(final String access_token, final String resource_id);

}
