/*
 * Binds the activity_call layout's view tree to typed fields, so callers can reach each
 * call-screen control without their own findViewById calls. Both inflate methods build the tree
 * from the layout resource and then hand its root to bind. bind looks up every required child by
 * id, wraps certain sub-trees in their own binding objects, and passes all results to the private
 * constructor. Every field is final, so one instance always reflects the single view tree it was
 * built from; a new tree needs a fresh inflate or bind. If any required id is absent, bind throws
 * instead of returning a partly filled object.
 */
package net.dravator.xiaoyu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.dravator.uisdk.annotation.ShareContentView;
import net.dravator.uisdk.danmaku.DanmakuView;
import net.dravator.uisdk.reminder.RemiderDanmuView;
import net.dravator.uisdk.share.picture.CirclePageIndicator;
import net.dravator.uisdk.view.ConfAnswerView;
import net.dravator.uisdk.view.FeccBar;
import net.dravator.uisdk.view.ViewPagerNoSlide;
import net.dravator.uisdk.view.floatmic.FloatMicView;
import net.dravator.uisdk.view.picture.PictureCellView;
import net.dravator.xiaoyu.R;

/**
 * Implements ViewBinding, whose contract is getRoot. Instances come only from the static inflate
 * and bind factories below, because the constructor is private.
 */
public final class ActivityCallBinding implements ViewBinding {
  /**
   * The outermost view of the bound tree, returned by getRoot. bind casts the same view to
   * ConstraintLayout and passes it for both this field and the public root field, so the two
   * always hold one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioOnlyText;

  @NonNull
  public final Button btAnwer;

  @NonNull
  public final Button btSign;

  @NonNull
  public final ImageButton btnMoreHostMeeting;

  @NonNull
  public final ImageButton btnMoreShare;

  @NonNull
  public final ShareContentView callShareScv;

  @NonNull
  public final ImageButton closeVideo;

  @NonNull
  public final ConfAnswerView confAnswerView;

  @NonNull
  public final LinearLayout conversationAnswerLayout;

  @NonNull
  public final LinearLayout conversationRecordingLayout;

  @NonNull
  public final LinearLayout conversationSignLayout;

  @NonNull
  public final ConstraintLayout cslHostMeetingToolbar;

  @NonNull
  public final TextView dropCall;

  /**
   * Holds a nested binding object rather than a view. It is built by DtmfBinding.bind from the
   * child whose id is dtmf and gives typed access to that sub-tree. layoutEchoCancellation,
   * shareScreen, viewCallDetail, viewCallInvite and viewStatisticsInfo follow the same pattern.
   */
  @NonNull
  public final DtmfBinding dtmf;

  @NonNull
  public final TextView exitVoiceMode;

  @NonNull
  public final FeccBar feccBar;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final FloatMicView floatMicView;

  /**
   * A ConstraintLayout Group is a helper object, but bind finds it by id like any other child
   * view.
   */
  @NonNull
  public final Group groupVisibility;

  @NonNull
  public final ImageButton holdMeetingMore;

  @NonNull
  public final RemiderDanmuView inOutReminder;

  @NonNull
  public final TextView isMuteSpeaker;

  @NonNull
  public final ImageView ivNumberCopy;

  @NonNull
  public final LayoutEchoCancellationBinding layoutEchoCancellation;

  @NonNull
  public final LinearLayout layoutLockPeople;

  @NonNull
  public final LinearLayout layoutVoiceMode;

  @NonNull
  public final LinearLayout llChairmanMode;

  @NonNull
  public final LinearLayout llHostMeeting;

  @NonNull
  public final LinearLayout llTipsContainer;

  @NonNull
  public final DanmakuView meetingCtrlDanmaku;

  @NonNull
  public final ImageButton minimizeWindow;

  @NonNull
  public final ImageButton muteMicBtn;

  @NonNull
  public final TextView muteMicBtnLabel;

  @NonNull
  public final ImageView networkState;

  @NonNull
  public final TextView networkStateTimer;

  @NonNull
  public final CirclePageIndicator pagerIndicatorVideo;

