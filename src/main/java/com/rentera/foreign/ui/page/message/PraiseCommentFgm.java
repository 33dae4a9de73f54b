/*
 * Shows TopicMessage entries in a paged list with pull-to-refresh and load-more. A tap on a row
 * opens the topic's detail page, and a tap on the avatar opens the sender's home page. InitLoad
 * requests page 1 and clears the red dot. refresh and load adjust pageNumber before calling
 * topicMsgs. onNetSuccess sends replies with urlId 611 to showTopicMsgs, which fills the list the
 * adapter holds.
 */
package com.rentera.foreign.ui.page.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.bean.TopicMessage;
import com.rentera.foreign.ui.adapter.PraiseCommentAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.bean.DataListDataBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赞与评论
 */
public class PraiseCommentFgm extends BaseControllerFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private PraiseCommentAdapter adapter;
    /**
     * The adapter is constructed with this instance, so updates are made in place followed by
     * notifyDataSetChanged.
     */
    private List<TopicMessage> list = new ArrayList<>();
    /**
     * 1-based page index; when it is 1, the next reply rebuilds the list.
     */
    private int pageNumber = 1;

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.praise_and_comment), "", true);
        initRecycler();
        InitRefreshLayout();
    }

    //初始化列表
    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        // No item decoration is added here, unlike the other message lists.
        recycler_view.setLayoutManager(linearLayoutManager);

        // An existing adapter is kept if the view is rebuilt, so loaded rows survive.
        if (adapter == null) {
            adapter = new PraiseCommentAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<TopicMessage>() {
            @Override
            public void onClick(View v, TopicMessage item, int position) {
                Bundle bundle = new Bundle();
                int id = v.getId();
                // Dispatch is by view id; other ids leave the fresh bundle unused.
                if (id == R.id.layout_item) {
                    bundle.putInt("id", item.topicId);
                    // type is 1 when the message's userId equals the signed-in account's id,
                    // otherwise 0. For example, userId 42 with account id 42 gives 1, and userId
                    // 42 with account id 7 gives 0.
                    bundle.putInt("type", item.userId == Account.getInstance().id ? 1 : 0);
                    StartTool.INSTANCE.start(act, PageEnum.DynamicDetail, bundle);
                } else if (id == R.id.image_head) {
                    bundle.putInt("userId", item.userId);
                    StartTool.INSTANCE.start(act, PageEnum.UserHomePage, bundle);
                }
            }
        });
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        pageNumber = 1;
        topicMsgs();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        // Advances the page, but falls back to 1 while nothing is loaded, so an empty list asks
        // for page 1 rather than 2.
        ++pageNumber;
        if (list.size() == 0) {
            pageNumber = 1;
        }
        topicMsgs();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        topicMsgs();
        // Sent alongside the first fetch; this class ignores its reply.
        topiccancelRedDot();
    }

    //话题相关消息列表
    private void topicMsgs() {
        Map map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("pageNumber", pageNumber + "");
        // pageNumber is passed as text; pageSize is the shared Result.pageSize.
        map.put("pageSize", Result.pageSize);
        getHttpTool().getTreeHold().topicMsgs(map);
    }

    //取消红点
    private void topiccancelRedDot() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("type", "0");
        getHttpTool().getTreeHold().topiccancelRedDot(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        // Only urlId 611 is acted on; other replies go only to the superclass.
        if (urlId == 611) {
            //话题相关消息列表
            showTopicMsgs(json);
            // showTopicMsgs has already run; on failure past page 1, pageNumber steps back so the
            // next load retries the same page, e.g. failed page 2 leaves it at 1 and load asks for
            // 2 again.
            if (!success && pageNumber > 1) pageNumber--;
        }
    }

    //话题相关消息列表
    private void showTopicMsgs(String json) {
        DataListBean<TopicMessage> bean = getBean(json, DataListBean.class, TopicMessage.class);
        // Page 1 replaces the list; later pages are added to the end.
        if (pageNumber == 1) {
            list.clear();
        }
        // Each level may be null, and then nothing is added. The adapter is still notified, so an
        // empty page-1 reply clears the screen.
        if (bean != null) {
            DataListDataBean<TopicMessage> data = bean.data;
            if (data != null) {
                List<TopicMessage> mlist = data.list;
                if (mlist != null) {
                    list.addAll(mlist);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_praise_comment;
    }
}
