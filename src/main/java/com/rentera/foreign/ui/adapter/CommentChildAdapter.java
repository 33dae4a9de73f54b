/*
 * Renders one reply as a coloured header naming the replier and the replied-to user, followed by
 * the reply text with emoji. CommentAdapter creates this adapter for each comment's first replies.
 * It sets the long-press callback through setItemViewClick, which takes CommentAdapter's interface
 * so a reply's id reaches the same handler as top-level comments.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.rentera.emoji.EmojiUtil;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.Comment;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;

import java.io.IOException;
import java.util.List;

public class CommentChildAdapter extends BaseRecyclerAdapter<Comment,CommentChildAdapter.ViewHolder> {

    private CommentAdapter.ItemViewClick itemViewClick;

    public CommentChildAdapter(List datas) {
        super(datas);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_comment_child;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent,viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Comment comment = getDatas().get(position);
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick<Comment>(itemViewOnClickListener,comment,position));

        // The reply word comes from string resources and sits between the two escaped names;
        // Html.fromHtml then turns the font tags into coloured spans, blue for the names and grey
        // for the word.
        String s = context.getString(R.string.reply);
        // user names are escaped so they cannot inject markup
        String htmlText = "<font color=\"#5E98E8\">"+TextUtils.htmlEncode(getStr(comment.userName))+"</font><font color=\"#999999\">"+ s +"</font><font color=\"#5E98E8\">"+TextUtils.htmlEncode(getStr(comment.byUserName))+":"
                +"</font>"
                ;
        holder.text_name.setText(Html.fromHtml(htmlText));
        try {
            // The emoji handler returns a builder that is then set on the view; if it throws, the
            // stack trace is printed and the view keeps its previous text.
            SpannableStringBuilder stringBuilder = EmojiUtil.handlerEmojiTextResult(holder.text,comment.content,context);
            holder.text.setText(stringBuilder);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns true even when no callback is set, so the long press is always consumed and the
        // row's click does not also fire.
        holder.layout_item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemViewClick!=null){
                    itemViewClick.onLongClick(comment.id);
                }
                return true;
            }
        });

    }


    public void setItemViewClick(CommentAdapter.ItemViewClick itemViewClick) {
        this.itemViewClick = itemViewClick;
    }

    public interface ItemViewClick{
        void onLongClick(int id);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout_item;
        private TextView text_name;
        TextView text;
        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = itemView.findViewById(R.id.layout_item);
            text_name = itemView.findViewById(R.id.text_name);
            text = itemView.findViewById(R.id.text);
        }
    }
}
