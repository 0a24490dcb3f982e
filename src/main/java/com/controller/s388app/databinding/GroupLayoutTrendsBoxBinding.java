/*
 * Binds group_layout_trends_box, exposing its RelativeLayout root as rootView and again as
 * layoutTrendsBlank, plus the TextView with ID tv_number. bind casts the root first. Its single
 * lookup then either builds the object or throws naming tv_number. Both inflate overloads reach
 * bind.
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

public final class GroupLayoutTrendsBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root view itself; bind assigns it from the cast rather than from an ID lookup.
   */
  @NonNull
  public final RelativeLayout layoutTrendsBlank;

  @NonNull
  public final TextView tvNumber;

  private GroupLayoutTrendsBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutTrendsBlank, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.layoutTrendsBlank = layoutTrendsBlank;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutTrendsBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutTrendsBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attaching is left to the check below.
    View root = inflater.inflate(R.layout.group_layout_trends_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutTrendsBoxBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root that is not a RelativeLayout throws
    // ClassCastException first.
    RelativeLayout layoutTrendsBlank = (RelativeLayout) rootView;

    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new GroupLayoutTrendsBoxBinding((RelativeLayout) rootView, layoutTrendsBlank,
          tvNumber);
    }
    // Reached only through the break, so id here is R.id.tv_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
