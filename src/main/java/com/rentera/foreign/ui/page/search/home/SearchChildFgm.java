/*
 * Shows one tab of search results, chosen by the int "type" in the start bundle: 0 lists topics, 1
 * lists users, and 2 shows groups in a two-column grid. InitData has to run before InitView,
 * because InitView picks the adapter from type, and only that one adapter is created. Callers push
 * results through the three setters, which refill lists that belong to the fragment. Taps open a
 * user page or a topic detail, send a follow request, or request a group's detail, asking for a
 * password first when the group needs one. A successful detail reply starts a chat.
 */
package com.rentera.foreign.ui.page.search.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.bean.Group;
import com.rentera.foreign.bean.GroupDetail;
import com.rentera.foreign.bean.Topic;
import com.rentera.foreign.bean.User;
import com.rentera.foreign.ui.adapter.ChatRoomAdapter;
import com.rentera.foreign.ui.adapter.DynamicAdapter;
import com.rentera.foreign.ui.adapter.SearchUserAdapter;
import com.rentera.foreign.ui.dialog.PasswordDialog;
import com.rentera.foreign.utils.UIHelper;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.ui.controller.StartTool;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

//搜索子布局
public class SearchChildFgm extends BaseControllerFragment {

    /**
     * Filled in by SearchChildFgm_ViewBinding when the layout is bound.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    //类型(0：动态，1：用户，2：群聊)
    private int type;

    /**
     * At most one of these is created, the one matching type, and only after InitView. The setters
     * and notifyData check for null, so calling them early or for another type updates only the
     * list.
     */
    private DynamicAdapter adapter_dynamic;
    private SearchUserAdapter adapter_user;
    private ChatRoomAdapter adapter_group;

    /**
     * These instances are passed to the adapters when they are built. The setters clear and refill
     * them and never reassign them, so the reference given to the adapter stays the one being
     * updated.
     */
    private List<Topic> list_dynamic = new ArrayList<>();
    private List<User> list_user = new ArrayList<>();
    private List<Group> list_group = new ArrayList<>();

    @Override
    protected void InitData(Bundle bundle) {
        super.InitData(bundle);
        // Bundle.getInt returns 0 when the key is absent, so a bundle without "type" behaves as
        // the topic tab.
        type = bundle.getInt("type");
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_search_child;
    }

    @Override
    public void InitView() {
        // Any type other than 0, 1 or 2 leaves the recycler with no layout manager and no adapter.
        switch (type) {
            case 0:
                initRecyclerDynamic();
                break;
            case 1:
                initRecyclerUser();
                break;
            case 2:
                initRecyclerGroup();
                break;
        }
    }

    /**
     * A null list just empties the tab. Without an adapter the data is stored but nothing is
     * redrawn.
     */
    public void setListTopic(List<Topic> list) {
        list_dynamic.clear();
        if (list != null)
            list_dynamic.addAll(list);

        if (adapter_dynamic == null)
            return;
        adapter_dynamic.notifyDataSetChanged();
    }

    public void setListUser(List<User> list) {
        list_user.clear();
        if (list != null)
            list_user.addAll(list);

        if (adapter_user == null)
            return;
        adapter_user.notifyDataSetChanged();
    }

    public void setListGroup(List<Group> list) {
        list_group.clear();
        if (list != null)
            list_group.addAll(list);

        if (adapter_group == null)
            return;
        adapter_group.notifyDataSetChanged();
    }

    /**
     * Redraws only the adapter for this fragment's type. It returns quietly if that adapter has
     * not been built yet.
     */
    public void notifyData() {
        switch (type) {
            case 0:
                if (adapter_dynamic == null)
                    return;
                adapter_dynamic.notifyDataSetChanged();
                break;
            case 1:
                if (adapter_user == null)
                    return;
                adapter_user.notifyDataSetChanged();
                break;
            case 2:
                if (adapter_group == null)
                    return;
                adapter_group.notifyDataSetChanged();
                break;
        }
    }

