/*
 * Registered as application lifecycle callbacks, it keeps a list of live activities, a counter of
 * started activities and four page-open flags. onActivityCreated adds each activity and
 * onActivityDestroyed removes it, so the list mirrors live instances that finishAll,
 * finishActivity and exitLogin walk to close screens. Foreground listeners run when an activity
 * starts while the counter is zero; background listeners run when the last started activity stops.
 */
package com.app.tideswing.env;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.app.tideswing.ui.MainActivity;
import com.app.tideswing.ui.activity.LoginActivity;
import com.app.tideswing.ui.activity.NewActivitiesDetailActivity;
import com.app.tideswing.ui.activity.NewFriendActivity;
import com.app.tideswing.ui.activity.SystemMessageActivity;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities in creation order. Finishing one does not remove it here; its later
     * onActivityDestroyed does, except that finishAll clears the list at once.
     */
    private final List<Activity> activityList = new LinkedList<>();
    /**
     * Count of started but not yet stopped activities; zero means none is visible.
     */
    private int activityCount = 0;
    private CopyOnWriteArrayList<OnForegroundListener> listeners = new CopyOnWriteArrayList<>();

    private CopyOnWriteArrayList<OnBackgroundListener> backgroundListeners = new CopyOnWriteArrayList<>();

    /**
     * Each flag is a plain boolean, not a count: creating an instance of its class sets it, and
     * destroying any instance of that class clears it.
     */
    public boolean isOpenMain = false;
    public boolean isOpenCommentDetailPage = false;
    public boolean isOpenNewFriendPage = false;
    public boolean isOpenSystemMessagePage = false;


    // 关闭所有Activity并清空队列
    public void finishAll() {
        synchronized (activityList) {
            for (Activity activity : activityList) {
                activity.finish();
            }
            activityList.clear();
        }
    }

    // 关闭指定Activity
    public void finishActivity(Class<?> clazz) {
        for (Activity activity : activityList) {
            // Compares exact class names, so subclasses of clazz stay open, unlike the instanceof
            // checks elsewhere.
            if (activity.getClass().getName().equals(clazz.getName())) {
                activity.finish();
            }
        }
    }

    public void exitLogin() {
        synchronized (activityList) {
            // Every activity except LoginActivity instances is finished; their entries leave the
            // list later through onActivityDestroyed.
            for (Activity activity : activityList) {
                if (activity instanceof LoginActivity) {
                    continue;
                }
                activity.finish();
            }
        }
    }

    public List<Activity> getActivityTask() {
        // Returns the live list itself, so callers see later additions and removals.
        return activityList;
    }

    public void setOnForegroundListener(OnForegroundListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeForegroundListener(OnForegroundListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityList.add(activity);

        if (activity instanceof MainActivity) {
            isOpenMain = true;
        } else if (activity instanceof NewActivitiesDetailActivity) {
            isOpenCommentDetailPage = true;
        } else if (activity instanceof NewFriendActivity) {
            isOpenNewFriendPage = true;
        } else if (activity instanceof SystemMessageActivity) {
            isOpenSystemMessagePage = true;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

        // Only the change from 0 to 1 notifies, passing the starting activity. When switching
        // screens the new activity starts before the old one stops, so the count stays above zero
        // and nothing fires.
        if (activityCount == 0) {
            for (OnForegroundListener listener : listeners) {
                if (listener != null) {
                    listener.onForeground(activity);
                }
            }
        }

        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // do nothing.
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // do nothing.
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The decrement comes first, so the background event fires exactly when the count goes
        // from 1 to 0.
        activityCount--;
        if (activityCount == 0) {
            for (OnBackgroundListener listener : backgroundListeners) {
                if (listener != null) {
                    listener.onBackground();
                }
            }
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // do nothing.
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityList.remove(activity);

        if (activity instanceof MainActivity) {
            isOpenMain = false;
        } else if (activity instanceof NewActivitiesDetailActivity) {
            isOpenCommentDetailPage = false;
        } else if (activity instanceof NewFriendActivity) {
            isOpenNewFriendPage = false;
        } else if (activity instanceof SystemMessageActivity) {
            isOpenSystemMessagePage = false;
        }
    }
}
