/*
 * Lists countries by localized name and highlights at most one row, the one whose position equals
 * selectPosition. Row clicks go to the base item click listener with the country and its position.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Country;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.url.Result;

import java.util.List;

public class CountriesAdapter extends BaseRecyclerAdapter<Country,CountriesAdapter.ViewHolder> {
    /**
     * -1 selects no row. The value is read only in onBindViewHolder, so after changing it the
     * affected rows must be rebound for the highlight to move.
     */
    public int selectPosition = -1;
    public CountriesAdapter(List datas) {
        super(datas);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_countries;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent,viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Country country = getDatas().get(position);
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick<Country>(itemViewOnClickListener,country,position));
        // Setting false on every other row clears a highlight left on a recycled view.
        holder.layout_item.setSelected(position==selectPosition);

        // enName is passed as both the second and the third choice to getLanguageValue.
        holder.text_name.setText(Result.getLanguageValue(country.name,country.enName,country.enName));
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout_item;
        TextView text_name;
        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = itemView.findViewById(R.id.layout_item);
            text_name = itemView.findViewById(R.id.text_name);
        }
    }
}
