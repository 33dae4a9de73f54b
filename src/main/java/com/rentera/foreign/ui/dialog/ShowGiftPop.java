/*
 * Shows a bottom popup for sending a gift: a four-column grid of gifts taken from either the
 * diamond or the gold list, a recipient chooser, a count chooser and the sender's balances.
 * Callers set the public lists and user fields before show(), because ClickView reads them once
 * while binding the newly inflated layout. Tapping a grid cell records selectGift and the
 * adapter's selectPosition, and switching the currency tab refills the shared list and clears that
 * selection. The send button checks that a gift and a recipient exist and that count times price
 * fits the chosen balance, then passes everything to ViewClick and dismisses.
 */
package com.rentera.foreign.ui.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Gift;
import com.rentera.foreign.bean.GroupUser;
import com.rentera.foreign.bean.UserInfo;
import com.rentera.foreign.ui.adapter.GiftSendAdapter;
import com.rentera.foreign.ui.adapter.SelectMemberAdapter;
import com.rentera.foreign.ui.adapter.SelectNumberAdapter;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.DensityTool;
import com.rentera.frame.tool.ToastTool;
import com.rentera.frame.widget.PopupWindowView;

import java.util.ArrayList;
import java.util.List;

public class ShowGiftPop {

    /**
     * Current popup, replaced on every show() and dismissed by recharge or by a successful send.
     */
    private PopupWindowView.Builder builder;
    private View view;
    private Context mContext;
    private RecyclerView recycler_view;
    private GiftSendAdapter adapter;
    private ViewClick viewClick;
    private TextView text_diamonds;
    private TextView text_gold_coins;
    /**
     * Sender; its goldCount and diamondCount are displayed and used for the balance check when
     * sending.
     */
    public UserInfo myUserInfo;
    /**
     * Fixed recipient; when non-null the member chooser is hidden and ignored, and send builds the
     * recipient from it.
     */
    public UserInfo userInfo;
    private TextView text_gold_number;
    private TextView text_diamond_number;
    private TextView text_group_user_name;
    /**
     * Source gift lists per currency; they are copied into list only when a tab is chosen, so
     * later edits appear after the next tab change.
     */
    public List<Gift> list_diamond = new ArrayList<>();
    public List<Gift> list_gold = new ArrayList<>();
    /**
     * Candidates shown by the member chooser when no fixed recipient is set.
     */
    public List<GroupUser> groupUserList = new ArrayList<>();
    /**
     * Backing list handed to GiftSendAdapter; it is cleared and refilled in place rather than
     * replaced.
     */
    private List<Gift> list = new ArrayList<>();
    private Gift selectGift;
    private GroupUser selectGroupUser;
    /**
     * 0 for diamonds and 1 for gold coins; it picks both the shown list and the balance checked on
     * send.
     */
    private int giftType;
    private TextView text_send_gift_number;

    public View show(Context mContext, View view, ViewClick viewClick) {
        this.mContext = mContext;
        this.viewClick = viewClick;
        // Dismisses any popup this instance already shows before inflating a new one, so each
        // instance has at most one open.
        if (null != builder) {
            builder.dismiss();
        }
        builder = new PopupWindowView.Builder(mContext, R.layout.p_show_gift);
        builder.setStyle(R.style.Pop_Bottom_Anim);
        builder.show(true, view);
        this.view = builder.getView();
        // Runs after getView() because every lookup in ClickView needs the inflated layout.
        ClickView();
        return this.view;
    }

