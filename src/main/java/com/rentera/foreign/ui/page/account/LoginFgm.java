/*
 * Runs the login screen: social sign-in through ShareSdkTool, email login, the agreement pages and
 * a language picker. A social button shows loading and starts a ShareSdkTool login with the shared
 * listener. When no result map comes back, the listener starts that login again; otherwise it
 * sends the returned id, name and icon to the server through authorizeAPP. The server reply
 * arrives in onNetSuccess, and a successful one goes to showLogin, which stores the account, calls
 * MyApplication's loginNim and opens the next page.
 */
package com.rentera.foreign.ui.page.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.rentera.mgr.MyApplication;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.ui.dialog.ShowBottomViewLanguagePop;
import com.rentera.foreign.ui.page.main.MainFgm;
import com.rentera.foreign.utils.language.MultiLanguageUtil;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.mgr.AppManager;
import com.rentera.frame.tool.PermissionTool;
import com.rentera.frame.tool.SaveTool;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.utils.ParamsUtils;
import com.rentera.frame.utils.StringUtils;
import com.rentera.nim.NimTool;
import com.rentera.sharesdk.ShareSdkTool;
import com.rentera.sharesdk.listener.LoginShareResultListener;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * act, getHttpTool, showToast, showLoading, hideLoading and the InitView, ViewClick and
 * onNetSuccess hooks are not defined here, so they come from BaseControllerFragment.
 */
public class LoginFgm extends BaseControllerFragment {

