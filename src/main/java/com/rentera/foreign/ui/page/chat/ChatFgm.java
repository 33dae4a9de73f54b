/*
 * Runs one chat screen in either private or group mode, chosen by the arguments bundle, and embeds
 * a ChatMessageFgm in frame_layout that gets the same bundle with its values rewritten. Header
 * views are set up per mode, then HTTP requests are sent and their replies come back through
 * onNetSuccess, which dispatches on the url id. The replies update shared fields such as
 * groupDetail, userInfo, the member and applicant lists and isAdmin, which the dialogs and click
 * handlers read later. In group mode the apply count and apply list are fetched again on every
 * resume and on each tick of a two-minute timer, and EventBus events trigger reloads for either
 * mode.
 */
package com.rentera.foreign.ui.page.chat;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.GroupApplyCount;
import com.rentera.foreign.bean.GroupDetail;
import com.rentera.foreign.bean.GroupUser;
import com.rentera.foreign.bean.TreeHole;
import com.rentera.foreign.bean.UserInfo;
import com.rentera.foreign.ui.adapter.ChatRoomMemberAdapter;
import com.rentera.foreign.ui.dialog.ChatNotificationPop;
import com.rentera.foreign.ui.dialog.ChatRoomJoinEditDialog;
import com.rentera.foreign.ui.dialog.ShowOperationUserPop;
import com.rentera.foreign.ui.dialog.ShowSharePop;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.bean.DataListDataBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.event.AddJoin;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.ExitGroup;
import com.rentera.frame.tool.event.FansAdd;
import com.rentera.frame.tool.event.NewMessage;
import com.rentera.frame.tool.event.SendMessage;
import com.rentera.frame.tool.event.UpdateGroupInfo;
import com.rentera.frame.tool.event.UpdateToUser;
import com.rentera.frame.tool.gson.GsonTool;
import com.rentera.frame.tool.log.FlyLog;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.widget.recycler.GridSpacesItemDecoration;
import com.rentera.nim.NimTool;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//聊天
public class ChatFgm extends BaseControllerFragment {

    /**
     * Bundle key for the chat mode. Its text equals the literal "chatType" that showChatMessage
     * writes back, so the parent and the child fragment read the same entry.
     */
    public static final String chat_type = "chatType";

    /**
     * 私聊
     */
    public static final int Chat_Private = 0;
    /**
     * 群聊
     */
    public static final int Chat_Group = 1;


    /**
     * Shown only by the SendMessage handler; nothing in this class hides it again.
     */
    TextView text_more;


