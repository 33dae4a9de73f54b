/*
 * Shows the user's own tree hole posts in a paged list under two tabs chosen by type, each fetched
 * by treeholePageByAccount with the current type and pageNumber. Replies reach onNetSuccess: urlId
 * 605 fills the list through showTreeHole, and a successful 607, the reply to treeholeDeleteAll,
 * reloads from page 1. The title's right-hand action opens a confirmation dialog before deleting.
 * Tapping a row starts the ToFindTheDeliveryTreeHold page with the type, the row as JSON and
 * isMine set to true.
 */
package com.rentera.foreign.ui.page.square;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.TreeHole;
import com.rentera.foreign.ui.adapter.TreeHoleAdapter;
import com.rentera.foreign.ui.dialog.TipDialog;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的树洞
 */
public class MyTreeHoleFgm extends BaseControllerFragment{

    @BindView(2131297233)
    TextView text_title_right;              // 清空

    @BindView(R.id.linear_selector)
    LinearLayout linear_selector;           // 需要设置左右指示器

    @BindView(R.id.text_for_delivery)
    TextView text_for_delivery;             // 投递

    @BindView(R.id.text_found)
    TextView text_found;                    // 发现
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Backing list shared with the adapter. showTreeHole clears it on page 1 and appends to it on
     * later pages.
     */
    private List<TreeHole> list = new ArrayList<>();
    private TreeHoleAdapter adapter;
    private int pageNumber = 1;
    private int type;                       // 0 投递 1 发现

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.my_tree_hole),getStringId(R.string.clear),true);
        text_title_right.setSelected(true);
        initRecycler();
        InitRefreshLayout();
    }


    @Override
    public void onRightClick() {
        super.onRightClick();
        // A new TipDialog is built on each tap, and only a click on btn2 leads to deletion.
        TipDialog dialog = new TipDialog();
        dialog.setLeftRight(getStringId(R.string.cancel),getString(R.string.yes));
        dialog.setText(getStringId(R.string.are_you_real_clear));
        dialog.setViewClick(new TipDialog.ViewClick() {
            @Override
            public void onViewClick(View v) {
                if (v.getId() == R.id.btn2){
                    // Only the current type is sent, so the tab in view decides what the delete
                    // request covers.
                    treeholeDeleteAll();
                }
            }
        });
        dialog.show(act);
    }

    @Override
    public void ViewClick(View v) {
        // The chosen tab becomes fake bold, and linear_selector is selected for found (true) and
        // not selected for delivery (false).
        TextPaint paint1 = text_for_delivery.getPaint();
        TextPaint paint2 = text_found.getPaint();
        switch (v.getId()){
            case R.id.text_for_delivery:
                // 投递
                paint1.setFakeBoldText(true);
                paint2.setFakeBoldText(false);
                linear_selector.setSelected(false);
                type = 0;
                // Switching tabs resets to page 1 so showTreeHole replaces the rows. The fetch is
                // skipped when getHttpTool() returns null.
                pageNumber = 1;
                if (getHttpTool() != null){
                    treeholePageByAccount();
                }
                break;
            case R.id.text_found:
                // 发现
                paint1.setFakeBoldText(false);
                paint2.setFakeBoldText(true);
                linear_selector.setSelected(true);
                type = 1;
                pageNumber = 1;
                if (getHttpTool() != null){
                    treeholePageByAccount();
                }
                break;
        }
    }

    /**
     * 初始化 树洞 列表
     */
    private void initRecycler(){
        LinearLayoutManager llm = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(llm);
        LinearSpacesItemDecoration decoration = new LinearSpacesItemDecoration(act,30,R.color.tra);
        recycler_view.addItemDecoration(decoration);
        // The adapter is made once over list, and later notifyDataSetChanged calls depend on this
        // same list instance.
        if (adapter == null){
            adapter = new TreeHoleAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<TreeHole>() {
            @Override
            public void onClick(View v, TreeHole bean, int position) {
                Bundle bundle = new Bundle();
                if (v.getId() == R.id.layout_item){
                    // Only taps on layout_item open the page. type is read at tap time and sent
                    // with the serialized row.
                    bundle.putInt("type",type);
                    bundle.putString("data",toJson(bean));
                    bundle.putBoolean("isMine",true);
                    StartTool.INSTANCE.start(act, PageEnum.ToFindTheDeliveryTreeHold,bundle);
                }
            }
        });
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        pageNumber = 1;
        treeholePageByAccount();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        // Next page, reset to 1 when the list is empty. For example, after page 2 pageNumber
        // becomes 3, while with 0 rows it stays 1.
        pageNumber ++;
        if (list.size() == 0) pageNumber = 1;
        treeholePageByAccount();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        // Unless a tab was tapped first, the first fetch uses the field defaults: type 0 and
        // pageNumber 1.
        treeholePageByAccount();
    }

    /**
     * 树洞列表
     */
    private void treeholePageByAccount(){
        // The request carries sessionId, type, pageNumber and the shared pageSize.
        Map<String,String> map = new HashMap<>();
        map.put("sessionId",getSessionId());
        map.put("type",type+"");
        map.put("pageNumber",pageNumber+"");
        map.put("pageSize",Result.pageSize);
        getHttpTool().getTreeHold().treeholePageByAccount(map);
    }

    private void treeholeDeleteAll(){
        // The delete request sends only sessionId and type, with no paging fields.
        Map<String,String> map = new HashMap<>();
        map.put("sessionId",getSessionId());
        map.put("type",type+"");
        getHttpTool().getTreeHold().treeholeDeleteAll(map);
    }


    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId){
            case 605:
                showTreeHole(json);
                break;
            case 607:
                // After a successful delete-all, desc is shown and the list is fetched again from
                // page 1, so showTreeHole replaces the rows. A failed reply changes nothing here.
                if (success){
                    showSuccess(baseBean.desc);
                    pageNumber = 1;
                    treeholePageByAccount();
                }
                break;
        }
    }

    /**
     * 展示树洞列表
     */
    private void showTreeHole(String json){
        DataListBean<TreeHole> bean = getBean(json,DataListBean.class,TreeHole.class);
        // On page 1 the list is cleared first, so a null bean, data or list leaves it empty. On
        // later pages the rows stay as they were.
        if (pageNumber == 1){
            list.clear();
        }
        if (bean != null && bean.data != null && bean.data.list != null){
            list.addAll(bean.data.list);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_my_tree_hole;
    }
}
