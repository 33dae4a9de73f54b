/*
 * Shows a group's blacklist page by page and lets the user remove several entries at once. The
 * group id comes from the start bundle. The first load, pull-to-refresh and load-more all request
 * the page in pageNumber. The right title button toggles the adapter's isSet mode. While it is on,
 * row taps add or remove entries in selectList. Turning it off sends the selected users' ids in
 * one removal request. A successful removal broadcasts UpdateGroupInfo and reloads from page 1.
 */
package com.rentera.foreign.ui.page.square;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.BlackList;
import com.rentera.foreign.ui.adapter.BlackListAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.bean.DataListDataBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.UpdateGroupInfo;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

//群聊黑名单
public class BlackListFgm extends BaseControllerFragment {

    @BindView(2131297233)
    TextView text_title_right;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    //页码
    private int pageNumber = 1;

    /**
     * Group whose blacklist is shown; 0 if the bundle has no "id".
     */
    private int id;

    private BlackListAdapter adapter;
    /**
     * The same list is handed to the adapter as adapter.selectList. It is emptied whenever page 1
     * is shown again.
     */
    private List<BlackList> selectList = new ArrayList<>();
    private List<BlackList> list = new ArrayList<>();

    @Override
    protected void InitData(Bundle bundle) {
        super.InitData(bundle);
        id = bundle.getInt("id");
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_black_list;
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.blacklist), getStringId(R.string.set), true);
        text_title_right.setSelected(true);

        initRecycler();

        InitRefreshLayout();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();

        // Flips the mode. While selecting, the button reads move_out; otherwise it reads set.
        boolean isSet = !adapter.isSet;

        adapter.isSet = isSet;
        int res = isSet ? R.string.move_out : R.string.set;
        text_title_right.setText(getStringId(res));

        if (!isSet) {
            // The removal request goes out only when leaving select mode. If nothing is selected,
            // the method returns at once and the toggle just exits the mode.
            groupBathRemoveBlack();
        }

        adapter.notifyDataSetChanged();
    }

    //初始化黑名单列表
    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(true);
        recycler_view.addItemDecoration(new LinearSpacesItemDecoration(
                act, 10, R.color.tra));

        if (adapter == null)
            adapter = new BlackListAdapter(list);
        adapter.selectList = selectList;
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<BlackList>() {
            @Override
            public void onClick(View view, BlackList blackList, int position) {
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.image_head:
                        // The user page is opened with type 1 and the blacklisted user's id.
                        bundle.putInt("type", 1);
                        bundle.putInt("userId", blackList.byUserId);
                        StartTool.INSTANCE.start(act, PageEnum.UserHomePage, bundle);
                        break;
                    case R.id.layout_item:
                        // Row taps only change the selection while select mode is on. A second tap
                        // on the same entry removes it again.
                        if (adapter.isSet) {
                            if (selectList.contains(blackList)) {
                                selectList.remove(blackList);
                            } else {
                                selectList.add(blackList);
                            }
                            // Only the tapped row is redrawn.
                            adapter.notifyItemChanged(position);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);

        // Refreshing restarts at page 1, which makes showPage clear both lists before adding the
        // reply.
        pageNumber = 1;

        groupBlackPage();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);

        // Load-more asks for the next page. On an empty list it falls back to page 1, so it acts
        // like a refresh. For example, pageNumber 1 becomes 2 and is then set back to 1.
        pageNumber++;
        if (list.size() == 0) {
            pageNumber = 1;
        }
        groupBlackPage();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        groupBlackPage();
    }

    //查群黑名单
    private void groupBlackPage() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("groupId", "" + id);
        map.put("pageNumber", "" + pageNumber);
        map.put("pageSize", Result.pageSize);
        getHttpTool().getGroup().groupBlackPage(map);
    }

    //批量移除群黑名单
    private void groupBathRemoveBlack() {
        // With no selected entries, no request is sent.
        if (selectList.size() == 0) return;
        StringBuffer buffer = new StringBuffer();

        // Joins the ids with commas and no trailing comma. For example, byUserIds 5, 9 and 12 give
        // "5,9,12".
        for (int i = 0; i < selectList.size(); i++) {
            BlackList blackList = selectList.get(i);
            buffer.append(blackList.byUserId);
            if (i != selectList.size() - 1) {
                buffer.append(",");
            }
        }
        String ids = buffer.toString();

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("groupId", "" + id);
        map.put("byUserIds", ids);
        getHttpTool().getGroup().groupBathRemoveBlack(map);
    }


    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 416:
                // showPage runs even on failure, and on page 1 it clears the lists. After a failed
                // later page, pageNumber is lowered so the next load asks for the same page again.
                showPage(json);
                if (!success && pageNumber > 1) pageNumber--;
                break;
            case 424:
                showToast(baseBean.desc);
                // The server's message is shown whether or not the removal succeeded. Only success
                // triggers the event and the reload.
                if (success) {
                    EventTool.getInstance().send(new UpdateGroupInfo());
                    pageNumber = 1;
                    groupBlackPage();
                }
                break;
        }
    }

    //显示群黑名单
    private void showPage(String result) {
        DataListBean<BlackList> bean = getBean(result, DataListBean.class, BlackList.class);

        // Page 1 replaces the content and clears the selection; later pages are appended.
        if (pageNumber == 1) {
            selectList.clear();
            list.clear();
        }
        if (bean != null) {
            DataListDataBean<BlackList> data = bean.data;
            if (data != null) {
                // This local list shadows the field, so the append has to go through this.list.
                List<BlackList> list = data.list;
                if (list != null)
                    this.list.addAll(list);
            }
        }
        // The redraw also runs when the reply does not parse, so a failed page 1 shows an empty
        // list.
        adapter.notifyDataSetChanged();
    }
}
