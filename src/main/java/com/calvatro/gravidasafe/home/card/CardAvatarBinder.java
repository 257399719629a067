/*
 * Fills a card's avatar and name from a GravidaInfo that GravidaCardLoader read from the database;
 * it writes to the loader's views and context, so it is posted to the main thread rather than run
 * on the pool thread.
 */
package com.calvatro.gravidasafe.home.card;

import com.veltenor.lykit.util.StringUtils;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.helper.AssessHelper;
import com.calvatro.gravidasafe.common.model.GravidaInfo;
import com.squareup.picasso.Picasso;

class CardAvatarBinder implements Runnable {

    final GravidaCardLoader parent;

    final GravidaInfo info;

    CardAvatarBinder(GravidaCardLoader parent, GravidaInfo info) {
        this.parent = parent;
        this.info = info;
    }

    public void run() {
        parent.avatarView.setBorderColorResource(AssessHelper.assessResourceId(info.getAssess()));
        // An empty head image URL loads the default icon directly; otherwise that icon is the
        // placeholder and error image, both sized to the chat avatar dimension.
        if (StringUtils.isEmpty(info.getHeadImg())) {
            Picasso.with(parent.context).load(R.mipmap.icon_user_default).
                    resizeDimen(R.dimen.size_chat_avatar, R.dimen.size_chat_avatar).centerCrop().
                    into(parent.avatarView);
        } else {
            Picasso.with(parent.context).load(info.getHeadImg()).
                    placeholder(R.mipmap.icon_user_default).
                    error(R.mipmap.icon_user_default).
                    resizeDimen(R.dimen.size_chat_avatar, R.dimen.size_chat_avatar).
                    centerCrop().
                    into(parent.avatarView);
        }
        parent.nameView.setText(info.getName());
    }
}
