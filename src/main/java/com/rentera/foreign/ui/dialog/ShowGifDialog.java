/*
 * Shows a bottom popup from d_show_gif that plays one of two animated GIFs with Glide. The type
 * field chooses the GIF: 0 gives the find drawable and any other value gives the send drawable.
 * show() stores the context and callback, replaces any earlier popup and then loads the image.
 */
package com.rentera.foreign.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rentera.foreign.R;
import com.rentera.frame.tool.ViewTool;
import com.rentera.frame.widget.PopupWindowView;

public class ShowGifDialog {

    private Context mContext;
    private View view;
    private PopupWindowView.Builder builder;

    private ViewClick viewClick;

    /**
     * Read only when show() runs, so setType() has to be called before show() to change the GIF
     * shown.
     */
    private int type;

    public View show(Context context, View layoutId, ViewClick viewClick) {
        this.mContext = context;
        this.viewClick = viewClick;

        if (builder != null) {
            builder.dismiss();
        }

        builder = new PopupWindowView.Builder(context, R.layout.d_show_gif);
        builder.setStyle(R.style.Pop_Bottom_Anim);
        builder.show(true, layoutId);
        view = builder.getView();
        ClickView();
        return view;
    }

    public void dismiss() {
        // Leaves the popup alone while the owning Activity is finishing. Otherwise it closes the
        // popup and clears the context.
        if (mContext != null && mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (builder != null) {
            builder.dismiss();
            mContext = null;
        }
    }

    private void ClickView() {
        ViewTool.InitViewWH(mContext, view, R.id.llParent, 0);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        // The default 0 selects the find GIF, and every other value selects the send GIF.
        if (type == 0) {
            Glide.with(mContext).asGif().load(R.drawable.find).into(image);
        } else {
            Glide.with(mContext).asGif().load(R.drawable.send).into(image);
        }
    }

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }

    public void setType(int type) {
        this.type = type;
    }

    /* ********************** 监听接口 ********************** */
    public interface ViewClick {
        void onViewClick(View view);
    }


}
