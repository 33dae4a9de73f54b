/*
 * Shows a user's profile: header details, follow state, gift, like, follow and fan counts, and a
 * paged list of their posts. InitLoad sends three requests, for profile, posts and counts, and
 * onNetSuccess routes each reply by url id to a show method that fills the views. The type
 * argument picks the title's right-hand action. With 0 it opens a popup for report, do-not-disturb
 * and blacklist. With 1 it opens group permission settings, offered when isAdmin is 1 or 2.
 * Follow, unfollow, disturb and blacklist requests start from clicks. Their replies re-fetch the
 * profile or counts, or flip the cached userInfo, and may close the page.
 */
package com.rentera.foreign.ui.page.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.bean.FocusSum;
import com.rentera.foreign.bean.Topic;
import com.rentera.foreign.bean.UserInfo;
import com.rentera.foreign.ui.adapter.DynamicAdapter;
import com.rentera.foreign.ui.dialog.ShowOperationUserPop;
import com.rentera.foreign.utils.UIHelper;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.tool.event.UpdateToUser;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  @desc : 用户主页
 */
public class UserHomePageFgm  extends BaseControllerFragment {

    ImageView image_title_right;
    ImageView image_head;
    ImageView image_member;
    TextView text_follow;
    TextView text_cancel_follow;

    TextView text_name;
    TextView text_id;
    TextView text_signature;
    LinearLayout linear_sex_age;
    TextView text_age;
    ImageView image_charm_level;
    ImageView image_activity_level;
    ImageView image_wealth_class;
    LinearLayout linear_mine;
    LinearLayout linear_mutual;

    TextView text_gift_number;
    TextView text_like_number;
    TextView text_focus_number;
    TextView text_fans_number;

    RecyclerView recycler_view;
    TextView text_title_right;

    /**
     * Read from the arguments; groupId and isAdmin are read only when this is 1, otherwise both
     * stay 0.
     */
    private int type;
    private int userId;
    private int groupId;
    /**
     * In group mode, values 1 and 2 show the settings text; any other value hides it.
     */
    private int isAdmin;
    /**
     * Blacklist state captured when the blacklist request is sent, read again when its reply
     * arrives to decide the new flag and whether to close.
     */
    private boolean isBlack;

    /**
     * Null until the profile reply is parsed; click handlers that need it return early until then.
     */
    private UserInfo userInfo;
    private FocusSum focusSum;

    private DynamicAdapter adapter;
    private List<Topic> list = new ArrayList<>();
    /**
     * 1-based page of posts; showTopic clears the list only when this is 1.
     */
    private int pageNumber = 1;

    @Override
    protected void InitData(Bundle bundle) {
        super.InitData(bundle);
        type = bundle.getInt("type");
        userId = bundle.getInt("userId");
        if (type == 1){
            groupId = bundle.getInt("groupId");
            isAdmin = bundle.getInt("isAdmin");
        }
    }

    @Override
    public void InitView() {
        int rightIcon;
        String textRight;
        // On one's own profile there is no right icon or text, and the mine section is hidden.
        if (userId == Account.getInstance().id) {
            rightIcon = 0;
            textRight = "";
            linear_mine.setVisibility(View.GONE);
        } else {
            rightIcon = R.mipmap.nav_find_edit_icon;
            textRight = getStringId(R.string.set_up);
        }
        setTitle("", rightIcon, true);

        // type 0 keeps the icon and hides the text button; type 1 swaps the icon for the text
        // button, which stays only for isAdmin 1 or 2.
        if (type == 0){
            text_title_right.setVisibility(View.GONE);
        }else{
            text_title_right.setVisibility(View.VISIBLE);
            image_title_right.setVisibility(View.GONE);
            if (isAdmin == 2 || isAdmin == 1) {
                text_title_right.setText(textRight);
            } else {
                text_title_right.setVisibility(View.GONE);
            }
        }

        initRecycler();

        InitRefreshLayout();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        if (type == 0){
            showOperation();
        }else if(type == 1){
            Bundle bundle = new Bundle();
            bundle.putInt("userId",userId);
            bundle.putInt("groupId",groupId);
            StartTool.INSTANCE.start(act, PageEnum.UserPermissionsSetting, bundle);
        }
    }

