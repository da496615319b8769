/*
 * Application subclass that keeps a process-wide instance and sets up push, ContextManager, an
 * error bitmap and sounds at startup. It also tracks open activities in a list so groups of them
 * can be finished together. Activities register through addActivity and leave the list only
 * through removeActivity. Each finish method walks the list and calls finish on the activities
 * whose toString contains, or does not contain, a class-name fragment.
 */
package com.elvitor.yujia.ApplicationManager;

import android.app.Activity;
import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.cxmyujia.manager.ContextManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ApplicationEx extends Application {
    /**
     * Set by the constructor, so once Android creates the application this refers to the
     * system-created object.
     */
    public static ApplicationEx instance;
    /**
     * Holds the activities added and not yet removed; the finish methods visit them in the order
     * they were added.
     */
    private List<Activity> activities = new LinkedList();
    private ActivityTracker activityTracker = null;

    public ApplicationEx() {
        this.instance = this;
    }

    /**
     * Creates a new ApplicationEx only if none has been constructed yet. In a running app the
     * constructor has already stored the system-created instance.
     */
    public static ApplicationEx getInstance() {
        if (instance == null) {
            instance = new ApplicationEx();
        }
        return instance;
    }

    public final void addActivity(Activity activity) {
        if (activities != null) {
            this.activities.add(activity);
            new StringBuilder("addActivity activity ：").append(activity.toString()).append(" addActivity 的taskId:").append(activity.getTaskId());
            DebugLog.trace();
        }
    }

    /**
     * Calls finish on every registered activity but does not clear the list. Entries stay until
     * removeActivity is called for them.
     */
    public final void finishAllActivities() {
        if (this.activities != null) {
            new StringBuilder("").append(this.activities.size());
            DebugLog.trace();
            Iterator localIterator = this.activities.iterator();
            while (localIterator.hasNext()) {
                Activity localActivity = (Activity) localIterator.next();
                new StringBuilder("close activity ：").append(localActivity.toString()).append(" 关闭activity 的taskId:").append(localActivity.getTaskId());
                DebugLog.trace();
                DebugLog.log("", localActivity.toString() + " 关闭activity 的taskId:" + localActivity.getTaskId());
                localActivity.finish();
            }
        }
    }

    /**
     * Removing an activity that is not in the list leaves the list unchanged.
     */
    public final void removeActivity(Activity activity) {
        if (this.activities != null) {
            this.activities.remove(activity);
            new StringBuilder("removeActivity activity ：").append(activity.toString()).append(" removeActivity 的taskId:").append(activity.getTaskId());
            DebugLog.trace();
        }
    }

    public final void finishActivitiesExceptMain() {
        DebugLog.trace();
        if (this.activities != null) {
            new StringBuilder("").append(this.activities.size());
            DebugLog.trace();
            Iterator localIterator = this.activities.iterator();
            while (localIterator.hasNext()) {
                Activity localActivity = (Activity) localIterator.next();
                // The match is a substring test on toString, which by default starts with the
                // class name. Any activity whose class name contains YujiaActivity is therefore
                // kept.
                if (!localActivity.toString().contains("YujiaActivity")) {
                    new StringBuilder("close activity ：").append(localActivity.toString()).append(" 关闭activity 的taskId:").append(localActivity.getTaskId());
                    DebugLog.trace();
                    localActivity.finish();
                }
            }
        }
    }

    public final void finishActivitiesExceptLogin() {
        DebugLog.trace();
        if (this.activities != null) {
            new StringBuilder("").append(this.activities.size());
            DebugLog.trace();
            Iterator localIterator = this.activities.iterator();
            while (localIterator.hasNext()) {
                Activity localActivity = (Activity) localIterator.next();
                // By the same substring test, every activity is finished except those whose
                // toString contains LoginActivity.
                if (!localActivity.toString().contains("LoginActivity")) {
                    new StringBuilder("close activity ：").append(localActivity.toString()).append(" 关闭activity 的taskId:").append(localActivity.getTaskId());
                    DebugLog.trace();
                    localActivity.finish();
                }
            }
        }
    }

    public final void finishSpecificActivities() {
        DebugLog.trace();
        if (this.activities != null) {
            new StringBuilder("").append(this.activities.size());
            DebugLog.trace();
            Iterator localIterator = this.activities.iterator();
            while (localIterator.hasNext()) {
                Activity localActivity = (Activity) localIterator.next();

                // Finishes only activities whose toString contains BindCardFirstActivity,
                // FriendsCollect or LocalMusicActivity. The outer check skips any of these that
                // also contains YujiaActivity.
                if (!localActivity.toString().contains("YujiaActivity")) {
                    if (localActivity.toString().contains("BindCardFirstActivity")) {
                        new StringBuilder("close activity ：").append(localActivity.toString()).append(" 关闭activity 的taskId:").append(localActivity.getTaskId());
                        DebugLog.trace();
                        localActivity.finish();
                    }
                if (localActivity.toString().contains("FriendsCollect")) {
                        new StringBuilder("close activity ：").append(localActivity.toString()).append(" 关闭activity 的taskId:").append(localActivity.getTaskId());
                        DebugLog.trace();
                        localActivity.finish();
                    }
                if (localActivity.toString().contains("LocalMusicActivity")) {
                        new StringBuilder("close activity ：").append(localActivity.toString()).append(" 关闭activity 的taskId:").append(localActivity.getTaskId());
                        DebugLog.trace();
                        localActivity.finish();
                    }
                }
            }

        }
    }

    /**
     * Runs once per process before any activity starts, so the tracker singleton, JPush and
     * ContextManager are ready before the first screen uses them.
     */
    public void onCreate() {
        super.onCreate();
        this.activityTracker = ActivityTracker.getInstance();
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        ContextManager.getInstance().init(getApplicationContext());
        AppUtils.loadSystemErrorBitmap(getApplicationContext());
        AppUtils.initSounds(getApplicationContext());
    }

    public void onLowMemory() {
        super.onLowMemory();
    }

    public void onTerminate() {
        super.onTerminate();
    }
}
