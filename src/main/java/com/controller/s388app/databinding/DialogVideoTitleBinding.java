/*
 * Binds the dialog_video_title layout to typed fields. inflate parses the layout, can add its root
 * to a parent, and returns bind of that root. bind checks btn_clear, btn_confirm,
 * spin_message_template and tv_video_title in that order and throws on the first one absent, so a
 * returned instance never holds a null field. PopupForm and getRoot both give the root
 * LinearLayout.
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

public final class DialogVideoTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout PopupForm;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Spinner spinMessageTemplate;

  @NonNull
  public final EditText tvVideoTitle;

  /**
   * Callers cannot supply views directly; every instance comes through bind after its lookups
   * pass.
   */
  private DialogVideoTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout PopupForm, @NonNull Button btnClear, @NonNull Button btnConfirm,
      @NonNull Spinner spinMessageTemplate, @NonNull EditText tvVideoTitle) {
    this.rootView = rootView;
    this.PopupForm = PopupForm;
    this.btnClear = btnClear;
    this.btnConfirm = btnConfirm;
    this.spinMessageTemplate = spinMessageTemplate;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root itself; with true,
    // inflate would return parent instead.
    View root = inflater.inflate(R.layout.dialog_video_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoTitleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control reaches the
    // throw below only with id set to the missing child.
    missingId: {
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

      id = R.id.tv_video_title;
      EditText tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      return new DialogVideoTitleBinding((LinearLayout) rootView, PopupForm, btnClear, btnConfirm,
          spinMessageTemplate, tvVideoTitle);
    }
    // getResourceName gives the full resource name of the ID, so the message ends in a readable
    // name such as tv_video_title rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
