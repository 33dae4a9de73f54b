/*
 * Connects the ShareSDK Platform framework to the Snapchat Login Kit and Creative Kit.
 * checkAuthorize gates each action: sharing needs only the installed app, while other actions need
 * a SnapLogin session and otherwise go to innerAuthorize. doAuthorize registers listeners on the
 * SnapLogin LoginStateController and starts the token grant; a successful login writes to db and
 * calls afterRegister. doShare sends to sharePhoto or shareVideo by share type. userInfor queries
 * the signed-in user's profile, stores its fields in db and returns them in a map. Every outcome
 * is reported through the inherited listener, which is null-checked before each call.
 */
package cn.sharesdk.snapchat;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.b.b.f;
import cn.sharesdk.framework.utils.SSDKLog;

import com.mob.MobSDK;
import com.snapchat.kit.sdk.SnapCreative;
import com.snapchat.kit.sdk.SnapLogin;
import com.snapchat.kit.sdk.core.controller.LoginStateController;
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitApi;
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitCompletionCallback;
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitSendError;
import com.snapchat.kit.sdk.creative.exceptions.SnapMediaSizeException;
import com.snapchat.kit.sdk.creative.exceptions.SnapStickerSizeException;
import com.snapchat.kit.sdk.creative.media.SnapMediaFactory;
import com.snapchat.kit.sdk.creative.media.SnapPhoto;
import com.snapchat.kit.sdk.creative.media.SnapSticker;
import com.snapchat.kit.sdk.creative.media.SnapVideo;
import com.snapchat.kit.sdk.creative.models.SnapPhotoContent;
import com.snapchat.kit.sdk.creative.models.SnapVideoContent;
import com.snapchat.kit.sdk.login.models.MeData;
import com.snapchat.kit.sdk.login.models.UserDataResponse;
import com.snapchat.kit.sdk.login.networking.FetchUserDataCallback;

import java.io.File;
import java.util.HashMap;

public class Snapchat extends Platform{
    /**
     * Resolves to "Snapchat", the value getName returns.
     */
    public static final String NAME = Snapchat.class.getSimpleName();
    /**
     * Kept so the next doAuthorize can unregister it before adding a new one, so repeated
     * authorizations do not stack listeners.
     */
    private LoginStateController.OnLoginStateChangedListener loginStateListener;
    /**
     * Assigned once; while it is non-null, later doAuthorize calls skip adding another start
     * listener.
     */
    private LoginStateController.OnLoginStartListener loginStartListener;
    /**
     * Filled by initDevInfo or setNetworkDevinfo, whichever runs last.
     */
    private String clientId;
    @Override
    public int getVersion() {
        return 1;
    }

    @Override
    protected int getPlatformId() {
        return 66;
    }

    @Override
    protected void initDevInfo(String instanceId) {
        // Reads the "clientId" entry of the developer configuration.
        clientId = getDevinfo("clientId");
    }

    @Override
    public String getName() {
        return NAME;
    }

    public boolean hasShareCallback() {
        return false;
    }

    @Override
    protected void setNetworkDevinfo() {
        // Replaces any value that initDevInfo stored, using the two keys passed to
        // getNetworkDevinfo.
        clientId = getNetworkDevinfo("client_id_unsafe","clientId");
    }

    @Override
    public boolean isClientValid() {
        // Valid means only that the Snapchat app package is installed; clientId and login state
        // are not checked.
        return SnapchatAuthorizeHelper.getInstance().isSnapchatInstalled();
    }

