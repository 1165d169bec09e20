/*
 * Declares the Retrofit calls to the app's main backend, each returning an RxJava Flowable that
 * emits the parsed response body. The four auth calls at the top (default token, the two
 * getLoginToken overloads, account binding and remote login) return bare TokenBean or UserBean
 * objects. Every later call passes an access_token explicitly and gets its payload wrapped in
 * BaseHttpResponse. Form-encoded POSTs send arguments with @Field, GETs with @Query, and the two
 * multipart calls send named text parts plus a PartMap of extra RequestBody parts. Paging differs
 * by endpoint: some take start/count, others num/page.
 */
package com.dalvolor.student.model.api;

import com.dalvolor.student.config.AppConfig;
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
import com.dalvolor.student.model.response.BaseHttpResponse;
import com.dalvolor.student.model.response.MainStudyResponse;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * @desc DoDo服务器域名 接口类
 */
public interface DoDoApis {

    /**
     * Base address taken from AppConfig. The paths below are relative ("v1/..."), so when this is
     * used as a Retrofit base URL it must end with '/'. Otherwise Retrofit's builder rejects it
     * rather than appending the paths.
     */
    String HOST = AppConfig.API_BASE_URL;

    /**
     * 默认登录token
     */
    @FormUrlEncoded
    @POST("v1/auth/grantaccesstokenbyclientkey")
    Flowable<TokenBean> getDefaultToken(@Field("app_id") String app_id,
                                        @Field("app_key") String app_key,
                                        @Field("client_secret") String client_secret);

    /**
     * 个人登录接口
     */
    @FormUrlEncoded
    @POST("v1/auth/mobileapplogin")
    Flowable<UserBean> getLoginToken(@Field("app_id") String app_id,
                                     @Field("client_key") String client_key,
                                     @Field("client_secret") String client_secret,
                                     @Field("device_id") String device_id,
                                     @Field("device_type") String device_type,
                                     @Field("username") String username,
                                     @Field("password") String password);

    /**
     * 第三方登录接口
     */
    @FormUrlEncoded
    @POST("v1/auth/gettokenbyopenid")
    Flowable<UserBean> getLoginToken(@Field("app_id") String app_id,
                                     @Field("open_id") String open_id,
                                     @Field("type") String type);

    /**
     * 第三方绑定一体通账号
     */
    @FormUrlEncoded
    @POST("v1/auth/bindopenid2account")
    Flowable<UserBean> bindOpenId2Account(@Field("app_id") String app_id,
                                          @Field("open_id") String open_id,
                                          @Field("type") String type,
                                          @Field("open_nickname") String open_nickname,
                                          @Field("user_name") String user_name,
                                          @Field("password") String password);

    /**
     * IM 远程登录 token
     */
    @FormUrlEncoded
    @POST("v1/auth/mremoteaccesstoken")
    Flowable<UserBean> getRemoteLogin(@Field("access_token") String access_token,
                                      @Field("client_key") String client_key);


    @GET("v1/jc/public/getUserClassSchool")
    Flowable<BaseHttpResponse<List<UserBean>>> getUserInfo(@Query("access_token") String token,
                                                           @Query("user_id") String user_id);

    /**
     * 微信绑定id
     */
    @FormUrlEncoded
    @POST("v1/user/bindopenid")
    Flowable<BaseHttpResponse<BaseResultBean>> bindThirdId(@Field("access_token") String token,
                                                           @Field("app_id") String app_id,
                                                           @Field("open_id") String open_id,
                                                           @Field("type") String type,
                                                           @Field("open_nickname") String open_nickname);

    /**
     * 获取用户好友信息
     */
    @FormUrlEncoded
    @POST("v1/user/getmycontact")
    Flowable<BaseHttpResponse<UserBundInfoBean>> getUserBundInfo(@Field("access_token") String token);

    /**
     * 获取通讯录联系人
     */
    @FormUrlEncoded
    @POST("v1/jc/public/contactBookForIm")
    Flowable<BaseHttpResponse<UserContactBean>> getContactById(@Field("access_token") String token,
                                                               @Field("user_id") String user_id);

