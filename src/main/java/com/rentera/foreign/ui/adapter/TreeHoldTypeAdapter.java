/*
 * Lists channel types as rows with a localized title and an icon. Each bind reads one HotChannel
 * and attaches a click handler with it and its position to the shared listener. It then chooses
 * the title from the three name fields through Result.getLanguageValue and loads the address from
 * Result.getImage into the icon through GlideImage.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.HotChannel;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;

import java.util.List;

public class TreeHoldTypeAdapter extends BaseRecyclerAdapter<HotChannel, TreeHoldTypeAdapter.ViewHolder> {
  public TreeHoldTypeAdapter(List<HotChannel> list) {
    super(list);
  }

  @Override
  public int layoutId(int viewType) {
    return R.layout.item_tree_hold_type;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(getView(parent, viewType));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    final HotChannel data = getDatas().get(position);
    holder.layout_item.setOnClickListener(new BaseItemViewOnClick(itemViewOnClickListener, data, position));
    // The raw name, enName and arabName fields are passed without getStr, and the returned string
    // becomes the title.
    holder.text_title.setText(Result.getLanguageValue(data.name, data.enName, data.arabName));
    // This loader passes the general place_holder drawable, where the user rows pass the head
    // placeholder.
    GlideImage.INSTANCE.loadImage(context, Result.getImage(data.image), holder.image_icon, R.drawable.place_holder);
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    LinearLayout layout_item;
    ImageView image_icon;
    TextView text_title;

    public ViewHolder(View view) {
      super(view);
      layout_item = view.findViewById(R.id.layout_item);
      image_icon = view.findViewById(R.id.image_icon);
      text_title = view.findViewById(R.id.text_title);
    }
  }
}
