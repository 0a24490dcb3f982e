/*
 * Binds the page_button_result layout to a typed holder of its root LinearLayout and five buttons:
 * cancel, draw, meron, next and wala. Both inflate overloads funnel into bind, which can also be
 * called directly on an already inflated view. bind finds each button by id and returns the holder
 * only when every lookup succeeds. A missing one produces a NullPointerException carrying that
 * view's resource name.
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

public final class PageButtonResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDraw;

  @NonNull
  public final Button btnMeron;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnWala;

  private PageButtonResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDraw, @NonNull Button btnMeron, @NonNull Button btnNext,
      @NonNull Button btnWala) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDraw = btnDraw;
    this.btnMeron = btnMeron;
    this.btnNext = btnNext;
    this.btnWala = btnWala;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageButtonResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageButtonResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the later addView is the only attach. A true
    // attachToParent with a null parent fails on that call.
    View root = inflater.inflate(R.layout.page_button_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageButtonResultBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each lookup overwrites id before it runs, so when one comes back null, the break leaves id
    // pointing at that view. For instance, if only btn_wala is absent, the first four succeed and
    // the message reports btn_wala.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_draw;
      Button btnDraw = ViewBindings.findChildViewById(rootView, id);
      if (btnDraw == null) {
        break missingId;
      }

      id = R.id.btn_meron;
      Button btnMeron = ViewBindings.findChildViewById(rootView, id);
      if (btnMeron == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_wala;
      Button btnWala = ViewBindings.findChildViewById(rootView, id);
      if (btnWala == null) {
        break missingId;
      }

      // Reached only after all five buttons were found; the cast requires the bound view itself to
      // be a LinearLayout.
      return new PageButtonResultBinding((LinearLayout) rootView, btnCancel, btnDraw, btnMeron,
          btnNext, btnWala);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
