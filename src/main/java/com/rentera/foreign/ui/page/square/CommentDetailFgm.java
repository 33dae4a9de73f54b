/*
 * Shows the replies under one comment of a topic, with a text box and emoji panel for posting a
 * reply and a praise toggle on each row. InitData reads topicId and commentId, and refresh, load
 * and InitLoad call topicCommentDetail, whose response (613) fills the shared list page by page.
 * Send posts through topicTalkByComment, and on success (612) the input is cleared and page 1 is
 * reloaded. A click on a row stores it in selectComment and selectCommentPosition; the praise
 * response (616) updates that row in place, and once set it is also the target of later replies.
 */
package com.rentera.foreign.ui.page.square;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cn.rentera.emoji.Emoji;
import com.cn.rentera.emoji.EmojiUtil;
import com.cn.rentera.emoji.FaceFragment;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.Comment;
import com.rentera.foreign.ui.adapter.CommentAdapter;
import com.rentera.foreign.ui.dialog.ToReportDialog;
import com.rentera.foreign.widget.keyboard.InputConflictView;
import com.rentera.foreign.widget.keyboard.statusbar.StatusBarCompat;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentDetailFgm extends BaseControllerFragment {

    EditText edit_text;
    ImageView image_emoji;
    InputConflictView input_view;


    private CommentAdapter adapter;
    private int topicId, commentId;
    /**
     * Adapter position of the last clicked row, redrawn by notifyItemChanged after a praise
     * response.
     */
    private int selectCommentPosition;//选择的位置
    /**
     * Set by any click inside a row, not only praise, and never reset, so later replies go to this
     * comment instead of commentId.
     */
    private Comment selectComment;//点击选中的评论

    //分页  数据源
    private int pageNumber = 1;
    private List<Comment> list =
            new ArrayList();
    RecyclerView recycler_view;

    @Override
    protected void InitSettring() {
        // The status bar is set to white before the base settings run.
        StatusBarCompat.setStatusBarColor(act, getResources().getColor(android.R.color.white), 0);
        super.InitSettring();
    }

    @Override
    protected void InitData(Bundle bundle) {
        super.InitData(bundle);
        topicId = bundle.getInt("topicId");
        // commentId is the parent whose replies are listed and the default reply target.
        commentId = bundle.getInt("commentId");
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_comment_detail;
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.comment_details), "", true);
        initRecycler();
        InitRefreshLayout();
        initEmoji();
    }

    @Override
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.text_send:
                topicTalkByComment();
                break;
        }
    }
    //表情面板-----------start

    private void initEmoji() {
        // The emoji panel is added into panel_view; its callbacks edit edit_text directly and then
        // re-render it.
        FaceFragment fragment = FaceFragment.Instance();
        fragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                String text = edit_text.getText().toString();
                if (text.isEmpty()) {
                    return;
                }
                // A trailing "]" is treated as the end of one emoji token, and deletion goes back
                // to the last "["; for example "hi[ab]" becomes "hi" and the cursor moves to 2.
                if ("]".equals(text.substring(text.length() - 1, text.length()))) {
                    int index = text.lastIndexOf("[");//最近一个表情的起始位置
                    // With no "[" before it, the trailing "]" is an ordinary character, removed by
                    // a simulated delete key press.
                    if (index == -1) {
                        int action = KeyEvent.ACTION_DOWN;
                        int code = KeyEvent.KEYCODE_DEL;
                        KeyEvent event = new KeyEvent(action, code);
                        edit_text.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                        displayTextView();
                        return;
                    }
                    // Deletes from the last "[" to the end of the text, based on the text's end
                    // rather than the cursor.
                    edit_text.getText().delete(index, text.length());
                    displayTextView();
                    int size = text.length();
                    toSelect(index);
                } else {
                    // Text that does not end in "]" loses one character through a delete key
                    // event, which EditText applies at the cursor.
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
                    String content = emoji.getContent();//表情对应输入框的文本
                    int index = edit_text.getSelectionStart();//光标所在位置
                    //获取EditText的Editable
                    Editable editable = edit_text.getEditableText();
                    // A negative selection start means there is no cursor, so the emoji is
                    // appended at the end.
                    if (index < 0) {
                        //将表情加在末尾
                        index = editable.length();
                        editable.append(emoji.getContent());
                    } else {
                        //将表情加在光标的位置
                        editable.insert(index, content);
                    }
                    // The text is re-rendered first, then the cursor is placed after the insert;
                    // for example index 3 and content length 4 give 7.
                    displayTextView();
                    toSelect(index + content.length());
                }
            }
        });
        getChildFragmentManager().beginTransaction().add(R.id.panel_view, fragment).commit();
    }

    private void displayTextView() {
        // handlerEmojiText redraws the box from its text; an IOException is only logged.
        String text = getText(edit_text);
        try {
            EmojiUtil.handlerEmojiText(edit_text, text, act);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //调到光标所在位置
    private void toSelect(int editIndex) {
        edit_text.setSelection(editIndex);
    }
    //表情面板-----------end

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setHasFixedSize(true);
        //添加分割线
        recycler_view.addItemDecoration(new LinearSpacesItemDecoration(act, 30, R.color.tra));
        if (adapter == null) {
            adapter = new CommentAdapter(list);
        }
        // isChild is set on the adapter so its rows are drawn as second-level comments.
        adapter.isChild = true;
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Comment>() {
            @Override
            public void onClick(View v, Comment value, int postion) {
                // The row is recorded before the view id is checked, so every click in a row
                // changes the reply target.
                selectComment = value;
                selectCommentPosition = postion;
                switch (v.getId()) {
                    case R.id.linear_praise://点赞
                        topicZanByComment(value.id);
                        break;
                }

            }
        });
        adapter.setItemViewClick(new CommentAdapter.ItemViewClick() {
            @Override
            public void onLongClick(int id) {
                //长按举报
                showReport(id);
            }
        });
    }

    //举报弹窗
    private void showReport(int id) {
        ToReportDialog dialog = new ToReportDialog();
        dialog.show(act);
        dialog.setViewClick(new ToReportDialog.ViewClick() {
            @Override
            public void onViewClick(View view) {
                //去举报
                toReport(id);
            }
        });
    }

    //去举报
    private void toReport(int id) {
        Bundle bundle = new Bundle();
        // Opens ReportPage with type 4 and the comment id; the last argument, also 4, is passed
        // through to StartTool.
        bundle.putInt("type", 4);
        bundle.putInt("id", id);
        StartTool.INSTANCE.start(act, PageEnum.ReportPage, bundle, 4);
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        pageNumber = 1;
        topicCommentDetail();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        // With an empty list, load-more asks for page 1 again instead of page 2.
        pageNumber++;
        if (list.size() == 0) {
            pageNumber = 1;
        }
        topicCommentDetail();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        topicCommentDetail();
    }

    /**
     * 话题二级评论列表
     */
    private void topicCommentDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("topicId", topicId + "");
        map.put("commentId", commentId + "");
        map.put("pageNumber", pageNumber + "");
        map.put("pageSize", Result.pageSize);
        getHttpTool().getTreeHold().topicCommentDetail(map);
    }

    /**
     * 赞评
     */
    private void topicZanByComment(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        // Sends the session and the comment id, under the key conmentId.
        map.put("conmentId", id + "");
        getHttpTool().getTreeHold().topicZanByComment(map);
    }

    /**
     * 评论
     */
    private void topicTalkByComment() {
        String content = getText(edit_text);
        // Blank input sends nothing, so the send button does nothing.
        if (StringUtil.isEmpty(content)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        // Replies go to the last clicked row if there is one, otherwise to the parent commentId.
        if (selectComment==null){
            map.put("commentId", commentId + "");
        }else {
            map.put("commentId", selectComment.id + "");
        }
        map.put("content", content);
        getHttpTool().getTreeHold().topicTalkByComment(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 613:
                showDetail(json);
                // showDetail has already run; a failed page above 1 rolls pageNumber back so the
                // same page is asked for again.
                if (!success && pageNumber > 1) pageNumber--;
                break;
            case 612:
                // A successful reply clears the input and reloads from page 1 so the new reply
                // appears in the list.
                if (success) {
                    clearEditText();
                    pageNumber = 1;
                    topicCommentDetail();
                } else {
                    showToast(baseBean.desc);
                }
                break;
            case 616:
                if (success) {
                    if (selectComment == null) {
                        pageNumber = 1;
                        topicCommentDetail();
                    }
                    // Flips isZan and moves zanNum by one, with a floor of 0; for example praised
                    // with 5 becomes unpraised with 4, and unpraised with 0 becomes praised with
                    // 1.
                    boolean isZan = selectComment.isZan;
                    selectComment.isZan = !isZan;
                    int num = selectComment.zanNum;
                    num = isZan ? num - 1 : num + 1;
                    if (num < 0) {
                        num = 0;
                    }
                    selectComment.zanNum = num;
                    // Only the stored row is redrawn, so the list keeps its scroll position.
                    adapter.notifyItemChanged(selectCommentPosition);
                } else {
                    showToast(baseBean.desc);
                }
                break;
        }
    }

    /**
     * 清空输入框
     */
    private void clearEditText() {
        // Clearing also drops focus, hides the input panels and closes the keyboard.
        edit_text.setText("");
        edit_text.clearFocus();
        input_view.hideAll();
        hideKeyboard();
    }

    /**
     * 评论列表
     */
    private void showDetail(String json) {
        DataListBean listBean = getBean(json, DataListBean.class, Comment.class);
        // Page 1 replaces the list and later pages append; the adapter is notified even when
        // nothing was added.
        if (pageNumber == 1) {
            list.clear();
        }
        if (listBean != null && listBean.data != null && listBean.data.list != null) {
            list.addAll(listBean.data.list);
        }
        adapter.notifyDataSetChanged();
    }



}
