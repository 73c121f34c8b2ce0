/*
 * Keeps toolbar and menu state as LiveData for the call screen and its menus to observe, and keeps
 * the flags that callers query through is-style getters. Some outputs depend on two inputs: screen
 * share needs SDK support and the host's content permission, and the annotation item needs content
 * shown and the host's annotation permission. The setter of each input recomputes its output, so
 * the inputs may be set in either order. Annotation activity drives both the annotation-progress
 * and the layout-lock streams, and whiteboard opening drives both the whiteboard-progress and the
 * refresh streams.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The call screen's toolbar and menu state, shared by the call screen and its share and more menus: mutes,
 * audio-only, toolbar, sharing, annotation, whiteboard, recording, far-end camera control, and what the host
 * allows. A menu item's state that was never set keeps the menu's default.
 */
public class CallViewModel extends ViewModel {
    /**
     * getAudioOnlyProgressing returns this same stream, so observers of either getter see the same
     * values.
     */
    private final MutableLiveData<Boolean> audioOnly = new MutableLiveData<>(false);
    /**
     * Carries no state: it is set to true each time a menu closes. Because setValue dispatches
     * even an unchanged value, every close reaches active observers.
     */
    private final MutableLiveData<Boolean> hideToolbarEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> videoMute = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> micMute = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> speakerMute = new MutableLiveData<>(false);
    /**
     * The five streams created with false read as false at once. The others hold null until they
     * are set, which is how an untouched menu item keeps its default.
     */
    private final MutableLiveData<Boolean> toolbarVisible = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> lock = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>();
    private final MutableLiveData<Boolean> keyboardEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> pipProgressing = new MutableLiveData<>();
    private final MutableLiveData<Boolean> pipEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> faceProgressing = new MutableLiveData<>();
    private final MutableLiveData<Boolean> faceVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> recordProgressing = new MutableLiveData<>();
    private final MutableLiveData<Boolean> recordEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> audioOnlyEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> annotationEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> annotationProgressing = new MutableLiveData<>();
    private final MutableLiveData<Boolean> annotationVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> feccProgressing = new MutableLiveData<>();
    private final MutableLiveData<Boolean> feccHidden = new MutableLiveData<>();
    private final MutableLiveData<Boolean> specialEffectsVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> screenShareEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> photoShareEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> photoShareVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> whiteboardEnabled = new MutableLiveData<>();
    private final MutableLiveData<Boolean> whiteboardProgressing = new MutableLiveData<>();

    private boolean whiteboardMode;
    private boolean whiteboardOpening;
    private boolean sdkSupported;
    private boolean moreMenuOpen;
    private boolean shareMenuOpen;
    private boolean galleryEnabled;
    private boolean imageSharing;
    private boolean contentEnabled;
    /**
     * The host permissions start true. Until the host says otherwise, screen share depends only on
     * SDK support, the annotation item only on content being shown, and isPictureMode reports
     * true.
     */
    private boolean annotationAllowed = true;
    private boolean contentAllowed = true;
    private boolean pictureAllowed = true;
    private boolean recordActive;
    private boolean annotationActive;
    private boolean feccActive;

    /**
     * Null counts as false, so a stream that was never set reads as off; for example, lock read
     * before any annotation change gives false.
     */
    private static boolean is(LiveData<Boolean> data) {
        return Boolean.TRUE.equals(data.getValue());
    }

    public LiveData<Boolean> getAudioOnlyState() {
        return audioOnly;
    }

    public LiveData<Boolean> getHideToolbarEvent() {
        return hideToolbarEvent;
    }

    public LiveData<Boolean> getVideoMuteState() {
        return videoMute;
    }

    public LiveData<Boolean> getMicMuteState() {
        return micMute;
    }

    public LiveData<Boolean> getSpeakerMuteState() {
        return speakerMute;
    }

    public LiveData<Boolean> getToolbarVisibleState() {
        return toolbarVisible;
    }

    /** The screen's layout is held by the annotation bar. */
    public LiveData<Boolean> getLockState() {
        return lock;
    }

    /** A layout change waits for the whiteboard to open. */
    public LiveData<Boolean> getRefreshState() {
        return refresh;
    }

    public LiveData<Boolean> getKeyboardEnabled() {
        return keyboardEnabled;
    }

    public LiveData<Boolean> getPipProgressing() {
        return pipProgressing;
    }