    /**
     * Dispatches header clicks by view id. A fresh bundle is made on every click but only invite
     * and settings fill it. Both of those return silently while groupDetail is still null, that
     * is, until the arguments or a detail reply provide it.
     */
    @Override
    public void ViewClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.frame_notification:
                showNotification();
                break;
            case R.id.image_invite: {
                if (groupDetail == null) {
                    return;
                }
                bundle.putInt("groupId", groupDetail.id);
                StartTool.INSTANCE.start(act, PageEnum.InviteFriends, bundle);
            }
            break;
            case R.id.image_share:
                showShare();
                break;
            // Visible only when groupDetail.isAdmin is 3, as set in showInit; the dialog sends the
            // typed reason as a join request.
            case R.id.text_join:            //创建加入群聊
                showJoin();
                break;
            // Sends a friend request to contactId; the reply toast and a relation refresh happen
            // in onNetSuccess.
            case R.id.text_request:
                fansAddByUId();
                break;
            case R.id.image_more: {
                if (groupDetail == null) {
                    return;
                }
                bundle.putSerializable("detail", groupDetail);
                StartTool.INSTANCE.start(act, PageEnum.ChatRoomSetting, bundle);
            }
            break;
        }
    }

    /**
     * 群成员
     **/
    private List<GroupUser> list_room_member = new ArrayList<>();
    /**
     * Created once and bound to list_room_member, which holds at most the first five entries of
     * groupUserList.
     */
    private ChatRoomMemberAdapter adapter_room_member;
    /**
     * Cleared and refilled in place by showGroupUsers. The same list object is handed to
     * ChatNotificationPop, so the popup sees each later refill.
     */
    private List<GroupUser> groupUserList = new ArrayList<>();//所有群成员
    /**
     * Refilled in place by showGroupOnlineUsers and shared with ChatNotificationPop in the same
     * way.
     */
    private List<GroupUser> groupOnLineUserList = new ArrayList<>();//群在线成员


    private String chatName;
    /**
     * A nonzero value makes InitData read a TreeHole. A positive value gives a fixed title and
     * hides the friend bar, and 2 takes the title from treeHole.byNick.
     */
    private int type;
    private TreeHole treeHole;
    /**
     * Team id used for the NIM team lookup; when it is empty, showGroup does nothing.
     */
    private String tid;

    /**
     * Null until the user reply is parsed in showUser. The right-button menu and blacklisting do
     * nothing while it is null.
     */
    private UserInfo userInfo;
    private String contactId;
    /**
     * Chat_Private ：  私聊
     * Chat_Group ：  群聊
     */
    private int chatType = 0;
    View include_room;
    LinearLayout linear_room_data;
    TextView text_group_id;
    TextView text_online_people;
    RecyclerView recycler_view_room_member;

    ImageView image_share_photo;

    /**
     * 普通聊天数据
     */
    View include_top;
    TextView text_apply_tip;
    TextView text_request;
    LinearLayout linear_private_data;

    /**
     * Taken from the arguments in group mode and replaced by every detail reply. Invite, settings,
     * notifications and member taps all wait for it.
     */
    private GroupDetail groupDetail;


    /**
     * 申请进群数据
     **/
    private int applyState;
    /**
     * Pending applicants. The popup's position argument indexes this list, so a refill between
     * opening the popup and tapping shifts which entry is picked.
     */
    private List<GroupUser> applyGroupUserList = new ArrayList<>();
    /**
     * Built anew on each showNotification and null before the first one. The follow and apply
     * replies call applyDelete on it, and those requests start only from its callbacks.
     */
    private ChatNotificationPop chatNotificationPop;
    /**
     * The applicant or member last acted on in the popup; its flags or state are updated when the
     * matching reply succeeds.
     */
    private GroupUser selectGroupUser;
    TextView text_join;
    TextView text_all_count;
    TextView text_red_count;
    TextView text_chat_room_name;


    /**
     * Group-mode polling timer; replaced by startTimer and cancelled in onDestroy.
     */
    private CountDownTimer timer;

    @Override
    public int layoutId() {
        return R.layout.fragment_chat;
    }

    /**
     * The arguments bundle is kept so showChatMessage can write the parsed values back into it and
     * pass it on to the child fragment.
     */
    private Bundle parentBundle;

    /**
     * Bundle.getInt returns 0 for a missing key, so missing arguments mean a private chat with
     * type 0. groupDetail is read only for group chats and treeHole only for nonzero types.
     */
    @Override
    protected void InitData(Bundle bundle) {
        super.InitData(bundle);
        parentBundle = bundle;
        chatType = bundle.getInt(chat_type);
        contactId = bundle.getString("contactId");
        chatName = bundle.getString("chatName");

        type = bundle.getInt("type");
        tid = bundle.getString("tid");

        if (chatType == Chat_Group) {
            groupDetail = (GroupDetail) bundle.getSerializable("detail");
        }
        if (type != 0) {
            treeHole = (TreeHole) bundle.getSerializable("tree");
        }


    }

    /**
     * showInit runs first so the header views are set before the member grid is built;
     * showChatMessage runs last because it writes into parentBundle.
     */
    @Override
    public void InitView() {
        showInit();
        initRecyclerRoomMember();
        showChatMessage();
    }

    /**
     * Runs from InitView and again from showDetail after each detail reply. In group mode each run
     * re-queries the team and restarts the polling timer.
     */
    private void showInit() {
        if (chatType == Chat_Private) {
            include_top.setVisibility(View.VISIBLE);
            linear_private_data.setVisibility(View.VISIBLE);
            // Any positive type keeps chatName (or the tree-hole nick for type 2) as the title and
            // hides the friend bar. Type 0 sets an empty title with the right icon and fills the
            // name in asynchronously.
            if (type > 0) {
                if (type == 2) {
                    chatName = treeHole.byNick;
                }
                setTitle(chatName, "", true);
                linear_private_data.setVisibility(View.GONE);
            } else {
                setTitle("", R.mipmap.nav_find_edit_icon, true);
                // The result is posted to the UI thread with runOnUiThread before any view is
                // touched.
                NimTool.getUserInfo(contactId, new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onSuccess(List<NimUserInfo> param) {
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // For a non-empty list, the title comes from the nick in the first
                                // user's extension map, which is turned into JSON and then into a
                                // UserInfo. The method returns here even if no title was set.
                                if (param != null && param.size() > 0) {
                                    NimUserInfo nimUserInfo = param.get(0);
                                    if (nimUserInfo != null) {
                                        Map<String, Object> extensionMap = nimUserInfo.getExtensionMap();
                                        if (extensionMap != null) {
                                            System.out.println("hello::: user" + extensionMap.toString());
                                            String str = GsonTool.INSTANCE.toJSONString(extensionMap);
                                            if (!StringUtil.isEmpty(str)) {
                                                UserInfo user = GsonTool.INSTANCE.getBean(str, UserInfo.class);
                                                if (user != null) {
                                                    setTitle(getStr(user.nick), R.mipmap.nav_find_edit_icon, true);
                                                }
                                            }
                                        }
                                    }

                                    return;
                                }

                                // Reached only for a null or empty list: the title falls back to
                                // the name that UserInfoHelper knows for contactId.
                                String str = UserInfoHelper.getUserTitleName(contactId, SessionTypeEnum.P2P);
                                setTitle(getStr(str), R.mipmap.nav_find_edit_icon, true);
                            }
                        });
                    }

                    // On failure or exception the empty title from before the request stays.
                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
            }
        } else if (chatType == Chat_Group) {
            include_room.setVisibility(View.VISIBLE);
            linear_room_data.setVisibility(View.VISIBLE);

            // A first room name, looked up with the ChatRoom session type; showGroup later
            // overwrites it with the team name when the team is found.
            String name = UserInfoHelper.getUserTitleName(contactId, SessionTypeEnum.ChatRoom);
            text_chat_room_name.setText(getStr(name));

            if (groupDetail != null) {
                text_group_id.setText(getStr(groupDetail.idNo));
                text_online_people.setText("(" + groupDetail.onlineNum + "/" + groupDetail.num + ")");
                // Only the value 3 shows the join button; every other value hides it.
                if (groupDetail.isAdmin != 3) {
                    text_join.setVisibility(View.GONE);
                } else {
                    text_join.setVisibility(View.VISIBLE);
                }
            }

            showGroup();
            startTimer();
        }
    }

    /**
     * Looks up the NIM team by tid. A found team renames the room label; otherwise the fragment
     * title, not the room label, gets the Team-session name for contactId.
     */
    private void showGroup() {
        if (StringUtil.isEmpty(tid)) {
            return;
        }
        NimTool.getGroupInfo(tid, new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team team, Throwable throwable) {
                System.out.println("hello");
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (team != null) {
                            text_chat_room_name.setText(getStr(team.getName()));
                        } else {
                            String str = UserInfoHelper.getUserTitleName(contactId, SessionTypeEnum.Team);
                            setTitle(getStr(str), R.mipmap.nav_find_edit_icon, true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only private chats react, and only after userInfo has loaded; the keyboard is hidden before
     * the operation popup opens.
     */
    @Override
    public void onRightClick() {
        super.onRightClick();
        if (chatType == Chat_Private) {
            if (userInfo != null) {
                hideKeyboard();
                showOperation();
            }
        }
    }


    private void initRecyclerRoomMember() {
        // A 5-column grid, matching the five-member cap that showGroupUsers puts on
        // list_room_member.
        GridLayoutManager layoutManager = new GridLayoutManager(act, 5);
        recycler_view_room_member.setLayoutManager(layoutManager);
        recycler_view_room_member.addItemDecoration(new GridSpacesItemDecoration(5, 7, false));
        if (adapter_room_member == null)
            adapter_room_member = new ChatRoomMemberAdapter(list_room_member);
        recycler_view_room_member.setAdapter(adapter_room_member);
        adapter_room_member.setItemViewOnClickListener(new ItemViewOnClickListener<GroupUser>() {
            @Override
            public void onClick(View view, GroupUser obj, int position) {
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    // Opens the member's home page with type 1, the group id and isAdmin as 1 or
                    // 0. Taps are ignored until groupDetail is known.
                    case R.id.layout_item:
                        if (groupDetail == null) {
                            break;
                        }
                        bundle.putInt("type", 1);
                        bundle.putInt("userId", obj.userId);
                        bundle.putInt("groupId", groupDetail.id);
                        bundle.putInt("isAdmin", isAdmin ? 1 : 0);
                        StartTool.INSTANCE.start(act, PageEnum.UserHomePage, bundle);
                        break;
                }
            }
        });
    }

    /**
     * 群通知
     **/
    private void showNotification() {
        // Nothing opens before groupDetail exists. The popup gets references to the three live
        // lists and the current isAdmin, so list refills after opening show up in it.
        if (groupDetail == null) {
            return;
        }
        chatNotificationPop = new ChatNotificationPop();
        chatNotificationPop.isAdmin = isAdmin;
        chatNotificationPop.groupUserList = groupUserList;
        chatNotificationPop.applyGroupUserList = applyGroupUserList;
        chatNotificationPop.groupId = groupDetail.id;
        chatNotificationPop.onLineList = groupOnLineUserList;
        chatNotificationPop.show(act, view, new ChatNotificationPop.ViewClick() {
            @Override
            public void onViewClick(View view) {

            }

            @Override
            public void onOperationApply(View view, int type, int position) {
                // Type 0 approves (state 1) and type 1 rejects (state -1); any other type only
                // records selectGroupUser.
                selectGroupUser = applyGroupUserList.get(position);
                switch (type) {
                    case 0:
                        groupJoinApply(selectGroupUser.id, 1);
                        break;
                    case 1:
                        groupJoinApply(selectGroupUser.id, -1);
                        break;
                }
            }

            @Override
            public void follow(View view, GroupUser groupUser) {
                selectGroupUser = groupUser;
                boolean isFocus = selectGroupUser.isFocus;
                boolean isFriend = selectGroupUser.ismutual;
                if (isFocus || isFriend) {
                    focusDelFocus(selectGroupUser.userId);
                } else {
                    focusAddOne(selectGroupUser.userId);
                }
            }
        });
    }

    /**
     * Only the btn2 click submits; the reason is sent as-is with contactId as the group id.
     */
    private void showJoin() {
        ChatRoomJoinEditDialog dialog = new ChatRoomJoinEditDialog();
        dialog.show(act);
        dialog.setViewClick(new ChatRoomJoinEditDialog.ViewClick() {
            @Override
            public void onViewClick(View view, String reason) {
                switch (view.getId()) {
                    case R.id.btn2:             //申请理由
                        groupJoinApply(reason);
                        break;
                }
            }
        });
    }


    /**
     * The share popup gets image_share_photo as its saveView; both callbacks do nothing here.
     */
    private void showShare() {
        ShowSharePop showSharePop = new ShowSharePop();
        showSharePop.saveView = image_share_photo;
        showSharePop.show(act, view, new ShowSharePop.ViewClick() {
            @Override
            public void shareSuccess() {

            }

            @Override
            public void onViewClick(View view) {

            }
        });
    }

    /**
     * 用户操作：拉黑、免打扰、举报
     */
    private void showOperation() {
        // The report entry parses contactId with Integer.parseInt, which throws
        // NumberFormatException unless contactId is a decimal integer.
        ShowOperationUserPop showOperationUserPop = new ShowOperationUserPop();
        showOperationUserPop.userInfo = userInfo;
        showOperationUserPop.show(act, view, new ShowOperationUserPop.ViewClick() {
            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
                    case R.id.text_black:
                        fansSetBlack();
                        break;
                    case R.id.text_do_not_disturb:
                        fansSetDisturb();
                        break;
                    case R.id.text_report:
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 3);
                        bundle.putInt("id", Integer.parseInt(contactId));
                        StartTool.INSTANCE.start(act, PageEnum.ReportPage, bundle);
                        break;
                }
            }
        });
    }


    private ChatMessageFgm chatMessageFgm;

    /**
     * 显示聊天消息
     */
    private void showChatMessage() {
        // Writes the parsed values back into the arguments bundle so the child reads the same chat
        // mode, ids, detail and tree hole. Null detail or tree values are stored as null.
        parentBundle.putString("contactId", contactId);
        parentBundle.putString("tid", tid);
        parentBundle.putInt("chatType", chatType);
        parentBundle.putInt("type", type);
        parentBundle.putSerializable("detail", groupDetail);
        parentBundle.putSerializable("tree", treeHole);

        chatMessageFgm = new ChatMessageFgm();
        chatMessageFgm.setArguments(parentBundle);
        // replace keeps a single child in frame_layout. commitAllowingStateLoss lets the commit go
        // through even after the state is saved, at the risk of losing it on restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, chatMessageFgm)
                .commitAllowingStateLoss();

    }


    /**
     * Refreshes the group apply data each time the page returns to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeLoad();
    }

    /**
     * Group mode only, and skipped while getHttpTool is null. Called from onResume, each timer
     * tick and the apply-handling reply.
     */
    private void resumeLoad() {
        if (getHttpTool() != null) {
            if (chatType == Chat_Group) {
                groupApplyCount();
                groupApplyPage();
            }
        }
    }

    /**
     * Applies only to nonzero type; text_more appears only if the private-data bar is visible at
     * that moment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendMessage event) {
        if (type != 0) {
            if (linear_private_data.getVisibility() == View.VISIBLE) {
                text_more.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A join event reloads everything for the current mode: the relation in private mode, or
     * members, detail and online users in group mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddJoin event) {
        load();
    }

    /**
     * Event type 1 is ignored. Any other type refetches the detail with the current detail's own
     * id and password, not contactId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateGroupInfo event) {
        if (chatType == Chat_Group) {
            if (groupDetail != null && event.getType() != 1) {
                groupGetDetail("" + groupDetail.id, groupDetail.password);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewMessage event) {
        load();
    }

    /**
     * Private mode only; refreshes the friend relation, which updates the friend bar through
     * showUser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateToUser event) {
        if (chatType == Chat_Private) fansGetByFaId();
    }

    /**
     * Any earlier timer is cancelled first because showInit can run again after each detail reply;
     * without this the timers would stack up. The values give 24 hours at one tick per 120000 ms,
     * so about 720 ticks at two-minute intervals, each calling resumeLoad. Polling stops after
     * that because onFinish does nothing.
     */
    private void startTimer() {
        if (chatType != Chat_Group) {
            return;
        }

        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(24 * 60 * 60 * 1000, 120000) {

            @Override
            public void onTick(long millisUntilFinished) {
                resumeLoad();
            }

            @Override
            public void onFinish() {

            }
        }.start();

    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        load();
    }

    /**
     * Private mode asks for the relation with contactId. Group mode sends three separate requests
     * whose replies are handled one by one in onNetSuccess, in whatever order they arrive.
     */
    private void load() {
        switch (chatType) {
            case Chat_Private:
                fansGetByFaId();
                break;
            case Chat_Group:
                groupUsers();
                groupDetail();
                grouponlineUsers();
                break;
        }
    }

    /*****
     * group
     ***************************************************/

    /**
     * 群详情
     */
    private void groupDetail() {
        // contactId is used as the group id. The password comes from the current detail when there
        // is one; an empty one is dropped by groupGetDetail.
        if (groupDetail != null) {
            groupGetDetail(contactId, groupDetail.password);
        } else {
            groupGetDetail(contactId, "");
        }
    }

    private void groupGetDetail(String groupId, String password) {
        FlyLog.e("hell. detail");
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("groupId", groupId);
        // The password key is sent only when it is non-empty.
        if (!StringUtil.isEmpty(password)) {
            map.put("password", password);
        }
        getHttpTool().getGroup().groupGetDetail(map);
    }

    /**
     * 群成员
     */
    private void groupUsers() {
        // One page of up to 1000 members; members beyond that are not fetched.
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("groupId", contactId);
        map.put("pageNumber", "1");
        map.put("pageSize", "1000");
        getHttpTool().getGroup().groupUsers(map);
    }

    /**
     * 群在线成员
     */
    private void grouponlineUsers() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("groupId", contactId);
        getHttpTool().getGroup().grouponlineUsers(map);
    }


    /**
     * 群申请数
     */
    private void groupApplyCount() {
        // Fills the badge and the isAdmin flag through showGroupApplyCount; polled along with the
        // apply list.
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("groupId", contactId);
        getHttpTool().getGroup().groupApplyCount(map);
    }

    /**
     * 群申请列表
     */
    private void groupApplyPage() {
        // One page of up to 1000 applicants, stored by showGroupApplyPage.
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("groupId", contactId);
        map.put("pageNumber", "1");
        map.put("pageSize", "1000");
        getHttpTool().getGroup().groupApplyPage(map);
    }

    /**
     * 群申请处理
     */
    private void groupJoinApply(int applyId, int state) {
        // Saved before sending so the reply handler knows whether to reload members and what state
        // to give the applicant.
        this.applyState = state;
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("applyId", "" + applyId);
        map.put("state", "" + state);
        // Any state other than 1, including the -1 used for rejection, is sent as "disAgree".
        map.put("remark", state == 1 ? "Agree" : "disAgree");
        getHttpTool().getGroup().groupJoinApply(map);
    }

    /**
     * Overload that submits this user's own join request with the given reason.
     */
    private void groupJoinApply(String reason) {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("reason", reason);
        map.put("groupId", contactId);
        getHttpTool().getGroup().groupCreateJoin(map);
    }


    /*****
     * fans
     ***************************************************/

    /**
     * 判断好友
     */
    private void fansGetByFaId() {
        // Asks for the relation with contactId; the user reply is parsed by showUser.
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("faId", contactId);
        getHttpTool().getFriend().fansGetByFaId(map);
    }

    /**
     * 添加好友申请
     */
    private void fansAddByUId() {
        // The content is sent empty.
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("byUserId", contactId);
        map.put("content", "");
        getHttpTool().getFriend().fansAddByUId(map);
    }


    /**
     * 通过添加申请
     */
    private void fansExamineNews() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("faId", contactId);
        map.put("content", "");
        getHttpTool().getFriend().fansExamineNews(map);
    }

    /**
     * 关注好友
     */
    private void focusAddOne(int userId) {
        // Follows the given user; on success the reply handler marks selectGroupUser as followed.
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("byUserId", "" + userId);
        getHttpTool().getFriend().focusAddOne(map);
    }

    /**
     * Unfollows; on success the reply handler clears both the follow and mutual flags of
     * selectGroupUser.
     */
    private void focusDelFocus(int userId) {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("byUserId", "" + userId);
        getHttpTool().getFriend().focusDelFocus(map);
    }

    /**
     * 拉黑
     */
    private void fansSetBlack() {
        // Works as a toggle: the current state is saved in isBlack and the opposite is sent, "1"
        // when not blacklisted and "0" when blacklisted.
        if (userInfo == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("byUserId", "" + contactId);
        isBlack = userInfo.isBlack;
        map.put("isBlack", !isBlack ? "1" : "0");
        getHttpTool().getFriend().fansSetBlack(map);
    }


    /**
     * 免打扰
     */
    private void fansSetDisturb() {
        // Sends only the target user, with no on or off value.
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("byUserId", "" + contactId);
        getHttpTool().getFriend().fansSetDisturb(map);
    }

    @Override
    public void onNetStart(int urlId) {
        // Ids 412 and 413 skip the base start handling; all other ids go to it.
        switch (urlId) {
            case 413:
            case 412:
                break;
            default:
                super.onNetStart(urlId);
                break;
        }
    }

    /**
     * Blacklist state before the last toggle request; the reply leaves the page only when this was
     * false, meaning the user was just blacklisted.
     */
    private boolean isBlack;

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        // The base handling runs first, then the reply is dispatched by url id. Ids not listed
        // here get only the base handling.
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            // A successful friend request or approval broadcasts FansAdd and refreshes the
            // relation so the friend bar updates.
            case 302:                //添加好友申请
            case 304:
                showToast(baseBean.desc);
                if (success) {
                    EventTool.getInstance().send(new FansAdd());
                    fansGetByFaId();
                }
                break;
            case 303:                //拉黑
                showToast(baseBean.desc);
                // On success, listeners get UpdateToUser; after a block (isBlack was false) the
                // page closes, after an unblock it stays.
                if (success) {
                    EventTool.getInstance().send(new UpdateToUser());
                    if (!isBlack) {
                        finish();
                    }
                }
                break;
            case 305:
                showToast(baseBean.desc);
                if (success) {
                    finish();
                }
                break;
            case 312:                    //取消关注
                showToast(baseBean.desc);
                if (success) {
                    if (selectGroupUser != null) {
                        selectGroupUser.isFocus = false;
                        selectGroupUser.ismutual = false;
                    }
                    // The popup exists here because unfollow requests start only from its follow
                    // callback.
                    chatNotificationPop.applyDelete();
                }
                break;
            case 313:                    //关注
                showToast(baseBean.desc);
                if (success) {
                    if (selectGroupUser != null) {
                        selectGroupUser.isFocus = true;
                    }
                    // The same popup refresh after a successful follow.
                    chatNotificationPop.applyDelete();
                }
                break;
            case 410:
                showGroupUsers(json);
                break;
            case 41001:                    //在线用户
                showGroupOnlineUsers(json);
                break;
            case 413:
                showGroupApplyCount(json);
                break;
            case 412:        //申请列表
                showGroupApplyPage(json);
                break;
            // applyState was set by groupJoinApply(int, int) just before this request. Members are
            // reloaded only after an approval (1); the apply data after either answer.
            // chatNotificationPop is set here because that request is only started from its
            // callback.
            case 423:                    //群申请处理 刷新申请列表,刷新群成员
                if (success) {
                    showToast(baseBean.desc);
                    if (applyState == 1) {
                        load();
                    }
                    resumeLoad();
                    if (selectGroupUser != null) {
                        selectGroupUser.state = applyState;
                    }
                    chatNotificationPop.applyDelete();
                } else {
                    showToast(baseBean.desc);
                }
                break;
            case 306:                //获取用户
                showUser(json);
                break;
            case 418:            //群详情
                showDetail(json);
                break;
        }
    }

    /**
     * A parsed detail replaces groupDetail and reruns showInit, which refreshes the header,
     * restarts the timer and re-queries the team. An unparseable reply keeps the old detail.
     */
    private void showDetail(String data) {
        DataBean<GroupDetail> bean = getBean(data, DataBean.class, GroupDetail.class);
        if (bean != null && bean.data != null) {
            groupDetail = bean.data;
            if (groupDetail != null) {
                showInit();
            }
        }
    }

    private void showGroupUsers(String data) {
        DataListBean<GroupUser> bean = getBean(data, DataListBean.class, GroupUser.class);
        // Cleared before parsing, so a failed reply empties the member list and the preview.
        groupUserList.clear();
        if (bean != null && bean.data != null && bean.data.list != null) {
            groupUserList.addAll(bean.data.list);

        }
        list_room_member.clear();
        // Preview cap: with 8 members the first 5 are shown; with 3, all 3.
        if (groupUserList.size() > 5) {
            list_room_member.addAll(groupUserList.subList(0, 5));
        } else {
            list_room_member.addAll(groupUserList);
        }
        adapter_room_member.notifyDataSetChanged();
    }

    private void showGroupOnlineUsers(String data) {
        DataListBean<GroupUser> bean = getBean(data, DataListBean.class, GroupUser.class);
        // Cleared first, so a failed reply leaves an empty online list.
        groupOnLineUserList.clear();
        if (bean != null && bean.data != null && bean.data.list != null) {
            groupOnLineUserList.addAll(bean.data.list);
        }
    }


    /**
     * Applicant count and admin flag from the last apply-count reply; both are reset on each
     * reply, so a failed parse gives 0 and false.
     */
    private int count = 0;
    /**
     * Read by the member-tap handler and the notification popup, and pushed to the child fragment
     * on each count reply.
     */
    private boolean isAdmin = false;

    /**
     * Both counters show the same number. The red badge hides at 0 and shows otherwise, for
     * example a count of 3 shows "3".
     */
    private void showGroupApplyCount(String data) {
        DataBean<GroupApplyCount> bean = getBean(data, DataBean.class, GroupApplyCount.class);
        count = 0;
        isAdmin = false;
        if (bean != null && bean.data != null) {
            count = bean.data.count;
            isAdmin = bean.data.isAdmin;
        }


        text_all_count.setText("" + count);

        text_red_count.setText("" + count);
        if (chatMessageFgm != null) {
            chatMessageFgm.setIsAdmin(isAdmin);
        }
        if (count == 0) {
            text_red_count.setVisibility(View.GONE);
        } else {
            text_red_count.setVisibility(View.VISIBLE);
        }
    }


    private void showGroupApplyPage(String data) {
        DataListBean<GroupUser> bean = getBean(data, DataListBean.class, GroupUser.class);
        // Cleared first, so a failed reply empties the applicant list the popup indexes by
        // position.
        applyGroupUserList.clear();
        if (bean != null && bean.data != null && bean.data.list != null) {
            applyGroupUserList.addAll(bean.data.list);
        }
    }

    /**
     * A reply with no data sets userInfo back to null. A mutual friend hides the bar. Otherwise
     * the tip, the button text and the selected state follow isFanFocus, and the bar is shown only
     * for type 0.
     */
    private void showUser(String data) {
        DataBean<UserInfo> bean = getBean(data, DataBean.class, UserInfo.class);
        if (bean != null) {
            userInfo = bean.data;
            if (userInfo != null) {
                boolean isFollow = userInfo.isFanFocus;
                boolean isFriend = userInfo.ismutual;
                if (isFriend) {
                    linear_private_data.setVisibility(View.GONE);
                } else {
                    if (isFollow) {
                        text_apply_tip.setText(R.string.follow_back_to_be_friends);
                        text_request.setText(getStringId(R.string.follow));
                    } else {
                        text_apply_tip.setText(getStringId(R.string.apply_for_add_attention));
                        text_request.setText(getStringId(R.string.request));
                    }
                    text_request.setSelected(isFollow);
                    if (type == 0) {
                        linear_private_data.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    /**
     * Group mode broadcasts ExitGroup for contactId. The timer is cancelled so no later tick calls
     * resumeLoad on a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatType == Chat_Group) {
            EventTool.getInstance().send(new ExitGroup(contactId));
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
