/*
 * Shows one paged topic feed, either nearby or followed, chosen by the type value in the
 * fragment's bundle. Refresh, load more, the initial load and a location update all go through the
 * private load, which sends the matching page request. Replies reach onNetSuccess, which fills the
 * list and shows or hides an empty-state panel. In followed mode each load also requests the
 * follow counts, and that reply chooses the empty-state tip text.
 */
package com.rentera.foreign.ui.page.square.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.bean.FocusSum;
import com.rentera.foreign.bean.Topic;
import com.rentera.foreign.ui.adapter.DynamicAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.event.UpdateLocation;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//附近
//关注
public class NearbyFocusFgm extends BaseControllerFragment {

    /**
     * Read in InitData with a default of 0. Any other value than 0 or 1 makes load send nothing.
     */
    private int type;//0:附近 1:关注

    @BindView(R.id.recycler_view)RecyclerView recycler_view;
    @BindView(R.id.linear_null)LinearLayout linear_null;
    @BindView(R.id.text_null_tip)TextView text_null_tip;

    private DynamicAdapter adapter;
    private List<Topic> list=new ArrayList<>();
    /**
     * Page sent by both topic requests. It is reset to 1 on refresh and on location updates.
     */
    private int pageNumber=1;

    /**
     * Holds the last follow-count reply. showSum sets it, writing null when the reply carries no
     * data.
     */
    private FocusSum focusSum;

    @Override
    protected void InitData(Bundle bundle) {
        super.InitData(bundle);
        type=bundle.getInt("type",0);
    }
    @Override
    public int layoutId() {
        return R.layout.fragment_nearby_focus;
    }

    @Override
    public void InitView() {
        initRecycler();
        InitRefreshLayout();
    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setHasFixedSize(true);

        recycler_view.addItemDecoration(new LinearSpacesItemDecoration(act,10, R.color.colorEEEEEE));

        if (adapter == null) {
            adapter = new DynamicAdapter(list);
        }
        adapter.type=4;//热门
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Topic>() {
            @Override
            public void onClick(View view, Topic item, int position) {
                Bundle bundle=new Bundle();
                bundle.putInt("id",item.id);
                switch (view.getId()) {
                    case R.id.layout_item:
                    case R.id.text_content:
                        bundle.putInt("status",4);
                        // 1 tells the detail page the viewer wrote the topic, 0 otherwise. There
                        // is no voice click case in this feed.
                        bundle.putInt("type",item.accountId==Account.getInstance().id?1:0);
                        StartTool.INSTANCE.start(act, PageEnum.DynamicDetail,bundle);
                        break;
                    case R.id.image_head:
                        bundle.putInt("userId",item.accountId);
                        StartTool.INSTANCE.start(act, PageEnum.UserHomePage,bundle);
                        break;
                }
            }
        });
    }

    //定位成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateLocation event) {
        // A location update reloads page 1 of the current feed, in either mode.
        pageNumber=1;
        load();
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        pageNumber=1;
        load();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        // Advances the page unless the list is empty, in which case page 1 is fetched again.
        pageNumber++;
        if(list.size()==0){
            pageNumber=1;
        }
        load();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        load();
    }

    private void load(){
        switch (type) {
            case 0://附近
                topicNearby();
                break;
            case 1://关注
                topTopicFocus();
                // In followed mode the follow counts are requested again with every page, not only
                // the first.
                fansSumFocus();
                break;
        }
    }

    private void fansSumFocus(){
        Map<String,String> map=new HashMap<>();
        map.put("sessionId",getSessionId());
        // faId is the signed-in account's id.
        map.put("faId",""+Account.getInstance().id);

        getHttpTool().getFriend().fansSumFocus(map);
    }

    //动态-附近分页
    private void topicNearby(){
        Map<String,String> map=new HashMap<>();
        map.put("sessionId",getSessionId());
        map.put("pageNumber",""+pageNumber);
        map.put("pageSize", Result.pageSize);

        getHttpTool().getIndex().topicNearby(map);
    }

    //动态-关注分页
    private void topTopicFocus(){
        Map<String,String> map=new HashMap<>();
        map.put("sessionId",getSessionId());
        map.put("pageNumber",""+pageNumber);
        map.put("pageSize", Result.pageSize);

        getHttpTool().getIndex().topTopicFocus(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId){
            case 57:
            case 58:
                // Both topic replies share this handler. showTopic runs even when success is
                // false, and the counter rolls back for a failed page above 1 so the next load
                // retries it.
                showTopic(json);
                if(!success&&pageNumber>1) pageNumber--;
                break;
            case 30601:
                // Handled whatever the success flag. showSum does nothing if the bean fails to
                // parse.
                showSum(json);
                break;
        }
    }

    private void showTopic(String data){
        DataListBean dataListBean=getBean(data,DataListBean.class, Topic.class);
        // Page 1 replaces the list and later pages append.
        if(pageNumber==1){
            list.clear();
        }
        if(dataListBean!=null){
            if(dataListBean.data!=null){
                if(dataListBean.data.list!=null){
                    list.addAll(dataListBean.data.list);

                }
            }
        }
        adapter.notifyDataSetChanged();
        // The empty panel follows the list size after every reply, so it appears when page 1 comes
        // back with nothing.
        if(this.list.size()==0){
            linear_null.setVisibility(View.VISIBLE);
        }else{
            linear_null.setVisibility(View.GONE);
        }
    }

    private void showSum(String data){
        DataBean dataBean=getBean(data,DataBean.class, FocusSum.class);
        if(dataBean!=null){
            FocusSum object=(FocusSum)dataBean.data;

            this.focusSum=object;
            if(object!=null){
                // A myFocus of 0 picks the tip saying the user follows nobody. Any other value
                // uses the no-dynamic tip.
                if(object.myFocus==0){
                    text_null_tip.setText(getStringId(R.string.you_haven_t_paid_attention_to_other_users));
                }else{
                    text_null_tip.setText(getStringId(R.string.no_dynamic));
                }
            }
        }
    }
}
