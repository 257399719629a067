/*
 * Passes each page title the WebView reports on to the fragment's onTitleReceived hook, which
 * subclasses may override.
 */
package com.veltenor.lykit.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FragmentChromeClient extends WebChromeClient {

	final WebViewFragment fragment;

	FragmentChromeClient(WebViewFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		fragment.onTitleReceived(view, title);
	}

}
