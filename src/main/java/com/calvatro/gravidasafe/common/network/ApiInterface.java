/*
 * Declares the app's server calls for Retrofit 1, which builds an implementation that posts each
 * request to its path relative to the endpoint it is built with. Every method returns void and
 * takes a callback last, so each call runs asynchronously and its result arrives through that
 * callback. The callback type decides how the body is parsed: ApiCallback reads only state and
 * msg, ApiCallback2<T> reads a single data object, and ApiCallback3<T> reads a data list and saves
 * non-empty lists to the local database before reporting. FormUrlEncoded methods send @Field
 * values as form pairs, and Multipart methods send @Part values as separate body parts.
 */
package com.calvatro.gravidasafe.common.network;

import com.calvatro.gravidasafe.common.model.AccountDetailInfo;
import com.calvatro.gravidasafe.common.model.AccountInfo;
import com.calvatro.gravidasafe.common.model.ChatInfo;
import com.calvatro.gravidasafe.common.model.CounselingInfo;
import com.calvatro.gravidasafe.common.model.CredentialsInfo;
import com.calvatro.gravidasafe.common.model.DiscussInfo;
import com.calvatro.gravidasafe.common.model.DoctorInfo;
import com.calvatro.gravidasafe.common.model.GravidaInfo;
import com.calvatro.gravidasafe.common.model.OrderInfo;
import com.calvatro.gravidasafe.common.model.SlaInfo;
import com.calvatro.gravidasafe.common.model.SurveyGroupInfo;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

/**
 * Only attestationCredentials and uploadFile send multipart bodies. In uploadFile the TypedFile
 * part goes out as the file with its own MIME type, and the purpose string is sent as plain text.
 * Other values, such as doctorId, userId and the credential list, are serialized by the adapter's
 * converter. counselingAnswer and chatReply post identical fields to the same /counseling/answer
 * path, so a change to that request must be applied to both. withdraw sends money as an int, which
 * limits the amount to the 32-bit signed range.
 */
public interface ApiInterface {
    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("/find")
    void doctorInfo(@Field("doctorId") long doctorId, ApiCallback2<DoctorInfo> callback);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("/sms/send")
    void sendSms(@Field("phoneNo") String phoneNo, @Field("purpose") String purpose, ApiCallback callback);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/register")
    void register(@Field("phoneNo") String phoneNo, @Field("password") String password, @Field("captcha") String captcha, @Field("clientId") String clientId, ApiCallback2<DoctorInfo> callback);

    /**
     * 密码重置
     */
    @FormUrlEncoded
    @POST("/password/reset")
    void passReset(@Field("phoneNo") String phoneNo, @Field("password") String password, @Field("captcha") String captcha, ApiCallback callback);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/auth")
    void login(@Field("phoneNo") String phoneNo, @Field("password") String password, @Field("clientId") String clientId, @Field("clientType") String clientType, ApiCallback2<DoctorInfo> callback);

    /**
     * 资质认证
     */
    @Multipart
    @POST("/attestation/credentials")
    void attestationCredentials(@Part("doctorId") long doctorId, @Part("credentials") List<CredentialsInfo> credentialsInfoList, ApiCallback callback);

    /**
     * 孕妇列表
     */
    @FormUrlEncoded
    @POST("/gravida/list")
    void gravidaList(@Field("doctorId") long doctorId, ApiCallback3<GravidaInfo> callback);

    /**
     * 问卷列表
     */
    @FormUrlEncoded
    @POST("/counseling/list")
    void counselingList(@Field("doctorId") long doctorId, @Field("gravidaId") long gravidaId, ApiCallback3<CounselingInfo> callback);

    /**
     * 获取问卷登记表
     */
    @FormUrlEncoded
    @POST("/survey/list")
    void surveyList(@Field("gravidaId") long gravidaId, ApiCallback3<SurveyGroupInfo> callback);

