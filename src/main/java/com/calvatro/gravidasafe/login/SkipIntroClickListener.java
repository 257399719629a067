/*
 * Marks the intro as seen by storing "true" under IntroUI.KeyNeedIntroUI, so isIntroNeeded returns
 * false afterwards, then closes the intro screen.
 */
package com.calvatro.gravidasafe.login;

import android.view.View;

import com.veltenor.lykit.common.DebouncedClickListener;
import com.veltenor.lykit.util.PreferenceUtils;

class SkipIntroClickListener extends DebouncedClickListener {

    final IntroUI intro;

    SkipIntroClickListener(IntroUI intro) {
        this.intro = intro;
    }

    @Override
    public void onDebouncedClick(View view) {
        PreferenceUtils.putString(intro.getContext(), IntroUI.KeyNeedIntroUI, "true");
        intro.finish();
    }
}
