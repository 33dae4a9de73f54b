/*
 * Builds the "mine" tab: one recycler list whose header shows the signed-in user's profile,
 * follower counts and shortcut entries, with the user's own posts listed below. InitView inflates
 * the header, wires its clicks and attaches the adapter. InitLoad (also run by pull-to-refresh and
 * by a Release event) sends three requests: the profile, the counts and the first page of posts.
 * Each reply returns through onNetSuccess, keyed by urlId, which parses the JSON into beans and
 * fills the header views or the shared post list. pageNumber and list are shared by load, refresh
 * and showTopic: page 1 replaces the list, and later pages append to it.
 */
package com.rentera.foreign.ui.page.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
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
import com.rentera.foreign.ui.dialog.TipDialog;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.bean.DataListDataBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.tool.event.Release;
import com.rentera.frame.tool.event.UpdateUserData;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.widget.recycler.FlyRecyclerView;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 首页-我的
 */
public class MineFgm extends BaseControllerFragment {


    /**
     * Bound by MineFgm_ViewBinding; the profile header is added to it as a header view, so the
     * header scrolls together with the posts.
     */
    @BindView(R.id.recycler_view)
    FlyRecyclerView recycler_view;

    /**
     * 头部信息
     */
    ImageView image_head;
    /**
     * These header views are not ButterKnife-bound because they live in the separately inflated
     * header layout; addHeader fills every one of them.
     */
    TextView text_name;
    TextView text_id;
    TextView text_signature;
    TextView text_friend_number;
    TextView text_focus_number;
    TextView text_fans_number;
    TextView text_like_number;

    /**
     * The sex/age badge and the three level icons are filled together by Result.setSexAgeGrade in
     * showUserInfo.
     */
    LinearLayout linear_sex_age;
    TextView text_age;
    ImageView image_charm_level;
    ImageView image_activity_level;
    ImageView image_wealth_class;
    ImageView image_vip;

