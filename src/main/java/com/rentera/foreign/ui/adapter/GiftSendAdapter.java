/*
 * Binds the gifts that can be sent, one cell each with picture, name and price, and marks the
 * chosen one. The chosen cell is the one whose position equals selectPosition. The caller changes
 * that field and must refresh the old and new cells, since the field is read only during binding.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Gift;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;

import java.util.List;

/**
 * The grid of gifts to send; the gift at selectPosition shows selected, -1 selects none.
 */
public class GiftSendAdapter extends BaseRecyclerAdapter<Gift, GiftSendAdapter.ViewHolder> {
    /**
     * -1 matches no position, so no cell starts out selected.
     */
    public int selectPosition = -1;

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        ImageView image;
        TextView text_name;
        TextView text_price;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            image = (ImageView) itemView.findViewById(R.id.image);
            text_name = (TextView) itemView.findViewById(R.id.text_name);
            text_price = (TextView) itemView.findViewById(R.id.text_price);
        }
    }

    public GiftSendAdapter(List<Gift> datas) {
        super(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Gift data = getDatas().get(position);
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick<>(itemViewOnClickListener, data, position));
        // Set on every bind, so a recycled cell drops a selection it showed for another position.
        holder.layout_item.setSelected(position == selectPosition);
        GlideImage.INSTANCE.loadImage(context, Result.getImage(data.image), holder.image, R.drawable.place_holder);
        holder.text_name.setText(getStr(data.name));
        // The cast to int drops any fraction: a price of 9.9 shows as 9.
        holder.text_price.setText(String.valueOf((int) data.price));
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_gift_send;
    }
}
