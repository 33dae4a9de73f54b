/*
 * Lists the level rules for one category, given by the "type" int in the launch bundle. InitData
 * reads the type, and InitView sets the title and header colour from it and wires a RecyclerView
 * to an adapter over the list field. InitLoad requests the list, and the urlId 516 response
 * refills that same list in place and notifies the adapter.
 */
package com.rentera.foreign.ui.page.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.GradeData;
import com.rentera.foreign.ui.adapter.LevelInstructionAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.ListBean;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelInstructionsFgm extends BaseControllerFragment {


    RecyclerView recycler_view;
    LinearLayout linear_top;

    private LevelInstructionAdapter adapter;
    /**
     * Shared with the adapter: showList changes this instance in place, so the field must not be
     * reassigned.
     */
    private List<GradeData> list = new ArrayList<>();

    private int type;

    @Override
    protected void InitData(Bundle bundle) {
        super.InitData(bundle);

        // LevelFgm writes this as 0, 1 or 2, and Bundle.getInt gives 0 when the key is absent.
        type = bundle.getInt("type");
    }

    @Override
    public void InitView() {

        String title = "";
        int levelColorResId = 0;

        // Only 0, 1 and 2 set a title and colour. Any other type leaves the title empty and the
        // colour id at 0, which getColor cannot resolve.
        switch (type) {
            case 0:
                title = getStringId(R.string.wealth_class);
                levelColorResId = R.color.colorFFD354;
                break;
            case 1:
                title = getStringId(R.string.charm_level);
                levelColorResId = R.color.color56E1B3;
                break;
            case 2:
                title = getStringId(R.string.activity_level);
                levelColorResId = R.color.colorFF725E;
                break;
        }

        setTitle(title, "", true);
        linear_top.setBackgroundColor(getResources().getColor(levelColorResId));

        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(manager);

        // The adapter is created once and reused when the view is rebuilt, so rows already loaded
        // are kept; its type is refreshed each time.
        if (adapter == null) {
            adapter = new LevelInstructionAdapter(list);
        }
        adapter.type = type;
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<GradeData>() {
            @Override
            public void onClick(View view, GradeData data, int position) {
                switch (view.getId()) {

                }
            }
        });
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        accountexpandgradeList();
    }

    //等级
    private void accountexpandgradeList() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        // Uses the same parameter format as the grade request in LevelFgm, so the charm category
        // is sent as "1".
        map.put("type", "" + type);

        getHttpTool().getMessage().accountexpandgradeList(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 516:
                showList(json);
                break;
        }
    }

    private void showList(String json) {
        ListBean<GradeData> listBean = getBean(json, ListBean.class, GradeData.class);
        // Clearing first means a failed parse or null data ends with an empty list rather than
        // stale rows.
        list.clear();
        if (listBean != null) {
            if (listBean.data != null) {
                list.addAll(listBean.data);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_level_instructions;
    }


}
