/*
 * Shows each country as a round flag image with its name in the language chosen by
 * Result.getLanguageValue. Row clicks go to the base item click listener with the country and its
 * position.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Country;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;

import java.util.List;

public class CountryAdapter extends BaseRecyclerAdapter<Country,CountryAdapter.ViewHolder> {
    public CountryAdapter(List datas) {
        super(datas);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_country;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent,viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Country country = getDatas().get(position);
        // The handler is rebuilt on every bind so it carries the country that this recycled row
        // now shows.
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick<Country>(itemViewOnClickListener,country,position));

        // The flag path is resolved by Result.getImage and loaded as a circle, with
        // R.drawable.place_holder passed as the placeholder.
        GlideImage.INSTANCE.loadCircleImage(context, Result.getImage(country.nationalFlag),holder.image,R.drawable.place_holder);
        // Unlike CountriesAdapter, each name goes through getStr, and the third choice is arboName
        // rather than a repeated enName.
        holder.text_name.setText(Result.getLanguageValue(getStr(country.name),getStr(country.enName),getStr(country.arboName)));
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout_item;
        ImageView image;
        TextView text_name;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = itemView.findViewById(R.id.layout_item);
            image = itemView.findViewById(R.id.image);
            text_name = itemView.findViewById(R.id.text_name);
        }
    }
}
