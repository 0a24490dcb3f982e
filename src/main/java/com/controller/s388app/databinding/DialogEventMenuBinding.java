/*
 * Wraps the dialog_event_menu layout so callers can reach its views without their own lookups. A
 * static inflate builds the view tree from the layout resource and hands the root to bind. bind
 * finds each required child by resource ID and passes the found views to the private constructor.
 * The result holds the root RelativeLayout and public final references to the menu's buttons,
 * images, texts, inner ConstraintLayout and Guidelines. Construction is all-or-nothing: the first
 * missing child makes bind throw a NullPointerException naming that ID, so a half-filled instance
 * never exists.
 */
package com.controller.s388app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.controller.s388app.R;

public final class DialogEventMenuBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns it, and the popupform field
   * refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned once in the constructor, and bind calls the constructor
   * only after every lookup has succeeded, so none of them is null once an instance exists.
   */
  @NonNull
  public final LinearLayout btnActivateStream;

  @NonNull
  public final LinearLayout btnCloseEvent;

  @NonNull
  public final Button btnCloseWindow;

  @NonNull
  public final LinearLayout btnNewEvent;

  @NonNull
  public final LinearLayout btnPushNotification;

  @NonNull
  public final LinearLayout btnReminders;

  @NonNull
  public final LinearLayout btnStandbyVideo;

  @NonNull
  public final LinearLayout btnTimer;

  @NonNull
  public final LinearLayout btnVideoTitle;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * The Guidelines are stored like any other view, and bind requires all twelve of them, so
   * removing one from the layout makes binding fail.
   */
  @NonNull
  public final Guideline containerMarginBottom4;

  @NonNull
  public final Guideline containerMarginBottom5;

  @NonNull
  public final Guideline containerMarginLeft1;

  @NonNull
  public final Guideline containerMarginLeft2;

  @NonNull
  public final Guideline containerMarginLeft3;

  @NonNull
  public final Guideline containerMarginRight1;

  @NonNull
  public final Guideline containerMarginRight2;

  @NonNull
  public final Guideline containerMarginRight3;

  @NonNull
  public final Guideline containerMarginToImg1;

  @NonNull
  public final Guideline containerMarginToImg2;

  @NonNull
  public final Guideline containerMarginTop2;

  @NonNull
  public final Guideline containerMarginTop3;

  @NonNull
  public final ImageView ivCloseEvent;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivStandbyVideo;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is the same object
   * as rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout popupform;

  @NonNull
  public final TextView tvCloseEvent;

  @NonNull
  public final TextView tvStandbyVideo;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor just stores references and does no checks of its own.
   */
  private DialogEventMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnActivateStream, @NonNull LinearLayout btnCloseEvent,
      @NonNull Button btnCloseWindow, @NonNull LinearLayout btnNewEvent,
      @NonNull LinearLayout btnPushNotification, @NonNull LinearLayout btnReminders,
      @NonNull LinearLayout btnStandbyVideo, @NonNull LinearLayout btnTimer,
      @NonNull LinearLayout btnVideoTitle, @NonNull ConstraintLayout constraintLayout2,
      @NonNull Guideline containerMarginBottom4, @NonNull Guideline containerMarginBottom5,
      @NonNull Guideline containerMarginLeft1, @NonNull Guideline containerMarginLeft2,
      @NonNull Guideline containerMarginLeft3, @NonNull Guideline containerMarginRight1,
      @NonNull Guideline containerMarginRight2, @NonNull Guideline containerMarginRight3,
      @NonNull Guideline containerMarginToImg1, @NonNull Guideline containerMarginToImg2,
      @NonNull Guideline containerMarginTop2, @NonNull Guideline containerMarginTop3,
      @NonNull ImageView ivCloseEvent, @NonNull ImageView ivLogo, @NonNull ImageView ivStandbyVideo,
      @NonNull RelativeLayout popupform, @NonNull TextView tvCloseEvent,
      @NonNull TextView tvStandbyVideo) {
    this.rootView = rootView;
    this.btnActivateStream = btnActivateStream;
    this.btnCloseEvent = btnCloseEvent;
    this.btnCloseWindow = btnCloseWindow;
    this.btnNewEvent = btnNewEvent;
    this.btnPushNotification = btnPushNotification;
    this.btnReminders = btnReminders;
    this.btnStandbyVideo = btnStandbyVideo;
    this.btnTimer = btnTimer;
    this.btnVideoTitle = btnVideoTitle;
    this.constraintLayout2 = constraintLayout2;
    this.containerMarginBottom4 = containerMarginBottom4;
    this.containerMarginBottom5 = containerMarginBottom5;
    this.containerMarginLeft1 = containerMarginLeft1;
    this.containerMarginLeft2 = containerMarginLeft2;
    this.containerMarginLeft3 = containerMarginLeft3;
    this.containerMarginRight1 = containerMarginRight1;
    this.containerMarginRight2 = containerMarginRight2;
    this.containerMarginRight3 = containerMarginRight3;
    this.containerMarginToImg1 = containerMarginToImg1;
    this.containerMarginToImg2 = containerMarginToImg2;
    this.containerMarginTop2 = containerMarginTop2;
    this.containerMarginTop3 = containerMarginTop3;
    this.ivCloseEvent = ivCloseEvent;
    this.ivLogo = ivLogo;
    this.ivStandbyVideo = ivStandbyVideo;
    this.popupform = popupform;
    this.tvCloseEvent = tvCloseEvent;
    this.tvStandbyVideo = tvStandbyVideo;
  }

  /**
   * Returns the RelativeLayout given to bind; when the binding came from inflate, this is the
   * layout's top-level view, not the parent passed in.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout_ attributes are not turned into layout
   * params and the view is not attached; the caller must add or show it.
   */
  @NonNull
  public static DialogEventMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static DialogEventMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving parent lets the inflater build layout params from parent
    // but return the inflated root itself. With true it would return parent, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_event_menu, parent, false);
    // Attaching after inflation keeps bind working on the layout root in both modes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already-inflated dialog_event_menu tree, such as one made by inflate. rootView must
   * be a RelativeLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static DialogEventMenuBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    // Labeled block: any missing view breaks out to the error path below, while success returns
    // from inside. The code after the block therefore runs only on failure.
    missingId: {
      // Each step sets id before it searches; keeping that order is what makes the error message
      // name the right view.
      id = R.id.btn_activate_stream;
      // findChildViewById searches only the children of the root and their descendants, and the
      // target type is inferred from the assignment. A view with this ID but another class makes
      // the implicit cast throw ClassCastException instead of returning null.
      LinearLayout btnActivateStream = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateStream == null) {
        break missingId;
      }

      id = R.id.btn_close_event;
      LinearLayout btnCloseEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseEvent == null) {
        break missingId;
      }

      id = R.id.btn_close_window;
      Button btnCloseWindow = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseWindow == null) {
        break missingId;
      }

      id = R.id.btn_new_event;
      LinearLayout btnNewEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnNewEvent == null) {
        break missingId;
      }

      id = R.id.btn_push_notification;
      LinearLayout btnPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnPushNotification == null) {
        break missingId;
      }

      id = R.id.btn_reminders;
      LinearLayout btnReminders = ViewBindings.findChildViewById(rootView, id);
      if (btnReminders == null) {
        break missingId;
      }

      id = R.id.btn_standby_video;
      LinearLayout btnStandbyVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnStandbyVideo == null) {
        break missingId;
      }

      id = R.id.btn_timer;
      LinearLayout btnTimer = ViewBindings.findChildViewById(rootView, id);
      if (btnTimer == null) {
        break missingId;
      }

      id = R.id.btn_video_title;
      LinearLayout btnVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoTitle == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.container_margin_bottom4;
      Guideline containerMarginBottom4 = ViewBindings.findChildViewById(rootView, id);
      if (containerMarginBottom4 == null) {
        break missingId;
      }

      id = R.id.container_margin_bottom5;
      Guideline containerMarginBottom5 = ViewBindings.findChildViewById(rootView, id);
      if (containerMarginBottom5 == null) {
        break missingId;
      }

      id = R.id.container_margin_left1;
      Guideline containerMarginLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (containerMarginLeft1 == null) {
        break missingId;
      }

      id = R.id.container_margin_left2;
      Guideline containerMarginLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (containerMarginLeft2 == null) {
        break missingId;
      }

      id = R.id.container_margin_left3;
      Guideline containerMarginLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (containerMarginLeft3 == null) {
        break missingId;
      }

      id = R.id.container_margin_right1;
      Guideline containerMarginRight1 = ViewBindings.findChildViewById(rootView, id);
      if (containerMarginRight1 == null) {
        break missingId;
      }

      id = R.id.container_margin_right2;
      Guideline containerMarginRight2 = ViewBindings.findChildViewById(rootView, id);
      if (containerMarginRight2 == null) {
        break missingId;
      }

      id = R.id.container_margin_right3;
      Guideline containerMarginRight3 = ViewBindings.findChildViewById(rootView, id);
      if (containerMarginRight3 == null) {
        break missingId;
      }

      id = R.id.container_margin_to_img_1;
      Guideline containerMarginToImg1 = ViewBindings.findChildViewById(rootView, id);
      if (containerMarginToImg1 == null) {
        break missingId;
      }

      id = R.id.container_margin_to_img_2;
      Guideline containerMarginToImg2 = ViewBindings.findChildViewById(rootView, id);
      if (containerMarginToImg2 == null) {
        break missingId;
      }

      id = R.id.container_margin_top2;
      Guideline containerMarginTop2 = ViewBindings.findChildViewById(rootView, id);
      if (containerMarginTop2 == null) {
        break missingId;
      }

      id = R.id.container_margin_top3;
      Guideline containerMarginTop3 = ViewBindings.findChildViewById(rootView, id);
      if (containerMarginTop3 == null) {
        break missingId;
      }

      id = R.id.iv_close_event;
      ImageView ivCloseEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseEvent == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_standby_video;
      ImageView ivStandbyVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivStandbyVideo == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because the child lookup never matches the
      // root itself. It is reached only after all earlier lookups have succeeded.
      RelativeLayout popupform = (RelativeLayout) rootView;

      id = R.id.tv_close_event;
      TextView tvCloseEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseEvent == null) {
        break missingId;
      }

      id = R.id.tv_standby_video;
      TextView tvStandbyVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvStandbyVideo == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups found a view; the root is passed twice, as
      // rootView and as popupform.
      return new DialogEventMenuBinding((RelativeLayout) rootView, btnActivateStream, btnCloseEvent,
          btnCloseWindow, btnNewEvent, btnPushNotification, btnReminders, btnStandbyVideo,
          btnTimer, btnVideoTitle, constraintLayout2, containerMarginBottom4,
          containerMarginBottom5, containerMarginLeft1, containerMarginLeft2, containerMarginLeft3,
          containerMarginRight1, containerMarginRight2, containerMarginRight3, containerMarginToImg1,
          containerMarginToImg2, containerMarginTop2, containerMarginTop3, ivCloseEvent, ivLogo,
          ivStandbyVideo, popupform, tvCloseEvent, tvStandbyVideo);
    }
    // Reached only through a break. getResourceName turns the failing ID into its full name; for
    // example, a missing btn_timer gives a string ending in id/btn_timer.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no binding; the exception text carries the resource name built just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
