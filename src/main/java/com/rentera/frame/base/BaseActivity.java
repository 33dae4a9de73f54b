package com.rentera.frame.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.rentera.frame.mgr.AppManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of every activity. It registers itself with AppManager for its lifetime and builds itself
 * with setContentView(layoutId()), InitSetting() and InitView(), in that order.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    public abstract int layoutId();

    public abstract void InitView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(layoutId());
        InitSetting();
        InitView();
    }

    /** Window settings, applied after the content view is set and before InitView. */
    protected void InitSetting() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }
}
