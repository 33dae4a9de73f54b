/*
 * Lets the user pick a reason and submit a report for the item given by the `type` and `id`
 * arguments. `InitData` reads those arguments and `InitView` sets up the title and list.
 * `InitLoad` requests the reasons, and `onNetSuccess` routes each reply by `urlId`: it fills the
 * list or, on success, opens a confirmation dialog. The list instance and `adapter.selectPosition`
 * are shared by the row click handler, the right title click and `report`. A submit only happens
 * after a row click has set a position other than -1.
 */
package com.rentera.foreign.ui.page.square;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Report;
import com.rentera.foreign.ui.adapter.ReportPageAdapter;
import com.rentera.foreign.ui.dialog.TipReportDialog;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.ListBean;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportPageFgm extends BaseControllerFragment {

    TextView text_title_right;
    RecyclerView recycler_view;

    private ReportPageAdapter adapter;

    /**
     * Passed once to the adapter; `showReportReason` clears and refills this same instance instead
     * of replacing it, so the adapter always reads the current rows.
     */
    private List<Report> list = new ArrayList<>();
    /**
     * Both values come from the arguments; `type` goes into both requests, while `id` is sent only
     * with the submit, as `byId`.
     */
    private int type;
    private int id;

    @Override
    public int layoutId() {
        return R.layout.fragment_report_page;
    }

    @Override
    protected void InitData(Bundle b) {
        super.InitData(b);
        // `Bundle.getInt` yields 0 when the key is absent, so a caller that omits `type` or `id`
        // gets 0 rather than an error.
        type = b.getInt("type");
        id = b.getInt("id");
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.report),getStringId(R.string.enter),true);
        text_title_right.setSelected(true);
        initRecycler();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // A selection of -1 means no row has been clicked, so the right title click submits
        // nothing beyond what the base handler does.
        if (adapter.selectPosition != -1){
            report();
        }
    }

    /**
     * Any view click the dialog reports through its callback closes this page, so the user lands
     * back where the report was started.
     */
    private void reportSuccess(){
        TipReportDialog dialog = new TipReportDialog();
        dialog.show(act);
        dialog.setViewClick(new TipReportDialog.ViewClick() {
            @Override
            public void onViewClick(View view) {
                ReportPageFgm.this.finish();
            }
        });
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(manager);
        recycler_view.addItemDecoration(new LinearSpacesItemDecoration(act,0,R.color.tra));
        // The adapter is built only once, so a repeated `initRecycler` keeps the existing adapter,
        // its list and its selected position.
        if (adapter == null) {
            adapter = new ReportPageAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Report>() {
            @Override
            public void onClick(View v, Report bean, int position) {
                // Only clicks on the row layout change the selection; a full refresh is used so
                // both the old and the new selected rows redraw, for example moving from row 0 to
                // row 2.
                if (v.getId() == R.id.layout_item) {
                    adapter.selectPosition = position;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        reportReason();
    }

    /**
     * Sends the session and `type`; the reply comes back through `onNetSuccess` and is shown by
     * `showReportReason`.
     */
    private void reportReason() {
        Map<String, String> m = new HashMap<>();
        m.put("sessionId", getSessionId());
        m.put("type", type+"");
        getHttpTool().getMessage().reportReason(m);
    }

    private void report() {
        // Requires `selectPosition` to be a valid index into `list`; the `content` of that row is
        // what gets submitted.
        Report rep = list.get(adapter.selectPosition);
        Map<String, String> m = new HashMap<>();
        m.put("sessionId", getSessionId());
        // Numbers are sent as strings, for example `type` 2 becomes "2".
        m.put("type", type+"");
        m.put("byId", id+"");
        m.put("content", rep.content);
        getHttpTool().getMessage().reportSave(m);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId){
            case 513:
                // On failure the server's `desc` text is shown as a toast and the page stays open
                // for another try.
                if (success) {
                    reportSuccess();
                } else {
                    showToast(baseBean.desc);
                }
                break;
            case 514:
                // The JSON for this urlId is parsed as a list of Report.
                showReportReason(json);
                break;
        }
    }

    private void showReportReason(String json) {
        // A reply that does not parse, or that has no `data`, leaves the list empty, and the
        // refresh then removes any rows shown before.
        ListBean<Report> data = getBean(json, ListBean.class, Report.class);
        list.clear();
        if (data != null) {
            if (data.data != null) {
                list.addAll(data.data);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
