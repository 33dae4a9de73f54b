// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.media.record.AudioRecorder (records from the microphone with MediaRecorder).
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    public static final int DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND = 120;

    private final Context context;
    private final RecordType type;
    private final int maxSeconds;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;
    private long startedAt;
    private final Runnable maxReached = new Runnable() {
        @Override
        public void run() {
            if (!isRecording()) return;
            callback.onRecordReachedMaxTime(maxSeconds);
            if (isRecording()) completeRecord(false);
        }
    };

    /** maxSeconds not above 0 means the default, 120 s. */
    public AudioRecorder(Context context, RecordType recordType, int maxSeconds, IAudioRecordCallback callback) {
        this.context = context;
        this.type = recordType == null ? RecordType.AAC : recordType;
        this.maxSeconds = maxSeconds > 0 ? maxSeconds : DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND;
        this.callback = callback;
    }

    /** Starts a new file in the app's cache dir (nim/audio); false when already recording or the recorder fails. */
    public boolean startRecord() {
        if (isRecording()) return false;
        callback.onRecordReady();
        File dir = new File(context.getCacheDir(), "nim/audio");
        dir.mkdirs();
        File f = new File(dir, System.currentTimeMillis() + type.getFileSuffix());
        MediaRecorder r = new MediaRecorder();
        try {
            f.createNewFile();
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(type.getOutputFormat());
            r.setAudioEncoder(type.getAudioEncoder());
            r.setOutputFile(f.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            f.delete();
            callback.onRecordFail();
            return false;
        }
        recorder = r;
        file = f;
        startedAt = SystemClock.elapsedRealtime();
        callback.onRecordStart(f, type);
        handler.postDelayed(maxReached, maxSeconds * 1000L);
        return true;
    }

    /** Stops; cancel drops the file, otherwise the file and its length in ms go to onRecordSuccess. */
    public void completeRecord(boolean cancel) {
        if (!isRecording()) return;
        handler.removeCallbacks(maxReached);
        MediaRecorder r = recorder;
        recorder = null;
        long duration = SystemClock.elapsedRealtime() - startedAt;
        boolean stopped = true;
        try {
            r.stop();
        } catch (RuntimeException e) {
            stopped = false; // stop right after start: nothing was recorded
        }
        r.release();
        if (cancel || !stopped || !file.isFile()) {
            file.delete();
            if (cancel) callback.onRecordCancel();
            else callback.onRecordFail();
        } else {
            callback.onRecordSuccess(file, duration, type);
        }
    }

    public boolean isRecording() {
        return recorder != null;
    }
}
