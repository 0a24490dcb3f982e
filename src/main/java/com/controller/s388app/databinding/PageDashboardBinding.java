/*
 * Wraps the page_dashboard layout so callers reach its views through typed final fields instead of
 * repeated lookups. Either inflate overload builds the view tree, optionally adds it to a parent,
 * then hands the root to bind. bind looks up every required child by ID in a fixed order and
 * builds the instance through the private constructor. If any child is absent, bind stops at that
 * ID and throws a NullPointerException naming it, so no instance exists with a missing view. The
 * root must itself be a RelativeLayout, and it is exposed both through getRoot() and as the
 * mainView field.
 */
package com.controller.s388app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.controller.s388app.Library.Chrome.VideoEnabledWebView;
import com.controller.s388app.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Instances only hold view references: they keep no other state and do no work after construction,
 * so a binding stays tied to the single view tree it was built from.
 */
public final class PageDashboardBinding implements ViewBinding {
  /**
   * Same object as mainView; reached from outside only through getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button btnEvent;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnReloadVideo;

  @NonNull
  public final LinearLayout groupButton;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivTrendMeron;

  @NonNull
  public final ImageView ivTrendWala;

  @NonNull
  public final ImageView ivVerticalBanner;

  @NonNull
  public final LinearLayout layoutBetting;

  @NonNull
  public final RelativeLayout layoutController;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final RelativeLayout layoutNoEvent;

  @NonNull
  public final LinearLayout layoutReminders;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout layoutTrendsHasData;

  @NonNull
  public final LinearLayout layoutTrendsNoData;

  /**
   * Not a looked-up child: bind fills it by casting the root itself, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final ViewPager2 pagerMenu;

  @NonNull
  public final LinearLayout placeholderStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvArenaname;

  @NonNull
  public final TextView tvBetStatus;

  @NonNull
  public final TextView tvBettorsMeron;

  @NonNull
  public final TextView tvBettorsWala;

  @NonNull
  public final TextView tvController;

  @NonNull
  public final TextView tvFightNumber;

  @NonNull
  public final TextView tvNoEvent;

  @NonNull
  public final TextView tvOddMeron;

  @NonNull
  public final TextView tvOddWala;

  @NonNull
  public final TextView tvOnlineUsers;

  @NonNull
  public final TextView tvRemindersMessage;

  @NonNull
  public final TextView tvRemindersWarning;

  @NonNull
  public final TextView tvTotalBets;

  @NonNull
  public final TextView tvTotalMeron;

  @NonNull
  public final TextView tvTotalWala;

  @NonNull
  public final TextView tvTrendCancelled;

  @NonNull
  public final TextView tvTrendDraw;

  @NonNull
  public final TextView tvTrendMeron;

  @NonNull
  public final TextView tvTrendWala;

  @NonNull
  public final TextView tvVideoErrorMessage;

  @NonNull
  public final TextView tvVideoPauseMessage;

  @NonNull
  public final TextView tvVideoPauseTitle;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * The video fields group four player views, each with its own RelativeLayout container field,
   * alongside videoLayout, videoLoading and videoMessageLayout.
   */
  @NonNull
  public final RelativeLayout videoExoLayout;

  @NonNull
  public final StyledPlayerView videoExoPlayer;

  @NonNull
  public final RelativeLayout videoJcLayout;

  @NonNull
  public final JCVideoPlayerStandard videoJcPlayer;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final ProgressBar videoLoading;

  @NonNull
  public final RelativeLayout videoMessageLayout;

  @NonNull
  public final RelativeLayout videoWebLayout;

  @NonNull
  public final VideoEnabledWebView videoWebStream;

  @NonNull
  public final RelativeLayout videoYoutubeLayout;

  @NonNull
  public final YouTubePlayerView videoYoutubePlayer;