    /**
     * 获取用户第三方登录信息
     */
    @FormUrlEncoded
    @POST("v1/user/getmythirdappaccount")
    Flowable<BaseHttpResponse<List<ThirdAccountBean>>> getUserThirdInfo(@Field("access_token") String token);

    /**
     * 解绑用户第三方登录信息
     */
    @FormUrlEncoded
    @POST("v1/user/disassociationthirdaccount")
    Flowable<BaseHttpResponse<BaseResultBean>> delThirdInfo(@Field("access_token") String token,
                                                            @Field("type") String type,
                                                            @Field("user_id") String user_id);


    /**
     * 获取用户班级届别学校 列表
     */
    @FormUrlEncoded
    @POST("v1/jc/public/studentGradeList")
    Flowable<BaseHttpResponse<List<GradeBean>>> getGradeList(@Field("access_token") String access_token,
                                                             @Field("user_id") String user_id);

    /**
     * 获取我的考试信息
     */
    @FormUrlEncoded
    @POST("v1/jc/StudentExamine/examineInfo")
    Flowable<BaseHttpResponse<List<ExamInfoBean>>> getExamineInfo(@Field("access_token") String access_token,
                                                                  @Field("user_id") String user_id);

    /**
     * 获取我的考试信息
     */
    @GET("v1/jc/StudentExamine/myExamRecord")
    Flowable<BaseHttpResponse<List<MyTestBean>>> getMyTest(@Query("access_token") String access_token,
                                                           @Query("user_id") String user_id);

    /**
     * 获取知识点列表
     */
    @FormUrlEncoded
    @POST("v1/jc/StudentExamine/subjectKnowledge")
    Flowable<BaseHttpResponse<List<SubjectKnowledgeBean>>> getSubjectKnowledge(@Field("access_token") String access_token,
                                                                               @Field("user_id") String user_id,
                                                                               @Field("subject_code") String subject_code);

    /**
     * 获取主页学习信息
     */
    @FormUrlEncoded
    @POST("v1/jc/public/getStudentHomePageData")
    Flowable<BaseHttpResponse<MainStudyResponse>> getMainStudyData(@Field("access_token") String access_token,
                                                                   @Field("user_id") String user_id);

    /**
     * 根据学科获取阶段年级
     */
    @FormUrlEncoded
    @POST("v1/jc/StudentStudy/subjectGradeList")
    Flowable<BaseHttpResponse<List<StageBean>>> getSubjectStageGradeList(@Field("access_token") String access_token,
                                                                         @Field("subject_code") String subject_code,
                                                                         @Field("user_id") String user_id);

    /**
     * 获取年级分册列表
     */
    @FormUrlEncoded
    @POST("v1/jc/StudentStudy/gradeListByXdSubjectVersion")
    Flowable<BaseHttpResponse<List<VolumeBean>>> getSubjectStageGradeListByVersion(@Field("access_token") String access_token,
                                                                                   @Field("stage_code") String stage_code,
                                                                                   @Field("subject_code") String subject_code,
                                                                                   @Field("version_code") String version_code);

    /**
     * 获取单元节点列表
     */
    @FormUrlEncoded
    @POST("v1/jc/StudentStudy/unitList")
    Flowable<BaseHttpResponse<List<SubjectNodeBean>>> getSubjectNodeList(@Field("access_token") String access_token,
                                                                         @Field("stage") String stage,
                                                                         @Field("grade") String grade,
                                                                         @Field("subject") String subject,
                                                                         @Field("version") String version);

    /**
     * 根据阶段切换科目版本 列表
     */
    @FormUrlEncoded
    @POST("v1/jc/StudentStudy/changeSubjectVersion")
    Flowable<BaseHttpResponse<List<VersionBean>>> changeSubjectVersion(@Field("access_token") String access_token,
                                                                       @Field("stage_code") String stage_code,
                                                                       @Field("subject_code") String subject_code);

    /**
     * 获取资源列表
     */
    @FormUrlEncoded
    @POST("v1/jc/StudentStudy/studyResourceList")
    Flowable<BaseHttpResponse<List<NodeResourceBean>>> getNodeResourceList(@Field("access_token") String access_token,
                                                                           @Field("nid") String nid);

