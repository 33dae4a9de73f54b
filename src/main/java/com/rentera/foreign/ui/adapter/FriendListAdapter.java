package com.rentera.foreign.ui.adapter;

import android.view.View;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.User;

import java.util.List;

/**
 * Rows of friends, follows or fans, as the invite rows. On my own lists each row has a follow
 * button: followed users read as followed, fans as "follow back", others as "follow".
 */
public class FriendListAdapter extends InviteFriendAdapter {
    public boolean isMine;
    public boolean fansList;

    public FriendListAdapter(List<User> datas) {
        super(datas);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        User data = getDatas().get(position);
        holder.text_follow_status.setVisibility(isMine ? View.VISIBLE : View.GONE);
        holder.text_follow_status.setSelected(data.isFocus);
        holder.text_follow_status.setText(data.isFocus ? R.string.h_follow
                : fansList ? R.string.follow_back_to_be_friends : R.string.follow);
    }
}
