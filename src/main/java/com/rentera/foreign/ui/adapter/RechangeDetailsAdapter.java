/*
 * Binds each exchange record to a row showing its recharge amount, its exchange amount and its
 * creation time. The base adapter holds the list and layoutId supplies the row layout.
 * onCreateViewHolder wraps each row view in a ViewHolder that looks up its children once, and
 * onBindViewHolder fills those cached views for each position.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.ExchangeRecord;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;

import java.util.List;

public class RechangeDetailsAdapter extends BaseRecyclerAdapter<ExchangeRecord, RechangeDetailsAdapter.ViewHolder> {
  public RechangeDetailsAdapter(List<ExchangeRecord> list) {
    super(list);
  }

  @Override
  public int layoutId(int viewType) {
    return R.layout.item_exchange_record;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(getView(parent, viewType));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    final ExchangeRecord data = getDatas().get(position);
    // A new handler is built from the shared itemViewOnClickListener, this record and its
    // position, and it replaces any earlier one, so a recycled row never reports the item it
    // showed before.
    holder.layout_item.setOnClickListener(new BaseItemViewOnClick(itemViewOnClickListener, data, position));
    // String concatenation turns each amount into text; for example, a recharge of 100 is shown as
    // "100".
    holder.text_diamond.setText(data.recharge + "");
    holder.text_gold.setText(data.exchange + "");
    holder.text_time.setText(getStr(data.createTime));
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    LinearLayout layout_item;
    TextView text_diamond;
    TextView text_gold;
    TextView text_time;

    public ViewHolder(View view) {
      super(view);
      layout_item = view.findViewById(R.id.layout_item);
      text_diamond = view.findViewById(R.id.text_diamond);
      text_gold = view.findViewById(R.id.text_gold);
      text_time = view.findViewById(R.id.text_time);
    }
  }
}
