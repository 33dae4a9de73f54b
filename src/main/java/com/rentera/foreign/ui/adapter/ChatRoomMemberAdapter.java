/*
 * Shows GroupUser entries as compact avatar cells with a role badge and no text. The badge
 * resource is chosen from isAdmin on each bind. Taps on a cell report the user and its position to
 * itemViewOnClickListener.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.GroupUser;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;

import java.util.List;

public class ChatRoomMemberAdapter extends BaseRecyclerAdapter<GroupUser, ChatRoomMemberAdapter.ViewHolder> {

    public ChatRoomMemberAdapter(List<GroupUser> list) {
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

        // The avatar loads from Result.getImage(user.avatar), with place_holder_head passed along
        // as the default drawable.
        GlideImage.INSTANCE.loadImage(context, Result.getImage(user.avatar), viewHolder.image, R.drawable.place_holder_head);
        // role badge: 0 member, 1 admin, anything else host
        int roleImage = R.mipmap.chanam_user_ho;
        int isAdmin = user.isAdmin;
        int isMember = user.isMember;
        // Example: isAdmin 2 matches no case, so roleImage keeps chanam_user_ho. A value of 0
        // gives chanam_user_me, and 1 gives chanam_user_ad.
        switch (isAdmin) {
            case 0:
                roleImage = R.mipmap.chanam_user_me;
                break;
            case 1:
                roleImage = R.mipmap.chanam_user_ad;
                break;
        }

        // The badge is set on every bind, so a recycled cell never shows a previous user's role.
        viewHolder.image_role.setImageResource(roleImage);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_chat_room_member;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        ImageView image;
        ImageView image_role;

        public ViewHolder(View rootView) {
            super(rootView);
            this.layout_item = rootView.findViewById(R.id.layout_item);
            this.image = rootView.findViewById(R.id.image);
            this.image_role = rootView.findViewById(R.id.image_role);
        }
    }
}
