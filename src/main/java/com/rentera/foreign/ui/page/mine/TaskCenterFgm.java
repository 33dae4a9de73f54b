/*
 * Shows two lists of tasks, newbie and daily, and refreshes them from the server each time the
 * fragment resumes. onResume sends the missionCentre request with the session id, and the reply
 * comes back through onNetSuccess as url id 507. showMissionCentre parses it as a list of
 * TaskCenter and sorts each item by type into list_day or list_new, then notifies both adapters.
 * The adapters wrap those two list instances, so the lists are cleared and refilled in place and
 * never replaced. Tapping an item's go button calls toOperation, which uses item.link either to
 * open a page or to send an event and close this fragment.
 */
package com.rentera.foreign.ui.page.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.TaskCenter;
import com.rentera.foreign.ui.adapter.TaskCenterAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.ListBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.TaskCommentDynamic;
import com.rentera.frame.tool.event.TaskTreeHole;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * com.rentera.foreign.ui.page.mine
 * <p>
 * 任务中心
 */

public class TaskCenterFgm extends BaseControllerFragment {

    /**
     * Assigned by TaskCenterFgm_ViewBinding. It shows the tasks whose type is anything other than
     * 0.
     */
    RecyclerView recycler_view_newbie_task;
    RecyclerView recycler_view_day_task;

    /**
     * The same instance is handed to adapter_new. showMissionCentre clears and refills it, so the
     * adapter keeps seeing the current data.
     */
    private List<TaskCenter> list_new = new ArrayList<>();
    private TaskCenterAdapter adapter_new;

    private List<TaskCenter> list_day = new ArrayList<>();
    private TaskCenterAdapter adapter_day;

    @Override
    public int layoutId() {
        return R.layout.fragment_task_center;
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.newbie_task), "", true);
        initRecyclerNew();
        initRecyclerDay();
    }


    private void initRecyclerNew() {
        LinearLayoutManager manager = new LinearLayoutManager(act);
        recycler_view_newbie_task.setLayoutManager(manager);
        recycler_view_newbie_task.addItemDecoration(new LinearSpacesItemDecoration(act,10,android.R.color.transparent));

        // The adapter is created only once, so a second InitView reuses it along with the list it
        // already wraps.
        if (adapter_new==null){
            adapter_new = new TaskCenterAdapter(list_new);
        }
        recycler_view_newbie_task.setAdapter(adapter_new);

        // Newbie tasks always navigate on the go button, whatever their state.
        adapter_new.setItemViewOnClickListener(new ItemViewOnClickListener<TaskCenter>() {
            @Override
            public void onClick(View view, TaskCenter item, int position) {
                int id = view.getId();
                switch (id) {
                    case R.id.text_go://去完成
                        toOperation(item);
                        break;
                }
            }
        });

    }

    private void initRecyclerDay() {
        LinearLayoutManager manager = new LinearLayoutManager(act);
        recycler_view_day_task.setLayoutManager(manager);
        recycler_view_day_task.addItemDecoration(new LinearSpacesItemDecoration(act,10,android.R.color.transparent));

        if (adapter_day==null){
            adapter_day = new TaskCenterAdapter(list_day);
        }
        recycler_view_day_task.setAdapter(adapter_day);

        adapter_day.setItemViewOnClickListener(new ItemViewOnClickListener<TaskCenter>() {
            @Override
            public void onClick(View view, TaskCenter item, int position) {
                int id = view.getId();
                switch (id) {
                    case R.id.text_go://去完成
                        // A daily task whose state is 1 ignores the tap; for example, state 0 or 2
                        // still goes to toOperation.
                        if (item.state!=1){
                            toOperation(item);
                        }
                        break;
                }
            }
        });
    }

    //跳转
    private void toOperation(TaskCenter item) {
        /*
        1：发帖
        2：评论
        3：发布提问
        4：发布回答
        6：完善个人资料
        7：发表聊天
        */
        switch (item.link) {
            // Link 1 opens the Release page and leaves this fragment open underneath it.
            case 1:
                StartTool.INSTANCE.start(act, PageEnum.Release);
                break;
            case 2:
                // Links 2, 3 and 4 send an event and then close this page, so whatever receives
                // the event handles the task. Links 3 and 4 share TaskTreeHole.
                EventTool.getInstance().send(new TaskCommentDynamic());
                finish();
                break;
            case 3:
            case 4:
                EventTool.getInstance().send(new TaskTreeHole());
                finish();
                break;
            // Link 6 opens PersonalData and link 7 opens NewChatRoom. Any link value not listed
            // here, such as 5, does nothing.
            case 6:
                StartTool.INSTANCE.start(act, PageEnum.PersonalData);
                break;
            case 7:
                StartTool.INSTANCE.start(act, PageEnum.NewChatRoom);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is requested on every resume, so returning from a task page reloads its
        // progress. The request is skipped while no http tool exists.
        if (getHttpTool() != null)
            missionCentre();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    /**
     * 任务中心
     */
    private void missionCentre() {
        // The request carries only the session id.
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        getHttpTool().getMessage().missionCentre(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            // Only url id 507 is handled here; all other ids go only to the base class.
            case 507://任务列表
                showMissionCentre(json);
                break;
        }
    }

    private void showMissionCentre(String content) {
        // If the response is null or has no data, data1 stays empty and both lists end up cleared,
        // so both views show nothing.
        ListBean data = getBean(content, ListBean.class, TaskCenter.class);
        List<TaskCenter> data1 = new ArrayList<>();
        if (data != null) {
            if (data.data != null)
                data1.addAll(data.data);
        }

        list_day.clear();
        list_new.clear();

        for (int i = 0; i < data1.size(); i++) {
            TaskCenter item = data1.get(i);
            // Null entries are dropped, so they never reach the adapters.
            if (item==null) continue;
            int type = item.type;
            int link = item.link;
            // Only type 0 goes to the daily list. Any other value, for example 1 or 2, goes to the
            // newbie list.
            if (type==0){//每日任务
                    list_day.add(item);
            }else {//新手任务
                    list_new.add(item);
            }
        }
        // Both adapters must already exist, because InitView creates them. A 507 reply that
        // arrived before InitView would throw here.
        adapter_day.notifyDataSetChanged();
        adapter_new.notifyDataSetChanged();
    }
}
