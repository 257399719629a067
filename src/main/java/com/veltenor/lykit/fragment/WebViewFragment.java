/*
 * Shows one web page inside a fragment. newInstance stores the title and URL in the arguments
 * bundle, and onCreate reads them back through loadArguments. onCreateView then inflates the
 * layout and calls initWebView, which configures the WebView, installs the two forwarding clients
 * and loads the URL. Subclasses change behavior by overriding onTitleReceived and
 * shouldOverrideUrl, which those clients call; by default one does nothing and the other returns
 * false.
 */
package com.veltenor.lykit.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.veltenor.lykit.R;

public class WebViewFragment extends BaseFragment {

	private static final String ArgTitle = "ArgTitle";
	private static final String ArgURL = "ArgURL";

	private WebView webView;
	private String title;
	private String url;

	/**
	 * Called through FragmentChromeClient for each page title received; empty here.
	 */
	protected void onTitleReceived(WebView view, String title) {
	}

	/**
	 * Returning true stops the WebView from loading url itself; false leaves the load to the
	 * default WebViewClient handling.
	 */
	protected boolean shouldOverrideUrl(WebView view, String url) {
		return false;
	}

	public static WebViewFragment newInstance(String title, String url) {
		WebViewFragment fragment = new WebViewFragment();
		Bundle arguments = new Bundle();
		arguments.putString(ArgTitle, title);
		arguments.putString(ArgURL, url);
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * With no arguments bundle, for example when the fragment was built by its constructor instead
	 * of newInstance, title and url stay null.
	 */
	protected void loadArguments() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			title = arguments.getString(ArgTitle);
			url = arguments.getString(ArgURL);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.ui_webview, null);
		initWebView(rootView);
		return rootView;
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void initWebView(ViewGroup rootView) {
		webView = (WebView) rootView.findViewById(R.id.webview);
		final WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportMultipleWindows(true);
		webSettings.setNeedInitialFocus(true);
		webSettings.setSupportZoom(false);

		FragmentChromeClient currentFrameChromeClient = new FragmentChromeClient(this);
		webView.setWebChromeClient(currentFrameChromeClient);

		FragmentWebViewClient currentFragmentClient = new FragmentWebViewClient(this);
		webView.setWebViewClient(currentFragmentClient);

		// url was set by loadArguments in onCreate, which the fragment lifecycle runs before
		// onCreateView.
		webView.loadUrl(url);
	}

	@Override
	protected boolean handleMessage(Message msg) {
		return false;
	}

}
