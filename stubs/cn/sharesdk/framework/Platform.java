// Stand-in for ShareSDK's Platform: runs sign-in, user info and share through the subclass hooks; no SDK server is reachable.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import cn.sharesdk.framework.b.b.f;

import com.mob.MobSDK;

import java.io.File;
import java.util.HashMap;

/**
 * The generic platforms (Facebook, Twitter, ...) answer as a device without their app or account:
 * an action ends in the listener's onError, saying which is missing. Subclasses such as the
 * project's Snapchat override the hooks with their own flow.
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_VIDEO = 6;

    protected PlatformActionListener listener;
    protected final PlatformDb db = new PlatformDb();
    private boolean ssoDisabled;

    public abstract String getName();

    public int getVersion() { return 1; }

    protected int getPlatformId() { return 0; }

    /** Package of the platform's app; null when the platform has none. */
    protected String getClientPackage() { return null; }

    public boolean isClientValid() {
        Context ctx = MobSDK.getContext();
        String pkg = getClientPackage();
        if (ctx == null || pkg == null) return false;
        try {
            ctx.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener l) { listener = l; }

    public PlatformDb getDb() { return db; }

    public void removeAccount(boolean removeCookie) { db.removeAccount(); }

    /** true: never hand sign-in to the platform's app. */
    public void SSOSetting(boolean disabled) { ssoDisabled = disabled; }

    public void authorize() { innerAuthorize(ACTION_AUTHORIZING, null); }

    public void showUser(String account) {
        if (checkAuthorize(ACTION_USER_INFOR, account)) userInfor(account);
    }

    public void share(ShareParams params) {
        if (checkAuthorize(ACTION_SHARE, params)) doShare(params);
    }

    /** Starts sign-in for the action that needed it; the subclass's doAuthorize reports the outcome. */
    protected void innerAuthorize(int action, Object extra) { doAuthorize(null); }

    /** Sign-in succeeded: carry on with the action it was started for. */
    protected void afterRegister(int action, Object extra) {
        if (action == ACTION_USER_INFOR) userInfor((String) extra);
        else if (action == ACTION_SHARE) doShare((ShareParams) extra);
        else if (listener != null) listener.onComplete(this, action, null);
    }

    /** App config read from the manifest's meta-data "<platform name>.<key>". */
    protected String getDevinfo(String key) {
        Context ctx = MobSDK.getContext();
        if (ctx == null) return null;
        try {
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            return meta == null ? null : meta.getString(getName() + "." + key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The SDK's config server can't be reached here, so the local value is used. */
    protected String getNetworkDevinfo(String networkKey, String localKey) { return getDevinfo(localKey); }

    protected void initDevInfo(String instanceId) { }

    protected void setNetworkDevinfo() { }

    protected boolean checkAuthorize(int action, Object extra) {
        if (!isClientValid()) {
            error(action, getName() + " is not installed on this device");
            return false;
        }
        if (TextUtils.isEmpty(db.getToken())) {
            innerAuthorize(action, extra);
            return false;
        }
        return true;
    }

    protected void doAuthorize(String[] scopes) {
        error(ACTION_AUTHORIZING, "No " + getName() + " account is signed in on this device");
    }

    protected void doShare(ShareParams params) {
        error(ACTION_SHARE, "Sharing to " + getName() + " is not available on this device");
    }

    protected void userInfor(String account) {
        error(ACTION_USER_INFOR, "No " + getName() + " account is signed in on this device");
    }

    private void error(int action, String msg) {
        if (listener != null) listener.onError(this, action, new Throwable(msg));
    }

    protected void getFriendList(int cursor, int size, String account) { }

    protected void follow(String account) { }

    protected HashMap<String, Object> getFollowings(int cursor, int size, String account) { return null; }

    protected HashMap<String, Object> getFollowers(int cursor, int size, String account) { return null; }

    protected HashMap<String, Object> getBilaterals(int cursor, int size, String account) { return null; }

    protected void timeline(int cursor, int size, String account) { }

    protected f.a filterShareContent(ShareParams params, HashMap<String, Object> res) { return null; }

    protected HashMap<String, Object> filterFriendshipInfo(int action, HashMap<String, Object> res) { return null; }

    public static class ShareParams {
        private String text, imagePath;
        private Bitmap imageData;

        public void setText(String text) { this.text = text; }
        public String getText() { return text; }
        public void setImagePath(String path) { imagePath = path; }
        public void setImageData(Bitmap bitmap) { imageData = bitmap; }
        /** No link is ever set by the callers. */
        public String getUrl() { return null; }
        public File getFileImage() { return imagePath == null ? null : new File(imagePath); }
        /** No video or sticker is ever set by the callers. */
        public File getFileVideo() { return null; }
        public File getStickerFile() { return null; }
        public int getShareType() { return imagePath != null || imageData != null ? SHARE_IMAGE : SHARE_TEXT; }
    }
}
