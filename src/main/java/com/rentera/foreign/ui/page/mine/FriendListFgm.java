/*
 * Paged user list under three tabs, which the field comment numbers 0 friends, 1 following and 2
 * fans. The bundle's "type" picks the starting tab. changeView restyles the tabs, records userType
 * and fansList, and reloads page one once an HTTP tool exists. load builds the paged request for
 * the current tab, and replies come back through onNetSuccess by url id: list pages go to
 * showFriend, and follow or unfollow results reload page one. pageNumber and list are shared by
 * refresh, load-more and showFriend, so a reply handled while pageNumber is 1 replaces the list
 * and later pages append to it.
 */
package com.rentera.foreign.ui.page.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.User;
import com.rentera.foreign.ui.adapter.FriendListAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友list
 */

public class FriendListFgm extends BaseControllerFragment {
    /**
     * 好友
     */
    TextView text_friend;
    /**
     * 关注
     */
    TextView text_follow;
    /**
     * 粉丝
     */
    TextView text_fans;
    /**
     * List
     */
    RecyclerView recycler_view;
    /**
     * 选择的类别
     */
    private int type;
    /**
     * Created once and reused if initRecycler runs again; it wraps the same list instance, so
     * changes to list appear after notifyDataSetChanged.
     */
    private FriendListAdapter adapter;
    /**
     * 0好友 1 关注 2粉丝
     */
    private int userType;
    /**
     * 是否是粉丝列表
     */
    private boolean fansList;

    /**
     * Backing data for the adapter; it is only cleared or appended to, never reassigned, because
     * the adapter holds this reference.
     */
    private List<User> list = new ArrayList<>();
    /**
     * 1-based page number sent with each request; reset to 1 on tab change, refresh and a
     * successful follow change.
     */
    private int pageNumber = 1;

    @Override
    public int layoutId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    protected void InitData(Bundle data) {
        super.InitData(data);
        // Starting tab index from the arguments; with no "type" key getInt returns 0, the first
        // tab.
        type = data.getInt("type");
    }

    @Override
    public void InitView() {
        setTitle("","",true);
        // changeView loads only when getHttpTool() is non-null; otherwise the first request comes
        // from InitLoad.
        changeView(type);
        initRecycler();
        InitRefreshLayout();
    }

    @Override
    public void ViewClick(View view) {
        // Tapping any tab, including the one already selected, reloads page one through
        // changeView.
        switch (view.getId()){
            case R.id.text_friend:
                changeView(0);
                break;
            case R.id.text_follow:
                changeView(1);
                break;
            case R.id.text_fans:
                changeView(2);
                break;
        }
    }

