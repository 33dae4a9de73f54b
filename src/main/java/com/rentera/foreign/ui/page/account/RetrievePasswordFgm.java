/*
 * Password-reset screen: the user types an email, asks for a verification code, enters a new
 * password twice and submits. code() and find() build string maps and hand them to the account
 * HTTP calls, with "type" set to "4" for the code and "2" for the reset. Replies come back through
 * onNetSuccess, which switches on the url id. A successful code reply starts a 60-second countdown
 * that locks the get-code text, and a successful reset returns to the login fragment. The
 * countdown lives in one timer field shared by startTimer, stopTimer and onDestroy.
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

/**
 * 找回密码fgm
 */

public class RetrievePasswordFgm extends BaseControllerFragment {
    /**
     * Filled in by RetrievePasswordFgm_ViewBinding before use; they are package-private so that
     * binder, in the same package, can assign them.
     */
    Button button_submit;
    EditText edit_email;
    EditText edit_verification_code;
    EditText edit_password;
    EditText edit_password_once;
    TextView text_get_code;

    ImageView image_delete_email;
    ImageView image_delete_password;
    ImageView image_delete_password_once;

    /**
     * 倒计时
     */
    private CountDownTimer timer;

    @Override
    public int layoutId() {
        return R.layout.fragment_retrieve_password;
    }

    @Override
    public void InitView() {
        showInit();
    }

    private void showInit() {
        // Runs once at view init: the submit button is tied to all four input fields, and each
        // delete image to its own field.
        new ButtonView(button_submit).showButton(edit_email, edit_verification_code, edit_password, edit_password_once);
        new DeleteView(image_delete_email).addEditText(edit_email);
        new DeleteView(image_delete_password).addEditText(edit_password);
        new DeleteView(image_delete_password_once).addEditText(edit_password_once);
    }

    @Override
    public void ViewClick(View view) {
        // Reached from the debounced click listeners set up in the binding class; ids with no case
        // are ignored.
        switch (view.getId()) {
            case R.id.text_get_code:
                code();
                break;
            case R.id.image_eye:
                // The eye icon's selected state follows the boolean changeEtShow returns for
                // edit_password; image_eye_1 does the same for edit_password_once.
                view.setSelected(ViewUtils.changeEtShow(edit_password));
                break;
            case R.id.image_eye_1:
                view.setSelected(ViewUtils.changeEtShow(edit_password_once));
                break;
            case R.id.text_new_user:
                StartTool.INSTANCE.start(act, PageEnum.Register);
                break;
            case R.id.text_login:
                // Closes activities back to the one holding LoginFgm, then finishes this page as
                // well.
                AppManager.getAppManager().finishActivityToFragment(LoginFgm.class);
                finish();
                break;
            case R.id.button_submit:
                find();
                break;
        }
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    /**
     * With an empty email the request is skipped silently, with no message shown to the user.
     */
    private void code() {
        String email = getText(edit_email);
        if (StringUtil.isEmpty(email)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("type", "4");
        getHttpTool().getAccount().code(map);
    }

    /**
     * password_once holds the text of edit_password and password holds edit_password_once; only
     * password_once is length-checked and sent. Checks run in order and stop at the first failure.
     * An empty email or code returns silently, and an empty password or a mismatch shows the
     * password error. A length outside 6 to 16 inclusive shows the length message, so "abc12" (5
     * characters) is refused while a 16-character password passes.
     */
    private void find() {
        String email = getText(edit_email);
        String code = getText(edit_verification_code);
        String password_once = getText(edit_password);
        String password = getText(edit_password_once);
        if (StringUtil.isEmpty(email)) {
            return;
        }
        if (StringUtil.isEmpty(code)) {
            return;
        }
        if (StringUtil.isEmpty(password_once)) {
            showPasswordError();
            return;
        }
        int length = password_once.length();
        if (length < 6 || length > 16) {
            showPasswordSix();
            return;
        }
        if (!password_once.equals(password)) {
            showPasswordError();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("code", code);
        map.put("password", password_once);
        map.put("type", "2");
        getHttpTool().getAccount().find(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        // The base handler runs first, before this page reacts to the url ids it handles.
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            // verification code request
            case 3:
                if (success) {
                    startTimer();
                } else {
                    // On failure the server's desc text is shown and no countdown starts, so the
                    // user can ask again at once.
                    showError(baseBean.desc);
                }
                break;
            // password reset request
            case 5:
                if (success) {
                    showSuccess(baseBean.desc);
                    // Same return-to-login path as the text_login click, taken only after the
                    // success message is shown.
                    AppManager.getAppManager().finishActivityToFragment(LoginFgm.class);
                    finish();
                } else {
                    showError(baseBean.desc);
                }
                break;
        }
    }

    private void startTimer() {
        // Cancelling any running timer first keeps two countdowns from driving the same text when
        // a code is requested again.
        stopTimer();
        // Sixty seconds with one-second ticks; the label shows whole seconds left by integer
        // division, so 59400 ms shows "59s".
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling the text during the countdown blocks new code requests until onFinish.
                text_get_code.setEnabled(false);
                text_get_code.setSelected(true);
                text_get_code.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Restores the clickable, unselected label with the obtain string and drops the
                // finished timer.
                text_get_code.setEnabled(true);
                text_get_code.setSelected(false);
                text_get_code.setText(getStringId(R.string.obtain));
                stopTimer();
            }
        }.start();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no tick updates the views after the fragment is destroyed.
        stopTimer();
    }
}
