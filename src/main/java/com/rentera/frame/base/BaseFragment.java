package com.rentera.frame.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentera.frame.tool.SystemTool;
import com.rentera.frame.tool.ToastTool;
import com.rentera.frame.tool.event.EventBusBean;
import com.rentera.frame.tool.event.EventTool;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every page fragment. It inflates layoutId() into view, binds it with ButterKnife and
 * registers the fragment on the EventBus while that view lives (an event must not reach views
 * already unbound, e.g. of a pager page off screen). Once the view exists it runs InitSettring,
 * InitData(arguments, or an empty Bundle), InitView and Init, in that order.
 */
public abstract class BaseFragment extends RxFragment {
    /** The host activity, set before any Init method runs. */
    protected Activity act;
    /** The inflated root of layoutId(). */
    protected View view;
    private Unbinder unbinder;

    public abstract int layoutId();

    public abstract void InitView();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        act = getActivity();
        view = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The Init methods run here rather than in onCreateView, so that getView()/requireView() already
     * return the root while they run.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventTool.getInstance().register(this);
        InitSettring();
        Bundle arguments = getArguments();
        InitData(arguments != null ? arguments : new Bundle());
        InitView();
        Init();
    }

    /**
     * The root view from onCreateView (support Fragment 28 has no requireView). Throws when there
     * is none: before onCreateView or after onDestroyView.
     */
    public final View requireView() {
        View root = getView();
        if (root == null) throw new IllegalStateException("Fragment " + this + " has no view");
        return root;
    }

    /** Settings applied before the page reads its data and builds its views. */
    protected void InitSettring() {
    }

    /** Receives the fragment's own argument Bundle (an empty one when it has none). */
    protected void InitData(Bundle bundle) {
    }

    /** Runs after InitView. */
    protected void Init() {
    }

    /** Sets RESULT_OK with the Bundle as extras on the host activity, for the page that started it. */
    protected void setActResult(Bundle bundle) {
        act.setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
    }

    /** Fed with the host activity's onActivityResult. */
    protected void onActResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onActResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean msg) {
    }

    public void showToast(String text) {
        ToastTool.showToast(act, text);
    }

    public void hideKeyboard() {
        SystemTool.INSTANCE.hideKeyboard(act);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventTool.getInstance().unregister(this);
        if (unbinder != null) unbinder.unbind();
        unbinder = null;
    }
}
