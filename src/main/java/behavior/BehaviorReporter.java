package behavior;

import android.util.Log;

/** The user-behaviour report (entering and leaving a channel page); no analytics service can be had: the log. */
public final class BehaviorReporter {
    private static final BehaviorReporter INSTANCE = new BehaviorReporter();

    public static BehaviorReporter getInstance() {
        return INSTANCE;
    }

    public void reportEnter(int page, int action, String channelId) {
        Log.i("BehaviorReporter", "enter " + page + "/" + action + " " + channelId);
    }

    public void reportLeave(int page, int action, String channelId, String enterTime) {
        Log.i("BehaviorReporter", "leave " + page + "/" + action + " " + channelId + " entered " + enterTime);
    }
}
