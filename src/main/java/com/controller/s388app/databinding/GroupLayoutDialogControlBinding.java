/*
 * Gives typed access to the group_layout_dialog_control layout, whose root is a RelativeLayout
 * holding three ImageViews and a TextView. bind looks up iv_close, iv_maximize, iv_minimize and
 * tv_title in that order and throws NullPointerException naming the first absent one. inflate
 * parses the layout and delegates to bind. The root is held only as rootView, with no second named
 * field.
 */
package com.controller.s388app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.controller.s388app.R;

public final class GroupLayoutDialogControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMaximize;

  @NonNull
  public final ImageView ivMinimize;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind creates instances, once all four views are found, so no field is null.
   */
  private GroupLayoutDialogControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivMaximize, @NonNull ImageView ivMinimize,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMaximize = ivMaximize;
    this.ivMinimize = ivMinimize;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutDialogControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutDialogControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the RelativeLayout root
    // that bind casts.
    View root = inflater.inflate(R.layout.group_layout_dialog_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutDialogControlBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_maximize;
      ImageView ivMaximize = ViewBindings.findChildViewById(rootView, id);
      if (ivMaximize == null) {
        break missingId;
      }

      id = R.id.iv_minimize;
      ImageView ivMinimize = ViewBindings.findChildViewById(rootView, id);
      if (ivMinimize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed, so a wrongly typed root with every child
      // present fails here with ClassCastException.
      return new GroupLayoutDialogControlBinding((RelativeLayout) rootView, ivClose, ivMaximize,
          ivMinimize, tvTitle);
    }
    // getResourceName turns the numeric ID into its textual name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
