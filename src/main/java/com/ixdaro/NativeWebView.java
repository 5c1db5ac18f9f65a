package com.ixdaro;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows a web page: the URL in the starting Intent's data. */
public class NativeWebView extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // With no data in the starting Intent, the URL passed here is null.
        webView.loadUrl(getIntent().getDataString());
    }
}
