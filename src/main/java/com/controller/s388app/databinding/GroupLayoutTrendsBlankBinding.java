/*
 * Binds group_layout_trends_blank, exposing its RelativeLayout root both as rootView and as
 * layoutTrendsBox, plus one TextView found by tv_number. bind casts the root first, then looks up
 * tv_number and throws naming it if absent. inflate parses the layout and hands its root to bind.
 */
package com.controller.s388app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.controller.s388app.R;

public final class GroupLayoutTrendsBlankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken from the root by cast rather than by ID.
   */
  @NonNull
  public final RelativeLayout layoutTrendsBox;

  @NonNull
  public final TextView tvNumber;

  private GroupLayoutTrendsBlankBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutTrendsBox, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.layoutTrendsBox = layoutTrendsBox;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutTrendsBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutTrendsBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attaching is done below when asked for.
    View root = inflater.inflate(R.layout.group_layout_trends_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutTrendsBlankBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block, so a root of another type throws ClassCastException
    // before tv_number is ever checked.
    RelativeLayout layoutTrendsBox = (RelativeLayout) rootView;

    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new GroupLayoutTrendsBlankBinding((RelativeLayout) rootView, layoutTrendsBox,
          tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
