/*
 * Shows the user's chat rooms in a two-column grid under three tabs chosen by myType: rooms the
 * user owns, rooms joined and rooms from history. changeView switches the tab, and load sends the
 * request for the current tab. onNetSuccess hands each reply to showGroup or showGroupList, which
 * fill list in place and, on the own-rooms tab only, append a placeholder Group as an add tile.
 * Tapping that tile opens room creation for members or for users with no room yet, and the
 * membership dialog for everyone else. Tapping a room requests its details, asking for a password
 * first when it is locked and not the user's own.
 */
package com.rentera.foreign.ui.page.chatroom.index;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Group;
import com.rentera.foreign.bean.GroupDetail;
import com.rentera.foreign.bean.UserInfo;
import com.rentera.foreign.ui.adapter.ChatRoomAdapter;
import com.rentera.foreign.ui.dialog.AddChatRoomTipDialog;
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
import com.rentera.frame.tool.event.CreateGroupInfo;
import com.rentera.frame.tool.event.UpdateGroupInfo;
import com.rentera.frame.tool.event.UpdateUserData;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// !!! 群聊
public class MyChatRoomFgm extends BaseControllerFragment {
    /**
     * The three text views are the tab headers; changeView marks exactly one of them as selected
     * and bold.
     */
    TextView text_my;
    TextView text_joined;
    TextView text_history;
    RecyclerView recycler_view;

    private ChatRoomAdapter adapter;
    /**
     * Holds the rooms of the current tab, followed on tab 0 by the add tile. It is the adapter's
     * backing list and is only changed in place.
     */
    private List<Group> list = new ArrayList<>();
    /**
     * The 1-based page for tabs 1 and 2. Tab 0 always requests page 1, because load resets it
     * there.
     */
    private int pageNumber = 1;

    /**
     * Filled by the user info reply and null until then. While it is null, only a user whose list
     * holds nothing but the add tile can open room creation.
     */
    private UserInfo userInfo;
    /**
     * A single placeholder used as the add tile. The show methods remove it before appending it
     * again, so it ends up as the last item.
     */
    private Group group = new Group();

    // 0 我的群; 1 加入的群; 2 历史群
    private int myType;

    //******************************************************************************************************
    //** onCreateView **
    //******************************************************************************************************

    @Override
    public int layoutId() {
        return R.layout.fragment_my_chat_room;
    }

    @Override
    public void InitView() {
        // The adapter must exist before changeView runs, because changeView sets its haveAdd flag
        // and notifies it.
        initRecycler();
        changeView(0);
        InitRefreshLayout();
    }

