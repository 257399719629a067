/*
 * Forwards every page title the WebView reports to the owning BaseWebActivity, whose
 * onReceivedTitle does nothing unless a subclass overrides it.
 */
package com.veltenor.lykit.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ActivityWebChromeClient extends WebChromeClient {

    final BaseWebActivity activity;

    ActivityWebChromeClient(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        this.activity.onReceivedTitle(view, title);
    }

}
