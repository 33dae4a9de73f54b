/*
 * Shows a ranking screen with three categories and three time periods, split into a top-three
 * podium, a scrolling list for the remaining entries and a row for the user's own standing. The
 * category index is stored in status and the period index in type. Tapping a tab updates one of
 * them, marks that tab selected and reloads using both values. load sends one request per
 * category, plus a request for the user's own entry in categories 0 and 1. onNetSuccess routes
 * replies by URL id to the personal row or to the podium and list.
 */
package com.rentera.foreign.ui.page.ranking;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Rank;
import com.rentera.foreign.ui.adapter.RankingAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.bean.ListBean;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.url.Result;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜
 */
public class RankingFgm extends BaseControllerFragment {

    /**
     * The six tab views: ViewClick maps the first three to period indices 0 to 2 and the last
     * three to category indices 0 to 2.
     */
    TextView text_daily_list;
    TextView text_week_list;
    TextView text_monthly_list;
    TextView text_personal_n_wealth_list;
    TextView text_personal_n_charm_list;
    TextView text_room_nwealth_list;
    RecyclerView recycler_view;

    /**
     * Created once in initRecycler and bound to the list field, so that same ArrayList instance
     * must be cleared and refilled rather than replaced.
     */
    private RankingAdapter adapter;
    private List<Rank> list = new ArrayList<>();
    /**
     * Ranking category: 0 and 1 fetch a list plus the user's own entry, while 2 fetches only a
     * list and hides the personal row. It is set from the fragment argument and then by the
     * category tabs.
     */
    private int status;
    /**
     * Period index, sent as the "type" request parameter; InitView also resets it to 0.
     */
    private int type = 0;

    /**
     * Podium slots for list positions 0, 1 and 2. showTopRank shows each group or sets it to
     * INVISIBLE, which keeps its layout space.
     */
    LinearLayout linear_1;
    ImageView image_1;
    TextView text_name_1;
    TextView text_id_1;
    TextView text_diamond_1;
    LinearLayout linear_2;
    ImageView image_2;
    TextView text_name_2;
    TextView text_id_2;
    TextView text_diamond_2;
    LinearLayout linear_3;
    ImageView image_3;
    TextView text_name_3;
    TextView text_id_3;
    TextView text_diamond_3;

    /**
     * Personal row, filled only by showRank; image_xing is only ever made visible there, when a
     * personal reply is shown.
     */
    ImageView image_xing;
    ImageView image_head;
    TextView text_rank;
    TextView text_id;
    TextView text_name;
    TextView text_count;

    /**
     * Container of the personal row. It is hidden for category 2 because that category requests no
     * personal entry.
     */
    LinearLayout linear_mine;

    @Override
    public int layoutId() {
        return R.layout.fragment_ranking;
    }

    @Override
    protected void InitData(Bundle bundle) {
        super.InitData(bundle);
        // The argument named "type" sets the category (status), not the period field type.
        // Bundle.getInt returns 0 when the key is absent.
        status = bundle.getInt("type");
    }

    @Override
    public void InitView() {
        // The category is applied before the period, so any load triggered here already uses the
        // argument's category, and the period starts on the first tab.
        changeTypeView(status);
        changeTimeView(0);
        initRecycler();
    }

