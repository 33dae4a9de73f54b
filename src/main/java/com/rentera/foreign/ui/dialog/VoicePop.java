/*
 * Shows a bottom popup for recording a voice clip and hands the result back through ViewClick.
 * show() must run first: it builds the popup and binds the views and click listeners that every
 * later step uses. The status image starts or completes a recording on a lazily created
 * AudioRecorder, and that recorder's callbacks keep isRecord, the elapsed-time label and the
 * confirm/close buttons in step. A successful recording is stored in resultFile and resultDuration
 * until the confirm button passes them to onSuccessResult; the close button cancels, stops the
 * counter and dismisses.
 */
package com.rentera.foreign.ui.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.frame.widget.PopupWindowView;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;

public class VoicePop {
    private PopupWindowView.Builder builder;

    private View view;
    private Context mContext;
    private ImageView image_status, image_close, image_yes;
    private TextView text_time, text_status;
    private ViewClick viewClick;
    private CountDownTimer timer;
    /**
     * Length of the on-screen counter in milliseconds, 2 * 60 * 1000 = 120000, so the label can
     * run up to "02:00". The recorder itself is limited by the SDK option passed in
     * initAudioRecord.
     */
    private int maxTime = 2 * 60 * 1000;

    private AudioRecorder audioRecorder;
    /**
     * Set true only in onRecordReady and false in the success, fail and cancel callbacks, so it
     * follows the recorder's reported state rather than the button press.
     */
    private boolean isRecord;//是否录音中

    /**
     * Last successful recording; nothing clears it, so it stays set across later show() calls on
     * the same instance.
     */
    private File resultFile;
    private long resultDuration;


    public View show(Context context, View parent, ViewClick viewClick) {
        mContext = context;
        this.viewClick = viewClick;
        // Dismisses any popup still open from an earlier call, so one instance never shows two
        // popups at once.
        if (builder != null)
            builder.dismiss();

        builder = new PopupWindowView.Builder(context, R.layout.p_voice);
        builder.setStyle(R.style.Pop_Bottom_Anim);
        builder.show(true, parent);
        view = builder.getView();
        // Views are looked up again on every show, so the listeners and the recorder callbacks
        // always act on the popup currently displayed.
        ClickView();

        return view;
    }

    private void ClickView() {
        text_time = view.findViewById(R.id.text_time);
        text_status = view.findViewById(R.id.text_status);
        image_yes = view.findViewById(R.id.image_yes);
        image_status = view.findViewById(R.id.image_status);
        image_close = view.findViewById(R.id.image_close);

        image_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap while recording completes the take rather than cancelling it.
                // Confirm and close are hidden until onRecordSuccess shows them again.
                if (isRecord) {
                    image_status.setSelected(false);
                    image_yes.setVisibility(View.INVISIBLE);
                    image_close.setVisibility(View.INVISIBLE);
                    onEndAudioRecord(false);
                } else {
                    image_status.setSelected(true);
                    initAudioRecord();
                    text_status.setText(mContext.getString(R.string.play));
                }
            }
        });
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first means the recorder reports a cancel, not a success, before the
                // popup is dismissed.
                onEndAudioRecord(true);
                stopTimer();
                builder.dismiss();
            }
        });
        image_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                if (viewClick != null)
                    viewClick.onSuccessResult(resultFile, resultDuration);
            }
        });
    }

    private void initAudioRecord() {
        // The recorder and its callback are created once and reused for later recordings. Type and
        // limit come from the NIM UIKit options.
        if (audioRecorder == null) {
            final UIKitOptions options = NimUIKitImpl.getOptions();
            audioRecorder = new AudioRecorder(mContext, options.audioRecordType, options.audioRecordMaxTime, new IAudioRecordCallback() {
                @Override
                public void onRecordReady() {
                    isRecord = true;
                    System.out.println("hello onRecordReady");
                }

                @Override
                public void onRecordStart(File file, RecordType recordType) {
                    System.out.println("hello onRecordStart file" + file.getAbsolutePath() + ",type:" + recordType);

                    startTimer();
                }

                @Override
                public void onRecordSuccess(File file, long l, RecordType recordType) {
                    isRecord = false;
                    System.out.println("hello onRecordSuccess file" + file.getAbsolutePath() + ",type:" + recordType + ", long:" + l);
                    stopTimer();

                    resultFile = file;
                    resultDuration = l;
                    image_yes.setVisibility(View.VISIBLE);
                    image_close.setVisibility(View.VISIBLE);
                }

                @Override
                public void onRecordFail() {
                    isRecord = false;
                    System.out.println("hello onRecordFail");
                    stopTimer();
                }

                @Override
                public void onRecordCancel() {
                    isRecord = false;
                    System.out.println("hello onRecordCancel");
                    stopTimer();
                }

                @Override
                public void onRecordReachedMaxTime(int i) {
                    System.out.println("hello onRecordReachedMaxTime i:" + i);
                    // Asks the recorder to complete (cancel = false) rather than cancel when the
                    // SDK limit is hit, so the take is finished the same way as a manual stop.
                    onEndAudioRecord(false);
                    stopTimer();
                }
            });
        }
        this.onStartAudioRecord();
    }

    ///////////////////////////
    ///// 录音处理逻辑
    ///////////////////////////

    private void onStartAudioRecord() {
        if (audioRecorder != null)
            audioRecorder.startRecord();
    }

    /**
     * Passes cancel straight through to completeRecord; only the close button passes true.
     */
    private void onEndAudioRecord(boolean cancel) {
        // The guard covers calls made before initAudioRecord has created the recorder, for example
        // pressing close before any recording has started.
        if (audioRecorder != null)
            audioRecorder.completeRecord(cancel);
    }

    private void cancelAudioRecord(boolean cancel) {

    }

    ///////////////////////////////////////////////

    private void startTimer() {
        // Each start builds a new one-second-tick countdown over maxTime, which is used only to
        // drive the elapsed-time label.
        timer = new CountDownTimer(maxTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed seconds = (total - remaining) / 1000. For example, with 55000 ms
                // remaining: (120000 - 55000) / 1000 = 65 s, which gives minutes 1 and seconds 5
                // and shows "01:05".
                long time = (maxTime - millisUntilFinished) / 1000;
                int ms = (int) (time / 60);
                int s = (int) (time % 60);

                StringBuilder sb = new StringBuilder();
                // Values below 10 get a leading "0" so both fields are always two digits.
                sb.append(ms > 9 ? ms : "0" + ms);
                sb.append(":");
                sb.append(s > 9 ? s : "0" + s);
                text_time.setText(sb.toString() + "");
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    private void stopTimer() {
        // Nulling the field makes repeated calls harmless. This matters because several callbacks
        // and the close button all call stopTimer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public interface ViewClick {
        void onViewClick(View view);

        /**
         * Receives the file and duration stored by onRecordSuccess when the confirm button is
         * tapped.
         */
        void onSuccessResult(File file, long duration);
    }
}