    @Override
    protected boolean checkAuthorize(int action, Object extra) {
        // Sharing goes through the Creative Kit, which needs the installed app but no login, so
        // only isClientValid is tested here.
        if (action == ACTION_SHARE) {
            if (!isClientValid()) {
                if (listener != null) {
                    listener.onError(this, ACTION_SHARE, new SnapchatClientNotExistException());
                }
                return false;
            }
            return true;
        } else {
            // Every action other than sharing, such as ACTION_USER_INFOR, needs an existing
            // SnapLogin session.
            boolean userLoggedIn = SnapLogin.isUserLoggedIn(MobSDK.getContext());
            SSDKLog.b().w("SnapChat isUserLoggedIn: " + userLoggedIn);
            if (userLoggedIn){
                return true;
            }else {
                // With no session, the action and extra go to innerAuthorize and false is
                // returned, so the requested action does not run from this call.
                innerAuthorize(action, extra);
                return false;
            }
        }
    }

    @Override
    protected void doAuthorize(String[] scopes) {
        try {
            // Removing the previous listener first means a second doAuthorize leaves one state
            // listener registered, not two.
            if (loginStateListener != null) {
                SnapLogin.getLoginStateController(MobSDK.getContext()).removeOnLoginStateChangedListener(loginStateListener);
            }
            loginStateListener = new LoginStateController.OnLoginStateChangedListener() {
                @Override
                public void onLoginSucceeded() {
                    // Stores a fixed token string in db and then calls afterRegister; the token
                    // that SnapLogin obtained is not read here.
                    db.putToken("testsss");
                    afterRegister(Platform.ACTION_AUTHORIZING, null);
                }

                @Override
                public void onLoginFailed() {
                    // The SDK gives no failure detail, so the listener gets a generic Throwable.
                    Throwable e = new Throwable("Snapchat authorize onLoginFailed");
                    if (listener != null) {
                        listener.onError(Snapchat.this, Platform.ACTION_AUTHORIZING, e);
                    }
                }

                @Override
                public void onLogout() {
                    // Logout is only logged; no listener callback follows.
                    SSDKLog.b().w("Snapchat doAuthorize onLogout ");
                }
            };
            // Starts the Snapchat login flow; the result arrives later through the state listener
            // registered on the next line.
            SnapLogin.getAuthTokenManager(MobSDK.getContext()).startTokenGrant();
            SnapLogin.getLoginStateController(MobSDK.getContext()).addOnLoginStateChangedListener(loginStateListener);
            // The start listener only logs, so it is added once and kept for the lifetime of this
            // object.
            if (loginStartListener == null) {
                LoginStateController.OnLoginStartListener startListener = new LoginStateController.OnLoginStartListener() {
                    @Override public void onLoginStart() {
                        SSDKLog.b().w("Snapchat doAuthorize onLoginStart ");
                    }
                };
                SnapLogin.getLoginStateController(MobSDK.getContext()).addOnLoginStartListener(startListener);
                loginStartListener = startListener;
            }
        } catch (Throwable e) {
            // Failures here are logged and reported to the listener.
            SSDKLog.b().w("doAuthorize catch " + e);
            // Any exception from the SnapLogin calls above ends authorization with an onError for
            // ACTION_AUTHORIZING.
            if (listener != null) {
                listener.onError(this, Platform.ACTION_AUTHORIZING, e);
            }
        }
    }

    @Override
    protected void doShare(ShareParams shareParams) {
        // If the app is missing, the error is reported and the Creative Kit is never requested.
        if (!isClientValid()){
            if (listener !=null){
                Throwable e = new Throwable("please install client ");
                listener.onError(this,Platform.ACTION_SHARE,e);
            }
            return;
        }
        String text = shareParams.getText();
        String link = shareParams.getUrl();
        File imFile = shareParams.getFileImage();
        File videoFile = shareParams.getFileVideo();
        File stickerImage = shareParams.getStickerFile();
        // The share type alone picks the file used: SHARE_IMAGE reads only imFile and SHARE_VIDEO
        // reads only videoFile.
        int shareType = shareParams.getShareType();
        SnapCreativeKitApi snapCreativeKitApi = SnapCreative.getApi(MobSDK.getContext());
        SnapMediaFactory snapMediaFactory = SnapCreative.getMediaFactory(MobSDK.getContext());


        // For example, SHARE_VIDEO with only an image file set passes a null videoFile, and
        // shareVideo reports "video file is null".
        switch (shareType){
            case Platform.SHARE_IMAGE:
                sharePhoto(snapCreativeKitApi, snapMediaFactory,imFile,stickerImage,text,link);
                break;
            case Platform.SHARE_VIDEO:
                shareVideo(snapCreativeKitApi,snapMediaFactory,videoFile,stickerImage,text,link);
                break;

            // Any other share type, including an unset one, ends in onError without sending
            // anything.
            default:
                if (listener != null){
                    Throwable e = new Throwable("Please set setShareType ");
                    listener.onError(Snapchat.this, Platform.ACTION_SHARE, e);
                }
                break;
        }
    }

