/*
 * Shows a dialog built from layout `d_delivery` that lists `list_channel` in a three-column grid
 * through `TreeHoldTypeAdapter`. The close icon dismisses the dialog. Tapping an item passes the
 * view and its HotChannel to `ViewClick` but leaves the dialog open, so the caller decides when to
 * close it. The adapter is created on the first `show` and reused on later ones.
 */
package com.rentera.foreign.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.HotChannel;
import com.rentera.foreign.ui.adapter.TreeHoldTypeAdapter;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.ViewTool;
import com.rentera.frame.widget.DialogView;
import com.rentera.frame.widget.recycler.GridSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 树洞类别
 */
public class TreeHoleTypeDialog {
    private View view;
    private Context mContext;
    private DialogView.Builder builder;
    private ViewClick viewClick;

    /**
     * This list is public and is handed to the adapter when it is first created, so callers fill
     * it before the first `show`.
     */
    public List<HotChannel> list_channel = new ArrayList<>();
    private TreeHoldTypeAdapter adapter;

    /**
     * Closes any earlier dialog from this instance, inflates a new one and binds its grid.
     */
    public View show(Context context) {
        mContext = context;
        if (builder != null) builder.dismiss();
        builder = new DialogView.Builder(context, R.layout.d_delivery);
        builder.show(true);
        view = builder.getView();

        InitView();
        return view;
    }

    /**
     * Skipped while the Activity is finishing. Otherwise it closes the dialog and clears
     * `mContext`.
     */
    public void dismiss() {
        if (mContext != null && mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity.isFinishing()) return;
        }

        if (builder != null) {
            builder.dismiss();
            mContext = null;
        }
    }

    private void InitView() {
        ViewTool.InitView(mContext, view, R.id.llParent, 50);

        ((ImageView) view.findViewById(R.id.image_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Each `show` inflates a new RecyclerView, so the layout manager and decoration are added
        // once per view.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.addItemDecoration(new GridSpacesItemDecoration(3, 20, true));
        // The adapter survives across `show` calls, so later dialogs reuse the same instance.
        if (adapter == null) {
            adapter = new TreeHoldTypeAdapter(list_channel);
        }
        // The item listener is set again on every `show`, replacing the one from the previous
        // call.
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<HotChannel>() {
            @Override
            public void onClick(View view, HotChannel hotChannel, int position) {
                // Item taps do not dismiss, so the dialog stays up until the caller or the close
                // icon closes it.
                if (viewClick != null) viewClick.onViewClick(view, hotChannel);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private String getStringId(int id) {
        return mContext.getString(id);
    }

    /*****************   监听   *********************/
    public interface ViewClick {
        void onViewClick(View v, HotChannel hotChannel);
    }

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }
}
