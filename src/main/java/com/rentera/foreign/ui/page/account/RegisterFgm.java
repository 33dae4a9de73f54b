/*
 * Runs the email sign-up screen. The user asks for a verification code, and the code is requested
 * from the server. A successful reply starts a 60-second countdown on text_get_code that blocks
 * new requests. The submit button checks the inputs locally in a fixed order before sending the
 * registration. onNetSuccess sorts the replies by urlId: 1 for registration and 3 for the code
 * request.
 */
package com.rentera.foreign.ui.page.account;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.utils.ViewUtils;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.mgr.AppManager;
import com.rentera.frame.tool.ButtonView;
import com.rentera.frame.tool.DeleteView;
import com.rentera.frame.ui.controller.StartTool;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterFgm extends BaseControllerFragment {

    /**
     * At most one countdown runs at a time: startTimer cancels any earlier timer through
     * stopTimer, and stopTimer nulls the reference.
     */
    private CountDownTimer timer;
    EditText edit_email;
    EditText edit_verification_code;
    EditText edit_password;
    EditText edit_password_once;
    Button button_submit;
    ImageView image_delete_email;
    ImageView image_delete_password;
    ImageView image_delete_password_once;
    TextView text_get_code;

    @Override
    public void InitView() {
        showInit();
    }

    private void showInit() {
        // button_submit and the four inputs are handed to ButtonView, and each delete icon is tied
        // to the field it belongs to.
        new ButtonView(button_submit).showButton(edit_email, edit_verification_code, edit_password, edit_password_once);
        new DeleteView(image_delete_email).addEditText(edit_email);
        new DeleteView(image_delete_password).addEditText(edit_password);
        new DeleteView(image_delete_password_once).addEditText(edit_password_once);
    }

    @Override
    public void ViewClick(View v) {
        switch (v.getId()) {
            case R.id.text_get_code: {
                code();
            }
            break;
            case R.id.text_login: {
                finish();
            }
            break;
            case R.id.image_eye: {
                // changeEtShow switches the password field's display, and its boolean result sets
                // the eye icon's selected state so the two stay in step.
                boolean isSuccess = ViewUtils.changeEtShow(edit_password);
                v.setSelected(isSuccess);
            }
            break;
            case R.id.image_eye_1: {
                boolean isSuccess = ViewUtils.changeEtShow(edit_password_once);
                v.setSelected(isSuccess);
            }
            break;
            case R.id.button_submit: {
                emailRegister();
            }
            break;
            case R.id.text_retrieve_password: {
                // Any existing RetrievePasswordFgm is finished through AppManager before a new one
                // is started.
                AppManager.getAppManager().finishActivityFragment(RetrievePasswordFgm.class);
                StartTool.INSTANCE.start(act, PageEnum.RetrievePassword);
            }
            break;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    //获取验证码
    private void code() {
        String email = getText(edit_email);
        // An empty email returns silently with no message; otherwise the email is sent with type
        // "3".
        if (StringUtil.isEmpty(email)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("type", "3");
        getHttpTool().getAccount().code(map);
    }

    //邮箱注册
    private void emailRegister() {
        String email = getText(edit_email);
        String code = getText(edit_verification_code);
        String password = getText(edit_password);
        String once = getText(edit_password_once);
        // The checks run in order and stop at the first failure. An empty email or code returns
        // silently. An empty password or a mismatched confirmation shows the password error. The
        // length must be 6 to 16 inclusive, so a 5-character or a 17-character password shows
        // showPasswordSix.
        if (StringUtil.isEmpty(email)) {
            return;
        }
        if (StringUtil.isEmpty(code)) {
            return;
        }
        if (StringUtil.isEmpty(password)) {
            showPasswordError();
            return;
        }
        int length = password.length();
        if (length < 6 || length > 16) {
            showPasswordSix();
            return;
        }
        if (!password.equals(once)) {
            showPasswordError();
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("code", code);
        map.put("password", password);
        // The email is also sent as the nick.
        map.put("nick", email);
        getHttpTool().getAccount().emailRegister(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            //注册
            case 1: {
                // On success, AppManager is called with finishActivityToFragment(LoginFgm.class)
                // and this page finishes as well.
                if (success) {
                    showSuccess(baseBean.desc);
                    AppManager.getAppManager().finishActivityToFragment(LoginFgm.class);
                    finish();
                } else {
                    showError(baseBean.desc);
                }
            }
            break;
            //获取验证码
            case 3: {
                // The countdown starts only after the server accepts the code request. A failed
                // request leaves text_get_code enabled.
                if (success) {
                    startTimer();
                } else {
                    showError(baseBean.desc);
                }
            }
            break;
        }
    }

    //开始倒计时
    private void startTimer() {
        // Stopping first means a second successful reply restarts the count instead of running two
        // timers side by side.
        stopTimer();
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                text_get_code.setEnabled(false);
                text_get_code.setSelected(true);
                // Whole seconds left, by integer division: 42300 ms left shows "42s".
                text_get_code.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Finishing restores the clickable state and the obtain text, then drops the timer
                // reference.
                text_get_code.setEnabled(true);
                text_get_code.setSelected(false);
                text_get_code.setText(getStringId(R.string.obtain));
                stopTimer();
            }
        }.start();
    }

    //关闭倒计时
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onTick and onFinish from touching text_get_code after the fragment
        // is destroyed.
        stopTimer();
    }
}
