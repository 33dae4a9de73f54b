/*
 * Shows search results as user rows with an avatar, nickname, id, follow button, sex and age
 * badge, three level images and a VIP icon. Each bind reads one User from the base adapter's list
 * and fills the ViewHolder's cached views. The whole row and the follow button both route clicks
 * to the same shared listener with that user and its position. The public showFollow flag lets a
 * caller hide the follow button on every row.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.User;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;

import java.util.List;

public class SearchUserAdapter extends BaseRecyclerAdapter<User, SearchUserAdapter.ViewHolder> {
  /**
   * Defaults to true. When it is false, every bound row hides the follow button with GONE, so the
   * button takes no space. Rows already on screen change only when they are rebound.
   */
  public boolean showFollow = true;

  public SearchUserAdapter(List<User> list) {
    super(list);
  }

  @Override
  public int layoutId(int viewType) {
    return R.layout.item_search_user;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(getView(parent, viewType));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    final User data = getDatas().get(position);
    holder.layout_item.setOnClickListener(new BaseItemViewOnClick(itemViewOnClickListener, data, position));
    // This handler gets the same user and position as the row handler above.
    holder.text_follow.setOnClickListener(new BaseItemViewOnClick(itemViewOnClickListener, data, position));
    GlideImage.INSTANCE.loadImage(context, Result.getImage(data.avatar), holder.image_head, R.drawable.place_holder_head);
    holder.text_name.setText(getStr(data.nick));
    // The R.string.id text is placed before the id number; an idNo of 1234 appears as that prefix
    // followed by "1234".
    holder.text_id.setText(context.getString(R.string.id) + getStr(data.idNo+""));
    holder.text_follow.setVisibility(showFollow ? View.VISIBLE : View.GONE);
    // Passes the sex and age container, the age text and the three level images, together with
    // data.sex, data.age and data.grade, to Result.setSexAgeGrade.
    Result.setSexAgeGrade(holder.linear_sex_age, holder.text_age, holder.image_charm_level, holder.image_activity_level, holder.image_wealth_class, data.sex, data.age, data.grade);

    // Only an isMember value of 1 shows the VIP icon, and any other value hides it. Setting both
    // cases also clears an icon left visible on a recycled row.
    holder.image_vip.setVisibility(data.isMember==1?View.VISIBLE:View.GONE);
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    LinearLayout layout_item;
    ImageView image_head;
    TextView text_name;
    TextView text_id;
    TextView text_follow;

    LinearLayout linear_sex_age;
    TextView text_age;
    ImageView image_charm_level;
    ImageView image_activity_level;
    ImageView image_wealth_class;
    ImageView image_vip;

    public ViewHolder(View view) {
      super(view);
      layout_item = view.findViewById(R.id.layout_item);
      image_head = view.findViewById(R.id.image_head);
      text_name = view.findViewById(R.id.text_name);
      text_id = view.findViewById(R.id.text_id);
      text_follow = view.findViewById(R.id.text_follow);

      linear_sex_age = view.findViewById(R.id.linear_sex_age);
      text_age = view.findViewById(R.id.text_age);
      image_charm_level = view.findViewById(R.id.image_charm_level);
      image_activity_level = view.findViewById(R.id.image_activity_level);
      image_wealth_class = view.findViewById(R.id.image_wealth_class);
      image_vip = view.findViewById(R.id.image_vip);
    }
  }
}
