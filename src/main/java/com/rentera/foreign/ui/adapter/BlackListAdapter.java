/*
 * Binds BlackList entries to rows showing an avatar, nick and user id, with an optional
 * multi-select mode. isSet toggles whether the selection marker is visible, and selectList holds
 * the chosen beans. Each bind derives the row's selected state from membership in that list. Row
 * clicks and avatar clicks both go to itemViewOnClickListener with the bean and its position.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.BlackList;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;

import java.util.ArrayList;
import java.util.List;

public class BlackListAdapter extends BaseRecyclerAdapter<BlackList, BlackListAdapter.ViewHolder> {

    /**
     * When true, every row shows image_select. When false, the marker is INVISIBLE rather than
     * GONE, so it keeps its space and the row layout does not shift between modes.
     */
    public boolean isSet = false;
    /**
     * Holds the chosen entries. Rows are matched with List.contains, so selection follows
     * BlackList equality rather than list position.
     */
    public List<BlackList> selectList = new ArrayList<>();

    public BlackListAdapter(List<BlackList> list) {
        super(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        BlackList bean = getDatas().get(position);
        viewHolder.layout_item.setOnClickListener(new BaseItemViewOnClick<BlackList>(itemViewOnClickListener, bean, position));
        // Avatar taps get their own listener with the same bean and position as the row.
        viewHolder.image_head.setOnClickListener(new BaseItemViewOnClick<BlackList>(itemViewOnClickListener, bean, position));

        viewHolder.image_select.setVisibility(isSet ? View.VISIBLE : View.INVISIBLE);
        viewHolder.layout_item.setSelected(selectList.contains(bean));
        GlideImage.INSTANCE.loadImage(context, Result.getImage(bean.avatar), viewHolder.image_head, R.drawable.place_holder_head);
        viewHolder.text_name.setText(getStr(bean.nick));
        // The id text is the localized id prefix followed directly by byUserId, with no separator
        // added here.
        viewHolder.text_id.setText(context.getString(R.string.id)+bean.byUserId);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_select_head;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        ImageView image_select;
        ImageView image_head;
        TextView text_name;
        TextView text_id;

        public ViewHolder(View rootView) {
            super(rootView);
            this.layout_item = rootView.findViewById(R.id.layout_item);
            this.image_select = rootView.findViewById(R.id.image_select);
            this.image_head = rootView.findViewById(R.id.image_head);
            this.text_name = rootView.findViewById(R.id.text_name);
            this.text_id = rootView.findViewById(R.id.text_id);
        }
    }
}
