package com.veltenor.lykit.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * Shows a picture by zooming it from where its thumbnail sat on the previous screen to this view's
 * full size, once the picture is set after init.
 */
public class AnimationImageView extends ImageView{

	private static final int DURATION = 300;

	private int mFromWidth;
	private int mFromHeight;
	private PointF mFromWindowXY;
	private boolean mZoomPending;

	public AnimationImageView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	/**
	 * @param activity the showing screen; not needed, as this view finds its own window position
	 * @param width the thumbnail's width; 0 (not laid out) zooms from a point
	 * @param height the thumbnail's height; 0 zooms from a point
	 * @param windowXY the thumbnail's top left in window coordinates
	 */
	public void init(Activity activity, int width, int height, PointF windowXY){
		mFromWidth = width;
		mFromHeight = height;
		mFromWindowXY = windowXY;
	}

	@Override
	public void setImageDrawable(Drawable drawable){
		super.setImageDrawable(drawable);
		if(drawable != null && mFromWindowXY != null){
			mZoomPending = true;
			if(getWidth() > 0 && getHeight() > 0){
				zoomIn();
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom){
		super.onLayout(changed, left, top, right, bottom);
		if(mZoomPending && getWidth() > 0 && getHeight() > 0){
			zoomIn();
		}
	}

	/**
	 * Runs once: scales from the thumbnail's size and moves from its position to this view's.
	 */
	private void zoomIn(){
		PointF from = mFromWindowXY;
		mZoomPending = false;
		mFromWindowXY = null;
		int[] location = new int[2];
		getLocationInWindow(location);
		// Scaled about the view's top left, then moved, so that corner starts on the thumbnail's.
		AnimationSet zoom = new AnimationSet(true);
		zoom.addAnimation(new ScaleAnimation((float) mFromWidth / getWidth(), 1f,
				(float) mFromHeight / getHeight(), 1f));
		zoom.addAnimation(new TranslateAnimation(from.x - location[0], 0, from.y - location[1], 0));
		zoom.setDuration(DURATION);
		startAnimation(zoom);
	}
}