  /**
   * Called only from bind. Arguments are positional, and many share the type TextView or
   * RelativeLayout. Adding or removing a view therefore means editing this parameter list, the
   * assignments below and the call in bind in the same order. Swapping two arguments of the same
   * type still compiles but wires the wrong view to a field.
   */
  private PageDashboardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull Button btnEvent, @NonNull Button btnRefresh, @NonNull Button btnReloadVideo,
      @NonNull LinearLayout groupButton, @NonNull ImageView ivResult, @NonNull ImageView ivTrendMeron,
      @NonNull ImageView ivTrendWala, @NonNull ImageView ivVerticalBanner,
      @NonNull LinearLayout layoutBetting, @NonNull RelativeLayout layoutController,
      @NonNull RelativeLayout layoutLoading, @NonNull RelativeLayout layoutNoEvent,
      @NonNull LinearLayout layoutReminders, @NonNull LinearLayout layoutResult,
      @NonNull LinearLayout layoutTitle, @NonNull LinearLayout layoutTrendsHasData,
      @NonNull LinearLayout layoutTrendsNoData, @NonNull RelativeLayout mainView,
      @NonNull ViewPager2 pagerMenu, @NonNull LinearLayout placeholderStatus,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
      @NonNull TextView tvArenaname, @NonNull TextView tvBetStatus,
      @NonNull TextView tvBettorsMeron, @NonNull TextView tvBettorsWala,
      @NonNull TextView tvController, @NonNull TextView tvFightNumber,
      @NonNull TextView tvNoEvent, @NonNull TextView tvOddMeron, @NonNull TextView tvOddWala,
      @NonNull TextView tvOnlineUsers, @NonNull TextView tvRemindersMessage,
      @NonNull TextView tvRemindersWarning, @NonNull TextView tvTotalBets,
      @NonNull TextView tvTotalMeron, @NonNull TextView tvTotalWala,
      @NonNull TextView tvTrendCancelled, @NonNull TextView tvTrendDraw,
      @NonNull TextView tvTrendMeron, @NonNull TextView tvTrendWala,
      @NonNull TextView tvVideoErrorMessage, @NonNull TextView tvVideoPauseMessage,
      @NonNull TextView tvVideoPauseTitle, @NonNull TextView tvVideoTitle,
      @NonNull RelativeLayout videoExoLayout, @NonNull StyledPlayerView videoExoPlayer,
      @NonNull RelativeLayout videoJcLayout, @NonNull JCVideoPlayerStandard videoJcPlayer,
      @NonNull RelativeLayout videoLayout, @NonNull ProgressBar videoLoading,
      @NonNull RelativeLayout videoMessageLayout, @NonNull RelativeLayout videoWebLayout,
      @NonNull VideoEnabledWebView videoWebStream, @NonNull RelativeLayout videoYoutubeLayout,
      @NonNull YouTubePlayerView videoYoutubePlayer) {
    // Each field takes the argument of the same name; no view is changed here.
    this.rootView = rootView;
    this.background = background;
    this.btnEvent = btnEvent;
    this.btnRefresh = btnRefresh;
    this.btnReloadVideo = btnReloadVideo;
    this.groupButton = groupButton;
    this.ivResult = ivResult;
    this.ivTrendMeron = ivTrendMeron;
    this.ivTrendWala = ivTrendWala;
    this.ivVerticalBanner = ivVerticalBanner;
    this.layoutBetting = layoutBetting;
    this.layoutController = layoutController;
    this.layoutLoading = layoutLoading;
    this.layoutNoEvent = layoutNoEvent;
    this.layoutReminders = layoutReminders;
    this.layoutResult = layoutResult;
    this.layoutTitle = layoutTitle;
    this.layoutTrendsHasData = layoutTrendsHasData;
    this.layoutTrendsNoData = layoutTrendsNoData;
    this.mainView = mainView;
    this.pagerMenu = pagerMenu;
    this.placeholderStatus = placeholderStatus;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.tvArenaname = tvArenaname;
    this.tvBetStatus = tvBetStatus;
    this.tvBettorsMeron = tvBettorsMeron;
    this.tvBettorsWala = tvBettorsWala;
    this.tvController = tvController;
    this.tvFightNumber = tvFightNumber;
    this.tvNoEvent = tvNoEvent;
    this.tvOddMeron = tvOddMeron;
    this.tvOddWala = tvOddWala;
    this.tvOnlineUsers = tvOnlineUsers;
    this.tvRemindersMessage = tvRemindersMessage;
    this.tvRemindersWarning = tvRemindersWarning;
    this.tvTotalBets = tvTotalBets;
    this.tvTotalMeron = tvTotalMeron;
    this.tvTotalWala = tvTotalWala;
    this.tvTrendCancelled = tvTrendCancelled;
    this.tvTrendDraw = tvTrendDraw;
    this.tvTrendMeron = tvTrendMeron;
    this.tvTrendWala = tvTrendWala;
    this.tvVideoErrorMessage = tvVideoErrorMessage;
    this.tvVideoPauseMessage = tvVideoPauseMessage;
    this.tvVideoPauseTitle = tvVideoPauseTitle;
    this.tvVideoTitle = tvVideoTitle;
    this.videoExoLayout = videoExoLayout;
    this.videoExoPlayer = videoExoPlayer;
    this.videoJcLayout = videoJcLayout;
    this.videoJcPlayer = videoJcPlayer;
    this.videoLayout = videoLayout;
    this.videoLoading = videoLoading;
    this.videoMessageLayout = videoMessageLayout;
    this.videoWebLayout = videoWebLayout;
    this.videoWebStream = videoWebStream;
    this.videoYoutubeLayout = videoYoutubeLayout;
    this.videoYoutubePlayer = videoYoutubePlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the only combination that is valid without a
    // container. With no parent the inflater has nothing to derive LayoutParams from, so the
    // root's layout width and height attributes are not applied until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root, which is the view bind
    // needs, rather than the parent it would return when attaching. Attaching is done by hand just
    // after.
    View root = inflater.inflate(R.layout.page_dashboard, parent, false);
    // With attachToParent true and a null parent, addView runs on null and throws a
    // NullPointerException before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failed lookup leaves the inflated root already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static PageDashboardBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block used as a jump target: any break skips the return and falls through to the
    // throw below, keeping the failure handling in one place.
    missingId: {
      id = R.id.background;
      // findChildViewById searches the root's children and returns null when no view has the ID.
      // The generic result is assigned straight to the declared type, so a view of another class
      // under this ID throws ClassCastException here instead of the missing-view error.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Worked example: if the layout lacks btn_event, background is found, id becomes
      // R.id.btn_event and the lookup returns null. The break then exits the block, and the
      // exception message ends in id/btn_event.
      id = R.id.btn_event;
      Button btnEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnEvent == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_reload_video;
      Button btnReloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadVideo == null) {
        break missingId;
      }

      id = R.id.group_button;
      LinearLayout groupButton = ViewBindings.findChildViewById(rootView, id);
      if (groupButton == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_trend_meron;
      ImageView ivTrendMeron = ViewBindings.findChildViewById(rootView, id);
      if (ivTrendMeron == null) {
        break missingId;
      }

      id = R.id.iv_trend_wala;
      ImageView ivTrendWala = ViewBindings.findChildViewById(rootView, id);
      if (ivTrendWala == null) {
        break missingId;
      }

      id = R.id.iv_vertical_banner;
      ImageView ivVerticalBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivVerticalBanner == null) {
        break missingId;
      }

      id = R.id.layout_betting;
      LinearLayout layoutBetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutBetting == null) {
        break missingId;
      }

      id = R.id.layout_controller;
      RelativeLayout layoutController = ViewBindings.findChildViewById(rootView, id);
      if (layoutController == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_no_event;
      RelativeLayout layoutNoEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoEvent == null) {
        break missingId;
      }

      id = R.id.layout_reminders;
      LinearLayout layoutReminders = ViewBindings.findChildViewById(rootView, id);
      if (layoutReminders == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_trends_has_data;
      LinearLayout layoutTrendsHasData = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrendsHasData == null) {
        break missingId;
      }

      id = R.id.layout_trends_no_data;
      LinearLayout layoutTrendsNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrendsNoData == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because the lookup helper only searches children. A
      // root that is not a RelativeLayout throws ClassCastException here, after the earlier
      // lookups have already passed.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.pager_menu;
      ViewPager2 pagerMenu = ViewBindings.findChildViewById(rootView, id);
      if (pagerMenu == null) {
        break missingId;
      }

      id = R.id.placeholder_status;
      LinearLayout placeholderStatus = ViewBindings.findChildViewById(rootView, id);
      if (placeholderStatus == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_arenaname;
      TextView tvArenaname = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaname == null) {
        break missingId;
      }

      id = R.id.tv_bet_status;
      TextView tvBetStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBetStatus == null) {
        break missingId;
      }

      id = R.id.tv_bettors_meron;
      TextView tvBettorsMeron = ViewBindings.findChildViewById(rootView, id);
      if (tvBettorsMeron == null) {
        break missingId;
      }

      id = R.id.tv_bettors_wala;
      TextView tvBettorsWala = ViewBindings.findChildViewById(rootView, id);
      if (tvBettorsWala == null) {
        break missingId;
      }

      id = R.id.tv_controller;
      TextView tvController = ViewBindings.findChildViewById(rootView, id);
      if (tvController == null) {
        break missingId;
      }

      id = R.id.tv_fight_number;
      TextView tvFightNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFightNumber == null) {
        break missingId;
      }

      id = R.id.tv_no_event;
      TextView tvNoEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoEvent == null) {
        break missingId;
      }

      id = R.id.tv_odd_meron;
      TextView tvOddMeron = ViewBindings.findChildViewById(rootView, id);
      if (tvOddMeron == null) {
        break missingId;
      }

      id = R.id.tv_odd_wala;
      TextView tvOddWala = ViewBindings.findChildViewById(rootView, id);
      if (tvOddWala == null) {
        break missingId;
      }

      id = R.id.tv_online_users;
      TextView tvOnlineUsers = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineUsers == null) {
        break missingId;
      }

      id = R.id.tv_reminders_message;
      TextView tvRemindersMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindersMessage == null) {
        break missingId;
      }

      id = R.id.tv_reminders_warning;
      TextView tvRemindersWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindersWarning == null) {
        break missingId;
      }

      id = R.id.tv_total_bets;
      TextView tvTotalBets = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBets == null) {
        break missingId;
      }

      id = R.id.tv_total_meron;
      TextView tvTotalMeron = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMeron == null) {
        break missingId;
      }

      id = R.id.tv_total_wala;
      TextView tvTotalWala = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalWala == null) {
        break missingId;
      }

      id = R.id.tv_trend_cancelled;
      TextView tvTrendCancelled = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendCancelled == null) {
        break missingId;
      }

      id = R.id.tv_trend_draw;
      TextView tvTrendDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendDraw == null) {
        break missingId;
      }

      id = R.id.tv_trend_meron;
      TextView tvTrendMeron = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendMeron == null) {
        break missingId;
      }

      id = R.id.tv_trend_wala;
      TextView tvTrendWala = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendWala == null) {
        break missingId;
      }

      id = R.id.tv_video_error_message;
      TextView tvVideoErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_video_pause_message;
      TextView tvVideoPauseMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPauseMessage == null) {
        break missingId;
      }

      id = R.id.tv_video_pause_title;
      TextView tvVideoPauseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPauseTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // From here on the lookups pair each player view with its container layout. These are
      // checked like every other child, so a layout variant without one of the players cannot be
      // bound.
      id = R.id.video_exo_layout;
      RelativeLayout videoExoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoExoLayout == null) {
        break missingId;
      }

      id = R.id.video_exo_player;
      StyledPlayerView videoExoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoExoPlayer == null) {
        break missingId;
      }

      id = R.id.video_jc_layout;
      RelativeLayout videoJcLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoJcLayout == null) {
        break missingId;
      }

      id = R.id.video_jc_player;
      JCVideoPlayerStandard videoJcPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoJcPlayer == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_loading;
      ProgressBar videoLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      id = R.id.video_message_layout;
      RelativeLayout videoMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoMessageLayout == null) {
        break missingId;
      }

      id = R.id.video_web_layout;
      RelativeLayout videoWebLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoWebLayout == null) {
        break missingId;
      }

      id = R.id.video_web_stream;
      VideoEnabledWebView videoWebStream = ViewBindings.findChildViewById(rootView, id);
      if (videoWebStream == null) {
        break missingId;
      }

      id = R.id.video_youtube_layout;
      RelativeLayout videoYoutubeLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoYoutubeLayout == null) {
        break missingId;
      }

      id = R.id.video_youtube_player;
      YouTubePlayerView videoYoutubePlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoYoutubePlayer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast a second time for the rootView
      // parameter, so rootView and mainView refer to the same object.
      return new PageDashboardBinding((RelativeLayout) rootView, background, btnEvent, btnRefresh,
          btnReloadVideo, groupButton, ivResult, ivTrendMeron, ivTrendWala, ivVerticalBanner,
          layoutBetting, layoutController, layoutLoading, layoutNoEvent, layoutReminders,
          layoutResult, layoutTitle, layoutTrendsHasData, layoutTrendsNoData, mainView, pagerMenu,
          placeholderStatus, progressBar, scrollView, tvArenaname, tvBetStatus, tvBettorsMeron,
          tvBettorsWala, tvController, tvFightNumber, tvNoEvent, tvOddMeron, tvOddWala,
          tvOnlineUsers, tvRemindersMessage, tvRemindersWarning, tvTotalBets, tvTotalMeron,
          tvTotalWala, tvTrendCancelled, tvTrendDraw, tvTrendMeron, tvTrendWala, tvVideoErrorMessage,
          tvVideoPauseMessage, tvVideoPauseTitle, tvVideoTitle, videoExoLayout, videoExoPlayer,
          videoJcLayout, videoJcPlayer, videoLayout, videoLoading, videoMessageLayout,
          videoWebLayout, videoWebStream, videoYoutubeLayout, videoYoutubePlayer);
    }
    // Runs only after a break; getResourceName turns the numeric ID into a readable
    // package:type/entry name, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first null, so the message names only the first missing view in lookup
    // order, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
