/*
 * Binds a list of GroupUser entries to rows that show each member's avatar and nickname, inflating
 * R.layout.item_chat_room_setting_member for every view type. The base adapter supplies the data
 * list, the context and the shared item click listener. onCreateViewHolder wraps the inflated view
 * in a ViewHolder, and onBindViewHolder fills that holder and attaches the click handler for its
 * position.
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

//房间成员
public class ChatRoomSettingMemberAdapter extends BaseRecyclerAdapter<GroupUser,ChatRoomSettingMemberAdapter.ViewHolder> {

    public ChatRoomSettingMemberAdapter(List datas) {
        super(datas);
    }


    @Override
    public int layoutId(int viewType) {
        return R.layout.item_chat_room_setting_member;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent,viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GroupUser groupUser = getDatas().get(position);
        // A new handler is attached on every bind, so a recycled row reports the member and
        // position it now shows rather than those it was first bound to.
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick<GroupUser>(itemViewOnClickListener,groupUser,position));

        // The avatar path is resolved by Result.getImage, with the head placeholder drawable
        // passed as the fallback image.
        GlideImage.INSTANCE.loadImage(context, Result.getImage(groupUser.avatar),holder.image, R.drawable.place_holder_head);
        holder.text_name.setText(getStr(groupUser.nick));

    }



    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView image;
        private TextView text_name;
        LinearLayout layout_item;

        public ViewHolder(View itemView) {
            super(itemView);

            layout_item = itemView.findViewById(R.id.layout_item);
            image = itemView.findViewById(R.id.image);
            text_name = itemView.findViewById(R.id.text_name);
        }
    }

}
