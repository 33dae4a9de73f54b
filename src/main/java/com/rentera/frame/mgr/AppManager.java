package com.rentera.frame.mgr;

import android.app.Activity;

import com.rentera.frame.ui.controller.ContainerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the live activities (BaseActivity adds itself on create and removes itself on destroy),
 * and ways to close them by the page fragment they host.
 */
public class AppManager {
    private static final AppManager appManager = new AppManager();
    /** Oldest first; the top of the stack is the last entry. */
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return appManager;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every activity that hosts a fragmentClass page. */
    public void finishActivityFragment(Class<?> fragmentClass) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (hosts(activity, fragmentClass)) activity.finish();
        }
    }

    /**
     * Finishes activities from the top down until the first (still open) one that hosts a
     * fragmentClass page, which stays. With none on the stack, every activity is finished.
     */
    public void finishActivityToFragment(Class<?> fragmentClass) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing() && hosts(activity, fragmentClass)) return;
            activity.finish();
        }
    }

    /** Finishes every activity on the stack that does not host a fragmentClass page. */
    public void finishActivityToFragmentS(Class<?> fragmentClass) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!hosts(activity, fragmentClass)) activity.finish();
        }
    }

    private static boolean hosts(Activity activity, Class<?> fragmentClass) {
        if (!(activity instanceof ContainerActivity)) return false;
        Class<?> page = ((ContainerActivity) activity).getFragmentClass();
        return page != null && fragmentClass.isAssignableFrom(page);
    }
}
