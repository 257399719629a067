package com.calvatro.gravidasafe.home;

import android.view.View;

import com.calvatro.gravidasafe.R;

/**
 * Closes the plus grid and brings the input bar back.
 */
class ShowInputAreaRunnable implements Runnable {

    final MessageUI ui;

    ShowInputAreaRunnable(MessageUI ui) {
        this.ui = ui;
    }

    @Override
    public void run() {
        ui.moreGrid.setVisibility(View.GONE);
        ui.findViewById(R.id.area_input).setVisibility(View.VISIBLE);
    }
}
