/*
 * Binds MessageGift rows through BaseRecyclerAdapter: the giver's avatar and nick, the gift name
 * with its count, and the time it was given. Only the whole row reports clicks, through a wrapper
 * that holds the gift and its position.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.MessageGift;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;

import java.util.List;

/**
 * Rows of gifts received: the giver, the gift with its number, and when it was given.
 */
public class GiftAdapter extends BaseRecyclerAdapter<MessageGift, GiftAdapter.ViewHolder> {

    /**
     * The views are looked up once per created row and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        ImageView image_head;
        TextView text_name;
        TextView text_gift_name;
        TextView text_time;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            image_head = (ImageView) itemView.findViewById(R.id.image_head);
            text_name = (TextView) itemView.findViewById(R.id.text_name);
            text_gift_name = (TextView) itemView.findViewById(R.id.text_gift_name);
            text_time = (TextView) itemView.findViewById(R.id.text_time);
        }
    }

    public GiftAdapter(List<MessageGift> datas) {
        super(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageGift data = getDatas().get(position);
        // Set again on every bind so that a recycled row reports its current gift and position.
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick<>(itemViewOnClickListener, data, position));
        // The avatar loads through GlideImage, with place_holder_head shown in its place until
        // then.
        GlideImage.INSTANCE.loadImage(context, Result.getImage(data.avatar), holder.image_head, R.drawable.place_holder_head);
        holder.text_name.setText(getStr(data.nick));
        // Name and count read like "Rose x3". num is appended as it is, so a count of 0 shows as
        // x0.
        holder.text_gift_name.setText(getStr(data.name) + " x" + data.num);
        holder.text_time.setText(getStr(data.giveTime));
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_gift;
    }
}
