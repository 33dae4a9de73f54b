/*
 * Shows one tree hole post, passed as JSON in the `data` argument, in one of two modes chosen by
 * `type`. It fills avatar, name, age, emoji content and an optional voice row from the post.
 * `ViewClick` then routes taps to chat, audio playback, the report page or a delayed back request.
 * `backTimer` is shared between `toBack`, its own `onFinish` and `onDestroy`, so one countdown
 * runs at a time and none outlives the page. The back reply posts `ReleaseSuccess` and closes the
 * page on success, and a `Respond` event from elsewhere hides both action panels.
 */
package com.rentera.foreign.ui.page.square;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cn.rentera.emoji.EmojiUtil;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.TreeHole;
import com.rentera.foreign.utils.Constants;
import com.rentera.foreign.utils.UIHelper;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.ReleaseSuccess;
import com.rentera.frame.tool.event.Respond;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToFindTheDeliveryTreeHoldFgm extends BaseControllerFragment {

    LinearLayout linear_found;
    LinearLayout linear_delivery;

    ImageView image_head;
    TextView text_name;
    TextView text_age;
    TextView text_content;
    LinearLayout linear_sex_age;
    LinearLayout linear_voice;
    TextView text_voice_len;
    ImageView image_gif;
    ImageView image_title_back;
    ImageView image_voice;
    TextView text_report;

    /**
     * Stays null when the `data` argument is missing or empty; `showInit` then leaves the views
     * unfilled, and the respond, view-response and report taps return early.
     */
    private TreeHole treeHole;
    private int type;
    /**
     * Kept so that `onEventMainThread` can set the same title text again.
     */
    private String title = "";
    private boolean isMine;
    /**
     * Non-null only while a back countdown is pending, which is how `toBack` rejects repeat taps.
     */
    private CountDownTimer backTimer;

    @Override
    public int layoutId() {
        return R.layout.fragment_to_find_the_delivery_tree_hold;
    }

    @Override
    protected void InitData(Bundle b) {
        super.InitData(b);
        type = b.getInt("type");
        isMine = b.getBoolean("isMine");
        String data = b.getString("data");
        if (!StringUtil.isEmpty(data)) {
            treeHole = getBean(data, TreeHole.class);
        }
    }

    @Override
    public void InitView() {
        // A `type` other than 0 or 1 shows neither panel and sets no title, but `showInit` still
        // fills the post fields.
        switch (type) {
            case 0:
                title = getStringId(R.string.tree_hole_delivery);
                linear_delivery.setVisibility(View.VISIBLE);
                setTitle(title, "", true);
                text_report.setVisibility(View.GONE);
                break;
            case 1:
                title = getStringId(R.string.tree_hole_found);
                linear_found.setVisibility(View.VISIBLE);
                text_report.setVisibility(View.VISIBLE);
                if (isMine){
                    setTitle(title, "", true);
                }else {
                    setTitle(title, "", false);
                }
                break;
        }
        showInit();
    }

    private void showInit() {
        if (treeHole != null) {
            GlideImage.INSTANCE.loadImage(act, Result.getImage(treeHole.avatar), image_head, R.drawable.place_holder_head);
            text_age.setText(getStr(treeHole.age + "", "0"));

            // Only `sex` equal to 1 selects the row; any other value leaves it unselected.
            linear_sex_age.setSelected(treeHole.sex == 1);
            text_name.setText(getStr(treeHole.type, treeHole.nick));
            // `handlerEmojiText` declares `IOException`; it is only printed, so the content text
            // may stay unset after a failure.
            try {
                EmojiUtil.handlerEmojiText(text_content, getStr(treeHole.content),act);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The voice row appears only for a non-empty voice URL, and the length is shown as its
            // raw number, for example 12 becomes "12".
            if (StringUtil.isEmpty(treeHole.voice)) {
                linear_voice.setVisibility(View.GONE);
            } else {
                linear_voice.setVisibility(View.VISIBLE);
                text_voice_len.setText("" + treeHole.length);
            }
        }
    }

    @Override
    public void ViewClick(View v) {
        // Created for every click, but only the report branch fills and uses it.
        Bundle b = new Bundle();
        switch (v.getId()) {
            case R.id.button_back_to:
                toBack();
                break;
            case R.id.button_respond:
                if (treeHole == null) {
                    return;
                }
                // Stores the post id in the static `Constants.treeHoleId` before the chat screen
                // is opened.
                Constants.treeHoleId = treeHole.id;
                // Responding chats with the post's `accountId`, while viewing a response uses
                // `byAccountId`; the two paths also pass 1 and 2 as the fifth argument.
                UIHelper.startChat(act, treeHole.accountId + "", getStr(treeHole.type, treeHole.nick), 0, 1, treeHole);
                break;
            case R.id.button_view_respose:
                // Returns without opening a chat when there is no post or its `state` is 0.
                if (treeHole == null || treeHole.state == 0){
                    return;
                }
                Constants.treeHoleId = treeHole.id;
                UIHelper.startChat(act, treeHole.byAccountId + "", getStr(treeHole.type, treeHole.nick), 0, 2, treeHole);
                break;
            case R.id.linear_voice:
                play(Result.getImage(treeHole.voice));
                break;
            case R.id.text_report:
                if (treeHole == null) {
                    return;
                }
                // Uses the same `type` and `id` keys that `ReportPageFgm.InitData` reads, with
                // `type` fixed at 2 and the post id as the reported item.
                b.putInt("type",2);
                b.putInt("id",treeHole.id);
                StartTool.INSTANCE.start(act, PageEnum.ReportPage,b);
                break;
        }
    }

    /**
     * Wraps the URL in an `AudioAttachment` on an empty P2P `IMMessage`, because the NIM audio
     * controller plays messages rather than bare URLs. Playback starts after 500 ms, and the voice
     * icon switches to the animated GIF when ready and back to a still bitmap when playback ends.
     */
    private void play(String url){
        MessageAudioControl mAC = MessageAudioControl.getInstance(act);
        AudioAttachment attachment = new AudioAttachment();
        attachment.setUrl(url);
        IMMessage msg = MessageBuilder.createEmptyMessage("1001", SessionTypeEnum.P2P, 10L);
        msg.setAttachment(attachment);
        mAC.startPlayAudioDelay(500L, msg, new BaseAudioControl.AudioControlListener() {
            @Override
            public void updatePlayingProgress(Playable playable, long l) {

            }

            @Override
            public void onAudioControllerReady(Playable playable) {
                //播放时显示动图
                Glide.with(act).asGif().load(R.drawable.voice).into(image_voice);
            }

            @Override
            public void onEndPlay(Playable playable) {
                //结束后显示静态图
                Glide.with(act).asBitmap().load(R.drawable.voice).into(image_voice);
            }
        });
    }

    /**
     * EventBus runs this on the main thread, so it can touch views directly; it resets the title
     * and removes both action panels for the rest of the page's life.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Respond respond) {
        setTitle(title, "", true);
        linear_found.setVisibility(View.GONE);
        linear_delivery.setVisibility(View.GONE);
    }

    /**
     * A tap while the timer is pending is ignored. For example, taps at 0 s and 1 s produce one
     * request, sent at about 3 s; the ticks every 1000 ms do nothing.
     */
    private void toBack() {
        if (backTimer != null) {
            return;
        }
        Glide.with(act).asGif().load(R.drawable.renhui).into(image_gif);
        image_gif.setVisibility(View.VISIBLE);
        backTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cleared before the request so that, once the countdown ends, another tap can
                // start a new one.
                backTimer = null;
                treeholeBack();
            }
        }.start();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops `onFinish` from sending the back request after the page is gone.
        if (backTimer != null) {
            backTimer.cancel();
            backTimer = null;
        }
        super.onDestroy();
    }

    private void treeholeBack() {
        Map<String, String> m = new HashMap<>();
        m.put("sessionId", getSessionId());
        m.put("treeholeId", treeHole.id + "");
        getHttpTool().getTreeHold().treeholeBack(m);
    }


    @Override
    public void onNetEnd(int urlId) {
        super.onNetEnd(urlId);
        switch (urlId){
            case 604:
                // Hides the GIF that `toBack` made visible once this request ends, whatever its
                // outcome.
                image_gif.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 604:
                // The server's `desc` is shown for both outcomes; only on success is
                // `ReleaseSuccess` broadcast and the page closed.
                showToast(baseBean.desc);
                if (success) {
                    EventTool.getInstance().send(new ReleaseSuccess());
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // The result depends only on whether the back image is visible: false when it is shown,
        // true otherwise.
        return image_title_back.getVisibility() != View.VISIBLE;
    }
}
