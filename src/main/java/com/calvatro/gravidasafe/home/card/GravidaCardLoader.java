/*
 * Loads one gravida record by id off the main thread and shows its avatar and name in the given
 * views. The Builder collects the context, id and views into a single loader, and execute submits
 * it to CommonThreadPool. There run queries DatabaseManager and posts a CardAvatarBinder to the
 * main thread to write the views.
 */
package com.calvatro.gravidasafe.home.card;

import android.content.Context;
import android.widget.TextView;

import com.calvatro.gravidasafe.common.model.GravidaInfo;
import com.calvatro.gravidasafe.common.thread.CommonThreadPool;
import com.calvatro.gravidasafe.main.DatabaseManager;
import com.calvatro.gravidasafe.main.GSApplication;

import de.hdodenhof.circleimageview.CircleImageView;

public class GravidaCardLoader implements Runnable {

    CircleImageView avatarView;

    TextView nameView;

    Context context;

    private long gravidaId;

    private GravidaCardLoader() {
    }

    public void run() {
        GravidaInfo gravidaInfo = DatabaseManager.getInstance().queryById(gravidaId, GravidaInfo.class);
        // A null result means no record for that id; nothing is posted and the views keep their
        // current content.
        if (gravidaInfo != null) {
            GSApplication.runOnMainThread(new CardAvatarBinder(this, gravidaInfo));
        }
    }

    public static class Builder {

        private GravidaCardLoader loader;

        private Builder() {
            loader = new GravidaCardLoader();
        }

        public Builder(Context context) {
            loader = new GravidaCardLoader();
            loader.context = context;
        }

        public Builder setGravidaId(long gravidaId) {
            loader.gravidaId = gravidaId;
            return this;
        }

        public Builder setNameView(TextView nameView) {
            loader.nameView = nameView;
            return this;
        }

        public Builder setAvatarView(CircleImageView avatarView) {
            loader.avatarView = avatarView;
            return this;
        }

        public void execute() {
            CommonThreadPool.submit(loader);
        }
    }
}
