/*
 * The settings screen: it shows the cache size, the pay-password status and the bound email, and
 * sends each row tap to another page, to logout, to cache clearing or to an update check. InitLoad
 * asks for user info and for the newest Android version. The replies come back through
 * onNetSuccess, keyed by urlId, and fill the userInfo and version fields, which the click handlers
 * read later. The update check asks for the permissions in ParamsUtils.permission_camera through
 * permissionTool, so onRequestPermissionsResult must pass results on to it. It shows the download
 * dialog only if a version has arrived and is newer than the installed one. An UpdatePayPwd event
 * fetches user info again, which refreshes the status label.
 */
package com.rentera.foreign.ui.page.mine.setting;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.UserInfo;
import com.rentera.foreign.bean.Version;
import com.rentera.foreign.ui.dialog.TipDialog;
import com.rentera.foreign.utils.BaseDialog;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.tool.PermissionTool;
import com.rentera.frame.tool.SystemTool;
import com.rentera.frame.tool.event.UpdatePayPwd;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.utils.DataCleanManager;
import com.rentera.frame.utils.ParamsUtils;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFgm extends BaseControllerFragment {
    @BindView(R.id.text_pay_pwd_status)
    TextView text_pay_pwd_status;
    @BindView(R.id.text_email)
    TextView text_email;
    @BindView(R.id.text_cache)
    TextView text_cache;

    /**
     * Null until the urlId 502 reply is parsed. While it is null, the exchange-password row
     * fetches user info instead of opening a page.
     */
    private UserInfo userInfo;
    private PermissionTool permissionTool;
    private DownloadBuilder builder;
    /**
     * Set by showNewAndroid from the InitLoad request. While it is null, showCheckUpdate does
     * nothing.
     */
    private Version version;

    @Override
    public int layoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.set_up), "", true);
        // getTotalCacheSize can throw. If it does, the label keeps its layout text and the
        // exception is only printed.
        try {
            text_cache.setText(DataCleanManager.getTotalCacheSize(act) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void ViewClick(View v) {
        // A new Bundle is made on every click. Only the Agreement rows fill its "type" key, with
        // 3, 4 or 1 depending on the row.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.linear_check_update://检查更新
                initCameraPermission();
                break;
            case R.id.linear_user_agreement://用户使用协议
                bundle.putInt("type", 3);
                StartTool.INSTANCE.start(act, PageEnum.Agreement, bundle);
                break;
            case R.id.linear_contact_us://联系我们
                StartTool.INSTANCE.start(act, PageEnum.ContactUs);
                break;
            case R.id.linear_about_us://关于我们
                StartTool.INSTANCE.start(act, PageEnum.AboutUs);
                break;
            case R.id.linear_mailbox_binding://邮箱绑定
                StartTool.INSTANCE.start(act, PageEnum.ChangeBindEmail);
                break;
            case R.id.linear_login_password://修改登录密码
                StartTool.INSTANCE.start(act, PageEnum.ChangeLoginPassword);
                break;
            case R.id.linear_exchange_password://兑换密码
                // If the user-info reply has not arrived, this tap only starts a fetch and
                // navigates nowhere, so the user has to tap again once the reply is in.
                if (userInfo == null) {
                    getUserInfo();
                    return;
                }
                // An empty payPwd means none is set yet, so this opens the Next page. Otherwise it
                // opens the change page.
                if (StringUtil.isEmpty(userInfo.payPwd)) {
                    StartTool.INSTANCE.start(act, PageEnum.ChangeExchangePasswordNext);
                } else {
                    StartTool.INSTANCE.start(act, PageEnum.ChangeExchangePassword);
                }
                break;
            case R.id.text_logout://退出登录
                showLogout();
                break;
            case R.id.linear_agreement://服务协议
                bundle.putInt("type", 4);
                StartTool.INSTANCE.start(act, PageEnum.Agreement, bundle);
                break;
            case R.id.linear_privacy_protocol://隐私协议
                bundle.putInt("type", 1);
                StartTool.INSTANCE.start(act, PageEnum.Agreement, bundle);
                break;
            case R.id.linear_cache:
                DataCleanManager.clearAllCache(act);
                // The label is set straight to "0k" after clearing rather than measured again.
                text_cache.setText("0k");
                showToast(getStringId(R.string.success));
                break;
        }
    }

    private void showCheckUpdate() {
        // For example, with a local code of 12 and a versionValue of 13 the dialog opens; with 13
        // against 13 nothing happens.
        int currentVersionCode = SystemTool.INSTANCE.getLocalVersion(act);
        if (version == null) return;
        if (currentVersionCode < version.versionValue) {
            showVersion();
        }
    }

    private void initCameraPermission() {
        // A new tool is made on each tap and replaces the old one, so only the latest request gets
        // the forwarded results. Nothing happens if permission is denied.
        permissionTool = new PermissionTool(this);
        permissionTool
                .permissions(ParamsUtils.permission_camera)
                .result(new PermissionTool.Result() {
                    @Override
                    public void onGranted() {
                        showCheckUpdate();
                    }

                    @Override
                    public void onDenied() {

                    }
                })
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This is null until the first update tap, so permission results that come earlier are not
        // forwarded.
        if (permissionTool != null) {
            permissionTool.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showVersion() {
        // crateUIData reads the version field, which is safe here only because showCheckUpdate has
        // already checked that it is not null.
        builder = AllenVersionChecker
                .getInstance()
                .downloadOnly(crateUIData(version.url));

        builder.setCustomVersionDialogListener(createCustomDialogOne());
        builder.setDownloadAPKPath(getApkDownloadPath());
        builder.setCustomDownloadFailedListener(null);
        builder.setOnCancelListener(() -> {

        });
        builder.executeMission(act);
    }

    private String getApkDownloadPath() {
        // getExternalFilesDir returns null when external storage is not available, so the app's
        // internal files directory is used instead.
        File dir = act.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(act.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        // The path ends with "/", so the library gets a directory rather than a file name.
        return new File(dir, "AllenVersionPath2").getAbsolutePath() + "/";
    }

    private CustomVersionDialogListener createCustomDialogOne() {
        // The library shows the BaseDialog that this returns. Its tv_msg shows the content that
        // crateUIData set from version.desc.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.dialog, R.layout.d_check_update_1);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            textView.setText(versionBundle.getContent());
            return baseDialog;
        };
    }

    /**
     * The url comes in as a parameter, but the title and the content are read from the version
     * field.
     */
    private UIData crateUIData(String url) {
        UIData uiData = UIData.create();
        uiData.setTitle(version.version);
        uiData.setDownloadUrl(url);
        uiData.setContent(version.desc);
        return uiData;
    }

    private void logoutClear() {
        // The same clearing and return to Login as a session ended elsewhere.
        showOtherLogin();
    }

    private void showLogout() {
        TipDialog tipDialog = new TipDialog();
        tipDialog.setText(getString(R.string.logout_ass));
        tipDialog.setLeftRight(getString(R.string.cancel), getString(R.string.logout));
        tipDialog.show(act);
        // The listener is set after show(). Only btn2 starts the logout request; any other view id
        // does nothing here.
        tipDialog.setViewClick(new TipDialog.ViewClick() {
            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
                    case R.id.btn2:
                        logout();
                        break;
                }
            }
        });
    }

    /**
     * Handled on the main thread. It fetches user info again so the pay-password label shows the
     * new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdatePayPwd event) {
        getUserInfo();
    }


    @Override
    public void InitLoad() {
        // Both requests start together, and nothing fixes which reply arrives first.
        super.InitLoad();
        getUserInfo();
        getNewAndroid();
    }

    //获取用户信息
    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        getHttpTool().getMessage().getUserInfo(map);
    }

    //退出登录
    private void logout() {
        Map<String, String> map = new HashMap<>();
        // With no session id there is nothing to send, so it goes straight to the same local
        // handling that a successful logout reply gets.
        if (StringUtil.isEmpty(getSessionId())) {
            showOtherLogin();
            return;
        }
        map.put("sessionId", getSessionId());
        getHttpTool().getAccount().logout(map);
    }

    //获取新版本
    private void getNewAndroid() {
        HashMap<String, String> map = new HashMap<>();
        getHttpTool().getCommon().getNewAndroid(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        // The base handler runs first, then urlId picks the reply handler. Any other urlId is
        // ignored here.
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 502://用户信息
                showUserInfo(json);
                break;
            case 7://退出登录
                logoutClear();
                break;
            case 101://新版本
                showNewAndroid(json);
                break;
        }
    }

    private void showUserInfo(String result) {
        // getBean parses the reply as a DataBean holding a UserInfo. A null result leaves userInfo
        // and the labels unchanged.
        DataBean dataBean = getBean(result, DataBean.class, UserInfo.class);
        if (dataBean != null) {
            userInfo = (UserInfo) dataBean.data;
            if (userInfo != null) {
                if (StringUtil.isEmpty(userInfo.payPwd)) {
                    text_pay_pwd_status.setText("");
                } else {
                    text_pay_pwd_status.setText(getStringId(R.string.have_set_up));
                }
                text_email.setText(getStr(userInfo.email));
            }
        }
    }

    private void showNewAndroid(String result) {
        DataBean dataBean = getBean(result, DataBean.class, Version.class);
        if (dataBean != null) {
            // If the reply has no data, version becomes null, and later update taps do nothing.
            version = (Version) dataBean.data;
        }
    }


}
