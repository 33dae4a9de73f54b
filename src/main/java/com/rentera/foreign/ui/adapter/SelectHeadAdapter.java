/*
 * Shows a list of selectable head rows and highlights one of them. The item data is not displayed
 * here; each bind only sets the click handler and the selected state. Clicks go to the shared
 * listener with the item and its position.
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

public class SelectHeadAdapter extends BaseRecyclerAdapter<Bean, SelectHeadAdapter.ViewHolder> {
  /**
   * Holds the index of the highlighted row. As an int field it starts at 0, so the first row is
   * selected until a caller changes it. Rows reflect a new value only when they are rebound.
   */
  public int selectPositon;

  public SelectHeadAdapter(List<Bean> list) {
    super(list);
  }

  @Override
  public int layoutId(int viewType) {
    return R.layout.item_select_head;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(getView(parent, viewType));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    final Bean data = getDatas().get(position);
    holder.layout_item.setOnClickListener(new BaseItemViewOnClick(itemViewOnClickListener, data, position));
    holder.layout_item.setSelected(position==selectPositon);
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    LinearLayout layout_item;

    public ViewHolder(View view) {
      super(view);
      layout_item = view.findViewById(R.id.layout_item);
    }
  }
}
