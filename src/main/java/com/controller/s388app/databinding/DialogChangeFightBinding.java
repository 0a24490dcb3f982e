/*
 * Binds the dialog_change_fight layout: the LinearLayout root serves as PopupForm and must contain
 * a confirm button and an EditText under tv_current_fight_number. inflate builds the tree without
 * attaching, optionally adds it to a parent, then calls bind, which returns the binding or throws
 * naming the missing id.
 */
package com.controller.s388app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.controller.s388app.R;

public final class DialogChangeFightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout PopupForm;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText tvCurrentFightNumber;

  private DialogChangeFightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout PopupForm, @NonNull Button btnConfirm,
      @NonNull EditText tvCurrentFightNumber) {
    this.rootView = rootView;
    this.PopupForm = PopupForm;
    this.btnConfirm = btnConfirm;
    this.tvCurrentFightNumber = tvCurrentFightNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeFightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeFightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attachment happens only through the explicit addView below, and
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_change_fight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeFightBinding bind(@NonNull View rootView) {
    LinearLayout PopupForm = (LinearLayout) rootView;

    int id;
    // btn_confirm is checked before tv_current_fight_number; if both are absent, only btn_confirm
    // is reported.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_current_fight_number;
      EditText tvCurrentFightNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentFightNumber == null) {
        break missingId;
      }

      // rootView is passed both as the root and, via PopupForm, as the form view, so the two
      // fields refer to the same LinearLayout.
      return new DialogChangeFightBinding((LinearLayout) rootView, PopupForm, btnConfirm,
          tvCurrentFightNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
