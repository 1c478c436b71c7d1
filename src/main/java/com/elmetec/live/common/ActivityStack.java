/*
 * Keeps a process-wide stack of activities and finishes them in bulk, by position or by class.
 * Activities are pushed through addActivity and taken out by removeActivity or by the finish
 * methods, which call finish and then drop each one from the stack. The stack object is shared by
 * every caller of getInstance. Class matching compares fully qualified class names, so a subclass
 * never matches its parent's Class. registerLifecycleCallbacks hands a new
 * ActivityLifecycleTracker to the Application.
 */
package com.elmetec.live.common;

import android.app.Activity;
import android.app.Application;

import java.util.Stack;

public class ActivityStack {
    private static ActivityStack instance;
    private final Stack<Activity> activities = new Stack<>();

    private ActivityStack() {
    }

    /**
     * Lazily creates the one instance inside a lock on the class, so concurrent first calls still
     * get the same object.
     */
    public static ActivityStack getInstance() {
        synchronized (ActivityStack.class) {
            if (instance == null) {
                instance = new ActivityStack();
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.push(activity);
    }

    public void finishAllSafely() {
        try {
            finishAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks from the top down because finishActivity removes the current element: removing index i
     * only shifts entries above it, and those were already visited. If clazzs lists a class twice,
     * the second match finds the activity already finishing and does nothing.
     */
    public void finishActivitiesOf(Class<? extends Activity>... clazzs) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            final Activity activity = activities.get(i);
            for (Class<? extends Activity> clazz : clazzs) {
                if (clazz.getName().equals(activity.getClass().getName())) {
                    finishActivity(activity);
                }
            }
        }
    }

    public void finishAll() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            final Activity activity = activities.get(i);
            finishActivity(activity);
        }
    }

    public void finishExcept(Class<? extends Activity>... clazzs) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            final Activity activity = activities.get(i);

            // 只结束不在排除列表中的Activity
            boolean excepted = false;
            for (Class<? extends Activity> clazz : clazzs) {
                if (clazz.getName().equals(activity.getClass().getName())) {
                    excepted = true;
                    break;
                }
            }

            if (!excepted) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Starts at size - 2, so the top (most recently pushed) activity is kept; with zero or one
     * entries the loop never runs.
     */
    public void finishBelowTop() {
        for (int i = activities.size() - 2; i >= 0; i--) {
            final Activity activity = activities.get(i);
            finishActivity(activity);
        }
    }

    /**
     * Pops the top even when it is already finishing; on an empty stack Stack.pop throws
     * EmptyStackException.
     */
    public void finishTop() {
        final Activity top = activities.pop();

        if (!top.isFinishing()) {
            top.finish();
        }
    }

    /**
     * A null entry, or one that is already finishing, is neither finished nor removed.
     */
    private void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activities.remove(activity);
        }
    }

    public int getSize() {
        return activities.size();
    }

    /**
     * Returns the live stack itself, so changes made by the caller change this registry.
     */
    public Stack<Activity> getActivities() {
        return activities;
    }

    public boolean containsActivity(Activity activity) {
        return activities.contains(activity);
    }


    public boolean hasActivity(Class<? extends Activity> clz) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            final Activity activity = activities.get(i);
            if (clz.getName().equals(activity.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    public void registerLifecycleCallbacks(Application application) {
        registerCallbacks(application, new ActivityLifecycleTracker());
    }

    public void registerCallbacks(Application application, ActivityLifecycleTracker callbacks) {
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
