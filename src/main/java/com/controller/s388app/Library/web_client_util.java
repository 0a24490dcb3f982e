/*
 * WebViewClient that loads every clicked link inside the same WebView rather than handing it to
 * another app.
 */
package com.controller.s388app.Library;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class web_client_util extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