    //初始化动态列表
    private void initRecyclerDynamic() {
        LinearLayoutManager manager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(true);

        // The null check reuses an existing adapter if InitView runs again, but the click listener
        // is set again each time.
        if (adapter_dynamic == null)
            adapter_dynamic = new DynamicAdapter(list_dynamic);
        adapter_dynamic.setItemViewOnClickListener(new ItemViewOnClickListener<Topic>() {
            @Override
            public void onClick(View view, Topic topic, int position) {
                Bundle bundle = new Bundle();
                // The topic id is always passed. A tap on the avatar also passes the author as
                // userId.
                bundle.putInt("id", topic.id);

                switch (view.getId()) {
                    case R.id.image_head:
                        bundle.putInt("userId", topic.accountId);
                        StartTool.INSTANCE.start(act, PageEnum.UserHomePage, bundle);
                        break;
                    case R.id.layout_item:
                    case R.id.text_content:
                        // The detail page gets type 1 when the topic's author is the logged-in
                        // account, otherwise 0. For example, accountId 7 while Account id is 7
                        // gives 1, and 8 gives 0.
                        bundle.putInt("type", topic.accountId == Account.getInstance().id ? 1 : 0);
                        StartTool.INSTANCE.start(act, PageEnum.DynamicDetail, bundle);
                        break;
                }
            }
        });
        recycler_view.setAdapter(adapter_dynamic);
    }

    //初始化用户列表
    private void initRecyclerUser() {
        LinearLayoutManager manager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(manager);

        if (adapter_user == null)
            adapter_user = new SearchUserAdapter(list_user);
        // showFollow is forced to false every time this list is set up, whatever the adapter's
        // default is.
        adapter_user.showFollow = false;
        adapter_user.setItemViewOnClickListener(new ItemViewOnClickListener<User>() {
            @Override
            public void onClick(View view, User user, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("userId", user.accountId);
                switch (view.getId()) {
                    case R.id.layout_item:
                        StartTool.INSTANCE.start(act, PageEnum.UserHomePage, bundle);
                        break;
                    case R.id.text_follow:
                        // A tap on text_follow sends the follow request directly; it does not open
                        // a page.
                        focusAddOne(user.accountId);
                        break;
                }
            }
        });
        recycler_view.setAdapter(adapter_user);
    }

    //初始化群聊列表
    private void initRecyclerGroup() {
        // Two columns per row. Unlike the user list, this list and the topic list also set a fixed
        // size.
        GridLayoutManager manager = new GridLayoutManager(act, 2);
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(true);

        if (adapter_group == null)
            adapter_group = new ChatRoomAdapter(list_group);
        adapter_group.setItemViewOnClickListener(new ItemViewOnClickListener<Group>() {
            @Override
            public void onClick(View view, Group group, int position) {
                switch (view.getId()) {
                    case R.id.layout_item:
                        //如果有密码并且非自己的群，进入该方法，如果没有密码直接进群
                        if (group.enterType == 1 && !group.isMyGroup) {
                            showEditPassword("" + group.id);
                        } else {
                            groupGetDetail("" + group.id, "");
                        }
                        break;
                }
            }
        });
        recycler_view.setAdapter(adapter_group);
    }

    //输入密码对话框
    private void showEditPassword(final String id) {
        // The dialog is shown before its click handler is attached.
        PasswordDialog ced = new PasswordDialog();
        ced.show(act);
        ced.setViewClick(new PasswordDialog.ViewClick() {
            @Override
            public void onViewClick(View view, String data) {
                switch (view.getId()) {
                    case R.id.btn2:
                        // Only btn2 acts here: it requests the detail with the text the user typed
                        // as the password. Other buttons in the dialog do nothing in this handler.
                        groupGetDetail(id, data);
                        break;
                }
            }
        });
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    //未关注关注
    private void focusAddOne(int byUserId) {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("byUserId", "" + byUserId);
        getHttpTool().getFriend().focusAddOne(map);
    }

    //查看群详情
    private void groupGetDetail(String groupId, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("groupId", groupId);

        // An empty password is left out of the request, so groups that are open or owned send only
        // sessionId and groupId.
        if (!StringUtil.isEmpty(password)) {
            map.put("password", password);
        }
        getHttpTool().getGroup().groupGetDetail(map);
    }


    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        // The base class handles the reply first. Any other url id is left entirely to it.
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            //查询群组详情
            case 418:
                showDetail(json);
                break;
            //查询群组详情失败
            case 313:
                showToast(baseBean.desc);
                break;
        }
    }

    //显示详情
    private void showDetail(String result) {
        // A reply that does not parse gives a null bean, and then nothing happens: no chat and no
        // toast.
        DataBean<GroupDetail> bean = getBean(result, DataBean.class, GroupDetail.class);
        if (bean != null) {
            GroupDetail data = bean.data;
            // A reply with a data object opens the chat. Without one, the server's desc text is
            // shown instead.
            if (data != null) {
                UIHelper.startChat(act, data);
            } else {
                showToast(bean.desc);
            }
        }
    }
}
