/*
 * Handles push broadcasts from the PushManager SDK. For action code 10001 it acknowledges the
 * message to the SDK, parses the payload bytes as a JSON GetuiNotice, and sends a MessageCenter
 * code chosen by the notice type. If the notice carries a chat, it alerts a logged-in user and
 * hands the chat to ChatMessageTask on CommonThreadPool. Other action codes are ignored.
 */
package com.calvatro.gravidasafe.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.GsonBuilder;
import com.igexin.sdk.PushManager;
import com.veltenor.lykit.core.Logger;
import com.veltenor.lykit.core.MessageCenter;
import com.veltenor.lykit.helper.NotificationHelper;
import com.veltenor.lykit.helper.ProcessHelper;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.model.GetuiChat;
import com.calvatro.gravidasafe.common.model.GetuiNotice;
import com.calvatro.gravidasafe.common.thread.CommonThreadPool;
import com.calvatro.gravidasafe.home.HomeUI;

public class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        switch (data.getInt("action")) {
            // 收到消息
            case 10001:
                String taskId = data.getString("taskid");
                String messageId = data.getString("messageid");
                // 第三方回执接口调用
                boolean feedbackSent = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
                Logger.log(MessageReceiver.class.getSimpleName(), "第三方回执接口调用" + (feedbackSent ? "成功" : "失败"));
                // new String without a charset uses the platform default, which is UTF-8 on
                // Android.
                String payload = new String(data.getByteArray("payload"));
                GetuiNotice notice = null;
                try {
                    // A parse failure is logged and leaves notice null, so the rest of the message
                    // is skipped instead of crashing the receiver.
                    notice = new GsonBuilder().serializeNulls().create().fromJson(payload, GetuiNotice.class);
                } catch (Exception e) {
                    Logger.error(e.getLocalizedMessage());
                }

                if (notice != null) {
                    // Only these two types send a MessageCenter code; for any other type nothing
                    // is sent, but the chat below is still handled.
                    switch (notice.getType()) {
                        case DOCTOR2GRAVIDA: {
                            MessageCenter.send(10101);
                            break;
                        }
                        case DOCTOR2DOCTOR: {
                            MessageCenter.send(10102);
                            break;
                        }
                    }

                    GetuiChat chat = notice.getData();
                    if (chat != null) {
                        // 已登录时提示新消息
                        if (UserSession.getInstance().isLoggedIn()) {
                            // In the foreground only an alert sound plays; in the background a
                            // notification opens HomeUI in a fresh task, clearing any existing
                            // one.
                            if (ProcessHelper.isForeground(context)) {
                                NotificationHelper.playAlert(context);
                            } else {
                                Intent i = new Intent(context, HomeUI.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                NotificationHelper.showNotification(context, i, R.mipmap.ic_launcher, context.getString(R.string.app_name), chat.getContent());
                            }
                        }
                        // The chat is handed off on CommonThreadPool whether or not a user is
                        // logged in, so the broadcast thread is not kept busy.
                        CommonThreadPool.submit(new ChatMessageTask(this, chat));
                    }
                }
                break;
        }
    }
}
