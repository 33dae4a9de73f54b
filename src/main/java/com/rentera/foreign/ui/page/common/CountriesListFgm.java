/*
 * Lists the chat groups of one country in a two-column grid with pull-to-refresh and paging, and
 * opens a group's chat when it is tapped. The Country from the arguments supplies both the title
 * and the countryId sent with each page request. Replies arrive in onNetSuccess: url id 408
 * replaces or extends the list of groups, and 418 carries a group's detail, which starts the chat.
 * Tapping a group with enterType 1 that is not the user's own first asks for a password in a
 * dialog, and that password is sent with the detail request.
 */
package com.rentera.foreign.ui.page.common;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Country;
import com.rentera.foreign.bean.Group;
import com.rentera.foreign.bean.GroupDetail;
import com.rentera.foreign.ui.adapter.ChatRoomAdapter;
import com.rentera.foreign.ui.dialog.PasswordDialog;
import com.rentera.foreign.utils.UIHelper;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.bean.DataListDataBean;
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

public class CountriesListFgm extends BaseControllerFragment {

    RecyclerView recycler_view;

    private Country country;
    private ChatRoomAdapter adapter;
    private List<Group> list;
    /**
     * Page numbers start at 1; refresh resets to 1, load advances by one, and a failed later page
     * rolls back so the next load asks for the same page again.
     */
    private int pageNumber = 1;

    public CountriesListFgm() {
        list = new ArrayList<>();
    }

    @Override
    protected void InitData(Bundle bundle) {
        super.InitData(bundle);
        country = (Country) bundle.getSerializable("data");
    }

    @Override
    public void InitView() {
        setTitle(Result.getLanguageValue(getStr(country.name), getStr(country.enName), getStr(country.arboName)), "", true);
        initRecycler();

        InitRefreshLayout();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_countries_list;
    }

    private void initRecycler() {
        GridLayoutManager manager = new GridLayoutManager(act, 2);
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(true);
        // The first argument, 2, must match the grid's span count of 2 so spacing lines up with
        // the columns.
        recycler_view.addItemDecoration(new GridSpacesItemDecoration(2, 20, true));
        if (adapter == null) {
            adapter = new ChatRoomAdapter(list);
        }
        recycler_view.setAdapter(adapter);

        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Group>() {
            @Override
            public void onClick(View view, Group data, int position) {
                switch (view.getId()) {
                    case R.id.layout_item:
                        // Every other tap requests the detail directly with an empty password.
                        if (data.enterType == 1 && !data.isMyGroup) {//1加密
                            showEditPassword("" + data.id);
                        } else {
                            groupGetDetail("" + data.id, "");
                        }
                        break;
                }
            }
        });
    }

    private void showEditPassword(String id) {
        PasswordDialog dialog = new PasswordDialog();
        dialog.show(act);
        dialog.setViewClick(new PasswordDialog.ViewClick() {
            @Override
            public void onViewClick(View view, String password) {
                switch (view.getId()) {
                    case R.id.btn2:
                        // Only btn2 submits; the entered password goes through the same detail
                        // request used for open groups.
                        groupGetDetail(id, password);
                        break;
                }
            }
        });
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        pageNumber = 1;
        groupPage();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        // When nothing has loaded yet, loading more restarts at page 1 instead of asking for page
        // 2.
        pageNumber++;
        if (list.size() == 0) {
            pageNumber = 1;
        }
        groupPage();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        groupPage();
    }

    private void groupPage() {
//        请求参数	参数说明
//        sessionId	sessionId
//        pageNumber	页码
//        pageSize	每页条数
//        countryId	国家id，国际区id
//        keyword	聊天室模糊查询关键字
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("pageNumber", pageNumber + "");
        map.put("pageSize", Result.pageSize);
        map.put("countryId", "" + country.id);
        map.put("keyword", "");
        getHttpTool().getGroup().groupPage(map);
    }

    private void groupGetDetail(String groupId, String password) {
//        请求参数	参数说明
//        sessionId	sessionId
//        groupId	群组id
//        password	群组加密，有则传，没则不传
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("groupId", groupId);
        // The password key is only added when one was entered, so open groups send no password
        // field.
        if (!StringUtil.isEmpty(password)) {
            map.put("password", password);
        }
        getHttpTool().getGroup().groupGetDetail(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 408://分页条件查询群组
                if (success) {
                    showGroupPage(json);
                } else if (pageNumber > 1) {
                    pageNumber--;
                }
                break;
            case 418://群组，详情
                if (success) {
                    showDetail(json);
                } else {
                    // On a failed detail request, the server's desc text is shown to the user.
                    showToast(baseBean.desc);
                }
                break;
        }
    }

    private void showGroupPage(String s) {
        DataListBean bean = getBean(s, DataListBean.class, Group.class);
        // Page 1 replaces the list and later pages append; the list is cleared even when the reply
        // parses to nothing, so an empty first page shows an empty grid.
        if (pageNumber == 1) {
            list.clear();
        }
        if (bean != null) {
            DataListDataBean<Group> data = bean.data;
            if (data != null) {
                // This local list shadows the field; only the field is appended to.
                List<Group> list = data.list;
                if (list != null) {
                    this.list.addAll(list);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void showDetail(String s) {
        DataBean dataBean = getBean(s, DataBean.class, GroupDetail.class);
        if (dataBean != null) {
            // A reply with detail data opens the chat and returns; a parsed reply without data
            // shows its desc instead, and an unparsable reply does nothing.
            GroupDetail result = (GroupDetail) dataBean.data;
            if (result != null) {
                UIHelper.startChat(act, result);
                return;
            }
            showToast(dataBean.desc);
        }
    }
}
