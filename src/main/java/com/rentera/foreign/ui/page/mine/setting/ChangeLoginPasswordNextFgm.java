/*
 * Second step of changing the login password. The old password comes in as the "oldPwd" argument;
 * a submit click, when the button is selected, checks the two new entries and calls updatePwd with
 * session, old and new values. The reply arrives in onNetSuccess, which shows the message and, on
 * success, clears the stored account and returns to the login page.
 */
package com.rentera.foreign.ui.page.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

public class ChangeLoginPasswordNextFgm extends BaseControllerFragment {
    EditText edit_password;
    EditText edit_password_once;
    Button button_submit;
    /**
     * Set once from arguments in InitData and sent unchanged as "oldPwd"; a missing argument
     * leaves it null.
     */
    private String oldPwd;

    @Override
    protected void InitData(Bundle args) {
        super.InitData(args);
        oldPwd = args.getString("oldPwd");
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_change_login_password_next;
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.change_login_password), "", true);
        showInit();
    }

    private void showInit() {
        ButtonView buttonView = new ButtonView(button_submit);
        buttonView.showButton(edit_password, edit_password_once);
    }


    @Override
    public void ViewClick(View view) {
        if (view.getId() == R.id.button_submit) {
            // As on the first page, an unselected button ignores the click.
            if (view.isSelected()) {
                updatePwd();
            }
        }
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    /**
     * Checks stop at the first failure: empty returns silently, then a length outside 6 to 16
     * inclusive, then a mismatch. For example "abc12" (5 characters) fails length,
     * "abcdefghijklmnopq" (17) fails too, and "abcdef" with "abcdeg" fails the match.
     */
    private void updatePwd() {
        String password = getText(edit_password);
        String passwordOnce = getText(edit_password_once);
        if (StringUtil.isEmpty(password)) {
            return;
        }

        int length = password.length();
        if (length < 6 || length > 16) {
            showPasswordSix();
            return;
        }

        if (!password.equals(passwordOnce)) {
            showPasswordError();
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        // HashMap accepts null, so a missing old password is put as a null value.
        map.put("oldPwd", oldPwd);
        map.put("newPwd", password);
        getHttpTool().getAccount().updatePwd(map);
    }


    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 6:
                // The message is shown whether or not the update succeeded.
                showToast(baseBean.desc);
                if (success) {
                    // On success the saved and in-memory account are cleared and the login page started. The stack is then trimmed with
                    // finishActivityToFragment for LoginFgm, and this page closes.
                    Account.setInstance(null);
                    new SaveTool(act).putUser("");
                    StartTool.INSTANCE.start(act, PageEnum.Login);
                    AppManager.getAppManager().finishActivityToFragment(LoginFgm.class);
                    finish();
                }
                break;
        }
    }


}
