/*
 * Removes InputMethodManager's references to views of finished activities, using two separate
 * approaches. fixFocusedViewLeak works only on API 19 to 22. It looks up private manager members
 * once, then gives each created activity's view tree its own ReferenceCleaner. The cleaner follows
 * focus, waits for the focused view to detach, and on the next idle pass of the looper either ends
 * the manager's input or moves focus, while holding the monitor of the manager's mH object.
 * fixInputMethodManagerLeak is a one-shot call that sets to null the manager's view fields whose
 * view belongs to a given context.
 */
package com.rentera.leaks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 提供了一个方法来移除 {@link InputMethodManager}
 * 对已销毁 Activity 中视图的引用，仅在 API 19~22 上生效。
 *
 * 使用方法: 在 Application 的 onCreate 中调用
 * <pre>
 *   IMMLeaks.fixFocusedViewLeak(this);
 * </pre>
 */
public   class IMMLeaks {


    /**
     * Meant to be called once per application. The manager instance and the reflective handles
     * resolved here are shared by every cleaner it creates.
     */
    public static void  fixFocusedViewLeak(Application application) {
        // 仅在 API 19~22 上处理
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ||
                Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 /* 22 */) {
            return;
        }

        //获取InputMethodManager的对象
        final InputMethodManager inputMethodManager =
                (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);

        final Field mServedViewField;
        final Field mHField;
        final Method finishInputLockedMethod;
        final Method focusInMethod;
        // All four members must resolve before any callback is registered, so a lookup failure
        // leaves the application untouched rather than half set up.
        try {
            mServedViewField = InputMethodManager.class.getDeclaredField("mServedView");
            mServedViewField.setAccessible(true);
            mHField = InputMethodManager.class.getDeclaredField("mH");
            mHField.setAccessible(true);
            finishInputLockedMethod = InputMethodManager.class.getDeclaredMethod("finishInputLocked");
            finishInputLockedMethod.setAccessible(true);
            focusInMethod = InputMethodManager.class.getDeclaredMethod("focusIn", View.class);
            focusInMethod.setAccessible(true);
        } catch (NoSuchMethodException | NoSuchFieldException ignored) {
            Log.e("IMMLeaks", "Unexpected reflection exception", ignored);
            return;
        }

