// Stand-in for the NetEase NIM UI Kit's com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl (one playback at a time).
package com.netease.nim.uikit.common.media.audioplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

/**
 * Plays one Playable at a time: play stops what is current, then after the delay creates an
 * AudioPlayer and keeps it in player; ended acts only for the player that is current, or with null
 * for a delayed start cancelled before it made one, and then clears playing and listener before
 * calling onEndPlay.
 */
public abstract class BaseAudioControl<T> {
    public interface AudioControlListener {
        /** Playback of the playable has begun. */
        void onAudioControllerReady(Playable playable);

        /** Playback ended: finished, stopped, replaced or failed. */
        void onEndPlay(Playable playable);

        void updatePlayingProgress(Playable playable, long curPosition);
    }

    protected final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioPlayer player;
    private Playable playing;
    private AudioControlListener listener;
    private Runnable pending;

    protected BaseAudioControl(Context context) {
        this.context = context;
    }

    /** Stops what plays now (its listener hears onEndPlay), then plays after delayMillis on the given stream. */
    protected void play(long delayMillis, final Playable playable, final AudioControlListener l, final int streamType) {
        stopAudio();
        playing = playable;
        listener = l;
        pending = () -> {
            pending = null;
            final AudioPlayer p = new AudioPlayer(context);
            p.setDataSource(playable.getPath());
            p.setOnPlayListener(new OnPlayListener() {
                @Override
                public void onPrepared() {
                    if (l != null) l.onAudioControllerReady(playable);
                }

                @Override
                public void onCompletion() {
                    ended(p);
                }

                @Override
                public void onInterrupt() {
                    ended(p);
                }

                @Override
                public void onError(String error) {
                    ended(p);
                }

                @Override
                public void onPlaying(long curPosition) {
                    if (l != null) l.updatePlayingProgress(playable, curPosition);
                }
            });
            player = p;
            p.start(streamType);
        };
        handler.postDelayed(pending, delayMillis);
    }

    public void stopAudio() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
            ended(null);
        } else if (player != null) {
            player.stop();
        }
    }

    private void ended(AudioPlayer p) {
        if (p != player) return;
        Playable was = playing;
        AudioControlListener l = listener;
        player = null;
        playing = null;
        listener = null;
        if (l != null && was != null) l.onEndPlay(was);
    }
}
