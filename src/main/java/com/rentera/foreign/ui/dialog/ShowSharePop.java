/*
 * Shows a bottom popup of share targets, and on a tap saves an image to a file and passes that
 * file to the matching ShareSdkTool call. The image is a render of `saveView` if the caller set
 * it, else a bundled drawable. `pathFile` is shared by the icon handler that writes it, the close
 * button and the result listener that delete it, and the success path that keeps it. The popup
 * closes as soon as the share is handed off. Results come back through `listener`, which reports
 * success to `ViewClick`.
 */
package com.rentera.foreign.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.rentera.foreign.R;
import com.rentera.frame.tool.BitmapTool;
import com.rentera.frame.tool.ToastTool;
import com.rentera.frame.utils.ParamsUtils;
import com.rentera.frame.widget.PopupWindowView;
import com.rentera.sharesdk.ShareSdkTool;
import com.rentera.sharesdk.listener.ShareResultListener;

import java.io.File;
import java.util.HashMap;

public class ShowSharePop {
    private View view;
    private Context mContext;
    private PopupWindowView.Builder builder;
    private Activity activity;
    private File pathFile;
    public  View saveView;
    private ViewClick viewClick;
    private ImageView image_facebook,image_instagram, image_twitter, image_message, image_line;

    /**
     * The context must be an Activity, since it is cast directly. When permissions are in place,
     * any popup this instance showed before is closed, and a new one is built and shown over
     * `parent`. Its listeners are then bound, and the inflated view is returned.
     */
    public View show(Context context, View parent, ViewClick viewClick) {
        mContext = context;
        this.viewClick=viewClick;
        activity = (Activity) context;

        if (Build.VERSION.SDK_INT >= 23) {
            int WRITE_EXTERNAL = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int READ_EXTERNAL = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            // When either storage permission is not granted a request is made; the popup is then
            // not shown and null is returned, so callers must handle a null view.
            if (WRITE_EXTERNAL != PackageManager.PERMISSION_GRANTED || READ_EXTERNAL != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(ParamsUtils.permission_camera, 16777217);
                return null;
            }
        }

        // Closing the previous builder keeps at most one popup open per instance, because
        // `builder` only ever points at the newest one.
        if (builder != null) builder.dismiss();
        builder = new PopupWindowView.Builder(context, R.layout.p_show_share);
        builder.setStyle(R.style.Pop_Bottom_Anim);
        builder.show(true, parent);
        view = builder.getView();
        // This has to come after `getView()`, because `ClickView` finds its children in `view`.
        ClickView();
        return view;
    }

    /**
     * The close icon deletes any image file left by an earlier tap before it closes. The five
     * share icons share one listener that dispatches by view id.
     */
    private void ClickView() {
        view.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pathFile!=null){
                    pathFile.delete();
                }
                builder.dismiss();
            }
        });

        image_facebook = view.findViewById(R.id.image_facebook);
        image_instagram = view.findViewById(R.id.image_instagram);
        image_twitter = view.findViewById(R.id.image_twitter);
        image_message = view.findViewById(R.id.image_message);
        image_line = view.findViewById(R.id.image_line);
        image_facebook.setOnClickListener(onClickListener);
        image_instagram.setOnClickListener(onClickListener);
        image_twitter.setOnClickListener(onClickListener);
        image_message.setOnClickListener(onClickListener);
        image_line.setOnClickListener(onClickListener);

    }

    /**
     * Each tap writes a fresh file with a new time-based name and points `pathFile` at it,
     * replacing the previous reference.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // A `saveView` set by the caller takes priority over the bundled `dymaic_share`
            // drawable.
            if (saveView!=null){
                saveBm(saveView,"110");
            }else {
                Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.dymaic_share);
                saveBm(b,"110");
            }

            // A null result and a path that is not a regular file get the same failure toast, and
            // the popup closes without sharing.
            if (pathFile==null){
                ToastTool.showToast(mContext,"保存图片失败");
                builder.dismiss();
                return;
            }else if (!pathFile.isFile()){
                ToastTool.showToast(mContext,"保存图片失败");
                builder.dismiss();
                return;
            }

                Activity activity = (Activity) mContext;
                switch (v.getId()) {
                    case R.id.image_message:
                        ShareSdkTool.shareFacebookMessenger( activity, pathFile,listener);
                        break;
                    case R.id.image_instagram:
                        ShareSdkTool.shareInstagram( activity, pathFile,listener);
                        break;
                    case R.id.image_line:
                        ShareSdkTool.shareLine( activity, pathFile,listener);
                        break;
                    case R.id.image_facebook:
                        ShareSdkTool.shareFacebook( activity, pathFile,listener);
                        break;
                    case R.id.image_twitter:
                        ShareSdkTool.shareTwitter( activity, pathFile,listener);
                        break;
                    default:
                        break;
                }

            // The popup is closed right after the hand-off, so listener callbacks usually arrive
            // after it is gone.
            builder.dismiss();
        }
    };

    /**
     * On success the image file is kept. On error or cancel it is deleted.
     */
    ShareResultListener listener = new ShareResultListener() {
        @Override
        public void onComplete(int i, HashMap<String, Object> hashMap) {
            // Only the toast is posted to the UI thread. `shareSuccess` below runs directly on
            // whichever thread delivers `onComplete`.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastTool.showToast(mContext, mContext.getString(R.string.share_success));
                }
            });
            if (viewClick!=null){
                viewClick.shareSuccess();
            }
        }

        @Override
        public void onError(int i, Throwable throwable) {
            // The file written for this share is removed, so a failed share leaves no image
            // behind.
            if (pathFile != null) {
                pathFile.delete();
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onCancel(int i) {
            if (pathFile != null) {
                pathFile.delete();
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };



    /**
     * 保存
     *
     * @param parent
     */
    private void saveBm(View parent, String channel) {
        // Draws the view into a bitmap and saves it. The name is the current time in milliseconds,
        // then `_`, then the channel, so a clock reading of 1234 with channel `110` gives
        // `1234_110`.
        Bitmap bitmap = BitmapTool.createViewBitmap(parent);
        BitmapTool.getDiskCachePath(mContext);
        System.currentTimeMillis();
        String path = System.currentTimeMillis() + "_" + channel;
        // `pathFile` takes whatever `saveBmp2Gallery1` returns, and the click handler checks it
        // for null or non-file before sharing.
        pathFile = BitmapTool.saveBmp2Gallery1(mContext, bitmap, path);
    }

    /**
     * Same naming and saving as the View overload, but the bitmap is already decoded, so no
     * rendering step is needed.
     */
    private void saveBm(Bitmap bitmap, String channel) {
        BitmapTool.getDiskCachePath(mContext);
        System.currentTimeMillis();
        String path = System.currentTimeMillis() + "_" + channel;
        pathFile = BitmapTool.saveBmp2Gallery1(mContext, bitmap, path);
    }


    /*****************   监听   *********************/
    public interface ViewClick {
        /**
         * `shareSuccess` is called from `onComplete` once a share finishes.
         */
        void onViewClick(View v);
        void shareSuccess();
    }
}
