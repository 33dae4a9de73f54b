/*
 * Lets the user pick or type a label for a group chat, either while building a new group from a
 * CreateGroup passed in the bundle (type 0) or for an existing group id (type 1). InitLoad fetches
 * the label list, and showLabelList stores the reply twice: all keeps every label and list holds
 * what the adapter shows. Typing in the search box filters list out of all. Pressing text_next
 * either sends the chosen label to the server or stores it on createGroup and opens the next
 * creation page. Server replies come back through onNetSuccess, keyed by request id.
 */
package com.rentera.foreign.ui.page.square;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Label;
import com.rentera.foreign.bean.net.CreateGroup;
import com.rentera.foreign.ui.adapter.ChatRoomLabelAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.ListBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.net.HttpBodyUtils;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.UpdateGroupInfo;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.utils.StringUtils;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//群聊标签
public class EditChatRoomLabelFgm extends BaseControllerFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.text_next)
    TextView text_next;
    @BindView(R.id.edit_search_text)
    EditText edit_search_text;

    /**
     * Its selectPositon is an index into list, where -1 means no row is chosen.
     */
    private ChatRoomLabelAdapter adapter;
    /**
     * Rows currently displayed; rebuilt from all on every search or clear, and handed to the
     * adapter in initRecycler.
     */
    private List<Label> list = new ArrayList<>();
    /**
     * Full label list from the last reply, used as the source for filtering so a narrowed search
     * can be widened again without a new request.
     */
    private List<Label> all = new ArrayList<>();
    /**
     * 0 means createGroup is used and the flow moves on to the next page; 1 means groupId is used
     * and the label is sent to the server.
     */
    private int type;
    private int groupId;
    private CreateGroup createGroup;

    @Override
    protected void InitData(Bundle b) {
        super.InitData(b);
        // Bundle.getInt returns 0 for a missing key, so a bundle without "type" falls into the
        // creation branch.
        type = b.getInt("type");
        if (type == 0) {
            createGroup = (CreateGroup) b.getSerializable("data");
        } else {
            groupId = b.getInt("groupId");
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_edit_chat_room_label;
    }

    @Override
    public void InitView() {
        if (type == 0) {
            text_next.setText(getStringId(R.string.next));
        } else {
            text_next.setText(getStringId(R.string.confirm));
        }
        edit_search_text.setHint(getStringId(R.string.search));
        // initRecycler runs before the watcher is attached so that adapter already exists when the
        // first text change calls back.
        initRecycler();
        showInit();
    }

    private void showInit() {
        edit_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box restores every label and drops the selection; any other text runs
                // search.
                if (StringUtil.isEmpty(getText(edit_search_text))) {
                    // The selection is reset because the old index would point at a different row
                    // once list is rebuilt.
                    adapter.selectPositon = -1;
                    list.clear();
                    list.addAll(all);
                    adapter.notifyDataSetChanged();
                } else {
                    search();
                }
            }
        });
    }

    @OnClick({R.id.image_back, R.id.image_delete, R.id.text_next})
    @Override
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.image_delete:
                edit_search_text.setText("");
                break;
            case R.id.text_next:
                // A selected row wins over typed text. With nothing selected and an empty box, the
                // value becomes "#".
                if (adapter.selectPositon != -1) {
                    Label lable = list.get(adapter.selectPositon);
                    // The value stored or sent is built from the label's three name fields by
                    // Result.getLanguageValue, not taken from a separate id field.
                    String labelId = Result.getLanguageValue(lable.name, lable.enName, lable.arboName);
                    if (type == 1) {
                        groupUpdateInfo(labelId);
                    } else {
                        createGroup.labelId = labelId;
                    }
                } else {
                    String str = getText(edit_search_text);
                    if (StringUtils.isEmpty(str)) {
                        str = "#";
                    }
                    if (type == 1) {
                        groupUpdateInfo(str);
                    } else {
                        createGroup.labelId  = str;
                    }
                }
                // Only the creation flow moves on here; the update flow waits for reply 407, which
                // closes the page.
                if (type == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", createGroup);
                    StartTool.INSTANCE.start(act, PageEnum.NewChatRoomSwitch,bundle);
                }
                break;
        }
    }

    private void search() {
        String text = getText(edit_search_text);
        // The selection is cleared before the empty check, so it is dropped even when the method
        // returns early.
        adapter.selectPositon=-1;
        if (StringUtil.isEmpty(text)) {
            return;
        }
        list.clear();
        Label lable;
        for (int i = 0; i < all.size(); i++) {
            lable = all.get(i);
            // Matching is a case-sensitive substring test on the three names joined together. For
            // example, with name "运动" and enName "Sports", typing "ort" matches "运动Sports"; null
            // entries are skipped.
            if (lable != null && (getStr(lable.name) + getStr(lable.enName) + getStr(lable.arboName)).contains(text)) {
                list.add(lable);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
    }

    //标签列表
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.addItemDecoration(new LinearSpacesItemDecoration(act, 10, R.color.tra));
        // The adapter is created once and wraps list, so refilling list and calling
        // notifyDataSetChanged updates the display.
        if (adapter == null) {
            adapter = new ChatRoomLabelAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Label>() {
            @Override
            public void onClick(View view, Label data, int position) {
                switch (view.getId()) {
                    case R.id.layout_item:
                        // position is the row's index in list as filtered at the time of the
                        // click, which is how ViewClick later reads it.
                        adapter.selectPositon = position;
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        groupLabelList();
    }


    /**
     * The reply arrives in onNetSuccess as id 40601.
     */
    private void groupLabelList() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        getHttpTool().getGroup().groupLabelList(map);
    }

    /**
     * Fields are sent as text request bodies, and the label goes under "label"; the reply arrives
     * as id 407.
     */
    private void groupUpdateInfo(String str) {
        Map map = new HashMap<>();
        map.put("sessionId", HttpBodyUtils.getTextBody(getSessionId()));
        map.put("groupId", HttpBodyUtils.getTextBody("" + groupId));
        map.put("label", HttpBodyUtils.getTextBody(str + ""));
        getHttpTool().getGroup().groupUpdateInfo(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            // The server's desc is shown as a toast whatever the outcome. Only on success does the
            // page close and post UpdateGroupInfo so listeners can reload the group.
            case 407:
                showToast(baseBean.desc);
                if (success) {
                    finish();
                    EventTool.getInstance().send(new UpdateGroupInfo());
                }
                break;
            case 40601:
                showLabelList(json);
                break;
        }
    }

    private void showLabelList(String result) {
        ListBean listBean = getBean(result, ListBean.class, Label.class);
        list.clear();
        all.clear();
        // Both lists are cleared first, so a null bean or null data leaves the screen empty rather
        // than showing stale labels.
        if (listBean != null) {
            List<Label> data = listBean.data;
            if (data != null) {
                list.addAll(data);
                all.addAll(data);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
