/*
 * Shows a list of BannedLength entries as single-choice rows, each displaying the entry's name.
 * The owner sets selectPositon and then rebinds. Each bind marks only the row at that index as
 * selected and attaches a click listener that carries the bean and its position to
 * itemViewOnClickListener.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.BannedLength;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;

import java.util.List;

public class BannedLengthAdapter extends BaseRecyclerAdapter<BannedLength, BannedLengthAdapter.ViewHolder> {

    public BannedLengthAdapter(List<BannedLength> list) {
        super(list);
    }

    /**
     * Index of the selected row. The initial -1 matches no position, so nothing starts selected.
     * Changing it has no visible effect until rows are bound again.
     */
    public int selectPositon = -1;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        BannedLength bean = getDatas().get(position);
        viewHolder.layout_item.setOnClickListener(new BaseItemViewOnClick<BannedLength>(itemViewOnClickListener, bean, position));

        viewHolder.layout_item.setSelected(position == selectPositon);
        viewHolder.text_time.setText(bean.name);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_banned_length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        TextView text_time;

        public ViewHolder(View rootView) {
            super(rootView);
            this.layout_item = rootView.findViewById(R.id.layout_item);
            this.text_time = rootView.findViewById(R.id.text_time);
        }
    }
}
