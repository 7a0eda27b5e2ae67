/*
 * Initializes the map, image-loading, push and analytics libraries at startup and keeps a registry
 * of live activities. BaseActivity adds each activity in onCreate and removes it in onDestroy.
 * Entries are keyed by simple class name, so a second instance of a class replaces the first. The
 * registry supports finding the current activity, finishing one by name, finishing all of them
 * through exit, and relaunching the app through its launch intent.
 */
package com.bravivik.mai;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.veltelio.Session;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseApplication extends Application {
    /**
     * Set in onCreate. Callers expect onCreate to have run so that getInstance returns the running
     * application and its registry.
     */
    private static BaseApplication instance;
    public Map<String, Activity> activities = new LinkedHashMap<>();

    public static BaseApplication getInstance() {
        if (instance == null) {
            instance = new BaseApplication();
        }
        return instance;
    }


    @Override
    public void onCreate() {

        super.onCreate();
        instance = this;
        SDKInitializer.initialize(this);
        Fresco.initialize(this);

        JPushInterface.setDebugMode(AppUtils.isDebug);
        JPushInterface.init(this);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMConfigure.setEncryptEnabled(true);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        Session.setAutoSession(this);
    }





    public void addActivity(Activity activity) {
        // Re-putting an existing key in a LinkedHashMap keeps its old position, so removing it
        // first moves the activity to the end. getCurrentActivity depends on that order.
        activities.remove(activity.getClass().getSimpleName());
        activities.put(activity.getClass().getSimpleName(), activity);
    }

    /**
     * Entries are kept in insertion order, so this returns the most recently added activity.
     */
    public Activity getCurrentActivity() {
        Activity a = null;
        if (activities != null && activities.size() > 0) {
            for (Activity at : activities.values()) {
                a = at;
            }
        }
        return a;
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity.getClass().getSimpleName());
    }

    @Override
    public void onTerminate() {

        LogUtils.error("程序的application的onTerminate被调用");
        super.onTerminate();
    }

    public void finishActivity(String className) {
        Activity activity = null;
        // An unknown class name finds nothing, and nothing is finished.
        if (activities.size() > 0) {
            activity = activities.get(className);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void exit() {
        // Entries stay in the map until each activity's onDestroy removes its own.
        for (Activity activity : activities.values()) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void restartApp() {
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        // CLEAR_TOP removes activities above the launcher activity if it is already in the task.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mStartActivity);
    }
}
