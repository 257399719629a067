/*
 * Shows one image full size in an animated image view that starts from the size and window
 * position of the tapped thumbnail. startActivity measures the thumbnail, packs its geometry into
 * a Serializable AvatarLocation and sends it with the image path as intent extras. initData reads
 * both back, and initView gives the geometry to AnimationImageView, then loads the path with
 * Picasso while a progress bar is shown.
 */
package com.calvatro.gravidasafe.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.veltenor.lykit.widget.AnimationImageView;
import com.calvatro.gravidasafe.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.Serializable;

public class ShowBigImageUI extends GSActivity {

    /**
     * Extra keys shared by startActivity and initData; renaming one without the other leaves the
     * screen with a null path or location.
     */
    public static final String KEY_FILE_PATH = "keyFilePath";
    public static final String KEY_LOCATION = "keyLocation";

    public static void startActivity(final Activity context, final String filePath, final ImageView view) {
        // The geometry is measured at launch, before the new activity exists, so it reflects where
        // the thumbnail sits in the calling window.
        final AvatarLocation avatarLocation = AvatarLocation.create(context, view);
        final Intent intent = new Intent(context, ShowBigImageUI.class);
        intent.putExtra(KEY_FILE_PATH, filePath);
        intent.putExtra(KEY_LOCATION, avatarLocation);
        context.startActivity(intent);
    }

    private AnimationImageView mAnimationImageView;
    private String mFilePath;
    private AvatarLocation mLocation;
    ProgressBar mProgressBar;

    @Override
    public void finish() {
        // Hides the progress bar if the load is still running when the screen closes.
        if(mProgressBar.getVisibility() == View.VISIBLE){
            mProgressBar.setVisibility(View.GONE);
        }
        super.finish();
    }

    @Override
    protected void initData() {
        mFilePath = getIntent().getStringExtra(KEY_FILE_PATH);
        mLocation = (AvatarLocation) getIntent().getSerializableExtra(KEY_LOCATION);
    }

    @Override
    protected void initView() {
        mAnimationImageView = (AnimationImageView) findViewById(R.id.animationImageView);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Example: a 100×80 thumbnail at window position (40, 300) arrives as AvatarLocation(100,
        // 80, 40, 300) and becomes init(this, 100, 80, PointF(40, 300)).
        mAnimationImageView.init(
                ShowBigImageUI.this,
                mLocation.width,
                mLocation.height,
                new PointF(mLocation.x, mLocation.y)
        );
        // Shown before the Picasso request; both callbacks hide it, so neither success nor error
        // leaves it visible.
        mProgressBar.setVisibility(View.VISIBLE);
        Picasso.with(this).load(mFilePath).into(mAnimationImageView, new Callback() {
            @Override
            public void onSuccess() {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.ui_show_big_image);
    }

    public static class AvatarLocation implements Serializable {
        public int width, height;
        public int x, y;

        public AvatarLocation(final int width,
                              final int height,
                              final int x,
                              final int y) {
            this.width = width;
            this.height = height;
            this.x = x;
            this.y = y;
        }

        public static AvatarLocation create(final Activity activity, final ImageView view) {
            final int[] loc = new int[2];
            view.getLocationInWindow(loc);
            // getLocationInWindow fills loc with the view's left x, then its top y; a view not yet
            // laid out reports a width and height of 0.
            return new AvatarLocation(view.getWidth(), view.getHeight(), loc[0], loc[1]);
        }
    }

}
