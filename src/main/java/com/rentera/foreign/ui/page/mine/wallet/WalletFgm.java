/*
 * Wallet screen: it shows diamond and gold balances, a three-column grid of recharge packages, a
 * custom amount field and an agreement checkbox, and runs a purchase through the server and Google
 * Play Billing. A purchase goes from ViewClick to expendcreate, whose reply (213) goes to
 * showExpendCreate and toPay. SKU details then reach toGooglePay, which launches the billing flow.
 * On OK, purchasesUpdatedListener calls expendgooglepayPallBack and consumes the purchases, and
 * reply 212 broadcasts UpdateUserData and closes the page. googlePay, skuDetails and skuToken
 * carry state between these asynchronous steps, so the server order must exist before the billing
 * flow ends. A tapped package and a typed amount exclude each other through selectWalletMoney.
 */
package com.rentera.foreign.ui.page.mine.wallet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.rentera.foreign.bean.UserInfo;
import com.rentera.foreign.bean.WalletMoney;
import com.rentera.foreign.ui.adapter.WalletAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.bean.ListBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.UpdateUserData;
import com.rentera.frame.tool.log.FlyLog;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.utils.StringUtils;
import com.rentera.frame.widget.recycler.GridSpacesItemDecoration;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletFgm extends BaseControllerFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.edit_money)
    EditText edit_money;
    @BindView(R.id.linear_immediate_recharge)
    LinearLayout linear_immediate_recharge;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.text_pay_money)
    TextView text_pay_money;
    @BindView(R.id.text_diamond)
    TextView text_diamond;
    @BindView(R.id.text_gold)
    TextView text_gold;
    /**
     * Recharge packages from reply 201; the grid adapter is built on this list.
     */
    private List<WalletMoney> list = new ArrayList<>();
    private WalletAdapter adapter;
    /**
     * Package chosen in the grid; null means the typed amount in edit_money is used instead.
     */
    private WalletMoney selectWalletMoney;
    /**
     * Last user info from reply 502; null until then, and the exchange button does nothing while
     * it is null.
     */
    private UserInfo userInfo;


    @Override
    public int layoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.wallet), getStringId(R.string.detailed), true);
        initRecycler();
        // initRecycler runs first because the text watcher set up here uses adapter as soon as the
        // text changes.
        showInit();
        googlePay();
    }

    private void showInit() {
        edit_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = getText(edit_money);
                // A typed amount replaces the package; a row tap sets its package after this.
                selectWalletMoney = null;
                // Position -1 clears the grid highlight before the redraw.
                adapter.selectPositon = -1;
                adapter.notifyDataSetChanged();
                showButton();

            }
        });
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking or unticking the agreement re-evaluates whether the recharge button is
                // enabled.
                showButton();
            }
        });
    }

    /**
     * Encodes "enabled" as the button's selected state, which ViewClick checks, and sets the price
     * label. For example, with package recharge 10 and the box unchecked the state is false and
     * the label reads "$10". Typing 5 with the box checked gives true and "$5". No package and no
     * text gives false and "$".
     */
    private void showButton() {
        String text = getText(edit_money);
        boolean is = true;
        if (selectWalletMoney == null) {
            if (StringUtils.isEmpty(text)) {
                is = false;
            }
        }

        // A chosen package overrides the typed text for the label.
        text = selectWalletMoney == null ? text : "" + selectWalletMoney.recharge;
        if (!check.isChecked()) {
            is = false;
        }
        linear_immediate_recharge.setSelected(is);
        text_pay_money.setText("$" + text);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The title's right-hand button opens the diamond consumption page.
        StartTool.INSTANCE.start(act, PageEnum.DiamondConsumption);
    }

    @Override
    public void ViewClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.linear_diamond://钻石明细
                StartTool.INSTANCE.start(act, PageEnum.RechargeDetail);
                break;
            case R.id.linear_gold://金币明细
                StartTool.INSTANCE.start(act, PageEnum.ExchangeRecord);
                break;
            case R.id.linear_immediate_recharge://充值
                // Taps are ignored unless showButton marked the button selected, that is, a
                // package or amount is present and the agreement is ticked.
                if (v.isSelected()) {
                    expendcreate();
                }
                break;
            case R.id.linear_exchange_gold_coins://兑换金币
                if (userInfo == null) {
                    break;
                }
                // The exchange page receives the current diamond count under "max".
                bundle.putInt("max",userInfo.diamondCount);
                StartTool.INSTANCE.start(act, PageEnum.ExchangeGoldCoins,bundle);
                break;
            case R.id.text_agree:
                bundle.putInt("type", 3);
                StartTool.INSTANCE.start(act, PageEnum.Agreement, bundle);
                break;
        }
    }

    private void initRecycler() {
        GridLayoutManager manager = new GridLayoutManager(act, 3);
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(true);//提高效率
        recycler_view.addItemDecoration(new GridSpacesItemDecoration(3, 20, false));
        if (adapter == null) {
            adapter = new WalletAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<WalletMoney>() {
            @Override
            public void onClick(View view, WalletMoney data, int position) {
                switch (view.getId()) {
                    case R.id.layout_item:
                        // Clearing must come first: setText runs the text watcher, which nulls the
                        // selection and resets the highlight, and the assignments below then
                        // restore it.
                        edit_money.setText("");
                        selectWalletMoney = data;
                        adapter.selectPositon = position;
                        adapter.notifyDataSetChanged();
                        showButton();
                        break;
                }
            }
        });
    }

    /**
     * Reloads balances on the main thread whenever an UpdateUserData event is delivered, including
     * the one this fragment sends after reply 212.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserData updateUserData) {
        getUserInfo();
    }

    private GooglePay googlePay;
    private BillingClient mBillingClient;
    /**
     * Receives the result of each billing flow launched in toGooglePay; OK means paid, any other
     * code shows the pay-error toast.
     */
    PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases) {
            switch (result.getResponseCode()) {
                case BillingClient.BillingResponseCode.OK: // 支付成功
                    showToast(getString(R.string.pay_success));
                    // The server callback is sent first; it reads googlePay, skuDetails and
                    // skuToken stored earlier in this flow.
                    expendgooglepayPallBack();
                    for (Purchase purchase : purchases) {
                        // Consuming an in-app product lets Google Play sell the same product
                        // again.
                        consume(purchase.getPurchaseToken());
                    }
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED: // 取消
                    showToast(getString(R.string.pay_error));
                    break;
                default: // 其他
                    showToast(getString(R.string.pay_error));
            }
        }
    };


    /**
     * Creates the single BillingClient used by toPay, toGooglePay and consume, with
     * purchasesUpdatedListener as its purchase callback; startConnection completes asynchronously.
     */
    private void googlePay() {
        //初始化BillingClient对象
        mBillingClient = BillingClient.newBuilder(act).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        //连接至GooglePlay
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                System.out.println("hello pay code:" + responseCode);
                billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
                showToast("google pay Disconnected");
            }
        });
    }

    //消耗已购买的商品
    private void consume(String purchaseToken) {
        // The purchase token identifies which purchase Google Play should consume.
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                int code = billingResult.getResponseCode();
            }
        };
        mBillingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Asks Google Play for details of the one in-app product named by the server order, showing a
     * loading indicator until the reply.
     */
    private void toPay(String productId) {
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        showLoading();
        mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                // The indicator is hidden first so that every return path below clears it.
                hideLoading();
                // A null or empty result shows an error toast and starts no billing flow.
                if (skuDetailsList == null) {
                    showToast(getString(R.string.error));
                    return;
                } else if (skuDetailsList.size() == 0) {
                    showToast(getString(R.string.error));
                    return;
                }
                FlyLog.e("google pay list:" + toJson(skuDetailsList));
                // Each returned product starts a billing flow; with one requested id this is
                // normally a single call.
                for (int i = 0; i < skuDetailsList.size(); i++) {
                    toGooglePay(skuDetailsList.get(i));
                }
            }
        });
        params.build();
    }


    /**
     * Both fields are set in toGooglePay and read later by expendgooglepayPallBack once the
     * purchase result arrives.
     */
    private SkuDetails skuDetails;
    private String skuToken = "";

    private void toGooglePay(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
        // getOriginalJson returns the product's raw JSON, which is parsed here; optString gives an
        // empty string when the key is absent.
        String skuDetailsToken = skuDetails.getOriginalJson();
        // Retrieve a value for "skuDetailsToken" by parsing skuDetailsToken...
        try {
            JSONObject jsonObject = new JSONObject(skuDetailsToken);
            skuToken = jsonObject.optString("skuDetailsToken");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        // The purchase outcome arrives through purchasesUpdatedListener, not through this returned
        // result.
        BillingResult billingResult = mBillingClient.launchBillingFlow(act, billingFlowParams);
    }

    @Override
    public void InitLoad() {
        // The user info (reply 502) and the package list (reply 201) are requested together and
        // handled as each arrives.
        super.InitLoad();
        getUserInfo();
        expendRechargeList();
    }

    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", getSessionId());
        getHttpTool().getMessage().getUserInfo(params);
    }

    private void expendRechargeList() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", getSessionId());
        params.put("type", "0");
        getHttpTool().getExpense().expendRechargeList(params);
    }

    private void expendGetGoldNum() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", getSessionId());
        getHttpTool().getExpense().expendGetGoldNum(params);
    }
    //创建订单

    private void expendcreate() {
        // The same guard as showButton, minus the checkbox. Because a row tap clears the text and
        // typing clears the package, only one of "ids" or "count" is normally sent. For example,
        // package 7 sends ids=7, and a typed 50 sends count=50.
        String text = getText(edit_money);
        if (selectWalletMoney == null) {
            if (StringUtils.isEmpty(text)) {
                return;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", getSessionId());
        if (selectWalletMoney != null) {
            params.put("ids", "" + selectWalletMoney.id);
        }
        if (!StringUtils.isEmpty(text)) {
            params.put("count", text);
        }
        params.put("type", "1");
        getHttpTool().getExpense().expendcreate(params);
    }


    //	充值回调接口
    private void expendgooglepayPallBack() {
        if (googlePay == null) {
            showToast(getString(R.string.error));
            return;
        } else if (skuDetails == null) {
            showToast(getString(R.string.error));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("productId", googlePay.productId);
        params.put("orderNo", googlePay.orderNo);
        params.put("token", skuToken);
        getHttpTool().getExpense().expendgooglepayPallBack(params);
    }


    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 201:
                showList(json);
                break;
            case 502://获取用户信息接口
                showUserInfo(json);
                break;
            case 203://获取兑换金币
                showGoldNum(json);
                break;
            case 213://创建支付
                showExpendCreate(json);
                break;
            case 212://充值回调接口
                // The server's message is shown either way; only on success are balances refreshed
                // everywhere through UpdateUserData and this page closed.
                showToast(baseBean.desc);
                if (success) {
                    EventTool.getInstance().send(new UpdateUserData());
                    finish();
                }

                break;
        }

    }

    private void showUserInfo(String desc) {
        // userInfo takes the parsed data even when it is null; the balance texts change only when
        // it is present.
        DataBean<UserInfo> userInfoDataBean = getBean(desc, DataBean.class, UserInfo.class);
        if (userInfoDataBean != null) {
            userInfo = userInfoDataBean.data;
            if (userInfo != null) {
                text_diamond.setText("" + userInfo.diamondCount);
                text_gold.setText("" + userInfo.goldCount);
            }
        }
    }

    private void showList(String desc) {
        ListBean<WalletMoney> walletMoneyListBean = getBean(desc, ListBean.class, WalletMoney.class);
        // Each reply replaces the whole package list; a null wrapper or data leaves the grid
        // empty.
        list.clear();
        if (walletMoneyListBean != null) {
            List<WalletMoney> data = walletMoneyListBean.data;
            if (data != null) {
                list.addAll(data);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void showGoldNum(String desc) {

    }

    private void showExpendCreate(String desc) {
        // Stores the new server order for the later callback, then starts the Google Play purchase
        // for its productId; nothing happens when the order data is missing.
        DataBean<GooglePay> googlePayDataBean = getBean(desc, DataBean.class, GooglePay.class);
        if (googlePayDataBean != null) {
            googlePay = googlePayDataBean.data;
            if (googlePay != null) {
                toPay(googlePay.productId);
            }
        }
    }

}
