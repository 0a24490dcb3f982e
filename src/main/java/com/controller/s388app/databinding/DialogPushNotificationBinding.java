/*
 * Binds the dialog_push_notification layout: a LinearLayout root holding a confirm Button, a
 * Spinner and an EditText. inflate builds the tree and hands the root to bind. bind casts the root
 * into PopupForm, then looks up the three children by ID in order. The first one missing ends
 * binding with a NullPointerException naming its resource, so a returned instance has every field
 * set.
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

public final class DialogPushNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view; bind fills it by casting, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout PopupForm;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Spinner spinAnnouncement;

  @NonNull
  public final EditText tvMessage;

  private DialogPushNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout PopupForm, @NonNull Button btnConfirm,
      @NonNull Spinner spinAnnouncement, @NonNull EditText tvMessage) {
    this.rootView = rootView;
    this.PopupForm = PopupForm;
    this.btnConfirm = btnConfirm;
    this.spinAnnouncement = spinAnnouncement;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so bind always receives the layout root;
    // parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.dialog_push_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any ID is checked.
      LinearLayout PopupForm = (LinearLayout) rootView;

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The Spinner is found like the other children; a view with this ID but another class makes
      // the implicit cast throw ClassCastException.
      id = R.id.spin_announcement;
      Spinner spinAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (spinAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_message;
      EditText tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new DialogPushNotificationBinding((LinearLayout) rootView, PopupForm, btnConfirm,
          spinAnnouncement, tvMessage);
    }
    // id still holds the lookup that failed; for example, a missing tv_message gives a message
    // ending in id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
