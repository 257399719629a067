/*
 * Builds each intro page as an item_intro view holding one image, whose drawable resource id is
 * the page's list item. Views are reused through the IntroItemHolder tag, and each image is
 * decoded at the screen's pixel size.
 */
package com.calvatro.gravidasafe.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veltenor.lykit.fragment.BasePagerAdapter;
import com.squareup.picasso.Picasso;
import com.calvatro.gravidasafe.R;

import java.util.List;

class IntroPagerAdapter extends BasePagerAdapter<Integer> {

    final IntroUI intro;

    IntroPagerAdapter(IntroUI intro, Context context, List list) {
        super(context, list);
        this.intro = intro;
    }

    @Override
    public View createView(Integer item, int position, View convertView, ViewGroup parent) {
        IntroUI.IntroItemHolder holder;
        if (convertView == null) {
            holder = new IntroUI.IntroItemHolder();
            convertView = getInflater().inflate(R.layout.item_intro, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_intro);
            convertView.setTag(holder);
        } else {
            holder = (IntroUI.IntroItemHolder) convertView.getTag();
        }

        // 0 is the fallback IntroUI passes to getResourceId for an entry without a resource, and
        // such pages skip loading.
        if (item != 0) {
            final int width = intro.getResources().getDisplayMetrics().widthPixels;
            final int height = intro.getResources().getDisplayMetrics().heightPixels;
            Picasso.with(getContext()).load(item).resize(width, height).into(holder.image);
        }

        return convertView;
    }
}