        application.registerActivityLifecycleCallbacks(new LifecycleCallbacksAdapter() {
            @Override public void onActivityCreated(Activity activity, Bundle bundle) {

                 // A new cleaner is made for each activity, so each window tracks its own focused
                 // view and idle handler while sharing one manager.
                 ReferenceCleaner referenceCleaner =
                         new ReferenceCleaner(inputMethodManager, mHField, mServedViewField,
                                 finishInputLockedMethod);

                View rootView = activity.getWindow().getDecorView().getRootView();

                 // A listener on the decor view's tree observer sees focus moves anywhere in the
                 // window, which is how the cleaner learns which view to watch.
                 rootView.getViewTreeObserver().addOnGlobalFocusChangeListener(referenceCleaner);
            }
        });
    }

    /**
     * 清除 {@link InputMethodManager} 中持有的属于该 context 的 View 引用
     */
    public static void fixInputMethodManagerLeak(Context context) {
        // A null context or a missing input method service makes the call a no-op.
        if (context == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // The fields are checked in this order, and the loop stops at the first view that belongs
        // to another context, so later fields are then left alone.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                // Only View values are examined. Null values and fields holding other types are
                // skipped, and the loop goes on to the next name.
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // The view's context is compared by identity, so a view created with a wrapper
                    // around this context does not match and ends the loop.
                    if (v_get.getContext() == context) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        break;
                    }
                }
            } catch (Throwable t) {
                // A reflection failure on one name, such as a field that does not exist on this
                // platform version, is printed and the next name is still tried.
                t.printStackTrace();
            }
        }
    }

    /**
     * Holds per-window state as listener registrations rather than fields. A focus change moves
     * the detach listener to the newly focused view. A detach queues this object as an idle
     * handler. The idle run then inspects the manager's served view.
     */
    static class ReferenceCleaner implements MessageQueue.IdleHandler, View.OnAttachStateChangeListener,
            ViewTreeObserver.OnGlobalFocusChangeListener {

        private final InputMethodManager inputMethodManager;
        private final Field mHField;
        private final Field mServedViewField;
        private final Method finishInputLockedMethod;

        ReferenceCleaner(InputMethodManager inputMethodManager, Field mHField,
                Field mServedViewField, Method finishInputLockedMethod) {
            this.inputMethodManager = inputMethodManager;
            this.mHField = mHField;
            this.mServedViewField = mServedViewField;
            this.finishInputLockedMethod = finishInputLockedMethod;
        }

        @Override public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            // A focus change to no view is ignored, so the listener stays on the previously
            // focused view.
            if (newFocus == null) return;
            if (oldFocus != null) {
                // Focus moved within a live window, so the listener leaves the old view and any
                // idle cleanup already queued is cancelled.
                oldFocus.removeOnAttachStateChangeListener(ReferenceCleaner.this);
            }
            Looper.myQueue().removeIdleHandler(ReferenceCleaner.this);

            newFocus.addOnAttachStateChangeListener(ReferenceCleaner.this);
        }

        @Override public void onViewAttachedToWindow(View view) {
        }

        @Override public void onViewDetachedFromWindow(View view) {
            // Removing the handler before adding it keeps at most one queued entry for this
            // cleaner, however many detaches happen before the queue goes idle.
            view.removeOnAttachStateChangeListener(this);
            Looper.myQueue().removeIdleHandler(this);
            Looper.myQueue().addIdleHandler(this);
        }

        @Override public boolean queueIdle() {
            clearInputMethodManagerLeak();
            // Returning false drops the handler after this single run; a later detach queues it
            // again.
            return false;
        }
        private void clearInputMethodManagerLeak() {
            try {
                // 在该字段的对象上加锁后再操作
                synchronized (mHField.get(inputMethodManager)) {
                    // The served view may belong to any window, not necessarily the one this
                    // cleaner watches, so its state is checked before anything is cleared.
                    View view = (View) mServedViewField.get(inputMethodManager);
                    if (view != null) {
                        // A window visibility other than GONE is taken to mean the served view is
                        // still in use. In that case the detach listener is re-armed, removing it
                        // first to avoid a duplicate.
                        boolean windowAttached = view.getWindowVisibility() != View.GONE;
                        if (windowAttached) {
                            // 窗口仍可见，重新监听 detach
                            view.removeOnAttachStateChangeListener(this);
                            view.addOnAttachStateChangeListener(this);
                        } else {
                            // When the view's window is gone, its owning activity decides between
                            // ending input and moving focus.
                            Activity activity = extractActivity(view.getContext());
                            if (activity != null && activity.getWindow() != null) {
                                View decorView = activity.getWindow().peekDecorView();
                                boolean windowDetached = decorView.getWindowVisibility() == View.GONE;

                               // If the activity's decor window is gone too, finishInputLocked
                               // makes the manager drop its served view. Otherwise the decor view
                               // takes focus so the manager serves a view from the live window.
                               if (windowDetached){
                                   // 删除获取焦点的view
                                   finishInputLockedMethod.invoke(inputMethodManager);
                               } else{//  给 contentView 重新获取焦点
                                   decorView.requestFocusFromTouch();
                               }
                                } else{
                                    // 找不到 Activity，直接删除上次获取焦点的view
                                    finishInputLockedMethod.invoke(inputMethodManager);
                                }
                           }
                    }
                }
            } catch (IllegalAccessException | InvocationTargetException ignored) {
                // Reflection failures are only logged; the manager is left as it was.
                Log.e("IMMLeaks", "Unexpected reflection exception", ignored);
            }
        }

        /**
         * 从 context 中逐层解包出 Activity，找不到时返回 null。
         */
        private Activity extractActivity(Context context) {
            // Unwraps a context step by step. Example: a ContextWrapper whose base is an Activity
            // returns that Activity on the second pass, while reaching the Application, a
            // non-wrapper, or a wrapper whose base is itself gives null.
            while (true) {
                if (context instanceof Application) {
                    return null;
                } else if (context instanceof Activity) {
                    return (Activity) context;
                } else if (context instanceof ContextWrapper) {
                    Context baseContext = ((ContextWrapper) context).getBaseContext();
                    // Prevent infinite loop.
                    if (baseContext == context) {
                        return null;
                    }

                    context = baseContext;
                } else {
                    return null;
                }
            }
        }
    }
}
