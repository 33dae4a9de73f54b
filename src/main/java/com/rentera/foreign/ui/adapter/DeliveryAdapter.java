/*
 * Shows each DeliveryBean as an icon with a localized title. Row clicks go to the base item click
 * listener with the bean and its position.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.DeliveryBean;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;

import java.util.List;

public class DeliveryAdapter extends BaseRecyclerAdapter<DeliveryBean,DeliveryAdapter.ViewHolder> {

    public DeliveryAdapter(List datas) {
        super(datas);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_delivery;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent,viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeliveryBean deliveryBean = getDatas().get(position);
        // The handler is rebuilt on every bind so a recycled row reports the bean it now shows.
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick<DeliveryBean>(itemViewOnClickListener,deliveryBean,position));

        // name and enName are passed without getStr, and enName fills both the second and third
        // choices of getLanguageValue.
        holder.text_title.setText(Result.getLanguageValue(deliveryBean.name,deliveryBean.enName,deliveryBean.enName));
        // The image path is resolved by Result.getImage and loaded with the generic
        // R.drawable.place_holder, not the head placeholder used for user avatars.
        GlideImage.INSTANCE.loadImage(context, Result.getImage(deliveryBean.image),holder.image_icon, R.drawable.place_holder);
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout_item;
        ImageView image_icon;
        TextView text_title;
        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = itemView.findViewById(R.id.layout_item);
            image_icon = itemView.findViewById(R.id.image_icon);
            text_title = itemView.findViewById(R.id.text_title);
        }
    }
}
