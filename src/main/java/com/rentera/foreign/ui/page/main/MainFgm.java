/*
 * Runs the main screen. It has four bottom tabs: three show child fragments, and the messages tab
 * shows a list that lives in this layout. InitView sets up the list and observers and opens the
 * square tab. InitLoad then asks for the message counts and the position. Server replies arrive in
 * onNetSuccess by url id, contacts come through NimTool callbacks, and app events come through
 * EventBus. Each of these updates noticeBean, contactUnread or dot before showTabRed redraws the
 * badge. Opening a team chat first needs a server round trip to get the room id.
 */
package com.rentera.foreign.ui.page.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Dot;
import com.rentera.foreign.bean.GroupDetail;
import com.rentera.foreign.bean.MessageBean;
import com.rentera.foreign.ui.adapter.MessageAdapter;
import com.rentera.foreign.ui.dialog.ShowGifDialog;
import com.rentera.foreign.ui.page.chat.ChatFgm;
import com.rentera.foreign.ui.page.chatroom.index.ChatRoomListFgm;
import com.rentera.foreign.ui.page.chatroom.index.MyChatRoomFgm;
import com.rentera.foreign.utils.UIHelper;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.ExitGroup;
import com.rentera.frame.tool.event.Message;
import com.rentera.frame.tool.event.ShowGif;
import com.rentera.frame.tool.event.TaskCommentDynamic;
import com.rentera.frame.tool.event.TaskTreeHole;
import com.rentera.frame.tool.event.UpdateLocation;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.nim.NimTool;
import com.rentera.nim.mgr.ReminderSettings;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 首页: square, chat rooms, messages and mine tabs. The pages are child fragments, added the
 * first time their tab shows and then shown/hidden; the messages tab lives in this layout.
 */
public class MainFgm extends BaseControllerFragment {

    @BindView(R.id.text_tab_square)
    TextView text_tab_square;
    @BindView(R.id.text_tab_chat_room)
    TextView text_tab_chat_room;
    @BindView(R.id.text_tab_message)
    TextView text_tab_message;
    @BindView(R.id.text_tab_mine)
    TextView text_tab_mine;
    /**
     * 消息未读数
     */
    @BindView(R.id.text_tab_message_red)
    TextView text_tab_message_red;

    /**
     * 聊天室 广场/群聊 切换, shown only on the chat rooms tab
     */
    @BindView(R.id.linear_room_switch)
    LinearLayout linear_room_switch;
    @BindView(R.id.text_room_square)
    TextView text_room_square;
    @BindView(R.id.text_room_group)
    TextView text_room_group;

    /**
     * 消息
     */
    @BindView(R.id.linear_message)
    LinearLayout linear_message;
    @BindView(R.id.view_praise_red)
    View view_praise_red;
    @BindView(R.id.view_gift_red)
    View view_gift_red;
    @BindView(R.id.view_focus_red)
    View view_focus_red;
    @BindView(R.id.recycler_message)
    RecyclerView recycler_message;

    /**
     * Tab indices. TAB_MESSAGE has no child page and shows linear_message instead.
     */
    private static final int TAB_SQUARE = 0;
    private static final int TAB_CHAT_ROOM = 1;
    private static final int TAB_MESSAGE = 2;
    private static final int TAB_MINE = 3;

    /**
     * Child pages by index: square, chat room square, my chat rooms (group chat), mine.
     */
    private static final String[] TAGS = {"main_square", "main_room_list", "main_my_room", "main_mine"};
    /**
     * Child pages by the same index as TAGS. An entry stays null until its page is first shown or
     * found again by its tag.
     */
    private Fragment[] fragments = new Fragment[TAGS.length];

    /**
     * Starts at -1, so the changeRoom call in InitView only records the choice and shows no page
     * before a tab is picked.
     */
    private int tab = -1;
    /**
     * 0 ChatRoomListFgm, 1 MyChatRoomFgm
     */
    private int room = 0;

    private NimTool nimTool;
    private MessageAdapter adapter;
    /**
     * Refilled in place by showRecentContacts, after which the adapter is told to redraw.
     */
    private List<MessageBean> list = new ArrayList<>();
    /**
     * 系统通知 row, always first
     */
    private MessageBean noticeBean = new MessageBean();
    /**
     * Sum of unread counts over the recent contacts. It is rebuilt on every contact query and
     * added to the notice count for the badge.
     */
    private int contactUnread;
    /**
     * Last red-dot reply from the server. It is null before the reply arrives or when the reply
     * has no data, and then all three dots are hidden.
     */
    private Dot dot;
    private ShowGifDialog showGifDialog;

