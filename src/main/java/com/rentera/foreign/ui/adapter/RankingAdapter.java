/*
 * Fills the rows of a ranking list from Rank items, each showing a rank number, avatar, name, id
 * and count. The row whose accountId equals the signed-in Account id is marked selected and
 * starred, and for that row alone a rank above 50 swaps the id line for a not-listed label. Taps
 * on a row go to the shared item listener with the rank and its adapter position.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.bean.Rank;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;

import java.util.List;

public class RankingAdapter extends BaseRecyclerAdapter<Rank, RankingAdapter.ViewHolder> {
    public int selectPositon;
    public int type;

    public RankingAdapter(List datas) {
        super(datas);
    }

    @Override
    public int layoutId(int viewType) {
        return R.layout.item_ranking;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(parent, viewType);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Rank rank = getDatas().get(position);
        holder.layout_item.setOnClickListener(new BaseItemViewOnClick<Rank>(itemViewOnClickListener, rank, position));
        // The signed-in account's row is flagged selected so its layout can render differently;
        // every other row is explicitly deselected, which clears the state left on recycled
        // holders.
        boolean selected = rank.accountId == Account.getInstance().id;
        holder.layout_item.setSelected(selected);
        // The shown rank is the adapter position plus 4, so the first item here reads 4; the click
        // listener above already captured the unshifted position. Example: position 46 shows 50
        // and stays listed, while position 47 shows 51 and, on the user's own row, brings up the
        // not-listed label.
        position=position+4;
            if (selected) {
                if (position > 50) {//自己并且未上榜
                    holder.text_id.setVisibility(View.GONE);
                    holder.text_not_listed.setVisibility(View.VISIBLE);
                } else {
                    holder.text_id.setVisibility(View.VISIBLE);
                    holder.text_not_listed.setVisibility(View.GONE);
                }
                holder.image_xing.setVisibility(View.VISIBLE);

            } else {
            holder.text_id.setVisibility(View.VISIBLE);
            holder.text_not_listed.setVisibility(View.GONE);
            holder.image_xing.setVisibility(View.GONE);
        }
        holder.text_rank.setText("" + position);

        GlideImage.INSTANCE.loadImage(context, Result.getImage(getStr(rank.avatar, rank.image)), holder.image_head, R.drawable.place_holder_head);
        holder.text_name.setText(getStr(rank.nick, rank.name));
        String searchId = "";
        if (rank.accountId == 0) {
            searchId = rank.idNo + "";
        } else {
            searchId = rank.idNo + "";
        }
        // The id line is the localized id label followed by idNo as text, whatever the value of
        // accountId.
        holder.text_id.setText(context.getString(R.string.id) + getStr(searchId));
        holder.text_count.setText("" + rank.count);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_item;
        ImageView image_xing;
        ImageView image_head;
        TextView text_rank;
        TextView text_id;
        TextView text_not_listed;
        TextView text_name;
        TextView text_count;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            image_xing = (ImageView) itemView.findViewById(R.id.image_xing);
            image_head = (ImageView) itemView.findViewById(R.id.image_head);
            text_rank = (TextView) itemView.findViewById(R.id.text_rank);
            text_id = (TextView) itemView.findViewById(R.id.text_id);
            text_not_listed = (TextView) itemView.findViewById(R.id.text_not_listed);
            text_name = (TextView) itemView.findViewById(R.id.text_name);
            text_count = (TextView) itemView.findViewById(R.id.text_count);

        }
    }
}
