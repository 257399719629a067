package com.calvatro.gravidasafe.home;

import android.view.View;

/**
 * Shows the plus grid once the keyboard is gone.
 */
class ShowPlusMenuRunnable implements Runnable {

    final MessageUI ui;

    ShowPlusMenuRunnable(MessageUI ui) {
        this.ui = ui;
    }

    @Override
    public void run() {
        ui.moreGrid.setVisibility(View.VISIBLE);
    }
}
