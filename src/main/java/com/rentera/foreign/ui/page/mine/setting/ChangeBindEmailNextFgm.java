/*
 * Second step of changing the bound email. The user types a new address, requests a code for it,
 * and submits the address and code to accountupdateEmail. A successful url id 3 reply starts a
 * 60-second resend countdown. A url id 106 reply shows the server message and, on success, moves
 * to login. On success toNext clears the stored account and saved user, starts the login page,
 * asks AppManager to finish activities down to LoginFgm, and closes this page.
 */
package com.rentera.foreign.ui.page.mine.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.ui.page.account.LoginFgm;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.mgr.AppManager;
import com.rentera.frame.tool.ButtonView;
import com.rentera.frame.tool.SaveTool;
import com.rentera.frame.ui.controller.StartTool;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * com.rentera.foreign.ui.page.mine.setting
 * <p>
 * 更换绑定邮箱
 */

public class ChangeBindEmailNextFgm extends BaseControllerFragment {

    EditText edit_email;
    EditText edit_verification_code;
    Button button_submit;
    TextView text_get_code;

    @Override
    public int layoutId() {
        return R.layout.fragment_change_bind_email_next;
    }

    private String code;

    @Override
    protected void InitData(Bundle bundle) {
        super.InitData(bundle);
        code = bundle.getString("code");
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.more_mail_boxes),"",true);
        showInit();
    }

    private void showInit() {
        // The button is tied to both the email and the code fields. ViewClick sends the update
        // only while the button is selected.
        new ButtonView(button_submit).showButton(edit_email,edit_verification_code);
    }

    @Override
    public void ViewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.button_submit://下一步
                // Taps on an unselected button are ignored.
                if (!view.isSelected()) return;
                accountupdateEmail();
                break;
            case R.id.text_get_code://获取验证码
                code();
                break;
        }
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    /*************************************** 数据 *****************************************/

     /**
     * 获取邮箱验证码
     */
    private void code(){
        String email = getText(edit_email);
        // An empty email field sends no request and starts no countdown.
        if (StringUtil.isEmpty(email))return;
        Map<String,String> map = new HashMap<>();
        map.put("email",email);
        map.put("type","9");
        getHttpTool().getAccount().code(map);
    }

    /**
     * 更新绑定邮箱
     */
    private void accountupdateEmail() {
        String email = getText(edit_email);
        // The code sent comes from the edit field on this page.
        String code = getText(edit_verification_code);
        //        验证码和邮箱
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("email", email);
        map.put("code", code);
        getHttpTool().getCommon().accountupdateEmail(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 3://获取邮箱验证码
                if (success) {
                    startTimer();
                }else {
                    // On failure the server's desc is shown and the get-code label stays usable.
                    showError(baseBean.desc);
                }
                break;
            case 106://更新邮箱
                // The toast is shown on every 106 reply; only success logs the user out.
                showToast(baseBean.desc);
                if (success) {
                    toNext();
                }
                break;
        }
    }

    /**
     * 更新邮箱成功，跳到登录页面，且清空回退栈
     */
    private void toNext() {
        // The in-memory account and the saved user are both cleared before the login page opens,
        // so it starts signed out.
        Account.setInstance(null);
        new SaveTool(act).putUser("");
        StartTool.INSTANCE.start(act, PageEnum.Login);
        // Called after the login page is started. It passes LoginFgm.class to AppManager, and then
        // this fragment finishes itself.
        AppManager.getAppManager().finishActivityToFragment(LoginFgm.class);
        finish();
    }

    private CountDownTimer timer;

    private void startTimer() {
        // Cancels any earlier countdown so repeated successful requests never run two timers.
        stopTimer();
        // Same 60000 ms countdown with 1000 ms ticks as the previous step. For example, 15400 ms
        // left shows "15s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //定时开始
                text_get_code.setEnabled(false);
                text_get_code.setSelected(true);
                text_get_code.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                //定时结束
                text_get_code.setEnabled(true);
                text_get_code.setSelected(false);
                // The finished label uses R.string.obtain_, not the R.string.obtain used in
                // ChangeBindEmailFgm.
                text_get_code.setText(getStringId(R.string.obtain_));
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
        // Cancels the countdown so onTick cannot update views after the fragment is gone.
        stopTimer();
    }
}