    @Override
    public int layoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void InitView() {
        // Order matters: NimTool and the list must exist before the observers register. changeRoom
        // runs while tab is still -1, so only the square page is added.
        nimTool = new NimTool();
        initRecycler();
        registerObservers(true);
        changeRoom(0);
        changeTab(TAB_SQUARE);
    }

    @Override
    @OnClick({R.id.text_tab_square, R.id.text_tab_chat_room, R.id.text_tab_message, R.id.text_tab_mine,
            R.id.text_room_square, R.id.text_room_group, R.id.frame_praise_comment, R.id.frame_gift, R.id.frame_new_focus})
    public void ViewClick(View v) {
        switch (v.getId()) {
            case R.id.text_tab_square:
                changeTab(TAB_SQUARE);
                break;
            case R.id.text_tab_chat_room:
                changeTab(TAB_CHAT_ROOM);
                break;
            case R.id.text_tab_message:
                changeTab(TAB_MESSAGE);
                break;
            case R.id.text_tab_mine:
                changeTab(TAB_MINE);
                break;
            case R.id.text_room_square:
                changeRoom(0);
                break;
            case R.id.text_room_group:
                changeRoom(1);
                break;
            case R.id.frame_praise_comment://赞和评论
                StartTool.INSTANCE.start(act, PageEnum.PraiseComment);
                break;
            case R.id.frame_gift://礼物
                StartTool.INSTANCE.start(act, PageEnum.Gift);
                break;
            case R.id.frame_new_focus://新的关注
                StartTool.INSTANCE.start(act, PageEnum.NewFocusOn);
                break;
        }
    }

    /**
     * 切换底部标签
     */
    private void changeTab(int position) {
        // tab is set first because changeRoom reads it to decide whether to swap the visible page.
        tab = position;
        text_tab_square.setSelected(position == TAB_SQUARE);
        text_tab_chat_room.setSelected(position == TAB_CHAT_ROOM);
        text_tab_message.setSelected(position == TAB_MESSAGE);
        text_tab_mine.setSelected(position == TAB_MINE);
        // The room switch and the message panel each belong only to their own tab.
        linear_room_switch.setVisibility(position == TAB_CHAT_ROOM ? View.VISIBLE : View.GONE);
        linear_message.setVisibility(position == TAB_MESSAGE ? View.VISIBLE : View.GONE);
        switch (position) {
            case TAB_SQUARE:
                showFragment(0);
                break;
            case TAB_CHAT_ROOM:
                // The chat room tab shows index 1 or 2 depending on room; room 1 shows
                // MyChatRoomFgm.
                showFragment(1 + room);
                break;
            case TAB_MESSAGE:
                // -1 hides every child page so that only linear_message shows. The list is
                // refreshed each time this tab opens.
                showFragment(-1);
                loadMessage();
                break;
            case TAB_MINE:
                showFragment(3);
                break;
        }
    }

    /**
     * 聊天室 广场/群聊
     */
    private void changeRoom(int position) {
        room = position;
        text_room_square.setSelected(position == 0);
        text_room_group.setSelected(position == 1);
        // Outside the chat room tab, only the choice is stored; changeTab applies it later.
        if (tab == TAB_CHAT_ROOM) {
            showFragment(1 + room);
        }
    }

