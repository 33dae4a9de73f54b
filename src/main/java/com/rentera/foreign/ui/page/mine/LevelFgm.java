/*
 * Shows the user's level in one of three categories, chosen by tabs, and fetches that category's
 * grade from the server each time the tab changes. The int field type (0, 1 or 2) is the one piece
 * of state that ties the steps together. changeView sets it and restyles the tabs, and expandgrade
 * sends it as a request parameter. When the urlId 50801 response arrives, showDetail picks its
 * texts by type, and ViewClick passes type on to the instructions page. The progress bar is
 * display-only: its touches are swallowed and it is disabled after each update.
 */
package com.rentera.foreign.ui.page.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.GradeDetail;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

public class LevelFgm extends BaseControllerFragment {


    /**
     * These view fields are filled by LevelFgm_ViewBinding and set back to null by its unbind, so
     * they can only be used while the view is bound.
     */
    TextView text_wealth_class;
    TextView text_charm_level;
    TextView text_activity_level;
    ImageView image_head;
    TextView text_name;
    ImageView image_left;
    ImageView image_right;
    TextView text_left;
    TextView text_right;
    TextView text_rank;
    TextView text_need;
    TextView text_intro;
    TextView text_tip;
    SeekBar seekbar2;

    /**
     * Holds the last grade parsed from a response. It is replaced only when a response carries
     * non-null data, so a failed parse leaves the previous values on screen.
     */
    private GradeDetail gradeDetail;
    /**
     * Holds the selected category: 0 for the wealth tab, 1 for charm and 2 for activity, as
     * ViewClick maps them.
     */
    private int type;

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.grade), "", true);
        // The page starts on the first tab, and changeView also sends the grade request for it.
        changeView(0);

        // Returning true consumes every touch event, so the thumb cannot be dragged; showDetail
        // also disables the bar.
        seekbar2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;//禁止滑动

            }
        });
    }

    @Override
    public void ViewClick(View view) {
        // Only the description branch uses the bundle. It hands the current type to the
        // instructions page so that page opens on the same category.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.text_wealth_class:
                changeView(0);
                break;
            case R.id.text_charm_level:
                changeView(1);
                break;
            case R.id.text_activity_level:
                changeView(2);
                break;
            case R.id.linear_level_description:
                bundle.putInt("type", type);
                StartTool.INSTANCE.start(act, PageEnum.LevelInstructions, bundle);
                break;
        }
    }

    /**
     * Resets all three tabs to the unselected look (11sp, colorNoSelect, no fake bold), then
     * highlights only the tab that matches type, so exactly one tab looks selected for values 0 to
     * 2. For any other value no tab is highlighted and text_left and text_right keep their
     * previous colour. The request is sent in every case.
     */
    private void changeView(int type) {
        this.type = type;

        int colorNoSelect = getResources().getColor(R.color.color999999);
        int colorSelected = getResources().getColor(R.color.color333333);

        text_wealth_class.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        text_charm_level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        text_activity_level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        text_wealth_class.setTextColor(colorNoSelect);
        text_charm_level.setTextColor(colorNoSelect);
        text_activity_level.setTextColor(colorNoSelect);

        // getPaint returns the TextView's own paint, so toggling fake bold here changes how that
        // tab is drawn.
        TextPaint paint1 = text_wealth_class.getPaint();
        paint1.setFakeBoldText(false);

        TextPaint paint2 = text_charm_level.getPaint();
        paint2.setFakeBoldText(false);

        TextPaint paint3 = text_activity_level.getPaint();
        paint3.setFakeBoldText(false);

        switch (type) {
            case 0:
                text_wealth_class.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                text_wealth_class.setTextColor(colorSelected);
                paint1.setFakeBoldText(true);

                // The left and right labels of the bar take the colour of the selected category.
                text_left.setTextColor(ContextCompat.getColor(act, R.color.colorFF6454));
                text_right.setTextColor(ContextCompat.getColor(act, R.color.colorFF6454));
                break;
            case 1:
                text_charm_level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                text_charm_level.setTextColor(colorSelected);
                paint2.setFakeBoldText(true);

                text_left.setTextColor(ContextCompat.getColor(act, R.color.color2BD7A8));
                text_right.setTextColor(ContextCompat.getColor(act, R.color.color2BD7A8));
                break;
            case 2:
                text_activity_level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                text_activity_level.setTextColor(colorSelected);
                paint3.setFakeBoldText(true);

                text_left.setTextColor(ContextCompat.getColor(act, R.color.colorFDAD00));
                text_right.setTextColor(ContextCompat.getColor(act, R.color.colorFDAD00));
                break;
        }

        // Fetches the grade again so the panel matches the newly selected tab.
        expandgrade();
    }


    @Override
    public void InitLoad() {
        super.InitLoad();

        // Loads again at InitLoad; expandgrade quietly does nothing whenever getHttpTool() gives
        // null.
        expandgrade();
    }

    //等级
    private void expandgrade() {
        // Without an HTTP tool no request goes out, and the screen keeps its current data.
        if (getHttpTool() == null)
            return;

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        // The category is sent as decimal text, so type 2 becomes "2".
        map.put("type", "" + type);

        getHttpTool().getMessage().expandgrade(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            // Only the response with urlId 50801 is handled here; the base class alone deals with
            // the others.
            case 50801:
                showGrade(json);
                break;
        }
    }

    private void showGrade(String json) {
        // Parses the JSON into a DataBean whose data is a GradeDetail. A null bean or null data
        // returns without touching the views.
        DataBean<GradeDetail> dataBean = getBean(json, DataBean.class, GradeDetail.class);
        if (dataBean != null) {
            gradeDetail = dataBean.data;
            if (gradeDetail != null) {
                showDetail();
            }
        }
    }

    private void showDetail() {
        // The avatar and both level badges load through Glide with placeholders, and the left and
        // right images both use gradeDetail.image.
        GlideImage.INSTANCE.loadImage(act, Result.getImage(gradeDetail.avatar), image_head, R.drawable.place_holder_head);
        text_name.setText(getStr(gradeDetail.grade));
        GlideImage.INSTANCE.loadImage(act, Result.getImage(gradeDetail.image), image_left, R.drawable.place_holder);
        GlideImage.INSTANCE.loadImage(act, Result.getImage(gradeDetail.image), image_right, R.drawable.place_holder);


        text_rank.setText(Result.getValue(act, R.string.ranking_data, gradeDetail.rank));
        String intro = "";
        String tip = "";
        // Each category has its own description, tip and need-text resource, and the need text is
        // formatted with needExp. For a type outside 0 to 2, intro and tip stay empty and
        // text_need keeps its old text.
        switch (type) {
            case 0:
                intro = Result.getValue(act, R.string.wealth_level_description);
                tip = Result.getValue(act, R.string.wealth_level_tip_data);
                text_need.setText(Result.getValue(act, R.string.level_upgrade_need_coins, gradeDetail.needExp));
                break;
            case 1:
                intro = Result.getValue(act, R.string.charm_level_description);
                tip = Result.getValue(act, R.string.charm_level_tip_data);
                text_need.setText(Result.getValue(act, R.string.level_1, gradeDetail.needExp));
                break;
            case 2:
                intro = Result.getValue(act, R.string.activity_level_description);
                tip = Result.getValue(act, R.string.activity_level_tip_data);
                text_need.setText(Result.getValue(act, R.string.level_2, gradeDetail.needExp));
                break;
        }

        text_intro.setText(intro);
        text_tip.setText(tip);

        // The bar is scaled to needExp plus exp and filled to exp. Example: exp 30 and needExp 70
        // give a bar 30 of 100, and the right label shows 100.
        seekbar2.setMax(gradeDetail.needExp + gradeDetail.exp);
        seekbar2.setProgress(gradeDetail.exp);

        text_right.setText("" + (gradeDetail.needExp + gradeDetail.exp));


        // This is in addition to the touch listener set in InitView; both keep the user from
        // changing the progress.
        seekbar2.setEnabled(false);

    }


    @Override
    public int layoutId() {
        // The layout must contain every id that LevelFgm_ViewBinding looks up, or binding fails.
        return R.layout.fragment_level;
    }


}
