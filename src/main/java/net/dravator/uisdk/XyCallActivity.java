/*
 * Runs one video call from ringing or dialling to hang-up. It reads the launch intent, shows the
 * incoming or outgoing panel, and once showCallConnected runs it starts the timer, applies the
 * requested mic and camera state and hands each video list from NemoSDK to the pages of a view
 * pager. SDK callbacks arrive through the CallView, CallEventListener and whiteboard listener
 * methods, are moved to the main thread where needed, and become updates on several view models
 * whose observers drive the SDK and the widgets. Mic and camera changes flow from user action to
 * permission request to view model to observer to SDK. A CallHandler that holds the activity
 * weakly carries delayed orientation, toast and landscape messages, and the presenter's ready flag
 * decides whether host mute orders apply at once or wait for the connection.
 */
package net.dravator.uisdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.log.L;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ainemo.module.call.data.FECCCommand;
import com.ainemo.module.call.data.NewStatisticsInfo;
import com.ainemo.module.call.data.RemoteUri;
import com.ainemo.sdk.model.AIParam;
import com.ainemo.sdk.model.ConfMgmtState;
import com.ainemo.sdk.model.ConfRecordState;
import com.ainemo.sdk.model.InOutMeetingInfo;
import com.ainemo.sdk.model.PublishStartResponse;
import com.ainemo.sdk.model.PublishStopResponse;
import com.ainemo.sdk.model.VoteStartResponse;
import com.ainemo.sdk.model.VoteStopResponse;
import com.ainemo.sdk.module.rest.model.SignResultResponse;
import com.ainemo.sdk.otf.NemoSDK;
import com.ainemo.sdk.otf.NemoSDKErrorCode;
import com.ainemo.sdk.otf.NemoSDKListener;
import com.ainemo.sdk.otf.RecordCallback;
import com.ainemo.sdk.otf.RecordingState;
import com.ainemo.sdk.otf.Roster;
import com.ainemo.sdk.otf.RosterWrapper;
import com.ainemo.sdk.otf.Speaker;
import com.ainemo.sdk.otf.VideoInfo;
import com.ainemo.sdk.otf.VideoStreamInfo;
import com.ainemo.sdk.otf.WhiteboardChangeListener;
import com.ainemo.shared.UserActionListener;
import com.ainemo.util.JsonUtil;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.BaseApplication;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.base.BaseWebViewFragment;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.response.xiaoyu.XiaoYuConferenceBean;

import call.CallPresenter;
import call.CallView;
import call.CellFragment;
import call.Presenter;
import call.WaitingFragment;

import raisehand.ContentFragment;
import raisehand.FragmentUtils;
import raisehand.RaiseHandViewModel;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import viewmodel.AnswerViewModel;
import viewmodel.CallViewModel;
import viewmodel.MeetingStateViewModel;
import viewmodel.VoteViewModel;

import layout.VideoLayoutHelper;

import answer.AnswerDialog;

import share.ShareActionListener;

import caption.CaptionMessage;

import dialog.ClearAnnotationDialog;
import dialog.ExitWhiteboardDialog;
import dialog.MuteTipDialog;
import dialog.RecordLeaveDialog;

import io.reactivex.Observable;

import faceai.FaceSettingDialog;
import faceai.FaceViewModel;

import event.CallEventListener;

import net.dravator.politics.vm.RtcViewModel;
import net.dravator.uisdk.annotation.MarkToolbar;
import net.dravator.uisdk.annotation.PaletteView;
import net.dravator.uisdk.annotation.ShareContentView;
import net.dravator.uisdk.bean.ErrorCode;
import net.dravator.uisdk.danmaku.DanmakuView;
import net.dravator.uisdk.face.FaceView;
import net.dravator.uisdk.menu.CallMoreDialog;
import net.dravator.uisdk.menu.CallShareDialog;
import net.dravator.uisdk.reminder.RemiderDanmuView;
import net.dravator.uisdk.share.ShareState;
import net.dravator.uisdk.share.imageselector.ImageParams;
import net.dravator.uisdk.share.imageselector.MultipleImageChooserForShareImgActivity;
import net.dravator.uisdk.share.picture.CirclePageIndicator;
import net.dravator.uisdk.share.screen.RecordService;
import net.dravator.uisdk.share.screen.ScreenShareHelper;
import net.dravator.uisdk.utils.LayoutMode;
import net.dravator.uisdk.view.ConfAnswerView;
import net.dravator.uisdk.view.FeccBar;
import net.dravator.uisdk.view.VideoCell;
import net.dravator.uisdk.view.ViewPagerNoSlide;
import net.dravator.uisdk.view.floatmic.FloatMicView;
import net.dravator.uisdk.view.picture.PictureCellView;
import net.dravator.uisdk.vote.VoteEntity;
import net.dravator.xiaoyu.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import danmu.DanmuItem;

import ti.ShareManager;

import capture.ScreenCaptureManager;

import util.ViewClickAction;
import util.DensityUtil;
import util.DateFormatter;
import util.PermissionHelper;
import util.PermissionUtils;
import util.StringUtils;
import util.ThreadPool;
import util.TimeFormatter;

import callui.DtmfController;
import callui.PublishFragment;
import callui.StatisticsController;
import callui.VideoPagerAdapter;

import io.reactivex.schedulers.Schedulers;

/**
 * Registered under this router path, so other modules open the screen through ARouter; the extras
 * it reads are isIncomingCall, callIndex, callerName, callerNumber, number, muteVideo, muteMic and
 * meetingInfo.
 */
