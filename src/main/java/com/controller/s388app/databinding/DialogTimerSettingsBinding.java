/*
 * Binds the dialog_timer_settings layout: a LinearLayout root with a confirm Button, two
 * CheckBoxes and two EditTexts. inflate builds the view tree and calls bind on its root. bind
 * casts the root into PopupForm and looks up the children by ID in order. If any is missing, bind
 * throws a NullPointerException naming it instead of returning a partly filled binding.
 */
package com.controller.s388app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.controller.s388app.R;

public final class DialogTimerSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, assigned by casting in bind; getRoot returns the same object.
   */
  @NonNull
  public final LinearLayout PopupForm;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CheckBox cbAutoClosed;

  @NonNull
  public final CheckBox cbAutoLastcall;

  @NonNull
  public final EditText tvClosed;

  @NonNull
  public final EditText tvLastCall;

  private DialogTimerSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout PopupForm, @NonNull Button btnConfirm, @NonNull CheckBox cbAutoClosed,
      @NonNull CheckBox cbAutoLastcall, @NonNull EditText tvClosed, @NonNull EditText tvLastCall) {
    this.rootView = rootView;
    this.PopupForm = PopupForm;
    this.btnConfirm = btnConfirm;
    this.cbAutoClosed = cbAutoClosed;
    this.cbAutoLastcall = cbAutoLastcall;
    this.tvClosed = tvClosed;
    this.tvLastCall = tvLastCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation by addView, so bind always gets the layout root;
    // parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.dialog_timer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimerSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException before any child is
      // looked up.
      LinearLayout PopupForm = (LinearLayout) rootView;

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // A child with this ID that is not a CheckBox makes the implicit cast throw
      // ClassCastException rather than break to the error path.
      id = R.id.cb_auto_closed;
      CheckBox cbAutoClosed = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoClosed == null) {
        break missingId;
      }

      id = R.id.cb_auto_lastcall;
      CheckBox cbAutoLastcall = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoLastcall == null) {
        break missingId;
      }

      id = R.id.tv_closed;
      EditText tvClosed = ViewBindings.findChildViewById(rootView, id);
      if (tvClosed == null) {
        break missingId;
      }

      id = R.id.tv_last_call;
      EditText tvLastCall = ViewBindings.findChildViewById(rootView, id);
      if (tvLastCall == null) {
        break missingId;
      }

      return new DialogTimerSettingsBinding((LinearLayout) rootView, PopupForm, btnConfirm,
          cbAutoClosed, cbAutoLastcall, tvClosed, tvLastCall);
    }
    // id holds the failed lookup; for example, a missing tv_closed yields a message ending in
    // id/tv_closed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
