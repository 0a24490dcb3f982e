/*
 * Binds the dialog_new_event layout, whose LinearLayout root holds a confirm Button and an
 * EditText. inflate builds the tree and passes its root to bind. bind casts the root into
 * PopupForm and looks up the two children by ID, throwing a NullPointerException that names the
 * first one missing.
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

public final class DialogNewEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout PopupForm;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText tvCurrentFightNumber;

  private DialogNewEventBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout PopupForm,
      @NonNull Button btnConfirm, @NonNull EditText tvCurrentFightNumber) {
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
  public static DialogNewEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned view is the layout root, then added
    // to parent by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // PopupForm is the root itself, because the ID lookup only searches below the root; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout PopupForm = (LinearLayout) rootView;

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

      return new DialogNewEventBinding((LinearLayout) rootView, PopupForm, btnConfirm,
          tvCurrentFightNumber);
    }
    // Only reached through a break, with id still holding whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