    public LiveData<Boolean> getPipEnabled() {
        return pipEnabled;
    }

    public LiveData<Boolean> getFaceProgressing() {
        return faceProgressing;
    }

    public LiveData<Boolean> getFaceVisible() {
        return faceVisible;
    }

    public LiveData<Boolean> getRecordProgressing() {
        return recordProgressing;
    }

    public LiveData<Boolean> getRecordEnabled() {
        return recordEnabled;
    }

    public LiveData<Boolean> getAudioOnlyEnabled() {
        return audioOnlyEnabled;
    }

    public LiveData<Boolean> getAudioOnlyProgressing() {
        return audioOnly;
    }

    public LiveData<Boolean> getAnnotationEnabled() {
        return annotationEnabled;
    }

    public LiveData<Boolean> getAnnotationProgressing() {
        return annotationProgressing;
    }

    public LiveData<Boolean> getAnnotationVisible() {
        return annotationVisible;
    }

    public LiveData<Boolean> getFeccProgressing() {
        return feccProgressing;
    }

    public LiveData<Boolean> getFeccHidden() {
        return feccHidden;
    }

    public LiveData<Boolean> getSpecialEffectsVisible() {
        return specialEffectsVisible;
    }

    public LiveData<Boolean> getScreenShareEnabled() {
        return screenShareEnabled;
    }

    public LiveData<Boolean> getPhotoShareEnabled() {
        return photoShareEnabled;
    }

    public LiveData<Boolean> getPhotoShareVisible() {
        return photoShareVisible;
    }

    public LiveData<Boolean> getWhiteboardEnabled() {
        return whiteboardEnabled;
    }

    public LiveData<Boolean> getWhiteboardProgressing() {
        return whiteboardProgressing;
    }

    public boolean isMicMuted() {
        return is(micMute);
    }

    public void setMicMuted(boolean muted) {
        micMute.setValue(muted);
    }

    public boolean isVideoMuted() {
        return is(videoMute);
    }

    public void setVideoMuted(boolean muted) {
        videoMute.setValue(muted);
    }

    /** The camera is let go while the video is off. */
    public boolean isCameraReleased() {
        // Reads the video-mute stream, so camera release follows video mute with no state of its
        // own.
        return is(videoMute);
    }

    /** The call's sound is off (the howling guard turns it off). */
    public void setAudioMuted(boolean muted) {
        speakerMute.setValue(muted);
    }

    public boolean isHowling() {
        // True while the speaker stream is muted, which is the state setAudioMuted writes.
        return is(speakerMute);
    }

    public boolean isAudioOnly() {
        return is(audioOnly);
    }

    public void setAudioOnly(boolean audioOnlyMode) {
        audioOnly.setValue(audioOnlyMode);
    }

    public boolean isToolbarVisible() {
        return is(toolbarVisible);
    }

    public void setToolbarVisible(boolean visible) {
        toolbarVisible.setValue(visible);
    }

    /** API 26 and up: screen share and audio-only can be offered. */
    public void setSdkSupported(boolean supported) {
        sdkSupported = supported;
        // Audio-only follows SDK support alone, while screen share also needs the host's content
        // permission. For example, supported true with content not allowed gives audio-only true
        // and screen share false.
        audioOnlyEnabled.setValue(supported);
        screenShareEnabled.setValue(supported && contentAllowed);
    }

    /** A closing menu hides the toolbar too. */
    public void setMoreMenuOpen(boolean open) {
        moreMenuOpen = open;
        if (!open) {
            hideToolbarEvent.setValue(true);
        }
    }

    public void setShareMenuOpen(boolean open) {
        shareMenuOpen = open;
        if (!open) {
            hideToolbarEvent.setValue(true);
        }
    }

    /** On the speaker page the more button offers the speaker page's items. */
    public void setMoreFabVisible(boolean visible) {
        specialEffectsVisible.setValue(visible);
    }

    /** Page 0 shows videos: the DTMF pad and picture-in-picture can be offered. */
    public void setGalleryEnabled(boolean enabled) {
        galleryEnabled = enabled;
        // The DTMF pad and picture-in-picture both follow page 0's video state with no further
        // condition.
        keyboardEnabled.setValue(enabled);
        pipEnabled.setValue(enabled);
    }

    /** The annotation bar is shown: the more menu's annotation item is on. */
    public boolean isMarkbarShown() {
        return annotationActive;
    }

