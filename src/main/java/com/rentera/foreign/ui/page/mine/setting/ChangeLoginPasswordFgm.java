/*
 * First step of changing the login password: it takes the current password from one field and
 * passes it under "oldPwd" to the ChangeLoginPasswordNext page.
 */
package com.rentera.foreign.ui.page.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rentera.foreign.R;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.tool.ButtonView;
import com.rentera.frame.ui.controller.StartTool;

public class ChangeLoginPasswordFgm extends BaseControllerFragment {
    EditText edit_password;
    Button button_submit;

    @Override
    public int layoutId() {
        return R.layout.fragment_change_login_password;
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.change_login_password), "", true);
        showInit();
    }

    private void showInit() {
        ButtonView buttonView = new ButtonView(button_submit);
        buttonView.showButton(edit_password);
    }

    @Override
    public void ViewClick(View view) {
        if (view.getId() == R.id.button_submit) {
            // The selected state is set outside this class; when it is false the click is ignored.
            if (view.isSelected()) {
                Bundle args = new Bundle();
                // No empty check is made here, so the value may be empty; the next page sends it
                // as given.
                args.putString("oldPwd", getText(edit_password));
                StartTool.INSTANCE.start(act, PageEnum.ChangeLoginPasswordNext, args);
            }
        }
    }


}
