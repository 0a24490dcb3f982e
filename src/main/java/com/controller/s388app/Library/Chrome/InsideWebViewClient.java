/*
 * Keeps link navigation inside the given WebView, logs load errors, and hides the supplied
 * progress bar once a page finishes loading.
 */
package com.controller.s388app.Library.Chrome;

import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class InsideWebViewClient extends WebViewClient {
    ProgressBar video_loading;

	public InsideWebViewClient(ProgressBar video_loading) {
        this.video_loading = video_loading;
    }

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL in this same view and returning true stops the system from handing the
		// link to another app or browser.
		view.loadUrl(url);
		return true;
	}
	public void onReceivedError(final WebView view, WebResourceRequest request, final android.webkit.WebResourceError error) {
		super.onReceivedError(view, request, error);
		Log.e("webview", error.toString());
	}

	@Override
	public void onPageFinished(WebView view, String url) {
        video_loading.setVisibility(View.GONE);
	}
}