    public void setMarkbarShown(boolean shown) {
        // Goes through setAnnotationActive, so showing the bar also sets the annotation-progress
        // stream and the layout lock.
        setAnnotationActive(shown);
    }

    public void setPipShowing(boolean showing) {
        pipProgressing.setValue(showing);
    }

    public void setImageSharing(boolean sharing) {
        imageSharing = sharing;
    }

    /** This device shares pictures. */
    public boolean isContentShared() {
        return imageSharing;
    }

    public boolean isSharing() {
        // True when this device shares pictures or when the whiteboard is open; each of these is
        // set by its own setter.
        return imageSharing || whiteboardMode;
    }

    /** Content is shown on page 0: annotation can be offered. */
    public void setContentEnabled(boolean enabled) {
        contentEnabled = enabled;
        // The annotation item becomes visible with content but is enabled only if the host also
        // allows it. For example, content shown with annotation not allowed gives a visible,
        // disabled item.
        annotationVisible.setValue(enabled);
        annotationEnabled.setValue(enabled && annotationAllowed);
    }

    public void setAnnotationAllowed(boolean allowed) {
        annotationAllowed = allowed;
        // Recomputed with the last content state, so a host change after content appeared updates
        // the item at once.
        annotationEnabled.setValue(contentEnabled && allowed);
    }

    public void setContentAllowed(boolean allowed) {
        contentAllowed = allowed;
        // Uses the same rule as setSdkSupported, evaluated with the last recorded SDK support,
        // which stays false until setSdkSupported runs.
        screenShareEnabled.setValue(sdkSupported && allowed);
    }

    public boolean isPictureMode() {
        // Reports the host's picture permission, which is true until setPictureAllowed changes it.
        return pictureAllowed;
    }

    public void setPictureAllowed(boolean allowed) {
        pictureAllowed = allowed;
        photoShareEnabled.setValue(allowed);
    }

    public void setWhiteboardAllowed(boolean allowed) {
        // The whiteboard and record items follow the host permission directly, with no other
        // input.
        whiteboardEnabled.setValue(allowed);
    }

    public void setRecordAllowed(boolean allowed) {
        recordEnabled.setValue(allowed);
    }

    public boolean isRecording() {
        return recordActive;
    }

    public void setRecordActive(boolean active) {
        // Sets only the plain flag; the record-progress stream is set separately through
        // setRecordProgressing.
        recordActive = active;
    }

    public void setRecordProgressing(boolean progressing) {
        recordProgressing.setValue(progressing);
    }

    public boolean isAnnotationActive() {
        return annotationActive;
    }

    public boolean isAnnotating() {
        // isMarkbarShown, isAnnotationActive and isAnnotating all read this one flag.
        return annotationActive;
    }

    public void setAnnotationActive(boolean active) {
        annotationActive = active;
        // lock is written only here, so the layout stays held exactly while annotation is active.
        annotationProgressing.setValue(active);
        lock.setValue(active);
    }

    public boolean isFeccActive() {
        return feccActive;
    }

    /** The far-end camera bar shows only while its menu item is on. */
    public boolean isFeccEnabled() {
        // isFeccActive and isFeccEnabled read the same flag, which setFeccActive also mirrors into
        // the progress stream.
        return feccActive;
    }

    public void setFeccActive(boolean active) {
        feccActive = active;
        feccProgressing.setValue(active);
    }

    /** The whiteboard is open. */
    public void setWhiteboardMode(boolean open) {
        whiteboardMode = open;
        // Whether the board has finished opening or has closed, nothing is pending any more, so
        // the opening flag, the progress stream and the refresh stream are all cleared.
        whiteboardOpening = false;
        whiteboardProgressing.setValue(false);
        refresh.setValue(false);
    }

    public boolean isWhiteboardOpen() {
        return whiteboardMode;
    }

    public boolean isWhiteboardLoaded() {
        // isWhiteboardOpen and isWhiteboardLoaded both read whiteboardMode, which only
        // setWhiteboardMode writes.
        return whiteboardMode;
    }

    public void setWhiteboardOpening(boolean opening) {
        whiteboardOpening = opening;
        whiteboardProgressing.setValue(opening);
        // Refresh mirrors the opening flag, so layout changes wait until setWhiteboardMode clears
        // both. isLayoutPending reads the same flag.
        refresh.setValue(opening);
    }

    public boolean isLayoutPending() {
        return whiteboardOpening;
    }
}
