package com.calvatro.gravidasafe.home.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.d.b.l;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of one card. On both load outcomes the progress bar is hidden, so the spinner
 * never stays on.
 */
public class CardViewHolder implements l {

    public CircleImageView avatar;

    public ImageView image;

    public TextView gravidaText;

    public TextView infoText;

    public TextView name;

    public ImageView icon;

    public ProgressBar loading;

    public void onError() {
        loading.setVisibility(View.GONE);
    }

    public void onSuccess() {
        loading.setVisibility(View.GONE);
    }
}
