/*
 * Lists users in a RecyclerView, one item_search_user row per UserInfo. Each bind fills the
 * avatar, nickname, id, follow button, sex/age/grade badges and member badge from the bean. Taps
 * on the whole row and on the follow button both go to the shared item listener with the bean and
 * its position. The public showFollow flag is read on every bind, so it governs the follow button
 * of any row bound after it changes.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.UserInfo;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;

import java.util.List;

public class NewFocusOnAdapter extends BaseRecyclerAdapter<UserInfo,NewFocusOnAdapter.ViewHolder> {
    /**
     * Defaults to true; rows already on screen keep the visibility they had at their last bind
     * until they are bound again.
     */
    public boolean showFollow = true;
    public NewFocusOnAdapter(List datas) {
        super(datas);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_search_user;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent,viewType);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserInfo bean = getDatas().get(position);
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick<UserInfo>(itemViewOnClickListener,bean,position));
        // Receives the same listener, bean and position as the row, so these arguments alone do
        // not tell a follow tap from a row tap.
        holder.text_follow.setOnClickListener(new BaseItemViewOnClick<UserInfo>(itemViewOnClickListener,bean,position));
        GlideImage.INSTANCE.loadImage(context, Result.getImage(bean.avatar),holder.image_head,R.drawable.place_holder_head);
        holder.text_name.setText(getStr(bean.nick));
        // Concatenating with "" turns idNo into text before getStr sees it, so the line reads as
        // the localized id label directly followed by the id.
        holder.text_id.setText(context.getString(R.string.id)+ getStr("" + bean.idNo));
        // Set on every bind, not once, because a recycled holder may have been bound while
        // showFollow had the other value.
        holder.text_follow.setVisibility(showFollow ? View.VISIBLE : View.GONE);
        boolean focus = bean.isFocus;
        // Mutual follow takes precedence over isFocus. Otherwise the button is unselected and
        // shows the follow text.
        if(bean.ismutual){
            // The selected state and the text are set together in both branches, so a recycled
            // holder never keeps a mismatched pair.
            holder.text_follow.setSelected(true);
            holder.text_follow.setText(context.getString(R.string.h_follow));
        }else{
            holder.text_follow.setSelected(false);
            holder.text_follow.setText(context.getString(R.string.follow));
        }
        // Passes the badge views together with the bean's sex, age and grade list to
        // Result.setSexAgeGrade in a single call.
        Result.setSexAgeGrade(holder.linear_sex_age,holder.text_age,holder.image_charm_level,holder.
                image_activity_level,holder.image_wealth_class,bean.sex,bean.age,bean.gradeList);

        // Only isMember equal to 1 shows the badge; 0 or any other value hides it.
        holder.image_vip.setVisibility(bean.isMember==1?View.VISIBLE:View.GONE);

    }
    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout_item;
        ImageView image_head;
        ImageView image_vip;
        TextView text_name;
        TextView text_id;
        TextView text_follow;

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
            text_follow = (TextView) itemView.findViewById(R.id.text_follow);

            linear_sex_age = (LinearLayout) itemView.findViewById(R.id.linear_sex_age);
            text_age = (TextView) itemView.findViewById(R.id.text_age);
            image_charm_level = (ImageView) itemView.findViewById(R.id.image_charm_level);
            image_activity_level = (ImageView) itemView.findViewById(R.id.image_activity_level);
            image_wealth_class = (ImageView) itemView.findViewById(R.id.image_wealth_class);

            image_vip = (ImageView) itemView.findViewById(R.id.image_vip);
        }
    }
}