    /**
     * 麦邻好友
     */
    View.OnClickListener friendClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Shared by the friend, follow, fans and like entries; ViewFriendClick tells them
            // apart by view id.
            ViewFriendClick(view);
        }
    };

    /**
     * 点击
     */
    View.OnClickListener viewClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Routes to the overridden ViewClick, so the header entries and the settings button
            // share one switch.
            ViewClick(v);
        }
    };

    /**
     * Last parsed profile; it stays null until showUserInfo receives data.
     */
    private UserInfo userInfo;
    private FocusSum focusSum;
    private DynamicAdapter adapter;
    /**
     * Backing list handed to the adapter once; showTopic and the delete reply change it in place
     * and then call notifyDataSetChanged.
     */
    private List<Topic> list = new ArrayList<>();
    /**
     * Page numbers start at 1: 1 means replace the list, and anything higher means append.
     */
    private int pageNumber = 1;//当前页
    /**
     * Adapter position of the last tapped post, read by the delete reply (case 609) to remove that
     * row.
     */
    private int selectPosition;

    @Override
    public int layoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void InitView() {
        addHeader();
        initRecycler();
        InitRefreshLayout();
        recycler_view.setFocusable(false);
    }

    private void addHeader() {
        // Inflated with a null parent so the view is not attached yet; addHeaderView attaches it
        // after every lookup and listener is set.
        View inflate = LayoutInflater.from(act).inflate(R.layout.include_mine_top, null);
        image_head = (ImageView) inflate.findViewById(R.id.image_head);
        text_name = (TextView) inflate.findViewById(R.id.text_name);
        text_id = (TextView) inflate.findViewById(R.id.text_id);
        text_signature = (TextView) inflate.findViewById(R.id.text_signature);
        text_friend_number = (TextView) inflate.findViewById(R.id.text_friend_number);
        text_focus_number = (TextView) inflate.findViewById(R.id.text_focus_number);
        text_fans_number = (TextView) inflate.findViewById(R.id.text_fans_number);
        text_like_number = (TextView) inflate.findViewById(R.id.text_like_number);
        linear_sex_age = (LinearLayout) inflate.findViewById(R.id.linear_sex_age);
        text_age = (TextView) inflate.findViewById(R.id.text_age);
        image_charm_level = (ImageView) inflate.findViewById(R.id.image_charm_level);
        image_activity_level = (ImageView) inflate.findViewById(R.id.image_activity_level);
        image_wealth_class = (ImageView) inflate.findViewById(R.id.image_wealth_class);
        image_vip = (ImageView) inflate.findViewById(R.id.image_vip);
        inflate.findViewById(R.id.linear_friend).setOnClickListener(friendClick);
        inflate.findViewById(R.id.linear_follow).setOnClickListener(friendClick);
        inflate.findViewById(R.id.linear_fans).setOnClickListener(friendClick);
        inflate.findViewById(R.id.linear_like).setOnClickListener(friendClick);
        inflate.findViewById(R.id.linear_mine_data).setOnClickListener(viewClick);
        inflate.findViewById(R.id.linear_member_center).setOnClickListener(viewClick);
        inflate.findViewById(R.id.linear_task_center).setOnClickListener(viewClick);
        inflate.findViewById(R.id.linear_gift_wall).setOnClickListener(viewClick);
        // The settings button is looked up in the fragment's own root view, not in the inflated
        // header.
        view.findViewById(R.id.image_setting).setOnClickListener(viewClick);
        inflate.findViewById(R.id.linear_wallet).setOnClickListener(viewClick);
        recycler_view.addHeaderView(inflate);
    }

    /**
     * 点击朋友
     *
     * @param view
     */
    public void ViewFriendClick(View view) {
        // The "type" extra tells FriendList which list to show: 0 friends, 1 follows, 2 fans; the
        // like entry passes an empty bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.linear_like://赞过
                StartTool.INSTANCE.start(act, PageEnum.PraiseComment, bundle);
                break;
            case R.id.linear_fans://粉丝
                bundle.putInt("type", 2);
                StartTool.INSTANCE.start(act, PageEnum.FriendList, bundle);
                break;
            case R.id.linear_follow://关注
                bundle.putInt("type", 1);
                StartTool.INSTANCE.start(act, PageEnum.FriendList, bundle);
                break;
            case R.id.linear_friend://麦邻好友
                bundle.putInt("type", 0);
                StartTool.INSTANCE.start(act, PageEnum.FriendList, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void ViewClick(View view) {
        // The base handling runs first; ids not listed fall through to default and open nothing
        // here.
        super.ViewClick(view);
        switch (view.getId()) {
            case R.id.linear_mine_data:
                StartTool.INSTANCE.start(act, PageEnum.PersonalData);
                break;
            case R.id.linear_member_center:
                StartTool.INSTANCE.start(act, PageEnum.MembersCenter);
                break;
            case R.id.linear_task_center:
                StartTool.INSTANCE.start(act, PageEnum.TaskCenter);
                break;
            case R.id.linear_gift_wall:
                StartTool.INSTANCE.start(act, PageEnum.GiftWall);
                break;
            case R.id.image_setting:
                StartTool.INSTANCE.start(act, PageEnum.Setting);
                break;
            case R.id.linear_wallet:
                StartTool.INSTANCE.start(act, PageEnum.Wallet);
                break;
            default:
                break;
        }
    }


    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(true);
        // Creating the adapter and adding the 10-unit divider only when the adapter is null keeps
        // a repeated call from stacking a second divider; the existing adapter and list are
        // reused.
        if (adapter == null) {
            adapter = new DynamicAdapter(list);
            recycler_view.addItemDecoration(new LinearSpacesItemDecoration(act, 10, R.color.colorEEEEEE));
        }
        adapter.isMine = true;
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Topic>() {
            @Override
            public void onClick(View v, Topic data, int position) {
                // The position is stored before branching so a later successful delete reply can
                // remove this row; both detail targets open DynamicDetail with type 1 and the post
                // id.
                selectPosition = position;
                Bundle bundle = new Bundle();
                bundle.putInt("id", data.id);
                switch (v.getId()) {
                    case R.id.layout_item:
                    case R.id.text_content://动态详情
                        bundle.putInt("type", 1);
                        StartTool.INSTANCE.start(act, PageEnum.DynamicDetail, bundle);
                        break;
                    case R.id.image_share_delete: //删除动态
                        showDelete(data.id);
                        break;
                }
            }
        });
    }

    /**
     * 删除
     */
    private void showDelete(int id) {
        // Only a click on btn2 sends topicDelete; other buttons send no request.
        TipDialog dialog = new TipDialog();
        dialog.setText(getString(R.string.want_to_delete_this_post));
        dialog.setLeftRight(getStringId(R.string.cancel), getStringId(R.string.delete));
        dialog.show(act);
        dialog.setViewClick(new TipDialog.ViewClick() {
            @Override
            public void onViewClick(View view) {
                if (view.getId() == R.id.btn2) {
                    topicDelete(id);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Release release) {
        // A new post restarts from page 1 and reloads the header, the counts and the posts.
        pageNumber = 1;
        InitLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserData updateUserData) {
        // Only the profile is reloaded; the counts and the posts stay as they are.
        getUserInfo();
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        // Pull-to-refresh always restarts from page 1, so showTopic replaces the list instead of
        // appending.
        pageNumber = 1;
        InitLoad();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        // Paging advances only when posts are already shown: with 20 posts on page 1 the request
        // is for page 2, and with an empty list it is for page 1 again.
        if (list.size() == 0) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }
        fansGetTopicByUserId();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        // The three requests are independent; each reply is handled by its own urlId case, so
        // their arrival order does not matter.
        getUserInfo();
        fansSumFocus();
        fansGetTopicByUserId();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", getSessionId());
        getHttpTool().getMessage().getUserInfo(params);
    }


    /**
     * 获取当前用户的粉丝
     */
    private void fansGetByFaId() {
        Map map = new HashMap();
        map.put("sessionId", getSessionId());
        map.put("faId", "" + Account.getInstance().id);
        getHttpTool().getFriend().fansGetByFaId(map);
    }

    /**
     * 获取当前会员的点赞,关注,帖子数
     */
    private void fansSumFocus() {
        Map map = new HashMap();
        map.put("sessionId", getSessionId());
        map.put("faId", "" + Account.getInstance().id);
        getHttpTool().getFriend().fansSumFocus(map);
    }

    /**
     * 获取帖子
     */
    private void fansGetTopicByUserId() {
        Map map = new HashMap();
        map.put("sessionId", getSessionId());
        map.put("faId", "" + Account.getInstance().id);
        // Every map value is sent as a string; pageNumber selects the page and Result.pageSize
        // sets its length.
        map.put("pageNumber", "" + pageNumber);
        map.put("pageSize", Result.pageSize);
        getHttpTool().getFriend().fansGetTopicByUserId(map);
    }

    /**
     * 删除帖子
     *
     * @param topicId 帖子id
     */
    private void topicDelete(int topicId) {
        Map map = new HashMap();
        map.put("sessionId", getSessionId());
        map.put("topicId", "" + topicId);
        getHttpTool().getTreeHold().topicDelete(map);
    }


    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 306://用户信息
                showUser(json);
                break;
            case 502://用户信息
                showUserInfo(json);
                break;
            case 609:
                showToast(baseBean.desc);
                // The deleted post is removed locally only when success is true and
                // selectPosition still falls inside the list; otherwise the list is left as it is.
                if (success){
                    if (list.size()>selectPosition){
                        list.remove(selectPosition);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 30601://数量
                showSum(json);
                break;
            case 30602://动态
                showTopic(json);
                // A failed page rolls the counter back so the next load asks for the same page
                // again: load moves 2 to 3, the failure returns it to 2, and page 1 is never
                // decremented.
                if (!success && pageNumber > 1) pageNumber--;
                break;
        }
    }

    /**
     * 用户信息
     *
     * @param data
     */
    private void showUserInfo(String data) {
        // A null bean or null data leaves every header view unchanged.
        DataBean<UserInfo> dataBean = getBean(data, DataBean.class, UserInfo.class);
        if (dataBean != null) {
            userInfo = dataBean.data;
            if (userInfo != null) {
                GlideImage.INSTANCE.loadImage(act, Result.getImage(userInfo.avatar), image_head, R.drawable.place_holder_head);
                text_name.setText(getStr(userInfo.nick));
                // The shown id is the localized label with idNo appended directly after it.
                text_id.setText(act.getString(R.string.id) + userInfo.idNo);
                text_signature.setText(getStr(userInfo.desc));

                System.out.println("Hello id my :" + userInfo.accountId);
                Result.setSexAgeGrade(linear_sex_age, text_age, image_charm_level, image_activity_level, image_wealth_class,
                        userInfo.sex, userInfo.age, userInfo.gradeList);
                // The VIP icon is shown only when isMember equals 1; any other value hides it and
                // frees its space.
                image_vip.setVisibility(userInfo.isMember == 1 ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void showUser(String data) {
        DataBean<UserInfo> dataBean = getBean(data, DataBean.class, UserInfo.class);
        if (dataBean != null) {
            UserInfo userInfo = dataBean.data;
        }
    }

    /**
     * 展示数量
     *
     * @param data
     */
    private void showSum(String data) {
        DataBean<FocusSum> dataBean = getBean(data, DataBean.class, FocusSum.class);
        if (dataBean != null) {
            focusSum = dataBean.data;
            if (focusSum != null) {
                // text_friend_number shows fanNum, text_focus_number shows myFocus,
                // text_like_number shows zansSum and text_fans_number shows focusMe.
                text_friend_number.setText("" + focusSum.fanNum);
                text_focus_number.setText("" + focusSum.myFocus);
                text_like_number.setText("" + focusSum.zansSum);
                text_fans_number.setText("" + focusSum.focusMe);
            }
        }
    }

    /**
     * 动态
     *
     * @param data
     */
    private void showTopic(String data) {
        DataListBean<Topic> dataBean = getBean(data, DataListBean.class, Topic.class);
        // The list is cleared before the null checks, so a page-1 reply without data leaves it
        // empty; the adapter is refreshed in every case.
        if (pageNumber == 1) {
            list.clear();
        }
        if (dataBean != null) {
            DataListDataBean<Topic> dataBeanData = dataBean.data;
            if (dataBeanData != null) {
                List<Topic> topicList = dataBeanData.list;
                if (topicList != null) {
                    list.addAll(topicList);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


}
