/*
 * Lets the user pick a mute duration for one group member and submit it. InitData reads the member
 * and group ids from the arguments. InitView builds a single-choice list, and InitLoad requests
 * the available durations, whose reply refills the shared list in place. Tapping a row stores its
 * index in the adapter. The Done button in the title turns that row into minute and millisecond
 * values for the gag request. A successful 421 reply posts a Banned event and closes the page.
 */
package com.rentera.foreign.ui.page.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.BannedLength;
import com.rentera.foreign.ui.adapter.BannedLengthAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.ListBean;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.event.Banned;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc : 禁言时长
 */
public class BannedLengthFgm extends BaseControllerFragment {

    TextView text_title_right;

    RecyclerView recycler_view;

    private BannedLengthAdapter adapter;

    /**
     * Refilled in place by showSilence rather than replaced, so the instance handed to the adapter
     * at construction is the one that changes.
     */
    private List<BannedLength> list = new ArrayList<>();

    private int userId;
    private int groupId;

    @Override
    protected void InitData(Bundle bundle) {
        super.InitData(bundle);
        // Both ids stay 0 when the argument is absent, because Bundle.getInt returns 0 for a
        // missing key.
        userId = bundle.getInt("userId");
        groupId = bundle.getInt("groupId");
    }

    @Override
    public void InitView() {
        setTitle("", getStringId(R.string.done), true);
        // Marks the Done text as selected once the title has been set up with it.
        text_title_right.setSelected(true);

        initRecycler();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        groupAddGag();
    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.addItemDecoration(new LinearSpacesItemDecoration(act, 10,R.color.tra));

        // Guarded so that a repeated call keeps the existing adapter and its current selection
        // instead of building a new one.
        if (adapter == null) {
            adapter = new BannedLengthAdapter(list);
        }

        recycler_view.setAdapter(adapter);

        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<BannedLength>() {
            @Override
            public void onClick(View view, BannedLength content, int selectPositon) {
                if (view.getId() == R.id.layout_item) {
                    // Only a click on the whole row changes the selection. The full refresh
                    // redraws both the previously selected row and the new one.
                    adapter.selectPositon = selectPositon;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        groupSetSilence();
    }

    private void groupSetSilence() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());

        getHttpTool().getGroup().groupSetSilence(map);
    }

    private void groupAddGag() {

        // -1 means no row has been chosen yet, so pressing Done does nothing until one is tapped.
        if (adapter.selectPositon == -1) return;

        BannedLength bannedLength = list.get(adapter.selectPositon);
        if (bannedLength == null) return;

        int day=bannedLength.day;
        int hour=bannedLength.hour;
        int minutes=bannedLength.minutes;
        // 转换 分钟
        long time=day*24*60+hour*60+minutes;
        // time holds total minutes, e.g. 1 day 2 hours 30 minutes gives 1440 + 120 + 30 = 1590.
        // times converts that to milliseconds, 1590 * 60 * 1000 = 95,400,000, in long arithmetic
        // because time is already a long.
        long times=time*60*1000;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("groupId", groupId + "");
        map.put("byUserId", userId + "");
        // Both units are sent in the same request, milliseconds as times and minutes as time.
        map.put("times", times + "");
        map.put("time", time + "");

        getHttpTool().getGroup().groupAddGag(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);

        // Any other url id gets only the base class handling.
        switch (urlId) {
            case 421:
                showToast(baseBean.desc);
                // The server message is shown whether or not the call worked; only on success is
                // the Banned event posted and the page closed.
                if (success) {
                    EventTool.getInstance().send(new Banned());
                    finish();
                }
                break;
            case 426:
                showSilence(json);
                break;
        }
    }

    private void showSilence(String result) {
        ListBean<BannedLength> listBean = getBean(result, ListBean.class, BannedLength.class);
        // Cleared before the null check, so a reply that cannot be parsed leaves the list empty
        // rather than stale.
        list.clear();
        if (listBean != null && listBean.data != null) {
            list.addAll(listBean.data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_banned_length;
    }
}
