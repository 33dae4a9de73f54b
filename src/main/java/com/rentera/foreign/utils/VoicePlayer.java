/*
 * Exposes a play method that takes a context and a URL string and performs no work.
 */
package com.rentera.foreign.utils;

import android.content.Context;

public class VoicePlayer {
    public void play(Context cxt, String url) {
    }
}
