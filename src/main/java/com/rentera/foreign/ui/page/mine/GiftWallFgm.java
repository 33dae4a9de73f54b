/*
 * Gift wall shown as a three-column grid with two tabs: diamond (type 0) and gold (type 1).
 * ViewClick restyles the tab text and the selector bar, and reloads only when the type actually
 * changes. refresh, load-more and InitLoad all call expendGiftPage, which sends the session and
 * type. The reply with id 508 goes to showPage, which replaces the whole list each time.
 */
package com.rentera.foreign.ui.page.mine;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Gift;
import com.rentera.foreign.ui.adapter.GiftWallAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.ListBean;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.widget.recycler.GridSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物墙
 */

public class GiftWallFgm extends BaseControllerFragment {
    /**
     * 选择条
     */
    LinearLayout linear_selector;
    /**
     * 钻石礼物
     */
    TextView text_diamond_gift;
    /**
     * 金币礼物
     */
    TextView text_gold_gift;
    RecyclerView recycler_view;

    /**
     * 0 for diamond gifts and 1 for gold; it starts at 0, which matches the first request sent by
     * InitLoad.
     */
    private int type;
    private List<Gift> list = new ArrayList<>();
    private GiftWallAdapter adapter;

    /**
     * Reset to 1 on a tab change and on refresh, and incremented by load-more.
     */
    private int pageNumber = 1;

    @Override
    public int layoutId() {
        return R.layout.fragment_gift_wall;
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.gift_wall),"",true);
        initRecycler();
        InitRefreshLayout();
    }

    @Override
    public void ViewClick(View view) {
        // Styling is applied before the type check, so tapping the current tab restyles it without
        // reloading.
        TextPaint diamondTextPaint = text_diamond_gift.getPaint();
        TextPaint goldTextPaint = text_gold_gift.getPaint();
        switch (view.getId()){
            case R.id.text_diamond_gift:
                diamondTextPaint.setFakeBoldText(true);
                goldTextPaint.setFakeBoldText(false);
                // The selector's selected state marks the gold tab; false means the diamond tab.
                linear_selector.setSelected(false);
                if (type == 0)
                    return;
                type = 0;
                break;
            case R.id.text_gold_gift:
                diamondTextPaint.setFakeBoldText(false);
                goldTextPaint.setFakeBoldText(true);
                linear_selector.setSelected(true);
                if (type == 1)
                    return;
                type = 1;
                break;
        }
        if (getHttpTool() != null){
            pageNumber = 1;
            expendGiftPage();
        }
    }

    private void initRecycler() {
        // Three columns, and the item decoration is built with the same 3.
        GridLayoutManager layoutManager = new GridLayoutManager(act,3);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.addItemDecoration(new GridSpacesItemDecoration(3,50,false));
        if (adapter == null)
            adapter = new GiftWallAdapter(list);
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Gift>() {
            @Override
            public void onClick(View v, Gift data, int position) {
                v.getId();
            }
        });
    }

    /**
     * 刷新
     */
    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        pageNumber = 1;
        expendGiftPage();
    }

    /**
     * 加载更多
     */
    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        // Same rule as the friend list: an empty list resets the page to 1.
        pageNumber ++;
        if (list.size() == 0)
            pageNumber = 1;
        expendGiftPage();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        expendGiftPage();
    }

    private void expendGiftPage(){
        Map<String,String > map = new HashMap<>();
        map.put("sessionId",getSessionId());
        // Only the session and the type go into this request.
        map.put("type","" + type);
        getHttpTool().getMessage().giftWall(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId){
            case 508:
                showPage(json);
                break;
        }
    }

    private void showPage(String backData){
        ListBean<Gift> listBean = getBean(backData, ListBean.class,Gift.class);
        // Every reply replaces the list instead of appending; a null bean or null data leaves it
        // empty.
        list.clear();
        if (listBean != null){
            if (listBean.data != null)
                list.addAll(listBean.data);
        }
        adapter.notifyDataSetChanged();
    }
}
