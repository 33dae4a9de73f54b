/*
 * Lists membership options from MembersCenter, each row showing a price and a name, with at most
 * one row marked selected. selectPosition records that row. onBindViewHolder compares each
 * position to it and sets the row's selected state, while row taps go through BaseItemViewOnClick
 * with the inherited listener.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.MembersCenter;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;

import java.util.List;

public class MembersCenterAdapter extends BaseRecyclerAdapter<MembersCenter, MembersCenterAdapter.ViewHolder> {

    /**
     * Index of the highlighted row; -1 matches no position, so no row starts selected. It is read
     * only during binding, so the affected rows must be rebound before the highlight moves.
     */
    public int selectPosition = -1;

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout_item;
        TextView text_price;
        TextView text_time;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            text_price = (TextView) itemView.findViewById(R.id.text_price);
            text_time = (TextView) itemView.findViewById(R.id.text_time);
        }
    }

    public MembersCenterAdapter(List datas) {
        super(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent,viewType));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final MembersCenter data = getDatas().get(position);

        holder.layout_item.setOnClickListener(new BaseItemViewOnClick(
                itemViewOnClickListener,data,position));

        // Set on every bind, so a recycled row that was selected is cleared when it shows another
        // item.
        holder.layout_item.setSelected(position == selectPosition);

        // The "" prefix turns price into text before setText.
        holder.text_price.setText(""+data.price);

        holder.text_time.setText(data.name);

    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_members_center;
    }
}
