/*
 * Lists report entries as text rows and highlights the row whose position equals selectPosition.
 * Rows are created through the base adapter and the cached ViewHolder. Each bind sets the click
 * handler, the selected state and the content text.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Report;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;

import java.util.List;

public class ReportPageAdapter extends BaseRecyclerAdapter<Report, ReportPageAdapter.ViewHolder> {
  /**
   * Holds the index of the highlighted row. The default of -1 matches no position, because
   * positions start at 0, so nothing is highlighted until a caller sets it. Changing this field
   * redraws nothing by itself; rows pick up the new value only when they are next bound.
   */
  public int selectPosition = -1;

  public ReportPageAdapter(List<Report> list) {
    super(list);
  }

  @Override
  public int layoutId(int viewType) {
    return R.layout.item_report_page;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(getView(parent, viewType));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    final Report data = getDatas().get(position);
    holder.layout_item.setOnClickListener(new BaseItemViewOnClick(itemViewOnClickListener, data, position));
    holder.layout_item.setSelected(position == selectPosition);
    holder.text_content.setText(getStr(data.content));
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    LinearLayout layout_item;
    TextView text_content;

    public ViewHolder(View view) {
      super(view);
      layout_item = view.findViewById(R.id.layout_item);
      text_content = view.findViewById(R.id.text_content);
    }
  }
}
