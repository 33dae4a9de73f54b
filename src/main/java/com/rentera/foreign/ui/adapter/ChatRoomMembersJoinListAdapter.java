/*
 * Shows join requests as GroupUser rows with an avatar, nick, id, sex/age/grade badges and the
 * stated reason. While state is pending, each row offers agree and refuse buttons. Once state is 1
 * or -1, the buttons are replaced by a status label. Row, avatar, agree and refuse taps all carry
 * the same user and position to itemViewOnClickListener, so those values alone do not say which
 * control was tapped.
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

public class ChatRoomMembersJoinListAdapter extends BaseRecyclerAdapter<GroupUser, ChatRoomMembersJoinListAdapter.ViewHolder> {

    public ChatRoomMembersJoinListAdapter(List<GroupUser> list) {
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
        // The agree and refuse listeners are attached on every bind, whether or not
        // linear_operation ends up visible.
        viewHolder.text_agree.setOnClickListener(new BaseItemViewOnClick<GroupUser>(itemViewOnClickListener, user, position));
        viewHolder.text_refused.setOnClickListener(new BaseItemViewOnClick<GroupUser>(itemViewOnClickListener, user, position));

        GlideImage.INSTANCE.loadImage(context, Result.getImage(user.avatar), viewHolder.image_head,R.drawable.place_holder_head);
        viewHolder.text_name.setText(getStr(user.nick));
        // The id line is the localized id prefix plus idNo, turned into text by concatenating it
        // with an empty string.
        viewHolder.text_id.setText(context.getString(R.string.id) + getStr(user.idNo + ""));

        // Result.setSexAgeGrade fills the sex/age block and the three level icons from sex, age
        // and grade in one call.
        Result.setSexAgeGrade(viewHolder.linear_sex_age, viewHolder.text_age, viewHolder.image_charm_level, viewHolder.image_activity_level,
                viewHolder.image_wealth_class, user.sex, user.age, user.grade);

        // The reason is inserted into the reason_data format string via Result.getValue.
        viewHolder.text_reason.setText(Result.getValue(context,R.string.reason_data,getStr(user.reason)));

        // 1 agreed, -1 rejected, anything else still pending
        int status=user.state;
        // A decided request hides the button row and shows text_have_status instead.
        if(status==1||status==-1){
            viewHolder.linear_operation.setVisibility(View.GONE);
            viewHolder.text_have_status.setVisibility(View.VISIBLE);
            if(status==1){
                // The selected state styles the status label: false for agreed, true for rejected.
                // For example, state -1 gives a selected label showing the reject string.
                viewHolder.text_have_status.setSelected(false);
                viewHolder.text_have_status.setText(context.getString(R.string.agree));
            }
            else{
                viewHolder.text_have_status.setSelected(true);
                viewHolder.text_have_status.setText(context.getString(R.string.reject));
            }
        }
        else{
            // The pending case, for example state 0, brings the buttons back. Both views are set
            // so a row recycled from a decided request is reset.
            viewHolder.linear_operation.setVisibility(View.VISIBLE);
            viewHolder.text_have_status.setVisibility(View.GONE);
        }
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_chat_room_members_join_list;
    }

    /**
     * Caches every child view, looked up once at creation, so binds only set values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        ImageView image_head;
        TextView text_name;
        TextView text_id;
        TextView text_reason;
        LinearLayout linear_sex_age;
        TextView text_age;
        ImageView image_charm_level;
        ImageView image_activity_level;
        ImageView image_wealth_class;
        TextView text_agree;
        TextView text_refused;
        LinearLayout linear_operation;
        TextView text_have_status;

        public ViewHolder(View rootView) {
            super(rootView);
            this.layout_item = rootView.findViewById(R.id.layout_item);
            this.image_head = rootView.findViewById(R.id.image_head);
            this.text_name = rootView.findViewById(R.id.text_name);
            this.text_id = rootView.findViewById(R.id.text_id);
            this.text_reason = rootView.findViewById(R.id.text_reason);
            this.linear_sex_age = rootView.findViewById(R.id.linear_sex_age);
            this.text_age = rootView.findViewById(R.id.text_age);
            this.image_charm_level = rootView.findViewById(R.id.image_charm_level);
            this.image_activity_level = rootView.findViewById(R.id.image_activity_level);
            this.image_wealth_class = rootView.findViewById(R.id.image_wealth_class);
            this.text_agree = rootView.findViewById(R.id.text_agree);
            this.text_refused = rootView.findViewById(R.id.text_refused);
            this.linear_operation = rootView.findViewById(R.id.linear_operation);
            this.text_have_status = rootView.findViewById(R.id.text_have_status);
        }
    }
}
