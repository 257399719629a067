package com.calvatro.gravidasafe.home;

import android.view.View;
import android.widget.TextView;

/**
 * Runs on the main thread: shows an unread count on a tab, or hides the badge at zero.
 */
class BadgeBinder implements Runnable {

    final TextView badge;
    final long count;

    BadgeBinder(TextView badge, long count) {
        this.badge = badge;
        this.count = count;
    }

    @Override
    public void run() {
        if (count > 0) {
            badge.setText(String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
