// Stand-in for the NetEase NIM UI Kit's com.netease.nim.uikit.common.media.audioplayer.Playable (something the audio control plays).
package com.netease.nim.uikit.common.media.audioplayer;

public interface Playable {
    /** In milliseconds. */
    long getDuration();

    /** A local file path or a URL. */
    String getPath();
}
