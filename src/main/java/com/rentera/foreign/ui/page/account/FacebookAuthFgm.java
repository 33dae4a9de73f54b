/*
 * Confirmation screen with three exits. Close only finishes this page. button_submit_1 first
 * finishes activities back to the one holding LoginFgm through AppManager, then finishes this one.
 * button_submit opens the Main page and then finishes.
 */
package com.rentera.foreign.ui.page.account;

import android.view.View;

import com.rentera.foreign.R;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.mgr.AppManager;
import com.rentera.frame.ui.controller.StartTool;

public class FacebookAuthFgm extends BaseControllerFragment {

    @Override
    public void InitView() {
        showInit();
    }

    @Override
    public void ViewClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.button_submit_1:
                // Clears the activities above the login screen before this page is closed itself.
                AppManager.getAppManager().finishActivityToFragment(LoginFgm.class);
                finish();
                break;
            case R.id.button_submit:
                StartTool.INSTANCE.start(act, PageEnum.Main);
                finish();
                break;
        }
    }

    private void showInit() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_facebook_auth;
    }


}
