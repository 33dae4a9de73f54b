/*
 * Shows a vertical list of avatar choices with single selection. initRecycler sets the layout
 * manager and spacing, attaches a SelectHeadAdapter over the shared list, and fills that list with
 * six default Bean objects. Tapping a row's layout_item stores its position in
 * adapter.selectPositon and redraws the rows. The back and next buttons both close the page.
 */
package com.rentera.foreign.ui.page.chatroom;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Bean;
import com.rentera.foreign.ui.adapter.SelectHeadAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择头像
 */
public class NewChatRoomSelectHeadFgm extends BaseControllerFragment {
    RecyclerView recycler_view;

    private SelectHeadAdapter adapter;
    /**
     * The adapter is given this list, so refilling it and calling notifyDataSetChanged refreshes
     * the rows.
     */
    private List<Bean> list = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.fragment_new_chat_room_select_head;
    }

    @Override
    public void InitView() {
        initRecycler();
    }

    @Override
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            // Next closes the page the same way back does.
            case R.id.text_next:
                finish();
                break;
        }
    }

    private void initRecycler() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(mLinearLayoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.addItemDecoration(new LinearSpacesItemDecoration(act, 10, R.color.tra));
        // The adapter is created once per fragment, so selectPositon survives if InitView runs
        // again.
        if (adapter == null) {
            adapter = new SelectHeadAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Bean>() {
            @Override
            public void onClick(View view, Bean bean, int selectPositon) {
                switch (view.getId()) {
                    case R.id.layout_item:
                        adapter.selectPositon = selectPositon;
                        // Every row is rebound, so the previously selected row is redrawn along
                        // with the new one.
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // The list is cleared before filling, so repeated runs keep it at six entries rather than
        // growing.
        list.clear();
        list.add(new Bean());
        list.add(new Bean());
        list.add(new Bean());
        list.add(new Bean());
        list.add(new Bean());
        list.add(new Bean());
        adapter.notifyDataSetChanged();
    }
}
