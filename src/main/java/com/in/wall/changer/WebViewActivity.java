/*
 * Fills the screen with a WebView made in code, with no layout file, and loads the address kept in
 * the web_page_url string resource.
 */
package com.in.wall.changer;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the web page that the web_page_url setting names.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getResources().getString(R.string.web_page_url));
    }
}
