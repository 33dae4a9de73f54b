/*
 * Shows a bottom popup that lists chat group users under three tabs: online users, all members
 * and, for admins only, join requests. The caller fills the public lists and sets groupId and
 * isAdmin before show, which inflates the popup, writes the three counts and opens tab 0. Each tab
 * switch refills one shared list from the matching source list and points the RecyclerView at the
 * members adapter or the join-request adapter. Head taps open a user page, and follow, agree and
 * refuse taps go to the caller's ViewClick. applyDelete redraws the current tab after the caller
 * changes the lists.
 */
package com.rentera.foreign.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.GroupUser;
import com.rentera.foreign.ui.adapter.ChatRoomMembersJoinListAdapter;
import com.rentera.foreign.ui.adapter.ChatRoomMembersListAdapter;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.widget.PopupWindowView;

import java.util.ArrayList;
import java.util.List;

public class ChatNotificationPop {

    private View view;
    private Context mContext;
    private Activity act;
    private PopupWindowView.Builder builder;
    private ViewClick viewClick;
    private FrameLayout frame_on_line, frame_group_members, frame_request_to_join;
    TextView text_online_number, text_group_user_number, text_apply_number;
    private TextView text_on_line, text_group_members, text_request_to_join;
    private RecyclerView recycler_view;
    private ChatRoomMembersListAdapter adapter_list;
    private ChatRoomMembersJoinListAdapter adapter_join_list;
    public int groupId;
    public boolean isAdmin;
    public List<GroupUser> groupUserList = new ArrayList<GroupUser>();//群成员
    public List<GroupUser> applyGroupUserList = new ArrayList<GroupUser>();//群要求申请
    public List<GroupUser> onLineList = new ArrayList<GroupUser>();//在线
    /**
     * Row position of the last agree or refuse tap, written on each such tap.
     */
    private int applyPosition = -1;
    /**
     * Single backing list shared by both adapters. initRecycler clears and refills it for the tab
     * shown, so it holds one tab's rows at a time.
     */
    private List<GroupUser> list = new ArrayList<GroupUser>();
    /**
     * Tab last shown (0 online, 1 members, 2 requests), kept so applyDelete can redraw that same
     * tab.
     */
    private int thisType;

    /**
     * Callback for taps the popup doesn't handle itself: follow on member rows, and agree or
     * refuse on join requests, with type 0 for agree and 1 for refuse.
     */
    public interface ViewClick {
        void onViewClick(View view);

        void onOperationApply(View view, int type, int pos);

        void follow(View v, GroupUser bean);
    }

    public View show(Context context, View view, ViewClick click) {
        mContext = context;
        viewClick = click;
        // act stays null when the context is not an Activity. It is what the head-tap handlers
        // pass to StartTool.
        if (mContext instanceof Activity) {
            act = (Activity) mContext;
        }
        // The earlier popup's builder is dismissed before the reference is replaced.
        if (builder != null)
            builder.dismiss();
        builder = new PopupWindowView.Builder(mContext, R.layout.p_chat_notification);
        builder.setStyle(R.style.Pop_Bottom_Anim);
        builder.show(true, view);
        this.view = builder.getView();
        ClickView();
        return this.view;
    }

    /**
     * 点击监听
     */
    private void ClickView() {
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        text_online_number = (TextView) view.findViewById(R.id.text_online_number);
        text_group_user_number = (TextView) view.findViewById(R.id.text_group_user_number);
        text_apply_number = (TextView) view.findViewById(R.id.text_apply_number);

        // Counts are read only here, so the lists must be filled before show; for example, three
        // online users shows "3".
        text_online_number.setText(onLineList.size() + "");
        text_group_user_number.setText(groupUserList.size() + "");
        text_apply_number.setText(applyGroupUserList.size() + "");
        showChangeType();
    }

