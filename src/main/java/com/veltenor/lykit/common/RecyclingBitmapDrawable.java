package com.veltenor.lykit.common;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.veltenor.lykit.core.Logger;

/**
 * A BitmapDrawable that keeps track of whether it is being displayed or cached. When the drawable is no longer being
 * displayed or cached, recycle() will be called on its bitmap.
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {
    private int displayRefCount;
    private int cacheRefCount;
    private boolean hasBeenRetained;

    /**
     * Notify the drawable that the displayed state has changed. Internally a count is kept so that the drawable knows
     * when it is no longer being displayed.
     * 
     * @param displayed
     *            Whether the drawable is being displayed or not
     */
    public void setDisplayed(boolean displayed) {
        synchronized (this) {
            if (displayed) {
                displayRefCount++;
            } else {
                displayRefCount--;
            }
        }
        recycleIfUnused();
    }

    /**
     * Notify the drawable that the cache state has changed. Internally a count is kept so that the drawable knows
     * when it is no longer being cached.
     * 
     * @param retained
     *            Whether the drawable is being cached or not
     */
    public void setRetained(boolean retained) {
        synchronized (this) {
            if (retained) {
                cacheRefCount++;
                // A bitmap is never recycled before the drawable has been cached at least once.
                hasBeenRetained = true;
            } else {
                cacheRefCount--;
            }
        }
        // Called outside the block; recycleIfUnused takes the same lock itself.
        recycleIfUnused();
    }

    /**
     * Recycle the bitmap if the drawable is not being displayed and not be cached.
     */
    @SuppressWarnings("deprecation")
    private synchronized void recycleIfUnused() {
        // Counts at or below zero count as unused, so an extra setRetained(false) still allows
        // recycling.
        if (displayRefCount <= 0 && cacheRefCount <= 0 && hasBeenRetained && hasValidBitmap()) {
            Logger.log("CountingBitmapDrawable",
                    "No longer being used or cached so recycling. " + toString());

            // Once this runs, the drawable can no longer be drawn.
            getBitmap().recycle();
        }
    }

    /**
     * @return true if the associated bitmap's recycle() method has not been called.
     */
    @SuppressWarnings("deprecation")
    private synchronized boolean hasValidBitmap() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }
}
