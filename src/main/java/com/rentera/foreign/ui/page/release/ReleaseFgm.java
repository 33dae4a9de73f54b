/*
 * A fragment screen for composing a post in one of two modes, chosen by the "type" int in its
 * launch bundle. Mode 0 publishes a topic that needs a channel and a label, with an optional
 * visibility value, location and voice clip. Mode 1 sends text, plus an optional voice clip, tied
 * to a DeliveryBean that arrives as JSON, but only after a three-second send animation. InitData
 * reads the mode first; InitView then sets which controls show, attaches the emoji panel and opens
 * the keyboard, and InitLoad fetches channels for mode 0. Picks from dialogs, popups and result
 * pages are stored in fields that showButton reads to mark the right title button, and
 * onRightClick builds a multipart request from them.
 */
package com.rentera.foreign.ui.page.release;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cn.rentera.emoji.Emoji;
import com.cn.rentera.emoji.EmojiUtil;
import com.cn.rentera.emoji.FaceFragment;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.DeliveryBean;
import com.rentera.foreign.bean.HotChannel;
import com.rentera.foreign.bean.Label;
import com.rentera.foreign.bean.net.SelectLocation;
import com.rentera.foreign.ui.dialog.ReleasePermissionsPop;
import com.rentera.foreign.ui.dialog.TreeHoleTypeDialog;
import com.rentera.foreign.ui.dialog.VoicePop;
import com.rentera.foreign.widget.edit.RichEditor;
import com.rentera.foreign.widget.keyboard.statusbar.StatusBarCompat;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.ListBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.net.HttpBodyUtils;
import com.rentera.frame.tool.ButtonView;
import com.rentera.frame.tool.PermissionTool;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.Release;
import com.rentera.frame.tool.event.ReleaseSuccess;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.utils.ParamsUtils;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ReleaseFgm extends BaseControllerFragment {

    TextView text_title_right;
    RichEditor edit_text;
    ImageButton image_emoji;
    ImageView linear_channel, linear_label, image_permissions, linear_location;
    FrameLayout frame_voice;
    TextView text_voice_len;
    View panel_view;
    private PermissionTool permissionTool;
    private ReleasePermissionsPop releasePermissionsPop;
    private HotChannel selectChannel;
    private Label selectLabel;
    private SelectLocation selectLocation;
    private File voiceFile;
    /**
     * Visibility value reported by ReleasePermissionsPop, starting at 0; topicPublish turns -1
     * into 0 before building its request, so an interact part is sent with every topic.
     */
    private int interact = 0;
    /**
     * Whole seconds: VoicePop reports milliseconds, and integer division by 1000 turns 4800 ms
     * into 4.
     */
    private int len;//录音长度
    /**
     * Mode from the launch bundle. Only 0 and 1 have branches in showInit, onRightClick and
     * InitLoad, so any other value matches none of them.
     */
    private int type;
    ImageView image_voice, image_gif;

    @Override
    protected void InitSettring() {
        StatusBarCompat.setStatusBarColor(act, getResources()
                .getColor(R.color.colorF9F9F9), 0);
        super.InitSettring();
    }

    /**
     * Filled by showChannelList and handed to TreeHoleTypeDialog by reference, so the dialog shows
     * whatever the channel request has loaded, or an empty list if it has not returned yet.
     */
    private List<HotChannel> list_channel = new ArrayList<>();
    private DeliveryBean deliveryBean;

    @Override
    protected void InitData(Bundle bundle) {
        super.InitData(bundle);
        // Bundle.getInt returns 0 for a missing key, so a bundle without "type" opens in topic
        // mode.
        type = bundle.getInt("type");
        if (type == 1) {
            // Parsed only in mode 1; in mode 0 it stays null, and treeHoldAdd stops early whenever
            // it is null.
            deliveryBean = getBean(bundle.getString("data"), DeliveryBean.class);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_release;
    }

    @Override
    public void InitView() {
        // Leaves keyboard visibility to the system; showKeyboard then opens it explicitly.
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        setTitle(getStringId(R.string.release), getStringId(R.string.enter), true);
        if (type == 1) {
            // Mode 1 replaces the title with an empty string but keeps the same right-button text.
            setTitle("", getStringId(R.string.enter), true);
        }
        showInit();
        initEmoji();
        showKeyboard();
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        edit_text.setFocusable(true);
        edit_text.setFocusableInTouchMode(true);
        edit_text.requestFocus();
        // toggleSoftInput flips the current state rather than forcing it open, so it shows the
        // keyboard here because the keyboard starts out hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showInit() {
        if (type == 1) {
            new ButtonView(text_title_right).showButton(edit_text);
        }
        // GONE removes the channel button from the layout, while INVISIBLE keeps the space of the
        // label, visibility and location buttons, so the rest of the row keeps its place in mode
        // 1.
        switch (type) {
            case 0:
                image_emoji.setVisibility(View.GONE);
                break;
            case 1:
                image_emoji.setVisibility(View.VISIBLE);
                linear_channel.setVisibility(View.GONE);
                linear_label.setVisibility(View.INVISIBLE);
                image_permissions.setVisibility(View.INVISIBLE);
                linear_location.setVisibility(View.INVISIBLE);
                break;
        }
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit recomputes the right-button state from the current text and
                // selections.
                showButton();
            }
        });
    }

    /**
     * Marks the right button as selected when there is text and, outside mode 1, a chosen channel
     * and label. For example, mode 0 with text and a channel but no label gives false.
     */
    private void showButton() {
        boolean status = !StringUtil.isEmpty(getText(edit_text));
        if (type != 1) {
            if (selectChannel == null) {
                status = false;
            }
            if (selectLabel == null) {
                status = false;
            }
        }
        text_title_right.setSelected(status);
    }

    private void initEmoji() {
        FaceFragment faceFragment = FaceFragment.Instance();
        faceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                String text = edit_text.getText().toString();
                if (text.isEmpty()) {
                    return;
                }
                // When the text ends with "]", this tries to remove a whole "[...]" emoji token
                // that runs from the last "[" to the end.
                if ("]".equals(text.substring(text.length() - 1, text.length()))) {
                    int index = text.lastIndexOf("[");
                    //如果只是单纯的]
                    if (index == -1 || text.indexOf("]", index) != text.length() - 1) {
                        int action = KeyEvent.ACTION_DOWN;
                        int code = KeyEvent.KEYCODE_DEL;
                        KeyEvent event = new KeyEvent(action, code);
                        // Sends a simulated delete key press, which removes one character before
                        // the cursor just as the hardware key would.
                        edit_text.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                        // Redraws the emoji tokens as images after the change.
                        displayTextView();
                        return;
                    }
                    // For "hi[smile]", index is 2 and indexOf("]", 2) is 8, which equals length -
                    // 1, so characters 2 to 9 go and "hi" is left.
                    edit_text.getText().delete(index, text.length());
                    displayTextView();
                    text.length();
                    // Puts the cursor where the removed token began.
                    toSelect(index);
                } else {
                    int action = KeyEvent.ACTION_DOWN;
                    int code = KeyEvent.KEYCODE_DEL;
                    KeyEvent event = new KeyEvent(action, code);
                    edit_text.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                    displayTextView();
                }
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                if (emoji != null) {
                    String emojiStr = emoji.getContent();
                    // getSelectionStart returns -1 when the field has no cursor, which sends the
                    // token to the end through append.
                    int index = edit_text.getSelectionStart();
                    Editable editable = edit_text.getEditableText();
                    if (index < 0) {
                        editable.append(emoji.getContent());
                    } else {
                        editable.insert(index, emojiStr);
                    }
                    displayTextView();
                    // With the cursor at 3 and a seven-character token, the cursor moves to 10,
                    // just after the insert.
                    int newIndex = index + emojiStr.length();
                    toSelect(newIndex);
                }
            }
        });
        // Adds the emoji grid into the panel_view container; ViewClick makes that container
        // visible when image_emoji is tapped.
        getChildFragmentManager().beginTransaction().add(R.id.panel_view, faceFragment)
                .commit();
    }

    /**
     * Reads the current text and has EmojiUtil redraw it inside edit_text. An IOException is only
     * printed, so the page keeps running.
     */
    private void displayTextView() {
        String text = getText(edit_text);
        try {
            EmojiUtil.handlerEmojiText(edit_text, text, act);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void toSelect(int index) {
        edit_text.setSelection(index);
    }

    @Override
    public void onRightClick() {
        // Hides the keyboard before the base handling, then sends by mode.
        hideKeyboard();
        super.onRightClick();
        switch (type) {
            case 0:
                topicPublish();
                break;
            case 1:
                showSeek();
                break;
        }
    }

    /**
     * Non-null only while a send countdown is running; showSeek uses it to guard against a second
     * countdown.
     */
    private CountDownTimer seekTimer;

    private void showSeek() {
        if (seekTimer != null) {
            // A tap during the three-second wait is ignored.
            return;
        }
        showGif();
        // Runs 3000 ms with unused one-second ticks; the request goes out only in onFinish.
        seekTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Cleared before sending, so a later tap can start a new countdown.
                seekTimer = null;
                treeHoldAdd();
            }
        }.start();
    }

    private void showGif() {
        image_gif.setVisibility(View.VISIBLE);
        // The animation stays visible until treeHoldAdd stops early or onNetEnd sees id 602.
        Glide.with(act).asGif().load(R.drawable.send).into(image_gif);
    }

    @Override
    public void ViewClick(View v) {
        // Every click closes the keyboard before it is dispatched by view id.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.image_emoji:
                hideKeyboard();
                panel_view.setVisibility(View.VISIBLE);
                break;
            case R.id.linear_channel:
                showTreeHoldType();
                break;
            case R.id.linear_label:
                startLabel();
                break;
            case R.id.image_permissions:
                showPermissions();
                break;
            case R.id.linear_location:
                initLocationPermission();
                break;
            case R.id.image_voice:
                initVoicePermission();
                break;
            case R.id.image_delete_voice:
                // Dropping the reference keeps the clip out of later requests; the file itself is
                // not deleted here.
                voiceFile = null;
                frame_voice.setVisibility(View.GONE);
                break;
            case R.id.frame_voice:
                play();
                break;
        }
    }

    private AudioPlayer player;

    /**
     * Stops any current player before creating one for voiceFile. voiceFile must be set, and
     * frame_voice is made visible only in showVoice, after a recording arrives.
     */
    private void play() {
        if (player != null) {
            player.stop();
        }
        player = new AudioPlayer(act, voiceFile.getAbsolutePath(), listener);
        player.start(3);
    }

    @Override
    public void onDestroy() {
        // Cancelling the countdown stops treeHoldAdd from running after the fragment is destroyed,
        // and the player is stopped so audio does not outlive the page.
        if (seekTimer != null) {
            seekTimer.cancel();
            seekTimer = null;
        }
        if (player != null) {
            player.stop();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Every callback is empty, so the end of playback or a playback error changes nothing on
     * screen.
     */
    OnPlayListener listener = new OnPlayListener() {
        @Override
        public void onPrepared() {
        }

        @Override
        public void onCompletion() {
        }

        @Override
        public void onInterrupt() {
        }

        @Override
        public void onError(String s) {
        }

        @Override
        public void onPlaying(long l) {
        }
    };

    /**
     * Picking a channel stores it, closes the dialog, marks linear_channel as selected and
     * recomputes the right button.
     */
    private void showTreeHoldType() {
        TreeHoleTypeDialog treeHoleTypeDialog = new TreeHoleTypeDialog();
        treeHoleTypeDialog.list_channel = list_channel;
        treeHoleTypeDialog.show(act);
        treeHoleTypeDialog.setViewClick(new TreeHoleTypeDialog.ViewClick() {
            @Override
            public void onViewClick(View v, HotChannel data) {
                selectChannel = data;
                treeHoleTypeDialog.dismiss();
                linear_channel.setSelected(true);
                showButton();
            }
        });
    }

    /**
     * 可见设置
     */
    private void showPermissions() {
        // Created on the first tap and reused on later taps.
        if (releasePermissionsPop == null) {
            releasePermissionsPop = new ReleasePermissionsPop();
        }
        releasePermissionsPop.show(act, view, new ReleasePermissionsPop.ViewClick() {
            @Override
            public void onViewClick(View v, int data) {
                interact = data;
                image_permissions.setSelected(true);
            }
        });
    }

    /**
     * On success, stores the file, converts the reported milliseconds to seconds and shows the
     * player frame with that length.
     */
    private void showVoice() {
        VoicePop voicePop = new VoicePop();
        voicePop.show(act, view, new VoicePop.ViewClick() {
            @Override
            public void onViewClick(View v) {
            }

            @Override
            public void onSuccessResult(File file, long time) {
                voiceFile = file;
                len = (int) (time / 1000);
                frame_voice.setVisibility(View.VISIBLE);
                text_voice_len.setText("" + len);
                image_voice.setSelected(true);
            }
        });
    }

    /**
     * Request codes 1 and 3 match the codes passed by startLabel and initLocationPermission; the
     * "data" extra carries the chosen Label or SelectLocation.
     */
    @Override
    protected void onActResult(int requestCode, int resultCode, Intent data) {
        super.onActResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                getText(edit_text);
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    } else {
                        selectLabel = (Label) bundle.getSerializable("data");
                        Result.getLanguageValue(selectLabel.name, selectLabel.enName, selectLabel.arboName);
                        linear_label.setSelected(true);
                    }
                }
                break;
            case 3:
                if (data != null) {
                    Bundle b = data.getExtras();
                    if (b != null) {
                        selectLocation = (SelectLocation) b.getSerializable("data");

                        if (selectLocation != null) {
                            linear_location.setSelected(true);
                        }
                    }
                }
                break;
        }
        // Recomputes the right button for every result, since a label choice can complete the
        // mode-0 requirements.
        showButton();
    }

    /**
     * 开始标签选择
     */
    private void startLabel() {
        StartTool.INSTANCE.start(act, PageEnum.SelectLabel, 1);
    }

    /**
     * 发起位置权限
     */
    private void initLocationPermission() {
        // A new tool for each request; the field keeps the latest one so
        // onRequestPermissionsResult can forward to it.
        permissionTool = new PermissionTool(this);
        permissionTool.permissions(ParamsUtils.permission_location)
                .result(new PermissionTool.Result() {
                    @Override
                    public void onGranted() {
                        // Once permission is granted, opens the location picker with request code
                        // 3, which onActResult handles.
                        StartTool.INSTANCE.start(act, PageEnum.SelectLocation, 3);
                    }

                    @Override
                    public void onDenied() {
                    }
                }).request();
    }

    /**
     * 发起语音权限
     */
    private void initVoicePermission() {
        permissionTool = new PermissionTool(this);
        permissionTool.permissions(ParamsUtils.permission_audio)
                .result(new PermissionTool.Result() {
                    @Override
                    public void onGranted() {
                        showVoice();
                    }

                    @Override
                    public void onDenied() {
                    }
                }).request();
    }

    /**
     * 权限结果结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null before the first permission request, so early results go only to the base class.
        if (permissionTool != null) {
            permissionTool.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        // Only mode 0 loads channels, because mode 1 hides the channel picker.
        switch (type) {
            case 0:
                channelList();
                break;
        }
    }

    /**
     * Sends the mode-1 post as multipart text parts for the session, the content and the
     * DeliveryBean id as treeholeTypeId, adding the voice clip when one is recorded.
     */
    private void treeHoldAdd() {
        // Content and deliveryBean are both required; if either is missing, nothing is sent and
        // the send GIF is hidden.
        String content = getText(edit_text);
        if (StringUtil.isEmpty(content)) {
            image_gif.setVisibility(View.GONE);
            return;
        }
        if (deliveryBean == null) {
            image_gif.setVisibility(View.GONE);
            return;
        }
        Map<String, RequestBody> params = new HashMap<>();
        params.put("sessionId", HttpBodyUtils.getTextBody(getSessionId()));
        params.put("content", HttpBodyUtils.getTextBody(content));
        params.put("treeholeTypeId", HttpBodyUtils.getTextBody(deliveryBean.id + ""));
        if (voiceFile != null) {
            params.put("voice\"; filename=\"" + voiceFile.getName(), HttpBodyUtils.getFileBody(voiceFile));
            // Clip length in whole seconds, sent as text.
            params.put("length", HttpBodyUtils.getTextBody(len + ""));
        }
        getHttpTool().getTreeHold().treeHoldAdd(params, null);
    }

    /**
     * Channel request with only the session id, as a plain string map.
     */
    private void channelList() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", getSessionId());
        getHttpTool().getIndex().channelList(params);
    }

    /**
     * Checks content, then label, then channel; the first one missing shows its toast and nothing
     * is sent.
     */
    private void topicPublish() {
        String content = getText(edit_text);
        if (StringUtil.isEmpty(content)) {
            showToast(getStringId(R.string.dynamic_content_null));
            return;
        }
        if (selectLabel == null) {
            showToast(getStringId(R.string.label_null));
            return;
        }
        if (selectChannel == null) {
            showToast(getStringId(R.string.channel_null));
            return;
        }
        if (interact == -1) {
            interact = 0;
        }
        Map<String, RequestBody> params = new HashMap<>();
        params.put("sessionId", HttpBodyUtils.getTextBody(getSessionId()));
        params.put("content", HttpBodyUtils.getTextBody(content));
        // Location is sent only when it has a non-empty address; latitude and longitude go as
        // text.
        if (selectLocation != null && !StringUtil.isEmpty(selectLocation.address)) {
            params.put("address", HttpBodyUtils.getTextBody(selectLocation.address));
            params.put("latitude", HttpBodyUtils.getTextBody(selectLocation.lat + ""));
            params.put("longitude", HttpBodyUtils.getTextBody(selectLocation.log + ""));
        }
        if (selectLabel != null) {
            // Sends the label name picked by Result.getLanguageValue from its three name variants,
            // not an id.
            params.put("label", HttpBodyUtils.getTextBody(Result.getLanguageValue(selectLabel.name, selectLabel.enName, selectLabel.arboName) + ""));
        }
        if (selectChannel != null) {
            params.put("channelId", HttpBodyUtils.getTextBody(selectChannel.id + ""));
        }
        if (interact != -1) {
            params.put("interact", HttpBodyUtils.getTextBody(interact + ""));
        }
        if (voiceFile != null) {
            params.put("voice\"; filename=\"" + voiceFile.getName(), HttpBodyUtils.getFileBody(voiceFile));
            params.put("length", HttpBodyUtils.getTextBody(len + ""));
        }
        getHttpTool().getTreeHold().topicPublish(params);
    }

    @Override
    public void onNetStart(int urlId) {
        // Only id 602 skips the base start handling; every other id passes through.
        switch (urlId) {
            case 602:
                break;
            default:
                super.onNetStart(urlId);
                break;
        }
    }

    @Override
    public void onNetEnd(int urlId) {
        switch (urlId) {
            case 602:
                // Hides the send animation when request 602 ends, whether it succeeded or failed.
                image_gif.setVisibility(View.GONE);
                break;
        }
        super.onNetEnd(urlId);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 53:
                if (success) {
                    // Id 53 replaces the channel list, but only on success.
                    showChannelList(json);
                }
                break;
            case 602:
                if (success) {
                    // On success, broadcasts ReleaseSuccess, opens AfterDelivery and closes this
                    // page; on failure it shows the server message and stays.
                    EventTool.getInstance().send(new ReleaseSuccess());
                    StartTool.INSTANCE.start(act, PageEnum.AfterDelivery);
                    finish();
                } else {
                    showError(baseBean.desc);
                }
                break;
            case 618:
                // Id 618 shows the server message in both cases, but sends the Release event and
                // closes only on success.
                showToast(baseBean.desc);
                if (success) {
                    EventTool.getInstance().send(new Release());
                    finish();
                }
                break;
        }
    }

    /**
     * 显示频道列表
     */
    private void showChannelList(String data) {
        // Clearing first makes a reload replace the list; a null bean or missing data leaves it
        // empty.
        ListBean<HotChannel> listBean = getBean(data, ListBean.class, HotChannel.class);
        list_channel.clear();
        if (listBean != null && listBean.data != null) {
            list_channel.addAll(listBean.data);
        }
    }
}
