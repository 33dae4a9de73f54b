/*
 * Shows a table of level entries from GradeData, styled by one of three color palettes and icons
 * chosen by the public type field. Each bind resolves the palette for the current type and
 * alternates the row background between two shades by position parity. It then numbers the row
 * from 1 and shows the entry's exp value. The row image first gets the palette icon and is then
 * passed to GlideImage to load data.image. Because type is read only at bind time, a change
 * applies to rows bound afterwards.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.GradeData;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;

import java.util.List;

public class LevelInstructionAdapter extends BaseRecyclerAdapter<GradeData, LevelInstructionAdapter.ViewHolder> {

    /**
     * Palette selector read in onBindViewHolder. The values 0, 1 and 2 each pick a color set and
     * an icon. Any other value leaves all colors and the drawable id at 0.
     */
    public int type;

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout_item;
        TextView text_two_value;
        TextView text_level_number;
        TextView text_number;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_item = (LinearLayout) itemView.findViewById(R.id.layout_item);
            text_two_value = (TextView) itemView.findViewById(R.id.text_two_value);
            text_level_number = (TextView) itemView.findViewById(R.id.text_level_number);
            text_number = (TextView) itemView.findViewById(R.id.text_number);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    public LevelInstructionAdapter(List datas) {
        super(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(getView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final GradeData data = getDatas().get(position);

        holder.layout_item.setOnClickListener(new BaseItemViewOnClick(
                itemViewOnClickListener, data, position));

        // These zero defaults stay in place when type matches no case.
        int bgColor1 = 0;
        int bgColor2 = 0;
        int textColor = 0;
        int textColor2 = 0;
        int drawbleId = 0;

        // Each case reads four colors and one mipmap icon: two alternating backgrounds, the exp
        // text color and the level-number text color.
        switch (type) {
            case 0:
                bgColor1 = context.getResources().getColor(R.color.colorFFF9EC);
                bgColor2 = context.getResources().getColor(R.color.colorFAF4D4);
                textColor = context.getResources().getColor(R.color.colorFFD354);
                textColor2 = context.getResources().getColor(R.color.colorFDAD00);
                drawbleId = R.mipmap.hy_icon;
                break;
            case 1:
                bgColor1 = context.getResources().getColor(R.color.colorECFFF9);
                bgColor2 = context.getResources().getColor(R.color.colorD4FAEE);
                textColor = context.getResources().getColor(R.color.color56E1B3);
                textColor2 = context.getResources().getColor(R.color.color2BD7A8);
                drawbleId = R.mipmap.cf_icon;
                break;
            case 2:
                bgColor1 = context.getResources().getColor(R.color.colorFFF2EC);
                bgColor2 = context.getResources().getColor(R.color.colorFADCD4);
                textColor = context.getResources().getColor(R.color.colorFF725E);
                textColor2 = context.getResources().getColor(R.color.colorFF6454);
                drawbleId = R.mipmap.ml_icon;
                break;
        }

        // Even positions take bgColor1 and odd ones take bgColor2. Position 3 gives 3 % 2 = 1, so
        // the fourth row uses bgColor2.
        int bgColor = position % 2 == 0 ? bgColor1 : bgColor2;

        holder.layout_item.setBackgroundColor(bgColor);

        holder.text_two_value.setTextColor(textColor);
        holder.text_level_number.setTextColor(textColor2);

        holder.image.setImageResource(drawbleId);
        // The rank is the one-based position, so position 0 shows "1". The "" prefix makes these
        // strings and avoids the resource-id overload of setText.
        holder.text_number.setText(""+(position+1));
        holder.text_two_value.setText(""+data.exp);

        GlideImage.INSTANCE.loadImage(context,
                Result.getImage(data.image),
                holder.image,
                R.drawable.place_holder);

    }

    @Override
    public int layoutId(int viewType) {

        return R.layout.item_level_instruction;
    }
}