    /**
     * 切换view
     */
    private void changeView(int index){
        this.userType = index;
        // All three tabs are first reset to unselected, 12sp and non-bold, so that only the chosen
        // tab ends up highlighted at 14sp bold.
        text_friend.setSelected(false);
        text_follow.setSelected(false);
        text_fans.setSelected(false);
        text_friend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text_follow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text_fans.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        TextPaint textPaint = text_friend.getPaint();
        textPaint.setFakeBoldText(false);
        textPaint = text_follow.getPaint();
        textPaint.setFakeBoldText(false);
        textPaint = text_fans.getPaint();
        textPaint.setFakeBoldText(false);
        // fansList defaults to false and only index 2 sets it; an index outside 0..2 leaves every
        // tab plain.
        fansList = false;
        switch (index){
            case 0:
                text_friend.setSelected(true);
                text_friend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textPaint = text_friend.getPaint();
                textPaint.setFakeBoldText(true);
                break;
            case 1:
                text_follow.setSelected(true);
                text_follow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textPaint = text_follow.getPaint();
                textPaint.setFakeBoldText(true);
                break;
            case 2:
                text_fans.setSelected(true);
                text_fans.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textPaint = text_fans.getPaint();
                textPaint.setFakeBoldText(true);
                fansList = true;
                break;
        }
        // Guards calls made before an HTTP tool exists, such as the one from InitView; in that
        // case nothing is requested here.
        if (getHttpTool()!= null){
            pageNumber = 1;
            load();
        }
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(layoutManager);
        if (adapter == null)
            adapter = new FriendListAdapter(list);
        // isMine is set on every initRecycler call; fansList is copied onto the adapter later, in
        // showFriend.
        adapter.isMine = true;
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<User>() {
            @Override
            public void onClick(View v, User user, int position) {
                Bundle bundle = new Bundle();
                // The bundle is built on every click but is only used when the whole row is
                // tapped.
                bundle.putInt("userId",user.accountId);
                switch (v.getId()){
                    case R.id.text_follow_status:
                        // The follow button toggles: a user already followed (isFocus) is
                        // unfollowed, and anyone else is followed.
                        if (user != null && user.isFocus){
                            focusDelFocus(user.accountId);
                        }else {
                            focusAddOne(user.accountId);
                        }
                        break;
                    case R.id.layout_item:
                        StartTool.INSTANCE.start(act, PageEnum.UserHomePage,bundle);
                        break;
                }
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
        load();
    }

    /**
     * 加载更多
     */
    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        // Example: after page 1, load-more sends page 2. If the list is empty, it falls back to 1
        // so that an empty screen asks for the first page again.
        pageNumber ++;
        if (list.size() == 0)
            pageNumber = 1;
        load();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        load();
    }

    /**
     * Sends the session, page and Result.pageSize; userType selects one of three friend endpoints,
     * and any other value sends nothing.
     */
    private void load(){
        Map<String ,String > map = new HashMap<>();
        map.put("sessionId",getSessionId());
        map.put("pageNumber","" + pageNumber);
        map.put("pageSize",Result.pageSize);
        switch (userType){
            case 0:
                getHttpTool().getFriend().fansList(map);
                break;
            case 1:
                getHttpTool().getFriend().focusListMyFocus(map);
                break;
            case 2:
                getHttpTool().getFriend().focusListFocusMe(map);
                break;
        }
    }

    /**
     * 关注
     */
    private void focusAddOne(int userId){
        Map<String ,String > map = new HashMap<>();
        map.put("sessionId",getSessionId());
        map.put("byUserId",userId + "");
        // content is sent as an empty string rather than being left out.
        map.put("content","");
        getHttpTool().getFriend().focusAddOne(map);
    }

    /**
     * 取消关注
     */
    private void focusDelFocus(int userId){
        Map<String ,String > map = new HashMap<>();
        map.put("sessionId",getSessionId());
        map.put("byUserId",userId + "");
        getHttpTool().getFriend().focusDelFocus(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        // The base handling runs first; then ids 301, 310 and 311 are treated as list pages, and
        // 312 and 313 as follow changes.
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId){
            case 301:
            case 310:
            case 311:
                showFriend(json);
                break;
            case 312:
            case 313:
                // On success the list is reloaded from page one to show the new follow state; on
                // failure the server's desc is shown and the list is kept.
                if (success){
                    pageNumber = 1;
                    load();
                }else {
                    showToast(baseBean.desc);
                }
                break;
        }
    }

    private void showFriend(String backData) {
        DataListBean dataListBean = getBean(backData, DataListBean.class,User.class);
        // Page one clears the list before adding. A null bean, data or inner list adds nothing,
        // but the adapter is still refreshed.
        if (pageNumber == 1)
            list.clear();
        if (dataListBean != null){
            if (dataListBean.data != null){
                if (dataListBean.data.list != null)
                    list.addAll(dataListBean.data.list);
            }
        }
        // The tab's fans flag is copied at render time, so the adapter draws rows with the flag of
        // the tab selected when the reply is handled.
        adapter.fansList = fansList;
        adapter.notifyDataSetChanged();
    }
}