    private void sharePhoto(SnapCreativeKitApi snapCreativeKitApi,SnapMediaFactory snapMediaFactory,
                      File imFile, File stickerImage, String text, String link){
        SnapPhotoContent snapPhotoContent = null;
        // A missing image is reported before any SDK call, and nothing is sent.
        if (imFile == null){
            if (listener != null){
                Throwable t = new Throwable("Snapchat image file is null, must be set one");
                listener.onError(this, Platform.ACTION_SHARE, t);
            }
            return;
        }
        try {
            // The factory can throw SnapMediaSizeException for an image it rejects by size; the
            // catch blocks below turn that into onError.
            SnapPhoto snapPhoto = snapMediaFactory.getSnapPhotoFromFile(imFile);
            snapPhotoContent = new SnapPhotoContent(snapPhoto);
            SSDKLog.b().w("Snapchat share image path: " + imFile.getAbsolutePath());
            // TextUtils.isEmpty treats null and "" alike, so the caption and the link are each
            // optional.
            if (!TextUtils.isEmpty(text)){
                snapPhotoContent.setCaptionText(text);
            }
            if (!TextUtils.isEmpty(link)){
                snapPhotoContent.setAttachmentUrl(link);
            }
            // The sticker is optional; getSnapStickerFromFile may throw SnapStickerSizeException,
            // which is reported like the other failures.
            if (stickerImage != null){
                SnapSticker snapSticker = snapMediaFactory.getSnapStickerFromFile(stickerImage);

                // Size, position and rotation are fixed values, the same ones shareVideo uses.
                snapSticker.setHeight(300f);
                snapSticker.setWidth(300f);
                snapSticker.setPosX(0.2f);
                snapSticker.setPosY(0.8f);
                snapSticker.setRotationDegreesClockwise(345f);
                snapPhotoContent.setSnapSticker(snapSticker);
            }

            // Sending is asynchronous; the result reaches the listener only through this callback.
            snapCreativeKitApi.sendWithCompletionHandler(snapPhotoContent, new SnapCreativeKitCompletionCallback() {
                @Override
                public void onSendSuccess() {
                    if (listener != null){
                        if (listener != null) {
                            // A successful share passes null as the result map.
                            listener.onComplete(Snapchat.this, ACTION_SHARE, null);
                        }
                    }

                }

                @Override
                public void onSendFailed(SnapCreativeKitSendError error) {
                    // The SnapCreativeKitSendError is not passed on; the listener only gets this
                    // generic message.
                    Throwable t = new Throwable("snapchat onSendFailed");
                    if (listener != null){
                        listener.onError(Snapchat.this, Platform.ACTION_SHARE, t);
                    }
                }
            });
        } catch (SnapMediaSizeException e) {
            if (listener != null){
                listener.onError(this, Platform.ACTION_SHARE, e);
            }
        }catch (SnapStickerSizeException e) {
            if (listener != null){
                listener.onError(this, Platform.ACTION_SHARE, e);
            }
        }catch (Throwable t) {
            // Any other exception from building or sending the content is reported the same way,
            // so doShare itself never throws from here.
            if (listener != null){
                listener.onError(this, Platform.ACTION_SHARE, t);
            }
        }
    }

