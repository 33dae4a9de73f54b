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

/**
 * Rows of friends, follows or fans. On my own lists each row has a follow button: followed users
 * read as followed, fans as "follow back", others as "follow".
 */
public class FriendListAdapter extends BaseRecyclerAdapter<User, FriendListAdapter.ViewHolder> {
    public boolean isMine;
    public boolean fansList;

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        ImageView image_head;
        TextView text_name;
        TextView text_id;
        TextView text_follow_status;
        LinearLayout linear_sex_age;
        TextView text_age;
        ImageView image_charm_level;
        ImageView image_activity_level;
        ImageView image_wealth_class;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            image_head = (ImageView) itemView.findViewById(R.id.image_head);
            text_name = (TextView) itemView.findViewById(R.id.text_name);
            text_id = (TextView) itemView.findViewById(R.id.text_id);
            text_follow_status = (TextView) itemView.findViewById(R.id.text_follow_status);
            linear_sex_age = (LinearLayout) itemView.findViewById(R.id.linear_sex_age);
            text_age = (TextView) itemView.findViewById(R.id.text_age);
            image_charm_level = (ImageView) itemView.findViewById(R.id.image_charm_level);
            image_activity_level = (ImageView) itemView.findViewById(R.id.image_activity_level);
            image_wealth_class = (ImageView) itemView.findViewById(R.id.image_wealth_class);
        }
    }

    public FriendListAdapter(List<User> datas) {
        super(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        User data = getDatas().get(position);
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick<>(itemViewOnClickListener, data, position));
        holder.text_follow_status.setOnClickListener(new BaseItemViewOnClick<>(itemViewOnClickListener, data, position));
        GlideImage.INSTANCE.loadImage(context, Result.getImage(data.avatar), holder.image_head, R.drawable.place_holder_head);
        holder.text_name.setText(getStr(data.nick));
        holder.text_id.setText(context.getString(R.string.id) + getStr(data.idNo));
        Result.setSexAgeGrade(holder.linear_sex_age, holder.text_age, holder.image_charm_level,
                holder.image_activity_level, holder.image_wealth_class, data.sex, data.age, data.grade);
        holder.text_follow_status.setVisibility(isMine ? View.VISIBLE : View.GONE);
        holder.text_follow_status.setSelected(data.isFocus);
        holder.text_follow_status.setText(data.isFocus ? R.string.h_follow
                : fansList ? R.string.follow_back_to_be_friends : R.string.follow);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_friend_list;
    }
}