    private void showChangeType() {
        frame_on_line = (FrameLayout) view.findViewById(R.id.frame_on_line);
        frame_group_members = (FrameLayout) view.findViewById(R.id.frame_group_members);
        frame_request_to_join = (FrameLayout) view.findViewById(R.id.frame_request_to_join);
        // The request tab is hidden for non-admins, so its click handler, and with it
        // changeView(2), is reached only by admins.
        if (!isAdmin) {
            frame_request_to_join.setVisibility(View.GONE);
        } else {
            frame_request_to_join.setVisibility(View.VISIBLE);
        }


        text_on_line = (TextView) view.findViewById(R.id.text_on_line);
        text_group_members = (TextView) view.findViewById(R.id.text_group_members);
        text_request_to_join = (TextView) view.findViewById(R.id.text_request_to_join);

        // The popup opens on the online tab each time it is shown.
        changeView(0);

        frame_on_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeView(0);
            }
        });
        frame_group_members.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeView(1);
            }
        });
        frame_request_to_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeView(2);
            }
        });
    }

    /**
     * Highlights the chosen tab and reloads the list for it. The chosen frame is selected and its
     * label is 14sp and bold; the other two are unselected, 12sp and plain. For example, position
     * 1 highlights only the members tab.
     */
    private void changeView(int position) {
        frame_on_line.setSelected(position == 0);
        frame_group_members.setSelected(position == 1);
        frame_request_to_join.setSelected(position == 2);

        text_on_line.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 0 ? 14 : 12);
        text_group_members.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 1 ? 14 : 12);
        text_request_to_join.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 2 ? 14 : 12);

        text_on_line.getPaint().setFakeBoldText(position == 0);
        text_group_members.getPaint().setFakeBoldText(position == 1);
        text_request_to_join.getPaint().setFakeBoldText(position == 2);

        initRecycler(position);
    }

    private void initRecycler(int position) {
        thisType = position;
        // A new LinearLayoutManager is set on every tab switch.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setHasFixedSize(true);
        if (position == 0 || position == 1) {//在线 or 全部
            // Adapters are created once and reused across tab switches and shows, and both wrap
            // the shared list.
            if (adapter_list == null)
                adapter_list = new ChatRoomMembersListAdapter(list);
            recycler_view.setAdapter(adapter_list);
            adapter_list.setItemViewOnClickListener(new ItemViewOnClickListener<GroupUser>() {
                @Override
                public void onClick(View v, GroupUser data, int pos) {
                    Bundle bundle = new Bundle();
                    switch (v.getId()) {
                        case R.id.image_head:// 用户详情
                            // Member rows send groupId and isAdmin (as 1 or 0) along with the user
                            // id. Join-request rows send only type and user id.
                            bundle.putInt("type", 1);
                            bundle.putInt("userId", data.userId);
                            bundle.putInt("groupId", groupId);
                            bundle.putInt("isAdmin", isAdmin ? 1 : 0);
                            StartTool.INSTANCE.start(act, PageEnum.UserHomePage, bundle);
                            break;
                        case R.id.text_follow:
                            if (viewClick != null) {
                                viewClick.follow(v, data);
                            }
                            break;
                    }
                }
            });
            // Clearing, refilling and notifying swaps the rows in place: tab 1 copies
            // groupUserList and tab 0 copies onLineList.
            list.clear();
            if (position == 1) {
                list.addAll(groupUserList);
            } else {
                list.addAll(onLineList);
            }
            adapter_list.notifyDataSetChanged();
        } else if (position == 2) {//要求加群申请
            if (adapter_join_list == null)
                adapter_join_list = new ChatRoomMembersJoinListAdapter(list);
            recycler_view.setAdapter(adapter_join_list);
            adapter_join_list.setItemViewOnClickListener(new ItemViewOnClickListener<GroupUser>() {
                @Override
                public void onClick(View v, GroupUser data, int pos) {
                    Bundle bundle = new Bundle();
                    switch (v.getId()) {
                        case R.id.image_head:// 用户详情
                            bundle.putInt("type", 1);
                            bundle.putInt("userId", data.userId);
                            StartTool.INSTANCE.start(act, PageEnum.UserHomePage, bundle);
                            break;
                        case R.id.text_agree:// 同意
                            if (viewClick != null) {
                                // Nothing is removed here. After applyGroupUserList changes,
                                // applyDelete redraws this tab from it.
                                applyPosition = pos;
                                viewClick.onOperationApply(v, 0, pos);
                            }
                            break;
                        case R.id.text_refused:// 拒绝
                            if (viewClick != null) {
                                applyPosition = pos;
                                // Refuse reports type 1 with the same row position that agree
                                // would use.
                                viewClick.onOperationApply(v, 1, pos);
                            }
                            break;
                    }
                }
            });
            list.clear();
            // The requests tab copies applyGroupUserList into the shared list.
            list.addAll(applyGroupUserList);
            adapter_join_list.notifyDataSetChanged();
        }
    }

    /**
     * Re-runs initRecycler for the tab last shown, so the rows follow the current source lists.
     * The header counts written in ClickView are not rewritten.
     */
    public void applyDelete() {
        initRecycler(thisType);
    }
}
