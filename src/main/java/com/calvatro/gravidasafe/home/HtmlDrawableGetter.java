package com.calvatro.gravidasafe.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.calvatro.gravidasafe.R;

/**
 * Resolves the star images of HomeUI.buildStarRating: each src is the number of a star mipmap.
 */
class HtmlDrawableGetter implements Html.ImageGetter {

    private final Context context;

    HtmlDrawableGetter(Context context) {
        this.context = context;
    }

    /**
     * 2130903065 is the filled star and 2130903064 the empty one; any other source gives null.
     */
    @Override
    public Drawable getDrawable(String source) {
        int resId;
        if ("2130903065".equals(source)) {
            resId = R.mipmap.icon_star_press;
        } else if ("2130903064".equals(source)) {
            resId = R.mipmap.icon_star_normal;
        } else {
            return null;
        }
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
