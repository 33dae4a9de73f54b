/*
 * Shows a searchable list of countries and hands the tapped one back to the calling page as the
 * activity result. Every load sends the search box text as keyword to getAllCountry. A load is
 * triggered by the first InitLoad, by pull-to-refresh or by pressing text_next, so filtering
 * happens on the server. The reply with id 51 replaces list, which the adapter displays. Tapping a
 * row marks it selected and passes the Country under "data" to setActResult.
 */
package com.rentera.foreign.ui.page.square;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Country;
import com.rentera.foreign.ui.adapter.CountriesAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.ListBean;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//编辑国家
public class EditCountryTypeFgm extends BaseControllerFragment {

    @BindView(R.id.edit_search_text)
    EditText edit_search_text;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private CountriesAdapter adapter;
    /**
     * The adapter is created on this list, so clearing or refilling it and notifying the adapter
     * updates the screen.
     */
    private List<Country> list = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.fragment_edit_country_type;
    }

    @Override
    public void InitView() {
        initRecycler();
        InitRefreshLayout(false);
    }

    @OnClick({R.id.image_back, R.id.image_delete, R.id.text_next})
    @Override
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.image_delete:
                // Clearing the box does not reload, so the current rows stay until the next search
                // or refresh.
                edit_search_text.setText("");
                break;
            case R.id.text_next:
                // The keyboard is hidden before the request, so the results are not covered.
                hideKeyboard();
                getAllCountry();
                break;
        }
    }


    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new CountriesAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Country>() {
            @Override
            public void onClick(View view, Country data, int position) {
                switch (view.getId()) {
                    case R.id.layout_item:
                        // selectPosition marks the tapped row for the adapter; the Country itself
                        // is what goes back in the bundle.
                        adapter.selectPosition = position;
                        adapter.notifyDataSetChanged();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        setActResult(bundle);
                        break;
                }
            }
        });
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        getAllCountry();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        getAllCountry();
    }

    /**
     * The keyword is sent exactly as typed, and an empty box sends an empty keyword.
     */
    private void getAllCountry() {
        String keyword = getText(edit_search_text);
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("keyword", keyword);
        getHttpTool().getIndex().getAllCountry(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 51:
                // Rows are replaced when the reply has data, and cleared when it has none.
                if (success) {
                    showCountry(json);
                } else {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * A null bean or null data returns without touching list, so the previous rows stay. This
     * differs from a failed reply, which clears them in onNetSuccess.
     */
    private void showCountry(String result) {
        ListBean listBean = getBean(result, ListBean.class, Country.class);
        if (listBean == null) {
            return;
        }
        List<Country> data = listBean.data;
        if (data == null) {
            return;
        }
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
