/*
 * Shows top-level comments: avatar, name, relative time, like count and state, emoji text and
 * sex/age/level badges. Under each comment, up to two replies appear in an inner list driven by
 * CommentChildAdapter. Taps on the row, the more link and the like area all go to the base item
 * click listener, so that listener must tell them apart by view id. Long presses on a comment or
 * on any reply shown under it go to the single ItemViewClick set through setItemViewClick, which
 * receives the pressed item's id.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.rentera.emoji.EmojiUtil;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.Comment;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;
import com.rentera.frame.utils.TimeUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseRecyclerAdapter<Comment,CommentAdapter.ViewHolder> {

    public boolean isChild;

    /**
     * Receives the id of the comment or reply that was long-pressed; the inner reply adapter
     * shares this type so both levels reach one handler.
     */
    public interface ItemViewClick{
        void onLongClick(int id);
    }

    /**
     * Read at press time, so it may be set before or after rows are bound; while null, long
     * presses are consumed without notifying anyone.
     */
    private ItemViewClick itemViewClick;

    public CommentAdapter(List datas) {
        super(datas);
    }


    @Override
    public int layoutId(int viewType) {
        return R.layout.item_comment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent,viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Comment comment = getDatas().get(position);
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick<Comment>(itemViewOnClickListener, comment, position));
        holder.text_more.setOnClickListener(new BaseItemViewOnClick<Comment>(itemViewOnClickListener, comment, position));
        holder.linear_praise.setOnClickListener(new BaseItemViewOnClick<Comment>(itemViewOnClickListener, comment, position));

        // The selected state of the like area follows isZan and is set on every bind, so a
        // recycled row never keeps another comment's liked state.
        holder.linear_praise.setSelected(comment.isZan);
        GlideImage.INSTANCE.loadImage(context, Result.getImage(comment.avatar),holder.image_head,R.drawable.place_holder_head);
        holder.text_user_name.setText(getStr(comment.userName));
        String time = comment.createTime;
        // createTime is parsed to a date and formatted from its milliseconds only when non-empty;
        // otherwise the raw value goes straight to getStr.
        if (!StringUtil.isEmpty(time)){
            time = TimeUtil.getTimeShowString(TimeUtil.strToDateLong(time).getTime(),false);
        }
        holder.text_time.setText(getStr(time));
        // The string concatenation turns the count into text, since a bare int passed to setText
        // would be read as a string resource id.
        holder.text_zan_number.setText(comment.zanNum +"");
        String content = comment.content;
        // If the emoji handler throws IOException, only the stack trace is printed and the content
        // view keeps whatever it showed before.
        try {
            EmojiUtil.handlerEmojiText(holder.text_content,getStr(content),context);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Result.setSexAgeGrade(holder.linear_sex_age,holder.text_age,holder.image_charm_level,holder.image_activity_level,holder.image_wealth_class,comment.sex,comment.age,comment.grade);

        List<Comment> list = comment.secondList;
        // A null or empty reply list hides the reply block. Otherwise, for example, 5 replies show
        // the first 2 and make text_more visible, while 2 replies show both and make it INVISIBLE,
        // which keeps its space in the layout.
        if (list==null||list.size()==0){
            holder.linear_child.setVisibility(View.GONE);
        } else{
            showRecycler(holder.recycler_view_comment_child,list);
            holder.linear_child.setVisibility(View.VISIBLE);

            if (list.size()>2){
                holder.text_more.setVisibility(View.VISIBLE);
            }else {
                holder.text_more.setVisibility(View.INVISIBLE);
            }
        }

        // Returning true consumes the long press, so the row's click listener does not also fire
        // when the finger lifts.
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

    /**
     * Runs on every bind of a comment that has replies, creating a fresh layout manager and
     * CommentChildAdapter each time. Copying at most two replies into a new ArrayList gives the
     * child adapter its own list instead of a view backed by secondList. The child's long presses
     * are forwarded to this adapter's itemViewClick.
     */
    private void showRecycler(RecyclerView recyclerView, List<Comment> datas){
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<Comment> comments = new ArrayList<>();
        if (datas.size()>2){
            comments.addAll(datas.subList(0,2));
        }else {
            comments.addAll(datas);
        }
        CommentChildAdapter commentChildAdapter = new CommentChildAdapter(comments);
        recyclerView.setAdapter(commentChildAdapter);
        commentChildAdapter.setItemViewOnClickListener(new ItemViewOnClickListener<Comment>() {
            @Override
            public void onClick(View view, Comment comment, int position) {
                int id = view.getId();
                switch (id){

                }
            }
        });
        commentChildAdapter.setItemViewClick(new ItemViewClick() {
            @Override
            public void onLongClick(int id) {
                if (itemViewClick!=null){
                    itemViewClick.onLongClick(id);
                }
            }
        });
    }

    public void setItemViewClick(ItemViewClick itemViewClick) {
        this.itemViewClick = itemViewClick;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        LinearLayout layout_item,linear_praise,linear_child;
        RecyclerView recycler_view_comment_child;
        TextView text_more;
        private ImageView image_head;
        private TextView text_content;
        private ImageView image_like;
        private TextView text_user_name;
        private TextView text_time;
        private TextView text_zan_number;

        private LinearLayout linear_sex_age;
        private TextView text_age;
        private ImageView image_charm_level;//魅力等级
        private ImageView image_activity_level;//活跃等级
        private ImageView image_wealth_class;//财富等级

        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = itemView.findViewById(R.id.layout_item);
            linear_praise = itemView.findViewById(R.id.linear_praise);
            linear_child = itemView.findViewById(R.id.linear_child);
            recycler_view_comment_child = itemView.findViewById(R.id.recycler_view_comment_child);
            text_more = itemView.findViewById(R.id.text_more);

            image_head =  itemView.findViewById(R.id.image_head);
            text_content =  itemView.findViewById(R.id.text_content);
            image_like =  itemView.findViewById(R.id.image_like);
            text_user_name =  itemView.findViewById(R.id.text_user_name);
            text_time =  itemView.findViewById(R.id.text_time);
            text_zan_number =  itemView.findViewById(R.id.text_zan_number);

            linear_sex_age =  itemView.findViewById(R.id.linear_sex_age);
            text_age =  itemView.findViewById(R.id.text_age);
            image_charm_level =  itemView.findViewById(R.id.image_charm_level);
            image_activity_level =  itemView.findViewById(R.id.image_activity_level);
            image_wealth_class =  itemView.findViewById(R.id.image_wealth_class);
        }
    }

}