    /**
     * 回复答案
     */
    @FormUrlEncoded
    @POST("/counseling/answer")
    void counselingAnswer(@Field("doctorId") long doctorId, @Field("gravidaId") long gravidaId, @Field("counselingId") long counselingId, @Field("mediaType") String mediaType, @Field("content") String content, ApiCallback callback);

    /**
     * 保存通话备注
     */
    @FormUrlEncoded
    @POST("/counseling/note")
    void saveNote(@Field("counselingId") long counselingId, @Field("content") String content, ApiCallback callback);

    /**
     * 上传文件
     */
    @Multipart
    @POST("/file/upload")
    void uploadFile(@Part("userId") long userId, @Part("purpose") String purpose, @Part("file") TypedFile typedFile, ApiCallback2<String> callback);

    /**
     * 聊天
     */
    @FormUrlEncoded
    @POST("/counseling/detail/list")
    void chatList(@Field("doctorId") long doctorId, @Field("gravidaId") long gravidaId, @Field("counselingId") long counselingId, @Field("startDate") String startDate, @Field("endDate") String endDate, ApiCallback3<ChatInfo> callback);

    /**
     * 回复聊天
     */
    @FormUrlEncoded
    @POST("/counseling/answer")
    void chatReply(@Field("doctorId") long doctorId, @Field("gravidaId") long gravidaId, @Field("counselingId") long counselingId, @Field("mediaType") String mediaType, @Field("content") String content, ApiCallback callback);

    /**
     * 问卷讨论
     */
    @FormUrlEncoded
    @POST("/discuss/list")
    void discussList(@Field("doctorId") long doctorId, @Field("counselingId") long counselingId, @Field("startDate") String startDate, @Field("endDate") String endDate, ApiCallback3<DiscussInfo> callback);

    /**
     * 回复问卷讨论
     */
    @FormUrlEncoded
    @POST("/discuss/submit")
    void discussReply(@Field("doctorId") long doctorId, @Field("counselingId") long counselingId, @Field("mediaType") String mediaType, @Field("content") String content, ApiCallback callback);

    /**
     * 查看账户收益
     */
    @FormUrlEncoded
    @POST("/account/detail")
    void accountDetail(@Field("doctorId") long doctorId, ApiCallback3<AccountDetailInfo> callback);

    /**
     * 获取账户资产(余额)
     */
    @FormUrlEncoded
    @POST("/money")
    void money(@Field("doctorId") long doctorId, ApiCallback2<AccountInfo> callback);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("/withdraw")
    void withdraw(@Field("doctorId") long doctorId, @Field("accountName") String accountName, @Field("bank") String bank, @Field("accountNo") String accountNo, @Field("money") int money, ApiCallback callback);

    /**
     * 获取SLA信息
     */
    @FormUrlEncoded
    @POST("/sla/find")
    void findSla(@Field("doctorId") long doctorId, ApiCallback2<SlaInfo> callback);

    /**
     * 激活SLA
     */
    @FormUrlEncoded
    @POST("/sla/activate")
    void activateSla(@Field("doctorId") long doctorId, @Field("contractNo") String contractNo, ApiCallback callback);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("/feedback")
    void feedback(@Field("userId") long userId, @Field("userName") String userName, @Field("title") String title, @Field("content") String content, ApiCallback callback);

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("/order/list")
    void orderList(@Field("doctorId") long doctorId, ApiCallback3<OrderInfo> callback);

    /**
     * 医生列表
     */
    @FormUrlEncoded
    @POST("/member/list")
    void doctorList(@Field("doctorId") long doctorId, ApiCallback3<DoctorInfo> callback);

    /**
     * 编辑个人信息
     */
    @FormUrlEncoded
    @POST("/edit")
    void editProfile(@Field("id") long id, @Field("name") String name, @Field("sex") String sex, @Field("headImg") String headImg, ApiCallback callback);

    /**
     * 拨打孕妇电话
     */
    @FormUrlEncoded
    @POST("/call/gravida")
    void callGravida(@Field("doctorId") long doctorId, @Field("gravidaId") long gravidaId, @Field("counselingId") long counselingId, ApiCallback callback);
}
