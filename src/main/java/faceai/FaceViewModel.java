/*
 * Holds the two face flags in memory. Both start false and last only as long as the
 * activity-scoped ViewModel.
 */
package faceai;

import androidx.lifecycle.ViewModel;

/** The face settings chosen in FaceSettingDialog (keys "localNameplate" and "remoteFace"). */
public class FaceViewModel extends ViewModel {
    private boolean localFaceEnabled;
    private boolean remoteFaceEnabled;

    public boolean isLocalFaceEnabled() {
        return localFaceEnabled;
    }

    public void setLocalFaceEnabled(boolean enabled) {
        localFaceEnabled = enabled;
    }

    public boolean isRemoteFaceEnabled() {
        return remoteFaceEnabled;
    }

    public void setRemoteFaceEnabled(boolean enabled) {
        remoteFaceEnabled = enabled;
    }
}
