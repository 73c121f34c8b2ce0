/*
 * Passes the video SDK's call events to the call screen. The constructor registers this presenter
 * with the CallView. Once start() makes it the SDK listener, each callback is forwarded to the
 * matching view method, sometimes after reshaping its arguments. Face events become FaceView
 * objects, and the content type decides between two share updates. The ready flag is shared with
 * the view: this class only clears it on disconnect.
 */
package call;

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
import com.ainemo.sdk.otf.NemoSDKListener;
import com.ainemo.sdk.otf.RosterWrapper;
import com.ainemo.sdk.otf.Speaker;
import com.ainemo.sdk.otf.VideoInfo;
import com.ainemo.sdk.otf.VideoStreamInfo;

import net.dravator.uisdk.face.FaceView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Joins the call screen to the video SDK: it hands itself to the view at once, and start() registers the SDK
 * listener whose events it passes on to the view's callbacks.
 */
public class CallPresenter implements Presenter, NemoSDKListener {
    /**
     * The one screen that receives every forwarded event. It also supplies the Activity that new
     * FaceView objects are built with.
     */
    private final CallView view;
    /**
     * Starts false. Here it is reset to false only on DISCONNECTED. The AtomicBoolean lets the
     * view and the SDK callbacks read and write it without extra locking.
     */
    private final AtomicBoolean readyState = new AtomicBoolean(false);

    public CallPresenter(CallView view) {
        this.view = view;
        // The view gets this presenter before any SDK listener exists, so it already holds the
        // presenter by the time events can arrive.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // No SDK events reach this class, and so the view, before this call.
        NemoSDK.getInstance().setNemoSDKListener(this);
    }

    @Override
    public AtomicBoolean getReadyState() {
        return readyState;
    }

    @Override
    public void onLocalFace(AIParam aiParam, boolean self) {
        // Local and remote face events are handled the same way.
        showFace(aiParam);
    }

    @Override
    public void onRemoteFace(AIParam aiParam, boolean self) {
        showFace(aiParam);
    }

    /**
     * Each event makes a fresh one-item list. For example, an AIParam for participant 12 gives the
     * view a single FaceView with id 12 and that participant's name.
     */
    private void showFace(AIParam aiParam) {
        FaceView faceView = new FaceView(view.getCallActivity());
        faceView.setParticipantId(aiParam.getParticipantId());
        faceView.setName(aiParam.getName());
        view.showFaceView(Collections.singletonList(faceView));
    }

    @Override
    public void onCallStateChange(CallState state, String reason) {
        // Only CONNECTED and DISCONNECTED are acted on; other states pass without effect.
        if (state == CallState.CONNECTED) {
            view.showCallConnected();
        } else if (state == CallState.DISCONNECTED) {
            // The flag is cleared before the view is told, so any code the view runs on disconnect
            // already sees false.
            readyState.set(false);
            view.showCallDisconnected(reason);
        }
    }

    @Override
    public void onRosterChange(int count, RosterWrapper roster) {
        view.onRosterChanged(count, roster);
    }

    @Override
    public void onVideoDataSourceChange(List<VideoInfo> videoInfos, boolean hasVideoContent) {
        view.showVideoDataSourceChange(videoInfos, hasVideoContent);
    }

    @Override
    public void onDualStreamStateChange(NemoDualState state, int contentType) {
        // Content type 3 goes to the shared-pictures update; any other value, such as 0 or 1, goes
        // to the screen-share update.
        if (contentType == 3) {
            view.updateSharePictures(state);
        } else {
            view.updateShareScreen(state);
        }
    }

    @Override
    public void onConfMgmtStateChanged(ConfMgmtState state) {
        view.showConfMgmtStateChanged(state);
    }

    @Override
    public void onMeetingMuteQuery(String type) {
        view.onMeetingMuteQuery(type);
    }

    @Override
    public void onInOutReminder(List<InOutMeetingInfo> infos) {
        view.onInOutReminder(infos);
    }

    @Override
    public void onAnswerStart(VoteStartResponse response) {
        view.onAnswerStart(response);
    }

    @Override
    public void onAnswerStop(VoteStopResponse response) {
        view.onAnswerStop(response);
    }

    @Override
    public void onPublishAnswerStart(PublishStartResponse response) {
        view.onPublishAnswerStart(response);
    }

    @Override
    public void onPublishAnswerStop(PublishStopResponse response) {
        view.onPublishAnswerStop(response);
    }

    @Override
    public void onSignatureStart(VoteStartResponse response) {
        view.onSignatureStart(response);
    }

    @Override
    public void onSignatureStop(VoteStopResponse response) {
        view.onSignatureStop(response);
    }

    @Override
    public void onSignatureResult(SignResultResponse response) {
        view.onSignatureResult(response);
    }

    @Override
    public void onKickOut(int code, String reason) {
        view.showKickout(code, reason);
    }

    @Override
    public void onNetworkIndicatorLevel(int level) {
        view.showNetLevel(level);
    }

    @Override
    public void onVideoStatusChange(int status) {
        view.showVideoStatusChange(status);
    }

    @Override
    public void onRecordStatusNotification(ConfRecordState state) {
        view.showRecordStatusNotification(state);
    }

    @Override
    public void onCaptionNotification(String role, String from, String key, String content, String language,
            String action, String ts, String lastTs, String version) {
        // The arguments keep the listener's order, which differs from the CaptionMessage
        // constructor's order.
        view.showCaptionNotification(role, from, key, content, language, action, ts, lastTs, version);
    }

    @Override
    public void onIMNotification(int callIndex, String type, String values) {
        // Only the values string reaches the view; callIndex and type are not passed on.
        view.showIMNotification(values);
    }

    @Override
    public void onCallInvite(int callIndex, String remoteUri, String remoteName) {
        view.showInviteCall(callIndex, remoteUri, remoteName);
    }

    @Override
    public void onCallInviteCancel(int callIndex) {
        // Hides the invite whatever callIndex is cancelled.
        view.hideInviteCall();
    }

    @Override
    public void onAiFace(AIParam aiParam, boolean local) {
        // Unlike onLocalFace and onRemoteFace, this passes the raw AIParam and its flag on
        // unchanged.
        view.showAiFace(aiParam, local);
    }

    @Override
    public void onSpeakerChanged(List<Speaker> speakers) {
        view.onSpeakerChanged(speakers);
    }

    @Override
    public void onVideoStreamInfo(VideoStreamInfo info) {
        view.onVideoStreamInfo(info);
    }

    @Override
    public void onMeetingHostChanged(boolean isHost) {
        view.onMeetingHostChanged(isHost);
    }

    @Override
    public void onMeetingLocked(boolean locked) {
        view.onMeetingLocked(locked);
    }

    @Override
    public void onMeetingWaitStateChange(String reason) {
        view.onMeetingWaitStateChange(reason);
    }

    @Override
    public void onHowlingDetected(boolean isHowling) {
        view.onHowlingDetected(isHowling);
    }
}
