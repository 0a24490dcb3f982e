/*
 * Binds the dialog_activate_youtube layout, whose LinearLayout root is exposed both through
 * getRoot and as PopupForm, to a confirm button, a thumbnail image, a stream source spinner and an
 * EditText under tv_youtube_id. inflate builds the tree detached, attaches it to parent only when
 * asked, then calls bind. bind either returns a fully populated binding or throws naming the first
 * absent id.
 */
package com.controller.s388app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.controller.s388app.R;

public final class DialogActivateYoutubeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout PopupForm;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final Spinner spinStreamSource;

  @NonNull
  public final EditText tvYoutubeId;

  private DialogActivateYoutubeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout PopupForm, @NonNull Button btnConfirm, @NonNull ImageView ivThumbnail,
      @NonNull Spinner spinStreamSource, @NonNull EditText tvYoutubeId) {
    this.rootView = rootView;
    this.PopupForm = PopupForm;
    this.btnConfirm = btnConfirm;
    this.ivThumbnail = ivThumbnail;
    this.spinStreamSource = spinStreamSource;
    this.tvYoutubeId = tvYoutubeId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivateYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivateYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. With attachToParent true and parent
    // null, the addView call below throws.
    View root = inflater.inflate(R.layout.dialog_activate_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivateYoutubeBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a non-LinearLayout root throws ClassCastException rather than the
    // missing-view exception.
    LinearLayout PopupForm = (LinearLayout) rootView;

    int id;
    // Four required children are checked in the order btn_confirm, iv_thumbnail,
    // spin_stream_source, tv_youtube_id. A layout missing both the thumbnail and the spinner
    // reports only iv_thumbnail, since the first failed check breaks out.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.spin_stream_source;
      Spinner spinStreamSource = ViewBindings.findChildViewById(rootView, id);
      if (spinStreamSource == null) {
        break missingId;
      }

      id = R.id.tv_youtube_id;
      EditText tvYoutubeId = ViewBindings.findChildViewById(rootView, id);
      if (tvYoutubeId == null) {
        break missingId;
      }

      return new DialogActivateYoutubeBinding((LinearLayout) rootView, PopupForm, btnConfirm,
          ivThumbnail, spinStreamSource, tvYoutubeId);
    }
    // getResourceName turns the remaining id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