    /**
     * Every ShareSdkTool login call here uses this one listener, including the calls it makes
     * itself. Each callback posts its UI work through act.runOnUiThread, so the callbacks may
     * arrive on any thread.
     */
    LoginShareResultListener listener = new LoginShareResultListener() {
        @Override
        public void onComplete(int platform, int action, HashMap<String, String> res) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            });
            // Loading is already hidden at this point. A null map starts the same platform's login
            // again with this listener, so the flow loops until a map, an error or a cancel comes
            // back. Platform values outside 0 to 3 match no case and do nothing.
            if (res == null) {
                //未授权,拉起授权界面
                switch (platform) {
                    case 0: {
                        ShareSdkTool.shareLoginFacebook(act, listener, true);
                    }
                    break;
                    case 1: {
                        ShareSdkTool.shareLoginSnapchat(act, listener, true);
                    }
                    break;
                    case 2: {
                        ShareSdkTool.shareLoginTwitter(act, listener, true);
                    }
                    break;
                    case 3: {
                        ShareSdkTool.shareLoginInstagram(act, listener, true);
                    }
                    break;
                }
            } else {
                //已授权,获取登录信息
                System.out.println("hello..." + res.toString());
                // HashMap.get gives null for a missing key, and that null is passed on to
                // authorizeAPP unchanged.
                String id = res.get("userId");
                String nick = res.get("userName");
                String imgUrl = res.get("userIcon");
                // Each platform index becomes the type code sent to the server. For example,
                // platform 2, the one restarted with shareLoginTwitter above, becomes
                // authorizeAPP(7, ...). Any other index sends no request.
                switch (platform) {
                    case 0: {
                        authorizeAPP(5, id, nick, imgUrl);
                    }
                    break;
                    case 1: {
                        authorizeAPP(9, id, nick, imgUrl);
                    }
                    break;
                    case 2: {
                        authorizeAPP(7, id, nick, imgUrl);
                    }
                    break;
                    case 3: {
                        authorizeAPP(8, id, nick, imgUrl);
                    }
                    break;
                }
            }
        }

        @Override
        public void onError(int platform, int action, Throwable throwable) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    if (throwable != null) {
                        showToast(throwable.getMessage());
                    } else {
                        showToast("error");
                    }
                }
            });
        }

        @Override
        public void onCancel(int platform, int action) {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    showToast("Cancel");
                }
            });
        }
    };
    /**
     * Created in initPermission and null until then; onRequestPermissionsResult checks for that.
     */
    private PermissionTool permissionTool;
    /**
     * Set and cleared by LoginFgm_ViewBinding; showInitLanguage writes the current language name
     * into it.
     */
    TextView text_language;
    LinearLayout linear_snapchat;

    @Override
    public void InitView() {
        AppManager.getAppManager().finishActivityFragment(MainFgm.class);
        nimTool = new NimTool();
        initPermission();
        showInitLanguage();
    }

    private void showInitLanguage() {
        // Any language type other than 1 or 2 leaves this empty, so text_language keeps whatever
        // text the layout gave it.
        String language = "";
        switch (MultiLanguageUtil.getInstance().getLanguageType()) {
            //英语
            case 1: {
                language = getStringId(R.string.english);
            }
            break;
            //阿拉伯语
            case 2: {
                language = getStringId(R.string.alabo_language);
            }
            break;
        }
        if (!StringUtils.isEmpty(language)) {
            text_language.setText(language);
        }
    }

    @Override
    public void ViewClick(View v) {
        // One Bundle is created for every click, but only the agreement branches fill it. They put
        // type 7 for the user agreement or type 10 for privacy, and the Agreement page is started
        // with that bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.linear_language: {
                showLanguage(v);
            }
            break;
            case R.id.linear_face_book: {
                // Loading stays visible until the listener's onComplete, onError or onCancel hides
                // it.
                showLoading();
                ShareSdkTool.shareLoginFacebook(act, listener, true);
            }
            break;
            case R.id.image_twitter: {
                showLoading();
                ShareSdkTool.shareLoginTwitter(act, listener, true);
            }
            break;
            case R.id.linear_email: {
                StartTool.INSTANCE.start(act, PageEnum.EmailLogin);
            }
            break;
            case R.id.text_user_agreement: {
                bundle.putInt("type", 7);
                StartTool.INSTANCE.start(act, PageEnum.Agreement, bundle);
            }
            break;
            case R.id.text_privacy: {
                bundle.putInt("type", 10);
                StartTool.INSTANCE.start(act, PageEnum.Agreement, bundle);
            }
            break;
        }
    }

    private void showInstagramLogin() {
        Map<String, String> map = new HashMap<>();

        map.put("client_id", "YOUR_INSTAGRAM_CLIENT_ID");
        map.put("redirect_uri", "https://app.example/");
        map.put("response_type", "user_profile,user_media,code");

        getHttpTool().getOther("https://www.instagram.com/").oauthauthorize(map);
    }

    private NimTool nimTool;

    private void initPermission() {
        String[] permission = ParamsUtils.permission_other;
        permissionTool = new PermissionTool(this);
        // If permission is denied, this fragment finishes. If it is granted, nothing more happens.
        permissionTool.permissions(permission).result(new PermissionTool.Result() {
            @Override
            public void onDenied() {
                finish();
            }

            @Override
            public void onGranted() {

            }
        }).request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Results are forwarded so that PermissionTool can call its Result callback. The null
        // check covers results that arrive before initPermission has created the tool.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (null != permissionTool) {
            permissionTool.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showLanguage(View v) {
        ShowBottomViewLanguagePop showBottomViewPop = new ShowBottomViewLanguagePop();
        // The popup inflates p_select_language; both options are looked up in the view it returns.
        View showView = showBottomViewPop.show(act, v, R.layout.p_select_language);
        TextView text_english = showView.findViewById(R.id.text_english);
        TextView text_alabo = showView.findViewById(R.id.text_alabo);
        // Each option dismisses the popup first and then changes the language: text_english passes
        // 1 and text_alabo passes 2.
        text_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomViewPop.dismiss();
                changeLanguage(1);
            }
        });
        text_alabo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomViewPop.dismiss();
                changeLanguage(2);
            }
        });
    }

    private void changeLanguage(int type) {
        // 1 selects English, anything else Arabic
        int language = type != 1 ? 2 : 1;
        // The new setting is stored first. Then a fresh Login page is started and this one
        // finishes, so the screen shown afterwards is a new instance.
        MultiLanguageUtil.getInstance().updateLanguage(language);
        StartTool.INSTANCE.start(act, PageEnum.Login);
        finish();
    }

    private void loginNim() {
        nimTool.login("1002", "NIM_TOKEN_PLACEHOLDER", new RequestCallback<LoginInfo>() {

            @Override
            public void onSuccess(LoginInfo param) {
                System.out.println("hello");

                NimUIKit.setAccount(param.getAccount());
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NimUIKit.startP2PSession(act, "1001");
                    }
                });
            }

            @Override
            public void onFailed(int code) {
                System.out.println("hello");
            }

            @Override
            public void onException(Throwable exception) {
                System.out.println("hello");
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    //更新登录授权
    private void authorizeAPP(int type, String id, String nick, String imgUrl) {
        // The int type becomes a string, so 5 gives "5". ids, nick and imgUrl may be null when the
        // share result lacked those keys.
        Map<String, String> map = new HashMap<>();
        map.put("authorize", type + "");
        map.put("ids", id);
        map.put("nick", nick);
        map.put("imgUrl", imgUrl);
        System.out.println("Rentera auth:" + map.toString());
        // The request goes through act.runOnUiThread, so it is issued on the UI thread even when
        // the share callback came from another thread.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getHttpTool().getAccount().authorizeAPP(map);
            }
        });
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            //授权登录
            case 4: {
                // Codes 3 and 0 only toast the server's desc. Every other code counts as success,
                // and the raw json is handed to showLogin.
                if (baseBean.code == 3) {
                    showToast(baseBean.desc);
                } else if (baseBean.code == 0) {
                    showToast(baseBean.desc);
                } else {
                    //成功
                    showLogin(json);
                }
            }
            break;
        }
    }

    private void snapchatLogin() {
    }

    private void share() {
    }

    private void showLogin(String desc) {
        // The reply is parsed as DataBean with Account as its data type; a null result ends the
        // method without any feedback.
        DataBean<Account> dataBean = getBean(desc, DataBean.class, Account.class);
        if (dataBean == null) {
            return;
        }
        // Before any page is started, the account is set as the shared Account instance, saved as
        // JSON through SaveTool, and its id and yxToken are passed to MyApplication's loginNim.
        Account data = dataBean.data;

        //用户实例
        Account.setInstance(data);
        //存储信息
        SaveTool save = new SaveTool(act);
        save.putUser(toJson(data));
        //登录
        MyApplication.Companion.loginNim(data.id, data.yxToken);
        //完善资料
        if (data.accountInfo == 0) {
            // When accountInfo is 0, the user goes to InformationEdit first. Any other value goes
            // straight to Main.
            StartTool.INSTANCE.start(act, PageEnum.InformationEdit);
        } else {
            StartTool.INSTANCE.start(act, PageEnum.Main);
        }
    }
}
