package com.rentera.sharesdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.facebookmessenger.FacebookMessenger;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.line.Line;
import cn.sharesdk.snapchat.Snapchat;
import cn.sharesdk.twitter.Twitter;

import com.rentera.sharesdk.listener.LoginShareResultListener;
import com.rentera.sharesdk.listener.ShareResultListener;
import com.mob.MobSDK;

import java.io.File;
import java.util.HashMap;

/**
 * 分享sdk 工具类
 */

public class ShareSdkTool {

    /**
     * 初始化 ShareSDK
     */
    public static void init(Context context) {
        MobSDK.init(context);
        ShareSDK.setFBInstagram(true);
    }

    // < ---------------------- 分享 ---------------------->
    public static void shareFacebook(Activity activity, File filePath, final ShareResultListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("Oazo");
        sp.setImagePath(filePath.getAbsolutePath());
        Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
        if (facebook.isClientValid()) {
            facebook.removeAccount(true);
        }
        facebook.setPlatformActionListener(new MyPlatformActionListener(listener));
        facebook.share(sp);
    }

    public static void shareFacebook1(Activity activity, final ShareResultListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("Oazo");
        sp.setImageData(BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo));
        Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
        if (facebook.isClientValid()) {
            facebook.removeAccount(true);
        }
        facebook.setPlatformActionListener(new MyPlatformActionListener(listener));
        facebook.share(sp);
    }

    public static void shareFacebookMessenger(Activity activity, File filePath, final ShareResultListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("Oazo");
        sp.setImagePath(filePath.getAbsolutePath());
        Platform facebookMessenger = ShareSDK.getPlatform(FacebookMessenger.NAME);
        facebookMessenger.setPlatformActionListener(new MyPlatformActionListener(listener));
        facebookMessenger.share(sp);
    }

    public static void shareFacebookMessenger1(Activity activity, final ShareResultListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("Oazo");
        sp.setImageData(BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo));
        Platform facebookMessenger = ShareSDK.getPlatform(FacebookMessenger.NAME);
        facebookMessenger.setPlatformActionListener(new MyPlatformActionListener(listener));
        facebookMessenger.share(sp);
    }

    public static void shareTwitter(Activity activity, File filePath, final ShareResultListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("Oazo");
        sp.setImagePath(filePath.getAbsolutePath());
        Platform twitter = ShareSDK.getPlatform(Twitter.NAME);
        twitter.setPlatformActionListener(new MyPlatformActionListener(listener));
        twitter.share(sp);
    }

    public static void shareTwitter1(Activity activity, final ShareResultListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("Oazo");
        sp.setImageData(BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo));
        Platform twitter = ShareSDK.getPlatform(Twitter.NAME);
        twitter.setPlatformActionListener(new MyPlatformActionListener(listener));
        twitter.share(sp);
    }

    public static void shareInstagram(Activity activity, File filePath, final ShareResultListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("Oazo");
        sp.setImagePath(filePath.getAbsolutePath());
        Platform instagram = ShareSDK.getPlatform(Instagram.NAME);
        instagram.setPlatformActionListener(new MyPlatformActionListener(listener));
        instagram.share(sp);
    }

    public static void shareInstagram1(Activity activity, final ShareResultListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("Oazo");
        sp.setImageData(BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo));
        Platform instagram = ShareSDK.getPlatform(Instagram.NAME);
        instagram.setPlatformActionListener(new MyPlatformActionListener(listener));
        instagram.share(sp);
    }

    public static void shareLine(Activity activity, File filePath, final ShareResultListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("Oazo");
        sp.setImagePath(filePath.getAbsolutePath());
        Platform line = ShareSDK.getPlatform(Line.NAME);
        line.setPlatformActionListener(new MyPlatformActionListener(listener));
        line.share(sp);
    }

    public static void shareLine1(Activity activity, final ShareResultListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("Oazo");
        sp.setImageData(BitmapFactory.decodeResource(activity.getResources(), R.drawable.logo));
        Platform line = ShareSDK.getPlatform(Line.NAME);
        line.setPlatformActionListener(new MyPlatformActionListener(listener));
        line.share(sp);
    }

    static class MyPlatformActionListener implements PlatformActionListener {

        private ShareResultListener listener;

        private MyPlatformActionListener(ShareResultListener listener) {
            this.listener = listener;
        }

        // action 取值见 Platform内部定义
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            listener.onComplete(action, hashMap);
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            listener.onError(action, throwable);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            listener.onCancel(action);
        }
    }

    // < ----------------------  登录 ---------------------->
    public static void shareLoginFacebook(Activity activity, final LoginShareResultListener listener, boolean showProfile) {
        Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
        if (facebook.isClientValid()) {
            facebook.removeAccount(true);
        }
        facebook.SSOSetting(false);
        facebook.setPlatformActionListener(new LoginPlatformActionListener(listener, 0));// 回调信息，可以在这里获取(用户基本信息)
        if (!showProfile) {
            facebook.authorize(); // 设置只用来获取token && 无用户信息;
        } else {
            facebook.showUser(null); // 如果有自定义,就设置为自定义，若无，则使用默认属性 profile
        }
    }

    public static void shareLoginSnapchat(Activity activity, final LoginShareResultListener listener, boolean showProfile) {
        Platform snapchat = ShareSDK.getPlatform(Snapchat.NAME);
        if (snapchat.isClientValid()) {
            snapchat.removeAccount(true);
        }
        snapchat.SSOSetting(false);
        snapchat.setPlatformActionListener(new LoginPlatformActionListener(listener, 1));// 回调信息，可以在这里获取(用户基本信息)
        if (!showProfile) {
            snapchat.authorize(); // 设置只用来获取token && 无用户信息;
        } else {
            snapchat.showUser(null); // 如果有自定义,就设置为自定义，若无，则使用默认属性 profile
        }
    }

    public static void shareLoginTwitter(Activity activity, final LoginShareResultListener listener, boolean showProfile) {
        Platform twitter = ShareSDK.getPlatform(Twitter.NAME);
        if (twitter.isClientValid()) {
            twitter.removeAccount(true);
        }
        twitter.SSOSetting(false);
        twitter.setPlatformActionListener(new LoginPlatformActionListener(listener, 2));// 回调信息，可以在这里获取(用户基本信息)
        if (!showProfile) {
            twitter.authorize(); // 设置只用来获取token && 无用户信息;
        } else {
            twitter.showUser(null); // 如果有自定义,就设置为自定义，若无，则使用默认属性 profile
        }
    }

    public static void shareLoginInstagram(Activity activity, final LoginShareResultListener listener, boolean showProfile) {
        try {
            Platform instagram = ShareSDK.getPlatform(Instagram.NAME);
            if (instagram.isClientValid()) {
                instagram.removeAccount(true);
            }
            instagram.SSOSetting(false);
            instagram.setPlatformActionListener(new LoginPlatformActionListener(listener, 3));// 回调信息，可以在这里获取(用户基本信息)
            if (!showProfile) {
                instagram.authorize(); // 设置只用来获取token && 无用户信息;
            } else {
                instagram.showUser(null); // 如果有自定义,就设置为自定义，若无，则使用默认属性 profile
            }
        } catch (Exception e) {
            e.printStackTrace();
           listener.onError(1, 1,null);
        }
    }

    static class LoginPlatformActionListener implements PlatformActionListener {

        private LoginShareResultListener listener;
        private int type;

        private LoginPlatformActionListener(LoginShareResultListener listener, int type) {
            this.listener = listener;
            this.type = type;
        }

        // action 取值见 Platform内部定义
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            if (action == Platform.ACTION_USER_INFOR) { // 获取用户数据;
                PlatformDb db = platform.getDb(); // 获取数据
                String token = db.getToken(); // 获取Token
                String gender = db.getUserGender(); // 获取用户性别
                String userIcon = db.getUserIcon(); // 获取用户头像
                String userId = db.getUserId(); // 获取用户openId
                String userName = db.getUserName(); // 获取用户名字

                HashMap<String, String> result = new HashMap<>();
                result.put("token", token);
                result.put("gender", gender);
                result.put("userIcon", userIcon);
                result.put("userId", userId);
                result.put("userName", userName);

                listener.onComplete(type, action, result);
            }

        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            listener.onError(type, action, throwable);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            listener.onCancel(type, action);
        }
    }

}
