/*
 * Lists gold spending records from ConsumptionData, one row per record showing the amount spent,
 * the gift name and the time. The base adapter owns the list, context and item listener. Rows come
 * from the single layout returned by layoutId and are filled by position in onBindViewHolder, with
 * each row tap passed to BaseItemViewOnClick.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.ConsumptionData;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;

import java.util.List;

public class GoldConsumptionAdapter extends BaseRecyclerAdapter<ConsumptionData, GoldConsumptionAdapter.ViewHolder> {

    /**
     * Holds the looked-up row views so a recycled row is rebound without repeated findViewById
     * calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout_item;
        TextView text_number;
        TextView text_gift_name;
        TextView text_time;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            text_number = (TextView) itemView.findViewById(R.id.text_number);
            text_gift_name = (TextView) itemView.findViewById(R.id.text_gift_name);
            text_time = (TextView) itemView.findViewById(R.id.text_time);
        }
    }

    public GoldConsumptionAdapter(List datas) {
        super(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent,viewType));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final ConsumptionData data = getDatas().get(position);

        holder.layout_item.setOnClickListener(new BaseItemViewOnClick(
                itemViewOnClickListener,data,position));

        // Appending "" turns the amount into text. If expend is an int, passing it alone would
        // pick the setText overload that treats the number as a string resource id.
        holder.text_number.setText(data.expend+"");

        // Gift name and time go through the inherited getStr helper instead of straight to
        // setText.
        holder.text_gift_name.setText(getStr(data.giftName));

        holder.text_time.setText(getStr(data.createTime));

    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_gold_consumption;
    }
}
