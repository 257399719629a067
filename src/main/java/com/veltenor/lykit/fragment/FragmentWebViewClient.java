/*
 * Lets the fragment's shouldOverrideUrl hook claim a URL load first; when it returns false, the
 * default WebViewClient decision applies.
 */
package com.veltenor.lykit.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FragmentWebViewClient extends WebViewClient {

	final WebViewFragment fragment;

	FragmentWebViewClient(WebViewFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (fragment.shouldOverrideUrl(view, url)) {
			return true;
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

}
