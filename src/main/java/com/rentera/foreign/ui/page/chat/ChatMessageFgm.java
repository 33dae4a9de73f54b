/*
 * Runs a chat screen for one contact or one group, in one of two modes chosen by the "type"
 * argument: 0 uses NIM SDK messages, and any other value uses tree-hole messages that are fetched
 * and sent over HTTP and then converted into IMMessage objects. InitData reads the arguments and
 * InitView builds the emoji panel and the message list; in NIM mode it also loads history.
 * InitLoad fires HTTP requests, and their replies come back through onNetSuccess keyed by a
 * numeric urlId, filling in the contact, own-user, group and gift state. A single IMMessage list
 * backs the adapter: history is inserted at the front, while sent and incoming messages go on the
 * end. Before each text or voice send, block, follow-limit and gag checks run against that state.
 * Gifts are paid for over HTTP and then announced with a custom NIM message and a four-second
 * banner.
 */
package com.rentera.foreign.ui.page.chat;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.rentera.emoji.Emoji;
import com.cn.rentera.emoji.EmojiUtil;
import com.cn.rentera.emoji.FaceFragment;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.bean.Gift;
import com.rentera.foreign.bean.GroupDetail;
import com.rentera.foreign.bean.GroupUser;
import com.rentera.foreign.bean.GroupUserDetail;
import com.rentera.foreign.bean.TreeHoldMessage;
import com.rentera.foreign.bean.TreeHole;
import com.rentera.foreign.bean.UserInfo;
import com.rentera.foreign.ui.dialog.ShowGiftPop;
import com.rentera.foreign.ui.dialog.VoicePop;
import com.rentera.foreign.ui.page.chat.adapter.ChatMessageAdapter;
import com.rentera.foreign.utils.Constants;
import com.rentera.foreign.widget.SoftKeyBoardListener;
import com.rentera.foreign.widget.keyboard.InputConflictView;
import com.rentera.foreign.widget.keyboard.statusbar.StatusBarCompat;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.bean.DataListDataBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.net.HttpBodyUtils;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.tool.PermissionTool;
import com.rentera.frame.tool.event.EventBusBean;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.FansAdd;
import com.rentera.frame.tool.event.NewMessage;
import com.rentera.frame.tool.event.Respond;
import com.rentera.frame.tool.event.SendMessage;
import com.rentera.frame.tool.event.UpdateUserData;
import com.rentera.frame.tool.event.UpdateToUser;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.utils.ParamsUtils;
import com.rentera.nim.NimTool;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields (chatType, report_type, tid, contactId) are set once in InitData and then read by
 * InitView, the lifecycle callbacks and every send path.
 */
public class ChatMessageFgm extends BaseControllerFragment {


    /**
     * Created in InitView; onResume, onPause, onStart, onStop and the send paths all call into it,
     * so they rely on InitView having run first.
     */
    private NimTool nimTool;
    private LinearLayoutManager mgr;
    /**
     * The one list that backs the adapter, oldest message at index 0. History queries insert pages
     * at the front, while sends and incoming messages append. In tree-hole mode showHoleSession
     * clears it and rebuilds it in full.
     */
    private List<IMMessage> list = new ArrayList<>();

    private ChatMessageAdapter adapter;

    /**
     * 1 selects a group chat (Team session, member list, group gag checks); any other value is
     * treated as one-to-one, and 0 also turns on the follow-based send limit.
     */
    private int chatType;
    /**
     * Sent as groupId in group requests and as faId or byUserId in contact requests; onHeadClick
     * parses it as an int.
     */
    private String contactId;
    RecyclerView recycler_view;
    EditText edit_content;
    InputConflictView input_view;

    ImageView ivVoice;
    ImageView image_emoji;
    TextView text_send;
    TextView text_more;
    ImageView ivGift;
    LinearLayout linear_gift_loading;
    ImageView image_gift_loading;
    TextView text_gift_loading_name;
    LinearLayout linear_input;
    private PermissionTool permissionTool;
    private UserInfo userInfo;
    private UserInfo myUserInfo;
    private GroupDetail groupDetail;
    private GroupUserDetail groupUserDetail;

