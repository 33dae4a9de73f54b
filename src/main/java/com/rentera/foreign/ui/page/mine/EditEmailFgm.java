/*
 * Email-edit screen that only lays out its inputs: InitView sets an empty title bar and then
 * passes the submit button and the four text fields (email, code, password, repeated password) to
 * ButtonView.showButton. No submit action or network request is wired to this screen.
 */
package com.rentera.foreign.ui.page.mine;

import android.widget.Button;
import android.widget.EditText;

import com.rentera.foreign.R;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.tool.ButtonView;

/**
 * 邮箱修改
 */

public class EditEmailFgm extends BaseControllerFragment {
    /**
     * 邮箱输入框
     */
    EditText edit_email;
    /**
     * 验证码输入框
     */
    EditText edit_verification_code;
    /**
     * 密码输入框
     */
    EditText edit_password;
    /**
     * 再次输入密码输入框
     */
    EditText edit_password_once;
    /**
     * 提交按钮
     */
    Button button_submit;

    @Override
    public int layoutId() {
        return R.layout.fragment_edit_email;
    }

    @Override
    public void InitView() {
        setTitle("","",true);
        showInit();
    }

    private void showInit(){
        new ButtonView(button_submit).showButton(edit_email,edit_verification_code,edit_password,edit_password_once);
    }
}
