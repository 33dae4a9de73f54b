package com.rentera.sharesdk.listener;

import java.util.HashMap;

/**
 * Result of a share; action is a Platform.ACTION_* value.
 */
public interface ShareResultListener {
    void onComplete(int action, HashMap<String, Object> map);

    void onError(int action, Throwable throwable);

    void onCancel(int action);
}