    @Override
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.text_my:
                changeView(0);
                break;
            case R.id.text_joined:
                changeView(1);
                break;
            case R.id.text_history:
                changeView(2);
                break;
        }
    }

    //******************************************************************************************************
    //** view **
    //******************************************************************************************************

    private void changeView(int type) {
        this.myType = type;
        // The list keeps showing the previous tab until the reply arrives; page 1 makes that reply
        // clear the list first.
        this.pageNumber = 1;

        text_my.setSelected(type == 0);
        text_joined.setSelected(type == 1);
        text_history.setSelected(type == 2);

        TextPaint textPaint = text_my.getPaint();
        TextPaint textPaint1 = text_joined.getPaint();
        TextPaint textPaint2 = text_history.getPaint();

        textPaint.setFakeBoldText(type == 0);
        textPaint1.setFakeBoldText(type == 1);
        textPaint2.setFakeBoldText(type == 2);

        // haveAdd is true only on tab 0. The show methods set it again after they rebuild the
        // list.
        adapter.haveAdd = type == 0;
        adapter.notifyDataSetChanged();

        // The request is skipped while getHttpTool() returns null.
        if (getHttpTool() != null) {
            load();
        }
    }

    private void initRecycler() {
        GridLayoutManager manager = new GridLayoutManager(act, 2);
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(true);

        if (adapter == null) {
            adapter = new ChatRoomAdapter(list);
        }
        // Starts in own-rooms mode, to match the changeView(0) that InitView runs next.
        adapter.haveAdd = true;
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Group>() {
            @Override
            public void onClick(View view, Group obj, int position) {
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.layout_item:
                        // The last position is the add tile only while haveAdd is set. For
                        // example, three owned rooms plus the tile give a size of 4, so a tap at
                        // position 3 is a tap on the tile. A size of 1 means the tile stands
                        // alone, which lets a non-member create a first room. With more items, a
                        // non-member gets the membership dialog.
                        if (adapter.haveAdd && position == list.size() - 1) {
                            if ((userInfo != null && userInfo.isMember == 1) || list.size() == 1) {
                                StartTool.INSTANCE.start(act, PageEnum.NewChatRoom);
                            } else {
                                showAdd();
                            }
                        } else {
                            // History entries give the room in groupId. The other tabs give it in
                            // id. A locked room that is not the user's own asks for its password.
                            if (obj.enterType == 1 && !obj.isMyGroup) {//是否加密
                                showEditPassword("" + (myType == 2 ? obj.groupId : obj.id));
                            } else if (myType == 2) {
                                groupGetDetail("" + obj.groupId, "");// 详情
                            } else {
                                groupGetDetail("" + obj.id, "");// 详情
                            }
                        }
                        break;
                }
            }
        });
    }

    // 输入聊天室密码
    private void showEditPassword(String groupId) {
        // Only btn2 sends the request. The password typed is sent with the room id captured from
        // the tap, which for history entries is groupId.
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

    private void toChatRoomGroup(String groupId, String groupName) {
        UIHelper.startChat(act, groupId, groupName,1);
    }

    /**
     * The dialog's btn2 leads to the members center; other buttons do nothing here.
     */
    private void showAdd() {
        AddChatRoomTipDialog dialog = new AddChatRoomTipDialog();
        String tip = getStringId(R.string.open_member_can_create_chat_room_again);
        dialog.setText(tip);
        dialog.show(act);
        dialog.setViewClick(new AddChatRoomTipDialog.ViewClick() {
            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
                    case R.id.btn2:
                        StartTool.INSTANCE.start(act, PageEnum.MembersCenter);
                        break;
                }
            }
        });
    }

    //******************************************************************************************************
    //** event **
    //******************************************************************************************************

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateGroupInfo event) {
        // Both group events restart the current tab at page 1, so its reply replaces the list
        // rather than appending to it.
        pageNumber = 1;
        load();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateGroupInfo event) {
        pageNumber = 1;
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserData event) {
        // A user data change fetches userInfo again, so the add-tile check sees the current
        // membership.
        getUserInfo();
    }

    //******************************************************************************************************
    //** data load **
    //******************************************************************************************************

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        pageNumber = 1;
        load();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        // For tabs 1 and 2 the next page is asked for, or page 1 when the list is empty. On tab 0,
        // load sets the page back to 1, so pulling up just reloads the owned rooms.
        pageNumber++;
        if (list.size() == 0) {
            pageNumber = 1;
        }
        load();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        // Unlike ChatRoomListFgm, both requests are sent on every call, whatever is already shown.
        load();
        getUserInfo();
    }

    //******************************************************************************************************
    //** URL **
    //******************************************************************************************************

    // !!! 获取用户信息
    private void getUserInfo() {
        Map<String, String> data = new HashMap<>();
        data.put("sessionId", getSessionId());
        getHttpTool().getMessage().getUserInfo(data);
    }

    // !!! 分页查询聊天室 ----群聊
    private void load() {
        switch (myType) {
            case 0:
                // Owned rooms are not paged; page 1 is forced on every call, and showGroup then
                // clears the list before refilling it.
                pageNumber = 1;
                groupMyGroups();
                break;
            case 1:
                groupMyJoinGroups();
                break;
            case 2:
                groupGroupHistory();
                break;
        }
    }

    // !!! 我的群
    private void groupMyGroups() {
        // Each of the three list requests sends the same session, page and page size; only the
        // endpoint called differs.
        Map data = new HashMap<>();
        data.put("sessionId", getSessionId());
        data.put("pageNumber", pageNumber + "");
        data.put("pageSize", Result.pageSize);
        getHttpTool().getGroup().groupMyGroups(data);
    }

    // !!! 我加入的群
    private void groupMyJoinGroups() {
        Map data = new HashMap<>();
        data.put("sessionId", getSessionId());
        data.put("pageNumber", pageNumber + "");
        data.put("pageSize", Result.pageSize);
        getHttpTool().getGroup().groupMyJoinGroups(data);
    }

    // !!! 历史群
    private void groupGroupHistory() {
        Map data = new HashMap<>();
        data.put("sessionId", getSessionId());
        data.put("pageNumber", pageNumber + "");
        data.put("pageSize", Result.pageSize);
        getHttpTool().getGroup().groupGroupHistory(data);
    }

    // !!! 进去群
    private void groupGetDetail(String groupId, String password) {
        Map<String, String> data = new HashMap<>();
        data.put("sessionId", getSessionId());
        data.put("groupId", groupId);
        // The password key is sent only when it is non-empty, and the reply comes back as URL id
        // 418.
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
        switch (urlId) {
            // The 411 reply is read as a plain list and shown without checking success.
            case 411:
                showGroup(json);
                break;
            case 417:
            // The 417 and 419 replies are read as paged lists and shown even on failure. A failed
            // page past the first is then taken back, so the next load asks for it again; for
            // example, page 3 failing leaves pageNumber at 2.
            case 419:
                showGroupList(json);
                if (!success && pageNumber > 1) pageNumber--;
                break;
            // !!! 进去群
            case 418:
                if (success) {
                    showDetail(json);
                } else {
                    showToast(baseBean.desc);
                }
                break;
            // !!! 获取用户信息
            case 502:
                showUserInfo(json);
                break;
        }
    }

    //******************************************************************************************************
    //** 接口结果处理 **
    //******************************************************************************************************

    private void showGroup(String data) {
        ListBean listBean = getBean(data, ListBean.class, Group.class);
        // On page 1 the list is cleared even when the reply has no data, which leaves only the add
        // tile on tab 0.
        if (pageNumber == 1) {
            list.clear();
        }
        if (listBean != null) {
            List<Group> newData = listBean.data;
            if (newData != null) {
                list.addAll(newData);
            }
        }
        // The tile is taken out and, on tab 0 only, put back last, so it always follows every room
        // and is absent on the other tabs.
        list.remove(group);
        adapter.haveAdd = false;
        if (myType == 0) {
            adapter.haveAdd = true;
            list.add(group);
        }
        adapter.notifyDataSetChanged();
    }

    // !!! 显示群
    private void showGroupList(String data) {
        // Follows the same flow as showGroup, except that the rooms sit one level deeper, in
        // data.list of the paged reply.
        DataListBean dataBean = getBean(data, DataListBean.class, Group.class);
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
        list.remove(group);
        adapter.haveAdd = false;
        if (myType == 0) {
            adapter.haveAdd = true;
            list.add(group);
        }
        adapter.notifyDataSetChanged();
    }

    // !!! 进去群
    private void showDetail(String data) {
        DataBean dataBean = getBean(data, DataBean.class, GroupDetail.class);
        if (dataBean != null) {
            // Without room data, the reply's desc is shown as a toast; a reply that does not parse
            // does nothing.
            GroupDetail groupInfo = (GroupDetail) dataBean.data;
            if (groupInfo != null) {
                UIHelper.startChat(act, groupInfo);
            } else {
                showToast(dataBean.desc);
            }
        }
    }

    private void showUserInfo(String data) {
        // userInfo is replaced only when the reply parses. Its data may still be null, which the
        // tile check treats as not a member.
        DataBean dataBean = getBean(data, DataBean.class, UserInfo.class);
        if (dataBean != null) {
            userInfo = (UserInfo) dataBean.data;
        }
    }

}
