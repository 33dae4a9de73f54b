/*
 * Shows the chat room square: a strip of at most five countries above a two-column, paged grid of
 * chat rooms, plus shortcuts to search, all categories and three ranking boards. The request
 * methods send calls that carry the current pageNumber. onNetSuccess routes each reply by its URL
 * id to a show method, which fills list_country or list in place and notifies the adapter that
 * wraps that list. Tapping a room asks for a password first when the room is locked and not the
 * user's own, then requests its details; a detail reply with data opens the chat. pageNumber is
 * shared state: refresh and the update event reset it, load moves it forward, and a failed page
 * reply moves it back.
 */
package com.rentera.foreign.ui.page.chatroom.index;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Country;
import com.rentera.foreign.bean.Group;
import com.rentera.foreign.bean.GroupDetail;
import com.rentera.foreign.ui.adapter.ChatRoomAdapter;
import com.rentera.foreign.ui.adapter.CountryAdapter;
import com.rentera.foreign.ui.dialog.PasswordDialog;
import com.rentera.foreign.utils.UIHelper;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.bean.DataListDataBean;
import com.rentera.frame.bean.ListBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.event.UpdateGroupInfo;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.widget.recycler.GridSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// !!! 广场
public class ChatRoomListFgm extends BaseControllerFragment {
    /**
     * These three views are assigned by ChatRoomListFgm_ViewBinding and set to null again on
     * unbind, so they can only be used while the binding is live.
     */
    TextView text_search;
    RecyclerView recycler_view_country;
    RecyclerView recycler_view;

    private CountryAdapter adapter_country;
    /**
     * This is the backing list of adapter_country. It is only cleared and refilled, never
     * replaced, so the adapter keeps seeing its contents.
     */
    private List<Country> list_country = new ArrayList<>();

    private ChatRoomAdapter adapter;
    /**
     * This is the backing list of adapter and holds the rooms of every page loaded so far, in
     * order.
     */
    private List<Group> list = new ArrayList<>();
    /**
     * This is the 1-based page of the room list to request next. Refresh and UpdateGroupInfo reset
     * it to 1, load raises it, and a failed page reply lowers it again.
     */
    private int pageNumber = 1;

    //******************************************************************************************************
    //** onCreateView **
    //******************************************************************************************************

    @Override
    public int layoutId() {
        return R.layout.fragment_chat_room_list;
    }

    @Override
    public void InitView() {
        text_search.setHint(getStringId(R.string.search_chat_room_name));
        initRecyclerCountry();
        initRecycler();
        InitRefreshLayout();
    }

