/*
 * Email/password form whose submit button is tied to both inputs through ButtonView. InitView also
 * starts the PageEnum.FacebookAuth page. ViewClick reacts only to close, which finishes the page.
 */
package com.rentera.foreign.ui.page.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rentera.foreign.R;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.tool.ButtonView;
import com.rentera.frame.ui.controller.StartTool;

public class FacebookRegisterFgm extends BaseControllerFragment {
    EditText edit_email, edit_password;
    Button button_submit;

    @Override
    public void InitView() {
        showInit();
        StartTool.INSTANCE.start(act, PageEnum.FacebookAuth);
    }

    private void showInit() {
        new ButtonView(button_submit).showButton(edit_email, edit_password);
    }

    @Override
    public void ViewClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_facebook_register;
    }
}
