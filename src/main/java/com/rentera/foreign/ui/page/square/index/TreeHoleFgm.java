/*
 * Drives the tree-hole square page. InitLoad requests the user's remaining seek and delivery
 * counts and the list of delivery types, and onNetSuccess handles each reply by its url id: 502
 * counts, 601 types, 603 random entry, 211 purchase. A tap either opens the user's own tree-hole
 * page, opens the delivery dialog, or starts a seek, which plays a gif, waits three seconds and
 * then asks for a random entry that opens its own page. When a count is zero, a tip dialog offers
 * to buy more or to open the members center. The userInfo field is shared by every click and event
 * path and stays null until the first 502 reply, so a tap before that only requests it again.
 */
package com.rentera.foreign.ui.page.square.index;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.DeliveryBean;
import com.rentera.foreign.bean.TreeHole;
import com.rentera.foreign.bean.UserInfo;
import com.rentera.foreign.ui.dialog.DeliveryDialog;
import com.rentera.foreign.ui.dialog.TreeHoleDialog;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.bean.ListBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.ReleaseOnce;
import com.rentera.frame.tool.event.ReleaseSuccess;
import com.rentera.frame.tool.event.ShowGif;
import com.rentera.frame.tool.event.UpdateUserData;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TreeHoleFgm extends BaseControllerFragment {
    /**
     * Delivery types from the 601 reply. The delivery dialog receives this same list object, so
     * later refills from showTypeList reach it without reassigning.
     */
    private List<DeliveryBean> list_delivery = new ArrayList<>();
    /**
     * Null until a 502 reply parses. A count of -1 is shown as the infinity sign, and 0 means the
     * count is used up.
     */
    private UserInfo userInfo;
    TextView text_delivery_num, text_seek_num;
    /**
     * Last type picked in the delivery dialog, kept so a ReleaseOnce event can reopen the release
     * page with it.
     */
    private DeliveryBean selectDeliveryBean;
    /**
     * Non-null only while the three-second seek delay is pending; both onFinish and onDestroyView
     * clear it.
     */
    private CountDownTimer seekTimer;

    @Override
    public void ViewClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.frame_my_tree_hole://我的树洞
                StartTool.INSTANCE.start(act, PageEnum.MyTreeHole);
                break;
            case R.id.frame_delivery://投递
                showDelivery();
                break;
            case R.id.frame_seek://搜寻
                toSeek();
                break;
        }
    }

    /**
     * Sends ShowGif(0, true), then requests a random entry 3000 ms later. The matching ShowGif(0,
     * false) is sent from onNetEnd when act is 603, or from onDestroyView if the timer is pending.
     */
    private void showSeek() {
        //开启动画
        EventTool.getInstance().send(new ShowGif(0, true));

        //模拟开启3秒
        seekTimer = new CountDownTimer(3000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Cleared before the request so onDestroyView no longer sends its own ShowGif(0,
                // false); from here on the gif is stopped by onNetEnd for 603.
                seekTimer = null;
                treeholeRandom();
            }
        }.start();
    }

    /**
     * 去搜寻
     */
    private void toSeek() {
        // Without counts yet, the tap only requests them and is dropped, so the user has to tap
        // again once the 502 reply arrives.
        if (userInfo == null) {
            getUserInfo();
            return;
        }
        int num = userInfo.lookforNum;
        // Only exactly 0 blocks the seek: -1 (shown as infinity) and positive counts both go to
        // showSeek, e.g. lookforNum 3 or -1.
        if (num == 0) {//如果次数用完了
            showDeliveryTip(0);
        } else {
            showSeek();
        }
    }

    /**
     * 去投递
     */
    private void showDelivery() {
        // Same pattern as toSeek: missing counts trigger a reload and the tap is dropped.
        if (userInfo == null && getHttpTool() != null) {
            getUserInfo();
            return;
        }
        int num = userInfo.publishNum;
        // A publishNum of 0 opens the purchase tip for deliveries (type 1); any other value,
        // including -1, opens the type picker.
        if (num == 0) {//如果次数用完了
            showDeliveryTip(1);
        } else {
            DeliveryDialog deliveryDialog = new DeliveryDialog();
            deliveryDialog.list = list_delivery;
            deliveryDialog.show(act);
            // The listener closes the dialog before going to the release page with the chosen
            // type.
            deliveryDialog.setViewClick(new DeliveryDialog.ViewClick() {
                @Override
                public void onViewClick(View view, DeliveryBean bean) {
                    deliveryDialog.dismiss();
                    toRelaese(bean);
                }
            });
        }
    }

    /**
     * type is passed on unchanged as the purchase type, 0 for seeks and 1 for deliveries; the tip
     * text is the same for both.
     */
    private void showDeliveryTip(final int type) {
        String string = Result.getValue(act, R.string.today_times_gold_coins_tip);
        final TreeHoleDialog treeHoleDialog = new TreeHoleDialog();
        // The string resource holds HTML markup, so it is rendered through Html.fromHtml instead
        // of being set as plain text.
        treeHoleDialog.setText(Html.fromHtml(string));
        treeHoleDialog.show(act);
        treeHoleDialog.setViewClick(new TreeHoleDialog.ViewClick() {
            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
                    case R.id.btn1:
                        // The purchase is answered under url 211, which shows the server message
                        // and reloads the counts on success.
                        expendBuyTreeHoleNum(type);
                        break;
                    case R.id.btn2:
                        StartTool.INSTANCE.start(act, PageEnum.MembersCenter);
                        break;
                }
            }
        });
    }

    private void toRelaese(DeliveryBean bean) {
        // Remembered before navigating so that ReleaseOnce can repeat the release with the same
        // type.
        this.selectDeliveryBean = bean;
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);//1是投递类型
        // The release page receives the chosen type as JSON under data, with type 1 marking a
        // delivery.
        bundle.putString("data", toJson(bean));
        StartTool.INSTANCE.start(act, PageEnum.Release, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReleaseSuccess event) {
        // After a successful release the counts are reloaded; this is skipped when no HTTP tool is
        // available.
        if (getHttpTool() != null) {
            getUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserData event) {
        getUserInfo();
    }

    /**
     * 投递提示后继续投递
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReleaseOnce event) {
        // The subscriber already runs on the main thread, where runOnUiThread executes the
        // Runnable at once.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (userInfo == null) {
                    getUserInfo();
                    return;
                }
                // If no delivery is left, or no type has been chosen since the page opened, the
                // purchase tip for deliveries is shown instead of the release page.
                if (userInfo.publishNum == 0 || selectDeliveryBean == null) {
                    showDeliveryTip(1);
                } else {
                    toRelaese(selectDeliveryBean);
                }
            }
        });

    }

    @Override
    public void InitView() {

    }

    @Override
    public void onDestroyView() {
        // A pending seek is cancelled so that no random request fires after the view is gone.
        // Because onNetEnd for 603 will then never run, the gif is stopped here.
        if (seekTimer != null) {
            seekTimer.cancel();
            seekTimer = null;
            EventTool.getInstance().send(new ShowGif(0, false));
        }
        super.onDestroyView();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        // The replies arrive in onNetSuccess under 502 and 601.
        getUserInfo();
        typeList();
    }

    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        getHttpTool().getMessage().getUserInfo(map);
    }

    private void typeList() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        getHttpTool().getTreeHold().typeList(map);
    }

    private void treeholeRandom() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        getHttpTool().getTreeHold().treeholeRandom(map);
    }

    private void expendBuyTreeHoleNum(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("type", type + "");//0:搜寻次数 1:投递次数
        getHttpTool().getExpense().expendBuyTreeHoleNum(map);
    }

    @Override
    public void onNetEnd(int urlId) {
        super.onNetEnd(urlId);
        // onNetEnd for 603 ends the gif that showSeek started.
        if (urlId == 603) {
            //关闭动画
            EventTool.getInstance().send(new ShowGif(0, false));
        }
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 502://我
                showUserInfo(json);
                break;
            case 211://补充树洞次数
                // The server's message is shown whether or not the purchase succeeded.
                showToast(baseBean.desc);
                if (success) {//刷新个人信息
                    getUserInfo();
                }
                break;
            case 601://树洞类型列表
                showTypeList(json);
                break;
            case 603://随机获取到信息
                // The counts are reloaded either way, so the displayed ones follow the server again;
                // on failure the server's message is shown.
                if (success) {
                    showRandom(json);
                } else {
                    showError(baseBean.desc);
                }
                getUserInfo();
                break;
        }
    }

    private void showUserInfo(String json) {
        DataBean dataBean = getBean(json, DataBean.class, UserInfo.class);
        if (dataBean != null) {
            // If data is null, userInfo becomes null again and the next seek or delivery tap
            // reloads it; a null dataBean keeps the previous value.
            userInfo = (UserInfo) dataBean.data;

            if (userInfo != null) {
                int lookforNum = userInfo.lookforNum;
                int publishNum = userInfo.publishNum;
                // -1 is drawn as the infinity sign at 20sp with no badge background; any other
                // value, e.g. 5, is drawn as "5" at 9sp on the shape_10 badge.
                if (lookforNum == -1) {
                    text_seek_num.setText("\u221E");
                    text_seek_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    text_seek_num.setBackgroundResource(0);
                } else {
                    text_seek_num.setText("" + lookforNum);
                    text_seek_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    text_seek_num.setBackgroundResource(R.drawable.shape_10);
                }

                // Same rule as the seek count, applied to deliveries.
                if (publishNum == -1) {
                    text_delivery_num.setText("\u221E");
                    text_delivery_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    text_delivery_num.setBackgroundResource(0);
                } else {
                    text_delivery_num.setText("" + publishNum);
                    text_delivery_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    text_delivery_num.setBackgroundResource(R.drawable.shape_10);
                }
            }
        }
    }

    private void showTypeList(String json) {
        ListBean dataBean = getBean(json, ListBean.class, DeliveryBean.class);
        // Cleared first, so a reply that fails to parse leaves an empty list instead of stale
        // types.
        list_delivery.clear();
        if (dataBean != null) {
            // getBean was given DeliveryBean.class, so data is cast to a list of DeliveryBean.
            List<DeliveryBean> list1 = (List<DeliveryBean>) dataBean.data;
            if (list1 != null) {
                list_delivery.addAll(list1);
            }
        }
    }

    private void showRandom(String json) {
        DataBean dataBean = getBean(json, DataBean.class, TreeHole.class);
        if (dataBean != null) {
            TreeHole treeHole = (TreeHole) dataBean.data;
            if (treeHole != null) {
                // The entry is serialized back to JSON and passed to the next page.
                startToFindTheDeliveryTreeHold(toJson(treeHole));
            }
        }
    }

    private void startToFindTheDeliveryTreeHold(String data) {
        Bundle bundle = new Bundle();
        // type 1 is sent here too, the same value toRelaese uses for deliveries.
        bundle.putInt("type", 1);
        bundle.putString("data", data);
        StartTool.INSTANCE.start(act, PageEnum.ToFindTheDeliveryTreeHold, bundle);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_focus;
    }
}
