/*
 * Lists GroupUser entries as full rows with an avatar, role badge, nick and id number. The badge
 * follows the same isAdmin mapping as the compact member cells. Whole-row taps report the user and
 * its position to itemViewOnClickListener.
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

public class ChatRoomMemberListAdapter extends BaseRecyclerAdapter<GroupUser, ChatRoomMemberListAdapter.ViewHolder> {

    public ChatRoomMemberListAdapter(List<GroupUser> list) {
        super(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        GroupUser user = getDatas().get(position);
        // Only the whole row gets a listener here; the avatar has none of its own.
        viewHolder.layout_item.setOnClickListener(new BaseItemViewOnClick<GroupUser>(itemViewOnClickListener, user, position));
        GlideImage.INSTANCE.loadImage(context, Result.getImage(user.avatar), viewHolder.image, R.drawable.place_holder_head);

        // role badge: 0 member, 1 admin, anything else host
        int roleImage = R.mipmap.chanam_user_ho;
        int isAdmin = user.isAdmin;
        int isMember = user.isMember;
        // Worked case: isAdmin 1 selects chanam_user_ad, while a value such as -1 or 3 falls
        // through and keeps chanam_user_ho.
        switch (isAdmin) {
            case 0:
                roleImage = R.mipmap.chanam_user_me;
                break;
            case 1:
                roleImage = R.mipmap.chanam_user_ad;
                break;
        }

        // Set unconditionally so a recycled row never carries an earlier user's badge.
        viewHolder.image_role.setImageResource(roleImage);
        viewHolder.text_name.setText(getStr(user.nick));
        // idNo is concatenated with an empty string to make text, passed through getStr, then
        // appended to the localized id prefix. For example, idNo 1005 shows the prefix followed by
        // 1005.
        viewHolder.text_id.setText(context.getString(R.string.id) + getStr(user.idNo + ""));
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_chat_room_member_list;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        ImageView image;
        ImageView image_role;
        TextView text_name;
        TextView text_id;

        public ViewHolder(View rootView) {
            super(rootView);
            this.layout_item = rootView.findViewById(R.id.layout_item);
            this.image = rootView.findViewById(R.id.image);
            this.image_role = rootView.findViewById(R.id.image_role);
            this.text_name = rootView.findViewById(R.id.text_name);
            this.text_id = rootView.findViewById(R.id.text_id);
        }
    }
}