    /**
     * 获取资源详情
     */
    @GET("v1/jc/resource/getResourceInfo")
    Flowable<BaseHttpResponse<MainResourceBean>> getResourceDetail(@Query("access_token") String access_token,
                                                                   @Query("id") String id);

    /**
     * 获取所有科目列表 xd校外 jyd校内
     */
    @GET("v1/jc/public/subjectList")
    Flowable<BaseHttpResponse<List<SubjectBean>>> getSubjectList(@Query("access_token") String token,
                                                                 @Query("xd") String xd);

    /**
     * 获取所有问题
     */
    @FormUrlEncoded
    @POST("v1/mobile/getquestionlist")
    Flowable<BaseHttpResponse<List<QuestionBean>>> getAllQuestion(@Field("access_token") String token,
                                                                  @Field("sort") String sort,
                                                                  @Field("start") int start,
                                                                  @Field("count") int count);

    /**
     * 获取我的问题
     */
    @FormUrlEncoded
    @POST("v1/mobile/myquestionlist")
    Flowable<BaseHttpResponse<List<QuestionBean>>> getMyQuestion(@Field("access_token") String token,
                                                                 @Field("sort") String sort,
                                                                 @Field("start") int start,
                                                                 @Field("count") int count);
    /**
     * 获取我的回答
     */
    @FormUrlEncoded
    @POST("v1/mobile/myanswerlist")
    Flowable<BaseHttpResponse<List<AnswerBean>>> getMyAnswer(@Field("access_token") String token,
                                                             @Field("sort") String sort,
                                                             @Field("start") int start,
                                                             @Field("count") int count,
                                                             @Field("all") String all);

    /**
     * 获取问题标签列表
     */
    @GET("v1/jc/public/tokenize")
    Flowable<BaseHttpResponse<List<String>>> getLabelList(@Query("access_token") String token,
                                                          @Query("content") String content,
                                                          @Query("num") int num);

    /**
     * 发表问题
     */
    @Multipart
    @POST("v1/jc/question/addQuestion")
    Flowable<BaseHttpResponse<BaseResultBean>> addQuestion(@Part("access_token") String access_token,
                                                           @Part("xk") String xk,
                                                           @Part("xd") String xd,
                                                           @Part("nj") String nj,
                                                           @Part("title") String title,
                                                           @Part("content") String content,
                                                           @Part("tags") String tags,
                                                           @PartMap() Map<String, RequestBody> map);

    /**
     * 问题回答列表
     */
    @FormUrlEncoded
    @POST("v1/jc/question/getAnswerList")
    Flowable<BaseHttpResponse<List<AnswerDetailBean>>> getAnswerList(@Field("access_token") String access_token,
                                                                     @Field("id") String id,
                                                                     @Field("num") int num,
                                                                     @Field("page") int page);

    /**
     * 问题回答详情
     */
    @FormUrlEncoded
    @POST("v1/jc/question/getAnswerInfo")
    Flowable<BaseHttpResponse<AnswerDetailBean>> getAnswerDetail(@Field("access_token") String access_token,
                                                                 @Field("id") String id);

    /**
     * 回答点赞
     */
    @FormUrlEncoded
    @POST("v1/jc/question/voteForAnswer")
    Flowable<BaseHttpResponse<BaseResultBean>> voteForAnswer(@Field("access_token") String access_token,
                                                             @Field("action") String action,
                                                             @Field("id") String id);

    /**
     * 问题详情
     */
    @FormUrlEncoded
    @POST("v1/jc/question/getQuestionInfo")
    Flowable<BaseHttpResponse<QuestionDetailBean>> getQuestionDetail(@Field("access_token") String access_token,
                                                                     @Field("id") String id);

    /**
     * 问题回答
     */
    @Multipart
    @POST("v1/jc/question/addAnswer")
    Flowable<BaseHttpResponse<BaseResultBean>> addAnswer(@Part("access_token") String access_token,
                                                         @Part("id") String id,
                                                         @Part("content") String content,
                                                         @PartMap() Map<String, RequestBody> map);

    /**
     * 课程评价
     */
    @GET("v1/jc/evaluate/evaluateInfoById")
    Flowable<BaseHttpResponse<CourseEvaluateBean>> getCourseEvaluateDetail(@Query("access_token") String access_token,
                                                                           @Query("id") String id,
                                                                           @Query("time") String time);

