/*
 * Searches group chats by keyword and shows the results in a paged two-column grid. Tapping a
 * group opens its chat, first asking for a password when the group needs one. A search tap or
 * pull-to-refresh resets pageNumber to 1 and calls groupPage, and a load-more increments it. The
 * reply reaches onNetSuccess, where showGroupPage replaces the list on page 1 and appends to it on
 * later pages. Opening a group goes through groupGetDetail, whose reply showDetail turns into a
 * chat screen or a toast. list_group is the adapter's list and is only cleared and appended to,
 * never reassigned.
 */
package com.rentera.foreign.ui.page.search;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Group;
import com.rentera.foreign.bean.GroupDetail;
import com.rentera.foreign.ui.adapter.ChatRoomAdapter;
import com.rentera.foreign.ui.dialog.PasswordDialog;
import com.rentera.foreign.utils.UIHelper;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.url.Result;
import com.rentera.frame.widget.recycler.GridSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchChatRoomFgm extends BaseControllerFragment{

    EditText edit_search_text;
    /**
     * Keyword of the latest request, read again from the edit box on each call to groupPage.
     */
    private String text;
    LinearLayout linear_null;
    LinearLayout linear_data;
    RecyclerView recycler_view;
    private List<Group> list_group=new ArrayList<>();
    private ChatRoomAdapter adapter_group;
    /**
     * 1-based page index sent with groupPage. A load increments it before sending, and a skipped
     * or failed request steps it back, so it follows the last page actually asked for.
     */
    private int pageNumber=1;


    @Override
    public int layoutId() {
        return R.layout.fragment_search_chat_room;
    }
    @Override
    public void InitView() {
        initRecyclerGroup();
        InitRefreshLayout();
    }

    @Override
    public void ViewClick(View v) {
        switch (v.getId()){
            case R.id.text_search:
                // A new search restarts at page 1 so showGroupPage clears the old results instead
                // of appending to them.
                pageNumber=1;
                groupPage();
                break;
            case R.id.image_delete:
                edit_search_text.setText("");
                break;
        }
    }


    private void initRecyclerGroup() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act,2);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.addItemDecoration(new GridSpacesItemDecoration(2, 20,true));
        // Created only on the first call; later calls reuse the same adapter and list.
        if (adapter_group == null) {
            adapter_group = new ChatRoomAdapter(list_group);
        }
        recycler_view.setAdapter(adapter_group);
        adapter_group.setItemViewOnClickListener(new ItemViewOnClickListener<Group>() {
            @Override
            public void onClick(View v, Group data, int position) {
                // Only taps on the item's layout open a group; other clicks inside the item are
                // ignored here.
                if (v.getId() == R.id.layout_item){
                    //入群方式 1：凭密码加入
                    //是否是我的群聊
                    if (data.enterType == 1&&!data.isMyGroup){
                        // Password groups the user has not joined go through the dialog first.
                        // Every other group opens directly with an empty password, which
                        // groupGetDetail then leaves out of the request.
                        showEditPassword(data.id+"");
                    } else {
                        groupGetDetail(data.id+"","");
                    }

                }
            }
        });
    }
    /**
     * Shows a password dialog for the given group id. Only the btn2 button passes the typed
     * password on to groupGetDetail; any other button sends nothing.
     */
    private void showEditPassword(String id) {
        PasswordDialog passwordDialog=new PasswordDialog();
        passwordDialog.show(act);
        passwordDialog.setViewClick(new PasswordDialog.ViewClick() {
            @Override
            public void onViewClick(View view, String string) {
                if (view.getId() == R.id.btn2){
                    groupGetDetail(id,string);
                }
            }
        });
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        pageNumber=1;
        groupPage();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        // Moves to the next page, but falls back to page 1 when nothing is loaded yet. For
        // example, with an empty list pageNumber goes from 1 to 2 and back to 1, so the first load
        // fetches page 1.
        pageNumber++;
        if (list_group.size() == 0){
            pageNumber=1;
        }
        groupPage();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    private void groupPage() {
        text = getText(edit_search_text);
        // With no keyword no request is sent. The page number is stepped back so that a load which
        // moved it from 3 to 4 returns to 3, and the next load asks for 4 again.
        if (StringUtil.isEmpty(text)) {
            if (pageNumber > 1) {
                pageNumber--;
            }
            return;
        }
        // The empty-state text is filled in before the request so that it names the keyword being
        // searched.
        text_keyword_null.setText(Result.getValue(act,R.string.no_search_information_for,getStr(text)));
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("pageNumber", pageNumber+"");
        map.put("pageSize", Result.pageSize);
        map.put("keyword",text);
        getHttpTool().getGroup().groupPage(map);
    }
    private void groupGetDetail(String id,String password) {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("groupId", id);
        // Call sites pass an empty password for groups opened without the dialog, so the parameter
        // is sent only when one was typed.
        if (!StringUtil.isEmpty(password)){
            map.put("password", password);
        }
        getHttpTool().getGroup().groupGetDetail(map);
    }


    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId){
            case 408://groupPage
                if (success){
                    showGroupPage(json);
                } else if (pageNumber > 1) {
                    pageNumber--;
                }
                break;
            case 418://groupGetDetail
                // Detail replies are handled whether or not success is set; showDetail decides by
                // whether data is present.
                showDetail(json);
                break;
        }
    }
    TextView text_keyword_null;
    /**
     * Parses a page of Group items. Page 1 clears the list first so that a refresh replaces old
     * results, and later pages append. A null bean, data or list adds nothing, but the adapter and
     * the panels are still refreshed.
     */
    private void showGroupPage(String msg) {
        DataListBean dataListBean = getBean(msg, DataListBean.class, Group.class);
        if (pageNumber==1){
            list_group.clear();
        }
        if (dataListBean != null) {
            if (dataListBean.data != null){
                if (dataListBean.data.list != null){
                    list_group.addAll(dataListBean.data.list);
                }
            }
        }

        adapter_group.notifyDataSetChanged();
        // Emptiness of the whole list, not of this page, picks the panel, so an empty later page
        // keeps earlier results on screen.
        if (list_group.size() == 0){
            linear_null.setVisibility(View.VISIBLE);
            linear_data.setVisibility(View.GONE);
        } else {
            linear_null.setVisibility(View.GONE);
            linear_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the chat for the returned group detail. A reply with no data shows its desc as a
     * toast, and a reply that parses to null does nothing.
     */
    private void showDetail(String Json) {
        DataBean bean=getBean(Json,DataBean.class, GroupDetail.class);
        if (bean != null) {
            if (bean.data != null){
                GroupDetail detail=((GroupDetail)bean.data);
                UIHelper.startChat(act,detail);
            } else {
                showToast(bean.desc);
            }
        }
    }
}
