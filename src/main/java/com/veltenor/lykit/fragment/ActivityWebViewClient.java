/*
 * Gives BaseWebActivity the first say over each URL load: if its hook returns true the load counts
 * as handled, otherwise the default WebViewClient answer is returned.
 */
package com.veltenor.lykit.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ActivityWebViewClient extends WebViewClient {

    final BaseWebActivity activity;

    ActivityWebViewClient(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return activity.shouldOverrideUrlLoading(view, url) || super.shouldOverrideUrlLoading(view, url);
    }

}
