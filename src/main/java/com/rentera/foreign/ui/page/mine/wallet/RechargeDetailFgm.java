/*
 * Shows a paged list of records fetched from the expense service in a vertical RecyclerView with
 * pull-to-refresh and load-more. InitLoad, refresh and load all end in expendExchangePage, and the
 * reply comes back through onNetSuccess under id 206, which hands the JSON to showPage. pageNumber
 * is the only paging state; it is read again when the reply arrives, so showPage replaces the list
 * for page 1 and appends for any later page, then shows or hides the empty-state layout.
 */
package com.rentera.foreign.ui.page.mine.wallet;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.ExchangeRecord;
import com.rentera.foreign.ui.adapter.RechangeDetailsAdapter;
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

public class RechargeDetailFgm extends BaseControllerFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.linear_null)
    LinearLayout linear_null;
    /**
     * showPage clears and appends to this same instance before notifying the adapter built from
     * it, so it is never reassigned.
     */
    private List<ExchangeRecord> list=new ArrayList<>();
    private RechangeDetailsAdapter adapter;
    /**
     * One-based page index sent with each request and checked again in showPage.
     */
    private int pageNumber = 1;
    @Override
    public int layoutId() {
        return R.layout.fragment_recharge_detail;
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.rechange_details), "",true);
        initRecycler();
        InitRefreshLayout(false);
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(manager);
        recycler_view.addItemDecoration(new LinearSpacesItemDecoration(act, 20, android.R.color.transparent));
        // An existing adapter is kept when the view is rebuilt, so it stays attached to the same
        // list.
        if (adapter == null) {
            adapter = new RechangeDetailsAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<ExchangeRecord>() {
            @Override
            public void onClick(View view, ExchangeRecord data, int position) {
                switch (view.getId()) {

                }
            }
        });
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        // Going back to page 1 also makes showPage clear the old rows when the reply arrives.
        pageNumber = 1;
        expendExchangePage();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        pageNumber++;
        // With nothing loaded yet, asking for page 2 would be wrong; for example, after an empty
        // first page the index goes 1 to 2 and is reset to 1 here.
        if (list.size() == 0) {
            pageNumber = 1;
        }
        expendExchangePage();

    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        expendExchangePage();
    }

    private void expendExchangePage() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", getSessionId());
        params.put("source","0");
        params.put("pageNumber", "" + pageNumber);
        params.put("pageSize", Result.pageSize);
        getHttpTool().getExpense().expendExchangePage(params);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 206:
                showPage(json);
                break;
        }
    }

    private void showPage(String desc) {
        // The generic wrapper is parsed with ExchangeRecord as its element type.
        DataListBean<ExchangeRecord> exchangeRecordDataListBean = getBean(desc, DataListBean.class, ExchangeRecord.class);
        // For example, page 1 with 10 rows gives 10; page 2 with 10 more gives 20.
        if (pageNumber == 1) {
            list.clear();
        }
        // A null wrapper, data or list adds nothing, so a page-1 reply like that leaves the list
        // empty.
        if (exchangeRecordDataListBean != null) {
            DataListDataBean<ExchangeRecord> data = exchangeRecordDataListBean.data;
            if (data != null) {
                List<ExchangeRecord> list1 = data.list;
                if (list1 != null) {
                    list.addAll(list1);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The empty-state layout reflects the whole accumulated list, not just the last page.
        if (list.size() == 0) {
            linear_null.setVisibility(View.VISIBLE);
        } else {
            linear_null.setVisibility(View.GONE);
        }

    }
}
