/*
 * Shows the intro pages from the intro_icons resource array in a ViewPager and lets the user leave
 * through the start button. The pager's adapter and page listener both hold this activity. Tapping
 * start stores a value under KeyNeedIntroUI, after which isIntroNeeded returns false.
 */
package com.calvatro.gravidasafe.login;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;

import com.veltenor.lykit.util.PreferenceUtils;
import com.veltenor.lykit.util.StringUtils;
import com.calvatro.gravidasafe.R;
import com.calvatro.gravidasafe.common.ui.GSActivity;

import java.util.Arrays;

public class IntroUI extends GSActivity {

    static final String KeyNeedIntroUI = "KeyNeedIntroUI";

    ViewPager pager;

    Button startButton;

    public static void launch(Context context) {
        Intent intent = new Intent(context, IntroUI.class);
        // NEW_TASK lets launch be called from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isIntroNeeded(Context context) {
        // Any non-empty stored value counts as the intro having been seen; only a value
        // StringUtils.isEmpty accepts means it is still needed.
        final String v = PreferenceUtils.getString(context, KeyNeedIntroUI);
        return StringUtils.isEmpty(v);
    }

    protected void initView() {
        startButton = (Button) findViewById(R.id.btn_start);
        pager = (ViewPager) findViewById(R.id.viewPager);

        Integer[] resIds = new Integer[4];
        TypedArray typedArray = getResources().obtainTypedArray(R.array.intro_icons);
        for (int i = 0; i < typedArray.length(); i++) {
            resIds[i] = typedArray.getResourceId(i, 0);
        }
        // The TypedArray must be recycled after reading so that its shared storage can be reused.
        typedArray.recycle();
        pager.setAdapter(new IntroPagerAdapter(this, getContext(), Arrays.asList(resIds)));
        pager.addOnPageChangeListener(new IntroPageListener(this));

        startButton.setOnClickListener(new SkipIntroClickListener(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_intro);
    }

    static class IntroItemHolder {

        ImageView image;
    }
}
