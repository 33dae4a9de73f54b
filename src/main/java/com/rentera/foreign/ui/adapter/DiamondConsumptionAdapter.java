/*
 * Lists consumption records, each row showing the spent amount, the gift name, the creation time
 * and a label for the kind of coin spent. Row clicks go to the base item click listener with the
 * record and its position.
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

public class DiamondConsumptionAdapter extends BaseRecyclerAdapter<ConsumptionData,DiamondConsumptionAdapter.ViewHolder> {
    public DiamondConsumptionAdapter(List datas) {
        super(datas);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_diamond_consumption;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent,viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ConsumptionData data = getDatas().get(position);
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick<ConsumptionData>(itemViewOnClickListener,data,position));

        // The concatenation makes the amount a String, so setText does not treat a bare number as
        // a resource id; createTime is shown as stored, without the formatting CommentAdapter
        // applies.
        holder.text_number.setText(data.expend+"");
        holder.text_gift_name.setText(getStr(data.giftName));
        holder.text_time.setText(getStr(data.createTime));

        // type 0 maps to the diamond-coin label and 1 to the gold-coin label. Any other value
        // leaves span empty, which also clears a recycled row's old label; for example, type 2
        // shows a blank text_type.
        int type = data.type;
        String span = "";
        switch (type){
            case 0:
                span = context.getString(R.string.consumption_diamond_coins);
                break;
            case 1:
                span = context.getString(R.string.consumption_gold_coins);
                break;
        }
        holder.text_type.setText(span);
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout_item;
        TextView text_number,text_gift_name,text_time,text_type;
        public ViewHolder(View itemView) {
            super(itemView);
            layout_item =itemView.findViewById(R.id.layout_item);
             text_number =itemView.findViewById(R.id.text_number);
             text_gift_name =itemView.findViewById(R.id.text_gift_name);
             text_time =itemView.findViewById(R.id.text_time);
            text_type = itemView.findViewById(R.id.text_type);

        }
    }
}
