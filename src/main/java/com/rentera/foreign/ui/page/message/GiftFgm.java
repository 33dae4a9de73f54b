/*
 * Shows the gift messages as a paged list with pull-to-refresh and load-more. InitView builds the
 * RecyclerView and refresh layout. InitLoad requests page 1 and clears the red dot. refresh and
 * load set pageNumber before calling giftMsg. The reply reaches onNetSuccess, which fills the
 * shared list through showGiftMsg. The adapter wraps that same list object, so the list is only
 * changed in place with clear and addAll.
 */
package com.rentera.foreign.ui.page.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.MessageGift;
import com.rentera.foreign.ui.adapter.GiftAdapter;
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

/**
 * 礼物信息
 */
public class GiftFgm extends BaseControllerFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private GiftAdapter adapter;
    /**
     * The adapter is built around this instance, so its contents must change in place and then be
     * notified; assigning a new list would leave the adapter showing the old one.
     */
    private List<MessageGift> list = new ArrayList<>();
    /**
     * 1-based page index sent with each request; while it is 1, showGiftMsg rebuilds the list
     * instead of appending.
     */
    private int pageNumber = 1;

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.gift), "", true);
        initRecycler();
        InitRefreshLayout();
    }

    //初始化列表
    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.addItemDecoration(new LinearSpacesItemDecoration(act, 2, android.R.color.transparent));

        // Keeps an existing adapter if the view is built again while this fragment object
        // survives, so rows already loaded stay attached.
        if (adapter == null) {
            adapter = new GiftAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<MessageGift>() {
            @Override
            public void onClick(View v, MessageGift item, int position) {
                v.getId();
            }
        });
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        pageNumber = 1;
        giftMsg();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        // Moves to the next page, but an empty list restarts at page 1: with pageNumber 1 and
        // nothing loaded, ++ gives 2 and the check sets it back to 1, so the first page is not
        // skipped.
        ++pageNumber;
        if (list.size() == 0) {
            pageNumber = 1;
        }
        giftMsg();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        giftMsg();
        // Sent together with the first page request; onNetSuccess in this class does not react to
        // its reply.
        topiccancelRedDot();
    }

    //礼物列表
    private void giftMsg() {
        Map map = new HashMap<>();
        map.put("sessionId", getSessionId());
        // pageNumber goes out as a string; the page size is the shared Result.pageSize that every
        // list screen here uses.
        map.put("pageNumber", pageNumber + "");
        map.put("pageSize", Result.pageSize);
        getHttpTool().getMessage().giftMsg(map);
    }

    //取消红点
    private void topiccancelRedDot() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("type", "2");
        getHttpTool().getTreeHold().topiccancelRedDot(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        // Only replies with urlId 506 are handled here; all others reach only the superclass.
        if (urlId == 506) {
            showGiftMsg(json);
            // On failure past page 1, the counter rolls back so the next load asks for the same
            // page again. For example, a failed page 3 leaves pageNumber at 2, and the next load
            // requests 3. showGiftMsg has already run with the higher number.
            if (!success && pageNumber > 1) pageNumber--;
        }

    }

    //礼物列表
    private void showGiftMsg(String json) {
        DataListBean<MessageGift> bean = getBean(json, DataListBean.class, MessageGift.class);
        // A page-1 reply replaces the list; later pages are appended to what is there.
        if (pageNumber == 1) {
            list.clear();
        }
        // If the bean, its data or its list is null, nothing is added, but the adapter is still
        // notified; a page-1 reply with no items therefore leaves the list empty.
        if (bean != null) {
            DataListDataBean<MessageGift> data = bean.data;
            if (data != null) {
                List<MessageGift> mlist = data.list;
                if (mlist != null) {
                    list.addAll(mlist);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_gift;
    }
}
