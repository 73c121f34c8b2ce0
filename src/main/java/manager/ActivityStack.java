package manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The module's open screens, newest first. */
public final class ActivityStack {
    public static List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }
}
