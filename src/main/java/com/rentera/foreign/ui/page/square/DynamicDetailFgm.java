/*
 * Shows one topic with its author header, optional voice clip and a paged comment list, and lets
 * the user like, comment, reply, share, report, delete, pin or restrict interaction on it. Each
 * action builds a parameter map holding the session id and calls a request method on
 * getHttpTool().getTreeHold(). Replies come back through onNetSuccess, keyed by a numeric urlId,
 * which updates the cached topic or the comment list and re-renders. The topic id and the type
 * flag come from the bundle, sendType with selectComment decides whether Send posts a top-level
 * comment or a reply, and pageNumber drives refresh and load-more.
 */
package com.rentera.foreign.ui.page.square;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cn.rentera.emoji.Emoji;
import com.cn.rentera.emoji.EmojiUtil;
import com.cn.rentera.emoji.FaceFragment;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.bean.Comment;
import com.rentera.foreign.bean.Topic;
import com.rentera.foreign.ui.adapter.CommentAdapter;
import com.rentera.foreign.ui.dialog.ShowOperationMinePermissionPop;
import com.rentera.foreign.ui.dialog.ShowOperationMinePop;
import com.rentera.foreign.ui.dialog.ShowSharePop;
import com.rentera.foreign.ui.dialog.TipDialog;
import com.rentera.foreign.ui.dialog.ToReportDialog;
import com.rentera.foreign.widget.keyboard.InputConflictView;
import com.rentera.foreign.widget.keyboard.statusbar.StatusBarCompat;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.bean.DataListDataBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.tool.PermissionTool;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.utils.ParamsUtils;
import com.rentera.frame.utils.TimeUtil;
import com.rentera.frame.widget.recycler.FlyRecyclerView;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicDetailFgm extends BaseControllerFragment {

    LinearLayout rootView;

    LinearLayout linear_content;
    //置顶
    LinearLayout linear_istop;
    /**
     * Shown only when the topic's interact value is 1 or 2; its selected state tells those two
     * apart.
     */
    LinearLayout linear_permission;
    LinearLayout linear_voice;
    //转发 删除
    ImageView image_share_delete;
    //表情
    ImageView image_emoji;
    //头像
    ImageView image_head;
    //评论点赞
    ImageView image_comment;
    ImageView image_like;
    //vip
    ImageView image_vip;
    //语音
    ImageView image_voice;
    //等级
    ImageView image_charm_level;
    ImageView image_activity_level;
    ImageView image_wealth_class;
    //头部视图
    //用户名
    TextView text_user_name;
    //时间
    TextView text_time;
    //语音的长度
    TextView text_voice_len;
    //标签
    TextView text_tags;
    //地图定位
    TextView text_location;
    //权限
    TextView text_permission;
    LinearLayout linear_sex_age;
    TextView text_age;
    //文字
    TextView text_content;
    //分享数量.点赞数量
    TextView text_zan_number;
    TextView text_comment_record_number;
    //评论数量
    TextView text_comment_all_number;
    //列表
    FlyRecyclerView recycler_view_comment;
    /**
     * Input area holding the emoji panel; hideAll closes it when a comment is sent or the list is
     * touched.
     */
    InputConflictView input_view;
    EditText edit_text;

    private CommentAdapter adapter;
    /**
     * Backing list shared with CommentAdapter: showPageComment clears and appends to it, and
     * replies are added to the secondList of its entries.
     */
    private List<Comment> list = new ArrayList<>();

    /**
     * Topic id read from the bundle and sent as topicId by every topic request.
     */
    private int id;
    //0动态  1我的
    private int type;

    /**
     * One-based comment page; refresh resets it to 1, load raises it, and a failed page request
     * rolls it back.
     */
    private int pageNumber = 1;
    /**
     * 0 makes Send post a top-level comment on the topic, 1 makes it reply to selectComment;
     * clearEditText and touching the list reset it to 0.
     */
    private int sendType;
    /**
     * Comment last clicked in the list. Like and reply responses update this object in place, so
     * it must still point at the clicked comment when the response arrives.
     */
    private Comment selectComment;
    private int selectCommentPosition;

    /**
     * Interaction value sent with the last permission request, copied into the topic only when the
     * server accepts it.
     */
    private int interact;
    /**
     * Pin value sent with the last pin request, copied into the topic only when the server accepts
     * it.
     */
    private int topShow;

    /**
     * When this is 4, the pinned badge stays hidden even for a pinned topic.
     */
    private int status;

    /**
     * Makes the status bar white before the base setup runs.
     */
    @Override
    protected void InitSettring() {
        StatusBarCompat.setStatusBarColor(act,
                getResources().getColor(android.R.color.white), 0);
        super.InitSettring();
    }

    @Override
    protected void InitData(Bundle bundle) {
        super.InitData(bundle);
        type = bundle.getInt("type");
        id = bundle.getInt("id");
        status = bundle.getInt("status");
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_dynamic_detail;
    }

    @Override
    public void InitView() {
        addHeader();
        initEmoji();
        showDynamicUser();
        initRecycler();
        InitRefreshLayout();
    }

    //添加头布局
    private void addHeader() {
        View view = LayoutInflater.from(act).inflate(R.layout.include_dynamic_top, null);
        image_share_delete = view.findViewById(R.id.image_share_delete);
        image_emoji = view.findViewById(R.id.image_emoji);
        linear_voice = view.findViewById(R.id.linear_voice);
        image_head = view.findViewById(R.id.image_head);

        text_content = view.findViewById(R.id.text_content);
        image_like = view.findViewById(R.id.image_like);
        image_comment = view.findViewById(R.id.image_comment);
        text_user_name = view.findViewById(R.id.text_user_name);
        text_time = view.findViewById(R.id.text_time);
        text_voice_len = view.findViewById(R.id.text_voice_len);
        text_tags = view.findViewById(R.id.text_tags);
        text_location = view.findViewById(R.id.text_location);
        text_zan_number = view.findViewById(R.id.text_zan_number);
        text_comment_record_number = view.findViewById(R.id.text_comment_record_number);
        linear_sex_age = view.findViewById(R.id.linear_sex_age);
        text_age = view.findViewById(R.id.text_age);
        image_charm_level = view.findViewById(R.id.image_charm_level);
        image_activity_level = view.findViewById(R.id.image_activity_level);
        image_wealth_class = view.findViewById(R.id.image_wealth_class);

        text_comment_all_number = view.findViewById(R.id.text_comment_all_number);
        linear_content = view.findViewById(R.id.linear_content);
        image_vip = view.findViewById(R.id.image_vip);
        image_voice = view.findViewById(R.id.image_voice);


        linear_istop = view.findViewById(R.id.linear_istop);
        linear_permission = view.findViewById(R.id.linear_permission);
        text_permission = view.findViewById(R.id.text_permission);

        image_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topicZan();
            }
        });

        // In own-post mode the icon asks to confirm a delete; otherwise storage permission is
        // requested first and the share sheet opens only if it is granted.
        image_share_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //type   0动态   1  我的
                if (type == 1) {
                    showDelete(id);
                } else {
                    initSDCardPermission();
                }
            }
        });
        image_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to top-level mode, so Send comments on the topic, not on a previously
                // tapped comment.
                sendType = 0;
                showEditText();
            }
        });
        image_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // topic stays null until the detail response has been rendered, so taps before
                // then do nothing.
                if (topic == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("userId", topic.accountId);
                StartTool.INSTANCE.start(act, PageEnum.UserHomePage, bundle);
            }
        });
        recycler_view_comment.addHeaderView(view);
    }

    /**
     * Type 0 puts a report text on the title's right side, type 1 an edit icon; the share/delete
     * icon's selected state follows the same split, and other values change neither.
     */
    private void showDynamicUser() {
        //type   0动态   1  我的
        switch (type) {
            case 0:
                setTitle("", getStringId(R.string.report), true);
                image_share_delete.setSelected(false);
                break;
            case 1:
                setTitle("", R.mipmap.nav_find_edit_icon, true);
                image_share_delete.setSelected(true);
                break;
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        Bundle bundle = new Bundle();
        switch (type) {
            case 0:
                bundle.putInt("type", 0);
                bundle.putInt("id", id);
                StartTool.INSTANCE.start(act, PageEnum.ReportPage, bundle, 4);
                break;
            case 1:
                showOperation();
                break;
        }
    }

    @Override
    public void ViewClick(View v) {
        switch (v.getId()) {
            case R.id.image_like:
                topicZan();
                break;
            case R.id.image_share_delete:
                if (type == 1) {
                    showDelete(id);
                } else {
                    initSDCardPermission();
                }
                break;
            case R.id.image_comment:
                sendType = 0;
                showEditText();
                break;

            case R.id.text_send:
                send();
                break;

        }
    }


    /**
     * Kept in a field so onRequestPermissionsResult can pass the system's answer back to it.
     */
    private PermissionTool permissionTool;

    private void initSDCardPermission() {
        permissionTool = new PermissionTool(this);
        // Only a grant leads on to the share sheet; a denial does nothing.
        permissionTool.permissions(ParamsUtils.permission_sdcard)
                .result(new PermissionTool.Result() {
                    @Override
                    public void onGranted() {
                        showShare();
                    }

                    @Override
                    public void onDenied() {

                    }
                }).request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionTool != null) {
            permissionTool.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * After a successful share the server is told to count it; its reply then raises shareNum in
     * the header.
     */
    private void showShare() {
        new ShowSharePop().show(act, view, new ShowSharePop.ViewClick() {
            @Override
            public void onViewClick(View view) {
            }

            @Override
            public void shareSuccess() {
                topicAddShareNum(id);
            }
        });
    }

    /**
     * Toggles the soft keyboard and keeps it visible with the window resized; it does not move
     * focus to the text field.
     */
    private void showEditText() {
        InputMethodManager imm = (InputMethodManager) edit_text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Also returns sendType to 0, so after any successful send the next one is a top-level comment
     * again.
     */
    private void clearEditText() {
        edit_text.setText("");
        edit_text.clearFocus();
        sendType = 0;
        input_view.hideAll();
        hideKeyboard();
    }

    private void send() {
        switch (sendType) {
            case 0:
                topicTalk();
                break;
            case 1:
                topicTalkByComment();
                break;
        }
    }


    /**
     * Embeds the emoji panel into panel_view. Its delete callback removes a whole bracketed emoji
     * token at the end of the text instead of one character.
     */
    private void initEmoji() {
        FaceFragment fragment = FaceFragment.Instance();
        fragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                String text = edit_text.getText().toString();
                if (text.isEmpty()) {
                    return;
                }
                // Only the end of the text is checked, not the cursor. Example: "hi[smile]" ends
                // in "]", lastIndexOf("[") is 2, delete(2, 9) leaves "hi", and the cursor moves to
                // 2.
                if ("]".equals(text.substring(text.length() - 1, text.length()))) {
                    int index = text.lastIndexOf("[");
                    // A "]" with no "[" before it is deleted like a normal character, by sending a
                    // DEL key event.
                    if (index == -1) {
                        int action = KeyEvent.ACTION_DOWN;
                        int code = KeyEvent.KEYCODE_DEL;
                        KeyEvent event = new KeyEvent(action, code);
                        edit_text.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                        displayTextView();
                        return;
                    }
                    edit_text.getText().delete(index, text.length());
                    displayTextView();
                    int selectedEndIndex = text.length();
                    toSelect(index);
                    return;
                }
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                edit_text.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                // Inserts the emoji text at the cursor, or appends it when there is no selection.
                // Example: cursor at 2 and a 7-character token put the cursor at 9 afterwards.
                if (emoji != null) {
                    String content = emoji.getContent();
                    int index = edit_text.getSelectionStart();
                    Editable editable = edit_text.getEditableText();
                    if (index < 0) {
                        editable.append(emoji.getContent());
                    } else {
                        editable.insert(index, content);
                    }
                    displayTextView();
                    int selectedEndIndex = index + content.length();
                    toSelect(selectedEndIndex);
                }
            }
        });
        getChildFragmentManager().beginTransaction().add(R.id.panel_view, fragment).commit();
    }

    /**
     * Re-renders the field's text through EmojiUtil so that bracketed tokens show as emoji; an
     * IOException is only logged.
     */
    private void displayTextView() {
        //分析文本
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

    /**
     * The adapter is created only once and kept across view rebuilds, so the list and its contents
     * survive them. selectComment is recorded before the switch, so a comment like also knows
     * which comment to update.
     */
    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(act);
        recycler_view_comment.setLayoutManager(manager);
        recycler_view_comment.addItemDecoration(new LinearSpacesItemDecoration(act, 3, R.color.colorEEEEEE));

        if (adapter == null) {
            adapter = new CommentAdapter(this.list);
        }
        recycler_view_comment.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Comment>() {
            @Override
            public void onClick(View v, Comment data, int position) {
                selectComment = data;
                selectCommentPosition = position;
                Bundle bundle = new Bundle();
                bundle.putInt("topicId", id);
                bundle.putInt("commentId", data.id);
                switch (v.getId()) {
                    // Opens the comment detail page with both the topic id and the comment id.
                    case R.id.text_more:
                        StartTool.INSTANCE.start(act, PageEnum.CommentDetail, bundle);
                        break;
                    case R.id.linear_praise:
                        topicZanByComment(data.id);
                        break;
                    case R.id.layout_item:
                        // Tapping one's own comment clears the selection instead of starting a
                        // reply to oneself.
                        if (data.userId == Account.getInstance().id) {
                            selectComment = null;
                            selectCommentPosition = -1;
                        } else {
                            sendType = 1;
                            showEditText();
                        }
                        break;
                }
            }
        });
        // Any touch on the list cancels reply mode and closes the input panels; returning false
        // lets the list still scroll.
        recycler_view_comment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                sendType = 0;
                input_view.hideAll();
                return false;
            }
        });
        adapter.setItemViewClick(new CommentAdapter.ItemViewClick() {
            @Override
            public void onLongClick(int id) {
                // A long press opens the report dialog with the comment's id.
                showReport(id);
            }
        });
    }

    /**
     * Any click reported by the dialog opens the report page with report type 4 and the
     * long-pressed comment's id.
     */
    private void showReport(int id) {
        ToReportDialog dialog = new ToReportDialog();
        dialog.show(act);
        dialog.setViewClick(new ToReportDialog.ViewClick() {
            @Override
            public void onViewClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                bundle.putInt("id", id);
                StartTool.INSTANCE.start(act, PageEnum.ReportPage, bundle, 4);
            }
        });
    }

    /**
     * Only the btn2 button, labelled delete, sends the delete request; the other button just
     * closes the dialog.
     */
    private void showDelete(int id) {
        TipDialog dialog = new TipDialog();
        dialog.setText(getString(R.string.want_to_delete_this_post));
        dialog.setLeftRight(getStringId(R.string.cancel), getStringId(R.string.delete));
        dialog.show(act);
        dialog.setViewClick(new TipDialog.ViewClick() {
            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
                    case R.id.btn2:
                        topicDelete(id);
                        break;
                }
            }
        });
    }

    /**
     * Needs the loaded topic, because the menu reads it and the pin toggle depends on topShow.
     * Pinning flips 0 to 1 and any other value to 0.
     */
    private void showOperation() {
        if (topic == null) {
            return;
        }
        ShowOperationMinePop pop = new ShowOperationMinePop();
        pop.topic = topic;
        pop.show(act, view, new ShowOperationMinePop.ViewClick() {
            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
                    case R.id.text_top:
                        if (topic.topShow == 0) {
                            topicsetTopShow(1);
                        } else {
                            topicsetTopShow(0);
                        }
                        break;
                    case R.id.text_zf:
                        showShare();
                        break;
                    case R.id.text_permission:
                        showPermission();
                        break;
                    // Unlike the share/delete icon, this menu entry deletes without a confirmation
                    // dialog.
                    case R.id.text_delete:
                        topicDelete(id);
                        break;
                }
            }
        });
    }

    /**
     * Maps the three choices to interact 0, 1 and 2; showTopic hides the permission label for 0
     * and shows "no interaction" for 1 and "only yourself" for 2.
     */
    private void showPermission() {
        ShowOperationMinePermissionPop pop = new ShowOperationMinePermissionPop();
        pop.show(act, view, new ShowOperationMinePermissionPop.ViewClick() {
            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
                    case R.id.text_permission:
                        topicupdateInteract(0);
                        break;
                    case R.id.text_no:
                        topicupdateInteract(1);
                        break;
                    case R.id.text_only_me:
                        topicupdateInteract(2);
                        break;
                }
            }
        });
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        pageNumber = 1;
        InitLoad();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        pageNumber++;
        if (list.size() == 0) {
            pageNumber = 1;
        }
        topicPageComment();
    }


    @Override
    public void InitLoad() {
        super.InitLoad();
        topicDetail();
        topicPageComment();
    }

    /**
     * The reply is rendered by the urlId 610 branch, which closes the page if it fails.
     */
    private void topicDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("topicId", "" + id);
        getHttpTool().getTreeHold().topicDetail(map);
    }

    private void topicPageComment() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("pageNumber", "" + pageNumber);
        // Page size is fixed by Result.pageSize; it is the same for every page.
        map.put("pageSize", Result.pageSize);
        map.put("topicId", "" + id);
        getHttpTool().getTreeHold().topicPageComment(map);
    }

    /**
     * Empty text sends nothing, so tapping Send on an empty field has no effect.
     */
    private void topicTalk() {
        String text = getText(edit_text);
        if (StringUtil.isEmpty(text)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("topicId", "" + id);
        map.put("content", text);
        getHttpTool().getTreeHold().topicTalk(map);
    }

    /**
     * Reads selectComment.id, so it depends on sendType 1 having been set by a tap on someone
     * else's comment, which also set selectComment.
     */
    private void topicTalkByComment() {
        String text = getText(edit_text);
        if (StringUtil.isEmpty(text)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("commentId", "" + selectComment.id);
        map.put("content", text);
        getHttpTool().getTreeHold().topicTalkByComment(map);
    }

    private void topicZan() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("topicId", "" + id);
        getHttpTool().getTreeHold().topicZan(map);
    }

    private void topicZanByComment(int commentId) {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("conmentId", "" + commentId);
        getHttpTool().getTreeHold().topicZanByComment(map);
    }

    private void topicDelete(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("topicId", "" + id);
        getHttpTool().getTreeHold().topicDelete(map);
    }

    private void topicAddShareNum(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("topicId", "" + id);
        getHttpTool().getTreeHold().topicAddShareNum(map);
    }


    private void topicupdateInteract(int interact) {
        // Stored before the request so the success branch can copy it into the cached topic.
        this.interact = interact;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("topicId", "" + id);
        map.put("interact", "" + interact);
        getHttpTool().getTreeHold().topicupdateInteract(map);
    }

    private void topicsetTopShow(int topShow) {
        // Stored before the request so the success branch can copy it into the cached topic.
        this.topShow = topShow;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("topicId", "" + id);
        map.put("topShow", "" + topShow);
        getHttpTool().getTreeHold().topicsetTopShow(map);
    }


    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json,
                             BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            //动态详情数据--动态数据
            case 610:
                // Without topic data there is nothing to show, so a failure here closes the page.
                if (success) {
                    showDetail(json);
                } else {
                    showToast(baseBean.desc);
                    finish();
                }
                break;
            // The message is always shown, and the page closes only on success.
            case 609:
                showToast(baseBean.desc);
                if (success) {
                    finish();
                }
                break;
            case 61201:
                // A failure rolls back the page raised by load, so the next load asks for the same
                // page again. Example: load raised it from 2 to 3, a failure sets it back to 2.
                if (success) {
                    showPageComment(json);
                } else {
                    showToast(baseBean.desc);
                    if (pageNumber > 1) pageNumber--;
                }
                break;

            case 612:
                // Adds the returned reply under selectComment, then raises commentNum by one and
                // updates only the two count labels instead of the whole header.
                if (success) {
                    showToast(baseBean.desc);
                    clearEditText();
                    showCommentBy(json);
                    if (topic != null) {
                        int commentNum = topic.commentNum + 1;
                        topic.commentNum = commentNum;
                        text_comment_record_number.setText(Result.getValue(act, R.string.comments_sharing,
                                topic.commentNum, topic.shareNum));
                        text_comment_all_number.setText(Result.getValue(act, R.string.latest_comments_data,
                                topic.commentNum));
                    }
                } else {
                    showToast(baseBean.desc);
                }
                break;
            //动态  评论点赞     点赞相关
            case 616:
                if (success) {
                    // With no selected comment the list is reloaded from page 1 to show the new
                    // state.
                    if (selectComment == null) {
                        pageNumber = 1;
                        topicPageComment();
                        break;
                    }
                    // Flips the like locally and moves the count by one, never below 0. Example:
                    // liked with zanNum 0 gives -1, which is clamped to 0.
                    boolean isZnz = selectComment.isZan;
                    selectComment.isZan = !isZnz;
                    int zanNum = selectComment.zanNum;
                    zanNum = isZnz ? zanNum - 1 : zanNum + 1;
                    zanNum = zanNum >= 0 ? zanNum : 0;
                    selectComment.zanNum = zanNum;
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(baseBean.desc);
                }
                break;
            case 615:
                // A new top-level comment is shown by reloading page 1, while commentNum is raised
                // locally and the header is redrawn.
                if (success) {
                    showToast(baseBean.desc);
                    clearEditText();
                    pageNumber = 1;
                    topicPageComment();
                    if (topic != null) {
                        topic.commentNum++;
                        showTopic(topic);
                    }
                } else {
                    showToast(baseBean.desc);
                }
                break;
            case 619:
                if (success) {
                    // If the topic has not loaded yet, the detail is fetched instead of toggling
                    // the like.
                    if (topic == null) {
                        topicDetail();
                        return;
                    }
                    // Same toggle as for comments: isZan flips and zanNum moves by one, clamped at
                    // 0, before the header is redrawn.
                    boolean isZan = topic.isZan;
                    topic.isZan = !isZan;
                    int zanNum = topic.zanNum;
                    zanNum = isZan ? zanNum - 1 : zanNum + 1;
                    zanNum = zanNum >= 0 ? zanNum : 0;
                    topic.zanNum = zanNum;
                    showTopic(topic);
                } else {
                    showToast(baseBean.desc);
                }
                break;
            case 617:
                if (success) {
                    showToast(baseBean.desc);
                    // Counts the share locally by raising shareNum by one and redrawing the
                    // header.
                    topic.shareNum++;
                    showTopic(topic);
                } else {
                    showToast(baseBean.desc);
                }
                break;
            case 621:
                showToast(baseBean.desc);
                if (success) {
                    // Applies the interaction value remembered by topicupdateInteract.
                    topic.interact = interact;
                    showTopic(topic);
                }
                break;
            case 1004:
                showToast(baseBean.desc);
                if (success) {
                    // Applies the pin value remembered by topicsetTopShow.
                    topic.topShow = topShow;
                    showTopic(topic);
                }
                break;
        }
    }

    /**
     * A body or data that parses to null leaves the header as it was.
     */
    private void showDetail(String obj) {
        DataBean<Topic> dataBean = getBean(obj, DataBean.class, Topic.class);
        if (dataBean == null) {
            return;
        }
        Topic data = dataBean.data;
        if (data == null) {
            return;
        }
        showTopic(data);
    }

    private Topic topic;

    /**
     * Caches the topic in the field and redraws the whole header from it; each local change to the
     * topic calls this again.
     */
    private void showTopic(Topic data) {
        topic = data;
        GlideImage.INSTANCE.loadImage(act, Result.getImage(data.avatar), image_head, R.drawable.place_holder_head);
        text_user_name.setText(getStr(data.nick));
        String time = data.createTime;
        // The server time string is parsed and reformatted for display; an empty time is shown as
        // it is.
        if (!StringUtil.isEmpty(time)) {
            time = TimeUtil.getTimeShowString(TimeUtil.strToDateLong(time).getTime(), false);
        }
        text_time.setText(getStr(time));
        text_zan_number.setText("" + data.zanNum);
        text_location.setText(getStr(data.address));
        //标签
        text_tags.setText(getStr(data.label));
        //文字
        text_content.setText(getStr(data.content));
        text_comment_record_number.setText(Result.getValue(act, R.string.comments_sharing,
                data.commentNum, data.shareNum));
        text_comment_all_number.setText(Result.getValue(act, R.string.latest_comments_data,
                data.commentNum));

        //语音
        String voice = data.voice;
        if (StringUtil.isEmpty(voice)) {
            linear_voice.setVisibility(View.GONE);
        } else {
            linear_voice.setVisibility(View.VISIBLE);
            text_voice_len.setText("" + data.length);
        }
        // The click listener is attached even when the voice row is hidden; it plays the URL built
        // from the topic's voice value.
        linear_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play(Result.getImage(voice));
            }
        });
        Result.setSexAgeGrade(linear_sex_age, text_age, image_charm_level, image_activity_level, image_wealth_class,
                data.sex, data.age, data.grade);

        image_like.setSelected(data.isZan);
        image_vip.setVisibility(data.isMember == 1 ? View.VISIBLE : View.GONE);
        // The pinned badge needs both topShow 1 and a status other than 4.
        if (data.topShow == 1 && status != 4) {
            linear_istop.setVisibility(View.VISIBLE);
        } else {
            linear_istop.setVisibility(View.GONE);
        }
        String msg = "";
        // An interact value outside 0 to 2 leaves the label's visibility as it was and sets empty
        // text.
        switch (data.interact) {
            case 0:
                linear_permission.setVisibility(View.GONE);
                break;
            case 1:
                linear_permission.setVisibility(View.VISIBLE);
                linear_permission.setSelected(false);
                msg = getString(R.string.no_interaction_allowed);
                break;
            case 2:
                linear_permission.setVisibility(View.VISIBLE);
                linear_permission.setSelected(true);
                msg = getString(R.string.visible_only_to_yourself);
                break;
        }
        text_permission.setText(msg);
    }

    /**
     * Wraps the voice URL in an AudioAttachment on an empty P2P message so MessageAudioControl can
     * play it. The voice icon is set to an animated GIF when playback is ready and back to a still
     * image when it ends.
     */
    private void play(String voice) {
        MessageAudioControl audioControl = MessageAudioControl.getInstance(act);

        AudioAttachment audioAttachment = new AudioAttachment();
        audioAttachment.setUrl(voice);
        IMMessage attachmentMessage = MessageBuilder.createEmptyMessage("1001", SessionTypeEnum.P2P, 10);
        attachmentMessage.setAttachment(audioAttachment);

        int max = 500;
        int min = 3;
        audioControl.startPlayAudioDelay(max, attachmentMessage, new BaseAudioControl.AudioControlListener() {

            @Override
            public void onAudioControllerReady(Playable playable) {
                Glide.with(act.getApplicationContext()).asGif().load(R.drawable.voice).into(image_voice);
            }

            @Override
            public void updatePlayingProgress(Playable playable, long l) {

            }

            @Override
            public void onEndPlay(Playable playable) {
                Glide.with(act.getApplicationContext()).asBitmap().load(R.drawable.voice).into(image_voice);
            }
        }, min);
    }

    /**
     * On page 1 the list is cleared before parsing, so even a bad response empties the comments;
     * later pages append.
     */
    private void showPageComment(String obj) {
        DataListBean<Comment> dataListBean = getBean(obj, DataListBean.class, Comment.class);
        if (pageNumber == 1) {
            list.clear();
        }
        if (dataListBean != null) {
            DataListDataBean<Comment> data = dataListBean.data;
            if (data != null) {
                // This local list shadows the field; the field is reached through this.list.
                List<Comment> list = data.list;
                if (list != null) {
                    this.list.addAll(list);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void showComment(String obj) {
        DataBean<Comment> dataBean = getBean(obj, DataBean.class, Comment.class);
        if (dataBean != null) {
            Comment data = dataBean.data;
            if (data != null) {
                String name = Account.getInstance().nick;
                data.userName = name;
                list.add(0, data);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the returned reply to the selected comment's secondList, creating that list when it is
     * null, and shows it under the reply's own nick.
     */
    private void showCommentBy(String obj) {
        DataBean<Comment> dataBean = getBean(obj, DataBean.class, Comment.class);
        if (dataBean != null) {
            Comment data = dataBean.data;
            if (data != null) {
                data.userName = data.nick;
                List<Comment> secondList = selectComment.secondList;
                if (secondList == null) {
                    secondList = new ArrayList<>();
                    selectComment.secondList = secondList;
                }
                secondList.add(data);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