    @Override
    public void ViewClick(View v) {
        switch (v.getId()) {
            case R.id.text_daily_list:
                changeTimeView(0);
                break;
            case R.id.text_week_list:
                changeTimeView(1);
                break;
            case R.id.text_monthly_list:
                changeTimeView(2);
                break;
            case R.id.text_personal_n_wealth_list:
                changeTypeView(0);
                break;
            case R.id.text_personal_n_charm_list:
                changeTypeView(1);
                break;
            case R.id.text_room_nwealth_list:
                changeTypeView(2);
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }

    private void changeTypeView(int state) {
        text_personal_n_wealth_list.setSelected(state == 0);
        text_personal_n_charm_list.setSelected(state == 1);
        text_room_nwealth_list.setSelected(state == 2);
        status = state;
        // When getHttpTool() returns null, no request is sent here; InitLoad calls load directly
        // instead.
        if (getHttpTool() != null) load();
        // load sends no personal request for category 2, so the row is hidden rather than left
        // showing the previous category's entry.
        if (state == 2)
            linear_mine.setVisibility(View.GONE);
        else
            linear_mine.setVisibility(View.VISIBLE);
    }

    private void changeTimeView(int state) {
        text_daily_list.setSelected(state == 0);
        text_week_list.setSelected(state == 1);
        text_monthly_list.setSelected(state == 2);
        // Only the period changes; the current category is kept, so switching from weekly to
        // monthly stays on the same ranking category.
        type = state;
        if (getHttpTool() != null) load();
    }

    private void initRecycler() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setHasFixedSize(true);
        recycler_view.addItemDecoration(new LinearSpacesItemDecoration(act, 20, R.color.tra));
        // Reusing an existing adapter keeps it bound to the same list instance if InitView runs
        // again.
        if (adapter == null) {
            adapter = new RankingAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Rank>() {
            @Override
            public void onClick(View view, Rank item, int selectPositon) {

                // Only taps on layout_item change the highlight. The adapter reads selectPositon,
                // and a full refresh redraws both the old and the new selected row.
                if (view.getId() == R.id.layout_item) {
                    adapter.selectPositon = selectPositon;
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }


    @Override
    public void InitLoad() {
        super.InitLoad();
        // First load after the base setup, using whatever status and type InitView left.
        load();
    }

    private void load() {
        // A status outside 0 to 2 sends no request.
        switch (status) {
            case 0:// 个人财富排行
                rankTreasureRank();
                rankmyTreasureRank();
                break;
            case 1:// 个人魅力排行
                rankCharmRank();
                rankmyCharmRank();
                break;
            case 2:// 家族财富排行
                rankGroupTreasureRank();
                break;
        }
    }

    private void rankTreasureRank() {
        Map<String, String> requestData = new HashMap<>();
        // Each request carries the session id and the period as strings; type + "" turns 2 into
        // "2".
        requestData.put("sessionId", getSessionId());
        requestData.put("type", type + "");
        getHttpTool().getCommon().rankTreasureRank(requestData);
    }

    private void rankCharmRank() {
        Map<String, String> requestData = new HashMap<>();
        requestData.put("sessionId", getSessionId());
        requestData.put("type", type + "");
        getHttpTool().getCommon().rankCharmRank(requestData);
    }

    private void rankGroupTreasureRank() {
        Map<String, String> requestData = new HashMap<>();
        requestData.put("sessionId", getSessionId());
        requestData.put("type", type + "");
        getHttpTool().getCommon().rankGroupTreasureRank(requestData);
    }

    private void rankmyCharmRank() {
        Map<String, String> requestData = new HashMap<>();
        requestData.put("sessionId", getSessionId());
        requestData.put("type", type + "");
        getHttpTool().getCommon().rankmyCharmRank(requestData);
    }

    private void rankmyTreasureRank() {
        Map<String, String> requestData = new HashMap<>();
        requestData.put("sessionId", getSessionId());
        requestData.put("type", type + "");
        getHttpTool().getCommon().rankmyTreasureRank(requestData);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        // Replies 1009 and 1010 carry a single entry for the personal row, and 102, 103 and 104
        // carry a list for the podium and recycler. Other ids get only the base class handling.
        switch (urlId) {
            case 1009:
            case 1010:
                showRank(json);
                break;
            case 103:
            case 102:
            case 104:
                showGroupTreasureRank(json);
                break;
        }
    }

    private void showRank(String response) {
        DataBean bean = getBean(response, DataBean.class, Rank.class);
        // A failed parse or missing data leaves the personal row unchanged.
        if (null == bean) return;
        Rank rank = (Rank) bean.data;
        if (null == rank) return;
        image_xing.setVisibility(View.VISIBLE);
        text_rank.setText(rank.rank + "");
        GlideImage.INSTANCE.loadImage(act, Result.getImage(getStr(rank.avatar)), image_head, R.drawable.place_holder_head);
        text_name.setText(getStr(rank.nick));
        String id = rank.idNo + "";
        text_id.setText(act.getString(R.string.id) + getStr(id));
        text_count.setText(rank.count + "");
    }

    private void showGroupTreasureRank(String response) {
        ListBean listBean = getBean(response, ListBean.class, Rank.class);
        // The backing list is cleared first, so a failed or empty reply shows an empty list and a
        // hidden podium instead of the previous ranking.
        list.clear();
        if (null == listBean || null == listBean.data) {
            linear_1.setVisibility(View.INVISIBLE);
            linear_2.setVisibility(View.INVISIBLE);
            linear_3.setVisibility(View.INVISIBLE);
        } else {
            // This local list shadows the field; this.list below is the adapter's backing list.
            List<Rank> list = listBean.data;
            showTopRank(list);
            // Entries from index 3 onward go to the recycler. With 5 entries, 0 to 2 fill the
            // podium and 3 to 4 become two rows; with 3 or fewer, the recycler stays empty.
            if (list.size() > 3)
                this.list.addAll(list.subList(3, list.size()));
        }
        // The refresh runs in both branches so the cleared list is shown.
        adapter.notifyDataSetChanged();
    }

    private void showTopRank(List<Rank> list) {
        // All three slots are hidden first, then one is revealed per available entry; with two
        // entries, slot 3 stays INVISIBLE.
        linear_1.setVisibility(View.INVISIBLE);
        linear_2.setVisibility(View.INVISIBLE);
        linear_3.setVisibility(View.INVISIBLE);
        if (list.size() > 0) {
            linear_1.setVisibility(View.VISIBLE);
            showRankView(list.get(0), 0, image_1, text_name_1, text_id_1, text_diamond_1);
        }
        if (list.size() > 1) {
            linear_2.setVisibility(View.VISIBLE);
            showRankView(list.get(1), 1, image_2, text_name_2, text_id_2, text_diamond_2);
        }
        if (list.size() > 2) {
            linear_3.setVisibility(View.VISIBLE);
            showRankView(list.get(2), 2, image_3, text_name_3, text_id_3, text_diamond_3);
        }
    }

    private void showRankView(
            Rank item, int p, ImageView image, TextView name, TextView id,
            TextView diamond) {

        // Passes both nick and name to getStr to get the displayed name.
        name.setText(getStr(item.nick, item.name));

        // Category 2 entries take their picture from image and other categories from avatar. ID
        // and count are set the same way in both branches.
        if (status == 2) {
            id.setText(getString(R.string.id) + getStr(item.idNo + ""));
            GlideImage.INSTANCE.loadImage(act, Result.getImage(item.image), image, R.drawable.place_holder_head);
        } else {
            id.setText(getString(R.string.id) + getStr(item.idNo + ""));
            GlideImage.INSTANCE.loadImage(act, Result.getImage(item.avatar), image, R.drawable.place_holder_head);
        }
        diamond.setText(item.count + "");
    }
}
