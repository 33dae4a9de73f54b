package com.rentera.frame.mgr;

import android.app.Application;

import com.rentera.frame.tool.log.FlyLog;

/**
 * Application base: onCreate runs Init(), where subclasses do their start-up work.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Init();
    }

    public void Init() {
    }

    /** Switches FlyLog output on or off. */
    protected void initLog(boolean debug) {
        FlyLog.debug = debug;
    }
}
