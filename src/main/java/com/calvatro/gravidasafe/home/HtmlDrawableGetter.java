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
     * The source is the id of the filled or the empty star; any other source gives null.
     */
    @Override
    public Drawable getDrawable(String source) {
        int resId;
        if (String.valueOf(R.mipmap.icon_star_press).equals(source)) {
            resId = R.mipmap.icon_star_press;
        } else if (String.valueOf(R.mipmap.icon_star_normal).equals(source)) {
            resId = R.mipmap.icon_star_normal;
        } else {
            return null;
        }
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