  @NonNull
  public final PictureCellView pvcVideo;

  @NonNull
  public final TextView rmoreImgText;

  /**
   * The same reference as the private rootView field, because bind passes the cast root view into
   * both parameters. Changes made through either name affect the same view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LayoutShareScreenBinding shareScreen;

  @NonNull
  public final ImageButton switchCamera;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final TextView tvAnswerDesc;

  @NonNull
  public final TextView tvCallNumber;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHasSign;

  @NonNull
  public final TextView tvHostMeeting;

  @NonNull
  public final TextView tvHostMeetingBack;

  @NonNull
  public final TextView tvPhoneCallTip;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSpeakers;

  @NonNull
  public final TextView videoMuteText;

  @NonNull
  public final ViewPagerNoSlide videoPager;

  @NonNull
  public final ImageView videoRecordingIcon;

  @NonNull
  public final TextView videoRecordingTimer;

  @NonNull
  public final ViewCallDetailBinding viewCallDetail;

  @NonNull
  public final ViewCallInviteBinding viewCallInvite;

  @NonNull
  public final ViewStatisticsInfoBinding viewStatisticsInfo;

  @NonNull
  public final FrameLayout xiaoyuFlTopBar;

  @NonNull
  public final LinearLayout xiaoyuLlAudio;

  @NonNull
  public final LinearLayout xiaoyuLlMore;

  @NonNull
  public final LinearLayout xiaoyuLlVideo;

  @NonNull
  public final LinearLayout xiaoyuMicMuteContainer;

  @NonNull
  public final LinearLayout xiaoyuRlRecord;

  @NonNull
  public final TextView xiaoyuTvMeetingMembers;

  /**
   * Declared as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View xiaoyuViewBg;

  /**
   * Called only from bind, after each argument has been checked non-null there; the constructor
   * itself performs no checks. Many parameters share a type, such as TextView, LinearLayout or
   * ImageButton, so two swapped arguments would still compile but would silently point fields at
   * the wrong views. The argument order in bind must stay in step with this parameter list.
   */
  private ActivityCallBinding(@NonNull ConstraintLayout rootView, @NonNull TextView audioOnlyText,
      @NonNull Button btAnwer, @NonNull Button btSign, @NonNull ImageButton btnMoreHostMeeting,
      @NonNull ImageButton btnMoreShare, @NonNull ShareContentView callShareScv,
      @NonNull ImageButton closeVideo, @NonNull ConfAnswerView confAnswerView,
      @NonNull LinearLayout conversationAnswerLayout,
      @NonNull LinearLayout conversationRecordingLayout,
      @NonNull LinearLayout conversationSignLayout,
      @NonNull ConstraintLayout cslHostMeetingToolbar, @NonNull TextView dropCall,
      @NonNull DtmfBinding dtmf, @NonNull TextView exitVoiceMode, @NonNull FeccBar feccBar,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flFragment,
      @NonNull FloatMicView floatMicView, @NonNull Group groupVisibility,
      @NonNull ImageButton holdMeetingMore, @NonNull RemiderDanmuView inOutReminder,
      @NonNull TextView isMuteSpeaker, @NonNull ImageView ivNumberCopy,
      @NonNull LayoutEchoCancellationBinding layoutEchoCancellation,
      @NonNull LinearLayout layoutLockPeople, @NonNull LinearLayout layoutVoiceMode,
      @NonNull LinearLayout llChairmanMode, @NonNull LinearLayout llHostMeeting,
      @NonNull LinearLayout llTipsContainer, @NonNull DanmakuView meetingCtrlDanmaku,
      @NonNull ImageButton minimizeWindow, @NonNull ImageButton muteMicBtn,
      @NonNull TextView muteMicBtnLabel, @NonNull ImageView networkState,
      @NonNull TextView networkStateTimer, @NonNull CirclePageIndicator pagerIndicatorVideo,
      @NonNull PictureCellView pvcVideo, @NonNull TextView rmoreImgText,
      @NonNull ConstraintLayout root, @NonNull LayoutShareScreenBinding shareScreen,
      @NonNull ImageButton switchCamera, @NonNull LinearLayout switchLayout,
      @NonNull TextView tvAnswerDesc, @NonNull TextView tvCallNumber, @NonNull TextView tvContent,
      @NonNull TextView tvHasSign, @NonNull TextView tvHostMeeting,
      @NonNull TextView tvHostMeetingBack, @NonNull TextView tvPhoneCallTip,
      @NonNull TextView tvShare, @NonNull TextView tvSpeakers, @NonNull TextView videoMuteText,
      @NonNull ViewPagerNoSlide videoPager, @NonNull ImageView videoRecordingIcon,
      @NonNull TextView videoRecordingTimer, @NonNull ViewCallDetailBinding viewCallDetail,
      @NonNull ViewCallInviteBinding viewCallInvite,
      @NonNull ViewStatisticsInfoBinding viewStatisticsInfo, @NonNull FrameLayout xiaoyuFlTopBar,
      @NonNull LinearLayout xiaoyuLlAudio, @NonNull LinearLayout xiaoyuLlMore,
      @NonNull LinearLayout xiaoyuLlVideo, @NonNull LinearLayout xiaoyuMicMuteContainer,
      @NonNull LinearLayout xiaoyuRlRecord, @NonNull TextView xiaoyuTvMeetingMembers,
      @NonNull View xiaoyuViewBg) {
    // Plain reference assignments with no copying. The binding keeps every listed view reachable
    // for as long as the binding itself is reachable.
    this.rootView = rootView;
    this.audioOnlyText = audioOnlyText;
    this.btAnwer = btAnwer;
    this.btSign = btSign;
    this.btnMoreHostMeeting = btnMoreHostMeeting;
    this.btnMoreShare = btnMoreShare;
    this.callShareScv = callShareScv;
    this.closeVideo = closeVideo;
    this.confAnswerView = confAnswerView;
    this.conversationAnswerLayout = conversationAnswerLayout;
    this.conversationRecordingLayout = conversationRecordingLayout;
    this.conversationSignLayout = conversationSignLayout;
    this.cslHostMeetingToolbar = cslHostMeetingToolbar;
    this.dropCall = dropCall;
    this.dtmf = dtmf;
    this.exitVoiceMode = exitVoiceMode;
    this.feccBar = feccBar;
    this.flContainer = flContainer;
    this.flFragment = flFragment;
    this.floatMicView = floatMicView;
    this.groupVisibility = groupVisibility;
    this.holdMeetingMore = holdMeetingMore;
    this.inOutReminder = inOutReminder;
    this.isMuteSpeaker = isMuteSpeaker;
    this.ivNumberCopy = ivNumberCopy;
    this.layoutEchoCancellation = layoutEchoCancellation;
    this.layoutLockPeople = layoutLockPeople;
    this.layoutVoiceMode = layoutVoiceMode;
    this.llChairmanMode = llChairmanMode;
    this.llHostMeeting = llHostMeeting;
    this.llTipsContainer = llTipsContainer;
    this.meetingCtrlDanmaku = meetingCtrlDanmaku;
    this.minimizeWindow = minimizeWindow;
    this.muteMicBtn = muteMicBtn;
    this.muteMicBtnLabel = muteMicBtnLabel;
    this.networkState = networkState;
    this.networkStateTimer = networkStateTimer;
    this.pagerIndicatorVideo = pagerIndicatorVideo;
    this.pvcVideo = pvcVideo;
    this.rmoreImgText = rmoreImgText;
    this.root = root;
    this.shareScreen = shareScreen;
    this.switchCamera = switchCamera;
    this.switchLayout = switchLayout;
    this.tvAnswerDesc = tvAnswerDesc;
    this.tvCallNumber = tvCallNumber;
    this.tvContent = tvContent;
    this.tvHasSign = tvHasSign;
    this.tvHostMeeting = tvHostMeeting;
    this.tvHostMeetingBack = tvHostMeetingBack;
    this.tvPhoneCallTip = tvPhoneCallTip;
    this.tvShare = tvShare;
    this.tvSpeakers = tvSpeakers;
    this.videoMuteText = videoMuteText;
    this.videoPager = videoPager;
    this.videoRecordingIcon = videoRecordingIcon;
    this.videoRecordingTimer = videoRecordingTimer;
    this.viewCallDetail = viewCallDetail;
    this.viewCallInvite = viewCallInvite;
    this.viewStatisticsInfo = viewStatisticsInfo;
    this.xiaoyuFlTopBar = xiaoyuFlTopBar;
    this.xiaoyuLlAudio = xiaoyuLlAudio;
    this.xiaoyuLlMore = xiaoyuLlMore;
    this.xiaoyuLlVideo = xiaoyuLlVideo;
    this.xiaoyuMicMuteContainer = xiaoyuMicMuteContainer;
    this.xiaoyuRlRecord = xiaoyuRlRecord;
    this.xiaoyuTvMeetingMembers = xiaoyuTvMeetingMembers;
    this.xiaoyuViewBg = xiaoyuViewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    // Attaching here, after inflation, keeps the local root pointing at the layout root, which is
    // what bind needs. Letting inflate attach the view would have returned the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id lookups and nested bindings happen in bind. A layout missing a required child
    // therefore fails here, after inflation and after any attachment to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // Every required view is looked up by ID; the first missing one aborts binding.
    int id;
    // Every path through this block either returns the new binding or breaks out. Reaching the
    // code after the block therefore always means some lookup returned null.
    missingId: {
      // Each step sets id before its lookup, so when a null result triggers the break, id still
      // holds that view's id. findChildViewById searches below rootView and returns null when
      // nothing matches.
      id = R.id.audio_only_text;
      TextView audioOnlyText = ViewBindings.findChildViewById(rootView, id);
      if (audioOnlyText == null) {
        break missingId;
      }

      id = R.id.bt_anwer;
      Button btAnwer = ViewBindings.findChildViewById(rootView, id);
      if (btAnwer == null) {
        break missingId;
      }

      id = R.id.bt_sign;
      Button btSign = ViewBindings.findChildViewById(rootView, id);
      if (btSign == null) {
        break missingId;
      }

      id = R.id.btn_more_host_meeting;
      ImageButton btnMoreHostMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreHostMeeting == null) {
        break missingId;
      }

      id = R.id.btn_more_share;
      ImageButton btnMoreShare = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreShare == null) {
        break missingId;
      }

