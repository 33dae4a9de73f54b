/*
 * Shows hot channels in a RecyclerView, each row with an image loaded through GlideImage and a
 * title picked from three name fields. The base adapter supplies the data list, context and click
 * listener. Rows come from the single item_hot_channel layout and are bound by position, with row
 * taps passed to BaseItemViewOnClick.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.HotChannel;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;

import java.util.List;

public class HotChannelAdapter extends BaseRecyclerAdapter<HotChannel, HotChannelAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout_item;
        ImageView image;
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            image = (ImageView) itemView.findViewById(R.id.image);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

    public HotChannelAdapter(List datas) {
        super(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent,viewType));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final HotChannel data = getDatas().get(position);

        holder.layout_item.setOnClickListener(new BaseItemViewOnClick(
                itemViewOnClickListener,data,position));

        // The path in data.image is passed through Result.getImage before loading, with
        // place_holder shown as the placeholder drawable.
        GlideImage.INSTANCE.loadImage(context,
                Result.getImage(data.image),
                holder.image,
                R.drawable.place_holder);

        // Passes name, enName and arabName to Result.getLanguageValue, which picks the displayed
        // title; the choice rule lives there.
        holder.text.setText(Result.getLanguageValue(data.name, data.enName, data.arabName));

    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_hot_channel;
    }
}
