package com.selvenor.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities. BaseActivity adds each one in onCreate and takes it out in
 * onDestroy, so callers may call finish() while they iterate the stack.
 */
public class AppManager {

    public static Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** Called from onDestroy, when the activity is already going: only leaves the stack. */
    public static void finishActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** Finishes every open activity whose class has this simple name. */
    public static void finishSpecifyActivity(String simpleClassName) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().getSimpleName().equals(simpleClassName)) {
                activity.finish();
            }
        }
    }

    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /** Leaves the app by closing all its screens. */
    public static void AppExit(Context context) {
        finishAllActivity();
    }
}
