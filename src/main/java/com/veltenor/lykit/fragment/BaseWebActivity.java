/*
 * Activity that opens a URL in a WebView under a title, both passed as intent extras.
 * startActivity packs the extras, initData reads them back, and initView configures the WebView,
 * installs the two forwarding clients so subclasses can react to title changes and URL loads, then
 * sets the title and loads the URL. initView relies on initData having filled mTitle and mURL, and
 * on the layout from onCreate containing the webview.
 */
package com.veltenor.lykit.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.veltenor.lykit.R;

public abstract class BaseWebActivity extends BaseActivity {

    private static final String ARG_TITLE = "ArgTitle";
    private static final String ARG_URL = "ArgURL";

    private String mTitle;
    private String mURL;

    private WebView mWebView;

    /**
     * The bound on T is the raw Class type, so any class compiles here; the target still has to be
     * an activity that can read these two extras.
     */
    public static <T extends Class> void startActivity(T activityClass, Context context, String title, String url) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // With no intent both fields stay null, and initView then sets a null title and loads a
        // null URL.
        if (intent != null) {
            mTitle = intent.getStringExtra(ARG_TITLE);
            mURL = intent.getStringExtra(ARG_URL);
        }
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.webview);
        WebSettings s = mWebView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setAppCacheEnabled(true);
        s.setDatabaseEnabled(true);
        s.setDomStorageEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setSupportMultipleWindows(true);
        s.setNeedInitialFocus(true);
        s.setSupportZoom(false);

        mWebView.setWebChromeClient(new ActivityWebChromeClient(this));
        mWebView.setWebViewClient(new ActivityWebViewClient(this));

        setTitle(mTitle);
        mWebView.loadUrl(mURL);
    }

    /**
     * Returning true stops the WebView from loading the URL itself; the default false lets
     * ActivityWebViewClient fall through to the standard behaviour.
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /**
     * Called for each title the page reports; the default ignores it, so the title taken from the
     * intent stays.
     */
    protected void onReceivedTitle(WebView view, String title) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_webview);
    }

}
