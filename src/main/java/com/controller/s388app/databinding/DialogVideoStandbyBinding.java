/*
 * Gives typed access to the views of the dialog_video_standby layout. Either inflate overload
 * parses the layout and passes its root to bind. bind finds each required child by ID in a fixed
 * order and builds the object only when every one is present; otherwise it throws, naming the
 * first absent ID. The root LinearLayout is held twice, as rootView and as PopupForm.
 */
package com.controller.s388app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.controller.s388app.R;

public final class DialogVideoStandbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout PopupForm;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Spinner spinMessageTemplate;

  @NonNull
  public final EditText tvStandbyMessage;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after all four
   * child lookups succeed.
   */
  private DialogVideoStandbyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout PopupForm, @NonNull Button btnClear, @NonNull Button btnConfirm,
      @NonNull Spinner spinMessageTemplate, @NonNull EditText tvStandbyMessage) {
    this.rootView = rootView;
    this.PopupForm = PopupForm;
    this.btnClear = btnClear;
    this.btnConfirm = btnConfirm;
    this.spinMessageTemplate = spinMessageTemplate;
    this.tvStandbyMessage = tvStandbyMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoStandbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoStandbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_video_standby, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here; the one-argument overload always
      // passes null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoStandbyBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails this cast with ClassCastException before any child
      // lookup runs.
      LinearLayout PopupForm = (LinearLayout) rootView;

      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.spin_message_template;
      Spinner spinMessageTemplate = ViewBindings.findChildViewById(rootView, id);
      if (spinMessageTemplate == null) {
        break missingId;
      }

      id = R.id.tv_standby_message;
      EditText tvStandbyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStandbyMessage == null) {
        break missingId;
      }

      return new DialogVideoStandbyBinding((LinearLayout) rootView, PopupForm, btnClear, btnConfirm,
          spinMessageTemplate, tvStandbyMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
