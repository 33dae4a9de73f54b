/*
 * First step of changing the exchange password: it reads the current password and, when it is not
 * empty, opens the ChangeExchangePasswordNext page with that value as an argument.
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
import com.netease.nim.uikit.common.util.string.StringUtil;

public class ChangeExchangePasswordFgm extends BaseControllerFragment {
    EditText edit_password;
    Button button_submit;


    @Override
    public int layoutId() {
        return R.layout.fragment_change_exchange_password;
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.change_exchange_password), "", true);
        ButtonView buttonView = new ButtonView(button_submit);
        buttonView.showButton(edit_password);

    }

    @Override
    public void ViewClick(View view) {
        if (view.getId() == R.id.button_submit) {
            String password = getText(edit_password);
            if (StringUtil.isEmpty(password)) {
                // An empty field just returns, with no message and no navigation.
                return;
            }
            Bundle args = new Bundle();
            // The next page reads this key as its old password; since this page never passes an
            // empty value, that page takes its update branch.
            args.putString("password", password);
            StartTool.INSTANCE.start(act, PageEnum.ChangeExchangePasswordNext, args);
        }
    }


}
