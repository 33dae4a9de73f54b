/*
 * Shows a paged list of gold-coin consumption records with pull-to-refresh and load-more.
 * InitLoad, refresh and load all call expendExpendPage, which adds type "1" to the page request,
 * after setting pageNumber. The reply with id 209 goes to showPage, which replaces the list on
 * page 1 or appends otherwise, then notifies the adapter and toggles the empty-state layout.
 * pageNumber is stepped back after a failed later page, so the next load retries that page.
 */
package com.rentera.foreign.ui.page.mine.wallet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.ConsumptionData;
import com.rentera.foreign.ui.adapter.GoldConsumptionAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.bean.DataListDataBean;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.url.Result;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoldConsumptionFgm extends BaseControllerFragment {
    /**
     * Package-private so the binding class in this package can assign it; it is null before
     * binding and after unbind.
     */
    RecyclerView recycler_view;
    LinearLayout linear_null;

    private GoldConsumptionAdapter adapter;
    /**
     * Only mutated in place by showPage and never reassigned, so the adapter built from it keeps
     * the same instance.
     */
    private List<ConsumptionData> list = new ArrayList<>();
    /**
     * One-based page to request next; showPage reads it again when the reply arrives to choose
     * between replacing and appending.
     */
    private int pageNumber = 1;

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.gold_consumption_details), "", true);
        initRecycler();
        InitRefreshLayout();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(manager);
        recycler_view.addItemDecoration(new LinearSpacesItemDecoration(act, 20, android.R.color.transparent));
        // Reuses an existing adapter if initRecycler runs again, so it stays tied to the same
        // list.
        if (adapter == null) {
            adapter = new GoldConsumptionAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<ConsumptionData>() {
            @Override
            public void onClick(View view, ConsumptionData consumptionData, int position) {
                view.getId();
            }
        });
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        // Restarting at page 1 makes showPage clear the list before adding the reply's rows.
        pageNumber = 1;
        expendExpendPage();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        pageNumber++;
        // With an empty list the counter goes 1 to 2 and back to 1, so load-more fetches the first
        // page instead.
        if (list.size() == 0) {
            pageNumber = 1;
        }
        expendExpendPage();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        expendExpendPage();
    }

    private void expendExpendPage() {
        Map params = new HashMap<>();
        params.put("sessionId", getSessionId());
        params.put("type", "1");//金币消费
        // The page number is sent as a string built by concatenation, so 4 becomes "4".
        params.put("pageNumber", pageNumber + "");
        params.put("pageSize", Result.pageSize);
        getHttpTool().getExpense().expendExpendPage(params);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId){
            case 209:
                showPage(json);
                // showPage has already run for this reply; the step back only affects the next
                // load, so a failed page 3 returns the counter to 2 and the next load asks for 3
                // again.
                if (!success && pageNumber > 1) pageNumber--;
                break;
        }
    }

    private void showPage(String dataJson) {
        DataListBean<ConsumptionData> baseBean = getBean(dataJson, DataListBean.class, ConsumptionData.class);
        // Page 1 replaces the contents, and any later page appends to what is already shown.
        if (pageNumber == 1) {
            list.clear();
        }
        // A null bean, data block or list leaves the list unchanged (empty after a page-1 clear),
        // and the adapter is still notified.
        if (baseBean != null) {
            DataListDataBean<ConsumptionData> dataListDataBean = baseBean.data;
            if (dataListDataBean != null) {
                List<ConsumptionData> arrays = dataListDataBean.list;
                if (arrays != null) {
                    list.addAll(arrays);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The placeholder appears only when no rows remain after this reply.
        if (list.size() == 0) {
            linear_null.setVisibility(View.VISIBLE);
        } else {
            linear_null.setVisibility(View.GONE);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_gold_consumption;
    }
}
