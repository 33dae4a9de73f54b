/*
 * Lists plain integers as tappable rows; the base adapter holds the list of Integer values.
 * Binding sets the number's text and a click handler that passes the Integer and its position to
 * the shared listener.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;

import java.util.List;

public class SelectNumberAdapter extends BaseRecyclerAdapter<Integer, SelectNumberAdapter.ViewHolder> {
  public SelectNumberAdapter(List<Integer> list) {
    super(list);
  }

  @Override
  public int layoutId(int viewType) {
    return R.layout.item_select_number;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(getView(parent, viewType));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    final Integer data = getDatas().get(position);
    holder.layout_item.setOnClickListener(new BaseItemViewOnClick(itemViewOnClickListener, data, position));
    // Concatenation with an empty string turns the value into text; for example, 5 becomes "5".
    holder.text_number.setText(data+"");
  }

  /**
   * Caches the row layout and the number view once per inflated row, so binding does not search
   * the view tree again.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    LinearLayout layout_item;
    TextView text_number;

    public ViewHolder(View view) {
      super(view);
      layout_item = view.findViewById(R.id.layout_item);
      text_number = view.findViewById(R.id.text_number);
    }
  }
}
