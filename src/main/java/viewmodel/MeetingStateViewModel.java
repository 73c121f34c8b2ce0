/*
 * Keeps the call screen's meeting state: the phone tip, PiP, the settings page and the feedback
 * page as LiveData that start at false, and the remaining values as plain fields that are set and
 * read directly. The phone-call setter writes its flag and the tip stream together so that the two
 * stay equal. The PiP and settings-page getters read their streams and treat null as false.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import net.dravator.uisdk.view.VideoCell;

/** The call's meeting state as the call screen keeps it: PiP, phone call, full-screen cell, panels, recording. */
public class MeetingStateViewModel extends ViewModel {
    /**
     * All four streams start at false, so observers get false as soon as they subscribe, before
     * any setter runs.
     */
    private final MutableLiveData<Boolean> phoneTipState = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> pipModeState = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> cellFragmentState = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> publishFragmentState = new MutableLiveData<>(false);
    private boolean phoneCall;
    private boolean fullScreenMode;
    private boolean waiting;
    private boolean recording;
    private boolean recordDisabled;
    /**
     * Null until setCallNumber runs.
     */
    private String callNumber;
    private VideoCell fullScreenCell;
    private int page;
    private int participantCount;

    public LiveData<Boolean> getPhoneTipState() {
        return phoneTipState;
    }

    public LiveData<Boolean> getPipModeState() {
        return pipModeState;
    }

    /** The in-call settings page (MORE_SETTING). */
    public LiveData<Boolean> getCellFragmentState() {
        return cellFragmentState;
    }

    /** The in-call feedback page. */
    public LiveData<Boolean> getPublishFragmentState() {
        return publishFragmentState;
    }

    public void setPublishShown(boolean shown) {
        publishFragmentState.setValue(shown);
    }

    public boolean isPipMode() {
        // A null-safe read; because the stream starts false, this is false until setPipMode(true)
        // is called.
        return Boolean.TRUE.equals(pipModeState.getValue());
    }

    public void setPipMode(boolean pip) {
        pipModeState.setValue(pip);
    }

    /** A phone call is off-hook: the tip shows while it lasts. */
    public boolean isPhoneCall() {
        return phoneCall;
    }

    public void setPhoneCall(boolean phoneCall) {
        this.phoneCall = phoneCall;
        // The flag and the tip stream are written together, so isPhoneCall and the tip's observers
        // agree.
        phoneTipState.setValue(phoneCall);
    }

    public boolean isFullScreenMode() {
        return fullScreenMode;
    }

    public void setFullScreenMode(boolean fullScreenMode) {
        this.fullScreenMode = fullScreenMode;
    }

    public boolean isAnnotationOpen() {
        // Reads and writes the same stream that getCellFragmentState exposes, so opening through
        // setAnnotationOpen shows that page to its observers.
        return Boolean.TRUE.equals(cellFragmentState.getValue());
    }

    public void setAnnotationOpen(boolean open) {
        cellFragmentState.setValue(open);
    }

    public boolean isWaiting() {
        return waiting;
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isRecordDisabled() {
        return recordDisabled;
    }

    public void setRecordDisabled(boolean recordDisabled) {
        this.recordDisabled = recordDisabled;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public void setFullScreenCell(VideoCell cell) {
        fullScreenCell = cell;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setParticipantCount(int count) {
        participantCount = count;
    }
}
