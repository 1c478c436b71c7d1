// Stand-in for the float badge floatwindow.badge.core (not served by the registry): a floating view with a count, laid over the app's screens.
package floatwindow.badge.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TabBadge {
    private static Builder shown;
    private static boolean watching;
    private static final List<WeakReference<View>> views = new ArrayList<>();

    public static Builder setLayout(int layoutId) {
        return new Builder(layoutId);
    }

    /** Gives the callback a new count and shows it on every float view. */
    public static void updateCount(int count) {
        if (shown == null) {
            return;
        }
        shown.callback.setCount(count);
        for (Iterator<WeakReference<View>> it = views.iterator(); it.hasNext(); ) {
            View view = it.next().get();
            if (view == null) {
                it.remove();
            } else {
                shown.showCount(view);
            }
        }
    }

    public static class Builder {
        private final int layoutId;
        private int countViewId;
        private List<String> packageNames = new ArrayList<>();
        private List<? extends Class<?>> activities = new ArrayList<>();
        private TabBadgeCallback callback;

        Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder setCountViewId(int countViewId) {
            this.countViewId = countViewId;
            return this;
        }

        /** Screens in these packages (and their sub-packages) get no float view. */
        public Builder setPackageNames(List<String> packageNames) {
            this.packageNames = packageNames;
            return this;
        }

        /** These screens get no float view. */
        public Builder setActivities(List<? extends Class<?>> activities) {
            this.activities = activities;
            return this;
        }

        public Builder setCallback(TabBadgeCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Lays the float view over this screen and over each screen resumed later. */
        public void show(Activity activity) {
            shown = this;
            if (!watching) {
                watching = true;
                activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity resumed) {
                        shown.attach(resumed);
                    }

                    @Override
                    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity a) {
                    }

                    @Override
                    public void onActivityPaused(Activity a) {
                    }

                    @Override
                    public void onActivityStopped(Activity a) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity a) {
                    }
                });
            }
            attach(activity);
        }

        private boolean excluded(Activity activity) {
            if (activities.contains(activity.getClass())) {
                return true;
            }
            String name = activity.getClass().getName();
            for (String packageName : packageNames) {
                if (name.startsWith(packageName + ".")) {
                    return true;
                }
            }
            return false;
        }

        private void attach(Activity activity) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            if (excluded(activity)) {
                return;
            }
            View old = content.findViewWithTag(TabBadge.class);
            if (old != null) {
                showCount(old);
                return;
            }
            View view = LayoutInflater.from(activity).inflate(layoutId, content, false);
            view.setTag(TabBadge.class);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.END | Gravity.CENTER_VERTICAL);
            content.addView(view, params);
            callback.bindView(view);
            showCount(view);
            views.add(new WeakReference<>(view));
        }

        private void showCount(View view) {
            TextView count = view.findViewById(countViewId);
            if (count != null) {
                count.setText(String.valueOf(callback.getCount()));
                count.setVisibility(callback.hasCount() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
