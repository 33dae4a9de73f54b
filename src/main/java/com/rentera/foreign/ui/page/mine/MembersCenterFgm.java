/*
 * Lets the user pick a membership plan, pay for it through Google Play Billing and report the
 * payment to the server. Plans load at InitLoad (urlId 210) into a three-column grid. Tapping a
 * plan stores it and marks the submit button selected, which enables the order request. The order
 * response (213) carries a productId and orderNo kept in googlePay; the product's SkuDetails are
 * then queried and the billing flow launched. A successful purchase is sent back with its token
 * (212), and only after the server reports success is the purchase consumed and an UpdateUserData
 * event posted.
 */
package com.rentera.foreign.ui.page.mine;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.GooglePay;
import com.rentera.foreign.bean.MembersCenter;
import com.rentera.foreign.ui.adapter.MembersCenterAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.bean.ListBean;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.UpdateUserData;
import com.rentera.frame.tool.log.FlyLog;
import com.rentera.frame.widget.recycler.GridSpacesItemDecoration;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MembersCenterFgm extends BaseControllerFragment {


    RecyclerView recycler_view;
    Button button_submit;

    private MembersCenterAdapter adapter;
    private List<MembersCenter> list = new ArrayList<>();

    /**
     * The plan chosen in the grid. expendcreate reads its id, and the submit button only becomes
     * selected after a tap has set this field.
     */
    private MembersCenter selectMembersCenter;
    /**
     * Created and connected once in googlePay(), which InitView calls; every later billing call
     * goes through this client.
     */
    private BillingClient mBillingClient;

    /**
     * Set just before the billing flow launches, and checked by expendgooglepayPallBack together
     * with googlePay and paidPurchase.
     */
    private SkuDetails skuDetails;
    /**
     * Order data from the 213 response. productId is the SKU to buy, and it is sent back with
     * orderNo in the payment report.
     */
    private GooglePay googlePay;

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.member_center), "", true);
        initRecycler();
        googlePay();
    }

    @Override
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.button_submit:
                // Clicks do nothing until a plan tap has selected the button.
                if (view.isSelected()) {
                    expendcreate();
                }
                break;
        }
    }

    private void initRecycler() {
        GridLayoutManager manager = new GridLayoutManager(act, 3);
        recycler_view.setLayoutManager(manager);
        recycler_view.addItemDecoration(new GridSpacesItemDecoration(3, 50, false));

        if (adapter == null) {
            adapter = new MembersCenterAdapter(list);
        }
        recycler_view.setAdapter(adapter);

        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<MembersCenter>() {
            @Override
            public void onClick(View view, MembersCenter data, int position) {

                switch (view.getId()) {
                    case R.id.layout_item:
                        selectMembersCenter = data;
                        // Stores the tapped position in the adapter and redraws all rows so the
                        // adapter can mark the new choice.
                        adapter.selectPosition = position;
                        adapter.notifyDataSetChanged();
                        button_submit.setSelected(true);
                        break;
                }
            }
        });
    }

    /**
     * Receives the outcome of launchBillingFlow. On OK, each purchase in turn becomes paidPurchase
     * and is reported to the server. Cancellation and every other code show the same pay_error
     * toast.
     */
    PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            int responseCode = billingResult.getResponseCode();
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                showToast(getString(R.string.pay_success));
                for (Purchase purchase : purchases) {
                    paidPurchase = purchase;
                    expendgooglepayPallBack();
                }
            } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                showToast(getString(R.string.pay_error));
            } else {
                showToast(getString(R.string.pay_error));
            }
        }
    };

    /**
     * The purchase waiting for the server's confirmation; it is set to null once it is consumed
     * after a successful 212 response.
     */
    private Purchase paidPurchase;

    //谷歌支付
    private void googlePay() {
        mBillingClient = BillingClient.newBuilder(act).setListener(purchasesUpdatedListener)
                .enablePendingPurchases() // 必须调用此参数， 参数包含是否支持 预购。
                .build();
        // The connection is asynchronous; the setup result is only printed, and no connection
        // state is kept.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                int code = billingResult.getResponseCode();
                System.out.println("hello pay code:" + code);
                code = billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
                showToast("google pay Disconnected");
            }
        });
    }

    /**
     * Consuming the purchase token lets the same in-app product be bought again, and a successful
     * consume posts UpdateUserData.
     */
    private void consume(String purchaseToken) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    EventTool.getInstance().send(new UpdateUserData());
                }
            }
        };

        mBillingClient.consumeAsync(consumeParams, listener);
    }

    private void toPay(String skuId) {
        List<String> skuList = new ArrayList<>();
        skuList.add(skuId);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // Queries the item as a one-time in-app product, with a list holding only skuId.
        params.setSkusList(skuList)
                .setType(BillingClient.SkuType.INAPP);//订阅类型为SkuType.SUBS

        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // A null list shows an error toast. An empty list launches nothing and
                        // shows nothing.
                        if (skuDetailsList == null) {
                            showToast(getString(R.string.error));
                            return;
                        }

                        FlyLog.e("google pay list:" + toJson(skuDetailsList));
                        // Each returned entry starts a billing flow; for the single productId
                        // queried, this normally opens one flow.
                        for (int i = 0; i < skuDetailsList.size(); i++) {
                            toGooglePay(skuDetailsList.get(i));
                        }
                    }
                });
        params.build();
    }

    private void toGooglePay(SkuDetails skuDetails) {
        // Stored so expendgooglepayPallBack can see that a billing flow was started.
        this.skuDetails = skuDetails;

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();

        // The result does not come back here; it arrives through purchasesUpdatedListener.
        mBillingClient.launchBillingFlow(act, flowParams);
    }

    @Override
    public void InitLoad() {
        super.InitLoad();

        expendMemberfree();
    }

    //会员开通类别
    private void expendMemberfree() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());

        getHttpTool().getExpense().expendMemberfree(map);
    }

    //开通会员下单
    private void expendcreate() {
        // Requires selectMembersCenter to be set, which a grid tap does before the submit button
        // can act; its id is sent as text.
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("ids", "" + selectMembersCenter.id);
        map.put("type", "0");
        getHttpTool().getExpense().expendcreate(map);
    }

    //开通会员谷歌回调
    private void expendgooglepayPallBack() {
        // Reports only when an order (googlePay), the launched product (skuDetails) and a paid
        // purchase are all present; otherwise it returns without a request.
        if (googlePay == null)
            return;

        if (skuDetails == null)
            return;

        if (paidPurchase == null)
            return;

        Map<String, String> map = new HashMap<>();
        map.put("productId", googlePay.productId);
        map.put("orderNo", googlePay.orderNo);
        // The same token is consumed after the server's success response.
        map.put("token", paidPurchase.getPurchaseToken());

        getHttpTool().getExpense().expendgooglepayPallBack(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 210:
                showMembers(json);
                break;
            case 213:
                showExpendCreate(json);
                break;
            case 212:
                // The server's desc is shown for both success and failure.
                showToast(baseBean.desc);
                if (success) {
                    // Consuming only after success leaves a purchase the server has not confirmed
                    // unconsumed.
                    if (paidPurchase != null) {
                        consume(paidPurchase.getPurchaseToken());
                        // Clearing it stops a later consume from reusing this purchase.
                        paidPurchase = null;
                    }
                    // Posted here as well as after a successful consume, so user data is refreshed
                    // once the server confirms, whatever the consume result.
                    EventTool.getInstance().send(new UpdateUserData());
                }
                break;
        }
    }

    private void showMembers(String json) {
        ListBean<MembersCenter> listBean = getBean(json, ListBean.class, MembersCenter.class);
        // Clearing first means a failed parse empties the grid; selectMembersCenter and the
        // adapter's selectPosition are not reset.
        list.clear();
        if (listBean != null) {
            if (listBean.data != null) {
                list.addAll(listBean.data);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void showExpendCreate(String json) {
        DataBean<GooglePay> dataBean = getBean(json, DataBean.class, GooglePay.class);
        if (dataBean != null) {
            googlePay = dataBean.data;
            // A null order returns without starting payment.
            if (googlePay != null) {
                toPay(googlePay.productId);
            }
        }

    }


    @Override
    public int layoutId() {
        return R.layout.fragment_members_center;
    }


}