    @Override
    public void ViewClick(View view) {
        // One bundle serves the three ranking cases. Each case puts a different type, chosen by
        // which frame was tapped: 0 for the wealth frame, 1 for charm and 2 for activity. The
        // other cases start their pages without the bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.text_more_country:
                StartTool.INSTANCE.start(act, PageEnum.AllCategories);
                break;
            case R.id.linear_search:
                StartTool.INSTANCE.start(act, PageEnum.SearchChatRoom);
                break;
            case R.id.frame_wealth_class:
                bundle.putInt("type", 0);
                StartTool.INSTANCE.start(act, PageEnum.Ranking, bundle);
                break;
            case R.id.frame_charm_level:
                bundle.putInt("type", 1);
                StartTool.INSTANCE.start(act, PageEnum.Ranking, bundle);
                break;
            case R.id.frame_activity_level:
                bundle.putInt("type", 2);
                StartTool.INSTANCE.start(act, PageEnum.Ranking, bundle);
                break;
        }
    }

    //******************************************************************************************************
    //** view **
    //******************************************************************************************************

    private void initRecyclerCountry() {
        // Five columns, matching the span count given to the spacing decoration and the cap of
        // five countries kept by showCountry.
        GridLayoutManager manager = new GridLayoutManager(act, 5);
        recycler_view_country.setLayoutManager(manager);
        recycler_view_country.addItemDecoration(new GridSpacesItemDecoration(5, 15, true));

        // The adapter is built only once, so a repeated call rebinds the same adapter and list
        // instead of dropping items already loaded.
        if (adapter_country == null) {
            adapter_country = new CountryAdapter(list_country);
        }
        recycler_view_country.setAdapter(adapter_country);
        // A tap on an item passes the whole Country to the countries list page as a Serializable
        // extra under "data".
        adapter_country.setItemViewOnClickListener(new ItemViewOnClickListener<Country>() {
            @Override
            public void onClick(View view, Country obj, int position) {
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.layout_item:
                        bundle.putSerializable("data", obj);
                        StartTool.INSTANCE.start(act, PageEnum.CountriesList, bundle);
                        break;
                }
            }
        });
    }

    private void initRecycler() {
        // Two columns of rooms. Each page reply appends to the same list, so the grid grows as
        // pages load.
        GridLayoutManager manager = new GridLayoutManager(act, 2);
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(true);

        if (adapter == null) {
            adapter = new ChatRoomAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Group>() {
            @Override
            public void onClick(View view, Group obj, int position) {
                switch (view.getId()) {
                    case R.id.layout_item:
                        // A room with enterType 1 that the user does not own needs a password
                        // first. Every other room is opened straight away with an empty password,
                        // which groupGetDetail leaves out of the request. The numeric id is turned
                        // into a string by concatenation.
                        if (obj.enterType == 1 && !obj.isMyGroup) {//是否加密
                            showEditPassword("" + obj.id);
                        } else {
                            groupGetDetail("" + obj.id, "");
                        }
                        break;
                }
            }
        });
    }

    // 输入聊天室密码(广场)
    private void showEditPassword(String groupId) {
        // Only btn2 sends the request; any other button of the dialog does nothing here. The
        // password typed is sent with the groupId captured from the tap.
        PasswordDialog dialog = new PasswordDialog();
        dialog.show(act);
        dialog.setViewClick(new PasswordDialog.ViewClick() {
            @Override
            public void onViewClick(View view, String password) {
                switch (view.getId()) {
                    case R.id.btn2:
                        groupGetDetail(groupId, password);
                        break;
                }
            }
        });
    }

    //******************************************************************************************************
    //** event **
    //******************************************************************************************************

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateGroupInfo event) {
        // Restarting at page 1 makes showGroupPage clear the grid when the reply arrives, so the
        // whole room list is reloaded rather than appended to.
        pageNumber = 1;
        groupPage();
    }

    //******************************************************************************************************
    //** data load **
    //******************************************************************************************************

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        pageNumber = 1;
        groupPage();
        // The country strip has no paging, so countries are fetched again only while none are
        // shown.
        if (list_country.size() == 0) {
            getFiveCountry();
        }
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        // For example, with 20 rooms shown from page 1, pageNumber becomes 2 and page 2 is
        // requested. If the grid is empty, the count goes back to 1 so the first page is asked for
        // instead of skipping it.
        pageNumber++;
        if (list.size() == 0) {
            pageNumber = 1;
        }
        groupPage();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        // Each request is sent only while its list is empty, so a later call after data has loaded
        // sends nothing.
        if (list_country.size() == 0) {
            getFiveCountry();
        }
        if (list.size() == 0) {
            groupPage();
        }
    }

    //******************************************************************************************************
    //** URL **
    //******************************************************************************************************

    // !!! 获取国家列表
    private void getFiveCountry() {
        Map<String, String> data = new HashMap<>();
        data.put("sessionId", getSessionId());
        // The reply is handled in onNetSuccess under URL id 5101.
        data.put("keyword", "");
        getHttpTool().getIndex().getFiveCountry(data);
    }

    // !!! 分页查询聊天室
    private void groupPage() {
        // The page number is sent as a string, and the reply is handled under URL id 408.
        Map data = new HashMap<>();
        data.put("sessionId", getSessionId());
        data.put("pageNumber", pageNumber + "");
        data.put("pageSize", Result.pageSize);
        getHttpTool().getGroup().groupPage(data);
    }

    // !!! 进去群
    private void groupGetDetail(String groupId, String password) {
        Map<String, String> data = new HashMap<>();
        data.put("sessionId", getSessionId());
        data.put("groupId", groupId);
        // The password key is added only for a non-empty password, so an open room is requested
        // with the session and group id alone. The reply comes back as URL id 418.
        if (!StringUtil.isEmpty(password)) {
            data.put("password", password);
        }
        getHttpTool().getGroup().groupGetDetail(data);
    }

    //******************************************************************************************************
    //** 接口响应 **
    //******************************************************************************************************

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        // Each case matches the URL id of one of the three requests sent above; any other id is
        // left to the base class.
        switch (urlId) {
            // !!! 获取国家列表
            case 5101:
                if (success) {
                    showCountry(json);
                }
                break;
            // !!! 分页查询聊天室
            case 408:
                if (success) {
                    showGroupPage(json);
                } else if (pageNumber > 1) {
                    pageNumber--;
                }
                break;
            // !!! 进去群
            case 418:
                if (success) {
                    showDetail(json);
                } else {
                    showToast(baseBean.desc);
                }
                break;
        }
    }

    //******************************************************************************************************
    //** 接口结果处理 **
    //******************************************************************************************************

    // !!! 显示国家列表
    private void showCountry(String data) {
        ListBean listBean = getBean(data, ListBean.class, Country.class);
        if (listBean == null) {
            return;
        }

        // This local list hides the field of the same name; the countries go into list_country,
        // not into the room list.
        List<Country> list = listBean.data;

        if (list == null) {
            return;
        }

        list_country.clear();
        // At most five countries are kept: with eight in the reply, only the first five are
        // copied. Clearing first means each reply replaces the strip rather than adding to it.
        if (list.size() > 5) {
            list = list.subList(0, 5);
        }
        list_country.addAll(list);
        adapter_country.notifyDataSetChanged();
    }

    // !!! 广场 显示聊天室
    private void showGroupPage(String data) {
        DataListBean dataBean = getBean(data, DataListBean.class, Group.class);
        // On page 1 the grid is cleared even when the reply holds no rooms, so an empty or
        // unreadable first page leaves an empty grid. Later pages are appended.
        if (pageNumber == 1) {
            list.clear();
        }

        if (dataBean != null) {
            DataListDataBean dataListDataBean = dataBean.data;
            if (dataListDataBean != null) {
                List<Group> newData = dataListDataBean.list;
                if (newData != null) {
                    list.addAll(newData);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    // !!! 进去群 - 广场
    private void showDetail(String data) {
        DataBean dataBean = getBean(data, DataBean.class, GroupDetail.class);
        if (dataBean != null) {
            // A reply without room data shows its desc as a toast. A reply that does not parse at
            // all shows nothing.
            GroupDetail groupInfo = (GroupDetail) dataBean.data;
            if (groupInfo != null) {
                UIHelper.startChat(act, groupInfo);
            } else {
                showToast(dataBean.desc);
            }
        }
    }

    private void toChatRoomGroup() {
    }

}
