/*
 * Holds the views of one chat row and binds either a message or the doctor's avatar and name into
 * them. Image messages load through Picasso with this holder as the callback, so onSuccess and
 * onError hide the loading spinner that bindMessage showed. Tapping the image reads the URL stored
 * as the image's tag and opens it full size.
 */
package com.calvatro.gravidasafe.home.card;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.enums.MediaType;
import com.calvatro.gravidasafe.common.ui.ShowBigImageUI;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.veltenor.lykit.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class CardViewHolder implements Callback, View.OnClickListener {

    public CircleImageView avatar;

    public ImageView image;

    public TextView gravidaText;

    public TextView infoText;

    public TextView name;

    public ImageView icon;

    public ProgressBar loading;

    /**
     * Takes the views of an item_chat row and becomes its tag; a tap on the image opens it large.
     */
    public CardViewHolder(View row) {
        avatar = (CircleImageView) row.findViewById(R.id.iv_avatar);
        image = (ImageView) row.findViewById(R.id.iv_image);
        gravidaText = (TextView) row.findViewById(R.id.tv_content);
        infoText = (TextView) row.findViewById(R.id.tv_time);
        name = (TextView) row.findViewById(R.id.tv_name);
        loading = (ProgressBar) row.findViewById(R.id.pb_loading);
        // One listener per holder covers every rebinding, because onClick reads the URL from the
        // view's tag instead of a field.
        image.setOnClickListener(this);
        // Storing the holder as the row's tag lets a recycled row get its views back without
        // repeating the findViewById calls.
        row.setTag(this);
    }

    /**
     * Own messages sit on the right; an IMAGE message's content is the picture's URL.
     */
    public void bindMessage(View row, boolean own, MediaType type, String content, String createDate) {
        ((LinearLayout) row).setGravity(own ? Gravity.RIGHT : Gravity.LEFT);
        infoText.setText(createDate);
        boolean isImage = type == MediaType.IMAGE;
        gravidaText.setVisibility(isImage ? View.GONE : View.VISIBLE);
        image.setVisibility(isImage ? View.VISIBLE : View.GONE);
        loading.setVisibility(isImage ? View.VISIBLE : View.GONE);
        if (isImage) {
            // The tag is rewritten on every bind, so a reused row opens the URL of its current
            // message, not an earlier one.
            image.setTag(content);
            Picasso.with(row.getContext()).load(content).into(image, this);
        } else {
            gravidaText.setText(content);
        }
    }

    public void bindDoctor(String doctorName, String headImg) {
        // An empty headImg loads the default doctor icon directly; otherwise that icon serves as
        // placeholder and error image.
        if (StringUtils.isEmpty(headImg)) {
            Picasso.with(avatar.getContext()).load(R.mipmap.icon_doctor_default)
                    .resizeDimen(R.dimen.size_chat_avatar, R.dimen.size_chat_avatar).centerCrop().into(avatar);
        } else {
            Picasso.with(avatar.getContext()).load(headImg).placeholder(R.mipmap.icon_doctor_default)
                    .error(R.mipmap.icon_doctor_default)
                    .resizeDimen(R.dimen.size_chat_avatar, R.dimen.size_chat_avatar).centerCrop().into(avatar);
        }
        name.setText(doctorName);
    }

    @Override
    public void onClick(View v) {
        // The view's context is cast to Activity, so this row must be inflated with an Activity
        // context.
        ShowBigImageUI.startActivity((Activity) v.getContext(), (String) v.getTag(), (ImageView) v);
    }

    public void onError() {
        loading.setVisibility(View.GONE);
    }

    public void onSuccess() {
        loading.setVisibility(View.GONE);
    }
}
