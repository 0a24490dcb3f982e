/*
 * Binds the dialog_reminders layout: a LinearLayout root holding clear and confirm Buttons, two
 * Spinners and two EditTexts. inflate builds the tree and passes the root to bind. bind casts the
 * root into PopupForm and finds each child by ID in a fixed order, stopping at the first that is
 * missing. A returned instance therefore always has all seven view references set, and getRoot
 * gives back the same LinearLayout as PopupForm.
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

public final class DialogRemindersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself; bind assigns it by casting rootView, so it is never a separate
   * child.
   */
  @NonNull
  public final LinearLayout PopupForm;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Spinner spinMessageReminder;

  @NonNull
  public final Spinner spinMessageWarning;

  @NonNull
  public final EditText tvMessageReminder;

  @NonNull
  public final EditText tvWarningReminder;

  /**
   * Private; only bind calls it, after all six child lookups succeeded, and it stores the
   * references without further checks.
   */
  private DialogRemindersBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout PopupForm,
      @NonNull Button btnClear, @NonNull Button btnConfirm, @NonNull Spinner spinMessageReminder,
      @NonNull Spinner spinMessageWarning, @NonNull EditText tvMessageReminder,
      @NonNull EditText tvWarningReminder) {
    this.rootView = rootView;
    this.PopupForm = PopupForm;
    this.btnClear = btnClear;
    this.btnConfirm = btnConfirm;
    this.spinMessageReminder = spinMessageReminder;
    this.spinMessageWarning = spinMessageWarning;
    this.tvMessageReminder = tvMessageReminder;
    this.tvWarningReminder = tvWarningReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout root is returned and bound; parent must be
    // non-null when attachToParent is true, since it is then dereferenced.
    View root = inflater.inflate(R.layout.dialog_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemindersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of the wrong class fails with
      // ClassCastException before any missing-ID check.
      LinearLayout PopupForm = (LinearLayout) rootView;

      // Each step stores its ID in id before searching, so a break leaves id pointing at the
      // missing view, e.g. btn_clear if the clear button is absent.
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

      id = R.id.spin_message_reminder;
      Spinner spinMessageReminder = ViewBindings.findChildViewById(rootView, id);
      if (spinMessageReminder == null) {
        break missingId;
      }

      id = R.id.spin_message_warning;
      Spinner spinMessageWarning = ViewBindings.findChildViewById(rootView, id);
      if (spinMessageWarning == null) {
        break missingId;
      }

      id = R.id.tv_message_reminder;
      EditText tvMessageReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageReminder == null) {
        break missingId;
      }

      id = R.id.tv_warning_reminder;
      EditText tvWarningReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningReminder == null) {
        break missingId;
      }

      return new DialogRemindersBinding((LinearLayout) rootView, PopupForm, btnClear, btnConfirm,
          spinMessageReminder, spinMessageWarning, tvMessageReminder, tvWarningReminder);
    }
    // Reached only on a break; getResourceName expands the stored ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
