/*
 * Binds listview_arena, exposing its LinearLayout root as rootView and as lv, plus the ImageView
 * iv_banner. bind looks up iv_banner first and throws naming it if absent, then casts the root.
 * inflate parses the layout and ends in bind.
 */
package com.controller.s388app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.controller.s388app.R;

public final class ListviewArenaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  /**
   * Same LinearLayout as rootView, obtained by cast, not by ID.
   */
  @NonNull
  public final LinearLayout lv;

  private ListviewArenaBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBanner,
      @NonNull LinearLayout lv) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.lv = lv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewArenaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewArenaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root that bind casts.
    View root = inflater.inflate(R.layout.listview_arena, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewArenaBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // The cast follows the iv_banner check, so a missing banner is reported before a wrong root
      // type could raise ClassCastException.
      LinearLayout lv = (LinearLayout) rootView;

      return new ListviewArenaBinding((LinearLayout) rootView, ivBanner, lv);
    }
    // Reachable only after the break, so id here is always R.id.iv_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
