/*
 * Application base that stores itself in a static field during onCreate and registers lifecycle
 * callbacks there. The callbacks add each activity when it is created and remove it when it is
 * destroyed. instance() and the activity list are only filled once onCreate has run.
 */
package com.dravator.basic.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** The app's Application base: one object, reached through {@link #instance()}; keeps its open activities. */
public class BaseApplication extends Application {
    /**
     * Null until onCreate runs, so instance() returns null before then.
     */
    private static BaseApplication instance;
    private final List<Activity> activityList = new ArrayList<>();

    public static BaseApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are appended on creation, so the list is in creation order and its
                // last item is the newest created activity.
                activityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removes the activity by object equality; an activity that is not in the list
                // leaves the list unchanged.
                activityList.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** The open activities, oldest first. */
    public List<Activity> getActivityList() {
        // Returns the live list itself, not a copy, so callers see later additions and removals.
        return activityList;
    }

    public Activity getActivityLast() {
        // On an empty list this gives null instead of throwing; otherwise it gives the last one
        // created.
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    /** News card images have rounded corners (the "roundImg" mode of assets/app_theme.json). */
    public boolean isRoundImg() {
        return ok.AppModeChecker.isRoundImg();
    }
}
