package com.calvatro.gravidasafe.home;

import android.view.View;

/**
 * Shows the plus grid once the keyboard is gone.
 */
class ShowLoadingRunnable implements Runnable {

    final MessageUI ui;

    ShowLoadingRunnable(MessageUI ui) {
        this.ui = ui;
    }

    @Override
    public void run() {
        ui.moreGrid.setVisibility(View.VISIBLE);
    }
}
