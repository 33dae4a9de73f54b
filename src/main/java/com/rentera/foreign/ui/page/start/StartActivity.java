/*
 * Splash screen that waits about one second and then restores the saved account. It starts the
 * instant-messaging login when that account has an id and a token, opens the login, profile-edit
 * or main page depending on the account, and then finishes itself. Every later step reads the
 * restored Account singleton, so the restore must come first.
 */
package com.rentera.foreign.ui.page.start;

import android.os.CountDownTimer;

import com.cn.rentera.mgr.MyApplication;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.ui.page.main.MainFgm;
import com.rentera.frame.base.BaseControllerActivity;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.mgr.AppManager;
import com.rentera.frame.tool.SaveTool;
import com.rentera.frame.tool.SystemTool;
import com.rentera.frame.tool.gson.GsonTool;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.utils.StringUtils;
import com.netease.nim.uikit.common.util.string.StringUtil;

public class StartActivity extends BaseControllerActivity {
    private SaveTool saveTool;
    private CountDownTimer timer;

    @Override
    public void InitView() {
        saveTool = new SaveTool(this);
        initTimer();
    }

    /***
     * 启动计数器
     */
    private void initTimer() {
        // Total and interval are both 1000 ms, so onTick does nothing useful and onFinish fires
        // after about one second.
        timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                to();
            }
        };
        timer.start();
    }

    /**
     * 读取本地保存的账号，登录云信后跳转：
     * 1.未登录，去登录页面
     * 2.未完善信息，去信息编辑页面
     * 3.否则去首页
     */
    private void to() {
        int v = saveTool.getVersion();
        int version = SystemTool.INSTANCE.getLocalVersion(this);

        String string = saveTool.getUser();
        // If the saved string is empty or parses to null, the current Account instance is kept as
        // it was.
        if (!StringUtils.isEmpty(string)) {
            Account account = GsonTool.INSTANCE.getBean(string, Account.class);
            if (account != null)
                Account.setInstance(account);
        }

        // loginNim and toOther read the singleton, so they run only after the restore above.
        loginNim();
        toOther();
        finish();
    }

    private void toOther() {
        AppManager.getAppManager().finishActivityFragment(MainFgm.class);

        Account account = Account.getInstance();
        // Routing: an empty sessionId goes to Login; otherwise accountInfo 0 goes to
        // InformationEdit and any other value goes to Main.
        if (StringUtil.isEmpty(account.sessionId)) {//如果未登录
            StartTool.INSTANCE.start(this, PageEnum.Login);
        } else {
            if (account.accountInfo == 0) {//说明用户没有完善信息
                StartTool.INSTANCE.start(this, PageEnum.InformationEdit);
            } else {
                StartTool.INSTANCE.start(this, PageEnum.Main);
            }
        }
    }

    private void loginNim() {
        Account account = Account.getInstance();
        int id = account.id;
        String yxToken = account.yxToken;
        // An id of 0 or an empty token skips the login.
        if (id != 0 && !StringUtil.isEmpty(yxToken)) {
            MyApplication.Companion.loginNim(id, yxToken);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from starting pages after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_start;
    }
}
