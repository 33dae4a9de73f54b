// Stand-in for Snap Kit's SnapCreativeKitSendError: why a send failed.
package com.snapchat.kit.sdk.creative.api;

public enum SnapCreativeKitSendError {
    SNAPCHAT_NOT_INSTALLED,
    /** The app is installed, but this stand-in has no link to it. */
    NOT_CONNECTED
}