    /**
     * Shared click handler for the profile's buttons. The count sections open their pages only on
     * one's own profile and do nothing before userInfo loads. FriendList is given type 1 for
     * follows and 2 for fans.
     */
    public void ViewFriendClick(View view) {

        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.text_chat:
                // Chat needs the nickname from userInfo, so the tap is ignored until the profile
                // has loaded.
                if (userInfo != null)//开启私聊
                    UIHelper.startChat(act,userId + "", userInfo.nick, 0);
                break;
            case R.id.text_follow:
                focusAddOne();
                break;
            // The mutual badge and the unfollow button both send the same unfollow request.
            case R.id.linear_mutual:
            case R.id.text_cancel_follow:
                focusDelFocus();
                break;
            case R.id.linear_gift:
                if (userInfo == null) return;
                if (userInfo.userId == Account.getInstance().id)
                    StartTool.INSTANCE.start(act, PageEnum.GiftWall, bundle);
                break;
            case R.id.linear_like:
                if (userInfo == null) return;
                if (userInfo.userId == Account.getInstance().id)
                    StartTool.INSTANCE.start(act, PageEnum.PraiseComment, bundle);
                break;
            case R.id.linear_follow:
                if (userInfo == null) return;
                if (userInfo.userId == Account.getInstance().id) {
                    bundle.putInt("type", 1);
                    StartTool.INSTANCE.start(act, PageEnum.FriendList, bundle);
                }
                break;
            case R.id.linear_fans:
                if (userInfo == null) return;
                if (userInfo.userId == Account.getInstance().id) {
                    bundle.putInt("type", 2);
                    StartTool.INSTANCE.start(act, PageEnum.FriendList, bundle);
                }
                break;
        }
    }

    private void initRecycler(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.addItemDecoration(new LinearSpacesItemDecoration(act, 10,R.color.colorEEEEEE));

        if (adapter == null) adapter = new DynamicAdapter(list);

        recycler_view.setAdapter(adapter);

        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Topic>() {
            @Override
            public void onClick(View view, Topic content, int selectPositon) {

                Bundle bundle = new Bundle();
                bundle.putInt("id",content.id);

                switch (view.getId()){
                    case R.id.layout_item:
                    case R.id.text_content:
                        // type is 1 when the post belongs to the logged-in account, otherwise 0.
                        bundle.putInt("type",content.accountId == Account.getInstance().id ? 1 :0);
                        StartTool.INSTANCE.start(act, PageEnum.DynamicDetail, bundle);
                        break;
                }
            }
        });
    }

    private void showOperation() {
        // The popup is built from userInfo, so nothing opens before the profile reply.
        if (userInfo == null) return;
        ShowOperationUserPop showOperationUserPop = new ShowOperationUserPop();
        showOperationUserPop.userInfo = userInfo;
        showOperationUserPop.show(act, view, new ShowOperationUserPop.ViewClick() {
            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
                    case R.id.text_report:
                        Bundle bundle = new Bundle();
                        // The report page receives type 3 with this user's id as the target.
                        bundle.putInt("type",3);
                        bundle.putInt("id",userId);
                        StartTool.INSTANCE.start(act, PageEnum.ReportPage, bundle);
                        break;
                    case R.id.text_do_not_disturb:
                        fansSetDisturb();
                        break;
                    case R.id.text_black:
                        fansSetBlack();
                        break;
                }
            }
        });
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        // Pull-to-refresh restarts at page 1 and re-runs all three loads, not only the posts.
        pageNumber =1;
        InitLoad();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        pageNumber ++;
        // With nothing loaded, advancing would skip page 1, so it is reset: 1 becomes 2 and then
        // goes back to 1.
        if(list.size() == 0)pageNumber =1;
        fansGetTopicByUserId();
    }

    /**
     * 刷新首页数据【更新关注状态】
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateToUser event){
        // Only the profile is re-fetched, which redraws the follow buttons; counts and posts stay
        // as they are.
        fansGetByFaId();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        fansGetByFaId();
        fansGetTopicByUserId();
        // Each reply is matched by url id in onNetSuccess, so the three requests can answer in any
        // order.
        fansSumFocus();
    }

    private void fansGetByFaId(){
        Map<String,String> map = new HashMap<>();
        map.put("sessionId",getSessionId());
        map.put("faId",userId+"");

        getHttpTool().getFriend().fansGetByFaId(map);
    }

    private void fansGetTopicByUserId(){
        Map<String,String> map = new HashMap<>();
        map.put("sessionId",getSessionId());
        map.put("faId",userId+"");
        // Sends the current pageNumber, so refresh and load set it before calling.
        map.put("pageNumber",pageNumber+"");
        map.put("pageSize", Result.pageSize);

        getHttpTool().getFriend().fansGetTopicByUserId(map);
    }

    private void fansSumFocus(){
        Map<String,String> map = new HashMap<>();
        map.put("sessionId",getSessionId());
        map.put("faId",userId+"");

        getHttpTool().getFriend().fansSumFocus(map);
    }

    private void focusAddOne(){
        Map<String,String> map = new HashMap<>();
        map.put("sessionId",getSessionId());
        map.put("byUserId",userId+"");

        getHttpTool().getFriend().focusAddOne(map);
    }

    private void focusDelFocus(){
        Map<String,String> map = new HashMap<>();
        map.put("sessionId",getSessionId());
        map.put("byUserId",userId+"");

        getHttpTool().getFriend().focusDelFocus(map);
    }

    private void fansSetBlack() {

        // Needs the cached blacklist state, so nothing is sent before the profile loads.
        if (userInfo == null) return;

        Map<String,String> map = new HashMap<>();
        map.put("sessionId",getSessionId());
        map.put("byUserId",userId+"");
        // Stored in the field so the 303 reply knows which way the toggle went.
        isBlack = userInfo.isBlack;
        // Asks for the opposite of the cached state: not blacklisted sends "1", blacklisted sends
        // "0".
        map.put("isBlack",!isBlack ? "1":"0");

        getHttpTool().getFriend().fansSetBlack(map);
    }

    private void fansSetDisturb() {
        Map<String,String> map = new HashMap<>();
        map.put("sessionId",getSessionId());
        map.put("byUserId",userId+"");

        getHttpTool().getFriend().fansSetDisturb(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId,jsonElement,json,baseBean,success);
        switch (urlId){
            // A failed profile fetch shows the server message and closes the page.
            case 306:
                if (success){
                    showUser(json);
                }else{
                    showToast(baseBean.desc);
                    finish();
                }
                break;
            case 30602:
                showTopic(json);
                break;
            case 30601:
                showSum(json);
                break;
            case 312:
            case 313:
                showToast(baseBean.desc);
                // On success, the user info and counts are re-fetched instead of toggling the
                // buttons locally, so they follow the server state.
                if (success) {
                    fansGetByFaId();
                    fansSumFocus();
                }
                break;
            case 305:
                showToast(baseBean.desc);
                // On success only the profile is re-fetched, not the counts.
                if (success) {
                    fansGetByFaId();
                }
                break;
            case 303:
                showToast(baseBean.desc);
                if (success) {
                    // Flips the cached flag from the state saved at send time. When isBlack was
                    // false the user has just been blacklisted, so their P2P recent contact and
                    // chat history are removed through the NIM SDK and the page closes.
                    if (userInfo != null) userInfo.isBlack = !isBlack;
                    if (!isBlack) {
                        NIMClient.getService(MsgService.class).deleteRecentContact2(userId + "", SessionTypeEnum.P2P);
                        NIMClient.getService(MsgService.class).clearChattingHistory(userId + "", SessionTypeEnum.P2P);
                        finish();
                    }
                }
                break;
        }
    }

    private void showUser(String result){
        DataBean<UserInfo> userBean = getBean(result, DataBean.class, UserInfo.class);
        // A reply that cannot be parsed, or has no data, returns early and leaves the previous
        // views unchanged.
        if(userBean == null)return;
        userInfo = userBean.data;
        if(userInfo == null)return;

        GlideImage.INSTANCE.loadImage(act,Result.getImage(userInfo.avatar),image_head,R.drawable.place_holder_head);
        text_name.setText(getStr(userInfo.nick));
        text_id.setText(getString(R.string.id) + userInfo.idNo);
        text_signature.setText(getStr(userInfo.desc));

        Result.setSexAgeGrade(linear_sex_age, text_age, image_charm_level, image_activity_level, image_wealth_class,userInfo.sex, userInfo.age, userInfo.gradeList);

        int isMember = userInfo.isMember;

        // INVISIBLE rather than GONE keeps the badge's space in the layout when the user is not a
        // member.
        image_member.setVisibility(isMember == 0 ? View.INVISIBLE :View.VISIBLE);
        // All three follow controls are hidden first so that exactly one is shown. Mutual wins,
        // then unfollow if already following, otherwise follow.
        text_follow.setVisibility(View.GONE);
        text_cancel_follow.setVisibility(View.GONE);
        linear_mutual.setVisibility(View.GONE);

        boolean ismutual = userInfo.ismutual;
        boolean isFocus = userInfo.isFocus;
        if (ismutual) {
            linear_mutual.setVisibility(View.VISIBLE);
        } else {
            if (isFocus) {
                text_cancel_follow.setVisibility(View.VISIBLE);
            } else {
                text_follow.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showTopic(String result){
        DataListBean<Topic> topicList = getBean(result, DataListBean.class, Topic.class);
        // Page 1 replaces the list and later pages append, so a null or empty reply on page 1
        // leaves the list empty.
        if (pageNumber == 1)list.clear();
        if (topicList != null &&
                topicList.data!= null &&
                topicList.data.list != null)list.addAll(topicList.data.list);

        adapter.notifyDataSetChanged();
    }

    private void showSum(String result) {
        DataBean<FocusSum> sumFocus = getBean(result, DataBean.class, FocusSum.class);
        // A null reply or null data leaves the previously shown counts in place.
        if(sumFocus == null)return;
        focusSum = sumFocus.data;
        if(focusSum == null)return;
        text_gift_number.setText(focusSum.giftNum + "");
        // The follow count shows myFocus and the fans count shows focusMe.
        text_focus_number.setText(focusSum.myFocus+ "");
        text_like_number.setText(focusSum.zansSum + "");
        text_fans_number.setText(focusSum.focusMe + "");
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_user_home_page;
    }
}
