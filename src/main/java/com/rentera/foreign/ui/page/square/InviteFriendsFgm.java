/*
 * Lists users who can be invited into the group given by the groupId argument, under two tabs
 * chosen by userType: 0 requests fansList and 1 requests focusListFocusMe. Both tabs share list
 * and pageNumber. Replies reach onNetSuccess, where urlId 301, 310 or 311 goes to showFriend,
 * which replaces the rows on page 1 and appends on later pages. Tapping an item's follow-status
 * view for a user whose isGroup is false sends groupJoin. A successful reply with urlId 401 posts
 * an AddJoin event.
 */
package com.rentera.foreign.ui.page.square;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.User;
import com.rentera.foreign.ui.adapter.InviteFriendAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.event.AddJoin;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请好友入群
 */
public class InviteFriendsFgm extends BaseControllerFragment {

    @BindView(R.id.text_friend)
    TextView text_friend;

    @BindView(R.id.text_fans)
    TextView text_fans;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private InviteFriendAdapter adapter;

    /**
     * The adapter is built over this same list object, so rows change on screen after
     * notifyDataSetChanged.
     */
    private List<User> list = new ArrayList<>();

    /**
     * 1-based page number sent with each request; showFriend clears list only when it is 1.
     */
    private int pageNumber = 1;

    private int userType;  // 0 好友 1 粉丝
    private int groupId;  // 群聊ID

    @Override
    protected void InitData(Bundle extras) {
        super.InitData(extras);
        // extras must not be null here, and a missing groupId key yields 0.
        groupId = extras.getInt("groupId");
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.invitation),"",true);
        // The friend tab is selected first, so userType is 0 before any list request.
        changeView(0);
        initRecycler();
        InitRefreshLayout();
    }

    @Override
    public void ViewClick(View v) {
        int id = v.getId();
        if (id == R.id.text_friend){
            changeView(0);
        }else if (id == R.id.text_fans){
            changeView(1);
        }
    }

    private void changeView(int type){
        // The selected tab gets 14sp fake-bold text and the other gets 12sp plain text. For
        // example, type 1 makes text_fans 14sp bold and text_friend 12sp plain.
        userType = type;
        text_friend.setSelected(type == 0);
        text_fans.setSelected(type == 1);
        text_friend.setTextSize(TypedValue.COMPLEX_UNIT_SP,type == 0 ? 14 : 12);
        text_fans.setTextSize(TypedValue.COMPLEX_UNIT_SP,type == 1 ? 14 : 12);
        text_friend.getPaint().setFakeBoldText(type == 0);
        text_fans.getPaint().setFakeBoldText(type == 1);
        // Paging restarts at 1 and load runs only when getHttpTool() returns non-null; otherwise
        // only userType and the styling change.
        if (getHttpTool() != null){
            pageNumber = 1;
            load();
        }
    }

    /**
     * 初始化 好友 列表
     */
    private void initRecycler(){
        LinearLayoutManager llm = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(llm);
        LinearSpacesItemDecoration decoration = new LinearSpacesItemDecoration(act,10,R.color.tra);
        recycler_view.addItemDecoration(decoration);
        // The adapter is created once and kept, while setAdapter and the click listener are set on
        // every call.
        if (adapter == null){
            adapter = new InviteFriendAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<User>() {
            @Override
            public void onClick(View v, User bean, int position) {
                if (v.getId() == R.id.text_follow_status){
                    // Only users whose isGroup is false get a join request, with accountId sent as
                    // text in the ids field.
                    if (!bean.isGroup){
                        groupJoin(bean.accountId+"");
                    }
                }
            }
        });
    }


    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        // Pull to refresh restarts at page 1, so showFriend replaces the whole list.
        pageNumber = 1;
        load();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        // Load-more asks for the next page but falls back to 1 when the list is empty. For
        // example, 3 rows on page 1 gives page 2, while 0 rows keeps page 1.
        pageNumber ++;
        if (list.size() == 0) pageNumber = 1;
        load();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        load();
    }

    /**
     * The request carries sessionId, pageNumber, the shared pageSize and groupId, and userType
     * picks which of the two calls is sent.
     */
    private void load(){
        Map<String,String> map = new HashMap<>();
        map.put("sessionId",getSessionId());
        map.put("pageNumber",pageNumber+"");
        map.put("pageSize",Result.pageSize);
        map.put("groupId",groupId+"");
        if (userType == 0){
            // 好友 关注列表 与 粉丝列表
            getHttpTool().getFriend().fansList(map);
        }else if (userType == 1){
            // 关注我
            getHttpTool().getFriend().focusListFocusMe(map);
        }
    }

    /**
     * 群聊拉好友进群
     */
    private void groupJoin(String ids){
        Map<String,String> map = new HashMap<>();
        map.put("sessionId",getSessionId());
        map.put("groupId",groupId+"");
        map.put("ids",ids);
        map.put("magree","0");
        map.put("remark","invite");
        getHttpTool().getGroup().groupJoin(map);
    }


    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId){
            // All three list urlIds go to showFriend, whatever the success flag says.
            case 301:
            case 310:
            case 311:
                showFriend(json);
                break;
            case 401:
                // The server's desc is shown for every join reply, while AddJoin is posted only on
                // success.
                showToast(baseBean.desc);
                if (success){
                    EventTool.getInstance().send(new AddJoin());
                }
                break;
        }
    }

    /**
     * 展示 好友列表
     */
    private void showFriend(String json){
        DataListBean<User> bean = getBean(json,DataListBean.class,User.class);
        // pageNumber is read when the reply arrives: page 1 clears the rows, and later pages
        // append. A null bean, data or list adds nothing.
        if (pageNumber == 1){
            list.clear();
        }
        if (bean != null && bean.data != null && bean.data.list != null){
            list.addAll(bean.data.list);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_invite_friends;
    }
}
