/*
 * Switches the web player between its normal layout and the page's fullscreen video.
 * onShowCustomView keeps the view and callback the WebView hands over, hides nonVideoView and
 * fills videoView with that view. onHideCustomView undoes these steps. Each switch ends by telling
 * the optional fullscreen callback the new state. A hide only acts after a show, because it works
 * from the kept view.
 */
package com.controller.s388app.Library.Chrome;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Chrome client of the web stream player. When the page asks for fullscreen video, the player's
 * own layout (nonVideoView) is hidden and the video view is shown in videoView; hiding it swaps
 * them back. The callback is told each change.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {

    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private final View nonVideoView;
    private final ViewGroup videoView;
    private final View loadingView;
    private View customView;
    private CustomViewCallback customViewCallback;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    public VideoEnabledWebChromeClient(View nonVideoView, ViewGroup videoView, View loadingView, VideoEnabledWebView webView) {
        this.nonVideoView = nonVideoView;
        this.videoView = videoView;
        this.loadingView = loadingView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        this.toggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Both are kept for onHideCustomView, which removes this exact view and tells the WebView
        // through the callback that fullscreen has ended.
        customView = view;
        customViewCallback = callback;
        nonVideoView.setVisibility(View.INVISIBLE);
        videoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setVisibility(View.VISIBLE);
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // A hide with no earlier show, or a second hide, changes nothing and sends no callback.
        if (customView == null) {
            return;
        }
        videoView.removeView(customView);
        nonVideoView.setVisibility(View.VISIBLE);
        if (customViewCallback != null) {
            // Lets the WebView know that the custom view is gone, so it can leave its fullscreen
            // state.
            customViewCallback.onCustomViewHidden();
        }
        // Cleared so that a repeated hide falls into the early return above.
        customView = null;
        customViewCallback = null;
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // Without a loading view of our own, WebChromeClient's default is used.
        return loadingView != null ? loadingView : super.getVideoLoadingProgressView();
    }
}
