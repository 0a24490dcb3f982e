/*
 * A WebView subclass whose three constructors pass straight to WebView's. It can be built in code
 * or inflated from a layout, with or without a default style. Fullscreen video comes from the
 * chrome client set on it, not from this class.
 */
package com.controller.s388app.Library.Chrome;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The dashboard's web stream player: a WebView whose chrome client can show its video in
 * fullscreen (see VideoEnabledWebChromeClient).
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
