/*
 * Binds the page_button_fight layout to a typed holder of its root LinearLayout and four buttons.
 * Callers either inflate the layout, optionally adding it to a parent, which then passes through
 * bind, or give bind an existing view. bind finds each button by id under the root and builds the
 * holder only when all four are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.controller.s388app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.controller.s388app.R;

public final class PageButtonFightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelled;

  @NonNull
  public final Button btnClosed;

  @NonNull
  public final Button btnLastCall;

  @NonNull
  public final Button btnOpen;

  private PageButtonFightBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelled,
      @NonNull Button btnClosed, @NonNull Button btnLastCall, @NonNull Button btnOpen) {
    this.rootView = rootView;
    this.btnCancelled = btnCancelled;
    this.btnClosed = btnClosed;
    this.btnLastCall = btnLastCall;
    this.btnOpen = btnOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageButtonFightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageButtonFightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.page_button_fight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageButtonFightBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order, and the first null result breaks out of the block with id
    // still set to it. For example, if btn_cancelled is found but btn_closed is not, the message
    // names btn_closed.
    missingId: {
      id = R.id.btn_cancelled;
      Button btnCancelled = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelled == null) {
        break missingId;
      }

      id = R.id.btn_closed;
      Button btnClosed = ViewBindings.findChildViewById(rootView, id);
      if (btnClosed == null) {
        break missingId;
      }

      id = R.id.btn_last_call;
      Button btnLastCall = ViewBindings.findChildViewById(rootView, id);
      if (btnLastCall == null) {
        break missingId;
      }

      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout, so binding any other view type throws
      // ClassCastException.
      return new PageButtonFightBinding((LinearLayout) rootView, btnCancelled, btnClosed,
          btnLastCall, btnOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
