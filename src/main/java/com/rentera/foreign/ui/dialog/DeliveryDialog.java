/*
 * Shows a dialog with a three-column grid of DeliveryBean items and reports the tapped item
 * through ViewClick. The caller fills the list with setData and then calls show, which builds the
 * dialog and binds the grid in InitView. The close icon dismisses the dialog. The adapter is
 * created once and keeps wrapping the same list across shows.
 */
package com.rentera.foreign.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.DeliveryBean;
import com.rentera.foreign.ui.adapter.DeliveryAdapter;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.ViewTool;
import com.rentera.frame.widget.DialogView;
import com.rentera.frame.widget.recycler.GridSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DeliveryDialog {

    private View view;
    private Context mContext;
    private DialogView.Builder builder;
    private ViewClick viewClick;
    /**
     * The list handed to the adapter. setData changes its contents but never replaces the
     * instance, so the adapter keeps reading it.
     */
    public List<DeliveryBean> list = new ArrayList<DeliveryBean>();
    private DeliveryAdapter adapter;

    public View show(Context context) {
        mContext = context;
        // The earlier builder is dismissed before it is replaced.
        if (builder != null)
            builder.dismiss();
        builder = new DialogView.Builder(mContext, R.layout.d_delivery);
        builder.show(true);
        view = builder.getView();
        InitView();
        return view;
    }

    public void dismiss() {
        boolean isOk = true;
        if (mContext != null && (mContext instanceof Activity))
            isOk = !((Activity) mContext).isFinishing();

        if (isOk && builder != null) {
            builder.dismiss();
            mContext = null;
        }
    }

    /**
     * Replaces the contents of the list. It doesn't notify the adapter, so call it before show.
     */
    public void setData(List<DeliveryBean> data) {
        list.clear();
        list.addAll(data);
    }

    private void InitView() {
        ViewTool.InitView(mContext, view, R.id.llParent, 50);
        ImageView image_close = (ImageView) view.findViewById(R.id.image_close);
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Three columns; the decoration on the next line is given the same span count of 3.
        recycler_view.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Each show inflates a new RecyclerView, so the decoration is added once per view.
        recycler_view.addItemDecoration(new GridSpacesItemDecoration(3, 20, true));
        // The adapter is kept from earlier shows and attached to the new RecyclerView below.
        if (adapter == null)
            adapter = new DeliveryAdapter(list);

        // Forwards the tapped view and bean. A tap does not close the dialog.
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<DeliveryBean>() {
            @Override
            public void onClick(View v, DeliveryBean data, int pos) {
                if (viewClick != null) {
                    viewClick.onViewClick(v, data);
                }
            }
        });
        recycler_view.setAdapter(adapter);
    }

    public interface ViewClick {
        void onViewClick(View view, DeliveryBean bean);
    }

    public void setViewClick(ViewClick viewClick) {
        this.viewClick = viewClick;
    }
}
