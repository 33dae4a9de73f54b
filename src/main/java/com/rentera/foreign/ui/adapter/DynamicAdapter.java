/*
 * Binds Topic rows for a RecyclerView on top of BaseRecyclerAdapter, which provides the data list,
 * the inflated view, the context and the click listener. On each bind, the row, the text, the
 * avatar, the voice strip and the delete icon each get their own click wrapper carrying the topic
 * and its position. The single listener therefore tells them apart by the clicked view. Parts with
 * nothing to show are hidden, and isMine is read on every bind.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Topic;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;
import com.rentera.frame.utils.StringUtils;

import java.util.List;

/**
 * Rows of topics: author, time, text, picture or voice, like and comment counts. The row, the
 * text, the avatar, the voice and (on my own list) the delete icon report their clicks.
 */
public class DynamicAdapter extends BaseRecyclerAdapter<Topic, DynamicAdapter.ViewHolder> {
    /**
     * True on the user's own list, which shows the delete icon.
     */
    public boolean isMine;
    /**
     * The list the rows belong to; 4 is the hot list.
     */
    public int type;

    /**
     * The row's views are looked up once per created row and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        ImageView image_head;
        TextView text_name;
        TextView text_time;
        TextView text_content;
        ImageView image;
        LinearLayout linear_voice;
        TextView text_voice_len;
        TextView text_like_number;
        TextView text_comment_all_number;
        ImageView image_share_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            image_head = (ImageView) itemView.findViewById(R.id.image_head);
            text_name = (TextView) itemView.findViewById(R.id.text_name);
            text_time = (TextView) itemView.findViewById(R.id.text_time);
            text_content = (TextView) itemView.findViewById(R.id.text_content);
            image = (ImageView) itemView.findViewById(R.id.image);
            linear_voice = (LinearLayout) itemView.findViewById(R.id.linear_voice);
            text_voice_len = (TextView) itemView.findViewById(R.id.text_voice_len);
            text_like_number = (TextView) itemView.findViewById(R.id.text_like_number);
            text_comment_all_number = (TextView) itemView.findViewById(R.id.text_comment_all_number);
            image_share_delete = (ImageView) itemView.findViewById(R.id.image_share_delete);
        }
    }

    public DynamicAdapter(List<Topic> datas) {
        super(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Topic data = getDatas().get(position);
        // Listeners are set again on every bind, because a recycled holder would otherwise report
        // an earlier row's topic and position.
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick<>(itemViewOnClickListener, data, position));
        holder.text_content.setOnClickListener(new BaseItemViewOnClick<>(itemViewOnClickListener, data, position));
        holder.image_head.setOnClickListener(new BaseItemViewOnClick<>(itemViewOnClickListener, data, position));
        holder.linear_voice.setOnClickListener(new BaseItemViewOnClick<>(itemViewOnClickListener, data, position));
        holder.image_share_delete.setOnClickListener(new BaseItemViewOnClick<>(itemViewOnClickListener, data, position));

        GlideImage.INSTANCE.loadImage(context, Result.getImage(data.avatar), holder.image_head, R.drawable.place_holder_head);
        holder.text_name.setText(getStr(data.nick));
        holder.text_time.setText(getStr(data.createTime));
        holder.text_content.setText(getStr(data.content));
        holder.text_content.setVisibility(StringUtils.isEmpty(data.content) ? View.GONE : View.VISIBLE);
        // The instanceof test means any value that is not a String, null included, hides the
        // picture.
        if (data.image instanceof String && !StringUtils.isEmpty((String) data.image)) {
            holder.image.setVisibility(View.VISIBLE);
            GlideImage.INSTANCE.loadImage(context, Result.getImage((String) data.image), holder.image, R.drawable.place_holder);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        holder.linear_voice.setVisibility(StringUtils.isEmpty(data.voice) ? View.GONE : View.VISIBLE);
        // The length is followed by a double-quote mark, so 12 shows as 12"; a null length shows
        // as 0".
        holder.text_voice_len.setText((data.length == null ? 0 : data.length) + "\"");
        holder.text_like_number.setText(String.valueOf(data.zanNum));
        // The selected state marks whether the current user has liked this topic.
        holder.text_like_number.setSelected(data.isZan);
        holder.text_comment_all_number.setText(String.valueOf(data.commentNum));
        // The delete icon shows only on the user's own list. Its listener is still set above, but
        // a GONE view receives no clicks.
        holder.image_share_delete.setVisibility(isMine ? View.VISIBLE : View.GONE);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_dynamic;
    }
}
