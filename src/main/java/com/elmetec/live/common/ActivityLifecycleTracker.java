/*
 * Mirrors the activity lifecycle into the ActivityStack singleton, so that once this callback is
 * registered with the application the stack holds the activities created and not yet destroyed.
 */
package com.elmetec.live.common;

import android.app.Activity;
import android.os.Bundle;

import com.elmetec.live.common.util.ActivityLifecycleAdapter;

/**
 * Keeps ActivityStack in step with the app's activities: each one is pushed when created and
 * dropped when destroyed.
 */
public class ActivityLifecycleTracker extends ActivityLifecycleAdapter {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.getInstance().removeActivity(activity);
    }
}
