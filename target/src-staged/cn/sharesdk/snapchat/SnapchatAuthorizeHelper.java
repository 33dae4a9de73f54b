package cn.sharesdk.snapchat;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.authorize.AuthorizeHelper;
import cn.sharesdk.framework.authorize.AuthorizeListener;
import cn.sharesdk.framework.authorize.SSOListener;
import cn.sharesdk.framework.authorize.c;
import cn.sharesdk.framework.authorize.d;
import cn.sharesdk.framework.authorize.e;
import cn.sharesdk.framework.authorize.g;
import cn.sharesdk.framework.utils.SSDKLog;

import com.mob.MobSDK;

/**
 * Singleton that satisfies the AuthorizeHelper interface. The framework's web and SSO hooks all
 * return null because Snapchat login runs through Login Kit instead.
 */
public class SnapchatAuthorizeHelper implements AuthorizeHelper {

   private volatile static SnapchatAuthorizeHelper instance;
   private Platform platform;

    /**
     * Double-checked locking. The volatile field makes sure another thread never sees a partly
     * built instance.
     */
    public static SnapchatAuthorizeHelper getInstance() {
        if (instance == null) {
            synchronized (SnapchatAuthorizeHelper.class) {
                if (instance == null) {
                    instance = new SnapchatAuthorizeHelper();
                }
            }
        }
        return instance;
    }
    @Override
    public AuthorizeListener getAuthorizeListener() {
        return null;
    }

    @Override
    public SSOListener getSSOListener() {
        return null;
    }

    @Override
    public String getAuthorizeUrl() {
        return null;
    }


    @Override
    public String getRedirectUri() {
        return null;
    }

    @Override
    public Platform getPlatform() {
        return platform;
    }

    @Override
    public e getSSOProcessor(d authorizeHelper) {
        return null;
    }

    @Override
    public c getAuthorizeWebviewClient(g authorizeWebview) {
        return null;
    }

    public static boolean isSnapchatInstalled() {
        try {
            PackageManager packageManager = MobSDK.getContext().getPackageManager();
            // getPackageInfo throws NameNotFoundException when the package is absent. That
            // exception lands in the catch, so the method returns false.
            PackageInfo snappackage = packageManager.getPackageInfo("com.snapchat.android", PackageManager.GET_ACTIVITIES);
            if (snappackage != null) {
                return true;
            }
        } catch (Throwable e) {
            SSDKLog.b().w("SnapChat getpackageName is catch: " + e);
        }
        return false;
    }
}