    private void ClickView() {
        recycler_view = view.findViewById(R.id.recycler_view);
        // Runs before showGiftType so the adapter already exists when changeGiftTypeView(0) resets
        // the selection.
        showRecycler();
        LinearLayout linear_select_member = view.findViewById(R.id.linear_select_member);
        linear_select_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a fixed recipient the row is also hidden further down, and this check
                // ignores any tap on it.
                if (null == userInfo) {
                    showSelectMember(view);
                }
            }
        });
        LinearLayout linear_gift_number = view.findViewById(R.id.linear_gift_number);
        linear_gift_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectNumber(view);
            }
        });
        view.findViewById(R.id.text_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != viewClick) {
                    viewClick.onViewClick(view);
                }
                builder.dismiss();
            }
        });
        view.findViewById(R.id.text_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 means no gift is selected, either at the start or after a tab switch.
                if (adapter.selectPosition == -1) {
                    return;
                }
                if (null == userInfo) {
                    if (null == selectGroupUser) {
                        return;
                    }
                } else {
                    // For a fixed recipient, a GroupUser carrying its userId and nick is built for the
                    // callback.
                    selectGroupUser = new GroupUser();
                    selectGroupUser.userId = userInfo.accountId;
                    selectGroupUser.nick = userInfo.nick;
                }
                // The count comes from the label text, which starts from the layout and is changed
                // by the count chooser.
                String number = text_send_gift_number.getText().toString();
                int gold = myUserInfo.goldCount;
                int gem=myUserInfo.diamondCount;
                try {
                    double needGold = 0;
                    int selectNumber = Integer.parseInt(number);
                    double price = selectGift.price;
                    // Example: 7 gifts at price 10.0 need 70.0; with giftType 0 and diamondCount
                    // 50 the no_diamonds toast appears and nothing is sent.
                    needGold = selectNumber * price;

                    switch (giftType) {
                        case 0://钻石
                            if (needGold > gem) {
                                ToastTool.showToast(mContext, mContext.getString(R.string.no_diamonds));
                                return;
                            }
                            break;
                        case 1://金币
                            if (needGold > gold) {
                                ToastTool.showToast(mContext, mContext.getString(R.string.no_gold));
                                return;
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (null != viewClick) {
                    // The count is passed as the original label text, not as the parsed integer.
                    viewClick.onSenClick(view, selectGift, selectGroupUser, number);
                }
                builder.dismiss();
            }
        });
        // Selects the diamond tab by default, filling the grid from list_diamond.
        showGiftType();
        text_gold_number = view.findViewById(R.id.text_gold_number);
        text_diamond_number = view.findViewById(R.id.text_diamond_number);
        text_group_user_name = view.findViewById(R.id.text_group_user_name);
        text_send_gift_number = view.findViewById(R.id.text_send_gift_number);
        if (null != userInfo) {
            linear_select_member.setVisibility(View.GONE);
            text_group_user_name.setText(userInfo.nick);
        }
        if (null != myUserInfo) {
            // Balances are shown as plain integer text, once, when the popup is built.
            text_gold_number.setText(myUserInfo.goldCount+"");
            text_diamond_number.setText(myUserInfo.diamondCount +"");
        }
    }

    private void showGiftType() {
        text_diamonds = view.findViewById(R.id.text_diamonds);
        text_gold_coins = view.findViewById(R.id.text_gold_coins);
        changeGiftTypeView(0);
        text_diamonds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeGiftTypeView(0);
            }
        });
        text_gold_coins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeGiftTypeView(1);
            }
        });
    }

    private void changeGiftTypeView(int type) {
        giftType = type;
        TextPaint paint = text_diamonds.getPaint();
        TextPaint paint1 = text_gold_coins.getPaint();
        // Exactly one tab is selected and drawn in fake bold at a time.
        text_diamonds.setSelected(type == 0);
        paint.setFakeBoldText(type == 0);
        text_gold_coins.setSelected(type == 1);
        paint1.setFakeBoldText(type == 1);
        // Refilled in place because list is the object handed to the adapter when it was created.
        list.clear();
        if (type == 0) {
            list.addAll(list_diamond);
        } else {
            list.addAll(list_gold);
        }
        // Clears the selection because the old position would point into the other currency's
        // list.
        if (null != adapter) {
            adapter.selectPosition = -1;
            selectGift = null;
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 选择成员
     */
    private void showSelectMember(View view) {
        ShowTopBottomViewPop showBottomViewPop = new ShowTopBottomViewPop();
        // Anchored to the tapped row; 32 and 180 dp are converted to pixels for the picker.
        View show = showBottomViewPop.show(mContext, view, DensityTool.Companion.dp2px(mContext, 32), DensityTool.Companion.dp2px(mContext, 180), R.layout.p_select_member);
        RecyclerView recycler_view = show.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        SelectMemberAdapter adapter = new SelectMemberAdapter(groupUserList);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<GroupUser>() {
            @Override
            public void onClick(View itemView, GroupUser bean, int position) {
                // The picked member becomes the send recipient, and its nick replaces the label.
                selectGroupUser = bean;
                text_group_user_name.setText(bean.nick);
                showBottomViewPop.dismiss();
            }
        });
        recycler_view.setAdapter(adapter);
    }

    private void showSelectNumber(View view) {
        ShowTopBottomViewPop showBottomViewPop = new ShowTopBottomViewPop();
        // Reuses the member-picker layout for its recycler view, with 220 dp instead of 180.
        View show = showBottomViewPop.show(mContext, view, DensityTool.Companion.dp2px(mContext, 32), DensityTool.Companion.dp2px(mContext, 220), R.layout.p_select_member);
        RecyclerView recycler_view = show.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        List<Integer> list = new ArrayList<>();
        SelectNumberAdapter adapter = new SelectNumberAdapter(list);
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Integer>() {
            @Override
            public void onClick(View itemView, Integer bean, int position) {
                // Writes the chosen count to the label that the send handler parses.
                text_send_gift_number.setText(bean + "");
                showBottomViewPop.dismiss();
            }
        });
        // Seven fixed choices, 1, 7, 17, 77, 111, 555 and 777, are appended after the adapter is
        // set, and notifyDataSetChanged then refreshes the rows.
        list.add(1);
        list.add(7);
        list.add(17);
        list.add(77);
        list.add(111);
        list.add(555);
        list.add(777);
        adapter.notifyDataSetChanged();
    }

    /**
     * 展示礼物列表
     */
    private void showRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recycler_view.setLayoutManager(gridLayoutManager);
        // The adapter is created once and kept across show() calls with list as its data; only its
        // listener and the layout manager are bound again.
        if (null == adapter) {
            adapter = new GiftSendAdapter(list);
        }
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Gift>() {
            @Override
            public void onClick(View itemView, Gift bean, int position) {
                // Only taps reported with the layout_item id select a gift; other ids are ignored.
                if (itemView.getId() == R.id.layout_item) {
                    selectGift = bean;
                    // The position is stored on the adapter, and a full refresh redraws every
                    // cell, including the previously selected one.
                    adapter.selectPosition = position;
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recycler_view.setAdapter(adapter);
    }


    /**
     * Host callbacks: onViewClick gets the recharge view, and onSenClick gets the gift, recipient
     * and count text once the balance check passes.
     */
    public interface ViewClick {
        void onViewClick(View view);

        void onSenClick(View view, Gift bean, GroupUser selectGroupUser, String selectGiftNumber);
    }
}