    /**
     * When the keyboard opens, the list jumps to its last item so the newest message stays in view
     * above the keyboard.
     */
    SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
            recycler_view.scrollToPosition(list.size() - 1);

        }

        @Override
        public void keyBoardHide(int height) {

        }
    };

    /**
     * Any touch on the message list closes the open keyboard or panel. Returning false leaves the
     * event unconsumed, so the list still scrolls.
     */
    private void initKey() {
        recycler_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                input_view.hideAll();
                return false;
            }
        });
    }

    @Override
    protected void InitSettring() {
        // The status bar is coloured before the base setup runs.
        StatusBarCompat.setStatusBarColor(act, getResources().getColor(android.R.color.white), 0);
        super.InitSettring();
    }

    @Override
    protected void InitData(Bundle arguments) {
        super.InitData(arguments);
        // tid is the NIM session id used for every NIM call, while contactId is the id used in
        // HTTP requests.
        chatType = arguments.getInt("chatType");
        contactId = arguments.getString("contactId");
        // Stored as report_type: 0 means NIM chat, any other value means tree-hole chat, and
        // treeHole is only read in the latter case.
        report_type = arguments.getInt("type");
        tid = arguments.getString("tid");
        // For groups this gives an initial GroupDetail (and its password) until showDetail
        // replaces it with the server copy.
        if (chatType == 1) {
            groupDetail = (GroupDetail) arguments.getSerializable("detail");
        }

        if (report_type != 0) {
            treeHole = (TreeHole) arguments.getSerializable("tree");
            // With type 2 the "by" fields are copied over the main avatar, nick, sex and age, so
            // later readers of treeHole see the values from the by-fields instead.
            if (report_type == 2) {
                treeHole.avatar = treeHole.byAvatar;
                treeHole.nick = treeHole.byNick;
                treeHole.sex = treeHole.bySex;
                treeHole.age = treeHole.byAge;
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_chat_message;
    }

    /**
     * Decides the transport for the whole screen: every send, refresh and lifecycle branch tests
     * it against 0.
     */
    private int report_type;
    private TreeHole treeHole;


    @Override
    public void InitView() {

        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

        nimTool = new NimTool();
        // chatType 1 maps to a NIM Team session; any other value maps to P2P.
        sessionTypeEnum = chatType == 1 ? SessionTypeEnum.Team : SessionTypeEnum.P2P;

        initKey();
        initEmoji();
        initMessageRecycler();
        showInit();
        InitRefreshLayout(false);

    }


    ///在定时器工作时显示礼物展示
    CountDownTimer giftTimer;

    /**
     * Fills the banner with the gift text and image, slides it in and restarts the 4-second timer.
     * A second gift during that time therefore keeps the banner up for 4 seconds after the latest
     * one.
     */
    private void showGiftLoading(String name, String img) {
        text_gift_loading_name.setText(name);
        GlideImage.INSTANCE.loadImage(act, Result.getImage(img), image_gift_loading, R.drawable.place_holder);
        linear_gift_loading.setVisibility(View.VISIBLE);
        linear_gift_loading.setAnimation(AnimationUtils.makeInAnimation(act, true));
        startGiftTimer();
    }

    private void startGiftTimer() {
        // Cancelling first stops an older timer from hiding the banner early for a newer gift.
        cancelGiftTimer();
        // Both the total time and the tick interval are 4000 ms; only onFinish does anything,
        // hiding the banner with a slide-out.
        giftTimer = new CountDownTimer(4 * 1000, 4 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                linear_gift_loading.setVisibility(View.GONE);
                linear_gift_loading.setAnimation(AnimationUtils.makeOutAnimation(act, false));
            }
        };
        giftTimer.start();
    }

    private void cancelGiftTimer() {
        if (giftTimer != null) {
            giftTimer.cancel();
            giftTimer = null;
        }
    }

    @Override
    public void ViewClick(View v) {
        // In a group chat, all clicks are ignored until showGroupUsers has put at least one member
        // in groupUserList.
        if (chatType == 1 && groupUserList.size() == 0) return;
        switch (v.getId()) {
            case R.id.ivVoice:
                hideKeyboard();
                initAudioPermission();
                break;
            case R.id.text_send:
                sendMessageText();
                break;
            case R.id.ivGift:
                hideKeyboard();
                showGift();
                break;
        }
    }

    /**
     * Adds the emoji panel into panel_view. Its callbacks edit edit_content directly, and after
     * each change displayTextView renders emoji codes again.
     */
    private void initEmoji() {
        FaceFragment fragment = FaceFragment.Instance();
        fragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                String text = edit_content.getText().toString();
                if (text.isEmpty()) {
                    return;
                }
                // A trailing ']' is treated as the end of an emoji code, and everything from the
                // last '[' is deleted in one step. For example "hi[smile]" has its last '[' at
                // index 2, so characters 2..9 go, "hi" is left and the cursor lands at 2. The text
                // end is used, not the cursor position.
                if ("]".equals(text.substring(text.length() - 1, text.length()))) {
                    int index = text.lastIndexOf("[");
                    // A ']' with no '[' before it is removed like any other character, through a
                    // simulated DEL key press.
                    if (index == -1) {
                        int action = KeyEvent.ACTION_DOWN;
                        int code = KeyEvent.KEYCODE_DEL;
                        KeyEvent event = new KeyEvent(action, code);
                        edit_content.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                        displayTextView();
                        return;
                    }
                    edit_content.getText().delete(index, text.length());
                    displayTextView();
                    int p = index + text.length();
                    toSelect(index);
                    return;
                }
                // If the text does not end in ']', a simulated DEL key removes one character at
                // the cursor, just as the keyboard would.
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                edit_content.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                if (emoji != null) {
                    String str = emoji.getContent();
                    // The code is inserted at the cursor; a negative selection start means no
                    // cursor, and then the code is appended. Afterwards the cursor is placed after
                    // the code, e.g. index 3 plus a 7-character code gives 10.
                    int index = edit_content.getSelectionStart();
                    Editable editable = edit_content.getEditableText();
                    if (index < 0) {
                        editable.append(emoji.getContent());
                    } else {
                        editable.insert(index, str);
                    }
                    displayTextView();
                    toSelect(index + str.length());
                }
            }
        });
        getChildFragmentManager().beginTransaction().add(R.id.panel_view, fragment).commit();
    }


    /**
     * Passes the whole current text to EmojiUtil, which renders the codes inside edit_content. An
     * IOException is only logged, and the text stays as plain codes.
     */
    private void displayTextView() {
        String text = getText(edit_content);
        try {
            EmojiUtil.handlerEmojiText(edit_content, text, act);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void toSelect(int index) {
        edit_content.setSelection(index);
    }

    /**
     * The adapter is made only once and kept if the view is rebuilt. Its report_type and treeHold
     * fields are updated each time, so it can render tree-hole conversations.
     */
    private void initMessageRecycler() {

        mgr = new LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(mgr);
        if (adapter == null) {
            adapter = new ChatMessageAdapter(list);
        }
        adapter.report_type = report_type;
        adapter.treeHold = treeHole;
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<IMMessage>() {
            @Override
            public void onClick(View v, IMMessage value, int position) {
            }
        });
        adapter.setViewClick(new ChatMessageAdapter.ViewClick() {
            @Override
            public void onHeadClick(String id) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putInt("userId", Integer.parseInt(id));
                bundle.putInt("groupId", Integer.parseInt(contactId));
                bundle.putInt("isAdmin", isAdmin ? 1 : 0);
                StartTool.INSTANCE.start(act, PageEnum.UserHomePage, bundle);
            }
        });
        showKey();
    }

    private void showKey() {
        SoftKeyBoardListener.setListener(act, onSoftKeyBoardChangeListener);
    }

    /**
     * Opens the recording popup; a finished recording goes through sendMessageAudio with its file
     * and duration.
     */
    private void showVoice() {
        new VoicePop().show(act, view, new VoicePop.ViewClick() {
            @Override
            public void onViewClick(View v) {
            }

            @Override
            public void onSuccessResult(File voiceFile, long duration) {
                sendMessageAudio(voiceFile, duration);
            }
        });
    }

    private void showInit() {
        // The keyboard's Send action behaves exactly like the send button.
        edit_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessageText();
                    return true;
                }
                return false;
            }
        });
        // NIM history is loaded only in NIM mode; tree-hole chats hide the gift button and get
        // their messages through InitLoad and refresh.
        if (report_type == 0){
            initNim();
        }else{
            ivGift.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the page is in front, NIM is told which session is open. onPause clears this with
        // the no-argument overload.
        if (report_type == 0) nimTool.setChattingAccount(tid, sessionTypeEnum);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (report_type == 0) nimTool.setChattingAccount();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The NIM observers are added whenever the page shows and removed when it stops.
        if (report_type == 0) registerObservers(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the incoming-message and receipt observers, so the list no longer receives
        // pushed messages while the page is stopped.
        registerObservers(false);
    }

    /**
     * After a follow change, the relationship and own user info are fetched again, so the send
     * limit uses fresh flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FansAdd msg) {
        fansGetByFaId();
        getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateToUser msg) {
        fansGetByFaId();
    }

    /**
     * Pull-to-refresh loads an older NIM page in NIM mode. In tree-hole mode it reloads the whole
     * session, which showHoleSession then rebuilds.
     */
    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        if (report_type == 0) {
            loadOld();
        } else {
            treeholetreeHoleSession();
        }
    }

    public void initNim() {
        queryMessageList(true);
    }

    /**
     * Asks nimTool for a page of messages before the oldest one loaded, list.get(0), or before an
     * empty message of this session when nothing is loaded yet. The page goes in at index 0, so
     * order stays oldest to newest. The callback stops the refresh, optionally scrolls to the end
     * and recounts with showSize.
     */
    public void queryMessageList(boolean toBottom) {
        IMMessage message = nimTool.getEmptyMessage(tid, sessionTypeEnum);
        IMMessage last = null;
        if (list.size() != 0) {
            last = list.get(0);
        } else {
            last = message;
        }
        nimTool.queryMessageList(last, new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int i, List<IMMessage> imMessages, Throwable throwable) {
                finishRefresh();
                System.out.println("hello");
                if (imMessages != null) list.addAll(0, imMessages);
                adapter.notifyDataSetChanged();
                if (toBottom) recycler_view.smoothScrollToPosition(list.size());
                showSize();
            }
        });
    }

    private String tid;
    private SessionTypeEnum sessionTypeEnum;

    /**
     * Checks run in this order: blocked contact and follow limit (only for one-to-one NIM chats
     * once userInfo is loaded), then group-wide gag, member gag and own gag, then empty text. The
     * first failing check shows its toast and stops the send.
     */
    public void sendMessageText() {

        if (chatType == 0 && userInfo != null && report_type == 0) {

            if (userInfo.isBlack) return;
            boolean isFollow = userInfo.isFanFocus;
            boolean isMutual = userInfo.ismutual;
            if (!isMutual) {
                // Example: no mutual follow, three messages already sent (outSize 3) and
                // isFanFocus false, so the send is refused with a tip. With isFanFocus true, or
                // with only two sent, it goes through.
                if (outSize >= 3 && !isFollow) {
                    if (report_type > 0) {
                        showToast(getStringId(R.string.message_more));
                    } else {
                        showToast(getString(R.string.add_friend_tip));
                    }
                    return;
                }
            }

        }

        // groupDetail and groupUserDetail can each be null until their replies arrive; then their
        // checks are skipped.
        if (chatType == 1 && groupDetail != null) {
            if (groupDetail.gagType == 1) {
                showToast(getString(R.string.group_no_gag));
                return;
            }
        }

        if (chatType == 1 && groupUserDetail != null) {
            if (groupUserDetail.gagType == 1) {
                showToast(getString(R.string.no_gag));
                return;
            }
            if (groupUserDetail.isGag) {
                showToast(getString(R.string.no_gag));
                return;
            }
        }

        if (myUserInfo != null) {
            if (myUserInfo.isGag != 0) {
                showToast(getString(R.string.no_gag));
                return;
            }
        }

        // The text is read only after every permission check has passed, so a refused send leaves
        // the input untouched.
        String text = getText(edit_content);
        if (StringUtil.isEmpty(text)) {
            return;
        }
        // The input is cleared before sending, so a failed send does not leave the text to be sent
        // again.
        edit_content.setText("");
        // If myUserInfo is not loaded yet, an empty userId goes to nimTool.
        String userId = "";
        if (myUserInfo != null) {
            userId = myUserInfo.accountId + "";
        }
        if (report_type == 0) {
            // In NIM mode the returned message is added to the end of list right away and scrolled
            // into view. Then sendMessageEvent may post an event and recount.
            IMMessage message = nimTool.sendMessageText(tid, sessionTypeEnum, text, userId);
            list.add(message);
            toBottom();
            sendMessageEvent();
        } else {
            // Tree-hole text is wrapped as {"msg": text}, the same key showHoleSession reads back.
            // Nothing is added to list here; it changes only when the session is loaded again.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("msg", text);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            treeholesendMessage(0, jsonObject.toString());
        }
    }

    /**
     * Kept in fields because a tree-hole voice message takes two steps: showUploadOssVoice needs
     * the duration and file size after the upload reply arrives.
     */
    private long duration;
    private File voiceFile;

    /**
     * Runs the same checks, in the same order, as sendMessageText, and stores the file and
     * duration first, even if a check then stops the send.
     */
    public void sendMessageAudio(File voiceFile, long duration) {
        this.duration = duration;
        this.voiceFile = voiceFile;
        if (chatType == 0 && userInfo != null && report_type == 0) {
            if (userInfo.isBlack) return;
            boolean isFollow = userInfo.isFanFocus;
            boolean isMutual = userInfo.ismutual;
            if (!isMutual) {
                if (outSize >= 3 && !isFollow) {
                    if (report_type > 0) {
                        showToast(getStringId(R.string.message_more));
                    } else {
                        showToast(getString(R.string.add_friend_tip));
                    }
                    return;
                }
            }
        }
        if (chatType == 1 && groupDetail != null) {
            if (groupDetail.gagType == 1) {
                showToast(getString(R.string.group_no_gag));
                return;
            }
        }

        if (chatType == 1 && groupUserDetail != null) {
            if (groupUserDetail.gagType == 1) {
                showToast(getString(R.string.no_gag));
                return;
            }
            if (groupUserDetail.isGag) {
                showToast(getString(R.string.no_gag));
                return;
            }
        }
        if (myUserInfo != null) {
            if (myUserInfo.isGag != 0) {
                showToast(getString(R.string.no_gag));
                return;
            }
        }

        // A missing path or a directory ends the send without any message.
        if (!voiceFile.isFile()) {
            return;
        }

        String userId = "";
        if (myUserInfo != null) {
            userId = myUserInfo.accountId + "";
        }

        if (report_type == 0) {
            IMMessage message = nimTool.sendMessageRecord(tid, sessionTypeEnum, voiceFile, duration, userId);
            list.add(message);
            toBottom();
            sendMessageEvent();
        } else {
            // Tree-hole voice is uploaded first. The chat message itself is sent from
            // showUploadOssVoice once the server returns the file's URL.
            treeholeuplodaOssVoice(voiceFile);
        }

    }

    /**
     * Refreshes the whole adapter, then jumps (without smooth scrolling) to the last item.
     */
    private void toBottom() {
        adapter.notifyDataSetChanged();
        mgr.scrollToPosition(list.size() - 1);
    }

    /**
     * Only one-to-one NIM chats post SendMessage and recount. Group and tree-hole sends skip both.
     */
    private void sendMessageEvent() {
        if (chatType == 0 && report_type == 0) {
            EventTool.getInstance().send(new SendMessage());
            showSize();
        } else if (report_type > 0) {

        }
    }

    /**
     * Recounts messages in both directions, but only when there is no mutual follow. outSize is
     * the counter the send limit checks. From three outgoing messages on, a single tip message is
     * kept at the end of the list.
     */
    private void showSize() {
        // The previous tip is removed first, so it is not counted and at most one tip stays in the
        // list. Example: two sent and one received give outSize 2 and no tip; one more send gives
        // 3, the tip is appended, and sendMessageText then refuses the next send.
        if (userInfo != null) {
            boolean isFollow = userInfo.isFocus;
            boolean isMutual = userInfo.ismutual;
            if (!isMutual) {
                inSize = 0;
                outSize = 0;
                list.remove(friendTip);
                for (int i = 0; i < list.size(); i++) {
                    IMMessage message = list.get(i);
                    if (message.getDirect() == MsgDirectionEnum.Out) {
                        outSize++;
                    } else {
                        inSize++;
                    }
                }
                if (outSize >= 3) {
                    IMMessage message4 = MessageBuilder.createTipMessage(tid, SessionTypeEnum.P2P);
                    message4.setContent(getString(R.string.add_friend_tip));
                    list.add(message4);
                    friendTip = message4;
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Turns every input control on or off together. clearFocus runs both times, and switching off
     * also closes any open keyboard or panel.
     */
    public void click(boolean click) {
        ivVoice.setClickable(click);
        image_emoji.setClickable(click);
        ivGift.setClickable(click);
        text_send.setClickable(click);
        edit_content.setClickable(click);
        edit_content.setEnabled(click);
        edit_content.clearFocus();
        if (!click) {
            input_view.hideAll();
        }
    }

    /**
     * Registers or unregisters both observers through nimTool in one call.
     */
    private void registerObservers(boolean register) {
        nimTool.registerObservers(register, incomingMessageObserver, messageReceiptObserver);
    }

    /**
     * Pushed messages are appended, and the list follows them to the end only if the user was
     * already scrolled to the bottom. Reading old messages is not interrupted.
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            list.addAll(messages);
            adapter.notifyDataSetChanged();
            if (isSlideToBottom(recycler_view)) {
                mgr.scrollToPosition(list.size() - 1);
            }
            for (int i = 0; i < messages.size(); i++) {
                IMMessage message = messages.get(i);
                // Custom messages carry JSON with "text" and "icon", the same keys the gift-send
                // path writes, and they show the gift banner. Missing keys become empty strings;
                // unparsable content is logged and shows no banner.
                if (message.getMsgType() == MsgTypeEnum.custom) {
                    String json = message.getContent();
                    try {
                        JSONObject object = new JSONObject(json);
                        String icon = object.optString("icon");
                        String text = object.optString("text");
                        // The banner work is posted to the UI thread because it touches views and
                        // starts a CountDownTimer.
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showGiftLoading(text, icon);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Notification messages also post a NewMessage event once per message.
                if (message.getMsgType() == MsgTypeEnum.notification) {
                    EventTool.getInstance().send(new NewMessage());
                }
            }
        }
    };

    private Observer<List<MessageReceipt>> messageReceiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {

        }
    };

    /**
     * The view is at the bottom when visible height plus scroll offset reaches the full content
     * height. For example, 800 + 1200 >= 2000 is true. A null view counts as not at the bottom.
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Works like queryMessageList but calls MsgService directly: it asks for 20 messages older
     * than the oldest loaded one and delivers them to callback.
     */
    private void loadOld() {
        IMMessage message = nimTool.getEmptyMessage(tid, sessionTypeEnum);
        IMMessage last = null;
        if (list.size() != 0) {
            last = list.get(0);
        } else {
            last = message;
        }

        NIMClient.getService(MsgService.class)
                .queryMessageListEx(last, QueryDirectionEnum.QUERY_OLD, 20, true)
                .setCallback(callback);
    }

    /**
     * The page is inserted at the front with notifyItemRangeInserted(0, n), so existing rows are
     * not rebound and the scroll position is not changed. Unlike queryMessageList, it does not
     * recount with showSize.
     */
    private RequestCallback<List<IMMessage>> callback = new RequestCallbackWrapper<List<IMMessage>>() {
        @Override
        public void onResult(int code, List<IMMessage> messages, Throwable exception) {
            finishRefresh();
            if (messages != null) {
                list.addAll(0, messages);
                adapter.notifyItemRangeInserted(0, messages.size());
            }
        }
    };

    /**
     * A new PermissionTool is made for each request; recording opens only when permission is
     * granted, and a denial does nothing.
     */
    private void initAudioPermission() {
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
                })
                .request();
    }

    /**
     * Permission results must be passed to the current PermissionTool, or its granted and denied
     * callbacks never fire.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionTool != null) {
            permissionTool.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Selects which gift page expendGiftPage asks for: 0 gets the first page (stored as diamond),
     * then showPage sets it to 1 and asks again for the gold page.
     */
    private int type = 0;
    private List<Gift> list_diamond = new ArrayList<>();
    private List<Gift> list_gold = new ArrayList<>();
    /**
     * Filled by showGroupUsers and shared by reference with the adapter and the gift popup; while
     * it is empty in a group chat, ViewClick ignores every click.
     */
    private List<GroupUser> groupUserList = new ArrayList<>();

    /**
     * No popup opens until at least one gift list has arrived. The popup gets the lists and both
     * user objects as references.
     */
    private void showGift() {
        if (list_gold.size() == 0 && list_diamond.size() == 0) return;
        ShowGiftPop pop = new ShowGiftPop();
        pop.list_diamond = list_diamond;
        pop.list_gold = list_gold;
        pop.userInfo = userInfo;
        pop.groupUserList = groupUserList;
        pop.myUserInfo = myUserInfo;
        showGiftView(pop.show(act, view, new ShowGiftPop.ViewClick() {
            @Override
            public void onViewClick(View v) {
                switch (v.getId()) {
                    case R.id.text_recharge:
                        StartTool.INSTANCE.start(act, PageEnum.Wallet);
                        break;
                }
            }

            @Override
            public void onSenClick(View v, Gift gift, GroupUser groupUser, String num) {
                sendGift = gift;
                sendGroupUser = groupUser;
                sendNumber = num;
                // groupUser.userId is sent as byUserId; the popup must supply a non-null
                // groupUser.
                expendGiveGift(groupUser.userId, gift.id, num);
            }
        }));
    }

    private Gift sendGift;
    private GroupUser sendGroupUser;
    private String sendNumber;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserData msg) {
        getUserInfo();
    }

    /**
     * Any generic bus event triggers a fresh fetch of the follow relationship.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean msg) {
        fansGetByFaId();
    }

    /**
     * Counts from the last showSize run; outSize drives the three-message limit, and friendTip is
     * the tip message currently in list, or null.
     */
    private int inSize = 0;
    private int outSize = 0;
    private IMMessage friendTip;

    private void showGiftView(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the static tree-hole id makes every later tree-hole request return early until
        // something sets it again.
        Constants.treeHoleId = 0;
    }

    /**
     * Both chat types load gifts and own user info. One-to-one chats also load the relationship
     * (and the tree-hole session when in that mode); groups load members, own membership and group
     * details.
     */
    @Override
    public void InitLoad() {
        super.InitLoad();
        expendGiftPage();
        getUserInfo();
        switch (chatType) {
            case 0:
                fansGetByFaId();
                if (report_type != 0) {
                    treeholetreeHoleSession();
                }
                break;
            case 1:
                groupUsers();
                groupGetByUserId();
                groupDetail();
                break;
        }
    }

    /**
     * Asks for the current account's own membership record in this group.
     */
    private void groupGetByUserId() {

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("groupId", contactId + "");
        map.put("userId", Account.getInstance().id + "");
        getHttpTool().getGroup().groupGetByUserId(map);

    }

    /**
     * Uses the password from the passed-in GroupDetail when there is one; otherwise asks with an
     * empty password, which groupGetDetail leaves out.
     */
    private void groupDetail() {
        if (groupDetail != null) {
            groupGetDetail(contactId, groupDetail.password);
        } else {
            groupGetDetail(contactId, "");
        }
    }


    private void groupGetDetail(String groupId, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("groupId", groupId);
        // The password field is sent only when it is not empty.
        if (!StringUtil.isEmpty(password)) {
            map.put("password", password);
        }
        getHttpTool().getGroup().groupGetDetail(map);
    }

    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        getHttpTool().getMessage().getUserInfo(map);
    }

    /**
     * Sends the current value of type; showPage calls this a second time after switching type from
     * 0 to 1.
     */
    private void expendGiftPage() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("type", type + "");
        getHttpTool().getExpense().expendGiftPage(map);
    }

    /**
     * Loads a single page of up to 1000 members; members past the first 1000 are never loaded.
     */
    private void groupUsers() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("groupId", contactId);
        map.put("pageNumber", "1");
        map.put("pageSize", "1000");
        getHttpTool().getGroup().groupUsers(map);
    }

    /**
     * groupId is added only for group chats; count is the string picked in the popup, passed
     * through unchanged.
     */
    private void expendGiveGift(int userId, int giftId, String giftCount) {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        if (chatType == 1) {
            map.put("groupId", contactId);
        }
        map.put("byUserId", userId + "");
        map.put("giftId", giftId + "");
        map.put("count", giftCount);
        getHttpTool().getExpense().expendGiveGift(map);
    }

    /**
     * Fetches the follow relationship with contactId; its reply is handled in onNetSuccess.
     */
    private void fansGetByFaId() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("faId", contactId);
        getHttpTool().getFriend().fansGetByFaId(map);
    }

    private void queryNewMessageList() {
    }

    private List<TreeHoldMessage> treeHoldMessageList = new ArrayList<>();


    /**
     * Every tree-hole request returns early while Constants.treeHoleId is 0.
     */
    private void treeholeRespond() {
        if (Constants.treeHoleId == 0) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("treeholeId", Constants.treeHoleId + "");
        getHttpTool().getTreeHold().treeholeRespond(map);
    }

    /**
     * Loads the whole tree-hole conversation; the reply is handled by showHoleSession.
     */
    private void treeholetreeHoleSession() {
        if (Constants.treeHoleId == 0) return;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("treeholeId", Constants.treeHoleId + "");
        getHttpTool().getTreeHold().treeholetreeHoleSession(map);
    }

    /**
     * type 0 sends text as {"msg": ...} and type 2 sends voice as JSON with dur, md5, url, ext and
     * size. These are the keys showHoleSession parses. In mode 1 a respond request is fired before
     * the message.
     */
    private void treeholesendMessage(int type, String content) {
        if (report_type == 1) {
            treeholeRespond();
        }
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("treeholeId", Constants.treeHoleId + "");
        map.put("byUserId", contactId + "");
        map.put("type", type + "");
        map.put("content", content);
        getHttpTool().getTreeHold().treeholesendMessage(map);
    }

    /**
     * A multipart upload: the session id is a text part and the voice file a file part.
     */
    private void treeholeuplodaOssVoice(File file) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("sessionId", HttpBodyUtils.getTextBody(getSessionId()));
        if (file != null) {
            // The key closes the quoted part name and adds a filename clause, a common way to give
            // a map-based multipart part a file name.
            map.put("voice\"; filename=\"" + file.getName(), HttpBodyUtils.getFileBody(file));
        }
        getHttpTool().getTreeHold().treeholeuplodaOssVoice(map);
    }

    /**
     * Every HTTP reply arrives here, keyed by urlId; ids with no case are ignored after the base
     * handling.
     */
    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);


        switch (urlId) {
            case 410:
                showGroupUsers(json);
                break; //群组用户列表
            case 207:
                showPage(json);
                break; //获取礼物列表
            case 418:
                showDetail(json);
                break; //群组详情
            case 208:
                // The server's description is shown as a toast whether or not the gift succeeded.
                showToast(baseBean.desc);
                if (success) {
                    try {
                        // Builds the announcement from a string resource with four arguments: own
                        // nick, recipient nick, gift name and count, all taken from the fields set
                        // by onSenClick. Any exception in this block is logged, and UpdateUserData
                        // is still posted.
                        String msg = String.format(getStringId(R.string.send_gift_message), Account.getInstance().nick, sendGroupUser.nick, sendGift.name, sendNumber);
                        String userId = "";
                        if (myUserInfo != null) {
                            userId = myUserInfo.accountId + "";
                        }
                        JSONObject js = new JSONObject();
                        js.put("text", msg);
                        js.put("icon", getStr(sendGift.effects, sendGift.image));
                        // Sending it as a custom message lets receivers' incomingMessageObserver
                        // show the same banner. Locally the message is appended and the banner
                        // shown straight away.
                        IMMessage message = nimTool.sendCustme(tid, sessionTypeEnum, js.toString(), userId);
                        list.add(message);
                        showGiftLoading(msg, getStr(sendGift.effects, sendGift.image));
                        toBottom();
                        sendMessageEvent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Posts an event that this fragment also subscribes to, so its own user info
                    // is fetched again as well.
                    EventTool.getInstance().send(new UpdateUserData());
                }
                break; //赠送礼物
            case 306:
                showUserInfo(json);
                break; //获取用户信息
            // On success, posts Respond and shows text_more only when userInfo shows no mutual
            // follow.
            case 606:
                if (success) {
                    EventTool.getInstance().send(new Respond());
                    if (userInfo != null) {
                        if (userInfo.ismutual) {
                            text_more.setVisibility(View.GONE);
                        } else {
                            text_more.setVisibility(View.VISIBLE);
                        }
                    }

                }
                break;
            case 406:
                // Success stores the member record with showUserDetail; failure only shows a
                // toast.
                if (success) {
                    showUserDetail(json);
                } else {
                    showToast(baseBean.desc);
                }
                break;//用户详情

            // Feeds myUserInfo, the source of the own gag check and of the userId sent with NIM
            // messages.
            case 502:
                showMyUserInfo(json);
                break;
            case 1006://草包私聊信息

                // Success rebuilds the tree-hole list from the reply; failure keeps the current
                // list and shows a toast.
                if (success) {
                    showHoleSession(json);
                } else {
                    showToast(baseBean.desc);
                }

                break;
            case 1007:
                // A successful reply reloads the whole tree-hole session.
                if (success) {
                    treeholetreeHoleSession();
                } else {
                    showToast(baseBean.desc);
                }
                break;
            case 1008: //上传声音到oss
                // A successful reply carries the uploaded voice URL, and showUploadOssVoice turns
                // it into a voice message.
                if (success) {
                    showUploadOssVoice(json);
                } else {
                    showToast(baseBean.desc);
                }

                break;

        }
    }

    /**
     * A reply without data keeps the previous groupDetail, which may be the one passed in the
     * arguments.
     */
    private void showDetail(String data) {

        DataBean<GroupDetail> group = getBean(data, DataBean.class, GroupDetail.class);
        if (group != null && group.data != null) {
            groupDetail = group.data;
        }
    }

    /**
     * If the reply has a null data field, myUserInfo becomes null and the own gag check is
     * skipped.
     */
    private void showMyUserInfo(String data) {
        DataBean<UserInfo> user = getBean(data, DataBean.class, UserInfo.class);
        if (user != null) {
            myUserInfo = user.data;
        }
    }

    /**
     * Stores the contact's user info and recounts, which can add or remove the add-friend tip.
     */
    private void showUserInfo(String data) {
        DataBean<UserInfo> user = getBean(data, DataBean.class, UserInfo.class);
        if (user != null) {
            userInfo = user.data;
            if (userInfo != null) {
                boolean isFollow = userInfo.isFocus;
                boolean isMutual = userInfo.ismutual;
                showSize();
            }

        }
    }

    /**
     * Example: the first reply fills list_diamond, sets type to 1 and asks again; the second reply
     * fills list_gold. If the first reply has no list, type stays 0 and no second request is made.
     */
    private void showPage(String data) {
        DataListBean<Gift> list = getBean(data, DataListBean.class, Gift.class);
        if (list != null) {
            if (list.data != null) {
                List<Gift> values = list.data.list;
                if (values != null) {
                    if (type == 0) {
                        list_diamond.clear();
                        list_diamond.addAll(values);
                        type = 1;
                        expendGiftPage();
                    } else {
                        list_gold.clear();
                        list_gold.addAll(values);
                    }
                }
            }
        }
    }

    /**
     * The list is cleared before it is filled, so a failed reply leaves it empty, and group clicks
     * stay blocked by ViewClick. The adapter gets the same list object.
     */
    private void showGroupUsers(String data) {
        DataListBean<GroupUser> list = getBean(data, DataListBean.class, GroupUser.class);
        groupUserList.clear();
        if (list != null) {
            if (list.data != null) {
                List<GroupUser> values = list.data.list;
                if (values != null) {
                    groupUserList.addAll(values);
                }
            }
        }
        adapter.setGroupUserList(groupUserList);
    }

    /**
     * Rebuilds list from the server conversation: type 0 becomes a text message from the "msg"
     * key, type 2 becomes an audio message from "url" and "dur", and other types are skipped. The
     * sender is set from each item's userId.
     */
    private void showHoleSession(String data) {
        DataListBean<TreeHoldMessage> treeHoldMessageDataListBean = getBean(data, DataListBean.class, TreeHoldMessage.class);
        treeHoldMessageList.clear();
        if (treeHoldMessageDataListBean != null) {
            if (treeHoldMessageDataListBean.data != null) {
                List<TreeHoldMessage> holdMessageList = treeHoldMessageDataListBean.data.list;
                if (holdMessageList != null) {
                    treeHoldMessageList.addAll(holdMessageList);
                }
            }
        }
        list.clear();
        for (int i = 0; i < treeHoldMessageList.size(); i++) {
            TreeHoldMessage treeMessage = treeHoldMessageList.get(i);
            if (treeMessage != null) {
                IMMessage nimMessage = null;
                switch (treeMessage.type) {
                    case 0:
                        String content;
                        try {
                            JSONObject object = new JSONObject(treeMessage.content);
                            content = object.optString("msg");
                        } catch (JSONException e) {
                            // Content that cannot be parsed still produces a message, with empty
                            // text.
                            content = "";
                            e.printStackTrace();
                        }
                        nimMessage = MessageBuilder.createTextMessage(treeMessage.userId + "", SessionTypeEnum.P2P, content);
                        nimMessage.setFromAccount(treeMessage.userId + "");
                        break;
                    case 2:
                        String url = "";
                        long duration = 0;
                        try {
                            JSONObject object = new JSONObject(treeMessage.content);
                            url = object.optString("url");
                            duration = object.optLong("dur");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AudioAttachment attachment = new AudioAttachment();
                        // The URL is passed through Result.getImage before it goes into the audio
                        // attachment.
                        attachment.setUrl(Result.getImage(url));
                        attachment.setDuration(duration);
                        nimMessage = MessageBuilder.createEmptyMessage(treeMessage.userId + "", SessionTypeEnum.P2P, duration);
                        nimMessage.setAttachment(attachment);
                        nimMessage.setFromAccount(treeMessage.userId + "");
                        break;
                }
                if (nimMessage != null) {
                    list.add(nimMessage);
                }
                // text_more ends up visible only when the last item is from the current account.
                // For example, other, me, me hides it at the first item and shows it at the last;
                // me, other leaves it hidden.
                if (treeMessage.userId == Account.getInstance().id) {
                    if (i == treeHoldMessageList.size() - 1) {
                        text_more.setVisibility(View.VISIBLE);
                    }
                } else {
                    text_more.setVisibility(View.GONE);
                }

            }
        }
        // The whole list changed, so the adapter is fully refreshed and the view scrolls toward
        // the end.
        adapter.notifyDataSetChanged();
        recycler_view.smoothScrollToPosition(list.size());
    }

    /**
     * Builds the voice JSON from the returned URL and the duration and file stored by
     * sendMessageAudio. The md5 is taken over the URL string, not the file bytes. ext is fixed to
     * "amr". A null URL sends nothing.
     */
    private void showUploadOssVoice(String data) {
        DataBean<String> dataBean = getBean(data, DataBean.class, String.class);
        if (dataBean != null) {
            String url = dataBean.data;
            if (url != null) {
                JSONObject object = new JSONObject();
                try {
                    object.put("dur", duration);
                    object.put("md5", MD5.getStringMD5(url));
                    object.put("url", url);
                    object.put("ext", "amr");
                    object.put("size", voiceFile.length());
                    treeholesendMessage(2, object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Set from outside through setIsAdmin and passed as 0 or 1 to the user home page.
     */
    private boolean isAdmin;

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    /**
     * Stores the current account's membership record; sendMessageText and sendMessageAudio check
     * its gagType and isGag.
     */
    private void showUserDetail(String data) {

        DataBean<GroupUserDetail> user = getBean(data, DataBean.class, GroupUserDetail.class);
        if (user != null) {
            groupUserDetail = user.data;
            if (groupUserDetail != null) {
                boolean isAdmin = groupUserDetail.isAdmin;
                boolean isBlack = groupUserDetail.isGroupBlack;
                boolean isDisturb = groupUserDetail.isDisturb;
                boolean isGag = groupUserDetail.isGag;
            }
        }
    }
}
