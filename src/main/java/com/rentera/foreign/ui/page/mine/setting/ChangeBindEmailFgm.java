/*
 * First step of changing the bound email: it proves the user controls the current address.
 * InitLoad fetches user info, and the url id 502 reply stores userInfo and shows the current email
 * in text_tip. The get-code button sends a code to that stored email, and a successful url id 3
 * reply starts a 60-second countdown on the button. Submit sends the typed code to
 * accountcheckEmail, and a successful url id 105 reply moves on to the next page with the code.
 */
package com.rentera.foreign.ui.page.mine.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.UserInfo;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.tool.ButtonView;
import com.rentera.frame.ui.controller.StartTool;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * com.rentera.foreign.ui.page.mine.setting
 * <p>
 * 当前邮箱
 */

public class ChangeBindEmailFgm extends BaseControllerFragment {

    TextView text_tip;
    EditText edit_verification_code;
    Button button_submit;
    TextView text_get_code;

    @Override
    public int layoutId() {
        return R.layout.fragment_change_bind_email;
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.more_mail_boxes),"",true);
        showInit();
    }

    private void showInit() {
        // ButtonView is given the submit button and the code field. ViewClick acts on submit only
        // while the button is selected.
        new ButtonView(button_submit).showButton(edit_verification_code);
    }

    @Override
    public void ViewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.button_submit://下一步
                // Taps on an unselected submit button are ignored, so no check request is sent.
                if (!view.isSelected()) return;
                accountcheckEmail();
                break;
            case R.id.text_get_code://获取验证码
                code();
                break;
        }
    }

    /**
     * 下一步
     */
    private void toNext() {
        String code = getText(edit_verification_code);
        // With an empty code field there is no navigation.
        if (StringUtil.isEmpty(code)){
            return;
        }
        Bundle bundle = new Bundle();
        // ChangeBindEmailNextFgm reads this "code" key in InitData.
        bundle.putString("code",code);
        StartTool.INSTANCE.start(act,PageEnum.ChangeBindEmailNext,bundle);
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        getUserInfo();
    }

    /*************************************** 数据 *****************************************/

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        getHttpTool().getMessage().getUserInfo(map);
    }

    /**
     * Stays null until the 502 reply is parsed. code() depends on it to know where to send the
     * code.
     */
    private UserInfo userInfo;

    /**
     * 获取邮箱验证码
     */
    private void code(){
        // Tapping get-code before user info has loaded, or when the account has no email, does
        // nothing and shows nothing.
        if (userInfo==null)return;
        String email = userInfo.email;
        if (StringUtil.isEmpty(email))return;
        Map<String,String> map = new HashMap<>();
        map.put("email",email);
        // ChangeBindEmailNextFgm sends the same type value "9" when it requests a code for the new
        // address.
        map.put("type","9");
        getHttpTool().getAccount().code(map);
    }

    /**
     * 校验当前绑定的邮箱和验证码
     */
    private void accountcheckEmail() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("code", getText(edit_verification_code));
        getHttpTool().getCommon().accountcheckEmail(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 3://获取邮箱验证码
                if (success) {
                    startTimer();
                }else {
                    // On failure the server's desc is shown and no countdown starts, so the user
                    // can tap again at once.
                    showError(baseBean.desc);
                }
                break;
            case 502://获取用户信息
                showUserInfo(json);
                break;
            case 105://校验当前绑定的邮箱和验证码
                // The toast is shown on both success and failure; only success moves to the next
                // step.
                showToast(baseBean.desc);
                if (success) {
                    toNext();
                }
                break;
        }
    }

    private void showUserInfo(String content) {
        DataBean data = getBean(content, DataBean.class, UserInfo.class);
        if (data!=null){
            userInfo = (UserInfo) data.data;
            if (userInfo!=null){
                // The email is wrapped in a blue font tag and passed through Html.fromHtml.
                // bind_email_tip must contain a format placeholder, or the email won't appear.
                String tip = String.format(getStringId(R.string.bind_email_tip), "<font color=\"#1C91FF\">" + userInfo.email + "</font>");
                text_tip.setText(Html.fromHtml(tip));
            }
        }
    }

    private CountDownTimer timer;

    private void startTimer() {
        // Any running countdown is cancelled first, so a second successful request restarts the
        // timer and two never run together.
        stopTimer();
        // The countdown lasts 60000 ms with a 1000 ms tick. Integer division gives whole seconds:
        // 42500 ms left shows "42s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //定时开始
                text_get_code.setEnabled(false);
                // The label stays disabled for the whole countdown, so no repeat request can be
                // sent.
                text_get_code.setSelected(true);
                text_get_code.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                //定时结束
                text_get_code.setEnabled(true);
                text_get_code.setSelected(false);
                text_get_code.setText(getStringId(R.string.obtain));
                // Sets the field back to null so the next startTimer starts from scratch.
                stopTimer();
            }
        };
        timer.start();
    }

    /**
     * 关闭定时器
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps ticks from touching views after the fragment is destroyed.
        stopTimer();
    }
}
