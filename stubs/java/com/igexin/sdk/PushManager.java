// Stand-in for the Getui push SDK 2.x (not served by any registry): the push service's life cycle, client id and receipts.
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

/**
 * Messages reach the app as the service delivers them: a broadcast to the app's receiver with the
 * extras int "action" (10001), String "taskid", String "messageid" and byte[] "payload".
 */
public class PushManager {
    private static final PushManager instance = new PushManager();
    private String clientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    /** Starts the service; it gets a client id that stays until stopService. */
    public synchronized void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public synchronized void stopService(Context context) {
        clientId = null;
    }

    /** A receipt for a delivered message; accepted while the service runs, for action ids 90000-90999. */
    public synchronized boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return clientId != null && actionid >= 90000 && actionid <= 90999;
    }

    /** The client id, or null while the service is not running. */
    public synchronized String getClientid(Context context) {
        return clientId;
    }
}
