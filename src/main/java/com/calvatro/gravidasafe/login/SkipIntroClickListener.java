package com.calvatro.gravidasafe.login;

import android.view.View;

import com.veltenor.lykit.listener.BaseClickListener;
import com.veltenor.lykit.util.PreferenceUtils;

/**
 * Marks the intro as seen and closes it.
 */
class SkipIntroClickListener extends BaseClickListener {

    final IntroUI intro;

    SkipIntroClickListener(IntroUI intro) {
        this.intro = intro;
    }

    @Override
    public void onViewClick(View view) {
        // Any non-empty value works, because isIntroNeeded only checks for emptiness.
        PreferenceUtils.putString(intro.getContext(), IntroUI.KeyNeedIntroUI, "true");
        intro.finish();
    }
}