@Route(path = "/xiaoyu/XyCallActivity")
public class XyCallActivity extends BaseActivity implements View.OnClickListener, CallView,
        VideoPage.VideoPageListener, CallEventListener, CallStateNotifier.CallStateListener {

    private static final String TAG = "XyCallActivity";
    /**
     * Key strings that the face settings dialog callback passes back; onFaceSettingChanged
     * compares against them to pick which SDK face feature to toggle.
     */
    public static final String LOCAL_NAMEPLATE = "localNameplate";
    public static final String REMOTE_FACE_DETECT = "remoteFace";

    public TextView muteMicLabel;
    /**
     * Registered with observeForever rather than against the lifecycle, so onDestroy must remove
     * it; it turns the view model's mic state into SDK calls and toolbar icons.
     */
    public Observer<Boolean> micMuteObserver;
    public ImageButton closeVideoButton;
    /**
     * Also registered with observeForever and removed in onDestroy; it applies the view model's
     * video mute state to the SDK, camera and pages.
     */
    public Observer<Boolean> videoMuteObserver;
    public TextView videoMuteText;
    /**
     * Created fresh on each wait-state event and hidden again by showCallConnected while the
     * meeting state view model still reports waiting.
     */
    public WaitingFragment waitingFragment;
    public LinearLayout recordingLayout;
    public ClearAnnotationDialog clearAnnotationDialog;
    public TextView meetingStateText;
    /**
     * Kept so onDestroy can unbind and stop the same background call service that initViewModel
     * started.
     */
    public Intent serviceIntent;
    public LinearLayout lockPeopleLayout;
    public FaceSettingDialog faceSettingDialog;
    public LinearLayout switchLayout;
    public OrientationEventListener orientationListener;
    public ImageButton switchCameraButton;
    public ImageButton minimizeButton;
    public ScreenShareHelper screenShareHelper;
    public LinearLayout voiceModeLayout;
    public TextView exitVoiceModeText;
    /**
     * Number shown in the header, copied into the share text and passed to startRecord; it comes
     * from callerNumber for incoming calls and from the number extra otherwise.
     */
    public String callNumber;
    public View shareScreenView;
    /**
     * Set only when a meetingInfo extra is present; while it is empty, hangUpCall and leaveMeeting
     * skip the quitMeeting request.
     */
    public String meetingId;
    public View inviteView;
    /**
     * Read in onCreate before initView, because the more-menu dialog is built with a flag that is
     * true only when this is non-empty.
     */
    public String shareUrl;
    public TextView inviteNumberText;
    public XiaoYuConferenceBean meetingInfo;
    public View callDetailView;
    public TextView callNameText;
    public ShareContentView shareContentView;
    public TextView callTipsText;
    public StatisticsController statisticsController;
    public ImageButton callAcceptButton;
    public ViewPagerNoSlide videoPager;
    public ImageView recordingIcon;
    public VideoPagerAdapter videoPagerAdapter;
    public FeccBar feccBar;
    public CirclePageIndicator pageIndicator;
    public View dtmfView;
    /**
     * Holds a host mute or unmute order that arrived before the presenter was ready;
     * showCallConnected subscribes to it and ORs its value with the muteMic extra.
     */
    public Observable<Boolean> pendingMuteObservable;
    public DtmfController dtmfController;
    public RosterWrapper rosterWrapper;
    public ConstraintLayout rootLayout;
    public TextView speakersText;
    public FrameLayout fragmentContainer;
    /**
     * Set by createLocalVideoInfo and read by onSpeakerChanged to name the local user when the SDK
     * reports them as speaking.
     */
    public VideoInfo localVideoInfo;
    public ConstraintLayout hostMeetingToolbar;
    public View echoCancellationView;
    public TextView hostMeetingBackText;
    public DanmakuView danmakuView;
    public RemiderDanmuView inOutReminder;
    public CallShareDialog shareDialog;
    public CallMoreDialog moreDialog;
    public CallViewModel toolbarViewModel;
    public MeetingStateViewModel meetingStateViewModel;
    public FaceViewModel faceViewModel;
    public RaiseHandViewModel raiseHandViewModel;
    public LinearLayout hostMeetingLayout;
    public AnswerViewModel answerViewModel;
    public VoteViewModel voteViewModel;
    public RtcViewModel rtcViewModel;
    public TextView phoneCallTipText;
    public ContentFragment contentFragment;
    public PublishFragment publishFragment;
    public CellFragment cellFragment;
    public FloatMicView floatMicView;
    public String inviteNumber;
    public LinearLayout signLayout;
    public Button signButton;
    public Presenter presenter;
    /**
     * Layout info of the cell now in full screen, or null; far-end camera controls, the PiP layout
     * and face display all key off it.
     */
    public VideoInfo fullScreenInfo;
    public TextView hasSignText;
    public View visibilityGroup;
    /**
     * Latest list from showVideoDataSourceChange; null until the first one arrives, which is why
     * readers check it before use.
     */
    public List<VideoInfo> videoInfos;
    public ImageView numberCopyIcon;
    public ImageView networkStateIcon;
    public List<VideoInfo> lastVideoInfos;
    public LinearLayout answerLayout;
    public TextView networkStateTimer;
    /**
     * Flag from the last data-source change, replayed with the cached list whenever a page is
     * selected.
     */
    public boolean videoSourceFlag;
    public TextView answerDescText;
    public TextView callNumberText;
    /**
     * Created in onCreate; startCallTimer does nothing while it is null, and onDestroy disposes
     * it, which also stops the call timer.
     */
    public CompositeDisposable disposable;
    public Button answerButton;
    public TextView dropCallText;
    public EchoDetector echoDetector;
    /**
     * Filled from an asset on a background thread, so it stays null until that read finishes;
     * until then showCallDisconnected shows no localized reason.
     */
    public ErrorCode errorCode;
    public ImageButton moreButton;
    public VideoLayoutHelper layoutHelper;
    public TextView enableVoiceText;
    public ImageButton shareButton;
    public CallStateNotifier stateNotifier;
    public PictureCellView pictureCell;
    public ImageButton hostMeetingButton;
    /**
     * Created first in initViewModel because observers, OrientationListener and the runnables
     * above all post to it; onDestroy removes every pending message and callback.
     */
    public CallHandler handler;
    public ConfAnswerView answerView;
    public ImageButton muteMicButton;
    public BaseWebViewFragment webFragment;
    /**
     * Set when onCreate finishes early; onStart, onResume, onStop, onDestroy and onBackPressed
     * check it and skip work that needs views and view models that were never created.
     */
    public boolean shouldFinish;
    /**
     * Raise-hand state used while the host has disabled self-unmute: HAND_UP, HAND_DOWN,
     * END_SPEACH or null; the mute button click cycles it and host management messages reset it.
     */
    public String handState = null;
    /**
     * Initialised in initViewModel from defaultCameraId() == 1 and flipped on every switch-camera
     * click; the click passes camera 0 when it is true and 1 when it is false.
     */
    public boolean useFrontCamera = false;
    /**
     * Call index handed to answerCall; -1 until an incoming-call launch or an in-call invite
     * supplies one.
     */
    public int inviteCallIndex = -1;
    /**
     * Speaker for page 0 and gallery for any other page, as set by PageChangeListener; the more
     * button reads it.
     */
    public LayoutMode layoutMode = LayoutMode.MODE_SPEAKER;
    /**
     * True only after a ringing phone state; onPhoneCallStart ignores an off-hook state that did
     * not follow one, and onPhoneCallStop clears it.
     */
    public boolean inPhoneCall = false;
    /**
     * Each of these flags records that the phone-call handler muted that channel, so
     * onPhoneCallStop restores only what it changed; setMicMuteState and setVideoMuted clear their
     * flag, so any later explicit change is not undone.
     */
    public final AtomicBoolean micMutedByPhoneCall = new AtomicBoolean(false);
    public final AtomicBoolean speakerMutedByPhoneCall = new AtomicBoolean(false);
    public final AtomicBoolean videoMutedByPhoneCall = new AtomicBoolean(false);
    /**
     * Both callbacks are empty; the binding only holds the background call service with
     * BIND_IMPORTANT until onDestroy unbinds it.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Gates OrientationListener; true from initViewModel, onStart and showCallConnected, false in
     * onStop and while the waiting fragment is shown.
     */
    public boolean isActivityVisible = false;
    /**
     * Images picked for image sharing; replaced in onNewIntent and handed again to
     * shareContentView when the SDK reports the image dual stream as receiving.
     */
    public ArrayList<ImageParams> shareImages = new ArrayList<>();
    /**
     * Kind of content this side is sharing, changed only through updateShareState; whiteboard
     * callbacks route messages by it, and the share button decides between start and stop from it.
     */
    public ShareState shareState = ShareState.NONE;

    /**
     * Posted five seconds after the toolbar is shown; updateToolbarVisibility removes it first, so
     * each show restarts the countdown.
     */
    public final Runnable hideToolbarRunnable = this::hideToolbar;

    /**
     * Most toolbar and panel buttons use this ViewClickAction wrapper, which forwards to onClick
     * through onClickDelegate; enable_voice and the share content view register the activity
     * directly instead.
     */
    public final ViewClickAction singleClickListener = new ViewClickAction() {
        @Override
        public void onViewClick(View view) {
            onClickDelegate(view);
        }
    };

    /**
     * Resets the speaker line five seconds after the last non-empty speaker update; a newer update
     * removes and re-posts it.
     */
    public final Runnable resetSpeakersRunnable = this::resetSpeakers;

    /**
     * Registered with NemoSDK in initViewModel and cleared in showCallDisconnected. Callbacks that
     * touch views re-emit on the main thread through Observable.just(0).observeOn, with an empty
     * error handler.
     */
    public final WhiteboardChangeListener whiteboardListener = new WhiteboardChangeListener() {
        @Override
        @SuppressLint("CheckResult")
        public void onAnnotationSending() {
            L.i(TAG, "onAnnotationSending");
            // The pager is told about annotation sending only when this side is sharing nothing.
            Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        if (shareState == ShareState.NONE) {
                            videoPagerAdapter.sendAnnotationSending();
                        }
                    }, error -> {
                    });
        }

        @Override
        @SuppressLint("CheckResult")
        public void onWhiteboardMessage(String message) {
            L.i(TAG, "onWhiteboardMessage: " + message);
            // During image sharing a single message goes straight to the share view; during screen
            // sharing it is dropped; in any other state it reaches the pager on the main thread.
            if (shareState == ShareState.IMAGE) {
                shareContentView.onMessage(message);
            } else if (shareState != ShareState.SCREEN) {
                Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> videoPagerAdapter.sendWhiteboardMessage(message, shareState),
                                error -> {
                                });
            }
        }

        @Override
        @SuppressLint("CheckResult")
        public void onWhiteboardMessages(ArrayList<String> messages) {
            L.i(TAG, "onWhiteboardMessages: " + messages);
            if (shareState == ShareState.IMAGE) {
                // During image sharing a batch is drawn on the share view with a 1500 ms argument;
                // during screen sharing it goes to the screen share helper when one exists;
                // otherwise the pager gets it on the main thread.
                shareContentView.receiveAnnotationLines(messages, 1500L);
            } else if (shareState == ShareState.SCREEN) {
                if (screenShareHelper != null) {
                    screenShareHelper.sendMessages(messages);
                }
            } else {
                Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> videoPagerAdapter.sendWhiteboardMessages(messages, shareState),
                                error -> {
                                });
            }
        }

        @Override
        @SuppressLint("CheckResult")
        public void onWhiteboardStart() {
            Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        L.i(TAG, "onWhiteboardStart");
                        // Swiping is turned off and the pager jumps to page 0 without animation
                        // before the whiteboard page starts, so the whiteboard always opens on the
                        // first page and stays there.
                        toolbarViewModel.setWhiteboardMode(true);
                        videoPager.setScanScroll(false);
                        videoPager.setCurrentItem(0, false);
                        videoPagerAdapter.startWhiteboardPage();
                        updateShareState(true, ShareState.WHITEBOARD);
                        // When the app is in the background and no screen share is running,
                        // overlay permission is requested.
                        if (!PermissionUtils.isInForeground(XyCallActivity.this)
                                && (screenShareHelper == null || !screenShareHelper.isActive())) {
                            PermissionUtils.requestOverlayPermission(XyCallActivity.this);
                        }
                        // After 500 ms message 60005 reaches CallHandler, which calls
                        // switchToLandscape; that method does nothing in PiP or when the screen is
                        // already landscape.
                        handler.sendEmptyMessageDelayed(60005, 500L);
                    }, error -> {
                    });
        }

        @Override
        @SuppressLint("CheckResult")
        public void onWhiteboardStop() {
            L.i(TAG, "onWhiteboardStop");
            Observable.just(0).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> {
                        // Reverses onWhiteboardStart: swiping returns, the whiteboard page stops
                        // and the share state goes back to NONE, so the share button shows start
                        // again.
                        toolbarViewModel.setWhiteboardMode(false);
                        videoPager.setScanScroll(true);
                        videoPagerAdapter.stopWhiteboardPage();
                        updateShareState(false, ShareState.WHITEBOARD);
                    }, error -> {
                    });
        }
    };

    /**
     * Re-runs showStatistics, which posts this runnable again every two seconds until
     * cancelStatisticsRefresh removes it or the SDK returns no statistics.
     */
    public final Runnable statisticsRefreshRunnable = this::showStatistics;

    /**
     * Must run after initView, since every field it touches is looked up there; calling it earlier
     * would throw on a null view.
     */
    private void bindClickListeners() {
        numberCopyIcon.setOnClickListener(singleClickListener);
        dropCallText.setOnClickListener(singleClickListener);
        callAcceptButton.setOnClickListener(singleClickListener);
        shareButton.setOnClickListener(singleClickListener);
        hostMeetingButton.setOnClickListener(singleClickListener);
        muteMicButton.setOnClickListener(singleClickListener);
        closeVideoButton.setOnClickListener(singleClickListener);
        moreButton.setOnClickListener(singleClickListener);
        lockPeopleLayout.setOnClickListener(singleClickListener);
        switchCameraButton.setOnClickListener(singleClickListener);
        minimizeButton.setOnClickListener(singleClickListener);
        feccBar.setupListeners();
        exitVoiceModeText.setOnClickListener(singleClickListener);
        hostMeetingBackText.setOnClickListener(singleClickListener);
        signButton.setOnClickListener(singleClickListener);
        answerButton.setOnClickListener(singleClickListener);
        enableVoiceText.setOnClickListener(this);
        // The network icon bypasses onClick and opens the statistics panel directly.
        networkStateIcon.setOnClickListener(view -> onNetworkStateClick(view));
    }

    /**
     * Confirm action of the exit-whiteboard dialog built in onShareStateChanged; it asks the SDK
     * to stop the whiteboard.
     */
    public static void stopWhiteboard(View view) {
        NemoSDK.getInstance().stopWhiteboard();
    }

    public static void onCancelExitWhiteboard(View view) {
    }

    public static void onVoteEntityChanged(VoteEntity entity) {
    }

    /**
     * Callback of the camera permission request made when the raise-hand panel opens with video
     * muted; it logs the answer and asks the SDK for the camera in either case.
     */
    public static void onCameraPermissionResult(boolean granted) {
        L.i(TAG, "request camera permission result:" + granted);
        NemoSDK.getInstance().requestCamera();
    }

    /**
     * Looks up every view and builds the pager, dialogs and controllers; bindClickListeners and
     * initViewModel use these fields, so this runs before both. The more dialog reads shareUrl
     * here, so onCreate sets shareUrl first.
     */
    private void initView() {
        rootLayout = findViewById(R.id.root);
        speakersText = findViewById(R.id.tv_speakers);
        visibilityGroup = findViewById(R.id.group_visibility);
        networkStateIcon = findViewById(R.id.network_state);
        networkStateTimer = findViewById(R.id.network_state_timer);
        callNumberText = findViewById(R.id.tv_call_number);
        numberCopyIcon = findViewById(R.id.iv_number_copy);
        dropCallText = findViewById(R.id.drop_call);
        moreButton = findViewById(R.id.hold_meeting_more);
        shareButton = findViewById(R.id.btn_more_share);
        hostMeetingButton = findViewById(R.id.btn_more_host_meeting);
        muteMicButton = findViewById(R.id.mute_mic_btn);
        muteMicLabel = findViewById(R.id.mute_mic_btn_label);
        closeVideoButton = findViewById(R.id.close_video);
        videoMuteText = findViewById(R.id.video_mute_text);
        recordingIcon = findViewById(R.id.video_recording_icon);
        recordingLayout = findViewById(R.id.conversation_recording_layout);
        meetingStateText = findViewById(R.id.video_recording_timer);
        lockPeopleLayout = findViewById(R.id.layout_lock_people);
        switchLayout = findViewById(R.id.switch_layout);
        switchCameraButton = findViewById(R.id.switch_camera);
        minimizeButton = findViewById(R.id.minimize_window);
        voiceModeLayout = findViewById(R.id.layout_voice_mode);
        exitVoiceModeText = findViewById(R.id.exit_voice_mode);
        shareScreenView = findViewById(R.id.share_screen);
        pictureCell = findViewById(R.id.pvc_video);

        inviteView = findViewById(R.id.view_call_invite);
        // The invite and call-panel buttons are wired here through singleClickListener because
        // they live inside those panels and are not kept as fields.
        inviteView.findViewById(R.id.bt_invite_accept).setOnClickListener(singleClickListener);
        inviteView.findViewById(R.id.bt_invite_drop).setOnClickListener(singleClickListener);
        inviteNumberText = inviteView.findViewById(R.id.tv_invite_number);

        callDetailView = findViewById(R.id.view_call_detail);
        callDetailView.findViewById(R.id.bt_call_drop).setOnClickListener(singleClickListener);
        callAcceptButton = callDetailView.findViewById(R.id.bt_call_accept);
        callNameText = callDetailView.findViewById(R.id.tv_call_name);
        callTipsText = callDetailView.findViewById(R.id.tv_call_tips);

        feccBar = findViewById(R.id.fecc_bar);
        feccBar.setFeccListener(new FeccListener());
        answerView = findViewById(R.id.conf_answer_view);
        answerView.setMeetingActivity(this);
        dtmfView = findViewById(R.id.dtmf);
        hostMeetingLayout = findViewById(R.id.ll_host_meeting);
        hostMeetingToolbar = findViewById(R.id.csl_host_meeting_toolbar);
        hostMeetingBackText = findViewById(R.id.tv_host_meeting_back);
        fragmentContainer = findViewById(R.id.fl_fragment);
        View statisticsView = findViewById(R.id.view_statistics_info);
        // The controller gets cancelStatisticsRefresh as a callback, giving it a way to stop the
        // two-second refresh loop that showStatistics starts.
        statisticsController = new StatisticsController(statisticsView, this::cancelStatisticsRefresh);
        pageIndicator = findViewById(R.id.pager_indicator_video);
        videoPager = findViewById(R.id.video_pager);
        videoPagerAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        videoPagerAdapter.setListener(this);
        videoPager.setAdapter(videoPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so pages keep their views
        // when swiped away.
        videoPager.setOffscreenPageLimit(3);
        pageIndicator.setViewPager(videoPager);
        // The page listener is set on the indicator, which is bound to the pager just above, so
        // selection events reach PageChangeListener through it.
        PageChangeListener pageChangeListener = new PageChangeListener();
        pageIndicator.setOnPageChangeListener(pageChangeListener);
        echoCancellationView = findViewById(R.id.layout_echo_cancellation);
        enableVoiceText = findViewById(R.id.enable_voice);

        danmakuView = findViewById(R.id.meeting_ctrl_danmaku);

        inOutReminder = findViewById(R.id.inOutReminder);
        inOutReminder.expandDanmu(true);

        shareDialog = new CallShareDialog();
        shareDialog.setListener(this);
        shareDialog.setCancelable(true);
        shareDialog.setStyle(0, R.style.CallMenuDialogStyle);

        moreDialog = new CallMoreDialog(!StringUtils.isEmpty(shareUrl));
        moreDialog.setCallListener(this);
        moreDialog.setCancelable(true);
        moreDialog.setStyle(0, R.style.CallMenuDialogStyle);

        floatMicView = findViewById(R.id.float_mic_view);
        floatMicView.setActivity(this);
        floatMicView.setActionListener(this);

        signLayout = findViewById(R.id.conversation_sign_layout);
        signButton = findViewById(R.id.bt_sign);
        hasSignText = findViewById(R.id.tv_has_sign);
        answerLayout = findViewById(R.id.conversation_answer_layout);
        answerDescText = findViewById(R.id.tv_answer_desc);
        answerButton = findViewById(R.id.bt_anwer);
        phoneCallTipText = findViewById(R.id.tv_phone_call_tip);
        initShareContent();
    }

    /**
     * Sets up the handler, helpers, SDK listeners, view models and their observers, starts the
     * call service, then shows the incoming or outgoing panel from the intent. The handler is
     * created first because observers and OrientationListener post to it.
     */
    @SuppressLint("CheckResult")
    private void initViewModel() {
        handler = new CallHandler(this);

        dtmfController = new DtmfController(dtmfView, key -> sendDtmfKey(key));

        // Starts the background read of the error code text; until it ends, disconnect reasons
        // have no localized message.
        loadErrorCodes();

        useFrontCamera = NemoSDK.defaultCameraId() == 1;

        layoutHelper = new VideoLayoutHelper(this);
        echoDetector = new EchoDetector();
        echoDetector.register(this);

        stateNotifier = new CallStateNotifier();
        stateNotifier.register(this);
        stateNotifier.setListener(this);

        NemoSDK.getInstance().registerWhiteboardChangeListener(whiteboardListener);

        // Enabled before the view models exist; its readings reach adjustOrientation only through
        // a 100 ms delayed message, handled after this method has returned on the main thread.
        orientationListener = new OrientationListener(this);
        orientationListener.enable();

        isActivityVisible = true;

        // Each view model is scoped to this activity through ViewModelProvider, so it lives as
        // long as the activity and the same instance is returned to any caller asking this
        // activity's provider for that class.
        voteViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(VoteViewModel.class);
        toolbarViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(CallViewModel.class);
        meetingStateViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(MeetingStateViewModel.class);
        raiseHandViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(RaiseHandViewModel.class);
        answerViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(AnswerViewModel.class);
        faceViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(FaceViewModel.class);
        rtcViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(RtcViewModel.class);

        // The minimize button is offered only when the layout helper reports picture-in-picture
        // support.
        minimizeButton.setVisibility(layoutHelper.isPipSupported(this) ? View.VISIBLE : View.GONE);
        toolbarViewModel.setSdkSupported(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
        videoPagerAdapter.setLocalVideoInfo(createLocalVideoInfo());
        // The local URI is built from the user id with the SOFT tag, the same call
        // createLocalVideoInfo and showAiFace use to recognise the local user.
        videoPagerAdapter.setLocalUri(RemoteUri.generateUri(String.valueOf(NemoSDK.getInstance().getUserId()), "SOFT"));
        raiseHandViewModel.getPanelState().observe(this, shown -> onRaiseHandPanelChanged(shown));
        toolbarViewModel.getAudioOnlyState().observe(this, audioOnly -> onAudioOnlyChanged(audioOnly));
        toolbarViewModel.getHideToolbarEvent().observe(this, hide -> onHideToolbarEvent(hide));
        videoMuteObserver = muted -> onVideoMuteChanged(muted);
        // Mic and video mute use observeForever so changes made while the activity is stopped,
        // such as by onPhoneCallStart, reach the SDK at once instead of waiting for onStart;
        // onDestroy removes both.
        toolbarViewModel.getVideoMuteState().observeForever(videoMuteObserver);
        micMuteObserver = muted -> onMicMuteChanged(muted);
        toolbarViewModel.getMicMuteState().observeForever(micMuteObserver);
        toolbarViewModel.getSpeakerMuteState().observe(this, muted -> applySpeakerMute(muted));

        meetingStateViewModel.getPhoneTipState().observe(this, visible -> onPhoneTipChanged(visible));
        meetingStateViewModel.getPipModeState().observe(this, isPip -> updatePictureCell(isPip));
        toolbarViewModel.getToolbarVisibleState().observe(this, isVisible -> updateToolbarVisibility(isVisible));
        toolbarViewModel.getLockState().observe(this, isLock -> onLockStateChanged(isLock));
        toolbarViewModel.getRefreshState().observe(this, isPending -> onRefreshStateChanged(isPending));

        answerViewModel.getVoteStartState().observe(this, response -> updateVoteState(response));
        voteViewModel.getVoteClosedState().observe(this, closed -> onVoteClosed(closed));
        answerViewModel.getPublishStartState().observe(this, response -> updatePublishState(response));
        answerViewModel.getSignState().observe(this, signed -> updateSignButtons(signed));
        meetingStateViewModel.getCellFragmentState().observe(this, shown -> toggleCellFragment(shown));
        meetingStateViewModel.getPublishFragmentState().observe(this, shown -> togglePublishFragment(shown));
        voteViewModel.getVoteEntityState().observe(this, entity -> onVoteEntityChanged(entity));
        answerViewModel.getHostModeState().observe(this, isHost -> updateHostMeetingText(isHost));

        // Mic PCM frames feed onMicAudioData, which turns them into a level for the mic icons;
        // media events feed onMediaEvent to catch camera eviction.
        NemoSDK.getInstance().setMicAudioDataListener((buffer, offset, size, sampleRate, channels, format) ->
                onMicAudioData(buffer, offset, size, sampleRate, channels, format));
        echoDetector.setListener((earCTVoice, echoDelay) -> onEchoDetectionChanged(earCTVoice, echoDelay));
        NemoSDK.getInstance().setMediaEventCallback(event -> onMediaEvent(event));

        // From API 26 a background start must use the foreground-service form. The service is also
        // bound with BIND_IMPORTANT, and onDestroy undoes both.
        serviceIntent = new Intent(this, BackgroundCallService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serviceIntent);
        } else {
            startService(serviceIntent);
        }
        bindService(serviceIntent, serviceConnection, Context.BIND_IMPORTANT);
        FragmentUtils.initFragments();
        FragmentUtils.initCallbacks();
        FragmentUtils.initPermissions();
        // The local preview is mirrored, and the electronic badge and face detect types 0 and 2
        // start off; onFaceSettingChanged turns them back on when the user enables them.
        NemoSDK.getInstance().setLocalVideoFlip(true);
        NemoSDK.getInstance().enableElectronicBadge(false);
        NemoSDK.getInstance().enabledFaceDetectType(0, false);
        NemoSDK.getInstance().enabledFaceDetectType(2, false);
        Intent intent = getIntent();
        // An incoming-call launch stores the call index for the accept button and shows the
        // ringing panel; any other launch is treated as an outgoing call to the number extra.
        if (intent.getBooleanExtra("isIncomingCall", false)) {
            int callIndex = intent.getIntExtra("callIndex", -1);
            inviteCallIndex = callIndex;
            String callerName = intent.getStringExtra("callerName");
            String callerNumber = intent.getStringExtra("callerNumber");
            callNumber = callerNumber;
            callNumberText.setText(callerNumber);
            Log.i(TAG, "showIncomingCallDialog=" + callIndex);
            showCallIncoming(callIndex, callerNumber, callerName);
        } else {
            callNumber = intent.getStringExtra("number");
            showCallOutGoing(callNumber);
            L.i(TAG, "outgoing number: " + callNumber);
        }
    }

    /**
     * A null state unmutes the speaker.
     */
    public static void applySpeakerMute(Boolean muted) {
        boolean shouldSpeakerMute = muted != null && muted;
        NemoSDK.getInstance().setSpeakerMute(shouldSpeakerMute);
    }

    /**
     * Error handler for the pending mute subscription in showCallConnected; errors are swallowed.
     */
    public static void ignoreError(Throwable throwable) throws Exception {
    }

    /**
     * Sends SDK orientation 3, the same value adjustOrientation uses for landscape, and switches
     * the pager to its landscape layout.
     */
    public final void switchToLandscape() {
        if (!meetingStateViewModel.isPipMode()
                && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            NemoSDK.getInstance().setOrientation(3);
            videoPagerAdapter.setLandscape(true);
        }
    }

    /**
     * Reached on the main thread through showKickout; the toast shows only the reason text.
     */
    public final void showKickOutReason(String reason, Integer integer) throws Exception {
        Toast.makeText(this, "kick out reason: " + reason, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hangs up in the SDK and, when the call belongs to a known meeting, also requests quitting
     * it; the returned live data gets an empty observer bound to this activity's lifecycle.
     */
    public final void hangUpCall() {
        NemoSDK.getInstance().hangup();
        if (!StringUtils.isEmpty(meetingId)) {
            rtcViewModel.quitMeeting(meetingId).observe(this, result -> {
            });
        }
    }

    /**
     * The floating mic gets true as its first argument only when the toolbar is hidden and no
     * sharing, annotating or mark bar is active; otherwise false. The mic mute flag is passed
     * through in both cases.
     */
    public final void refreshFloatMic() {
        boolean micMuted = toolbarViewModel.isMicMuted();
        if (!toolbarViewModel.isSharing()
                && !toolbarViewModel.isAnnotating()
                && !toolbarViewModel.isMarkbarShown()) {
            floatMicView.updateMicState(!toolbarViewModel.isToolbarVisible(), micMuted);
            return;
        }
        floatMicView.updateMicState(false, micMuted);
    }

    /**
     * Same as hangUpCall but passes the flag to hangup; the keep-recording choice of the leave
     * dialog calls it with false.
     */
    public final void leaveMeeting(boolean flag) {
        NemoSDK.getInstance().hangup(flag);
        if (!StringUtils.isEmpty(meetingId)) {
            rtcViewModel.quitMeeting(meetingId).observe(this, result -> {
            });
        }
    }

    public final void pauseAnswerView() {
        if (answerView != null) {
            answerView.pause();
        }
    }

    /**
     * Acts only while the host panel is visible; the web fragment is removed too, so
     * showMeetingHostWeb builds a new one next time.
     */
    public final void hideHostMeeting() {
        if (hostMeetingLayout != null && hostMeetingLayout.getVisibility() == View.VISIBLE) {
            hostMeetingLayout.setVisibility(View.GONE);
            if (webFragment != null && webFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(webFragment).commit();
            }
        }
    }

    /**
     * Sizes the far-end camera bar to 280 by 180 dp. In landscape it pins to the end edge, centred
     * vertically with no margin; in portrait it sits at the bottom, centred horizontally and 32 dp
     * above the edge. Each branch unsets the constraint the other one sets.
     */
    public final void layoutFloatView() {
        if (rootLayout == null) {
            return;
        }
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) feccBar.getLayoutParams();
        params.width = DensityUtil.dpToPx(this, 280.0F);
        params.height = DensityUtil.dpToPx(this, 180.0F);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.endToEnd = rootLayout.getId();
            params.topToTop = rootLayout.getId();
            params.bottomToBottom = rootLayout.getId();
            params.startToStart = ConstraintLayout.LayoutParams.UNSET;
            params.bottomMargin = 0;
        } else {
            params.endToEnd = rootLayout.getId();
            params.bottomToBottom = rootLayout.getId();
            params.startToStart = rootLayout.getId();
            params.topToTop = ConstraintLayout.LayoutParams.UNSET;
            params.bottomMargin = DensityUtil.dpToPx(this, 32.0F);
        }
        feccBar.setLayoutParams(params);
    }

    /**
     * Clears every subscription in the composite, then ticks once a second on the io scheduler and
     * updates the label on the main thread; the first tick arrives after one second with value 0.
     */
    public final void startCallTimer() {
        if (disposable == null) {
            return;
        }
        if (!disposable.isDisposed()) {
            disposable.clear();
        }
        disposable.add(Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seconds -> updateCallTimer(seconds)));
        answerViewModel.onCallConnected();
    }

    public final void resumeFloatMic() {
        if (floatMicView != null && floatMicView.isShowing()) {
            floatMicView.dismiss();
        }
    }

    /**
     * In landscape the panel becomes a square at the end edge through the ratio "h,1:1" with its
     * toolbar hidden; in portrait it spans start to end with the toolbar shown.
     */
    public final void updateHostMeetingLayout() {
        if (hostMeetingLayout != null && hostMeetingLayout.getVisibility() == View.VISIBLE) {
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) hostMeetingLayout.getLayoutParams();
            params.startToStart = ConstraintLayout.LayoutParams.UNSET;
            params.endToEnd = rootLayout.getId();
            params.topToTop = rootLayout.getId();
            params.bottomToBottom = rootLayout.getId();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.dimensionRatio = "h,1:1";
                hostMeetingToolbar.setVisibility(View.GONE);
            } else {
                params.dimensionRatio = null;
                params.startToStart = rootLayout.getId();
                hostMeetingToolbar.setVisibility(View.VISIBLE);
            }
            hostMeetingLayout.setLayoutParams(params);
        }
    }

    /**
     * Wires the share content view's annotation actions: opening enables drawing and hides the
     * DTMF pad, pausing disables drawing, clearing asks for confirmation, and a tap while no popup
     * is open toggles the toolbar.
     */
    public final void initShareContent() {
        shareContentView = findViewById(R.id.call_share_scv);
        shareContentView.setOnClickListener(this);
        shareContentView.setShareActionListener(new ShareActionListener() {
            @Override
            public void onClearAnnotation() {
                showClearAnnotationDialog(shareContentView.getPaletteView());
            }

            @Override
            public void onOpenAnnotation() {
                L.i(TAG, "onOpenAnnotation");
                shareContentView.initPopup(XyCallActivity.this);
                shareContentView.enablePalette();
                shareContentView.enableToolbarTouch();
                if (dtmfController != null && dtmfController.isVisible()) {
                    dtmfController.dismiss();
                }
                if (dtmfView != null) {
                    dtmfView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onShareContentClicked(boolean isPopupShow) {
                L.i(TAG, "onShareContentClicked");
                if (!isPopupShow) {
                    toggleToolbar();
                }
            }

            @Override
            public void onPauseAnnotation() {
                L.i(TAG, "onPauseAnnotation");
                shareContentView.dismissPopup();
                shareContentView.disablePalette();
                shareContentView.disableToolbarTouch();
            }
        });
        shareContentView.setFragmentManager(getSupportFragmentManager());
    }

    /**
     * Runs readErrorCodes on the shared background pool so asset reading stays off the main
     * thread.
     */
    public final void loadErrorCodes() {
        ThreadPool.getInstance().background().execute(() -> readErrorCodes());
    }

    /**
     * Asks for up to 100 running tasks; a null list or exactly one task counts as last, and
     * onPictureInPictureFinish hangs up in that case.
     */
    public final boolean isLastTask() {
        List<ActivityManager.RunningTaskInfo> runningTasks =
                ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(100);
        return runningTasks == null || runningTasks.size() == 1;
    }

    /** This screen is on top of the app's front task. */
    public final boolean isTopActivity() {
        List<ActivityManager.RunningTaskInfo> tasks =
                ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        // Compares the class name of the top activity of the first reported task with this class;
        // a null or empty list, or no top activity, gives false.
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && getClass().getName().equals(tasks.get(0).topActivity.getClassName());
    }

    /**
     * Switches the share label and icon between start and stop. When stopping, the state passed in
     * is ignored and NONE is stored.
     */
    public final void updateShareState(boolean isSharing, ShareState state) {
        if (isSharing) {
            shareState = state;
            ((TextView) findViewById(R.id.tv_share)).setText(getString(R.string.str_share_stop));
            shareButton.setImageResource(R.drawable.finish_share);
        } else {
            shareState = ShareState.NONE;
            shareButton.setImageResource(R.drawable.share);
            ((TextView) findViewById(R.id.tv_share)).setText(getString(R.string.str_share));
        }
    }

    /**
     * Muting goes straight to the view model; unmuting first asks for audio permission, and only
     * onMicPermissionResult sets the view model, whose observer then calls the SDK. A refusal
     * changes nothing. The phone-call flag is cleared first, so a caller that sets it must do so
     * afterwards.
     */
    @SuppressLint("CheckResult")
    public final void setMicMuteState(boolean muted) {
        micMutedByPhoneCall.set(false);
        if (!muted) {
            PermissionHelper.requestAudio(this, granted -> onMicPermissionResult(granted));
        } else {
            toolbarViewModel.setMicMuted(true);
        }
    }

    public final void setCallAudioMuted(boolean muted) {
        toolbarViewModel.setAudioMuted(muted);
    }

    /**
     * Tells every page, disables the video toggle and dims it (icon alpha 50 of 255, label 0.5)
     * while audio-only, and records the mode; the SDK call mode is switched by the callers, not
     * here.
     */
    public final void setAudioOnlyMode(boolean audioOnly) {
        List<VideoPage> pages = videoPagerAdapter.getPages();
        boolean videoMuted = toolbarViewModel.isVideoMuted();
        for (VideoPage page : pages) {
            page.setAudioOnlyUi(audioOnly, videoMuted);
        }
        closeVideoButton.setEnabled(!audioOnly);
        closeVideoButton.setImageAlpha(!audioOnly ? 255 : 50);
        videoMuteText.setEnabled(!audioOnly);
        videoMuteText.setAlpha(!audioOnly ? 1.0F : 0.5F);
        toolbarViewModel.setAudioOnly(audioOnly);
    }

    /**
     * Same pattern as setMicMuteState: muting is applied at once, unmuting waits for camera
     * permission and onVideoPermissionResult, and the phone-call video flag is cleared first.
     */
    @SuppressLint("CheckResult")
    public final void setVideoMuted(boolean muted) {
        videoMutedByPhoneCall.set(false);
        if (!muted) {
            PermissionHelper.requestCamera(this, granted -> onVideoPermissionResult(granted));
        } else {
            toolbarViewModel.setVideoMuted(true);
        }
    }

    public final void updateCallTimer(Long seconds) throws Exception {
        networkStateTimer.setText(TimeFormatter.formatDuration(seconds.longValue()));
    }

    @SuppressLint("CheckResult")
    public final void requestImageShare() {
        PermissionHelper.requestStorage(this, granted -> onImageChooserResult(granted));
    }

    public final void onNetworkStateClick(View view) {
        showStatistics();
    }

    /**
     * The dialog is built once and reused; show is skipped while it is added or visible, so
     * repeated taps do not add it twice. The callback is attached after each show.
     */
    public final void showFaceSettings() {
        if (faceSettingDialog == null) {
            faceSettingDialog = new FaceSettingDialog();
            faceSettingDialog.setCancelable(true);
            faceSettingDialog.setStyle(0, R.style.FaceSettingDialogStyle);
        }
        if (!faceSettingDialog.isAdded() && !faceSettingDialog.isVisible()) {
            faceSettingDialog.show(getSupportFragmentManager(), "FaceAiSettingDialog");
            faceSettingDialog.setCallback((key, enabled) -> onFaceSettingChanged(key, enabled));
        }
    }

    /**
     * Sends the key to the remote of the first entry in the video list; with no list yet the key
     * is dropped.
     */
    public final void sendDtmfKey(String key) {
        if (videoInfos != null && videoInfos.size() > 0) {
            NemoSDK.getInstance().sendDtmf(videoInfos.get(0).getRemoteID(), key);
        }
    }

    /**
     * Shows the host panel, lays it out for the current orientation and loads the SDK's
     * meeting-host URL in a web fragment built by the router; the fragment is added to fl_fragment
     * only if it is not already added.
     */
    public final void showMeetingHostWeb() {
        hostMeetingLayout.setVisibility(View.VISIBLE);
        updateHostMeetingLayout();
        String url = NemoSDK.getInstance().getMeetingHost();
        L.i(TAG, "meetingHost url: " + url);
        WebBean webBean = new WebBean(3, "", url);
        webFragment = (BaseWebViewFragment) ARouter.getInstance().build("/main/UrlFragment")
                .withParcelable("web_bean", webBean)
                .navigation();
        if (!webFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment, webFragment).commit();
        }
    }

    public final void onPhoneTipChanged(Boolean visible) {
        phoneCallTipText.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
    }

    /**
     * The toolbar is hidden and the menu flagged open before the showing check, so those flags
     * update even when the dialog is already up.
     */
    public final void showMoreDialog() {
        toolbarViewModel.setToolbarVisible(false);
        toolbarViewModel.setMoreMenuOpen(true);
        if (moreDialog.isMenuShowing()) {
            return;
        }
        moreDialog.show(getFragmentManager(), "callMoreDialog");
    }

    /**
     * Entering PiP builds one layout from the video list, pinned participant and full-screen cell
     * for the picture cell and pauses an active screen share; leaving hides the cell and clears
     * its layout.
     */
    public final void updatePictureCell(Boolean isPip) {
        if (isPip != null && isPip) {
            VideoInfo pipLayoutInfo = layoutHelper.buildVideoInfo(videoInfos,
                    videoPagerAdapter.getPinnedPid(), videoPagerAdapter.getPinnedUri(), fullScreenInfo);
            pictureCell.setSDKLayoutInfo(pipLayoutInfo);
            pictureCell.setVisibility(View.VISIBLE);
            if (screenShareHelper != null && screenShareHelper.isActive()) {
                screenShareHelper.pauseSharing();
            }
        } else {
            pictureCell.setVisibility(View.GONE);
            pictureCell.setSDKLayoutInfo(null);
        }
    }

    public final void showShareDialog() {
        toolbarViewModel.setToolbarVisible(false);
        toolbarViewModel.setShareMenuOpen(true);
        if (shareDialog.isDialogShowing()) {
            return;
        }
        shareDialog.show(getFragmentManager(), "callShareDialog");
    }

    /**
     * Showing also reveals the camera-switch row and far-end camera bar, refreshes the camera
     * controls and restarts the five-second auto-hide; both branches schedule a floating mic
     * refresh.
     */
    public final void updateToolbarVisibility(Boolean shown) {
        if (shown != null && shown) {
            visibilityGroup.setVisibility(View.VISIBLE);
            switchLayout.setVisibility(View.VISIBLE);
            feccBar.setVisibility(View.VISIBLE);
            updateFeccControls();
            handler.removeCallbacks(hideToolbarRunnable);
            handler.postDelayed(hideToolbarRunnable, 5000L);
        } else {
            visibilityGroup.setVisibility(View.GONE);
            switchLayout.setVisibility(View.GONE);
            feccBar.setVisibility(View.GONE);
        }
        refreshFloatMicDelayed();
    }

    /**
     * Shown instead of hanging up while this side is recording, and it cannot be cancelled by
     * touch or back. Keep recording leaves through leaveMeeting(false), stop recording calls
     * hangUpCall, and cancel stays in the call.
     */
    public final void showLeaveRecordDialog() {
        RecordLeaveDialog dialog = new RecordLeaveDialog.Builder()
                .setTitle(getString(R.string.str_leave_meeting_record))
                .setKeepRecordingText(getString(R.string.str_text_contion_record_leave))
                .setStopRecordingText(getString(R.string.str_text_stop_record_leave))
                .setCancelText(getString(R.string.str_text_not_leave))
                .setOutsideCancelable(false).build();
        dialog.setCancelable(false);
        dialog.setListener(new RecordLeaveDialog.Listener() {
            @Override
            public void onKeepRecordingLeave(TextView view) {
                L.i(TAG, "leaveMeeting for showStopRecordDialog");
                leaveMeeting(false);
            }

            @Override
            public void onCancel(TextView view) {
            }

            @Override
            public void onStopRecordingLeave(TextView view) {
                L.i("leaveMeeting for showStopRecordDialog");
                hangUpCall();
            }
        });
        dialog.show(getSupportFragmentManager(), "showStopRecordDialog");
    }

    public final void onLockStateChanged(Boolean locked) {
        refreshFloatMicDelayed();
    }

    /**
     * Flips toolbar visibility; every toggle also closes the DTMF pad and the host panel.
     */
    public final void toggleToolbar() {
        toolbarViewModel.setToolbarVisible(!toolbarViewModel.isToolbarVisible());
        if (dtmfView.getVisibility() == View.VISIBLE) {
            dtmfView.setVisibility(View.GONE);
            dtmfController.hide();
        }
        hideHostMeeting();
    }

    public final void onRefreshStateChanged(Boolean isPending) {
        refreshFloatMicDelayed();
    }

    /**
     * Returns without showing or rescheduling when the SDK has no statistics. Otherwise it shows
     * and fills the panel, removes any pending run and schedules itself again in two seconds, so
     * only one refresh loop exists.
     */
    public final void showStatistics() {
        NewStatisticsInfo info = NemoSDK.getInstance().getStatisticsInfo();
        if (info == null) {
            return;
        }
        statisticsController.show();
        statisticsController.updateInfo(info);
        handler.removeCallbacks(statisticsRefreshRunnable);
        handler.postDelayed(statisticsRefreshRunnable, 2000L);
    }

    /**
     * Null hides both panels. Vote type 2 shows the sign-in panel and type 3 the answer panel with
     * its in-progress text; other types leave visibility as it was.
     */
    public final void updateVoteState(VoteStartResponse voteStartResponse) {
        if (voteStartResponse == null) {
            signLayout.setVisibility(View.GONE);
            answerLayout.setVisibility(View.GONE);
            return;
        }
        if (voteStartResponse.getVoteType() == 2) {
            signLayout.setVisibility(View.VISIBLE);
        } else if (voteStartResponse.getVoteType() == 3) {
            answerLayout.setVisibility(View.VISIBLE);
            answerDescText.setText(R.string.str_answer_in_progress);
        }
    }

    public final void cancelStatisticsRefresh() {
        handler.removeCallbacks(statisticsRefreshRunnable);
    }

    /**
     * Clears the stored vote, end time and answer view only when the vote view model is in answer
     * mode.
     */
    public final void onVoteClosed(Boolean closed) {
        if (closed != null && closed && voteViewModel.isAnswerMode()) {
            answerViewModel.setVote(null);
            answerViewModel.setEndTime(null);
            answerView.reset();
        }
    }

    /**
     * The control button appears only for a full-screen cell whose video is neither muted nor
     * audio-only and whose fecc bits report support or direction, while no content is shared and
     * far-end control is enabled. Zoom buttons follow the zoom feature alone. Without a
     * full-screen cell the button is hidden.
     */
    public final void updateFeccControls() {
        if (fullScreenInfo != null) {
            int feccOri = fullScreenInfo.getFeccOri();
            boolean audioOnly = "kLayoutStateReceivedAudioOnly".equals(fullScreenInfo.getLayoutVideoState());
            boolean isFeccSupport = feccBar.isFeccSupported(feccOri) || feccBar.isFeccDirectional(feccOri);
            L.i(TAG, "isFeccSupport: " + isFeccSupport);
            boolean feccEnable = !fullScreenInfo.isVideoMute()
                    && !audioOnly && isFeccSupport
                    && !toolbarViewModel.isContentShared()
                    && toolbarViewModel.isFeccEnabled();
            feccBar.setFECCButtonVisible(feccEnable);
            feccBar.setZoomInOutVisible(feccBar.hasZoomFeature(feccOri));
            feccBar.updateZoom(feccBar.isFeccSupported(feccOri), feccBar.isFeccDirectional(feccOri));
        } else {
            feccBar.setFECCButtonVisible(false);
        }
    }

    public final void updatePublishState(PublishStartResponse publishStartResponse) {
        if (publishStartResponse == null) {
            answerLayout.setVisibility(View.GONE);
            return;
        }
        answerLayout.setVisibility(View.VISIBLE);
        answerDescText.setText(R.string.str_answer_in_publish);
    }

    /**
     * Posts rather than calls, so the refresh reads the view model after the current main-thread
     * message has finished its updates.
     */
    public final void refreshFloatMicDelayed() {
        handler.post(() -> refreshFloatMic());
    }

    /**
     * Null hides both views; true shows the already-signed text, false shows the sign button.
     */
    public final void updateSignButtons(Boolean hasSign) {
        if (hasSign == null) {
            hasSignText.setVisibility(View.GONE);
            signButton.setVisibility(View.GONE);
            return;
        }
        hasSignText.setVisibility(hasSign ? View.VISIBLE : View.GONE);
        signButton.setVisibility(hasSign ? View.GONE : View.VISIBLE);
    }

    /**
     * A locked pid of 0 means nothing is locked on the current page. A lock shows the unlock bar,
     * except while the whiteboard is shared.
     */
    public final void updateLockLayout() {
        int pid = videoPagerAdapter.getLockedPid(videoPagerAdapter.getCurrentIndex());
        L.i(TAG, "updateLockLayout page: " + videoPagerAdapter.getCurrentIndex() + ", locked pid: " + pid);
        if (pid != 0) {
            lockPeopleLayout.setVisibility(shareState != ShareState.WHITEBOARD ? View.VISIBLE : View.GONE);
        } else {
            lockPeopleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A new fragment is made on every show; a hide passes the last one made, or null if none was
     * ever shown.
     */
    public final void toggleCellFragment(Boolean isShown) {
        boolean shown = isShown != null && isShown;
        if (shown) {
            cellFragment = new CellFragment();
        }
        FragmentUtils.showFragment(getSupportFragmentManager(), cellFragment, R.id.fl_container, shown);
    }

    public final void onContentFragmentClose(View view) {
        raiseHandViewModel.setPanelShown(false);
    }

    /**
     * Same show and hide rule as toggleCellFragment, for the publish fragment that onNewIntent
     * feeds with images.
     */
    public final void togglePublishFragment(Boolean isShown) {
        boolean shown = isShown != null && isShown;
        if (shown) {
            publishFragment = new PublishFragment();
        }
        FragmentUtils.showFragment(getSupportFragmentManager(), publishFragment, R.id.fl_container, shown);
    }

    public final void updateHostMeetingText(Boolean isHost) {
        boolean host = isHost != null && isHost;
        ((TextView) findViewById(R.id.audio_only_text))
                .setText(host ? R.string.bottom_bar_host_meeting : R.string.bottom_bar_meeting);
        ((TextView) findViewById(R.id.tv_host_meeting))
                .setText(host ? R.string.bottom_bar_host_meeting : R.string.bottom_bar_meeting);
    }

    /**
     * The level goes both to the floating mic and to the mute button's drawable through
     * Drawable.setLevel.
     */
    public final void updateMicLevel(int level, boolean muted) {
        floatMicView.setLevel(level, muted);
        Drawable drawable = muteMicButton.getDrawable();
        if (drawable != null) {
            drawable.setLevel(level);
        }
    }

    /**
     * Examines every byte pair of buffer from index 0, then hops to the main thread. Worked: a
     * peak of 1000 gives log10 3, so 60 and level 6000; a peak of 32767 gives about 90 and level
     * 7500; a silent buffer keeps max at 0, log10 is negative infinity, the int cast and clamp
     * give 0 and the level is 3000.
     */
    public final void onMicAudioData(byte[] buffer, int offset, int size, int sampleRate, int channels, int format) {
        // peak of 16-bit little-endian PCM samples
        short max = 0;
        for (int i = 0; i < buffer.length; i += 2) {
            // Negative samples never raise the peak, so a buffer of only negative samples also
            // ends at level 3000.
            short value = (short) (buffer[i] & 0xFF | (buffer[i + 1] & 0xFF) << 8);
            if (value > max) {
                max = value;
            }
        }
        // decibels clamped to 0..100, mapped to drawable levels 3000..8000
        int level = Math.min(Math.max((int) (Math.log10(max) * 20.0), 0), 100) * 50 + 3000;
        // The mute flag is read on this callback's thread and captured for the main-thread update.
        boolean muted = toolbarViewModel.isMicMuted();
        ThreadPool.getInstance().mainThread().execute(() -> updateMicLevel(level, muted));
    }

    /**
     * While the view model still reports howling, an echo detector update restores call audio and
     * hides the echo warning.
     */
    public final void onEchoDetectionChanged(int earCTVoice, int echoDelay) {
        if (toolbarViewModel.isHowling()) {
            setCallAudioMuted(false);
            if (echoCancellationView.getVisibility() == View.VISIBLE) {
                echoCancellationView.setVisibility(View.GONE);
            }
        }
    }

    public final void onCameraEvicted() {
        setVideoMuted(true);
    }

    public Activity getCallActivity() {
        return this;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_call;
    }

    public int[] getMainCellSize() {
        return new int[]{0, 0};
    }

    /**
     * Only camera eviction matters, and only while video is on; the handler runs on the UI thread
     * and mutes video.
     */
    public final void onMediaEvent(String event) {
        if (NemoSDKErrorCode.MEDIA_CAMERA_ERROR_EVICTED.getCode().equals(event)
                && !toolbarViewModel.isVideoMuted()) {
            runOnUiThread(() -> onCameraEvicted());
        }
    }

    @Override
    public void hideInviteCall() {
        inviteView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
    }

    /**
     * The panel fragment is created on first show and reused. While video is muted, opening the
     * panel acquires the camera, asking permission when missing, and closing releases it; with
     * video on the camera is left alone.
     */
    public final void onRaiseHandPanelChanged(Boolean isShown) {
        boolean shown = isShown != null && isShown;
        if (shown && contentFragment == null) {
            contentFragment = new ContentFragment();
            contentFragment.setOnCloseListener(view -> onContentFragmentClose(view));
        }
        if (toolbarViewModel.isVideoMuted()) {
            if (shown) {
                if (PermissionUtils.hasPermission(this, "android.permission.CAMERA")) {
                    NemoSDK.getInstance().requestCamera();
                } else {
                    PermissionHelper.requestCamera(this, granted -> onCameraPermissionResult(granted));
                }
            } else {
                NemoSDK.getInstance().releaseCamera();
            }
        }
        FragmentUtils.showFragment(getSupportFragmentManager(), contentFragment, R.id.fl_container, shown);
    }

    public final void onAudioOnlyChanged(Boolean audioOnly) {
        boolean shown = audioOnly != null && audioOnly.booleanValue();
        voiceModeLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the toolbar whatever value the event carries.
     */
    public final void onHideToolbarEvent(Boolean hide) {
        toolbarViewModel.setToolbarVisible(false);
        refreshFloatMicDelayed();
    }

    /**
     * Applies mute to the SDK, always releases the camera and requests it again only when
     * unmuting, so unmuting starts a fresh capture. Pages, the toggle icon and label, and in PiP
     * the picture cell layout are then updated.
     */
    public final void onVideoMuteChanged(Boolean muted) {
        boolean isMute = muted != null && muted;
        NemoSDK.getInstance().setVideoMute(isMute);
        NemoSDK.getInstance().releaseCamera();
        if (!isMute) {
            NemoSDK.getInstance().requestCamera();
        }
        videoPagerAdapter.setVideoMuted(isMute);
        if (isMute) {
            closeVideoButton.setImageResource(R.drawable.close_video);
            videoMuteText.setText(getResources().getString(R.string.open_video));
        } else {
            closeVideoButton.setImageResource(R.drawable.video);
            videoMuteText.setText(getResources().getString(R.string.close_video));
        }
        if (meetingStateViewModel.isPipMode()) {
            VideoInfo pipLayoutInfo = layoutHelper.buildVideoInfo(videoInfos,
                    videoPagerAdapter.getPinnedPid(), videoPagerAdapter.getPinnedUri(), fullScreenInfo);
            pictureCell.setSDKLayoutInfo(pipLayoutInfo);
        }
    }

    /**
     * During a phone call a mute carries the MuteByPhoneCall reason. While the host has disabled
     * self-unmute, a muted mic turns the button into a raise-hand button and sets handState to
     * HAND_UP.
     */
    public final void onMicMuteChanged(Boolean muted) {
        boolean shouldMute = muted != null && muted;
        if (meetingStateViewModel.isPhoneCall() && shouldMute) {
            NemoSDK.getInstance().enableMic(true, true, "MuteByPhoneCall");
        } else {
            NemoSDK.getInstance().enableMic(shouldMute, true);
        }
        videoPagerAdapter.setMicMuted(shouldMute);
        if (shouldMute) {
            if (answerViewModel.isMuteDisabled()) {
                muteMicButton.setImageResource(R.drawable.ic_toolbar_hand_up);
                muteMicLabel.setText(getString(R.string.button_text_handup));
                handState = "HAND_UP";
                floatMicView.setMicState(true, false, false);
            } else {
                muteMicButton.setImageResource(R.drawable.ic_toolbar_mic_muted);
                muteMicLabel.setText(getString(R.string.str_cancle_mute));
            }
        } else {
            muteMicButton.setImageResource(R.drawable.audio_mute_toobar_style);
            muteMicLabel.setText(getString(R.string.button_text_mute));
        }
        refreshFloatMic();
        if (meetingStateViewModel.isPipMode()) {
            VideoInfo pipLayoutInfo = layoutHelper.buildVideoInfo(videoInfos,
                    videoPagerAdapter.getPinnedPid(), videoPagerAdapter.getPinnedUri(), fullScreenInfo);
            pictureCell.setSDKLayoutInfo(pipLayoutInfo);
        }
    }

    /**
     * Request 1234 passes the screen capture consent result to the share helper, or shows a cancel
     * toast when refused. Request 1235 returns from the overlay settings and checks the permission
     * itself rather than the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1234 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (screenShareHelper != null) {
                    screenShareHelper.onActivityResult(requestCode, resultCode, data);
                }
            } else {
                Toast.makeText(this, getString(R.string.str_share_cancel), Toast.LENGTH_LONG).show();
            }
        } else if (1235 == requestCode) {
            if (Settings.canDrawOverlays(this)) {
                if (screenShareHelper != null) {
                    screenShareHelper.onOverlayGranted();
                }
            } else {
                Toast.makeText(this, getString(R.string.str_permission_overlay), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The vote is stored before the PiP check so the answer button can reopen it later. For
     * auto-ending votes the first showing fixes an end time and later showings count down from it.
     * Example: a 60 s vote gives 60000 ms and end = now + 60000; reopened 20 s later it shows
     * 40000; after the end it shows 0. Other votes pass 0.
     */
    @Override
    public void onAnswerStart(VoteStartResponse voteStartResponse) {
        L.i(TAG, "onAnswerStart");
        answerViewModel.setVote(voteStartResponse);
        if (meetingStateViewModel.isPipMode()) {
            return;
        }
        String title = getString(R.string.answer_name);
        String content = getString(R.string.tips_to_answer);
        String leftTime = getString(R.string.answer_left_time);
        String sure = getString(R.string.start_to_answer);
        long duration = 0L;
        if (voteStartResponse.isEndAuto()) {
            if (answerViewModel.getEndTime() == null) {
                duration = voteStartResponse.getDuration() * 1000L;
                answerViewModel.setEndTime(System.currentTimeMillis() + duration);
            } else {
                duration = answerViewModel.getEndTime() - System.currentTimeMillis();
                if (duration < 0L) {
                    duration = 0L;
                }
            }
        }
        // Any open answer dialog is closed first, so only one is on screen.
        AnswerDialog.dismissAll();
        AnswerDialog.showAnswer(this, title, content, leftTime, duration,
                sure, new AnswerDialog.Callback() {
                    @Override
                    public void onAction() {
                        submitVote(voteStartResponse);
                    }

                    @Override
                    public void close() {
                    }
                });
    }

    /**
     * Vote state is cleared even in PiP, but the result dialog appears only outside PiP. The end
     * time is formatted as HH:mm:ss and coloured inside the message; a parse failure skips the
     * dialog.
     */
    @Override
    public void onAnswerStop(VoteStopResponse voteStopResponse) {
        L.i(TAG, "onAnswerStop");
        AnswerDialog.dismissAll();
        answerViewModel.setVote(null);
        answerViewModel.setEndTime(null);
        answerView.reset();
        if (meetingStateViewModel.isPipMode()) {
            return;
        }
        try {
            String endTime = DateFormatter.format(voteStopResponse.getEndUtcTime(), "HH:mm:ss");
            String content = String.format(getString(R.string.answer_end_time), endTime);
            SpannableString ss = new SpannableString(content);
            // The colour span covers the first place the time text appears in the formatted
            // message.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#3876FF")),
                    content.indexOf(endTime), content.indexOf(endTime) + endTime.length(), 0);
            String title = getString(R.string.answer_end);
            String sure = getString(R.string.bind_nemo_succeed_dialog);
            AnswerDialog.showResult(this, title, voteStopResponse.getEndUtcTime(), ss, sure);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back finishes the screen only when shouldFinish is set. Otherwise each press closes the
     * first open item in this order: full screen, annotation, raise-hand panel, answer view, host
     * panel; it never leaves the call.
     */
    @Override
    public void onBackPressed() {
        if (shouldFinish) {
            super.onBackPressed();
        } else if (meetingStateViewModel.isFullScreenMode()) {
            meetingStateViewModel.setFullScreenMode(false);
        } else if (meetingStateViewModel.isAnnotationOpen()) {
            meetingStateViewModel.setAnnotationOpen(false);
        } else if (raiseHandViewModel.isPanelShown()) {
            raiseHandViewModel.setPanelShown(false);
        } else if (answerView.isShowing()) {
            answerView.dismiss(false, false);
        } else {
            hideHostMeeting();
        }
    }

    /**
     * Dispatches toolbar, panel and dialog buttons by view id; onUserAction also calls it with the
     * mute button for two menu codes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.drop_call == id) {
            onDropCallPressed();
        } else if (R.id.bt_call_drop == id) {
            hangUpCall();
        } else if (R.id.bt_call_accept == id) {
            L.i(TAG, "inviteCallIndex::: " + inviteCallIndex);
            NemoSDK.getInstance().answerCall(inviteCallIndex, true);
        } else if (R.id.hold_meeting_more == id) {
            // The gallery flag set from the layout mode is then replaced by the value computed
            // from the content page, the same test used in updateShareModeState and
            // PageChangeListener.
            if (layoutMode == LayoutMode.MODE_GALLERY) {
                toolbarViewModel.setMoreFabVisible(false);
                toolbarViewModel.setGalleryEnabled(false);
            } else {
                toolbarViewModel.setMoreFabVisible(true);
                toolbarViewModel.setGalleryEnabled(true);
            }
            ContentPage contentPage = (ContentPage) videoPagerAdapter.getPage(0);
            boolean state = contentPage.isContentPageReady() && videoInfos != null && videoInfos.size() > 0
                    && videoPagerAdapter.getCurrentIndex() == 0;
            toolbarViewModel.setGalleryEnabled(state);
            showMoreDialog();
        } else if (R.id.mute_mic_btn == id) {
            // Normally toggles the mic. While the host has disabled self-unmute, HAND_UP raises
            // the hand and moves to HAND_DOWN; HAND_DOWN lowers it and END_SPEACH ends speaking,
            // both returning to HAND_UP. String.valueOf turns a null state into "null", which
            // reaches default and does nothing.
            if (!answerViewModel.isMuteDisabled()) {
                setMicMuteState(!toolbarViewModel.isMicMuted());
            } else {
                switch (String.valueOf(handState)) {
                    case "HAND_DOWN":
                        NemoSDK.getInstance().handDown();
                        handState = "HAND_UP";
                        muteMicButton.setImageResource(R.drawable.ic_toolbar_hand_up);
                        muteMicLabel.setText(getString(R.string.button_text_handup));
                        floatMicView.setMicState(true, false, false);
                        break;
                    case "END_SPEACH":
                        NemoSDK.getInstance().endSpeech();
                        handState = "HAND_UP";
                        muteMicButton.setImageResource(R.drawable.ic_toolbar_hand_up);
                        muteMicLabel.setText(getString(R.string.button_text_handup));
                        floatMicView.setMicState(true, false, false);
                        break;
                    case "HAND_UP":
                        NemoSDK.getInstance().handUp();
                        handState = "HAND_DOWN";
                        muteMicButton.setImageResource(R.drawable.ic_toolbar_handdown);
                        muteMicLabel.setText(getString(R.string.button_text_handdown));
                        floatMicView.setMicState(false, true, false);
                        break;
                    default:
                        break;
                }
            }
        } else if (R.id.close_video == id) {
            setVideoMuted(!toolbarViewModel.isVideoMuted());
        } else if (R.id.btn_more_host_meeting == id) {
            toolbarViewModel.setToolbarVisible(false);
            if (hostMeetingLayout.getVisibility() == View.VISIBLE) {
                hideHostMeeting();
            } else {
                showMeetingHostWeb();
            }
        } else if (R.id.btn_more_share == id) {
            // Refreshes the content flags, then the share button starts or stops sharing depending
            // on shareState.
            updateShareModeState();
            onShareStateChanged(shareState);
        } else if (R.id.layout_lock_people == id) {
            videoPagerAdapter.unlockPages();
            updateLockLayout();
            lockPeopleLayout.setVisibility(View.GONE);
        } else if (R.id.switch_camera == id) {
            NemoSDK.getInstance().switchCamera(useFrontCamera ? 0 : 1);
            useFrontCamera = !useFrontCamera;
        } else if (R.id.bt_invite_accept == id) {
            L.i(TAG, "jdoe invite accept");
            NemoSDK.getInstance().answerCall(inviteCallIndex, true);
            inviteView.setVisibility(View.GONE);
            callNumberText.setText(inviteNumber);
        } else if (R.id.bt_invite_drop == id) {
            L.i(TAG, "jdoe invite drop");
            NemoSDK.getInstance().answerCall(inviteCallIndex, false);
            inviteView.setVisibility(View.GONE);
        } else if (R.id.exit_voice_mode == id) {
            toolbarViewModel.setAudioOnly(false);
            setAudioOnlyMode(false);
            NemoSDK.getInstance().switchCallMode(false);
            NemoSDK.getInstance().enableMic(NemoSDK.getInstance().isMicMuted(), true);
            NemoSDK.getInstance().setVideoMute(toolbarViewModel.isVideoMuted());
            if (!toolbarViewModel.isVideoMuted()) {
                NemoSDK.getInstance().releaseCamera();
                NemoSDK.getInstance().requestCamera();
            }
        } else if (R.id.tv_host_meeting_back == id) {
            onBackPressed();
        } else if (R.id.bt_sign == id) {
            VoteStartResponse voteStartResponse = answerViewModel.getVote();
            if (voteStartResponse != null) {
                onSignatureStart(voteStartResponse);
            }
        } else if (R.id.bt_anwer == id) {
            VoteStartResponse voteStartResponse = answerViewModel.getVote();
            if (voteStartResponse != null) {
                if (voteViewModel.isVoteBusy()) {
                    answerView.dismiss(false, true);
                } else {
                    onAnswerStart(voteStartResponse);
                }
            }
            PublishStartResponse publishStartResponse = answerViewModel.getPublish();
            if (publishStartResponse != null) {
                if (voteViewModel.isVoteBusy()) {
                    answerView.dismiss(false, true);
                } else {
                    onPublishAnswerStart(publishStartResponse);
                }
            }
        } else if (R.id.iv_number_copy == id) {
            copyMeetingNumber();
        } else if (R.id.minimize_window == id) {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        getApplicationInfo().uid, getPackageName()) != AppOpsManager.MODE_ALLOWED) {
                    Toast.makeText(this, getString(R.string.picture_in_picture_disabled),
                            Toast.LENGTH_SHORT).show();
                }
            } catch (NoSuchMethodError e) {
                L.i(TAG, "appOpsManager: " + e.getMessage());
            } finally {
                VideoInfo videoInfo = layoutHelper.buildVideoInfo(videoInfos,
                        videoPagerAdapter.getPinnedPid(), videoPagerAdapter.getPinnedUri(), fullScreenInfo);
                layoutHelper.applyLayoutInfo(videoInfo);
            }
        } else if (R.id.enable_voice == id) {
            echoCancellationView.setVisibility(View.GONE);
            setMicMuteState(false);
            setCallAudioMuted(false);
        }
    }

    /**
     * Re-lays out the host panel and camera bar for the new orientation, refreshes content flags,
     * dismisses the floating mic and pauses the answer view.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        L.i("VideoFragment onConfigChanged:: " + newConfig.orientation);
        L.i("VideoFragment orientation:: " + getResources().getConfiguration().orientation);
        updateHostMeetingLayout();
        layoutFloatView();
        updateShareModeState();
        resumeFloatMic();
        pauseAnswerView();
    }

    /**
     * New content closes the mark bar in whichever view holds it, then content flags are
     * recomputed.
     */
    @Override
    public void onContentChanged(long statTime, long startTime) {
        toolbarViewModel.setMarkbarShown(false);
        if (shareContentView.getVisibility() == View.VISIBLE) {
            shareContentView.setMarkbarVisiable(View.GONE);
        } else {
            videoPagerAdapter.setMarkbarVisible(false);
        }
        updateShareModeState();
    }

    /**
     * A launch from recents, or a re-creation with saved state, is refused: shouldFinish is set
     * and the screen finishes. Otherwise setup runs in a fixed order: presenter, disposables,
     * meeting extras, views, click listeners, view models, then presenter.start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Lets the call screen show over the lock screen, wake the display and keep it on.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        if (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            L.i(TAG, "restart from history task. goto finish");
            shouldFinish = true;
            Toast.makeText(this, R.string.str_meeting_finished, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (savedInstanceState != null) {
            L.i(TAG, "restart from saveInstance. goto finish");
            shouldFinish = true;
            Toast.makeText(this, R.string.str_meeting_finished, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The presenter field is assigned only through setPresenter, and presenter.start below
        // needs it set by then.
        new CallPresenter(this);
        disposable = new CompositeDisposable();
        meetingInfo = getIntent().getParcelableExtra("meetingInfo");
        if (meetingInfo != null) {
            meetingId = meetingInfo.getId();
            shareUrl = meetingInfo.getShareUrl();
        }
        initView();
        bindClickListeners();
        initViewModel();
        presenter.start();
    }

    /**
     * When onCreate bailed out only super runs, since nothing was set up. Otherwise it undoes the
     * registrations, subscriptions, service binding and dialog listeners from setup.
     */
    @Override
    public void onDestroy() {
        L.i(TAG, "destroy");
        if (shouldFinish) {
            super.onDestroy();
            return;
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The forever observers capture this activity, so the live data would keep referring to it
        // unless they are removed here.
        toolbarViewModel.getVideoMuteState().removeObserver(videoMuteObserver);
        toolbarViewModel.getMicMuteState().removeObserver(micMuteObserver);
        if (screenShareHelper != null) {
            screenShareHelper.release();
        }
        orientationListener.disable();
        echoDetector.unregister(this);
        stateNotifier.unregister(this);
        stateNotifier.setListener(null);
        // Drops pending orientation, toast, landscape, toolbar, speaker and statistics work.
        handler.removeCallbacksAndMessages(null);
        for (VideoPage page : videoPagerAdapter.getPages()) {
            page.onDestroy();
        }
        unbindService(serviceConnection);
        stopService(serviceIntent);
        moreDialog.setCallListener(null);
        moreDialog = null;
        shareDialog.setListener(null);
        shareDialog = null;
        floatMicView.setActionListener(null);
        if (faceSettingDialog != null) {
            faceSettingDialog.setCallback(null);
            faceSettingDialog = null;
        }
        // Hangs up only when the call had connected, as recorded by the ready flag that
        // showCallConnected sets.
        if (presenter.getReadyState().get()) {
            hangUpCall();
        }
        super.onDestroy();
        // After destroying, moves the task of the last activity recorded by the application to the
        // front.
        if (BaseApplication.instance() != null) {
            List<Activity> activityList = BaseApplication.instance().getActivityList();
            if (activityList != null && !activityList.isEmpty()) {
                Activity last = BaseApplication.instance().getActivityLast();
                ActivityManager systemService = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                if (last != null) {
                    systemService.moveTaskToFront(last.getTaskId(), 0);
                }
            }
        }
    }

    /**
     * Records the new full-screen cell, or null, then refreshes the far-end camera controls and
     * content flags that depend on it.
     */
    @Override
    public void onFullScreenChanged(VideoCell cell) {
        meetingStateViewModel.setFullScreenCell(cell);
        fullScreenInfo = cell != null ? cell.getLayoutInfo() : null;
        updateFeccControls();
        updateShareModeState();
    }

    /**
     * Howling shows the echo warning, mutes the mic when open and mutes call audio; enable_voice
     * or onEchoDetectionChanged undo it. A false value only hides the warning.
     */
    @Override
    public void onHowlingDetected(boolean isHowling) {
        echoCancellationView.setVisibility(isHowling ? View.VISIBLE : View.GONE);
        if (isHowling) {
            if (!toolbarViewModel.isMicMuted()) {
                setMicMuteState(true);
            }
            setCallAudioMuted(true);
        }
    }

    /**
     * Builds one item per entry: "in" gets the joined text, "out" the left text, and any other
     * type no content. The reminder view is made visible the first time only.
     */
    @Override
    public void onInOutReminder(List<InOutMeetingInfo> inOutMeetingInfos) {
        if (inOutMeetingInfos != null && inOutMeetingInfos.size() > 0) {
            List<DanmuItem> danmuItemList = new ArrayList<>(inOutMeetingInfos.size());
            for (InOutMeetingInfo inInfo : inOutMeetingInfos) {
                DanmuItem item = new DanmuItem();
                item.name = inInfo.name;
                if ("in".equals(inInfo.type)) {
                    item.content = getString(R.string.danmu_join_meeting);
                } else if ("out".equals(inInfo.type)) {
                    item.content = getString(R.string.danmu_left_meeting);
                }
                danmuItemList.add(item);
            }
            if (inOutReminder != null) {
                if (!inOutReminder.getHasShowed()) {
                    inOutReminder.setHasShowed(true);
                    inOutReminder.setVisible(true);
                }
                inOutReminder.updateDanmus(danmuItemList);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refreshes the unlock bar and redraws the page whose lock changed.
     */
    @Override
    public void onLockLayoutChanged(int page, int num) {
        updateLockLayout();
        videoPagerAdapter.getPage(page).refreshPage();
    }

    /**
     * Expanding the mark bar locks swiping on page 0; collapsing allows swiping again. The toolbar
     * toggles either way.
     */
    @Override
    public void onMarkbarExpand(MarkToolbar toolbar, boolean expand) {
        if (expand) {
            videoPager.setScanScroll(false);
            videoPager.setCurrentItem(0, false);
        } else {
            videoPager.setScanScroll(true);
        }
        toggleToolbar();
    }

    @Override
    public void onMeetingHostChanged(boolean isHost) {
        answerViewModel.setHostMode(isHost);
    }

    @Override
    public void onMeetingLocked(boolean locked) {
        Toast.makeText(this, getString(locked ? R.string.str_meeting_invite_locked
                : R.string.str_meeting_invite_unlocked), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only a muteVideoQuery with video on acts: video is muted, and if the raise-hand panel is
     * open a dialog explains and closes the panel on confirm; otherwise a toast explains.
     */
    @Override
    public void onMeetingMuteQuery(String type) {
        if ("muteVideoQuery".equals(type) && !toolbarViewModel.isVideoMuted()) {
            setVideoMuted(true);
            if (raiseHandViewModel.isPanelShown()) {
                String content = getString(R.string.str_conf_mute_tip);
                String ok = getString(R.string.string_dialog_ok);
                MuteTipDialog dialog = new MuteTipDialog.Builder()
                        .setContent(content)
                        .setButtonText(ok)
                        .setCancelable(false).build();
                dialog.setListener(new MuteTipDialog.Listener() {
                    @Override
                    public void onConfirm(Button confirm) {
                        raiseHandViewModel.setPanelShown(false);
                    }

                    @Override
                    public void onClose(ImageView close) {
                    }
                });
                getSupportFragmentManager().beginTransaction().add(dialog, type).commit();
            } else {
                Toast.makeText(this, R.string.str_conf_mute_tip, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Tears down vote dialogs and captions and shows the waiting fragment. Mute flags come from
     * the view model once connected, otherwise from the launch extras, which default to muted.
     * Clearing isActivityVisible stops orientation handling until showCallConnected.
     */
    @Override
    public void onMeetingWaitStateChange(String reason) {
        AnswerDialog.dismissAll();
        PermissionHelper.dismissPermissionDialog(this);
        callDetailView.setVisibility(View.GONE);
        if (voteViewModel.isVoteBusy()) {
            answerView.dismiss(true, false);
        }
        danmakuView.stop();
        danmakuView.clear();
        meetingStateViewModel.setWaiting(true);
        waitingFragment = new WaitingFragment();
        Bundle args = new Bundle();
        args.putString("reason", reason);
        args.putBoolean("muteVideo", presenter.getReadyState().get() ? toolbarViewModel.isVideoMuted()
                : getIntent().getBooleanExtra("muteVideo", true));
        args.putBoolean("muteAudio", presenter.getReadyState().get() ? toolbarViewModel.isMicMuted()
                : getIntent().getBooleanExtra("muteMic", true));
        waitingFragment.setArguments(args);
        FragmentUtils.showFragment(getSupportFragmentManager(), waitingFragment, R.id.fl_container, Boolean.TRUE);
        isActivityVisible = false;
    }

    /**
     * setIntent makes later getIntent calls see this intent, including its mute extras. Picked
     * images come in ContentSendImages.DATA: requestCode 17, also the default, replaces the share
     * list and starts dual stream 3 when non-empty; 18 passes the list to the publish fragment.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.i(TAG, "onNewIntent");
        setIntent(intent);
        if (intent.hasExtra("ContentSendImages.DATA")) {
            int requestCode = intent.getIntExtra("requestCode", 17);
            if (requestCode == 17) {
                if (shareImages != null) {
                    shareImages.clear();
                }
                shareImages = intent.getParcelableArrayListExtra("ContentSendImages.DATA");
                if (shareImages == null) {
                    shareImages = new ArrayList<>();
                }
                if (!shareImages.isEmpty()) {
                    L.i(TAG, "start share image size: " + shareImages.size());
                    NemoSDK.getInstance().dualStreamStart(3, true);
                    shareContentView.setShareImages(shareImages);
                }
            } else if (requestCode == 18) {
                ArrayList images = intent.getParcelableArrayListExtra("ContentSendImages.DATA");
                if (publishFragment != null) {
                    publishFragment.setImages(images);
                }
            }
        }
    }

    /**
     * Muting happens only on off-hook after ringing. Video is muted only if it was on with the
     * camera held, the mic only if open, and each flag is set after its setter, which clears it.
     * The speaker is muted on every such off-hook.
     */
    @Override
    public void onPhoneCallStart(int phoneState) {
        L.i(TAG, "onPhoneCallStart state: " + phoneState);
        if (phoneState == 1) { // TelephonyManager.CALL_STATE_RINGING
            inPhoneCall = true;
        }
        if (!inPhoneCall) {
            return;
        }
        if (phoneState == 2) { // TelephonyManager.CALL_STATE_OFFHOOK
            meetingStateViewModel.setPhoneCall(true);
            if (!toolbarViewModel.isMicMuted()) {
                if (!toolbarViewModel.isVideoMuted() && !toolbarViewModel.isCameraReleased()) {
                    setVideoMuted(true);
                    videoMutedByPhoneCall.set(true);
                }
                setMicMuteState(true);
                micMutedByPhoneCall.set(true);
            }
            NemoSDK.getInstance().setSpeakerMute(true);
            speakerMutedByPhoneCall.set(true);
        }
    }

    /**
     * Undoes only what onPhoneCallStart muted. Mic and video reopen through the permission
     * requests, so a refused permission leaves them muted.
     */
    @Override
    public void onPhoneCallStop() {
        L.i(TAG, "onPhoneCallStop");
        if (micMutedByPhoneCall.get()) {
            setMicMuteState(false);
        }
        if (videoMutedByPhoneCall.get()) {
            setVideoMuted(false);
        }
        if (speakerMutedByPhoneCall.get()) {
            NemoSDK.getInstance().setSpeakerMute(false);
        }
        micMutedByPhoneCall.set(false);
        speakerMutedByPhoneCall.set(false);
        videoMutedByPhoneCall.set(false);
        inPhoneCall = false;
        meetingStateViewModel.setPhoneCall(false);
    }

    /**
     * On leaving PiP, waits one second and then hangs up if this screen is not on top or is the
     * only task, so the call ends when the PiP window closes without returning here.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        meetingStateViewModel.setPipMode(isInPictureInPictureMode);
        if (!isInPictureInPictureMode) {
            rootLayout.postDelayed(() -> onPictureInPictureFinish(), 1000L);
        }
    }

    @Override
    public void onPipShowing(boolean showing) {
        toolbarViewModel.setPipShowing(showing);
    }

    /**
     * Like onAnswerStart but without a countdown; confirming opens the published result.
     */
    @Override
    public void onPublishAnswerStart(PublishStartResponse publishStartResponse) {
        answerViewModel.setPublish(publishStartResponse);
        if (meetingStateViewModel.isPipMode()) {
            return;
        }
        String title = getString(R.string.publish_answer_title);
        String content = getString(R.string.publish_answer_content);
        String leftTime = getString(R.string.answer_left_time);
        String sure = getString(R.string.view_result);
        AnswerDialog.dismissAll();
        AnswerDialog.showAnswer(this, title, content, leftTime, 0L,
                sure, new AnswerDialog.Callback() {
                    @Override
                    public void onAction() {
                        submitPublish(publishStartResponse);
                    }

                    @Override
                    public void close() {
                    }
                });
    }

    /**
     * Closes dialogs and a busy vote view, then clears the stored publish and resets the answer
     * view.
     */
    @Override
    public void onPublishAnswerStop(PublishStopResponse publishStopResponse) {
        AnswerDialog.dismissAll();
        if (voteViewModel.isVoteBusy()) {
            answerView.dismiss(true, false);
        }
        answerViewModel.setPublish(null);
        answerView.reset();
    }

    /**
     * Left empty so no saved state is applied; onCreate finishes the screen whenever saved state
     * exists.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Resumes a paused screen share and, when a layout change is pending, asks for landscape after
     * 500 ms through message 60005.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shouldFinish) {
            return;
        }
        if (screenShareHelper != null) {
            screenShareHelper.resume();
        }
        if (toolbarViewModel.isLayoutPending()) {
            handler.sendEmptyMessageDelayed(60005, 500L);
        }
    }

    /**
     * Stores the roster for speaker names, updates the count label and pages, hides the indicator
     * when alone, redraws the current page and re-checks whether swiping must be locked.
     */
    @Override
    public void onRosterChanged(int count, RosterWrapper rosterWrapper) {
        this.rosterWrapper = rosterWrapper;
        ((TextView) findViewById(R.id.xiaoyu_tv_meeting_members)).setText(String.valueOf(count));
        videoPagerAdapter.setParticipantCount(count);
        videoPagerAdapter.setRoster(rosterWrapper);
        pageIndicator.notifyDataSetChanged();
        pageIndicator.setVisibility(count == 1 ? View.GONE : View.VISIBLE);
        videoPagerAdapter.getPage(videoPagerAdapter.getCurrentIndex()).refreshPage();
        refreshLockScreenState();
    }

    /**
     * Clears everything super saved, including fragment state, so a re-created activity gets an
     * empty bundle; onCreate still finishes it because the bundle is not null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    /**
     * A null response means the request failed. SUCCESS and VOTE_REPEAT both mark the user as
     * signed; every other status only shows its message, and unknown statuses get the generic
     * failure text.
     */
    @Override
    public void onSignatureResult(SignResultResponse signResultResponse) {
        if (signResultResponse == null) {
            answerViewModel.setSigned(false);
            Toast.makeText(this, getString(R.string.http_connect_failure_exception), Toast.LENGTH_SHORT).show();
            return;
        }
        AnswerDialog.dismissAll();
        String tip;
        if ("SUCCESS".equals(signResultResponse.getStatus())) {
            tip = getString(R.string.sign_success);
            answerViewModel.setSigned(true);
        } else if ("UNKNOWN_ERROR".equals(signResultResponse.getStatus())) {
            tip = getString(R.string.unknown_error);
        } else if ("INVALID_INPUT".equals(signResultResponse.getStatus())) {
            tip = getString(R.string.invalid_input);
        } else if ("INVALID_USER_ID".equals(signResultResponse.getStatus())) {
            tip = String.format(getString(R.string.invalid_user_id), getString(R.string.app_name));
        } else if ("INVALID_ENTERPRISE_ID".equals(signResultResponse.getStatus())) {
            tip = getString(R.string.invalid_enterprise_id);
        } else if ("INVALID_CONFERENCE_NO".equals(signResultResponse.getStatus())) {
            tip = getString(R.string.invalid_conference_no);
        } else if ("INVALID_MEETING_ID".equals(signResultResponse.getStatus())) {
            tip = getString(R.string.invalid_meeting_id);
        } else if ("SERVER_EXCEPTION".equals(signResultResponse.getStatus())) {
            tip = getString(R.string.server_exception);
        } else if ("VOTE_NOT_FOUND".equals(signResultResponse.getStatus())) {
            tip = getString(R.string.vote_not_found);
        } else if ("VOTE_EXPIRED".equals(signResultResponse.getStatus())) {
            tip = getString(R.string.vote_expired);
        } else if ("VOTE_DELETED".equals(signResultResponse.getStatus())) {
            tip = getString(R.string.vote_deleted);
        } else if ("VOTE_INVALID".equals(signResultResponse.getStatus())) {
            tip = getString(R.string.vote_invalid);
        } else if ("VOTE_REPEAT".equals(signResultResponse.getStatus())) {
            tip = getString(R.string.vote_repeat);
            answerViewModel.setSigned(true);
        } else {
            tip = getString(R.string.vote_fail);
        }
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same countdown rule as onAnswerStart. The vote is stored and signed reset before the PiP
     * check, so the sign button can reopen it; confirming signs in through the SDK.
     */
    @Override
    public void onSignatureStart(VoteStartResponse voteStartResponse) {
        String title = getString(R.string.sign_name);
        String content = getString(R.string.sign_content1);
        String leftTime = getString(R.string.sign_time_left);
        String sure = getString(R.string.action_sign);
        answerViewModel.setVote(voteStartResponse);
        answerViewModel.setSigned(false);
        if (meetingStateViewModel.isPipMode()) {
            return;
        }
        AnswerDialog.dismissAll();
        long duration = 0L;
        if (voteStartResponse.isEndAuto()) {
            if (answerViewModel.getEndTime() == null) {
                duration = voteStartResponse.getDuration() * 1000L;
                answerViewModel.setEndTime(System.currentTimeMillis() + duration);
            } else {
                duration = answerViewModel.getEndTime() - System.currentTimeMillis();
                if (duration < 0L) {
                    duration = 0L;
                }
            }
        }
        AnswerDialog.showAnswer(this, title, content, leftTime, duration,
                sure, new AnswerDialog.Callback() {
                    @Override
                    public void onAction() {
                        NemoSDK.getInstance().signIn(voteStartResponse);
                    }

                    @Override
                    public void close() {
                    }
                });
    }

    /**
     * Clears sign-in state even in PiP; outside PiP it shows the completion time, coloured, in a
     * result dialog.
     */
    @Override
    public void onSignatureStop(VoteStopResponse voteStopResponse) {
        answerViewModel.setVote(null);
        answerViewModel.setSigned(false);
        answerViewModel.setEndTime(null);
        if (meetingStateViewModel.isPipMode()) {
            return;
        }
        AnswerDialog.dismissAll();
        try {
            String endTime = DateFormatter.format(voteStopResponse.getEndUtcTime(), "HH:mm:ss");
            String content = String.format(getString(R.string.sign_content2), endTime);
            SpannableString ss = new SpannableString(content);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#3876FF")),
                    content.indexOf(endTime), content.indexOf(endTime) + endTime.length(), 0);
            String title = getString(R.string.sign_complete);
            String sure = getString(R.string.bind_nemo_succeed_dialog);
            AnswerDialog.showResult(this, title, voteStopResponse.getEndUtcTime(), ss, sure);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the names of speakers found in the roster or matching the local user, each followed by
     * a full-width semicolon, and resets the line five seconds later unless a newer update
     * arrives. An empty list, or no roster yet, shows the none text at once.
     */
    @Override
    public void onSpeakerChanged(List<Speaker> speakers) {
        if (speakers != null && !speakers.isEmpty() && rosterWrapper != null) {
            handler.removeCallbacks(resetSpeakersRunnable);
            ArrayList<Roster> rosters = rosterWrapper.getRosters();
            StringBuilder builder = new StringBuilder();
            for (Speaker speaker : speakers) {
                for (Roster roster : rosters) {
                    if (speaker.getCallUri().equals(roster.getDeviceId())) {
                        builder.append(roster.getDeviceName());
                        builder.append("\uff1b");
                    }
                }
                if (localVideoInfo != null && speaker.getCallUri().equals(localVideoInfo.getRemoteID())) {
                    builder.append(localVideoInfo.getRemoteName());
                    builder.append("\uff1b");
                }
            }
            speakersText.setText(getString(R.string.str_speakers, builder.toString()));
            handler.postDelayed(resetSpeakersRunnable, 5000L);
            return;
        }
        speakersText.setText(getString(R.string.str_speakers, getString(R.string.str_speakers_none)));
    }

    /**
     * Re-acquires the camera unless video is muted and the camera is already released, so
     * returning to the screen restarts capture.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (shouldFinish) {
            return;
        }
        if (!toolbarViewModel.isVideoMuted() || !toolbarViewModel.isCameraReleased()) {
            NemoSDK.getInstance().releaseCamera();
            NemoSDK.getInstance().requestCamera();
        }
        isActivityVisible = true;
    }

    /**
     * Pauses an active screen share; if the whole app has gone to the background, message 60004
     * shows the minimised toast after 400 ms.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (shouldFinish) {
            return;
        }
        if (screenShareHelper != null && screenShareHelper.isActive()) {
            screenShareHelper.pauseSharing();
        }
        if (!PermissionUtils.isInForeground(this)) {
            handler.sendEmptyMessageDelayed(60004, 400L);
        }
        isActivityVisible = false;
    }

    /**
     * Menu action codes: 31 and 32 start and stop the whiteboard, 41 starts screen sharing, 27
     * image sharing, 4 and 5 start and stop recording, 25 switches audio-only after audio
     * permission, 49 shows or hides the mark bar, 39 the DTMF pad, 222 annotation, 53 the cell
     * overlay, 62 the raise-hand panel, 59 face settings, 236 system sharing, and 33 and 232 act
     * as a mute button tap.
     */
    @Override
    public void onUserAction(int action, Bundle data) {
        if (action == 31) {
            NemoSDK.getInstance().startWhiteboard();
        } else if (action == 41) {
            // The helper is created on first use and reused across shares; onDestroy releases it.
            if (screenShareHelper == null) {
                screenShareHelper = new ScreenShareHelper(this);
            }
            screenShareHelper.startShare();
        } else if (action == 27) {
            requestImageShare();
        } else if (action == 4) {
            if (NemoSDK.getInstance().isAuthorize()) {
                setRecordVideo(true);
            } else {
                Toast.makeText(this, getString(R.string.recording_service_unavailable), Toast.LENGTH_SHORT).show();
            }
        } else if (action == 5) {
            setRecordVideo(false);
        } else if (action == 25) {
            PermissionHelper.requestAudio(this, granted -> onAudioOnlySwitched(data, granted));
        } else if (action == 49) {
            boolean markbarShown = toolbarViewModel.isMarkbarShown();
            if (shareContentView.getVisibility() == View.VISIBLE) {
                shareContentView.setMarkbarVisiable(markbarShown ? View.VISIBLE : View.GONE);
            } else {
                videoPagerAdapter.setMarkbarVisible(markbarShown);
            }
        } else if (action == 39) {
            dtmfView.setVisibility(View.VISIBLE);
        } else if (action == 32) {
            NemoSDK.getInstance().stopWhiteboard();
        } else if (action == 222) {
            meetingStateViewModel.setAnnotationOpen(true);
        } else if (action == 53) {
            toggleCellOverlay();
        } else if (action == 62) {
            raiseHandViewModel.setPanelShown(true);
        } else if (action != 33 && action != 232) {
            if (action == 59) {
                showFaceSettings();
            } else if (action == 236 && meetingInfo != null) {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setShareUrl(shareUrl);
                shareInfo.setShareTitle(meetingInfo.getName());
                shareInfo.setShareSummary("发起人：" + meetingInfo.getUserName() + " " + meetingInfo.getOrgName());
                ShareManager.getInstance().share(this, shareInfo, false);
            }
        } else {
            onClick(muteMicButton);
        }
    }

    @Override
    public boolean onVideoCellDoubleTap(VideoCell videoCell) {
        return false;
    }

    @Override
    public void onVideoCellGroupClicked(View view) {
        toggleToolbar();
    }

    @Override
    public boolean onVideoCellSingleTapConfirmed(VideoCell videoCell) {
        toggleToolbar();
        return false;
    }

    /**
     * Only size reports for the participant now sending content reach the pager; other streams are
     * ignored.
     */
    @Override
    public void onVideoStreamInfo(VideoStreamInfo videoStreamInfo) {
        L.i(TAG, "handleVideoStreamInfo, participantId:" + videoStreamInfo.getParticipantId()
                + ",contentPid:" + videoPagerAdapter.getContentPid());
        if (videoPagerAdapter.getContentPid() == videoStreamInfo.getParticipantId()) {
            videoPagerAdapter.updateStreamSize(videoStreamInfo.getWidth(), videoStreamInfo.getHeight(),
                    videoStreamInfo.getOriginalWidth(), videoStreamInfo.getOriginalHeight());
        }
    }

    @Override
    public void onWhiteboardClicked() {
        toggleToolbar();
    }

    /**
     * Describes the local user as a received, user-muted video source with the local stream id,
     * user name and id, and a URI built with the SOFT tag; it also caches the result for speaker
     * naming.
     */
    public final VideoInfo createLocalVideoInfo() {
        VideoInfo localVideo = new VideoInfo();
        localVideo.setLayoutVideoState("kLayoutStateReceived");
        localVideo.setDataSourceID(NemoSDK.getLocalVideoStreamID());
        localVideo.setVideoMuteReason("MuteByUser");
        localVideo.setRemoteName(NemoSDK.getInstance().getUserName());
        localVideo.setParticipantId((int) NemoSDK.getInstance().getUserId());
        localVideo.setRemoteID(RemoteUri.generateUri(String.valueOf(NemoSDK.getInstance().getUserId()), "SOFT"));
        localVideoInfo = localVideo;
        return localVideo;
    }

    /**
     * Reads the errorcode.json asset fully in 1024-byte chunks and decodes it with the platform
     * default charset. An empty file, or any exception, which is printed, leaves errorCode null.
     */
    public final void readErrorCodes() {
        AssetManager assetManager = getAssets();
        try (InputStream is = assetManager.open("errorcode.json")) {
            byte[] buffer = new byte[1024];
            int len;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            String json = new String(out.toByteArray());
            if (StringUtils.isEmpty(json)) {
                return;
            }
            errorCode = JsonUtil.toObject(json, ErrorCode.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips whether page 0 shows its content and mirrors the new value into the view model's
     * PiP-showing flag.
     */
    public final void toggleCellOverlay() {
        ContentPage contentPage = (ContentPage) videoPagerAdapter.getPage(0);
        if (contentPage.isContentShown()) {
            contentPage.setContentShown(false);
            toolbarViewModel.setPipShowing(false);
        } else {
            contentPage.setContentShown(true);
            toolbarViewModel.setPipShowing(true);
        }
    }

    public final void hideToolbar() {
        toolbarViewModel.setToolbarVisible(false);
    }

    /**
     * Content controls are off on any page but 0. On page 0 they are on when this side shares, or
     * when someone else sends content, in which case annotation needs a speaker view in picture
     * mode; otherwise off. The gallery flag is recomputed last.
     */
    public final void updateShareModeState() {
        if (videoPagerAdapter.getCurrentIndex() != 0) {
            toolbarViewModel.setContentEnabled(false);
        } else if (toolbarViewModel.isContentShared()) {
            toolbarViewModel.setContentEnabled(true);
        } else if (videoPagerAdapter.getContentPid() > 0) {
            toolbarViewModel.setContentEnabled(true);
            toolbarViewModel.setAnnotationAllowed(videoPagerAdapter.hasSpeakerView()
                    && toolbarViewModel.isPictureMode());
        } else {
            toolbarViewModel.setContentEnabled(false);
        }
        ContentPage contentPage = (ContentPage) videoPagerAdapter.getPage(0);
        boolean state = contentPage.isContentPageReady() && videoInfos != null && videoInfos.size() > 0
                && videoPagerAdapter.getCurrentIndex() == 0;
        toolbarViewModel.setGalleryEnabled(state);
    }

    public final void resetSpeakers() {
        speakersText.setText(getString(R.string.str_speakers, getString(R.string.str_speakers_none)));
    }

    /**
     * Fills the share template with the user name, the current local time as yyyy-MM-dd HH:mm and
     * the call number, puts it on the clipboard and confirms with a toast even when no clipboard
     * service is returned.
     */
    @SuppressLint("SimpleDateFormat")
    public final void copyMeetingNumber() {
        String content = String.format(getString(R.string.str_meeting_share),
                NemoSDK.getInstance().getUserName(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                callNumber);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("", content));
        }
        Toast.makeText(this, R.string.str_conference_copy_number_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called one second after PiP ends; hanging up here ends the call when the user did not come
     * back to this screen.
     */
    public final void onPictureInPictureFinish() {
        if (!isTopActivity() || isLastTask()) {
            hangUpCall();
        }
    }

    /**
     * Starting records under the call number; the SDK callbacks re-emit on the main thread before
     * setting the recording flag or showing the failure JSON. Stopping clears the flag, stops the
     * SDK recording and shows a notice at once.
     */
    public void setRecordVideo(boolean show) {
        if (show) {
            NemoSDK.getInstance().startRecord(callNumber, new RecordCallback() {
                public final void notifyFailed(String errorJson, Integer integer) throws Exception {
                    meetingStateViewModel.setRecording(false);
                    Toast.makeText(XyCallActivity.this, "Record fail: " + errorJson, Toast.LENGTH_LONG).show();
                }

                public final void notifySuccess(Integer integer) throws Exception {
                    meetingStateViewModel.setRecording(true);
                }

                @Override
                @SuppressLint("CheckResult")
                public void onFailed(String errorJson) {
                    Observable.just(0)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(integer -> notifyFailed(errorJson, integer));
                }

                @Override
                @SuppressLint("CheckResult")
                public void onSuccess() {
                    Observable.just(0)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(integer -> notifySuccess(integer));
                }
            });
        } else {
            meetingStateViewModel.setRecording(false);
            NemoSDK.getInstance().stopRecord();
            Toast.makeText(this, getString(R.string.third_conf_record_notice), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Both paths drop results with a null or negative participant id and when no cell is full
     * screen or it shows content. Local results need either face feature on; remote ones need
     * remote detection on unless their type is 2. The self flag tells the presenter whether the
     * full-screen cell is this user.
     */
    @Override
    @SuppressLint("CheckResult")
    public void showAiFace(AIParam aiParam, boolean local) {
        if (local) {
            L.i(TAG, "localFaceDetected: " + aiParam);
            if (aiParam == null || aiParam.getParticipantId() < 0L) {
                return;
            }
            if (fullScreenInfo == null || fullScreenInfo.isContent()) {
                return;
            }
            if (!faceViewModel.isLocalFaceEnabled() && !faceViewModel.isRemoteFaceEnabled()) {
                return;
            }
            boolean self = RemoteUri.generateUri(String.valueOf(NemoSDK.getInstance().getUserId()), "SOFT")
                    .equals(fullScreenInfo.getRemoteID());
            presenter.onLocalFace(aiParam, self);
        } else {
            L.i(TAG, "onAiFace: " + aiParam);
            if (aiParam == null || aiParam.getParticipantId() < 0L) {
                return;
            }
            if (fullScreenInfo == null || fullScreenInfo.isContent()) {
                return;
            }
            if (!faceViewModel.isRemoteFaceEnabled() && aiParam.getType() != 2) {
                return;
            }
            boolean self = aiParam.getCallUri().equals(fullScreenInfo.getRemoteID());
            presenter.onRemoteFace(aiParam, self);
        }
    }

    /**
     * Leaves the waiting room if needed, hides the call panel, starts the timer, shows the toolbar
     * and applies the muteVideo extra, which defaults to false here, before resolving the mic
     * state.
     */
    @Override
    @SuppressLint("CheckResult")
    public void showCallConnected() {
        if (meetingStateViewModel.isWaiting()) {
            // Leaving the waiting room hides its fragment and turns orientation handling back on.
            meetingStateViewModel.setWaiting(false);
            FragmentUtils.showFragment(getSupportFragmentManager(), waitingFragment, R.id.fl_container, Boolean.FALSE);
            isActivityVisible = true;
        }
        callDetailView.setVisibility(View.GONE);
        startCallTimer();
        toolbarViewModel.setToolbarVisible(true);
        // 打开关闭视频
        setVideoMuted(getIntent().getBooleanExtra("muteVideo", false));
        // 打开关闭音频
        boolean muteMic = getIntent().getBooleanExtra("muteMic", false);
        // A pending host order is ORed with the muteMic extra: extra false and pending true mutes,
        // extra true and pending false still mutes. Without a pending order the extra alone
        // decides.
        if (pendingMuteObservable != null) {
            pendingMuteObservable.subscribe(muted -> onMicMuteRequested(muteMic, muted),
                    error -> ignoreError(error));
        } else {
            setMicMuteState(muteMic);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            NemoSDK.getInstance().setOrientation(3);
        }
        speakersText.setVisibility(View.VISIBLE);
        speakersText.setText(getString(R.string.str_speakers, getString(R.string.str_speakers_none)));
        // Set last, so host mute orders from now on apply directly and onDestroy knows to hang up.
        presenter.getReadyState().set(true);
    }

    /**
     * A reason other than STATE:200 is looked up in the zh_CN map and shown if found. Then the
     * layout, camera and mic are released, every SDK listener this screen set is cleared, and the
     * screen finishes.
     */
    @Override
    public void showCallDisconnected(String reason) {
        String string;
        if (!"STATE:200".equals(reason) && errorCode != null && !errorCode.getZh_CN().isEmpty()) {
            string = (String) errorCode.getZh_CN().get(reason);
        } else {
            string = null;
        }
        if (StringUtils.isNotEmpty(string)) {
            Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
        }
        NemoSDK.getInstance().releaseLayout();
        NemoSDK.getInstance().releaseCamera();
        NemoSDK.getInstance().releaseAudioMic();
        NemoSDK.getInstance().setNemoSDKListener(null);
        NemoSDK.getInstance().registerWhiteboardChangeListener(null);
        NemoSDK.getInstance().setInteractiveEventCallback(null);
        NemoSDK.getInstance().setMicAudioDataListener(null);
        NemoSDK.getInstance().setMediaEventCallback(null);
        finish();
    }

    /**
     * Shows the ringing panel on black with the accept button; the caller's name is shown when
     * present, otherwise the URI.
     */
    public void showCallIncoming(int callIndex, String remoteUri, String remoteName) {
        callDetailView.setVisibility(View.VISIBLE);
        callDetailView.setBackgroundColor(Color.BLACK);
        callTipsText.setText(getString(R.string.incoming_call));
        callNameText.setText(StringUtils.isEmpty(remoteName) ? remoteUri : remoteName);
        callAcceptButton.setVisibility(View.VISIBLE);
        meetingStateViewModel.setCallNumber(remoteUri);
        NemoSDK.getInstance().getRecordingUri(remoteUri);
    }

    /**
     * The outgoing panel's background depends on the muteVideo extra, and the accept button is
     * hidden.
     */
    public void showCallOutGoing(String number) {
        callDetailView.setVisibility(View.VISIBLE);
        if (getIntent().getBooleanExtra("muteVideo", false)) {
            callDetailView.setBackgroundResource(R.drawable.cell_bg_default);
        } else {
            callDetailView.setBackgroundResource(R.drawable.bg_outgoing_shadow);
        }
        callTipsText.setText(getString(R.string.call_to));
        callAcceptButton.setVisibility(View.GONE);
        L.i(TAG, "showCallOutGoing callNumber: " + number);
        callNameText.setText(number);
        callNumberText.setText(number);
        meetingStateViewModel.setCallNumber(number);
    }

    /**
     * A caption with a message and the action "push", in any case, is added and the scroller
     * started; any other caption stops and clears it.
     */
    @Override
    public void showCaptionNotification(String role, String from, String key, String content, String language,
            String action, String ts, String lastTs, String version) {
        CaptionMessage captionMessage = new CaptionMessage(key, role, from, content, language, lastTs, version,
                action, ts);
        if (captionMessage.getMessage() != null && captionMessage.getAction() != null
                && captionMessage.getAction().equalsIgnoreCase("push")) {
            danmakuView.addDanmu(captionMessage);
            danmakuView.start();
        } else {
            danmakuView.stop();
            danmakuView.clear();
        }
    }

    /**
     * The dialog and its listener are built once, so later calls reuse the palette view captured
     * on first use; confirm clears that palette.
     */
    public void showClearAnnotationDialog(PaletteView paletteView) {
        if (clearAnnotationDialog == null) {
            clearAnnotationDialog = new ClearAnnotationDialog.Builder()
                    .setTag("callActivity_show_clear")
                    .setTitle(getResources().getString(R.string.clear_annotation_title))
                    .setContent(getResources().getString(R.string.clear_annotation_content))
                    .setConfirm(getResources().getString(R.string.sure))
                    .setCancel(getString(R.string.cancel)).build();
            clearAnnotationDialog.setButtonListener(new ClearAnnotationDialog.Listener() {
                @Override
                public void onConfirm(Button confirmBtn) {
                    paletteView.clearAll();
                }

                @Override
                public void onCancel(Button cancelBtn) {
                    clearAnnotationDialog.dismiss();
                }
            });
            clearAnnotationDialog.setCancelable(false);
        }
        clearAnnotationDialog.show(this);
    }

    /**
     * Applies the host's meeting management state: mute orders, the speaker-muted badge, which
     * sharing and recording features are allowed, chairman mode and renames.
     */
    @Override
    public void showConfMgmtStateChanged(ConfMgmtState confMgmtState) {
        // With no explicit operation, a change in the mute-disabled flag is turned into one from
        // the current mic state. Example: mic muted and the host newly disables self-unmute gives
        // "mute", so the forced-mute toast shows and handState becomes HAND_UP.
        if (StringUtils.isEmpty(confMgmtState.operation)
                && answerViewModel.isMuteDisabled() != confMgmtState.muteIsDisabled) {
            confMgmtState.operation = toolbarViewModel.isMicMuted() ? "mute" : "unmute";
        }
        answerViewModel.setMuteDisabled(confMgmtState.muteIsDisabled);
        boolean muteByHost = "mute".equalsIgnoreCase(confMgmtState.operation);
        if (muteByHost) {
            if (confMgmtState.muteIsDisabled) {
                Toast.makeText(this, getString(R.string.meeting_management_charimanmode_forcemute_tip),
                        Toast.LENGTH_LONG).show();
                handState = "HAND_UP";
                floatMicView.setMicState(true, false, false);
            } else {
                Toast.makeText(this, getString(R.string.meeting_management_charimanmode_mute_tip),
                        Toast.LENGTH_LONG).show();
                handState = null;
                floatMicView.reset();
            }
            // Before the call is ready the order is kept in pendingMuteObservable; a later order
            // replaces an earlier one.
            if (presenter.getReadyState().get()) {
                setMicMuteState(true);
            } else {
                pendingMuteObservable = Observable.just(Boolean.TRUE);
            }
        } else if ("unmute".equalsIgnoreCase(confMgmtState.operation)) {
            if (confMgmtState.muteIsDisabled) {
                handState = "END_SPEACH";
                floatMicView.setMicState(false, false, true);
            } else {
                handState = null;
                floatMicView.reset();
            }
            if (presenter.getReadyState().get()) {
                setMicMuteState(false);
            } else {
                pendingMuteObservable = Observable.just(Boolean.FALSE);
            }
        }
        // Only "on" and "off" change the speaker-muted badge; other values keep its visibility.
        if ("on".equals(confMgmtState.isMuteSpeaker)) {
            findViewById(R.id.isMuteSpeaker).setVisibility(View.VISIBLE);
        } else if ("off".equals(confMgmtState.isMuteSpeaker)) {
            findViewById(R.id.isMuteSpeaker).setVisibility(View.GONE);
        }
        if (toolbarViewModel != null) {
            // Picture sharing needs both content and picture allowed; annotation needs both
            // content and annotation allowed.
            toolbarViewModel.setContentAllowed(!confMgmtState.contentIsDisabled);
            toolbarViewModel.setPictureAllowed(!confMgmtState.contentIsDisabled
                    && !confMgmtState.pictureIsDisabled);
            toolbarViewModel.setWhiteboardAllowed(!confMgmtState.whiteboardIsDisabled);
            toolbarViewModel.setAnnotationAllowed(!confMgmtState.contentIsDisabled
                    && !confMgmtState.annotationIsDisabled);
            toolbarViewModel.setRecordAllowed(!confMgmtState.recordIsDisabled);
        }
        meetingStateViewModel.setRecordDisabled(confMgmtState.recordIsDisabled);
        // Chairman mode is shown when a chairman URI exists or the chairman is reported offline.
        boolean confMgmtModel = !StringUtils.isEmpty(confMgmtState.chairmanUri)
                || "chairman_offline".equals(confMgmtState.uriReason);
        findViewById(R.id.ll_chairman_mode).setVisibility(confMgmtModel ? View.VISIBLE : View.GONE);
        videoPagerAdapter.updateChairman(confMgmtState.chairmanUri, confMgmtModel);
        refreshLockScreenState();
        if (!StringUtils.isEmpty(confMgmtState.reName)) {
            videoPagerAdapter.setReName(confMgmtState.reName);
        }
    }

    @Override
    public void showFaceView(List<FaceView> faceViews) {
        videoPagerAdapter.setFaceViews(faceViews);
    }

    /**
     * "[]" means no partner and shows the transfer toast. Otherwise brackets are removed and
     * double quotes become spaces: ["A","B"] becomes " A , B ", wrapped between the two text
     * parts.
     */
    @Override
    public void showIMNotification(String ccsPartner) {
        if ("[]".equals(ccsPartner)) {
            Toast.makeText(this, R.string.im_notification_ccs_transfer, Toast.LENGTH_SHORT).show();
        } else {
            String partner = ccsPartner.replace("[", "").replace("]", "").replace('"', ' ').replace('"', ' ');
            Toast.makeText(this, String.format("%s%s%s", getResources().getString(R.string.queen_top_part),
                    partner, getResources().getString(R.string.queen_bottom_part)), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the index and URI for the invite buttons and shows the inviter's name, or the URI
     * when no name is given.
     */
    @Override
    public void showInviteCall(int callIndex, String remoteUri, String remoteName) {
        inviteCallIndex = callIndex;
        inviteView.setVisibility(View.VISIBLE);
        inviteNumber = remoteUri;
        inviteNumberText.setText(!StringUtils.isEmpty(remoteName) ? remoteName : remoteUri);
    }

    /**
     * Moves to the main thread before showing the reason; the toast shows only the reason text.
     */
    @Override
    @SuppressLint("CheckResult")
    public void showKickout(int reasonCode, String reason) {
        Observable.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> showKickOutReason(reason, integer));
    }

    /**
     * Levels 1 to 4 pick the matching icon; any other level leaves the current icon.
     */
    @Override
    public void showNetLevel(int level) {
        if (networkStateIcon == null) {
            return;
        }
        switch (level) {
            case 4:
                networkStateIcon.setImageResource(R.drawable.network_state_four);
                break;
            case 3:
                networkStateIcon.setImageResource(R.drawable.network_state_three);
                break;
            case 2:
                networkStateIcon.setImageResource(R.drawable.network_state_two);
                break;
            case 1:
                networkStateIcon.setImageResource(R.drawable.network_state_one);
                break;
            default:
                break;
        }
    }

    /**
     * While recording, the icon fades from opaque to clear over 500 ms and back, forever, and the
     * banner names who records. The record button stays usable only for the owner while this
     * side's recording flag is set. Idle stops the blink and allows recording unless the host
     * disabled it.
     */
    @Override
    public void showRecordStatusNotification(ConfRecordState confRecordState) {
        L.i(TAG, "showRecordStatusNotification: " + confRecordState.toString());
        if (RecordingState.RECORDING_STATE_ACTING.equals(confRecordState.state)) {
            Animation animationStop = new AlphaAnimation(1.0F, 0.0F);
            animationStop.setDuration(500L);
            animationStop.setFillBefore(true);
            animationStop.setInterpolator(new LinearInterpolator());
            animationStop.setRepeatCount(Animation.INFINITE);
            animationStop.setRepeatMode(Animation.REVERSE);
            recordingLayout.setVisibility(View.VISIBLE);
            recordingIcon.startAnimation(animationStop);
            meetingStateText.setText(String.format(getString(R.string.recording_text_recording),
                    confRecordState.displayName));
            toolbarViewModel.setRecordAllowed(confRecordState.isRecordingOwner && meetingStateViewModel.isRecording());
            toolbarViewModel.setRecordActive(true);
        } else if (RecordingState.RECORDING_STATE_IDLE.equals(confRecordState.state)) {
            recordingIcon.clearAnimation();
            recordingLayout.setVisibility(View.GONE);
            toolbarViewModel.setRecordAllowed(!meetingStateViewModel.isRecordDisabled());
            toolbarViewModel.setRecordActive(false);
        }
    }

    /**
     * Expects a non-null list; it is stored, given to every page, and its size becomes the
     * participant count. The unlock bar and, in PiP, the picture cell are refreshed.
     */
    @Override
    public void showVideoDataSourceChange(List<VideoInfo> videoInfos, boolean sourceFlag) {
        this.videoSourceFlag = sourceFlag;
        L.i(TAG, "showVideoDataSourceChange currentPagerIndex: " + videoPagerAdapter.getCurrentIndex());
        L.i(TAG, "showVideoDataSourceChange videoInfos size: " + videoInfos.size());
        this.videoInfos = videoInfos;
        // The list is cached and reaches every page (a gallery page its own four, page 0 the content).
        // PageChangeListener sends it back to each page when it is selected again.
        lastVideoInfos = videoInfos;
        for (VideoPage page : videoPagerAdapter.getPages()) {
            page.updateVideos(videoInfos, sourceFlag);
        }
        updateLockLayout();
        meetingStateViewModel.setParticipantCount(this.videoInfos.size());
        if (meetingStateViewModel.isPipMode()) {
            VideoInfo pipLayoutInfo = layoutHelper.buildVideoInfo(this.videoInfos,
                    videoPagerAdapter.getPinnedPid(), videoPagerAdapter.getPinnedUri(), fullScreenInfo);
            pictureCell.setSDKLayoutInfo(pipLayoutInfo);
        }
    }

    /**
     * Statuses 0 to 5 each show their own toast; any other status is ignored.
     */
    @Override
    public void showVideoStatusChange(int status) {
        if (status == 0) {
            Toast.makeText(this, getString(R.string.video_status_normal), Toast.LENGTH_SHORT).show();
        } else if (status == 1) {
            Toast.makeText(this, getString(R.string.video_status_as_low_local_bw), Toast.LENGTH_SHORT).show();
        } else if (status == 2) {
            Toast.makeText(this, getString(R.string.video_status_as_low_local_hardware), Toast.LENGTH_SHORT).show();
        } else if (status == 3) {
            Toast.makeText(this, getString(R.string.video_status_as_low_local_remote), Toast.LENGTH_SHORT).show();
        } else if (status == 4) {
            Toast.makeText(this, getString(R.string.video_status_network_error), Toast.LENGTH_SHORT).show();
        } else if (status == 5) {
            Toast.makeText(this, getString(R.string.video_status_local_wifi_issue), Toast.LENGTH_SHORT).show();
        }
    }

    public final void refreshLockScreenState() {
        boolean localLocked = !TextUtils.isEmpty(videoPagerAdapter.getPinnedUri())
                && !videoPagerAdapter.getPinnedUri().equals(
                        String.valueOf(NemoSDK.getInstance().getUserId()).concat("@SOFT"));
        boolean hostLocked = shareState == ShareState.WHITEBOARD || videoPagerAdapter.isScreenLocked();
        boolean contentLocked = shareContentView.isToolbarEnabled();
        boolean onlySelf = videoPagerAdapter.getCount() == 1;
        boolean doesLockScreen = localLocked || hostLocked || contentLocked || onlySelf;
        if (doesLockScreen) {
            if (videoPagerAdapter.getCurrentIndex() != 0) {
                videoPager.setCurrentItem(0);
            }
            videoPager.setScanScroll(false);
            pageIndicator.setVisibility(View.GONE);
            L.i(TAG, "doesLockScreen: true");
        } else {
            videoPager.setScanScroll(true);
            pageIndicator.setVisibility(View.VISIBLE);
            L.i(TAG, "doesLockScreen: false");
        }
    }

    /**
     * Runs after the audio permission request, and a refusal changes nothing. The bundle flag sets
     * both the UI and the SDK call mode, and leaving audio-only with video on restarts the camera.
     */
    public final void onAudioOnlySwitched(Bundle data, boolean granted) {
        if (granted) {
            boolean audioOnly = data.getBoolean("key_call_audio_only_flag");
            toolbarViewModel.setAudioOnly(audioOnly);
            setAudioOnlyMode(audioOnly);
            NemoSDK.getInstance().switchCallMode(audioOnly);
            if (!audioOnly && !toolbarViewModel.isVideoMuted()) {
                NemoSDK.getInstance().releaseCamera();
                NemoSDK.getInstance().requestCamera();
            }
        }
    }

    /**
     * Builds a vote entity from the SDK's answer page URL and the vote's type and process type,
     * and hands it to the vote view model.
     */
    public final void submitVote(VoteStartResponse voteStartResponse) {
        String webViewUrl = NemoSDK.getInstance().getVoteAnswer(voteStartResponse);
        VoteEntity voteEntity = new VoteEntity();
        voteEntity.setVoteType(voteStartResponse.getVoteType());
        voteEntity.setWebViewUrl(webViewUrl);
        voteEntity.setTitle(getString(R.string.answer));
        voteEntity.setProcessType(voteStartResponse.getProcessType());
        if (voteViewModel != null) {
            voteViewModel.submitEntity(voteEntity);
        }
    }

    /**
     * With permission, the SDK re-acquires the mic before the view model is unmuted; the mic
     * observer then sends the unmute.
     */
    public final void onMicPermissionResult(boolean permitted) {
        if (permitted) {
            NemoSDK.getInstance().requestAudioMic();
            toolbarViewModel.setMicMuted(false);
        }
    }

    /**
     * Idle ends image sharing and its annotation; receiving shows the shared images with
     * annotation on; no bandwidth and other states only show a toast. Content flags are recomputed
     * in every case.
     */
    @Override
    public void updateSharePictures(NemoSDKListener.NemoDualState nemoDualState) {
        if (nemoDualState == NemoSDKListener.NemoDualState.NEMO_DUAL_STAT_IDLE) {
            toolbarViewModel.setImageSharing(false);
            updateShareState(false, ShareState.IMAGE);
            shareContentView.clearShareImage();
            shareContentView.clearPalette();
            shareContentView.setVisibility(View.GONE);
            NemoSDK.getInstance().stopAnnotation();
        } else if (nemoDualState == NemoSDKListener.NemoDualState.NEMO_DUAL_STATE_RECEIVING) {
            toolbarViewModel.setImageSharing(true);
            updateShareState(true, ShareState.IMAGE);
            shareContentView.setMarkbarVisiable(toolbarViewModel.isMarkbarShown() ? View.VISIBLE : View.GONE);
            shareContentView.setVisibility(View.VISIBLE);
            shareContentView.setShareImages(shareImages);
            NemoSDK.getInstance().startAnnotation();
        } else if (nemoDualState == NemoSDKListener.NemoDualState.NEMO_DUAL_STATE_NOBANDWIDTH) {
            Toast.makeText(this, getString(R.string.str_share_no_band_width), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.str_share_error), Toast.LENGTH_SHORT).show();
        }
        updateShareModeState();
    }

    /**
     * Idle ends screen sharing and stops content audio capture; receiving marks sharing, shows the
     * sharing view, keeps the screen on and notifies the helper; other states show a toast. The
     * capture manager is bound on every call.
     */
    @Override
    public void updateShareScreen(NemoSDKListener.NemoDualState nemoDualState) {
        ScreenCaptureManager.getInstance().bind(this);
        if (nemoDualState == NemoSDKListener.NemoDualState.NEMO_DUAL_STAT_IDLE) {
            shareScreenView.setVisibility(View.GONE);
            updateShareState(false, ShareState.SCREEN);
            if (screenShareHelper != null && screenShareHelper.isActive()) {
                L.i(TAG, "updateShareScreen stop");
                screenShareHelper.stopSharing();
            }
            NemoSDK.getInstance().stopCaptureContentAudio();
        } else if (nemoDualState == NemoSDKListener.NemoDualState.NEMO_DUAL_STATE_RECEIVING) {
            updateShareState(true, ShareState.SCREEN);
            shareScreenView.setVisibility(View.VISIBLE);
            PermissionUtils.setScreenOn(this);
            if (screenShareHelper != null) {
                screenShareHelper.onReceiving();
            }
            // Content audio capture through MediaProjection is available only from API 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaProjection mediaProjection = RecordService.getMediaProjection();
                NemoSDK.getInstance().startCaptureContentAudio(mediaProjection);
            }
        } else {
            Toast.makeText(this, getString(R.string.str_share_tip), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a vote entity from the SDK's publish page URL and hands it to the vote view model.
     */
    public final void submitPublish(PublishStartResponse publishStartResponse) {
        String webViewUrl = NemoSDK.getInstance().getVotePublish(publishStartResponse);
        VoteEntity voteEntity = new VoteEntity();
        voteEntity.setVoteType(publishStartResponse.getVoteType());
        voteEntity.setWebViewUrl(webViewUrl);
        voteEntity.setTitle(getString(R.string.str_answer_publish));
        if (voteViewModel != null) {
            voteViewModel.submitEntity(voteEntity);
        }
    }

    /**
     * Unmutes video in the view model only when camera permission was granted; its observer then
     * restarts the camera.
     */
    public final void onVideoPermissionResult(boolean permitted) {
        if (permitted) {
            toolbarViewModel.setVideoMuted(false);
        }
    }

    /**
     * While this side records, leaving goes through the leave dialog; otherwise the call ends at
     * once.
     */
    public final void onDropCallPressed() {
        if (meetingStateViewModel.isRecording()) {
            showLeaveRecordDialog();
        } else {
            hangUpCall();
        }
    }

    /**
     * With storage permission, opens the multi-image chooser with requestCode 17, the value
     * onNewIntent treats as image sharing.
     */
    public final void onImageChooserResult(boolean userAllowed) {
        if (userAllowed) {
            Intent imageIntent = new Intent(this, MultipleImageChooserForShareImgActivity.class); // 选择多张图片类
            imageIntent.putExtra("requestCode", 17);
            startActivityForResult(imageIntent, 2);
        }
    }

    public final void onClickDelegate(View view) {
        onClick(view);
    }

    /**
     * Mutes when either the launch extra or the pending host order asks; unmutes only when neither
     * does.
     */
    public final void onMicMuteRequested(boolean muteMic, Boolean muted) throws Exception {
        setMicMuteState(muteMic || muted);
    }

    /**
     * Example: 300 degrees lies in 225..315, so the screen goes landscape with SDK orientation 3
     * unless already requested; 90 gives reverse landscape with 2; 10 gives portrait with 0 unless
     * the configuration orientation is 1 or 9 or a layout is pending. Exactly 45, 135 through 225,
     * 315 and -1 match no branch.
     */
    public final void adjustOrientation(int degrees) {
        int orientation = getResources().getConfiguration().orientation;
        if (degrees >= 0 && degrees < 45 || degrees > 315) {
            if (orientation != 1 && orientation != 9 && !toolbarViewModel.isLayoutPending()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                videoPagerAdapter.setLandscape(false);
                NemoSDK.getInstance().setOrientation(0);
            }
        } else if (degrees > 225 && degrees < 315) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                videoPagerAdapter.setLandscape(true);
                NemoSDK.getInstance().setOrientation(3);
            }
        } else if (degrees > 45 && degrees < 135
                && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            videoPagerAdapter.setLandscape(true);
            NemoSDK.getInstance().setOrientation(2);
        }
    }

    /**
     * NONE opens the share menu. IMAGE stops dual stream 3, the one onNewIntent starts. SCREEN
     * stops dual stream 0 only while the helper is active. WHITEBOARD asks for confirmation before
     * stopping.
     */
    public final void onShareStateChanged(ShareState state) {
        switch (state) {
            case NONE:
                showShareDialog();
                break;
            case IMAGE:
                NemoSDK.getInstance().dualStreamStop(3);
                break;
            case SCREEN:
                if (screenShareHelper != null && screenShareHelper.isActive()) {
                    NemoSDK.getInstance().dualStreamStop(0);
                }
                break;
            case WHITEBOARD:
                new ExitWhiteboardDialog(this).builder()
                        .setTitle(getString(R.string.exit_white_board_title))
                        .setContent(getString(R.string.exit_white_board_content))
                        .setConfirm(getString(R.string.sure), view -> stopWhiteboard(view))
                        .setCancel(getString(R.string.cancel), view -> onCancelExitWhiteboard(view))
                        .setCancelable(false)
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * The nameplate key toggles the electronic badge and face detect type 2; the remote key
     * toggles type 0, tells the pager and redraws the current page. Other keys are ignored.
     */
    public final void onFaceSettingChanged(String key, boolean enabled) {
        if (LOCAL_NAMEPLATE.equals(key)) {
            NemoSDK.getInstance().enableElectronicBadge(enabled);
            NemoSDK.getInstance().enabledFaceDetectType(2, enabled);
        } else if (REMOTE_FACE_DETECT.equals(key)) {
            NemoSDK.getInstance().enabledFaceDetectType(0, enabled);
            videoPagerAdapter.setRemoteFaceDetect(enabled);
            videoPagerAdapter.getPage(videoPagerAdapter.getCurrentIndex()).refreshPage();
        }
    }

    /**
     * The only place the presenter field is assigned; onCreate relies on it being set before
     * presenter.start.
     */
    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Holds the activity weakly, so delayed messages do not keep a destroyed screen alive, and a
     * cleared reference drops the message. 60001 carries orientation degrees in arg1, 60004 shows
     * the minimised toast, 60005 switches to landscape.
     */
    public static class CallHandler extends Handler {
        public final WeakReference<XyCallActivity> activityRef;

        public CallHandler(XyCallActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            XyCallActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 60001:
                    activity.adjustOrientation(msg.arg1);
                    break;
                case 60004:
                    Toast.makeText(activity, activity.getString(R.string.video_call_minimize),
                            Toast.LENGTH_SHORT).show();
                    break;
                case 60005:
                    activity.switchToLandscape();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Turns far-end camera bar actions into SDK commands for the participant in full screen, each
     * with the value 10: pan turn, step and stop; tilt turn, step and stop; zoom turn, step and
     * stop. Unknown actions are ignored.
     */
    public class FeccListener implements UserActionListener {
        public FeccListener() {
        }

        @Override
        public void onUserAction(int action, Bundle data) {
            switch (action) {
                case 12:
                    NemoSDK.getInstance().farEndHardwareControl(fullScreenInfo.getParticipantId(),
                            FECCCommand.FECC_TURN_LEFT, 10);
                    break;
                case 13:
                    NemoSDK.getInstance().farEndHardwareControl(fullScreenInfo.getParticipantId(),
                            FECCCommand.FECC_TURN_RIGHT, 10);
                    break;
                case 14:
                    NemoSDK.getInstance().farEndHardwareControl(fullScreenInfo.getParticipantId(),
                            FECCCommand.FECC_TURN_STOP, 10);
                    break;
                case 15:
                    NemoSDK.getInstance().farEndHardwareControl(fullScreenInfo.getParticipantId(),
                            FECCCommand.FECC_STEP_LEFT, 10);
                    break;
                case 16:
                    NemoSDK.getInstance().farEndHardwareControl(fullScreenInfo.getParticipantId(),
                            FECCCommand.FECC_STEP_RIGHT, 10);
                    break;
                case 20:
                    NemoSDK.getInstance().farEndHardwareControl(fullScreenInfo.getParticipantId(),
                            FECCCommand.TILT_CAMERA_TURN_UP, 10);
                    break;
                case 21:
                    NemoSDK.getInstance().farEndHardwareControl(fullScreenInfo.getParticipantId(),
                            FECCCommand.TILT_CAMERA_TURN_DOWN, 10);
                    break;
                case 22:
                    NemoSDK.getInstance().farEndHardwareControl(fullScreenInfo.getParticipantId(),
                            FECCCommand.TILT_CAMERA_STEP_UP, 10);
                    break;
                case 23:
                    NemoSDK.getInstance().farEndHardwareControl(fullScreenInfo.getParticipantId(),
                            FECCCommand.TILT_CAMERA_STEP_DOWN, 10);
                    break;
                case 24:
                    NemoSDK.getInstance().farEndHardwareControl(fullScreenInfo.getParticipantId(),
                            FECCCommand.TILT_CAMERA_TURN_STOP, 10);
                    break;
                case 34:
                    NemoSDK.getInstance().farEndHardwareControl(fullScreenInfo.getParticipantId(),
                            FECCCommand.FECC_ZOOM_IN, 10);
                    break;
                case 35:
                    NemoSDK.getInstance().farEndHardwareControl(fullScreenInfo.getParticipantId(),
                            FECCCommand.FECC_ZOOM_OUT, 10);
                    break;
                case 36:
                    NemoSDK.getInstance().farEndHardwareControl(fullScreenInfo.getParticipantId(),
                            FECCCommand.FECC_STEP_ZOOM_IN, 10);
                    break;
                case 37:
                    NemoSDK.getInstance().farEndHardwareControl(fullScreenInfo.getParticipantId(),
                            FECCCommand.FECC_STEP_ZOOM_OUT, 10);
                    break;
                case 38:
                    NemoSDK.getInstance().farEndHardwareControl(fullScreenInfo.getParticipantId(),
                            FECCCommand.FECC_ZOOM_TURN_STOP, 10);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * ViewPager does not report its first page as selected, so the first scroll callback at rest
     * with zero offset calls onPageSelected(0) once.
     */
    public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        public boolean initialScroll = true;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            L.i(TAG, "onPageScrolled:: " + initialScroll);
            if (initialScroll && positionOffset == 0.0F && positionOffsetPixels == 0) {
                onPageSelected(0);
                initialScroll = false;
            }
        }

        /**
         * Sets the layout mode and current index, replays the cached video list to the chosen
         * page, and recomputes gallery, unlock bar and content flags; only page 0 can enable the
         * gallery.
         */
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            L.i(TAG, "onPageSelected:: " + position);
            layoutMode = position == 0 ? LayoutMode.MODE_SPEAKER : LayoutMode.MODE_GALLERY;
            videoPagerAdapter.setCurrentIndex(position);
            meetingStateViewModel.setPage(position);
            VideoPage page = videoPagerAdapter.getPage(position);
            // Each page gets the cached list back (a gallery page its own four), content or not.
            page.updateVideos(lastVideoInfos, videoSourceFlag);
            page.updateLayout();
            boolean galleryEnable = false;
            if (position == 0) {
                ContentPage contentPage = (ContentPage) page;
                galleryEnable = contentPage.isContentPageReady() && videoInfos != null && videoInfos.size() > 0
                        && videoPagerAdapter.getCurrentIndex() == 0;
            }
            toolbarViewModel.setGalleryEnabled(galleryEnable);
            updateLockLayout();
            updateShareModeState();
        }
    }

    /**
     * Debounces sensor readings: each reading cancels the pending one and reaches
     * adjustOrientation 100 ms later, and only while the screen is visible.
     */
    public class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (isActivityVisible) {
                handler.removeMessages(60001);
                Message message = handler.obtainMessage(60001, orientation, 0);
                handler.sendMessageDelayed(message, 100L);
            }
        }
    }
}
