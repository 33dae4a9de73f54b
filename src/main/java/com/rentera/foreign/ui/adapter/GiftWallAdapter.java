/*
 * Shows a list of Gift items in a RecyclerView, each row with a loaded image and a name-and-count
 * label. The inherited base adapter holds the data list, context and item click listener.
 * onCreateViewHolder wraps a new row view in a ViewHolder, and onBindViewHolder fills it from the
 * item at the given position.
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

public class GiftWallAdapter extends BaseRecyclerAdapter<Gift, GiftWallAdapter.ViewHolder> {

    /**
     * Keeps the row's container, image and label lookups, so a recycled row is rebound without
     * searching the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout_item;
        ImageView image;
        TextView text_name;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            image = (ImageView) itemView.findViewById(R.id.image);
            text_name = (TextView) itemView.findViewById(R.id.text_name);
        }
    }

    public GiftWallAdapter(List datas) {
        super(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent,viewType));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final Gift data = getDatas().get(position);

        // Taps on the whole row go to a BaseItemViewOnClick built from the inherited listener,
        // this item and its position.
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick(
                itemViewOnClickListener,data,position));

        GlideImage.INSTANCE.loadImage(context,
                Result.getImage(data.image),
                holder.image,
                R.drawable.place_holder);

        // Joins name and count with an asterisk, so a gift named Rose with num 3 reads "Rose*3".
        holder.text_name.setText(data.name+"*"+data.num);

    }

    @Override
    public int layoutId(int viewType) {
        // Every viewType maps to this one row layout.
        return R.layout.item_gift_wall;
    }
}
