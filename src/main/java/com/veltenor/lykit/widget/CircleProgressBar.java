/*
 * Draws a full ring in the ring colour and, over it, an arc in the progress colour whose sweep is
 * progress/max of 360 degrees, starting at the top. The setters only store the value and
 * invalidate, so each change shows on the next draw; progress above max is clamped to a full ring.
 */
package com.veltenor.lykit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top by progress/max. A max of 0 or less draws the empty ring.
 */
public class CircleProgressBar extends View{

	private static final int RING_COLOR = 0xFFE5E5E5;
	private static final int PROGRESS_COLOR = 0xFFFF7A9C;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mRect = new RectF();
	private int mMaxProgress;
	private int mProgress;

	public CircleProgressBar(Context context, AttributeSet attrs){
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
		// Round caps give both ends of the progress arc rounded tips.
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		// 8dp in pixels by screen density, e.g. 24 px at density 3.
		mPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
	}

	public void setMaxProgress(int maxProgress){
		mMaxProgress = maxProgress;
		invalidate();
	}

	public void setProgress(int progress){
		mProgress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// The largest circle centred in the padded area, inset by half the stroke.
		float radius = (Math.min(width, height) - mPaint.getStrokeWidth()) / 2;
		float centerX = getPaddingLeft() + width / 2f;
		float centerY = getPaddingTop() + height / 2f;
		// E.g. a 100x60 padded area with a 24 px stroke gives radius (60 - 24) / 2 = 18, so the
		// stroke's outer edge just touches the short side.
		mRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		mPaint.setColor(RING_COLOR);
		canvas.drawArc(mRect, 0, 360, false, mPaint);
		// Zero or negative progress draws only the ring.
		if(mMaxProgress > 0 && mProgress > 0){
			mPaint.setColor(PROGRESS_COLOR);
			// Starts at -90 degrees (the top) and sweeps clockwise; progress 30 of max 120 sweeps
			// 90 degrees, and progress 150 is clamped to 120 for a full ring.
			canvas.drawArc(mRect, -90, 360f * Math.min(mProgress, mMaxProgress) / mMaxProgress, false, mPaint);
		}
	}
}