    /**
     * Follows the same steps as sharePhoto with video content: null-file check, optional caption,
     * link and sticker, then an asynchronous send.
     */
    private void shareVideo(SnapCreativeKitApi snapCreativeKitApi,SnapMediaFactory snapMediaFactory,
                            File videoFile, File stickerImage, String text, String link){

        SnapVideoContent snapVideoContent = null;
        if (videoFile == null){
            if (listener != null){
                Throwable t = new Throwable("Snapchat video file is null, must be set one");
                listener.onError(this, Platform.ACTION_SHARE, t);
            }

            return;
        }
        try {
            // A video that the factory rejects by size raises SnapMediaSizeException, which is
            // handled in the first catch below.
            SnapVideo snapVideo = snapMediaFactory.getSnapVideoFromFile(videoFile);
            snapVideoContent = new SnapVideoContent(snapVideo);
            SSDKLog.b().w("Snapchat share Video file path: " + videoFile.getAbsolutePath());
            if (!TextUtils.isEmpty(text)){
                snapVideoContent.setCaptionText(text);
            }
            if (!TextUtils.isEmpty(link)){
                snapVideoContent.setAttachmentUrl(link);
            }
            // The sticker is built with the same fixed size, position and rotation as in
            // sharePhoto.
            if (stickerImage != null){
                SnapSticker snapSticker = snapMediaFactory.getSnapStickerFromFile(stickerImage);

                snapSticker.setHeight(300f);
                snapSticker.setWidth(300f);
                snapSticker.setPosX(0.2f);
                snapSticker.setPosY(0.8f);
                snapSticker.setRotationDegreesClockwise(345f);
                snapVideoContent.setSnapSticker(snapSticker);
            }

            snapCreativeKitApi.sendWithCompletionHandler(snapVideoContent, new SnapCreativeKitCompletionCallback() {
                @Override
                public void onSendSuccess() {
                    if (listener != null){
                        if (listener != null) {
                            listener.onComplete(Snapchat.this, ACTION_SHARE, null);
                        }
                    }

                }

                @Override
                public void onSendFailed(SnapCreativeKitSendError error) {
                    // As in sharePhoto, the SDK error object is dropped and a generic Throwable is
                    // reported.
                    Throwable t = new Throwable("snapchat onSendFailed");
                    if (listener != null){
                        listener.onError(Snapchat.this, Platform.ACTION_SHARE, t);
                    }
                }
            });
        } catch (SnapMediaSizeException e) {
            if (listener != null){
                listener.onError(this, Platform.ACTION_SHARE, e);
            }
        }catch (SnapStickerSizeException e) {
            if (listener != null){
                listener.onError(this, Platform.ACTION_SHARE, e);
            }
        }catch (Throwable t) {
            if (listener != null){
                listener.onError(this, Platform.ACTION_SHARE, t);
            }
        }
    }

