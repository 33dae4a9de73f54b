/*
 * Email/password login screen. Its view fields and click routing are filled in by
 * EmailLoginFgm_ViewBinding, and ViewClick dispatches to navigation or login(). login() checks the
 * inputs locally and sends the request through the HTTP tool. The reply arrives in onNetSuccess
 * under urlId 2. A successful reply is parsed into an Account, which is then stored, persisted,
 * used for the NIM login and used to pick the next page.
 */
package com.rentera.foreign.ui.page.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cn.rentera.mgr.MyApplication;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.utils.ViewUtils;
import com.rentera.foreign.utils.snackbar.TSnackbarUtils;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.tool.ButtonView;
import com.rentera.frame.tool.DeleteView;
import com.rentera.frame.tool.SaveTool;
import com.rentera.frame.ui.controller.StartTool;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class EmailLoginFgm extends BaseControllerFragment {

    EditText edit_email, edit_password;
    ImageView image_delete_account, image_delete_password;
    Button button_submit;


    private SaveTool saveTool;

    @Override
    public void InitView() {
        // Created here because showLogin uses it later to persist the user.
        saveTool = new SaveTool(act);

        showInit();
    }

    @Override
    public void ViewClick(View v) {
        switch (v.getId()) {
            case R.id.image_eye:
                // changeEtShow returns the new visibility state of the password field, and that
                // state is mirrored as the eye icon's selected flag.
                boolean isShow = ViewUtils.changeEtShow(edit_password);
                v.setSelected(isShow);
                break;
            case R.id.text_retrieve_password:
                StartTool.INSTANCE.start(act, PageEnum.RetrievePassword);
                break;
            case R.id.text_new_user:
                StartTool.INSTANCE.start(act, PageEnum.Register);
                break;
            case R.id.button_submit:
                login();
                break;
        }
    }

    private void showInit() {
        // Links the submit button to both inputs, and each delete icon to its own input, through
        // the frame's ButtonView and DeleteView helpers.
        new ButtonView(button_submit).showButton(edit_email, edit_password);
        new DeleteView(image_delete_account).addEditText(edit_email);
        new DeleteView(image_delete_password).addEditText(edit_password);
    }

    private void showTSnackbar() {
        TSnackbarUtils.showTSnack(act, getStringId(R.string.wrong_password), R.color.colorFD5856, R.color.white);
        TSnackbarUtils.showTSnack(act, getStringId(R.string.password_size_wrong), R.color.color03DAC5, R.color.colorE8F7EE);
    }


    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    private void login() {
        String email = getText(edit_email);
        String password = getText(edit_password);

        // An empty email returns silently with no message, unlike an empty password.
        if (StringUtil.isEmpty(email)) {
            return;
        }
        if (StringUtil.isEmpty(password)) {
            showPasswordError();
            return;
        }
        int lenght = password.length();
        // Accepts 6 to 16 characters inclusive. For example, "abc12" (5 characters) goes to
        // showPasswordSix, while a 16-character password passes and a 17-character one does not.
        if (lenght < 6 || lenght > 16) {
            showPasswordSix();
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("password", password);
        map.put("type", "2");
        getHttpTool().getAccount().login(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        if (urlId == 2) {//登录接口
            if (success) {
                showLogin(json);
            } else {
                // On failure the server's desc text is shown as the error.
                showError(baseBean.desc);
            }
        }
    }

    private void showLogin(String data) {
        //登陆成功
        DataBean<Account> baseBean = getBean(data, DataBean.class, Account.class);
        // A missing body or missing data ends the method silently, with no navigation and nothing
        // stored.
        if (baseBean == null) return;
        Account account = baseBean.data;
        if (account == null) return;
        // The account is made current, persisted as JSON and used for the NIM login with its id
        // and yxToken, all before navigation.
        Account.setInstance(account);
        saveTool.putUser(toJson(account));
        MyApplication.Companion.loginNim(account.id, account.yxToken);

        //0未完善信息,1已完善信息
        if (account.accountInfo == 0) {
            StartTool.INSTANCE.start(act, PageEnum.InformationEdit);
        } else {
            StartTool.INSTANCE.start(act, PageEnum.Main);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_email_login;
    }

}
