package call;

import com.ainemo.sdk.model.AIParam;
import com.ainemo.sdk.model.ConfMgmtState;
import com.ainemo.sdk.model.InOutMeetingInfo;
import com.ainemo.sdk.model.PublishStartResponse;
import com.ainemo.sdk.model.PublishStopResponse;
import com.ainemo.sdk.model.VoteStartResponse;
import com.ainemo.sdk.model.VoteStopResponse;
import com.ainemo.sdk.module.rest.model.SignResultResponse;
import com.ainemo.sdk.otf.NemoSDK;
import com.ainemo.sdk.otf.NemoSDKListener;
import com.ainemo.sdk.otf.RosterWrapper;
import com.ainemo.sdk.otf.VideoInfo;

import net.dravator.uisdk.face.FaceView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Joins the call screen to the video SDK: it hands itself to the view at once, and start() registers the SDK
 * listener whose events it passes on to the view's callbacks.
 */
public class CallPresenter implements Presenter, NemoSDKListener {
    private final CallView view;
    private final AtomicBoolean readyState = new AtomicBoolean(false);

    public CallPresenter(CallView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        NemoSDK.getInstance().setNemoSDKListener(this);
    }

    @Override
    public AtomicBoolean getReadyState() {
        return readyState;
    }

    @Override
    public void onLocalFace(AIParam aiParam, boolean self) {
        showFace(aiParam);
    }

    @Override
    public void onRemoteFace(AIParam aiParam, boolean self) {
        showFace(aiParam);
    }

    private void showFace(AIParam aiParam) {
        FaceView faceView = new FaceView(view.getCallActivity());
        faceView.setParticipantId(aiParam.getParticipantId());
        view.showFaceView(Collections.singletonList(faceView));
    }

    @Override
    public void onCallStateChange(CallState state, String reason) {
        if (state == CallState.CONNECTED) {
            view.showCallConnected();
        } else if (state == CallState.DISCONNECTED) {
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
}