    @Override
    protected void userInfor(String userId) {
        try {
            // Requests the user's externalId, Bitmoji avatar and displayName; the userId parameter
            // is not used.
            String query = "{me{externalId,bitmoji{avatar},displayName}}";
            // Runs asynchronously; the profile map reaches the listener only from the callback's
            // onSuccess.
            SnapLogin.fetchUserData(MobSDK.getContext(), query, null, new FetchUserDataCallback() {
                @Override
                public void onSuccess(UserDataResponse userDataResponse) {
                    HashMap<String, Object> map = new HashMap<>();
                    // On missing data the listener receives onError and the callback returns.
                    if (userDataResponse == null || userDataResponse.getData() == null){
                        SSDKLog.b().w("Snapchat onSuccess but getData = null");
                        if (listener != null) {
                            listener.onError(Snapchat.this, Platform.ACTION_USER_INFOR, new Throwable("Snapchat user data is null"));
                        }
                        return;
                    }
                    // Missing profile data at either level ends with onError, and db is not
                    // changed.
                    MeData meData = userDataResponse.getData().getMe();
                    if (meData == null){
                        SSDKLog.b().w("Snapchat onSuccess but meData = null");
                        if (listener != null) {
                            listener.onError(Snapchat.this, Platform.ACTION_USER_INFOR, new Throwable("Snapchat meData is null"));
                        }
                        return;
                    }
                    // displayName goes into the map even when null or empty, but it is written to
                    // db only when non-empty.
                    String displayName = userDataResponse.getData().getMe().getDisplayName();
                    map.put("displayName",displayName);
                    if (!TextUtils.isEmpty(displayName)) {
                        db.put("displayName", displayName);
                    }

                    // avatar, mojiId and packJson enter the map only when bitmoji
                    // data exists. Without it the result map holds only displayName and externalId.
                    if (null != meData.getBitmojiData()) {
                        String avatar = meData.getBitmojiData().getAvatar();
                        map.put("avatar",null);
                        String mojiId = meData.getBitmojiData().getId();
                        String packJson = meData.getBitmojiData().getPacksJson();

                        map.put("avatar",avatar);
                        map.put("mojiId",mojiId);
                        map.put("packJson",packJson);

                        if (!TextUtils.isEmpty(avatar)) {
                            db.put("avatar", avatar);
                        }
                        if (!TextUtils.isEmpty(mojiId)) {
                            db.put("mojiId", mojiId);
                        }
                        if (!TextUtils.isEmpty(packJson)) {
                            db.put("packJson", packJson);
                        }
                    }

                    // For example, with no Bitmoji data, displayName "A" and externalId "x", the
                    // map holds those two keys, and db gets "A" plus "x" as the user id.
                    String externalId =  userDataResponse.getData().getMe().getExternalId();
                    map.put("externalId",externalId);

                    if (!TextUtils.isEmpty(externalId)) {
                        db.putUserId(externalId);
                    }

                    if (listener != null) {
                        // The listener gets the map built above as the result of
                        // ACTION_USER_INFOR.
                        listener.onComplete(Snapchat.this, Platform.ACTION_USER_INFOR, map);
                    }
                }

                @Override
                public void onFailure(boolean b, int i) {
                    // The SDK's boolean and int go only to the log line below; the listener sees a
                    // generic message.
                    Throwable t = new Throwable("get userInfor onFailure");
                    if (listener != null) {
                        listener.onError(Snapchat.this, Platform.ACTION_USER_INFOR, t);
                    }
                    SSDKLog.b().w("Snapchat getUserInfo failed,boolean: " + b + "int i: " + i);
                }
            });

        } catch (Throwable t) {
            if (listener != null) {
                // Covers exceptions thrown synchronously by fetchUserData before any callback
                // runs.
                listener.onError(this, Platform.ACTION_USER_INFOR, t);
            }
        }

    }

    /**
     * The relationship, timeline and filtering overrides below have empty bodies or return null,
     * so they make no listener callbacks.
     */
    protected void doCustomerProtocol(String url, String method, int action, HashMap<String, Object> params, HashMap<String, String> headers) {
    }

    @Override
    protected void getFriendList(int cursor, int size, String unionid) {

    }

    @Override
    protected void follow(String account) {

    }

    @Override
    protected HashMap<String, Object> getFollowings(int cursor, int size, String userId) {
        return null;
    }

    @Override
    protected HashMap<String, Object> getFollowers(int cursor, int size, String userId) {
        return null;
    }

    @Override
    protected HashMap<String, Object> getBilaterals(int cursor, int size, String userId) {
        return null;
    }

    @Override
    protected void timeline(int page, int size, String userId) {

    }
    @Override
    protected f.a filterShareContent(ShareParams shareParams, HashMap<String, Object> hashMap) {
        return null;
    }
    @Override
    protected HashMap<String, Object> filterFriendshipInfo(int i, HashMap<String, Object> hashMap) {
        return null;
    }

}
