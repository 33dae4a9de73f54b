/*
 * Lists Label entries as single-select rows. Each row's text is picked by Result.getLanguageValue
 * from name, enName and arboName. selectPositon chooses the one highlighted row, and each row
 * click goes to itemViewOnClickListener with the label and its position.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Label;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.url.Result;

import java.util.List;

public class ChatRoomLabelAdapter extends BaseRecyclerAdapter<Label, ChatRoomLabelAdapter.ViewHolder> {

    public ChatRoomLabelAdapter(List<Label> list) {
        super(list);
    }

    /**
     * Index of the highlighted row, where -1 selects none. The adapter must be refreshed after
     * changing it, because selection is applied only in onBindViewHolder.
     */
    public int selectPositon = -1;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Label bean = getDatas().get(position);
        viewHolder.layout_item.setOnClickListener(new BaseItemViewOnClick<Label>(itemViewOnClickListener, bean, position));

        // Set to true or false on every bind so a recycled row drops a stale highlight.
        viewHolder.layout_item.setSelected(position == selectPositon);

        // Each of the three names passes through getStr before Result.getLanguageValue picks one.
        viewHolder.text_label_name.setText(Result.getLanguageValue(getStr(bean.name), getStr(bean.enName), getStr(bean.arboName)));
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_chat_room_label;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        TextView text_label_name;

        public ViewHolder(View rootView) {
            super(rootView);
            this.layout_item = rootView.findViewById(R.id.layout_item);
            this.text_label_name = rootView.findViewById(R.id.text_label_name);
        }
    }
}
