// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.media.record.RecordType (recording format).
package com.netease.nimlib.sdk.media.record;

import android.media.MediaRecorder;

public enum RecordType {
    AMR(MediaRecorder.OutputFormat.AMR_NB, MediaRecorder.AudioEncoder.AMR_NB, ".amr"),
    AAC(MediaRecorder.OutputFormat.AAC_ADTS, MediaRecorder.AudioEncoder.AAC, ".aac");

    private final int outputFormat, encoder;
    private final String suffix;

    RecordType(int outputFormat, int encoder, String suffix) {
        this.outputFormat = outputFormat;
        this.encoder = encoder;
        this.suffix = suffix;
    }

    public int getOutputFormat() {
        return outputFormat;
    }

    int getAudioEncoder() {
        return encoder;
    }

    public String getFileSuffix() {
        return suffix;
    }
}