    /**
     * Shows the child page at index (adding it the first time) and hides the others; -1 hides all.
     */
    private void showFragment(int index) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every known page except the one at index is hidden in the same transaction, so at most
        // one page is visible.
        for (int i = 0; i < TAGS.length; i++) {
            // A page restored with this one (after a rotation) is found by its tag.
            if (fragments[i] == null) {
                fragments[i] = manager.findFragmentByTag(TAGS[i]);
            }
            if (i == index) {
                if (fragments[i] == null) {
                    fragments[i] = newFragment(i);
                    // Added under its tag so that findFragmentByTag can find it again when the
                    // view is rebuilt.
                    transaction.add(R.id.frame_main_content, fragments[i], TAGS[i]);
                } else {
                    transaction.show(fragments[i]);
                }
            } else if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost of the switch being lost if that saved state is restored.
        transaction.commitAllowingStateLoss();
    }

    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new SquareIndexFgm();
            case 1:
                return new ChatRoomListFgm();
            case 2:
                return new MyChatRoomFgm();
            // Any other index, 3 included, gives MineFgm.
            default:
                return new MineFgm();
        }
    }

    private void initRecycler() {
        // Type 0 marks the notice row; the click handler below branches on it.
        noticeBean.type = 0;
        list.add(noticeBean);
        recycler_message.setLayoutManager(new LinearLayoutManager(act));
        adapter = new MessageAdapter(list);
        recycler_message.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<MessageBean>() {
            @Override
            public void onClick(View v, MessageBean data, int position) {
                if (data.type == 0) {//系统通知
                    StartTool.INSTANCE.start(act, PageEnum.SystemNotification);
                    return;
                }
                RecentContact contact = data.recentContact;
                // A contact row with no RecentContact ignores the click.
                if (contact == null) {
                    return;
                }
                String contactId = contact.getContactId();
                String title = UserInfoHelper.getUserTitleName(contactId, contact.getSessionType());
                // type 1 is a team, whose contact id is the team id: its room's id is asked first;
                // type 2 a private chat.
                if (data.type == 1) {
                    groupgetGroupIdByTid(contactId, title);
                } else {
                    UIHelper.startChat(act, contactId, title, ChatFgm.Chat_Private);
                }
            }
        });
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        // Counts are loaded before the messages tab is ever opened, so the tab badge is right from
        // the start.
        loadMessage();
        currentPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a chat or a message page: its unread state may have changed.
        if (tab == TAB_MESSAGE && getHttpTool() != null) {
            loadMessage();
        }
    }

    /**
     * 未读数, 红点 和 最近联系人
     */
    private void loadMessage() {
        // Three independent loads: two server requests answered in onNetSuccess and one NimTool
        // query answered in its callback. They can finish in any order, and each path redraws the
        // badge itself.
        noticeNotReadNums();
        topicredDot();
        queryRecentContacts();
    }

    //系统通知未读数量
    private void noticeNotReadNums() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        getHttpTool().getMessage().noticeNotReadNums(map);
    }

    //赞评论, 礼物, 新关注 红点
    private void topicredDot() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        getHttpTool().getTreeHold().topicredDot(map);
    }

    /**
     * 当前位置: with a location permission, the last known position goes to the server for the
     * nearby feed.
     */
    private void currentPosition() {
        // Returns with no location when neither fine nor coarse permission has been granted; no
        // permission is requested here.
        if (ActivityCompat.checkSelfPermission(act, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(act, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // getLastLocation can deliver null when no position is known, which is handled below. The
        // listener is tied to act, so Play services drops it when the activity stops.
        LocationServices.getFusedLocationProviderClient(act).getLastLocation().addOnSuccessListener(act, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location == null) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("sessionId", getSessionId());
                // The coordinates are sent as decimal strings built by string concatenation.
                map.put("latitude", location.getLatitude() + "");
                map.put("longitude", location.getLongitude() + "");
                getHttpTool().getMessage().currentPosition(map);
            }
        });
    }

    /**
     * The team row being opened, until its room id arrives.
     */
    private GroupDetail openGroup;

    //根据Tid获取group_id
    private void groupgetGroupIdByTid(String tid, String name) {
        // Only the latest team is kept. A second click before reply 427 arrives replaces it, and
        // the reply then opens that later team.
        openGroup = new GroupDetail();
        openGroup.tid = tid;
        openGroup.name = name;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("tid", tid);
        getHttpTool().getGroup().groupgetGroupIdByTid(map);
    }

    //最近联系人
    private void queryRecentContacts() {
        // On failure or exception the current list is left as it is.
        nimTool.queryRecentContacts(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recentContacts) {
                showRecentContacts(recentContacts);
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * The notice row stays first; one row per contact follows, 1 for a team and 2 for P2P, as
     * MessageAdapter reads them.
     */
    private void showRecentContacts(List<RecentContact> recentContacts) {
        list.clear();
        list.add(noticeBean);
        // Reset before summing so that repeated queries do not add up.
        contactUnread = 0;
        if (recentContacts != null) {
            for (RecentContact contact : recentContacts) {
                MessageBean bean = new MessageBean();
                bean.recentContact = contact;
                // Every session type other than P2P is stored as type 1.
                bean.type = contact.getSessionType() == SessionTypeEnum.P2P ? 2 : 1;
                contactUnread += contact.getUnreadCount();
                list.add(bean);
            }
        }
        // The whole list is redrawn because rows can move, appear or disappear between queries.
        adapter.notifyDataSetChanged();
        showTabRed();
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 511://系统通知未读数量
                if (success) {
                    DataBean<Integer> dataBean = getBean(json, DataBean.class, Integer.class);
                    // A missing reply or a null count is taken as 0, which leaves only the chat
                    // unread in the badge.
                    noticeBean.num = dataBean != null && dataBean.data != null ? dataBean.data : 0;
                    // Only the notice row at index 0 changes here.
                    adapter.notifyItemChanged(0);
                    showTabRed();
                }
                break;
            case 427://群id, then the room's chat
                if (success && openGroup != null) {
                    DataBean<Integer> dataBean = getBean(json, DataBean.class, Integer.class);
                    // The chat starts only when the reply carries a room id; openGroup stays set
                    // afterwards.
                    if (dataBean != null && dataBean.data != null) {
                        openGroup.id = dataBean.data;
                        UIHelper.startChat(act, openGroup);
                    }
                } else {
                    showToast(baseBean.desc);
                }
                break;
            case 501://当前位置
                if (success) {
                    // A successful position upload is announced with an UpdateLocation event to
                    // its subscribers.
                    EventTool.getInstance().send(new UpdateLocation());
                }
                break;
            case 1002://红点
                if (success) {
                    DataBean<Dot> dataBean = getBean(json, DataBean.class, Dot.class);
                    // A reply without data clears dot, which hides every dot.
                    dot = dataBean != null ? dataBean.data : null;
                    showDot();
                }
                break;
        }
    }

    private void showDot() {
        view_praise_red.setVisibility(dot != null && dot.isNewTopic ? View.VISIBLE : View.GONE);
        view_gift_red.setVisibility(dot != null && dot.isNewGift ? View.VISIBLE : View.GONE);
        view_focus_red.setVisibility(dot != null && dot.isNewFocus ? View.VISIBLE : View.GONE);
        showTabRed();
    }

    /**
     * The tab dot counts unread notices and chat messages (capped by ReminderSettings); it also
     * shows, without a number, for a new like, gift or follower.
     */
    private void showTabRed() {
        // The notice count plus the chat unread goes through
        // ReminderSettings.unreadMessageShowRule before display: 3 notices and 4 chat messages
        // give a total of 7.
        int unread = ReminderSettings.unreadMessageShowRule(noticeBean.num + contactUnread);
        boolean newDot = dot != null && (dot.isNewTopic || dot.isNewGift || dot.isNewFocus);
        // With no count but a new like, gift or follower, the badge shows with empty text, as a
        // plain dot.
        text_tab_message_red.setText(unread > 0 ? "" + unread : "");
        text_tab_message_red.setVisibility(unread > 0 || newDot ? View.VISIBLE : View.GONE);
    }

    private void registerObservers(boolean register) {
        // The observers are held in fields so the same instances are passed when registering and
        // when unregistering.
        nimTool.registerObservers(register, incomingMessageObserver, messageReceiptObserver);
    }

    /**
     * A new message changes the recent contacts and their unread counts.
     */
    private Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // Re-queries the whole contact list instead of merging the new messages in.
            queryRecentContacts();
        }
    };

    private Observer<List<MessageReceipt>> messageReceiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGif showGif) {
        // One dialog is created on the first show and reused afterwards; a hide event before any
        // show does nothing.
        if (showGif.show) {
            if (showGifDialog == null) {
                showGifDialog = new ShowGifDialog();
            }
            showGifDialog.setType(showGif.type);
            showGifDialog.show(act, view, null);
        } else if (showGifDialog != null) {
            showGifDialog.dismiss();
        }
    }

    //系统通知已读
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Message message) {
        // A Message event reloads all the counts and contacts, not only the notice count.
        loadMessage();
    }

    /**
     * NimTool offers no delete of a recent contact, so the list is only reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExitGroup exitGroup) {
        loadMessage();
    }

    //任务中心: 评论动态 / 回应树洞 open their page of the square
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskCommentDynamic event) {
        // A task event opens the square tab, wherever the user is.
        changeTab(TAB_SQUARE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskTreeHole event) {
        changeTab(TAB_SQUARE);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the views are unbound, so no message arrives at a cleared view.
        registerObservers(false);
        super.onDestroyView();
    }
}
