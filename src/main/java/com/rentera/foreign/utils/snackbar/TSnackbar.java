/*
 * Shows a text bar over an activity's window, keeps it there for a set time, then animates it out
 * and detaches it. make inflates and attaches the bar right away through setView; show only starts
 * the in_top animation. When that animation ends, the instance's handler gets message 1 after
 * residenceTime, which runs the out_top animation, and the end of that animation removes the view.
 * Static weak references to the last bar and its handler let a new bar replace a visible one at
 * once.
 */
package com.rentera.foreign.utils.snackbar;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentera.foreign.R;

import java.lang.ref.WeakReference;

public class TSnackbar {

    /**
     * The last attached bar and its handler; setView uses them so that only one bar stays on
     * screen.
     */
    private static WeakReference<View> oldView;
    private static WeakReference<Handler> oldHandler;
    public static final int LENGTH_LONG = 0;
    public static final int LENGTH_SHORT = -1;
    private View view;
    private String message;
    /**
     * Static colour resource ids shared by all bars. The three- and four-argument make overloads
     * leave the earlier values in place, and 0 keeps the layout's own colour.
     */
    private static int bgColor, textColor;
    private int residenceTime = 0;
    private int stateBarHeight;
    private int actionBarHeight;

    public static TSnackbar make(View contextView, String text, int duration, int bgColor, int textColor) {
        TSnackbar.bgColor = bgColor;
        TSnackbar.textColor = textColor;
        final TSnackbar tSnackbar = new TSnackbar();
        // Duration and message must be set before setView, because setView copies the message into
        // the TextView as soon as it inflates the bar.
        tSnackbar.setDuration(duration);
        tSnackbar.setMessage(text);
        tSnackbar.setView(contextView);
        return tSnackbar;
    }

    public static TSnackbar make(View contextView, String text, int duration, int bgColor) {
        TSnackbar.bgColor = bgColor;
        final TSnackbar tSnackbar = new TSnackbar();
        tSnackbar.setDuration(duration);
        tSnackbar.setMessage(text);
        tSnackbar.setView(contextView);
        return tSnackbar;
    }

    public static TSnackbar make(View contextView, String text, int duration) {
        final TSnackbar tSnackbar = new TSnackbar();
        tSnackbar.setDuration(duration);
        tSnackbar.setMessage(text);
        tSnackbar.setView(contextView);
        return tSnackbar;
    }

    public void show() {
        animateViewIn();
    }

    /**
     * Resizes the bar to the sum of both heights; setView added it with height 0 because these
     * fields are still 0 then. view is null, and this call fails, if setView found no parent.
     */
    public void setMinHeight( int stateBarHeight, int actionBarHeight) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = stateBarHeight+actionBarHeight;
        view.setLayoutParams(layoutParams);
        this.stateBarHeight = stateBarHeight;
        this.actionBarHeight = actionBarHeight;
    }

    public void setView(View view) {
        // Cancels the previous bar's pending hide before detaching it, so its delayed message
        // cannot animate a view that is no longer shown.
        if (oldView != null && oldView.get() != null) {
            final View oldView = TSnackbar.oldView.get();
            if (oldView.getParent()!= null){
                final Handler oldHandler = TSnackbar.oldHandler != null ? TSnackbar.oldHandler.get() : null;
                if (oldHandler != null) {
                    oldHandler.removeMessages(1);
                }
                ((ViewGroup) oldView.getParent()).removeView(oldView);
            }
        }
        // With no FrameLayout ancestor the bar is never inflated and view stays null, so show then
        // does nothing.
        final ViewGroup viewGroup = TSnackbar.findSuitableParent(view);
        if (viewGroup != null) {
            this.view = LayoutInflater.from(view.getContext()).inflate(R.layout.include_tsnack_bar, null);
            viewGroup.addView(this.view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, stateBarHeight+actionBarHeight));
            TextView textView = this.view.findViewById(R.id.text);
            if (textView != null) {
                // Colours are resource ids resolved through getColor; a failed lookup is printed
                // and skipped, and the text is still set.
                try {
                    if (bgColor!=0) {
                        textView.setBackgroundColor(view.getContext().getResources().getColor(bgColor));
                    }
                    if (textColor!=0) {
                        textView.setTextColor(view.getContext().getResources().getColor(textColor));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                textView.setText(message);
            }
            oldView = new WeakReference<>(this.view);
            oldHandler = new WeakReference<>(handler);
        }
    }

    private void setMessage(String message) {
        this.message = message;
    }

    /**
     * Any duration of 0 or more, such as LENGTH_LONG, gives 5000 ms; any negative one, such as
     * LENGTH_SHORT (-1), gives 2000 ms.
     */
    public void setDuration(int duration) {
        if (duration >= 0){
            residenceTime = 5000;
        }else {
            residenceTime = 2000;
        }

    }

    /**
     * Walks up from view through its parents and returns the first FrameLayout with the
     * android.R.id.content id. Otherwise it returns the last FrameLayout met, which is the
     * outermost one, or null if there is none.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    fallback = (ViewGroup) view;
                }
            }
            if (view != null) {
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        return fallback;
    }

    private void animateViewIn(){
        if (this.view == null) return;
        Animation animation = TSnackbar.this.getAnimationInFromTopToDown();
        animation.setInterpolator(new FastOutSlowInInterpolator());
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The display timer starts only once the 250 ms entry animation has finished, so
                // that time is not counted in residenceTime.
                handler.sendEmptyMessageDelayed(1, residenceTime);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        this.view.startAnimation(animation);
    }

    //隐藏动画
    private void animateViewOut() {
        if (this.view == null) return;
        Animation animation = TSnackbar.this.getAnimationOutFromTopToDown();
        animation.setInterpolator(new FastOutSlowInInterpolator());
        animation.setDuration(250);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Checks the parent first, because a newer bar's setView may already have detached
                // this view.
                if (TSnackbar.this.view != null && TSnackbar.this.view.getParent() != null){
                    ((ViewGroup) TSnackbar.this.view.getParent()).removeView(TSnackbar.this.view);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        this.view.startAnimation(animation);
    }

    /**
     * Built without a Looper argument, so it binds to the constructing thread's Looper; make must
     * run on a thread that has one, such as the main thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                animateViewOut();
            }
        }
    };

    private Animation getAnimationInFromTopToDown() {
        return AnimationUtils.loadAnimation(view.getContext(), R.anim.in_top);
    }

    private Animation getAnimationOutFromTopToDown(){
        return AnimationUtils.loadAnimation(view.getContext(), R.anim.out_top);
    }
}
