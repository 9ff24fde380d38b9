/*
 * Stand-in for QMUI's arch module (com.qmuiteam.qmui:arch), which no registry serves: keeps the stack of
 * live activities that swipe-back needs, fed by the application's activity lifecycle callbacks.
 */
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Newest activities are pushed to the front, but nothing in this stub reads the stack, while
 * QMUI's manager answers swipe-back queries from it.
 */
public final class QMUISwipeBackActivityManager implements Application.ActivityLifecycleCallbacks {
    private static QMUISwipeBackActivityManager instance;
    private final Deque<Activity> activities = new ArrayDeque<>();

    public static void init(Application application) {
        if (instance != null) {
            application.unregisterActivityLifecycleCallbacks(instance);
        }
        instance = new QMUISwipeBackActivityManager();
        application.registerActivityLifecycleCallbacks(instance);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.push(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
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
}
