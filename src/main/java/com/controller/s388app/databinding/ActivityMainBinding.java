/*
 * Binds the activity_main layout, whose root LinearLayout doubles as the mainView field and which
 * must contain an mframelayout FrameLayout. inflate creates the tree, optionally adds it to a
 * parent, and passes it to bind, which returns the binding or throws naming the missing id.
 */
package com.controller.s388app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.controller.s388app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final FrameLayout mframelayout;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainView,
      @NonNull FrameLayout mframelayout) {
    this.rootView = rootView;
    this.mainView = mainView;
    this.mframelayout = mframelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout parameters here; attaching happens in the next step. With a
    // null parent and attachToParent true, that step throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The root itself is the mainView, so the root must be a LinearLayout or this cast throws.
    LinearLayout mainView = (LinearLayout) rootView;

    int id;
    // Only one child is required. If it is absent, id still holds R.id.mframelayout and the
    // exception reports it.
    missingId: {
      id = R.id.mframelayout;
      FrameLayout mframelayout = ViewBindings.findChildViewById(rootView, id);
      if (mframelayout == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, mainView, mframelayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