    /**
     * 评论列表
     */
    @FormUrlEncoded
    @POST("v1/jc/public/getCommentList")
    Flowable<BaseHttpResponse<List<CommentBean>>> getCommentList(@Field("access_token") String access_token,
                                                                 @Field("type") String type,
                                                                 @Field("type_id") String type_id,
                                                                 @Field("num") int num,
                                                                 @Field("page") int page);

    /**
     * 收藏资源
     */
    @FormUrlEncoded
    @POST("v1/jc/public/addCollect")
    Flowable<BaseHttpResponse<BaseResultBean>> addCollection(@Field("access_token") String access_token,
                                                             @Field("id") String id,
                                                             @Field("type") String type);

    /**
     * 取消收藏
     */
    @FormUrlEncoded
    @POST("v1/jc/public/delCollect")
    Flowable<BaseHttpResponse<BaseResultBean>> delCollection(@Field("access_token") String access_token,
                                                             @Field("id") String id,
                                                             @Field("type") String type);

    /**
     * 获取收藏列表
     */
    @FormUrlEncoded
    @POST("v1/collect/getlistbyuser")
    Flowable<BaseHttpResponse<List<HomeWorkBean>>> getCollectionList(@Field("access_token") String access_token,
                                                                     @Field("type") String type,
                                                                     @Field("start") int start,
                                                                     @Field("count") int count,
                                                                     @Field("user_id") String user_id);

    /**
     * 获取作业列表
     */
    @FormUrlEncoded
    @POST("v1/jc/assignment/myAssignmentList")
    Flowable<BaseHttpResponse<List<HomeWorkBean>>> getHomeWorkList(@Field("access_token") String access_token,
                                                                   @Field("class_id") String class_id,
                                                                   @Field("type") String type,
                                                                   @Field("start") int start,
                                                                   @Field("count") int count);

    /**
     * 获取作业详情
     */
    @FormUrlEncoded
    @POST("v1/jc/assignment/myAssignmentDetail")
    Flowable<BaseHttpResponse<HomeWorkDetailBean>> getHomeWorkDetail(@Field("access_token") String access_token,
                                                                     @Field("id") String id);

    /**
     * 获取收藏的问题列表
     */
    @GET("v1/jc/question/collectedQuestion")
    Flowable<BaseHttpResponse<List<QuestionBean>>> getMyQuestionCollectionList(@Query("access_token") String access_token,
                                                                               @Query("num") int num,
                                                                               @Query("page") int page);

    /**
     * 获取收藏的问题列表
     */
    @FormUrlEncoded
    @POST("v1/jc/question/collectedQuestion")
    Flowable<BaseHttpResponse<List<QuestionDetailBean>>> getCollectionQuestion(@Field("access_token") String access_token,
                                                                               @Field("num") int num,
                                                                               @Field("page") int page);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("v1/user/getmobilecaptcha")
    Flowable<BaseHttpResponse<BaseResultBean>> getMobileYzm(@Field("access_token") String access_token,
                                                            @Field("mobile") String mobile);

    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST("v1/user/checkmobilecaptcha")
    Flowable<BaseHttpResponse<BaseResultBean>> changeMobile(@Field("access_token") String access_token,
                                                            @Field("mobile") String mobile,
                                                            @Field("code") String code);

    /**
     * 更新邮箱地址
     */
    @FormUrlEncoded
    @POST("v1/user/bindemail")
    Flowable<BaseHttpResponse<BaseResultBean>> bindEmail(@Field("access_token") String access_token,
                                                         @Field("email") String email);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("v1/user/resetPasswordByCurrentPasswd")
    Flowable<BaseHttpResponse<BaseResultBean>> resetPwd(@Field("access_token") String access_token,
                                                        @Field("current_password") String current_password,
                                                        @Field("password") String password,
                                                        @Field("user_id") String user_id);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("v1/mobile/addsuggest")
    Flowable<BaseHttpResponse<BaseResultBean>> addFeedBack(@Field("access_token") String access_token,
                                                           @Field("content") String content);

}
