package com.calvatro.gravidasafe.main;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.model.DoctorInfo;
import com.calvatro.gravidasafe.common.network.ApiCallback;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The logged-in doctor, kept in the preferences so the login survives a restart.
 */
public class UserSession {

    /**
     * Sent as the login's clientType.
     */
    static final String CLIENT_TYPE = "android";

    private static final String KeyDoctorInfo = "KeyDoctorInfo";

    private static UserSession instance;
    private static Object lock = new Object();

    /**
     * Login state changes only: true on login, false on logout; a failed login sends nothing.
     */
    private final PublishSubject<Boolean> loginStateSubject = PublishSubject.create();
    /**
     * One value per login attempt.
     */
    private final PublishSubject<Boolean> loginResultSubject = PublishSubject.create();
    private final PublishSubject<DoctorInfo> doctorSubject = PublishSubject.create();

    private Context context;
    private DoctorInfo doctorInfo;

    private UserSession() {

    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(context.getString(R.string.preference_name), Context.MODE_PRIVATE);
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        String json = preferences().getString(KeyDoctorInfo, null);
        doctorInfo = json == null ? null : new Gson().fromJson(json, DoctorInfo.class);
    }

    /**
     * Loads the stored login first if init has not run yet (a receiver may come first).
     */
    public synchronized DoctorInfo getDoctorInfo() {
        if (context == null) {
            init(GSApplication.getContext());
        }
        return doctorInfo;
    }

    public boolean isLoggedIn() {
        return getDoctorInfo() != null;
    }

    public long getDoctorId() {
        return getDoctorInfo().getId();
    }

    synchronized void setDoctorInfo(DoctorInfo doctor) {
        doctorInfo = doctor;
        preferences().edit().putString(KeyDoctorInfo, doctor == null ? null : new Gson().toJson(doctor)).commit();
    }

    String clientId() {
        return PushManager.getInstance().getClientid(context);
    }

    public void login(String phone, String passwordMd5) {
        ApiService.create().login(phone, passwordMd5, clientId(), CLIENT_TYPE, new LoginCallback(this));
    }

    void onLogin(DoctorInfo doctor) {
        setDoctorInfo(doctor);
        loginResultSubject.onNext(true);
        loginStateSubject.onNext(true);
        doctorSubject.onNext(doctor);
    }

    void onLoginFailed() {
        loginResultSubject.onNext(false);
    }

    void onDoctorInfo(DoctorInfo doctor) {
        setDoctorInfo(doctor);
        doctorSubject.onNext(doctor);
    }

    public Observable<Boolean> loginResult() {
        return loginResultSubject.asObservable();
    }

    public Observable<Boolean> observeLoginState() {
        return loginStateSubject.asObservable();
    }

    /**
     * Cold: each subscription sends the registration and gets one result. The password is plain.
     */
    public Observable<Boolean> register(String phone, String password, String smsCode) {
        return Observable.create(new RegisterRequest(this, phone, password, smsCode));
    }

    public void resetPassword(String phone, String password, String smsCode, ApiCallback callback) {
        ApiService.create().passReset(phone, password, smsCode, callback);
    }

    /**
     * Each subscription fetches the doctor from the server; the stream also gets the doctor at
     * login.
     */
    public Observable<DoctorInfo> observeDoctorInfo() {
        return doctorSubject.doOnSubscribe(new DoctorInfoRequest(this));
    }

    public void logout() {
        setDoctorInfo(null);
        loginStateSubject.onNext(false);
    }
}
