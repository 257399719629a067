/*
 * Wraps a Retrofit REST interface so screens can call the server with plain arguments and a
 * callback. Each instance builds its own OkHttp client with the configured timeouts, a Gson
 * converter that writes nulls, and a Retrofit adapter. The adapter's endpoint is the server
 * address plus either the app path or, for createForUpload, the upload path. The methods turn enum
 * arguments into strings, wrap file paths as TypedFile or hash passwords, then pass everything to
 * ApiInterface along with the caller's callback. Cookies live in one process-wide CookieManager
 * that a static initializer installs.
 */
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

    private static final Object lock = new Object();

    // java cookie manager
    private static CookieManager cookieManager;

    static {
        // Runs once when the class loads, before any instance exists, so every client built later
        // uses the same cookie store; setDefault also makes it the JVM-wide handler used by
        // HttpURLConnection.
        cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);
        // ACCEPT_ALL stores cookies from any domain instead of the default policy, which accepts
        // only cookies from the original server.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    }

    private OkClient okClient;
    private GsonConverter converter;

    private ApiInterface apiInterface;

    /**
     * The no-argument constructor builds the regular, non-upload client.
     */
    private ApiService() {
        this(false);
    }

    /**
     * upload only selects the endpoint path; timeouts, cookies and conversion are the same for
     * both kinds of instance.
     */
    private ApiService(boolean upload) {

        // okhttp
        OkHttpClient okHttpClient = new OkHttpClient();
        // Each client shares the one static cookie manager, so create and createForUpload
        // instances share the same session.
        okHttpClient.setCookieHandler(cookieManager);
        // HTTP_READ_TIMEOUT, HTTP_CONNECT_TIMEOUT and TIME_UNIT come from ApiConstants, which this
        // class implements.
        okHttpClient.setReadTimeout(HTTP_READ_TIMEOUT, TIME_UNIT);
        okHttpClient.setConnectTimeout(HTTP_CONNECT_TIMEOUT, TIME_UNIT);
        okClient = new OkClient(okHttpClient);

        // gson
        GsonBuilder gson = new GsonBuilder();
        // serializeNulls makes Gson write null fields as explicit JSON nulls instead of leaving
        // them out.
        gson.serializeNulls();
        converter = new GsonConverter(gson.create());

        // retrofit
        RestAdapter.Builder builder = new RestAdapter.Builder();
        // The path is appended directly to the server address with no separator added, so the
        // IpConfig values have to join correctly as they are.
        builder.setEndpoint(IpConfig.getServerAddress() + (upload ?
                IpConfig.getUploadFilePath() : IpConfig.getAppPath()));
        builder.setClient(okClient);
        builder.setConverter(converter);
        // LogLevel NONE keeps request and response bodies, including hashed passwords and SMS
        // codes, out of the log.
        builder.setLogLevel(RestAdapter.LogLevel.NONE);
        // Retrofit builds a dynamic proxy for ApiInterface here, and every method below calls
        // through it.
        apiInterface = builder.build().create(ApiInterface.class);
    }

    /**
     * Each call builds a new client and adapter; apart from the cookie store, instances share
     * nothing.
     */
    public static ApiService create() {
        return new ApiService();
    }

    public static ApiService createForUpload() {
        return new ApiService(true);
    }

    public void chatReply(long doctorId, long gravidaId, long counselingId, MediaType type, String content, ApiCallback call) {
        // Enum arguments reach the server as their toString value; here that is the media type.
        apiInterface.chatReply(doctorId, gravidaId, counselingId, type.toString(), content, call);
    }

    public void callGravida(long doctorId, long gravidaId, long counselingId, ApiCallback call) {
        apiInterface.callGravida(doctorId, gravidaId, counselingId, call);
    }

    public void chatList(long doctorId, long gravidaId, long counselingId, String startDate, String endDate, ApiCallback3<ChatInfo> call) {
        apiInterface.chatList(doctorId, gravidaId, counselingId, startDate, endDate, call);
    }

    public void discussReply(long doctorId, long counselingId, MediaType type, String content, ApiCallback call) {
        apiInterface.discussReply(doctorId, counselingId, type.toString(), content, call);
    }

    public void counselingList(long doctorId, long gravidaId, ApiCallback3<CounselingInfo> call) {
        apiInterface.counselingList(doctorId, gravidaId, call);
    }

    public void saveNote(long counselingId, String content, ApiCallback call) {
        apiInterface.saveNote(counselingId, content, call);
    }

    public void discussList(long doctorId, long counselingId, String startDate, String endDate, ApiCallback3<DiscussInfo> call) {
        apiInterface.discussList(doctorId, counselingId, startDate, endDate, call);
    }

    public void uploadFile(long did, AttachPurpose purpose, AttachType type, String path, ApiCallback2<String> call) {
        // The AttachType's toString value becomes the MIME type of the upload part; the file at
        // path is read when the request body is written, not here.
        TypedFile typedFile = new TypedFile(type.toString(), new File(path));
        apiInterface.uploadFile(did, purpose.toString(), typedFile, call);
    }

    public void doctorInfo(long did, ApiCallback2<DoctorInfo> call) {
        apiInterface.doctorInfo(did, call);
    }

    public void doctorList(long did, ApiCallback3<DoctorInfo> call) {
        apiInterface.doctorList(did, call);
    }

    public void activateSla(long did, String contractNo, ApiCallback call) {
        apiInterface.activateSla(did, contractNo, call);
    }

    public void feedback(long userId, String userName, String title, String content, ApiCallback call) {
        apiInterface.feedback(userId, userName, title, content, call);
    }

    public void attestationCredentials(long did, List<CredentialsInfo> credentials, ApiCallback call) {
        apiInterface.attestationCredentials(did, credentials, call);
    }

    public void sendSms(String phone, VerifyType type, ApiCallback callback) {
        // The verify type is sent as its string form.
        apiInterface.sendSms(phone, type.toString(), callback);
    }

    void passReset(String phone, String password, String smsCode, ApiCallback call) {
        // As in register, only the MD5 digest from StringUtils is sent, not the new password
        // itself.
        String md5Password = StringUtils.md5(password);
        apiInterface.passReset(phone, md5Password, smsCode, call);
    }

    void login(String account, String password, String clientId, String clientType, ApiCallback2<DoctorInfo> call) {
        // Unlike register and passReset, this method passes the password to ApiInterface without
        // hashing it.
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

    public void surveyList(long gravidaId, ApiCallback3<SurveyGroupInfo> call) {
        apiInterface.surveyList(gravidaId, call);
    }
}
