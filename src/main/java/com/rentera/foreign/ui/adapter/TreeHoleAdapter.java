/*
 * Lists entries as rows with the author's avatar, nickname, age and sex badge, creation time,
 * emoji-rendered content and a red dot. Each bind reads one TreeHole from the base adapter's list
 * and fills the ViewHolder's cached views. It also attaches a click handler with the entry and its
 * position to the shared listener. The content goes through EmojiUtil instead of a direct setText.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.rentera.emoji.EmojiUtil;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.TreeHole;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;

import java.io.IOException;
import java.util.List;

public class TreeHoleAdapter extends BaseRecyclerAdapter<TreeHole, TreeHoleAdapter.ViewHolder> {
  public TreeHoleAdapter(List<TreeHole> list) {
    super(list);
  }

  @Override
  public int layoutId(int viewType) {
    return R.layout.item_tree_hole;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(getView(parent, viewType));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    final TreeHole data = getDatas().get(position);
    holder.layout_item.setOnClickListener(new BaseItemViewOnClick(itemViewOnClickListener, data, position));

    GlideImage.INSTANCE.loadImage(context, Result.getImage(data.avatar), holder.image_head, R.drawable.place_holder_head);
    // The age is set with "0" given to getStr as a second argument.
    holder.text_age.setText(getStr(data.age, "0"));
    // The sex badge is selected only when sex is 1; any other value leaves it unselected.
    holder.linear_sex_age.setSelected(data.sex == 1);
    holder.text_name.setText(getStr(data.nick));
    holder.text_time.setText(getStr(data.createTime));
    // EmojiUtil writes the content into text_content itself. If it throws IOException, the stack
    // trace is printed and binding continues to the red dot step, so one failed entry does not
    // abort the bind.
    try {
      EmojiUtil.handlerEmojiText(holder.text_content, getStr(data.content), context);
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Setting both cases stops a recycled row from keeping a dot that was shown for an earlier
    // entry.
    if(data.redDot){
      holder.text_red.setVisibility(View.VISIBLE);
    }else{
      holder.text_red.setVisibility(View.GONE);
    }
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    LinearLayout layout_item;
    LinearLayout linear_sex_age;
    ImageView image_head;
    TextView text_age;
    TextView text_name;
    TextView text_time;
    TextView text_content;
    TextView text_red;

    public ViewHolder(View view) {
      super(view);
      layout_item = view.findViewById(R.id.layout_item);
      linear_sex_age = view.findViewById(R.id.linear_sex_age);
      image_head = view.findViewById(R.id.image_head);
      text_age = view.findViewById(R.id.text_age);
      text_name = view.findViewById(R.id.text_name);
      text_time = view.findViewById(R.id.text_time);
      text_content = view.findViewById(R.id.text_content);
      text_red = view.findViewById(R.id.text_red);
    }
  }
}