      id = R.id.call_share_scv;
      ShareContentView callShareScv = ViewBindings.findChildViewById(rootView, id);
      if (callShareScv == null) {
        break missingId;
      }

      id = R.id.close_video;
      ImageButton closeVideo = ViewBindings.findChildViewById(rootView, id);
      if (closeVideo == null) {
        break missingId;
      }

      id = R.id.conf_answer_view;
      ConfAnswerView confAnswerView = ViewBindings.findChildViewById(rootView, id);
      if (confAnswerView == null) {
        break missingId;
      }

      id = R.id.conversation_answer_layout;
      LinearLayout conversationAnswerLayout = ViewBindings.findChildViewById(rootView, id);
      if (conversationAnswerLayout == null) {
        break missingId;
      }

      id = R.id.conversation_recording_layout;
      LinearLayout conversationRecordingLayout = ViewBindings.findChildViewById(rootView, id);
      if (conversationRecordingLayout == null) {
        break missingId;
      }

      id = R.id.conversation_sign_layout;
      LinearLayout conversationSignLayout = ViewBindings.findChildViewById(rootView, id);
      if (conversationSignLayout == null) {
        break missingId;
      }

      id = R.id.csl_host_meeting_toolbar;
      ConstraintLayout cslHostMeetingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cslHostMeetingToolbar == null) {
        break missingId;
      }

      id = R.id.drop_call;
      TextView dropCall = ViewBindings.findChildViewById(rootView, id);
      if (dropCall == null) {
        break missingId;
      }

      // Looked up as a plain View because it is only wrapped by DtmfBinding. The null check must
      // come before the wrap so that a missing container is reported under its own id.
      id = R.id.dtmf;
      View dtmf = ViewBindings.findChildViewById(rootView, id);
      if (dtmf == null) {
        break missingId;
      }
      // The sub-tree root is handed to DtmfBinding.bind, and any children that binding requires
      // are checked there, not in this method.
      DtmfBinding bindingDtmf = DtmfBinding.bind(dtmf);

      id = R.id.exit_voice_mode;
      TextView exitVoiceMode = ViewBindings.findChildViewById(rootView, id);
      if (exitVoiceMode == null) {
        break missingId;
      }

      id = R.id.fecc_bar;
      FeccBar feccBar = ViewBindings.findChildViewById(rootView, id);
      if (feccBar == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.float_mic_view;
      FloatMicView floatMicView = ViewBindings.findChildViewById(rootView, id);
      if (floatMicView == null) {
        break missingId;
      }

      // Found through the same child search as ordinary views. A Group here is still required, so
      // its absence aborts binding like any other missing view.
      id = R.id.group_visibility;
      Group groupVisibility = ViewBindings.findChildViewById(rootView, id);
      if (groupVisibility == null) {
        break missingId;
      }

      id = R.id.hold_meeting_more;
      ImageButton holdMeetingMore = ViewBindings.findChildViewById(rootView, id);
      if (holdMeetingMore == null) {
        break missingId;
      }

      id = R.id.inOutReminder;
      RemiderDanmuView inOutReminder = ViewBindings.findChildViewById(rootView, id);
      if (inOutReminder == null) {
        break missingId;
      }

      id = R.id.isMuteSpeaker;
      TextView isMuteSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (isMuteSpeaker == null) {
        break missingId;
      }

      id = R.id.iv_number_copy;
      ImageView ivNumberCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivNumberCopy == null) {
        break missingId;
      }

      // Same two-step pattern as dtmf: first find the container view, then bind it separately.
      id = R.id.layout_echo_cancellation;
      View layoutEchoCancellation = ViewBindings.findChildViewById(rootView, id);
      if (layoutEchoCancellation == null) {
        break missingId;
      }
      // Wraps the echo-cancellation sub-tree in its own binding, which the constructor stores in
      // layoutEchoCancellation.
      LayoutEchoCancellationBinding bindingLayoutEchoCancellation = LayoutEchoCancellationBinding.bind(layoutEchoCancellation);

      id = R.id.layout_lock_people;
      LinearLayout layoutLockPeople = ViewBindings.findChildViewById(rootView, id);
      if (layoutLockPeople == null) {
        break missingId;
      }

      id = R.id.layout_voice_mode;
      LinearLayout layoutVoiceMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoiceMode == null) {
        break missingId;
      }

      id = R.id.ll_chairman_mode;
      LinearLayout llChairmanMode = ViewBindings.findChildViewById(rootView, id);
      if (llChairmanMode == null) {
        break missingId;
      }

      id = R.id.ll_host_meeting;
      LinearLayout llHostMeeting = ViewBindings.findChildViewById(rootView, id);
      if (llHostMeeting == null) {
        break missingId;
      }

      id = R.id.ll_tips_container;
      LinearLayout llTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTipsContainer == null) {
        break missingId;
      }

      id = R.id.meeting_ctrl_danmaku;
      DanmakuView meetingCtrlDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (meetingCtrlDanmaku == null) {
        break missingId;
      }

      id = R.id.minimize_window;
      ImageButton minimizeWindow = ViewBindings.findChildViewById(rootView, id);
      if (minimizeWindow == null) {
        break missingId;
      }

      id = R.id.mute_mic_btn;
      ImageButton muteMicBtn = ViewBindings.findChildViewById(rootView, id);
      if (muteMicBtn == null) {
        break missingId;
      }

      id = R.id.mute_mic_btn_label;
      TextView muteMicBtnLabel = ViewBindings.findChildViewById(rootView, id);
      if (muteMicBtnLabel == null) {
        break missingId;
      }

      id = R.id.network_state;
      ImageView networkState = ViewBindings.findChildViewById(rootView, id);
      if (networkState == null) {
        break missingId;
      }

      id = R.id.network_state_timer;
      TextView networkStateTimer = ViewBindings.findChildViewById(rootView, id);
      if (networkStateTimer == null) {
        break missingId;
      }

      id = R.id.pager_indicator_video;
      CirclePageIndicator pagerIndicatorVideo = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicatorVideo == null) {
        break missingId;
      }

      id = R.id.pvc_video;
      PictureCellView pvcVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvcVideo == null) {
        break missingId;
      }

      id = R.id.rmore_img_text;
      TextView rmoreImgText = ViewBindings.findChildViewById(rootView, id);
      if (rmoreImgText == null) {
        break missingId;
      }

      // The cast happens only after every earlier lookup has succeeded. A root that is not a
      // ConstraintLayout therefore surfaces as ClassCastException here, unless an earlier missing
      // id has already caused the NullPointerException path.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Another container that bind wraps rather than storing directly; it is null-checked before
      // being passed to LayoutShareScreenBinding.bind.
      id = R.id.share_screen;
      View shareScreen = ViewBindings.findChildViewById(rootView, id);
      if (shareScreen == null) {
        break missingId;
      }
      // The resulting binding is what the public shareScreen field exposes; the raw container view
      // itself is not kept in any field.
      LayoutShareScreenBinding bindingShareScreen = LayoutShareScreenBinding.bind(shareScreen);

      id = R.id.switch_camera;
      ImageButton switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.tv_answer_desc;
      TextView tvAnswerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerDesc == null) {
        break missingId;
      }

      id = R.id.tv_call_number;
      TextView tvCallNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCallNumber == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_has_sign;
      TextView tvHasSign = ViewBindings.findChildViewById(rootView, id);
      if (tvHasSign == null) {
        break missingId;
      }

      id = R.id.tv_host_meeting;
      TextView tvHostMeeting = ViewBindings.findChildViewById(rootView, id);
      if (tvHostMeeting == null) {
        break missingId;
      }

      id = R.id.tv_host_meeting_back;
      TextView tvHostMeetingBack = ViewBindings.findChildViewById(rootView, id);
      if (tvHostMeetingBack == null) {
        break missingId;
      }

      id = R.id.tv_phone_call_tip;
      TextView tvPhoneCallTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCallTip == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_speakers;
      TextView tvSpeakers = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakers == null) {
        break missingId;
      }

      id = R.id.video_mute_text;
      TextView videoMuteText = ViewBindings.findChildViewById(rootView, id);
      if (videoMuteText == null) {
        break missingId;
      }

      id = R.id.video_pager;
      ViewPagerNoSlide videoPager = ViewBindings.findChildViewById(rootView, id);
      if (videoPager == null) {
        break missingId;
      }

      id = R.id.video_recording_icon;
      ImageView videoRecordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordingIcon == null) {
        break missingId;
      }

      id = R.id.video_recording_timer;
      TextView videoRecordingTimer = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordingTimer == null) {
        break missingId;
      }

      // This lookup and the two after it each find a container and wrap it in its own binding.
      // Each check precedes its wrap, so a missing container reports its own id rather than
      // failing inside the nested bind.
      id = R.id.view_call_detail;
      View viewCallDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewCallDetail == null) {
        break missingId;
      }
      // Nested binding stored as viewCallDetail; any checks on its children happen inside
      // ViewCallDetailBinding.bind.
      ViewCallDetailBinding bindingViewCallDetail = ViewCallDetailBinding.bind(viewCallDetail);

      id = R.id.view_call_invite;
      View viewCallInvite = ViewBindings.findChildViewById(rootView, id);
      if (viewCallInvite == null) {
        break missingId;
      }
      // Nested binding stored as viewCallInvite, following the same container-then-wrap order as
      // the others.
      ViewCallInviteBinding bindingViewCallInvite = ViewCallInviteBinding.bind(viewCallInvite);

      id = R.id.view_statistics_info;
      View viewStatisticsInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewStatisticsInfo == null) {
        break missingId;
      }
      // Nested binding stored as viewStatisticsInfo, the last of the wrapped sub-trees.
      ViewStatisticsInfoBinding bindingViewStatisticsInfo = ViewStatisticsInfoBinding.bind(viewStatisticsInfo);

      id = R.id.xiaoyu_fl_top_bar;
      FrameLayout xiaoyuFlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (xiaoyuFlTopBar == null) {
        break missingId;
      }

      id = R.id.xiaoyu_ll_audio;
      LinearLayout xiaoyuLlAudio = ViewBindings.findChildViewById(rootView, id);
      if (xiaoyuLlAudio == null) {
        break missingId;
      }

      id = R.id.xiaoyu_ll_more;
      LinearLayout xiaoyuLlMore = ViewBindings.findChildViewById(rootView, id);
      if (xiaoyuLlMore == null) {
        break missingId;
      }

      id = R.id.xiaoyu_ll_video;
      LinearLayout xiaoyuLlVideo = ViewBindings.findChildViewById(rootView, id);
      if (xiaoyuLlVideo == null) {
        break missingId;
      }

      id = R.id.xiaoyu_mic_mute_container;
      LinearLayout xiaoyuMicMuteContainer = ViewBindings.findChildViewById(rootView, id);
      if (xiaoyuMicMuteContainer == null) {
        break missingId;
      }

      id = R.id.xiaoyu_rl_record;
      LinearLayout xiaoyuRlRecord = ViewBindings.findChildViewById(rootView, id);
      if (xiaoyuRlRecord == null) {
        break missingId;
      }

      id = R.id.xiaoyu_tv_meeting_members;
      TextView xiaoyuTvMeetingMembers = ViewBindings.findChildViewById(rootView, id);
      if (xiaoyuTvMeetingMembers == null) {
        break missingId;
      }

      // The final required lookup, kept as a plain View. Once it passes, every required view and
      // nested binding exists, and the constructor can be called.
      id = R.id.xiaoyu_view_bg;
      View xiaoyuViewBg = ViewBindings.findChildViewById(rootView, id);
      if (xiaoyuViewBg == null) {
        break missingId;
      }

      // rootView is cast again for the first parameter, and root, already cast, fills the later
      // one, so both fields receive the same object. Arguments follow the constructor's parameter
      // order exactly, with the nested bindings passed instead of their raw container views.
      return new ActivityCallBinding((ConstraintLayout) rootView, audioOnlyText, btAnwer, btSign,
          btnMoreHostMeeting, btnMoreShare, callShareScv, closeVideo, confAnswerView,
          conversationAnswerLayout, conversationRecordingLayout, conversationSignLayout,
          cslHostMeetingToolbar, dropCall, bindingDtmf, exitVoiceMode, feccBar, flContainer,
          flFragment, floatMicView, groupVisibility, holdMeetingMore, inOutReminder, isMuteSpeaker,
          ivNumberCopy, bindingLayoutEchoCancellation, layoutLockPeople, layoutVoiceMode,
          llChairmanMode, llHostMeeting, llTipsContainer, meetingCtrlDanmaku, minimizeWindow,
          muteMicBtn, muteMicBtnLabel, networkState, networkStateTimer, pagerIndicatorVideo,
          pvcVideo, rmoreImgText, root, bindingShareScreen, switchCamera, switchLayout,
          tvAnswerDesc, tvCallNumber, tvContent, tvHasSign, tvHostMeeting, tvHostMeetingBack,
          tvPhoneCallTip, tvShare, tvSpeakers, videoMuteText, videoPager, videoRecordingIcon,
          videoRecordingTimer, bindingViewCallDetail, bindingViewCallInvite, bindingViewStatisticsInfo,
          xiaoyuFlTopBar, xiaoyuLlAudio, xiaoyuLlMore, xiaoyuLlVideo, xiaoyuMicMuteContainer,
          xiaoyuRlRecord, xiaoyuTvMeetingMembers, xiaoyuViewBg);
    }
    // Reached only through a break. getResourceName turns the numeric id into the form
    // package:id/entry. For example, if audio_only_text and bt_anwer are found but bt_sign is not,
    // id still holds R.id.bt_sign, and the message ends with ":id/bt_sign".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, because the break skips all later
    // checks. Adding that view back to the layout can then reveal the next missing one on the
    // following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
