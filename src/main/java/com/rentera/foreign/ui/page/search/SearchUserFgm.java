/*
 * Searches users by keyword and shows them in a paged vertical list, where each row opens that
 * user's home page or follows them. A search tap or refresh resets pageNumber to 1, a load-more
 * increments it, and expandSearchWithFollow sends the query. onNetSuccess passes the reply to
 * showPage, which replaces the list on page 1 and appends to it otherwise. A successful follow
 * reloads from page 1 so the rows show the new follow state. list is the adapter's list and is
 * only cleared and appended to.
 */
package com.rentera.foreign.ui.page.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.UserInfo;
import com.rentera.foreign.ui.adapter.NewFocusOnAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchUserFgm extends BaseControllerFragment{


    EditText edit_search_text;
    RecyclerView recycler_view;
    /**
     * Adapter data; it is changed only in place, so the adapter keeps seeing the same list.
     */
    private List<UserInfo> list=new ArrayList<>();
    private NewFocusOnAdapter adapter;

    @Override
    public int layoutId() {
        return R.layout.fragment_search_user;
    }
    @Override
    public void InitView() {
        initRecycler();
        InitRefreshLayout();
    }

    @Override
    public void ViewClick(View v) {
        switch (v.getId()){
            case R.id.text_search:
                pageNumber=1;
                expandSearchWithFollow();
                break;
            case R.id.image_delete:
                edit_search_text.setText("");
                break;
        }
    }


    private void initRecycler() {
        LinearLayoutManager manager=new LinearLayoutManager(act);
        recycler_view.setLayoutManager(manager);
        recycler_view.addItemDecoration(new LinearSpacesItemDecoration(act,0,android.R.color.transparent));
        if (adapter==null) {
            adapter = new NewFocusOnAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<UserInfo>() {
            @Override
            public void onClick(View v, UserInfo data, int position) {
                // Both row actions use accountId. A row tap passes it as userId to the user home
                // page, and a follow tap sends it as byUserId.
                Bundle b=new Bundle();
                b.putInt("userId",data.accountId);
                switch (v.getId()){
                    case R.id.layout_item:
                        StartTool.INSTANCE.start(act, PageEnum.UserHomePage,b);
                        break;
                    case R.id.text_follow:
                        focusAddOne(data.accountId);
                        break;
                }
            }
        });
    }



    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        pageNumber=1;
        expandSearchWithFollow();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        pageNumber++;
        // Falls back to page 1 when nothing is loaded yet. For example, an empty list turns
        // pageNumber 1 into 2 and then back into 1.
        if (list.size() == 0){
            pageNumber=1;
        }
        expandSearchWithFollow();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }


    /**
     * 1-based page sent with each query; a failed page reply steps it back by one but never below
     * 1.
     */
    private int pageNumber=1;

    private void expandSearchWithFollow() {
        String text = getText(edit_search_text);
        // An empty keyword sends nothing.
        if (StringUtil.isEmpty(text)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("pageNumber", pageNumber+"");
        map.put("pageSize", Result.pageSize);
        map.put("keyword",text);
        getHttpTool().getMessage().expandSearchWithFollow(map);
    }

    /**
     * Asks the server to follow the given user; the reply is handled under the focusAddOne case in
     * onNetSuccess.
     */
    private void focusAddOne(int userId) {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("byUserId", userId+"");
        getHttpTool().getFriend().focusAddOne(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId){
            case 313://focusAddOne
                // The server's message is shown either way. Only on success is the list reloaded
                // from page 1, which drops any later pages already loaded.
                showToast(baseBean.desc);
                if (success) {
                    pageNumber=1;
                    expandSearchWithFollow();
                }
                break;
            case 505://expandSearchWithFollow
                // The reply is parsed before the failure check. On a failed later page, pageNumber
                // drops back, for example from 3 to 2, so the next load asks for 3 again.
                showPage(json);
                if (!success && pageNumber > 1) pageNumber--;
                break;
        }
    }

    /**
     * Page 1 clears the list before adding so a new search replaces the old rows. Any null level
     * in the reply adds nothing, but the adapter is still notified.
     */
    private void showPage(String msg) {
        DataListBean dataListBean = getBean(msg, DataListBean.class, UserInfo.class);
        if (pageNumber==1){
            list.clear();
        }
        if (dataListBean != null) {
            if (dataListBean.data != null){
                if (dataListBean.data.list != null){
                    list.addAll(dataListBean.data.list);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
