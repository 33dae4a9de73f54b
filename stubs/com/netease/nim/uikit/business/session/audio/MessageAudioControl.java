// Stand-in for the NetEase NIM UI Kit's com.netease.nim.uikit.business.session.audio.MessageAudioControl (plays audio messages).
package com.netease.nim.uikit.business.session.audio;

import android.content.Context;
import android.media.AudioManager;

import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * Keeps one instance on the application context; startPlayAudioDelay passes an audio message's
 * local file, or its URL when that file is missing, to BaseAudioControl.play, and returns without
 * playing for any other message.
 */
public class MessageAudioControl extends BaseAudioControl<IMMessage> {
    private static MessageAudioControl instance;

    private MessageAudioControl(Context context) {
        super(context);
    }

    public static synchronized MessageAudioControl getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new MessageAudioControl(app != null ? app : context);
        }
        return instance;
    }

    public void startPlayAudioDelay(long delayMillis, IMMessage message, AudioControlListener listener) {
        startPlayAudioDelay(delayMillis, message, listener, AudioManager.STREAM_MUSIC);
    }

    /** Plays the message's audio attachment: its local file when present, else its URL. Other messages: nothing. */
    public void startPlayAudioDelay(long delayMillis, IMMessage message, AudioControlListener listener, int audioStreamType) {
        if (message == null || !(message.getAttachment() instanceof AudioAttachment)) return;
        final AudioAttachment audio = (AudioAttachment) message.getAttachment();
        final String path = audio.getPath() != null && new File(audio.getPath()).isFile() ? audio.getPath() : audio.getUrl();
        if (path == null) return;
        play(delayMillis, new Playable() {
            @Override
            public long getDuration() {
                return audio.getDuration();
            }

            @Override
            public String getPath() {
                return path;
            }
        }, listener, audioStreamType);
    }
}
