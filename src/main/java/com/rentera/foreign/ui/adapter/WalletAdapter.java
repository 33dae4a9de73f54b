/*
 * Shows a list of WalletMoney amounts in a RecyclerView, one row per bean, with at most one row
 * drawn as selected. The caller picks that row through selectPositon, and row taps go to the
 * listener held by the base adapter.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.WalletMoney;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;

import java.util.List;

public class WalletAdapter extends BaseRecyclerAdapter<WalletMoney, WalletAdapter.ViewHolder> {

    /**
     * Index of the row drawn as selected. The value -1 matches no position, so nothing is selected
     * until the caller sets it and rebinds; for example, 2 marks only the third row.
     */
    public int selectPositon = -1;

    public WalletAdapter(List list) {
        super(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WalletMoney bean = getDatas().get(position);
        // The listener is rebuilt on every bind, so a tap on this recycled row reports the bean
        // and position it shows now.
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick<WalletMoney>(itemViewOnClickListener, bean, position));
        holder.layout_item.setSelected(position == selectPositon);
        // Joining with an empty string turns exchange into text whatever its type.
        holder.text_money.setText("" + bean.exchange);
    }

    @Override
    public int layoutId(int position) {
        return R.layout.item_wallet;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        TextView text_money;

        public ViewHolder(View view) {
            super(view);
            layout_item = (LinearLayout) view.findViewById(R.id.layout_item);
            text_money = (TextView) view.findViewById(R.id.text_money);
        }
    }

}
