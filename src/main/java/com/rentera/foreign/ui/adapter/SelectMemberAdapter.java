/*
 * Lists group members by nickname for picking. Each row view is wrapped once in a ViewHolder that
 * caches its layout and name view. Binding reads the GroupUser at that position, attaches a click
 * handler carrying that member and position to the shared listener, and sets the nickname through
 * getStr.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.GroupUser;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;

import java.util.List;

public class SelectMemberAdapter extends BaseRecyclerAdapter<GroupUser, SelectMemberAdapter.ViewHolder> {
  public SelectMemberAdapter(List<GroupUser> list) {
    super(list);
  }

  @Override
  public int layoutId(int viewType) {
    return R.layout.item_select_member;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(getView(parent, viewType));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    final GroupUser data = getDatas().get(position);
    // Replacing the handler on every bind keeps a recycled row from reporting the member it showed
    // earlier.
    holder.layout_item.setOnClickListener(new BaseItemViewOnClick(itemViewOnClickListener, data, position));
    holder.text_name.setText(getStr(data.nick));
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    LinearLayout layout_item;
    TextView text_name;

    public ViewHolder(View view) {
      super(view);
      layout_item = view.findViewById(R.id.layout_item);
      text_name = view.findViewById(R.id.text_name);
    }
  }
}
