package com.calvatro.gravidasafe.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.model.GetuiChat;
import com.calvatro.gravidasafe.common.model.GetuiNotice;
import com.calvatro.gravidasafe.common.thread.CommonThreadPool;
import com.calvatro.gravidasafe.home.HomeUI;

public class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        // getExtras() can return null, which would throw here. Only action 10001 is handled; every
        // other action is ignored.
        switch (data.getInt("action")) {
            // 收到消息
            case 10001:
                String taskId = data.getString("taskid");
                String messageId = data.getString("messageid");
                // 第三方回执接口调用
                boolean result3 = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
                com.veltenor.lykit.a.a_2.a(MessageReceiver.class.getSimpleName(), "第三方回执接口调用" + (result3 ? "成功" : "失败"));
                // Decodes the payload with the platform default charset. A null payload throws
                // here, outside the try.
                String payload = new String(data.getByteArray("payload"));
                GetuiNotice notice = null;
                try {
                    // A parse failure is logged and leaves notice null, so the message is then
                    // dropped in silence.
                    notice = new com.a.a.q().a().b().a(payload, GetuiNotice.class);
                } catch (Exception e) {
                    com.veltenor.lykit.a.a_2.b(e.getLocalizedMessage());
                }

                if (notice != null) {
                    switch (notice.getType()) {
                        case DOCTOR2GRAVIDA: {
                            com.veltenor.lykit.a.b.a(10101);
                            break;
                        }
                        case DOCTOR2DOCTOR: {
                            com.veltenor.lykit.a.b.a(10102);
                            break;
                        }
                    }

                    GetuiChat chat = notice.getData();
                    if (chat != null) {
                        // 已登录时提示新消息
                        if (UserManager.getInstance().isLoggedIn()) {
                            if (com.veltenor.lykit.b.e.b(context)) {
                                com.veltenor.lykit.b.c.a(context);
                            } else {
                                Intent i = new Intent(context, HomeUI.class);
                                // setFlags replaces all flags, so only FLAG_ACTIVITY_NEW_TASK
                                // survives this second call.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                com.veltenor.lykit.b.c.a(context, i, R.mipmap.ic_launcher, context.getString(R.string.app_name), chat.getContent());
                            }
                        }
                        // The chat is stored or handled even when no user is logged in; only the
                        // alert depends on the login check.
                        CommonThreadPool.submit(new ChatMessageTask(this, chat));
                    }
                }
                break;
        }
    }
}
