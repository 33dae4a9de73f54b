/*
 * Email/password form whose submit button is tied to both inputs through ButtonView. InitView also
 * starts the PageEnum.FacebookRegister page right after that setup. Submit opens Main and finishes
 * this page only when the button is in the selected state; otherwise the click does nothing.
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

public class FacebookLoginFgm extends BaseControllerFragment {

    EditText edit_email, edit_password;
    Button button_submit;


    @Override
    public void InitView() {
        showInit();
        StartTool.INSTANCE.start(act, PageEnum.FacebookRegister);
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
            case R.id.button_submit:
                // The selected flag acts as the gate, so a tap on an unselected button is ignored.
                if (v.isSelected()) {
                    StartTool.INSTANCE.start(act, PageEnum.Main);
                    finish();
                }
                break;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_facebook_login;
    }
}
