/*
 * Shows a paged list of topics for one channel, sorted either by popularity or by newest. InitData
 * reads the channel id and title from the bundle, and InitView selects the popular tab and sets up
 * the list. Tab clicks, pull-to-refresh, load-more and the first load all lead to topicByChannel,
 * which sends the current channel, sort and page number. The reply arrives in onNetSuccess under
 * id 55, where showChannel either replaces the shared list for page 1 or appends to it. pageNumber
 * and sort are shared state read by every request, so they must be set before topicByChannel is
 * called.
 */
package com.rentera.foreign.ui.page.square;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.bean.Topic;
import com.rentera.foreign.ui.adapter.DynamicAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelFgm extends BaseControllerFragment {

    RecyclerView recycler_view;
    TextView text_popular, text_newest;


    /**
     * id is the channel id from the bundle; sort is 0 for popular and 1 for newest, as set by
     * showChannelType.
     */
    private int id, sort;
    private String title = "";
    private DynamicAdapter adapter;
    /**
     * The same list instance is handed to DynamicAdapter, so showChannel changes it in place and
     * then notifies the adapter rather than creating a new list.
     */
    private List<Topic> list =
            new ArrayList();
    //分页  数据源
    private int pageNumber = 1;

    @Override
    protected void InitData(Bundle bundle) {
        super.InitData(bundle);
        // Bundle.getInt returns 0 when the key is absent, so a missing id requests channel 0.
        id = bundle.getInt("id");
        title = bundle.getString("title");
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    public void InitView() {
        setTitle(title, "", true);
        // Marks the popular tab at startup; a request is sent here only if getHttpTool() is
        // already available, and InitLoad sends its own request with the current sort.
        showChannelType(0);
        initRecycler();
        InitRefreshLayout();
    }

    @Override
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.text_popular:
                showChannelType(0);
                break;
            case R.id.text_newest:
                showChannelType(1);
                break;
        }
    }

    //按热度或者按最新查询频道
    private void showChannelType(int sort) {
        // Both tabs are cleared first so that sort 0 or 1 leaves exactly one selected; any other
        // value leaves neither selected.
        text_popular.setSelected(false);
        text_newest.setSelected(false);
        switch (sort) {
            case 0:
                text_popular.setSelected(true);
                break;
            case 1:
                text_newest.setSelected(true);
                break;

        }
        // Without an HTTP tool nothing is sent and pageNumber and sort keep their old values;
        // otherwise switching tabs restarts at page 1, so showChannel clears the list before
        // adding the new order.
        if (getHttpTool() != null) {
            pageNumber = 1;
            this.sort = sort;
            topicByChannel();
        }
    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(linearLayoutManager);
        //添加分割线
        recycler_view.addItemDecoration(new LinearSpacesItemDecoration(act, 10, R.color.colorEEEEEE));
        // An existing adapter is reused so the list it holds survives a rebuilt view.
        if (adapter == null) {
            adapter = new DynamicAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Topic>() {
            @Override
            public void onClick(View v, Topic value, int postion) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", value.id);
                switch (v.getId()) {
                    case R.id.layout_item:
                    case R.id.text_content:
                        // type is 1 when the topic belongs to the logged-in account and 0
                        // otherwise; for example accountId 7 with Account id 7 gives 1.
                        bundle.putInt("type", value.accountId == Account.getInstance().id ? 1 : 0);
                        StartTool.INSTANCE.start(act, PageEnum.DynamicDetail, bundle);
                        break;
                    case R.id.image_head:
                        bundle.putInt("userId", value.accountId);
                        StartTool.INSTANCE.start(act, PageEnum.UserHomePage, bundle);
                        break;

                }
            }
        });
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        pageNumber = 1;
        topicByChannel();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        // With an empty list, load-more asks for page 1 again instead of page 2.
        pageNumber++;
        if (list.size() == 0) {
            pageNumber = 1;
        }
        topicByChannel();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        topicByChannel();
    }

    private void topicByChannel() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        // Numbers are sent as strings by concatenation, so sort 1 becomes "1".
        map.put("channelId", id + "");
        map.put("sort", sort + "");
        map.put("pageSize", Result.pageSize);
        map.put("pageNumber", pageNumber + "");
        getHttpTool().getIndex().topicByChannel(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 55:
                showChannel(json);
                // showChannel runs even on failure; a failed page above 1 then rolls pageNumber
                // back so the next load asks for the same page again, e.g. a failed page 3 leaves
                // pageNumber at 2.
                if (!success && pageNumber > 1) pageNumber--;
                break;
        }
    }

    private void showChannel(String json) {
        DataListBean listBean = getBean(json, DataListBean.class, Topic.class);
        // Page 1 replaces the list and later pages append; a null bean or missing list adds
        // nothing, but the adapter is still notified, so a failed page 1 shows an empty list.
        if (pageNumber == 1) {
            list.clear();
        }
        if (listBean != null && listBean.data != null && listBean.data.list != null) {
            list.addAll(listBean.data.list);
        }
        adapter.notifyDataSetChanged();
    }

}
