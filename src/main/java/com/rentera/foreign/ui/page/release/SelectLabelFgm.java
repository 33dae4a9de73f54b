/*
 * Lets the user pick a topic label from a list the server sends, or make a new one from the typed
 * text. The raw server list is kept in `all`, and `list` is the filtered copy that the adapter
 * draws. InitView wires the recycler and the search watcher. InitLoad sends the list request, and
 * onNetSuccess fills both lists when the reply id is 61001. Typing filters `list` out of `all`.
 * Tapping a row passes that label to setActResult in a Bundle under the key "data".
 */
package com.rentera.foreign.ui.page.release;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Label;
import com.rentera.foreign.ui.adapter.SelectLabelAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.ListBean;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectLabelFgm extends BaseControllerFragment {

    RecyclerView recycler_view;

    private SelectLabelAdapter adapter;

    /**
     * `list` is changed in place and never replaced, because it is the object handed to the
     * adapter. `all` is only rewritten by showLabelList, and search rebuilds `list` from it.
     */
    private List<Label> list = new ArrayList<>();
    private List<Label> all = new ArrayList<>();

    TextView text_next;


    @Override
    public void InitView() {
        // The adapter has to exist before the watcher is attached, because afterTextChanged calls
        // adapter.notifyDataSetChanged.
        initRecycler();
        showInit();

    }

    EditText edit_search_text;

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
                // Empty text is handled here because search() returns early on empty text.
                // Clearing the box therefore shows the whole server list again, with no synthetic
                // entry.
                if (StringUtil.isEmpty(getText(edit_search_text))){
                    list.clear();
                    list.addAll(all);
                    adapter.notifyDataSetChanged();
                }else {
                    search();
                }

            }
        });
    }

    private void search() {
        String text = getText(edit_search_text);
        // Positions in the rebuilt list no longer match the old ones, so the highlighted row is
        // cleared before filtering.
        adapter.selectPositon=-1;
        if (StringUtil.isEmpty(text)) {
            return;
        }
        list.clear();
        for (int i = 0; i < all.size(); i++) {
            Label label = all.get(i);
            if (label==null){
                continue;
            }
            // The three names are joined with no separator and matched case-sensitively, so a
            // match may span two fields. For example, name "ab" and enName "cd" match the text
            // "bc".
            String s=label.name+label.enName+label.arboName;
            if (s.contains(text)){
                list.add(label);
            }

        }
        // A label built from the typed text is always put at index 0 and marked isNew. This
        // happens even when an existing label has exactly that name, so the user can always pick
        // what they typed.
        Label label=new Label();
        label.name=text;
        label.enName=text;
        label.arboName=text;
        label.isNew=true;
        list.add(0,label);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void ViewClick(View view) {

        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.text_next:
                // Tapping text_next re-runs the filter on the current text.
                search();
                break;
            case R.id.image_delete:
                // Clearing the text fires afterTextChanged, which restores the full list.
                edit_search_text.setText("");
                break;
        }
    }


    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.addItemDecoration(new LinearSpacesItemDecoration(act, 10, R.color.tra));
        // The adapter is created once over `list`. Every later change edits that list and then
        // notifies the adapter.
        if (adapter == null) {
            adapter = new SelectLabelAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Label>() {
            @Override
            public void onClick(View view, Label bean, int position) {
                switch (view.getId()) {

                    case R.id.layout_item:
                        // The tapped position is stored for highlighting, and the label is handed
                        // back at once.
                        adapter.selectPositon = position;
                        adapter.notifyDataSetChanged();

                        Bundle bundle=new Bundle();
                        bundle.putSerializable("data",bean);
                        setActResult(bundle);
                        break;
                }
            }
        });
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        topicLabelList();
    }

    private void topicLabelList() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        getHttpTool().getTreeHold().topicLabelList(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            // label list request
            case 61001:

                showLabelList(json);

                break;

        }
    }

    private void showLabelList(String msg) {
        // If the reply can't be parsed or has no data, both lists end up empty. A reload replaces
        // any filtered view that is showing, without applying the current search text again.
        ListBean listBean = getBean(msg, ListBean.class, Label.class);
        list.clear();
        all.clear();
        if (listBean != null) {
            if (listBean.data != null) {
                list.addAll(listBean.data);
                all.addAll(listBean.data);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_select_label;
    }
}
