/*
 * Lists selectable labels, each with a localized name, a "new" marker and a selected state driven
 * by selectPositon. Each bind picks the display name from the label's three name variants through
 * Result.getLanguageValue. The chosen name is written to the row's cached text view.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Label;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.url.Result;

import java.util.List;

public class SelectLabelAdapter extends BaseRecyclerAdapter<Label, SelectLabelAdapter.ViewHolder> {
  /**
   * Holds the highlighted row index and is compared against each position on bind. It is 0 by
   * default, so the first label starts selected.
   */
  public int selectPositon;

  public SelectLabelAdapter(List<Label> list) {
    super(list);
  }

  @Override
  public int layoutId(int viewType) {
    return R.layout.item_release_select_label;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(getView(parent, viewType));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    final Label data = getDatas().get(position);
    holder.layout_item.setOnClickListener(new BaseItemViewOnClick(itemViewOnClickListener, data, position));
    holder.layout_item.setSelected(position==selectPositon);
    // Both visibility cases are set, so a recycled row does not keep the marker of a label shown
    // there earlier.
    holder.text_new.setVisibility(data.isNew?View.VISIBLE:View.GONE);
    // Each of the three name variants goes through getStr before the choice is made, and the
    // returned string becomes the label text.
    String laName = Result.getLanguageValue(getStr(data.name), getStr(data.enName), getStr(data.arboName));
    System.out.println("hello label:"+laName);
    holder.text_label_name.setText(laName);
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    LinearLayout layout_item;
    TextView text_new;
    TextView text_label_name;

    public ViewHolder(View view) {
      super(view);
      layout_item = view.findViewById(R.id.layout_item);
      text_new = view.findViewById(R.id.text_new);
      text_label_name = view.findViewById(R.id.text_label_name);
    }
  }
}
