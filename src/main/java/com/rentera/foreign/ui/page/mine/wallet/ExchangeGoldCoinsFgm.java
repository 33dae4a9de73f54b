/*
 * Lets the user convert diamonds into gold coins. InitLoad fetches user info, and its reply (id
 * 502) sets userInfo and the diamond ceiling. Each edit of the amount field is clamped to that
 * ceiling and sent for a gold quote, and the quote's reply (id 203) fills the gold label. Submit
 * needs the loaded info and a payment password, then opens a password dialog whose confirm button
 * sends the exchange. That exchange reply (id 202) either reports success, broadcasts
 * UpdateUserData and closes the page, or shows the error text.
 */
package com.rentera.foreign.ui.page.mine.wallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.UserInfo;
import com.rentera.foreign.ui.dialog.Password1Dialog;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.UpdatePayPwd;
import com.rentera.frame.tool.event.UpdateUserData;
import com.rentera.frame.ui.controller.StartTool;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeGoldCoinsFgm extends BaseControllerFragment {

    TextView text_title_right;
    EditText edit_diamond_number;
    TextView text_gold_number;

    /**
     * Null until a user-info reply parses; while it is null, ViewClick only requests it again.
     */
    private UserInfo userInfo;
    /**
     * Largest amount the field accepts, copied from diamondCount; it stays 0 until user info
     * arrives.
     */
    private int maxDiamond;

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.exchange_gold_coins), "", true);
        text_title_right.setSelected(true);
        showInit();
    }

    private void showInit() {
        edit_diamond_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String diamond = s.toString();
                try {
                    // Empty input, non-digits or a number beyond int range throw here, and the
                    // catch shows 0 gold.
                    int diamondNum = Integer.parseInt(diamond);
                    if (diamondNum != 0) {
                        // Clamping rewrites the field, which fires afterTextChanged again; that
                        // nested pass sees a value equal to the ceiling and does not rewrite, so
                        // it stops there. With a ceiling of 50, typing 80 sets the text to 50 and
                        // the quote is requested for 50.
                        if (diamondNum > maxDiamond) {
                            diamondNum = maxDiamond;
                            edit_diamond_number.setText(diamondNum + "");
                        }
                        expendGetGoldNum(diamondNum);
                    } else {
                        // Zero needs no quote, so the label is set to 0 directly.
                        text_gold_number.setText("0");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    text_gold_number.setText("0");
                }
            }
        });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        StartTool.INSTANCE.start(act, PageEnum.ExchangeRecord);
    }

    @Override
    public void ViewClick(View view) {
        int i = view.getId();
        if (i == R.id.button_submit) {
            // Without user info the click only re-requests it, and the user has to press submit
            // again after it arrives.
            if (userInfo == null) {
                getUserInfo();
            } else {
                // An empty payPwd sends the user to set a password first; the UpdatePayPwd handler
                // then reloads the info so that a later submit reaches the dialog.
                if (StringUtil.isEmpty(userInfo.payPwd)) {
                    StartTool.INSTANCE.start(act, PageEnum.ChangeExchangePasswordNext);
                } else {
                    String diamond = getText(edit_diamond_number);
                    // An empty field stops here before the dialog opens, while non-numeric text is
                    // rejected later in expendExchange.
                    if (StringUtil.isEmpty(diamond)) {
                        return;
                    }
                    showPassword();
                }
            }
        }
    }

    private void showPassword() {
        Password1Dialog dialog1 = new Password1Dialog();
        dialog1.show(act);
        dialog1.setViewClick(new Password1Dialog.ViewClick() {
            @Override
            public void onViewClick(View view, String pwd) {
                // Only btn2 triggers the exchange; other dialog buttons do nothing here.
                if (view.getId() == R.id.btn2) {
                    expendExchange(pwd);
                }
            }
        });
    }

    /**
     * EventBus delivers this on the main thread; it reloads userInfo so that payPwd and
     * diamondCount reflect the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdatePayPwd pwd) {
        getUserInfo();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        getUserInfo();
    }

    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", getSessionId());
        getHttpTool().getMessage().getUserInfo(params);
    }

    private void expendGetGoldNum(int diamond) {
        Map params = new HashMap<>();
        params.put("sessionId", getSessionId());
        // The count is sent as a decimal string.
        params.put("count", diamond + "");
        getHttpTool().getExpense().expendGetGoldNum(params);
    }

    private void expendExchange(String pwd) {
        // Re-reads the field at confirm time, so the amount sent is what the field holds then, not
        // what it held when the dialog opened.
        String diamondNum = getText(edit_diamond_number);
        try {
            // The parse only validates: the raw text is sent, and non-numeric text cancels the
            // request without any message.
            Integer.parseInt(diamondNum);
        } catch (NumberFormatException e) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", getSessionId());
        params.put("password", pwd);
        params.put("count", diamondNum);
        getHttpTool().getExpense().expendExchange(params);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 202:
                // The keyboard is hidden for both outcomes before the message appears.
                hideKeyboard();
                if (success) {
                    showSuccess(baseBean.desc);
                    // Success tells other screens to reload user data before this page closes.
                    EventTool.getInstance().send(new UpdateUserData());
                    finish();
                } else {
                    showError(baseBean.desc);
                }
                break;
            case 203:
                showGoldNum(json);
                break;
            case 502:
                showUserInfo(json);
                break;
        }
    }

    private void showUserInfo(String dataJson) {
        DataBean<UserInfo> baseBean = getBean(dataJson, DataBean.class, UserInfo.class);
        if (baseBean != null) {
            userInfo = baseBean.data;
            // A reply without data sets userInfo to null but keeps the previous ceiling.
            if (userInfo != null) {
                maxDiamond = userInfo.diamondCount;
            }
        }
    }

    private void showGoldNum(String dataJson) {
        DataBean<Integer> type = getBean(dataJson, DataBean.class, Integer.class);
        if (type != null) {
            Integer g = type.data;
            // A missing bean or value falls through to 0, so the label never keeps an earlier
            // quote after a reply it can't read.
            if (g != null) {
                text_gold_number.setText("" + g);
                return;
            }
        }
        text_gold_number.setText("0");
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_exchange_gold_coins;
    }
}
