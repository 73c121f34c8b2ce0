package layout;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Rational;

import com.ainemo.sdk.otf.VideoInfo;

import java.util.List;

/** Picture-in-picture of the call: whether the device has it, which video the small window shows, entering it. */
public class VideoLayoutHelper {
    private final Activity activity;

    public VideoLayoutHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isPipSupported(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /** The full-screen video, else the pinned participant's, else the first one; null when there is none. */
    public VideoInfo buildVideoInfo(List<VideoInfo> videos, int pinnedPid, String pinnedUri, VideoInfo fullScreen) {
        if (fullScreen != null) {
            return fullScreen;
        }
        if (videos == null || videos.isEmpty()) {
            return null;
        }
        for (VideoInfo info : videos) {
            if (pinnedPid != 0 && info.getParticipantId() == pinnedPid
                    || pinnedUri != null && pinnedUri.equals(info.getRemoteID())) {
                return info;
            }
        }
        return videos.get(0);
    }

    /** Shrinks the call screen into a 16:9 picture-in-picture window. */
    public void applyLayoutInfo(VideoInfo info) {
        if (isPipSupported(activity)) {
            activity.enterPictureInPictureMode(new PictureInPictureParams.Builder()
                    .setAspectRatio(new Rational(16, 9)).build());
        }
    }
}
