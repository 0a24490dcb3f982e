/*
 * Wraps group_layout_trends_col, whose only bound view is its LinearLayout root, stored as
 * rootView and as layoutTrendsCol. With no children to find, bind just checks the root for null
 * and casts it. inflate parses the layout and passes its root to bind.
 */
package com.controller.s388app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.controller.s388app.R;

public final class GroupLayoutTrendsColBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTrendsCol;

  private GroupLayoutTrendsColBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTrendsCol) {
    this.rootView = rootView;
    this.layoutTrendsCol = layoutTrendsCol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupLayoutTrendsColBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupLayoutTrendsColBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, not the parent.
    View root = inflater.inflate(R.layout.group_layout_trends_col, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupLayoutTrendsColBinding bind(@NonNull View rootView) {
    // There are only two failure paths: a null root throws NullPointerException with message
    // rootView, and a root of another type fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout layoutTrendsCol = (LinearLayout) rootView;
    return new GroupLayoutTrendsColBinding((LinearLayout) rootView, layoutTrendsCol);
  }
}
