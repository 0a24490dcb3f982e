/*
 * Binds the dialog_activate_stream layout. Its root LinearLayout is also exposed as PopupForm, and
 * bind requires a confirm button, a stream source spinner and an EditText under tv_live_stream.
 * inflate builds the tree without attaching, adds it to parent only on request, then calls bind.
 * Both inflate paths and direct bind calls therefore share the same checks and failure message.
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

public final class DialogActivateStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout PopupForm;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Spinner spinStreamSource;

  @NonNull
  public final EditText tvLiveStream;

  private DialogActivateStreamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout PopupForm, @NonNull Button btnConfirm,
      @NonNull Spinner spinStreamSource, @NonNull EditText tvLiveStream) {
    this.rootView = rootView;
    this.PopupForm = PopupForm;
    this.btnConfirm = btnConfirm;
    this.spinStreamSource = spinStreamSource;
    this.tvLiveStream = tvLiveStream;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivateStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivateStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment under the explicit control of the following check, while
    // parent still sets layout parameters.
    View root = inflater.inflate(R.layout.dialog_activate_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivateStreamBinding bind(@NonNull View rootView) {
    // PopupForm and rootView are the same object. A root that is not a LinearLayout fails here
    // with a ClassCastException before any lookup.
    LinearLayout PopupForm = (LinearLayout) rootView;

    int id;
    // Lookups run in the order btn_confirm, spin_stream_source, tv_live_stream. If, for example,
    // the spinner is missing, id stays at R.id.spin_stream_source and that name goes into the
    // exception.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.spin_stream_source;
      Spinner spinStreamSource = ViewBindings.findChildViewById(rootView, id);
      if (spinStreamSource == null) {
        break missingId;
      }

      id = R.id.tv_live_stream;
      EditText tvLiveStream = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStream == null) {
        break missingId;
      }

      return new DialogActivateStreamBinding((LinearLayout) rootView, PopupForm, btnConfirm,
          spinStreamSource, tvLiveStream);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
