/*
 * Lists room members as GroupUser rows with an avatar, nick, id, sex/age/grade badges and a follow
 * button. The button's text and selected state come from ismutual and isFocus on each bind. Row,
 * avatar and follow taps all report the same user and position to itemViewOnClickListener, so
 * these values alone do not identify which control was tapped.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.GroupUser;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;

import java.util.List;

public class ChatRoomMembersListAdapter extends BaseRecyclerAdapter<GroupUser, ChatRoomMembersListAdapter.ViewHolder> {

    public ChatRoomMembersListAdapter(List<GroupUser> list) {
        super(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        GroupUser user = getDatas().get(position);
        viewHolder.layout_item.setOnClickListener(new BaseItemViewOnClick<GroupUser>(itemViewOnClickListener, user, position));
        viewHolder.image_head.setOnClickListener(new BaseItemViewOnClick<GroupUser>(itemViewOnClickListener, user, position));
        // The follow button gets its own listener, so taps on it are delivered even though it sits
        // inside the clickable row.
        viewHolder.text_follow.setOnClickListener(new BaseItemViewOnClick<GroupUser>(itemViewOnClickListener, user, position));

        GlideImage.INSTANCE.loadImage(context, Result.getImage(user.avatar), viewHolder.image_head,R.drawable.place_holder_head);
        viewHolder.text_name.setText(getStr(user.nick));
        // The id line is the id prefix plus idNo, made into a string by concatenating an empty
        // string.
        viewHolder.text_id.setText(context.getString(R.string.id) + getStr(user.idNo + ""));
        // The same helper as in the join list fills sex, age and the three level icons from sex,
        // age and grade.
        Result.setSexAgeGrade(viewHolder.linear_sex_age, viewHolder.text_age, viewHolder.image_charm_level, viewHolder.image_activity_level,
                viewHolder.image_wealth_class, user.sex, user.age, user.grade);
        boolean isFocus=user.isFocus;
        // Either flag shows the followed state. For example, ismutual true with isFocus false
        // still gives the selected h_follow text; only both false shows follow.
        if(user.ismutual||isFocus){
            // Both branches set the selected state and the text, so a recycled row never keeps
            // another user's follow state.
            viewHolder.text_follow.setSelected(true);
            viewHolder.text_follow.setText(context.getString(R.string.h_follow));
        }
        else{
            viewHolder.text_follow.setSelected(false);
            viewHolder.text_follow.setText(context.getString(R.string.follow));
        }
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_chat_room_members_list;
    }

    /**
     * Holds each child view, looked up once from the row layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        ImageView image_head;
        TextView text_name;
        TextView text_id;
        LinearLayout linear_sex_age;
        TextView text_age;
        ImageView image_charm_level;
        ImageView image_activity_level;
        ImageView image_wealth_class;
        TextView text_follow;

        public ViewHolder(View rootView) {
            super(rootView);
            this.layout_item = rootView.findViewById(R.id.layout_item);
            this.image_head = rootView.findViewById(R.id.image_head);
            this.text_name = rootView.findViewById(R.id.text_name);
            this.text_id = rootView.findViewById(R.id.text_id);
            this.linear_sex_age = rootView.findViewById(R.id.linear_sex_age);
            this.text_age = rootView.findViewById(R.id.text_age);
            this.image_charm_level = rootView.findViewById(R.id.image_charm_level);
            this.image_activity_level = rootView.findViewById(R.id.image_activity_level);
            this.image_wealth_class = rootView.findViewById(R.id.image_wealth_class);
            this.text_follow = rootView.findViewById(R.id.text_follow);
        }
    }
}
