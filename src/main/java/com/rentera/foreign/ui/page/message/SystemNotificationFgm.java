/*
 * Shows system notices in a paged list with pull-to-refresh and load-more. Tapping a notice sends
 * a read request. For msgType 4 it also requests group details, which open a chat on success. The
 * tapped notice is kept in selectNotice so that the read reply, urlId 510, can mark it and post an
 * event. Replies with urlId 512 fill the adapter's list through showNoticePage. Replies with urlId
 * 418 either open the chat or show the error.
 */
package com.rentera.foreign.ui.page.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.GroupDetail;
import com.rentera.foreign.bean.Notice;
import com.rentera.foreign.ui.adapter.SystemNotificationAdapter;
import com.rentera.foreign.utils.UIHelper;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.bean.DataListDataBean;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.Message;
import com.rentera.frame.url.Result;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统通知
 */
public class SystemNotificationFgm extends BaseControllerFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private SystemNotificationAdapter adapter;
    /**
     * Passed to SystemNotificationAdapter once, so it is changed only by clear and addAll.
     */
    private List<Notice> list = new ArrayList<>();
    /**
     * 1-based page index; 1 makes showNoticePage clear the list before adding.
     */
    private int pageNumber = 1;
    /**
     * Notice from the latest tap; null until the first tap, and overwritten on every tap before
     * any request is sent.
     */
    private Notice selectNotice;

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.system_notification), "", true);
        initRecycler();
        InitRefreshLayout();
    }

    //初始化列表
    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.addItemDecoration(new LinearSpacesItemDecoration(act, 0, android.R.color.transparent));

        if (adapter == null) {
            // Keeps an existing adapter when the view is recreated, so loaded notices stay bound.
            adapter = new SystemNotificationAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Notice>() {
            @Override
            public void onClick(View v, Notice item, int position) {
                // Stored on every tap, even on views other than layout_item.
                selectNotice = item;
                if (v.getId() == R.id.layout_item) {
                    noticeRead(item.id);
                    //群邀请通知
                    if (item.msgType == 4) {
                        // The notice's ids value is used as the group id, and the password is
                        // empty, so groupGetDetail sends no password field.
                        groupGetDetail(item.ids, "");
                    }
                }
            }
        });
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        pageNumber = 1;
        noticePage();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        // Next page, but resets to 1 while the list is empty, so an empty screen reloads page 1
        // instead of requesting page 2.
        ++pageNumber;
        if (list.size() == 0) {
            pageNumber = 1;
        }
        noticePage();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        // Unlike the other message lists, no red-dot clear is sent on first load.
        noticePage();
    }

    //通知列表
    private void noticePage() {
        Map map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("state", "-1");
        map.put("pageNumber", pageNumber + "");
        // pageNumber goes out as text; pageSize is the shared Result.pageSize.
        map.put("pageSize", Result.pageSize);
        getHttpTool().getMessage().noticePage(map);
    }

    //通知已读
    private void noticeRead(String noticeId) {
        Map map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("noticeId", noticeId + "");
        getHttpTool().getMessage().noticeRead(map);
    }

    //获取群信息
    private void groupGetDetail(String groupId, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("groupId", groupId);
        // The password key is added only for a non-empty value, so a call with "" sends just
        // sessionId and groupId.
        if (!StringUtil.isEmpty(password)) {
            map.put("password", password);
        }
        getHttpTool().getGroup().groupGetDetail(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        if (urlId == 512) {
            //通知列表
            showNoticePage(json);
            // showNoticePage has already run; a failure past page 1 steps pageNumber back, so a
            // failed page 3 is requested again on the next load.
            if (!success && pageNumber > 1) pageNumber--;
        } else if (urlId == 510) {
            //通知已读
            if (success) {
                // On success the tapped notice gets state 1 in the shared list, and an empty
                // Message is posted through EventTool. Nothing changes on failure.
                adapter.notifyDataSetChanged();
                selectNotice.state = 1;
                EventTool.getInstance().send(new Message());
            }
        } else if (urlId == 418) {
            // A successful group lookup goes on to showDetail; a failed one shows the reply's
            // desc.
            if (success) {
                showDetail(json);
            } else {
                showToast(baseBean.desc);
            }
        }
    }

    //通知列表
    private void showNoticePage(String json) {
        DataListBean<Notice> bean = getBean(json, DataListBean.class, Notice.class);
        // A page-1 reply replaces the list; other pages append.
        if (pageNumber == 1) {
            list.clear();
        }
        // A null bean, data or item list adds nothing, yet the adapter is still notified, so an
        // empty page-1 reply leaves no rows.
        if (bean != null) {
            DataListDataBean<Notice> data = bean.data;
            if (data != null) {
                List<Notice> mlist = data.list;
                if (mlist != null) {
                    list.addAll(mlist);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    //群信息
    private void showDetail(String json) {
        DataBean<GroupDetail> bean = getBean(json, DataBean.class, GroupDetail.class);
        // A parsed bean without data shows its desc instead of opening a chat; a null bean does
        // nothing.
        if (bean != null) {
            GroupDetail data = bean.data;
            if (data != null) {
                UIHelper.startChat(act, data);
            } else {
                showToast(bean.desc);
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_system_notification;
    }
}
