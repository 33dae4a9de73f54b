/*
 * Supplies RecyclerView rows from a list of Bean items, each inflated from item_mine_dynamic
 * through the base class's getView. Binding only wires a tap on the row to the shared item
 * listener with the bean and its position; no field of the bean is displayed.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Bean;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;

import java.util.List;

public class MineDynamicAdapter extends BaseRecyclerAdapter<Bean,MineDynamicAdapter.ViewHolder> {

    public MineDynamicAdapter(List datas) {
        super(datas);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_mine_dynamic;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent,viewType);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Bean bean = getDatas().get(position);
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick<Bean>(itemViewOnClickListener,bean,position));

    }
    /**
     * Looks up layout_item once per holder so every later bind reuses the reference; the cast
     * throws if that id is not a LinearLayout in the layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout_item;
        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);


        }
    }
}
