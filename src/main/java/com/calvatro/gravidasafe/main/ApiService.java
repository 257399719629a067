package com.calvatro.gravidasafe.main;

import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.veltenor.lykit.util.StringUtils;
import com.calvatro.gravidasafe.common.IpConfig;
import com.calvatro.gravidasafe.common.enums.AttachPurpose;
import com.calvatro.gravidasafe.common.enums.AttachType;
import com.calvatro.gravidasafe.common.enums.MediaType;
import com.calvatro.gravidasafe.common.enums.VerifyType;
import com.calvatro.gravidasafe.common.model.AccountDetailInfo;
import com.calvatro.gravidasafe.common.model.AccountInfo;
import com.calvatro.gravidasafe.common.model.ChatInfo;
import com.calvatro.gravidasafe.common.model.CounselingInfo;
import com.calvatro.gravidasafe.common.model.CredentialsInfo;
import com.calvatro.gravidasafe.common.model.DiscussInfo;
import com.calvatro.gravidasafe.common.model.DoctorInfo;
import com.calvatro.gravidasafe.common.model.GravidaInfo;
import com.calvatro.gravidasafe.common.model.SlaInfo;
import com.calvatro.gravidasafe.common.model.SurveyGroupInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback;
import com.calvatro.gravidasafe.common.network.ApiCallback2;
import com.calvatro.gravidasafe.common.network.ApiCallback3;
import com.calvatro.gravidasafe.common.network.ApiConstants;
import com.calvatro.gravidasafe.common.network.ApiInterface;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedFile;

/**
 * API 服务类，负责封装所有HTTP请求。
 */
public final class ApiService implements ApiConstants {

    /**
     * Not used by the code shown.
     */
    private static final Object lock = new Object();

    // java cookie manager
    private static CookieManager cookieManager;

    static {
        cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    }

    private OkClient okClient;
    private GsonConverter converter;

    private ApiInterface apiInterface;

    private ApiService() {
        this(false);
    }

    private ApiService(boolean upload) {

        // okhttp
        OkHttpClient okHttpClient = new OkHttpClient();
        // Each client shares the one static cookie manager, so create and createForUpload
        // instances share the same session.
        okHttpClient.setCookieHandler(cookieManager);
        // Both timeouts are 30 units of ApiConstants.TIME_UNIT.
        okHttpClient.setReadTimeout(30L, TIME_UNIT);
        okHttpClient.setConnectTimeout(30L, TIME_UNIT);
        okClient = new OkClient(okHttpClient);

        // gson
        GsonBuilder gson = new GsonBuilder();
        gson.serializeNulls();
        converter = new GsonConverter(gson.create());

        // retrofit
        RestAdapter.Builder builder = new RestAdapter.Builder();
        // Upload instances use the upload-file path on the same server as the normal app path.
        builder.setEndpoint(IpConfig.getServerAddress() + (upload ?
                IpConfig.getUploadFilePath() : IpConfig.getAppPath()));
        builder.setClient(okClient);
        builder.setConverter(converter);
        // Request and response logging is turned off.
        builder.setLogLevel(RestAdapter.LogLevel.NONE);
        apiInterface = builder.build().create(ApiInterface.class);
    }

    /**
     * Each call builds a new client and adapter; nothing is cached.
     */
    public static ApiService create() {
        return new ApiService();
    }

    public static ApiService createForUpload() {
        return new ApiService(true);
    }

    public void chatReply(long gid, long sid, long did, MediaType type, String url, ApiCallback call) {
        apiInterface.chatReply(gid, sid, did, type.toString(), url, call);
    }

    public void callGravida(long gid, long bid, long did, ApiCallback call) {
        apiInterface.callGravida(gid, bid, did, call);
    }

    public void chatList(long bid, long did, long sid, String startKey, String startTime, ApiCallback3<ChatInfo> call) {
        apiInterface.chatList(bid, did, sid, startKey, startTime, call);
    }

    public void discussReply(long did, long mid, MediaType type, String content, ApiCallback call) {
        apiInterface.discussReply(did, mid, type.toString(), content, call);
    }

    public void counselingList(long bid, long did, ApiCallback3<CounselingInfo> call) {
        apiInterface.counselingList(bid, did, call);
    }

    public void saveNote(long sid, String content, ApiCallback call) {
        apiInterface.saveNote(sid, content, call);
    }

    public void discussList(long did, long bid, String currentKey, String startTime, ApiCallback3<DiscussInfo> call) {
        apiInterface.discussList(did, bid, currentKey, startTime, call);
    }

    public void uploadFile(long did, AttachPurpose purpose, AttachType type, String path, ApiCallback2<String> call) {
        // The attachment type's toString is used as the file's MIME type.
        TypedFile typedFile = new TypedFile(type.toString(), new File(path));
        apiInterface.uploadFile(did, purpose.toString(), typedFile, call);
    }

    public void doctorInfo(long did, ApiCallback2<DoctorInfo> call) {
        apiInterface.doctorInfo(did, call);
    }

    public void doctorList(long did, ApiCallback3<DoctorInfo> call) {
        apiInterface.doctorList(did, call);
    }

    public void activateSla(long did, String sid, ApiCallback call) {
        apiInterface.activateSla(did, sid, call);
    }

    public void feedback(long did, String sid, String feedback, String contact, ApiCallback call) {
        apiInterface.feedback(did, sid, feedback, contact, call);
    }

    public void attestationCredentials(long did, List<CredentialsInfo> credentials, ApiCallback call) {
        apiInterface.attestationCredentials(did, credentials, call);
    }

    public void sendSms(String phone, VerifyType type, ApiCallback callback) {
        apiInterface.sendSms(phone, type.toString(), callback);
    }

    void passReset(String phone, String password, String smsCode, ApiCallback call) {
        // The password is hashed before it is sent, so the server never gets the plain text.
        String md5Password = StringUtils.md5(password);
        apiInterface.passReset(phone, md5Password, smsCode, call);
    }

    void login(String account, String password, String clientId, String clientType, ApiCallback2<DoctorInfo> call) {
        apiInterface.login(account, password, clientId, clientType, call);
    }

    /**
     * 激活码状态
     */
    public void findSla(long did, ApiCallback2<SlaInfo> call) {
        apiInterface.findSla(did, call);
    }

    /**
     * 获取孕妇列表
     */
    public void gravidaList(long did, ApiCallback3<GravidaInfo> call) {
        apiInterface.gravidaList(did, call);
    }

    void register(String phone, String password, String smsCode, String clientId, ApiCallback2<DoctorInfo> call) {
        // The plain password is hashed here, so the server never gets the plain text.
        String md5Password = StringUtils.md5(password);
        apiInterface.register(phone, md5Password, smsCode, clientId, call);
    }

    public void money(long did, ApiCallback2<AccountInfo> call) {
        apiInterface.money(did, call);
    }

    public void accountDetail(long did, ApiCallback3<AccountDetailInfo> call) {
        apiInterface.accountDetail(did, call);
    }

    public void surveyList(long did, ApiCallback3<SurveyGroupInfo> call) {
        apiInterface.surveyList(did, call);
    }
}
