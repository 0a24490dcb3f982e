/*
 * Provides typed fields for the fragment_home layout: two buttons, an image, a list, a progress
 * bar, a text view and three linear layouts. bind walks eight required child IDs in a fixed order,
 * stops at the first absent one and throws with its resource name. It builds the instance only
 * when all of them exist. The root LinearLayout is stored as rootView and again as mainView, and
 * both inflate overloads end in bind, so they share its checks.
 */
package com.controller.s388app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.controller.s388app.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPush;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ImageView logograyscale;

  @NonNull
  public final ListView lvResult;

  /**
   * Same object as rootView; it has no ID lookup of its own.
   */
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final ProgressBar reloading;

  @NonNull
  public final LinearLayout result;

  @NonNull
  public final TextView txtCreditBalance;

  /**
   * Argument order matches the field order, with mainView placed between lvResult and nodata; bind
   * must keep to it because several parameters share a type.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnPush,
      @NonNull Button btnRefresh, @NonNull ImageView logograyscale, @NonNull ListView lvResult,
      @NonNull LinearLayout mainView, @NonNull LinearLayout nodata, @NonNull ProgressBar reloading,
      @NonNull LinearLayout result, @NonNull TextView txtCreditBalance) {
    this.rootView = rootView;
    this.btnPush = btnPush;
    this.btnRefresh = btnRefresh;
    this.logograyscale = logograyscale;
    this.lvResult = lvResult;
    this.mainView = mainView;
    this.nodata = nodata;
    this.reloading = reloading;
    this.result = result;
    this.txtCreditBalance = txtCreditBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is left to the check below so bind always
    // gets the layout root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.btn_push;
      Button btnPush = ViewBindings.findChildViewById(rootView, id);
      if (btnPush == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.logograyscale;
      ImageView logograyscale = ViewBindings.findChildViewById(rootView, id);
      if (logograyscale == null) {
        break missingId;
      }

      id = R.id.lv_result;
      ListView lvResult = ViewBindings.findChildViewById(rootView, id);
      if (lvResult == null) {
        break missingId;
      }

      // The root is cast only after the first four lookups pass, so a missing btn_push is reported
      // even if the root is also the wrong type. From here on, a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout mainView = (LinearLayout) rootView;

      id = R.id.nodata;
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.reloading;
      ProgressBar reloading = ViewBindings.findChildViewById(rootView, id);
      if (reloading == null) {
        break missingId;
      }

      id = R.id.result;
      LinearLayout result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.txtCreditBalance;
      TextView txtCreditBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditBalance == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, btnPush, btnRefresh, logograyscale,
          lvResult, mainView, nodata, reloading, result, txtCreditBalance);
    }
    // id still holds the last value assigned before the break: for example R.id.reloading if
    // btn_push through nodata were all found and the progress bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
