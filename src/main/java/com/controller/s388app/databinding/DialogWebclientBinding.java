/*
 * Wraps the dialog_webclient layout, exposing its close button, WebView, wrapper layout and
 * SwipeRefreshLayout as typed fields. bind requires btn_close, help_webview, layout_webview and
 * pullToRefresh below the given root. It checks them in that order and throws NullPointerException
 * with the first missing name. Both inflate overloads reach bind after parsing the layout, and the
 * root LinearLayout is returned by getRoot and also stored as PopupForm.
 */
package com.controller.s388app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.controller.s388app.R;

public final class DialogWebclientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout PopupForm;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final WebView helpWebview;

  @NonNull
  public final LinearLayout layoutWebview;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  /**
   * Only bind calls this, after confirming each view is non-null, which keeps the NonNull fields
   * true.
   */
  private DialogWebclientBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout PopupForm, @NonNull Button btnClose, @NonNull WebView helpWebview,
      @NonNull LinearLayout layoutWebview, @NonNull SwipeRefreshLayout pullToRefresh) {
    this.rootView = rootView;
    this.PopupForm = PopupForm;
    this.btnClose = btnClose;
    this.helpWebview = helpWebview;
    this.layoutWebview = layoutWebview;
    this.pullToRefresh = pullToRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebclientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebclientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; the parent is still
    // passed so the root gets matching layout parameters.
    View root = inflater.inflate(R.layout.dialog_webclient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebclientBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // Casting first means a root of another type fails with ClassCastException, not with the
      // missing-ID message.
      LinearLayout PopupForm = (LinearLayout) rootView;

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.help_webview;
      WebView helpWebview = ViewBindings.findChildViewById(rootView, id);
      if (helpWebview == null) {
        break missingId;
      }

      id = R.id.layout_webview;
      LinearLayout layoutWebview = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebview == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported when several are absent: only the first missing
      // one is named, and this one is checked last.
      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      return new DialogWebclientBinding((LinearLayout) rootView, PopupForm, btnClose, helpWebview,
          layoutWebview, pullToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
