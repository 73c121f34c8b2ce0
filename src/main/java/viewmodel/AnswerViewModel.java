/*
 * Holds the call's running vote and publish responses, the sign-in flag and the host flag as
 * LiveData for screens to observe. The end time and the mute-disabled flag are plain fields that
 * callers read when they need them. Each setter writes through setValue, so it has to run on the
 * main thread.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ainemo.sdk.model.PublishStartResponse;
import com.ainemo.sdk.model.VoteStartResponse;

/** The running vote, quiz, sign-in or answer publish of the call, and the host's mute control. */
public class AnswerViewModel extends ViewModel {
    /**
     * Has no initial value: getVote returns null until setVote runs, and observers receive nothing
     * before then.
     */
    private final MutableLiveData<VoteStartResponse> voteStartState = new MutableLiveData<>();
    private final MutableLiveData<PublishStartResponse> publishStartState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> signState = new MutableLiveData<>();
    /**
     * Starts at false, so a new observer sees non-host mode at once.
     */
    private final MutableLiveData<Boolean> hostModeState = new MutableLiveData<>(false);
    /**
     * Nullable; it stays null until setEndTime is called.
     */
    private Long endTime;
    private boolean muteDisabled;

    public LiveData<VoteStartResponse> getVoteStartState() {
        return voteStartState;
    }

    public LiveData<PublishStartResponse> getPublishStartState() {
        return publishStartState;
    }

    public LiveData<Boolean> getSignState() {
        return signState;
    }

    public LiveData<Boolean> getHostModeState() {
        return hostModeState;
    }

    /** Shows again what was running before the call (re)connected. */
    public void onCallConnected() {
        // Setting the value a stream already holds makes LiveData dispatch it again to active
        // observers, so screens rebuilt after a reconnect redraw the running vote and publish. A
        // null value is dispatched as null.
        voteStartState.setValue(voteStartState.getValue());
        publishStartState.setValue(publishStartState.getValue());
    }

    public VoteStartResponse getVote() {
        return voteStartState.getValue();
    }

    public void setVote(VoteStartResponse vote) {
        voteStartState.setValue(vote);
    }

    public PublishStartResponse getPublish() {
        return publishStartState.getValue();
    }

    public void setPublish(PublishStartResponse publish) {
        publishStartState.setValue(publish);
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setSigned(boolean signed) {
        signState.setValue(signed);
    }

    public void setHostMode(boolean host) {
        hostModeState.setValue(host);
    }

    public boolean isMuteDisabled() {
        return muteDisabled;
    }

    public void setMuteDisabled(boolean disabled) {
        muteDisabled = disabled;
    }
}
