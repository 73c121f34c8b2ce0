/*
 * Lists everything the call presenter can ask of the call screen: handing over the presenter,
 * giving an Activity, and one method for each kind of SDK event it forwards. An implementation
 * must accept these calls in whatever order the SDK events arrive.
 */
package call;

import android.app.Activity;

import com.ainemo.sdk.model.AIParam;
import com.ainemo.sdk.model.ConfMgmtState;
import com.ainemo.sdk.model.ConfRecordState;
import com.ainemo.sdk.model.InOutMeetingInfo;
import com.ainemo.sdk.model.PublishStartResponse;
import com.ainemo.sdk.model.PublishStopResponse;
import com.ainemo.sdk.model.VoteStartResponse;
import com.ainemo.sdk.model.VoteStopResponse;
import com.ainemo.sdk.module.rest.model.SignResultResponse;
import com.ainemo.sdk.otf.NemoSDKListener;
import com.ainemo.sdk.otf.RosterWrapper;
import com.ainemo.sdk.otf.Speaker;
import com.ainemo.sdk.otf.VideoInfo;
import com.ainemo.sdk.otf.VideoStreamInfo;

import net.dravator.uisdk.face.FaceView;

import java.util.List;

/** What the call presenter drives on the call screen (XyCallActivity). */
public interface CallView {
    /**
     * Called from the CallPresenter constructor, before start().
     */
    void setPresenter(Presenter presenter);

    /**
     * Used as the Context for the FaceView objects the presenter builds.
     */
    Activity getCallActivity();

    void hideInviteCall();

    void showCallConnected();

    /**
     * The reason is the SDK's text for the state change, passed through unchanged.
     */
    void showCallDisconnected(String reason);

    void showInviteCall(int callIndex, String remoteUri, String remoteName);

    /**
     * Receives the SDK's kick-out code and reason unchanged.
     */
    void showKickout(int reasonCode, String reason);

    void showNetLevel(int level);

    void showVideoStatusChange(int status);

    /**
     * sourceFlag carries the SDK's hasVideoContent value.
     */
    void showVideoDataSourceChange(List<VideoInfo> videoInfos, boolean sourceFlag);

    void showRecordStatusNotification(ConfRecordState confRecordState);

    void showConfMgmtStateChanged(ConfMgmtState confMgmtState);

    void showCaptionNotification(String role, String from, String key, String content, String language,
            String action, String ts, String lastTs, String version);

    /**
     * Receives only the values string of the IM notification, without its type or call index.
     */
    void showIMNotification(String ccsPartner);

    /**
     * The presenter sends a one-item list for each face event.
     */
    void showFaceView(List<FaceView> faceViews);

    void showAiFace(AIParam aiParam, boolean local);

    /**
     * Chosen when the dual-stream content type is 3.
     */
    void updateSharePictures(NemoSDKListener.NemoDualState nemoDualState);

    /**
     * Chosen for every content type other than 3.
     */
    void updateShareScreen(NemoSDKListener.NemoDualState nemoDualState);

    void onRosterChanged(int count, RosterWrapper rosterWrapper);

    void onSpeakerChanged(List<Speaker> speakers);

    void onInOutReminder(List<InOutMeetingInfo> inOutMeetingInfos);

    void onVideoStreamInfo(VideoStreamInfo videoStreamInfo);

    void onMeetingHostChanged(boolean isHost);

    void onMeetingLocked(boolean locked);

    void onMeetingMuteQuery(String type);

    void onMeetingWaitStateChange(String reason);

    void onHowlingDetected(boolean isHowling);

    void onAnswerStart(VoteStartResponse voteStartResponse);

    void onAnswerStop(VoteStopResponse voteStopResponse);

    void onPublishAnswerStart(PublishStartResponse publishStartResponse);

    void onPublishAnswerStop(PublishStopResponse publishStopResponse);

    void onSignatureStart(VoteStartResponse voteStartResponse);

    void onSignatureStop(VoteStopResponse voteStopResponse);

    void onSignatureResult(SignResultResponse signResultResponse);
}
