/*
 * Owns the app's start and stop sequence as a lazily built singleton. start runs initialize, which
 * sets the preference name, starts the push SDK, storage paths and UserSession, and registers the
 * connectivity, time-tick and screen-on receivers. If there is no application context, it
 * publishes false on stateSubject instead. stop is guarded by running: it publishes false, drops
 * the network and login subscriptions, closes the database if it is open, and ends the process.
 * Other components follow the state through observeState.
 */
package com.calvatro.gravidasafe.main;

import android.app.ActivityManager;
import android.content.Context;

import com.igexin.sdk.PushManager;
import com.veltenor.lykit.core.Logger;
import com.veltenor.lykit.helper.BroadcastHelper;
import com.veltenor.lykit.helper.NetworkHelper;
import com.veltenor.lykit.helper.ProcessHelper;
import com.veltenor.lykit.storage.StoragePaths;
import com.veltenor.lykit.util.PreferenceUtils;
import com.calvatro.gravidasafe.R;
import com.umeng.analytics.MobclickAgent;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

/**
 * 控制App的启动和停止，是一个单例类。
 */
public class AppController {

    private static AppController instance;
    private static Object lock = new Object();

    /**
     * Read by NetworkStateAction to show toasts; set in initialize and cleared at the end of stop.
     */
    Context context;

    /**
     * A PublishSubject delivers only to current subscribers, so a listener that subscribes after a
     * change misses it and has to read isRunning instead, as SplashUI does.
     */
    PublishSubject<Boolean> stateSubject = PublishSubject.create();
    boolean running;

    // network state Subscription
    private Subscription networkSubscription = NetworkHelper.observeNetworkState().subscribe(new NetworkStateAction(this));
    // login state Subscription
    private Subscription loginSubscription = UserSession.getInstance().observeLoginState().subscribe(new LoginStateAction(this));

    /**
     * The field initializers subscribe to network and login state as part of construction, so the
     * first getInstance call starts both listeners.
     */
    private AppController() {

    }

    public static AppController getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppController();
                }
            }
        }
        return instance;
    }

    private void initialize() {
        context = GSApplication.getContext();
        // A null context emits false and stops the start here.
        if (context == null) {
            // The assignment inside the call sets running to false and emits that same value in
            // one step.
            stateSubject.onNext(running = false);
            return;
        }

        // 初始化APP preference name
        PreferenceUtils.PREF_NAME = context.getString(R.string.preference_name);

        // 推送(个推)
        PushManager.getInstance().initialize(context.getApplicationContext());

        StoragePaths.init(context);

        // 登录用户管理类
        UserSession.getInstance().init(context);

        BroadcastHelper.registerConnectivityReceiver(context, new InitCallback(this));

        // One listener instance receives both the time-tick and the screen-on broadcasts.
        AppEventListener listener = new AppEventListener();
        BroadcastHelper.registerTimeTickReceiver(context, listener);
        BroadcastHelper.registerScreenOnReceiver(context, listener);
    }

    private void killProcess() {
        if (context != null) {
            Logger.log("!!! app will be killed !!!");

            // 关闭友盟
            MobclickAgent.onKillProcess(context);

            // 关闭push
            PushManager.getInstance().stopService(context);

            // 杀死当前进程
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Background processes with this process's name are killed first, then System.exit
            // ends this process itself.
            manager.killBackgroundProcesses(ProcessHelper.getProcessName(context));

            System.exit(0);
        }
    }

    public void start() {
        initialize();
    }

    /**
     * Because the method is synchronized and running is checked and cleared inside it, only the
     * first of repeated or concurrent calls runs the shutdown.
     */
    public synchronized void stop() {
        if (running) {

            // Subscribers hear false before the subscriptions are dropped and the process is
            // killed.
            stateSubject.onNext(running = false);

            // 释放network State Callback
            networkSubscription.unsubscribe();

            // 释放login State Callback
            loginSubscription.unsubscribe();

            // 关闭数据库连接
            DatabaseManager.getInstance().closeIfInitialized();

            // 杀死当前进程
            killProcess();

            context = null;
        }
    }

    public Observable<Boolean> observeState() {
        // asObservable hides the subject, so callers can subscribe but cannot emit.
        return stateSubject.asObservable();
    }

    public boolean isRunning() {
        return running;
    }
}
