/*
 * Shows like and comment notifications, one item_praise_and_comment row per TopicMessage. A bind
 * fills the sender's avatar, name and time, the topic author's avatar and name, and the topic
 * text, then uses message.type to show either a like marker or a reply block with the message
 * text. When the message has a Comment, a reply line is built through EmojiUtil and both user
 * names in it are coloured blue. Taps on the row and on the sender's avatar both reach the shared
 * item listener with the message and its position.
 */
package com.rentera.foreign.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.rentera.emoji.EmojiUtil;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.Comment;
import com.rentera.foreign.bean.TopicMessage;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;
import com.rentera.frame.utils.TimeUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.IOException;
import java.util.List;

/**
 * 点赞和评论
 */
public class PraiseCommentAdapter extends BaseRecyclerAdapter<TopicMessage, PraiseCommentAdapter.ViewHolder> {

    public PraiseCommentAdapter(List datas) {
        super(datas);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_praise_and_comment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, viewType);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TopicMessage message = getDatas().get(position);
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick<TopicMessage>(itemViewOnClickListener, message, position));
        holder.image_head.setOnClickListener(new BaseItemViewOnClick<TopicMessage>(itemViewOnClickListener, message, position));
        GlideImage.INSTANCE.loadImage(context, Result.getImage(message.avatar), holder.image_head, R.drawable.place_holder_head);

        holder.text_name.setText(getStr(message.nick));
        String time = message.createTime;
        // An empty createTime skips parsing; otherwise the string is parsed to a Date and its
        // millisecond value is reformatted by getTimeShowString1 with false as its flag.
        if (!StringUtil.isEmpty(time)) {
            time = TimeUtil.getTimeShowString1(TimeUtil.strToDateLong(time).getTime(), false);
        }
        holder.text_time.setText(getStr(time));
        GlideImage.INSTANCE.loadImage(context, Result.getImage(message.topicUserAvatar), holder.image_topic_head, R.drawable.place_holder_head);
        holder.text_topic_name.setText(getStr(message.topicUserNick));
        Comment comment = message.comment;
        if (comment != null) {
            // Visibility is restored here because a recycled holder may have hidden this view for
            // a message without a comment.
            holder.text_reply_user.setVisibility(View.VISIBLE);
            // Formats reply_data_0 with the commenter, the person replied to and the comment text,
            // in that order.
            String replyCommon = Result.getValue(context,R.string.reply_data_0, getStr(comment.userName), getStr(comment.byUserName), comment.content);
            String reply = context.getString(R.string.reply);
            try {
                SpannableStringBuilder builder = EmojiUtil.handlerEmojiTextResult(holder.text_reply_user, replyCommon, context);
                // Offsets count from the start of the built text and are right only if it begins
                // with the commenter's name followed directly by the reply string. Example: a
                // 3-letter userName and a 4-character reply string colour [0,3) and then from 7 to
                // 7 plus the length of byUserName.
                builder.setSpan(new ForegroundColorSpan(Color.BLUE), 0, getStr(comment.userName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.BLUE), getStr(comment.userName).length()+reply.length(),
                        getStr(comment.userName).length()+reply.length()+getStr(comment.byUserName).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.text_reply_user.setText(builder);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }else {
            holder.text_reply_user.setVisibility(View.GONE);
        }

        String content = message.content;
        // A non-empty voice field replaces any text content, so voice topics show the placeholder
        // label instead.
        if(!StringUtil.isEmpty(message.voice)){
            content = "[voice]";
        }
        holder.text_topic_content.setText(getStr(content));

        int type = message.type;
        // Both views are hidden before the switch so a recycled holder never keeps the like or
        // content view from its previous message; each case then turns on only what its type
        // needs.
        holder.text_like.setVisibility(View.GONE);
        holder.text_content.setVisibility(View.GONE);
        switch (type) {
            // Type 0 is a like: the reply block is hidden and the like marker shown.
            case 0:

                holder.linear_reply.setVisibility(View.GONE);
                holder.text_like.setVisibility(View.VISIBLE);
                break;
            // Type 1 is a comment: the reply block and the message text are shown.
            case 1:
                holder.linear_reply.setVisibility(View.VISIBLE);

                holder.text_content.setVisibility(View.VISIBLE);
                holder.text_content.setText(getStr(message.message));
                break;
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        ImageView image_head;

        TextView text_name;
        TextView text_time;
        ImageView image_topic_head;
        TextView text_like;
        TextView text_topic_name;
        TextView text_reply_user;
        TextView text_topic_content;
        TextView text_content;

        LinearLayout linear_topic;
        LinearLayout linear_reply;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);

            image_head = (ImageView) itemView.findViewById(R.id.image_head);
            image_topic_head = (ImageView) itemView.findViewById(R.id.image_topic_head);
            text_name = (TextView) itemView.findViewById(R.id.text_name);
            text_time = (TextView) itemView.findViewById(R.id.text_time);
            text_like = (TextView) itemView.findViewById(R.id.text_like);
            text_content = (TextView) itemView.findViewById(R.id.text_content);
            text_reply_user = (TextView) itemView.findViewById(R.id.text_reply_user);
            text_topic_name = (TextView) itemView.findViewById(R.id.text_topic_name);
            text_topic_content = (TextView) itemView.findViewById(R.id.text_topic_content);
            linear_topic = (LinearLayout) itemView.findViewById(R.id.linear_topic);
            linear_reply = (LinearLayout) itemView.findViewById(R.id.linear_reply);

        }
    }
}
