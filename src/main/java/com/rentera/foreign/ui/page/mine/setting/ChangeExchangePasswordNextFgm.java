/*
 * Second step of setting or changing the exchange password. The old password arrives as a bundle
 * argument in InitData; a submit click runs local checks on the two entries, then calls either the
 * set or the update endpoint depending on whether an old password was given. The reply comes back
 * through onNetSuccess, which on success broadcasts UpdatePayPwd and closes the page.
 */
package com.rentera.foreign.ui.page.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rentera.foreign.R;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.tool.ButtonView;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.UpdatePayPwd;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangeExchangePasswordNextFgm extends BaseControllerFragment {
    EditText edit_password;
    EditText edit_password_once;
    Button button_submit;
    /**
     * Null or empty means no old password was passed, which sends the new one as a first-time set
     * rather than an update.
     */
    private String oldPasswrd;

    @Override
    protected void InitData(Bundle args) {
        super.InitData(args);
        oldPasswrd = args.getString("password");
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_change_exchange_password_next;
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.change_exchange_password), "", true);
        showInit();

    }


    private void showInit() {
        ButtonView buttonView = new ButtonView(button_submit);
        buttonView.showButton(edit_password, edit_password_once);
    }


    @Override
    public void ViewClick(View view) {
        if (view.getId() == R.id.button_submit) {
            expendSetPayPassword();
        }
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    /**
     * Checks run in order and stop at the first failure: empty returns silently, then length, then
     * match. For example "12345" fails the length check, and "123456" with "123465" fails the
     * match check.
     */
    private void expendSetPayPassword() {
        String password = getText(edit_password);
        String passwordOnce = getText(edit_password_once);
        if (StringUtil.isEmpty(password)) {
            return;
        }

        if (password.length() != 6) {
            showToast(getStringId(R.string.six_password));
            return;
        }

        if (!password.equals(passwordOnce)) {
            showToast(getStringId(R.string.password_once_no));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        // With no old password only "password" is sent; otherwise the old and new values go as
        // "oldPayPwd" and "newPayPwd".
        if (StringUtil.isEmpty(oldPasswrd)) {
            map.put("password", password);
            getHttpTool().getExpense().expendSetPayPassword(map);
        } else {
            map.put("oldPayPwd", oldPasswrd);
            map.put("newPayPwd", password);
            getHttpTool().getExpense().expendUpdatePayPwd(map);
        }

    }



    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            // Both codes are handled alike. When success is true the UpdatePayPwd event goes out
            // before this page closes; otherwise baseBean.desc is shown as an error.
            case 204:
            case 205:
                if (success) {
                    showSuccess(baseBean.desc);
                    EventTool.getInstance().send(new UpdatePayPwd());
                    finish();
                } else {
                    showError(baseBean.desc);
                }
                break;
        }
    }
}
