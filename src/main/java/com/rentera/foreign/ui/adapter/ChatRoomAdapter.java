/*
 * Renders Group entries as chat-room tiles with a cover image, name, member count, country and a
 * '#'-prefixed label. When haveAdd is set, the final position shows the add frame instead of the
 * data frame. The last Group in the list is still bound, and its click listener still carries that
 * bean. Rooms with enterType 1 also show a lock and an overlay.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Group;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;

import java.util.List;

public class ChatRoomAdapter extends BaseRecyclerAdapter<Group, ChatRoomAdapter.ViewHolder> {

    /**
     * Set before binding. When true, the item at size() - 1 shows frame_add, so with a single
     * item, position 0 is the add tile.
     */
    public boolean haveAdd;

    public ChatRoomAdapter(List<Group> list) {
        super(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Group bean = getDatas().get(position);
        viewHolder.layout_item.setOnClickListener(new BaseItemViewOnClick<Group>(itemViewOnClickListener, bean, position));

        // with haveAdd the last item is shown as the "add" tile
        if (haveAdd && position == getDatas().size() - 1) {
            // Both frames are set in each branch because a recycled holder keeps whatever
            // visibility an earlier position left on it.
            viewHolder.frame_add.setVisibility(View.VISIBLE);
            viewHolder.frame_data.setVisibility(View.GONE);
        } else {
            viewHolder.frame_add.setVisibility(View.GONE);
            viewHolder.frame_data.setVisibility(View.VISIBLE);
        }

        // Reset to GONE first so a holder recycled from a locked room does not keep its lock when
        // showing an open one.
        viewHolder.image_lock.setVisibility(View.GONE);
        viewHolder.image_alpha.setVisibility(View.GONE);
        // Only enterType 1 shows the lock and the alpha overlay. Any other value, 0 included,
        // leaves them hidden.
        if (bean.enterType == 1) {
            viewHolder.image_lock.setVisibility(View.VISIBLE);
            viewHolder.image_alpha.setVisibility(View.VISIBLE);
        }

        GlideImage.INSTANCE.loadImage(context, Result.getImage(bean.image), viewHolder.image_head, R.mipmap.cr_ima_pto);
        viewHolder.text_name.setText(getStr(bean.name));
        // The member count is formatted into the _200_person string resource via Result.getValue.
        viewHolder.text_people.setText(Result.getValue(context,R.string._200_person,bean.num));
        // Result.getLanguageValue picks the country text among countryCn, countryEn and
        // countryArbo.
        viewHolder.text_country.setText(Result.getLanguageValue(bean.countryCn, bean.countryEn, bean.countryArbo));
        // The label gets a literal '#' in front of its getStr value.
        viewHolder.text_label.setText("#" + getStr(bean.label));
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_chat_room;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout layout_item;
        FrameLayout frame_data;
        FrameLayout frame_add;
        ImageView image_open;
        ImageView image_head;
        ImageView image_lock;
        ImageView image_alpha;
        TextView text_name;
        TextView text_people;
        TextView text_country;
        TextView text_label;

        public ViewHolder(View rootView) {
            super(rootView);
            this.layout_item = rootView.findViewById(R.id.layout_item);
            this.frame_data = rootView.findViewById(R.id.frame_data);
            this.frame_add = rootView.findViewById(R.id.frame_add);
            this.image_open = rootView.findViewById(R.id.image_open);
            this.image_head = rootView.findViewById(R.id.image_head);
            this.image_lock = rootView.findViewById(R.id.image_lock);
            this.image_alpha = rootView.findViewById(R.id.image_alpha);
            this.text_name = rootView.findViewById(R.id.text_name);
            this.text_people = rootView.findViewById(R.id.text_people);
            this.text_country = rootView.findViewById(R.id.text_country);
            this.text_label = rootView.findViewById(R.id.text_label);
        }
    }
}
