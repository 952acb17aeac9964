/*
 * initView inflates the page, finds the WebView and sets up the toolbar with no title. initData
 * configures the WebView with JavaScript and the app's user agent, then loads the address. The
 * page's own title replaces the toolbar text once it arrives.
 */
package com.dorronor.houseStaff.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorronor.houseStaff.BaseApplication;
import com.dorronor.houseStaff.R;

/**
 * Shows the page whose address comes under the extra "WEBURl", titled by the page.
 */
public class WebActivity extends BaseActivity {
    WebView mWebView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_web);
        mWebView = findViewById(R.id.web);
        initToolbar(null);
    }

    @Override
    protected void initData() {
        // The variable is final so the anonymous WebChromeClient can use it.
        final TextView title = findViewById(R.id.tv_title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUserAgentString(BaseApplication.useAgent);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                // This runs each time a loaded page reports its title, so following a link also
                // changes the screen's title.
                title.setText(text);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("WEBURl"));
    }
}
