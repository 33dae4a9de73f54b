// Stand-in for Snap Kit's LoginStateController: tells the registered listeners how a sign-in went.
package com.snapchat.kit.sdk.core.controller;

import java.util.ArrayList;
import java.util.List;

public class LoginStateController {
    public interface OnLoginStateChangedListener {
        void onLoginSucceeded();

        void onLoginFailed();

        void onLogout();
    }

    public interface OnLoginStartListener {
        void onLoginStart();
    }

    private final List<OnLoginStateChangedListener> stateListeners = new ArrayList<>();
    private final List<OnLoginStartListener> startListeners = new ArrayList<>();

    public void addOnLoginStateChangedListener(OnLoginStateChangedListener l) { stateListeners.add(l); }

    public void removeOnLoginStateChangedListener(OnLoginStateChangedListener l) { stateListeners.remove(l); }

    public void addOnLoginStartListener(OnLoginStartListener l) { startListeners.add(l); }

    public void notifyLoginStart() {
        for (OnLoginStartListener l : new ArrayList<>(startListeners)) l.onLoginStart();
    }

    public void notifyLoginFailed() {
        for (OnLoginStateChangedListener l : new ArrayList<>(stateListeners)) l.onLoginFailed();
    }
}
