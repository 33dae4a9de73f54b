/*
 * Shows a paged list of UserInfo rows with pull-to-refresh and load-more. A tap on a row opens
 * that user's home page, and a tap on the follow button sends a follow request. InitLoad fetches
 * page 1 and clears the red dot. refresh and load set pageNumber and call focusListFocusMeAdd.
 * onNetSuccess passes replies with urlId 309 to showPage, which fills the list the adapter holds.
 * Replies with urlId 313 show the server's text and, on success, reload from page 1.
 */
package com.rentera.foreign.ui.page.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.UserInfo;
import com.rentera.foreign.ui.adapter.NewFocusOnAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.bean.DataListDataBean;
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

/**
 * 新关注
 */
public class NewFocusOnFgm extends BaseControllerFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private NewFocusOnAdapter adapter;
    /**
     * Handed to NewFocusOnAdapter as is, so it is only cleared and appended to, never replaced.
     */
    private List<UserInfo> list = new ArrayList<>();
    /**
     * 1-based page sent with the list request; value 1 makes showPage clear the list first.
     */
    private int pageNumber = 1;

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.new_concerns), "", true);
        initRecycler();
        InitRefreshLayout();
    }

    //初始化列表
    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.addItemDecoration(new LinearSpacesItemDecoration(act, 1, android.R.color.transparent));

        // Reuses an existing adapter when the view is rebuilt, so the kept list remains bound.
        if (adapter == null) {
            adapter = new NewFocusOnAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<UserInfo>() {
            @Override
            public void onClick(View v, UserInfo item, int position) {
                // The bundle carries item.userId but is only passed on for a row tap.
                Bundle bundle = new Bundle();
                bundle.putInt("userId", item.userId);
                int id = v.getId();
                // Clicks are told apart by view id. layout_item opens the user's home page, and
                // text_follow sends a follow request. Any other id does nothing.
                if (id == R.id.layout_item) {
                    StartTool.INSTANCE.start(act, PageEnum.UserHomePage, bundle);
                } else if (id == R.id.text_follow) {
                    focusAddOne(item.userId);
                }
            }
        });
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        pageNumber = 1;
        focusListFocusMeAdd();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        // Next page, unless nothing is loaded yet: an empty list with pageNumber 1 goes to 2 and
        // is reset to 1, so load acts like a first fetch.
        ++pageNumber;
        if (list.size() == 0) {
            pageNumber = 1;
        }
        focusListFocusMeAdd();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        focusListFocusMeAdd();
        // Fired alongside the first list request; this class does not handle its reply.
        topiccancelRedDot();
    }

    //列出关注我的用户
    private void focusListFocusMeAdd() {
        Map map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("pageNumber", pageNumber + "");
        // pageNumber is sent as text and pageSize comes from the shared Result.pageSize.
        map.put("pageSize", Result.pageSize);
        getHttpTool().getFriend().focusListFocusMeAdd(map);
    }

    //关注
    private void focusAddOne(int userId) {
        Map map = new HashMap<>();
        map.put("sessionId", getSessionId());
        // The clicked user's id is sent as a string under byUserId.
        map.put("byUserId", userId + "");
        getHttpTool().getFriend().focusAddOne(map);
    }

    //取消红点
    private void topiccancelRedDot() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("type", "1");
        getHttpTool().getTreeHold().topiccancelRedDot(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        if (urlId == 309) {
            //列出关注我的用户
            showPage(json);
            // showPage has already run; on failure past page 1 the counter steps back, so a failed
            // page 4 leaves pageNumber at 3 and the next load retries 4.
            if (!success && pageNumber > 1) pageNumber--;
        } else if (urlId == 313) {
            //关注
            showToast(baseBean.desc);
            if (success) {
                // A successful follow reloads from page 1 so row states come from the server
                // again. Pages already loaded past the first are dropped when that reply clears
                // the list.
                pageNumber = 1;
                focusListFocusMeAdd();
            }
        }

    }

    //列出关注我的用户
    private void showPage(String json) {
        DataListBean<UserInfo> bean = getBean(json, DataListBean.class, UserInfo.class);
        // Page 1 replaces the list; any other page appends to it.
        if (pageNumber == 1) {
            list.clear();
        }
        // A null bean, data or item list adds nothing, yet the adapter is still notified, so an
        // empty page-1 reply leaves no rows.
        if (bean != null) {
            DataListDataBean<UserInfo> data = bean.data;
            if (data != null) {
                List<UserInfo> mlist = data.list;
                if (mlist != null) {
                    list.addAll(mlist);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_new_focus_on;
    }
}
