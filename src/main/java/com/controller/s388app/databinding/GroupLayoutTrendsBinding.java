/*
 * Binds the group_layout_trends layout, exposing the root LinearLayout, an inner LinearLayout and
 * a HorizontalScrollView. bind requires layout_trends_main and trends_horizontal_scroll below the
 * root, checked in that order, and throws naming the first missing one. The inflate overloads
 * parse the layout and end in bind.
 */
package com.controller.s388app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.controller.s388app.R;

public final class GroupLayoutTrendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTrendsMain;

  @NonNull
  public final HorizontalScrollView trendsHorizontalScroll;

  /**
   * Private; bind supplies all three views after its lookups pass.
   */
  private GroupLayoutTrendsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTrendsMain,
      @NonNull HorizontalScrollView trendsHorizontalScroll) {
    this.rootView = rootView;
    this.layoutTrendsMain = layoutTrendsMain;
    this.trendsHorizontalScroll = trendsHorizontalScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.group_layout_trends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutTrendsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Both lookups share one exit: a null result breaks here, and the code after the block reports
    // id.
    missingId: {
      id = R.id.layout_trends_main;
      LinearLayout layoutTrendsMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrendsMain == null) {
        break missingId;
      }

      id = R.id.trends_horizontal_scroll;
      HorizontalScrollView trendsHorizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (trendsHorizontalScroll == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a LinearLayout shows up as
      // ClassCastException after both children are found.
      return new GroupLayoutTrendsBinding((LinearLayout) rootView, layoutTrendsMain,
          trendsHorizontalScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
