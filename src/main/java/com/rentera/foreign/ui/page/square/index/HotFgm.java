/*
 * Shows the hot feed: a header with an ad banner and a six-column channel grid sits above a paged
 * list of hot topics inside one FlyRecyclerView. InitView builds the header first, then wires the
 * two adapters and the banner. InitLoad, refresh and load send HTTP requests, and the replies come
 * back through onNetSuccess, which routes each one by url id to a show method that refills its
 * backing list and updates the adapter or banner. pageNumber is shared by the paging calls and the
 * reply handler, so a failed page request can roll it back. Taps on a banner, channel or topic
 * open another page, a web link or a group chat, or play a voice clip.
 */
package com.rentera.foreign.ui.page.square.index;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.bean.GroupDetail;
import com.rentera.foreign.bean.HotChannel;
import com.rentera.foreign.bean.IndexBanner;
import com.rentera.foreign.bean.Topic;
import com.rentera.foreign.ui.adapter.DynamicAdapter;
import com.rentera.foreign.ui.adapter.HotChannelAdapter;
import com.rentera.foreign.ui.dialog.PasswordDialog;
import com.rentera.foreign.utils.UIHelper;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.bean.ListBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.tool.banner.Banner;
import com.rentera.frame.tool.banner.listener.OnBannerListener;
import com.rentera.frame.tool.banner.loader.ImageLoaderInterface;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.utils.WebViewUtils;
import com.rentera.frame.widget.recycler.FlyRecyclerView;
import com.rentera.frame.widget.recycler.GridSpacesItemDecoration;
import com.rentera.frame.widget.recycler.LinearSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.business.session.audio.MessageAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.BaseAudioControl;
import com.netease.nim.uikit.common.media.audioplayer.Playable;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 热门
 */
public class HotFgm extends BaseControllerFragment {

    /**
     * Hosts both the header view added in addHeader and the topic rows.
     */
    @BindView(R.id.recycler_view)FlyRecyclerView recycler_view;

    private DynamicAdapter adapter;
    /**
     * Backing list for the topic adapter. showTopic clears it on page 1 and appends later pages,
     * and load checks its size to decide whether to reset paging.
     */
    private List<Topic> list=new ArrayList<>();

    Banner banner;
    /**
     * Entries shown by the banner. OnBannerClick looks up the clicked position in this list, so it
     * must match what the banner was given.
     */
    private List<IndexBanner> list_banner=new ArrayList<>();

    private HotChannelAdapter adapter_channel;
    RecyclerView recycler_view_channel;
    private List<HotChannel> list_channel=new ArrayList<>();

    /**
     * Page requested by topicHot, starting at 1. refresh resets it, load advances it, and a failed
     * reply for a page above 1 steps it back.
     */
    private int pageNumber=1;


    @Override
    public int layoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    public void InitView() {
        // Must run first: banner and recycler_view_channel are assigned only here, from the
        // inflated header, so initRecyclerChannel and initBanner would hit null fields otherwise.
        addHeader();

        initRecyclerChannel();
        initRecycler();
        initBanner();
        InitRefreshLayout();
    }

    private void addHeader(){
        // The header is inflated with no parent and added to the list as a header view, so it
        // scrolls with the topics.
        View view=LayoutInflater.from(act).inflate(R.layout.include_hot_top,null);
        banner=view.findViewById(R.id.banner);
        recycler_view_channel=view.findViewById(R.id.recycler_view_channel);

        recycler_view.addHeaderView(view);
    }

    private void initRecyclerChannel(){
        // Six spans, so each channel takes one column. The decoration below is given the same
        // count of 6.
        GridLayoutManager manager=new GridLayoutManager(act,6);
        recycler_view_channel.setLayoutManager(manager);
        recycler_view_channel.addItemDecoration(new GridSpacesItemDecoration(6, 10, true));

        // The adapter is created once and holds list_channel, which is why showChannelList changes
        // that list in place rather than replacing it.
        if (adapter_channel == null) {
            adapter_channel = new HotChannelAdapter(list_channel);
        }
        recycler_view_channel.setAdapter(adapter_channel);
        adapter_channel.setItemViewOnClickListener(new ItemViewOnClickListener<HotChannel>() {
            @Override
            public void onClick(View view, HotChannel item, int position) {
                Bundle bundle=new Bundle();
                switch (view.getId()) {
                    case R.id.layout_item:
                        // The channel page gets a title picked from the three localized names by
                        // Result.getLanguageValue, plus the channel id.
                        bundle.putString("title", Result.getLanguageValue(item.name,item.enName,item.arabName));
                        bundle.putInt("id",item.id);
                        StartTool.INSTANCE.start(act, PageEnum.Channel,bundle);
                        break;
                }
            }
        });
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
                        // Tells the detail page whether the viewer wrote the topic: 1 when the
                        // author id equals the signed-in account id, 0 otherwise. status is always
                        // 4.
                        bundle.putInt("type",item.accountId==Account.getInstance().id?1:0);
                        StartTool.INSTANCE.start(act, PageEnum.DynamicDetail,bundle);
                        break;
                    case R.id.image_head:
                        bundle.putInt("userId",item.accountId);
                        StartTool.INSTANCE.start(act, PageEnum.UserHomePage,bundle);
                        break;
                    case R.id.linear_voice:
                        // Result.getImage turns the voice path into a full URL before playback.
                        play(Result.getImage(item.voice));
                        break;
                }
            }
        });
    }

    /**
     * Plays a remote clip through the NIM audio controller by putting the URL in an
     * AudioAttachment on an empty P2P message, because startPlayAudioDelay takes a message. The
     * listener callbacks are empty, so nothing on screen reacts to start, end or progress.
     */
    private void play(String url){
        MessageAudioControl messageAudioControl=MessageAudioControl.getInstance(act);
        AudioAttachment audioAttachment=new AudioAttachment();
        audioAttachment.setUrl(url);
        IMMessage imMessage= MessageBuilder.createEmptyMessage("1001", SessionTypeEnum.P2P,10);
        imMessage.setAttachment(audioAttachment);
        messageAudioControl.startPlayAudioDelay(500,imMessage,new BaseAudioControl.AudioControlListener(){
            @Override
            public void onAudioControllerReady(Playable player) {

            }
            @Override
            public void onEndPlay(Playable player) {

            }
            @Override
            public void updatePlayingProgress(Playable player, long duration) {

            }
        });
    }

    //广告
    private void initBanner(){
        banner.setImageLoader(new ImageLoaderInterface() {
            @Override
            public void displayImage(Context context, Object path, View view) {
                // The banner passes back each item given to setImages as path. The cast holds only
                // while those items are IndexBanner.
                IndexBanner indexBanner=(IndexBanner)path;
                ImageView imageView=view.findViewById(R.id.image);
                // Result.getImage makes the image path a full URL, and place_holder shows until it
                // loads.
                GlideImage.INSTANCE.loadImage(act,Result.getImage(indexBanner.image),imageView,R.drawable.place_holder);
            }
            @Override
            public View createImageView(Context context) {
                View view = LayoutInflater.from(act).inflate(R.layout.item_image,null);
                return view;
            }
        });
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                IndexBanner indexBanner=list_banner.get(position);
                // Any type other than 1, 2 or 3 makes the click do nothing.
                switch (indexBanner.type){
                    case 1://1:网页链接
                        WebViewUtils.startExplorer(act,indexBanner.link);
                        break;
                    case 2://2:群聊
                        // A password is asked for only when the group requires verification on
                        // entry and the user is not yet a member. Otherwise the detail is fetched
                        // with an empty password, which groupGetDetail leaves out of the request.
                        if (indexBanner.enterType==1&&!indexBanner.isMyGroup){//1:加入群聊输入验证
                            showEditPassword(indexBanner.ids+"");
                        }else{
                            groupGetDetail(indexBanner.ids+"","");
                        }
                        break;
                    case 3://3:系统通知
                        StartTool.INSTANCE.start(act,PageEnum.SystemNotification);
                        break;
                }
            }
        });
        // initBanner runs again from showBanner after each banner reply, so the loader and
        // listener are reset and the banner restarts with the refreshed list.
        banner.setImages(list_banner);
        banner.start();
    }

    private void showEditPassword(String id){
        PasswordDialog passwordDialog=new PasswordDialog();
        passwordDialog.show(act);
        // Only a btn2 click sends the typed password on. Other buttons are ignored here.
        passwordDialog.setViewClick(new PasswordDialog.ViewClick() {
            @Override
            public void onViewClick(View view, String value) {
                switch (view.getId()){
                    case R.id.btn2:
                        groupGetDetail(id,value);
                        break;
                }
            }
        });
    }

    @Override
    public void refresh(SmartRefreshLayout refreshLayout) {
        super.refresh(refreshLayout);
        // Refresh reloads the banner and channels too, not only the first topic page.
        pageNumber=1;
        InitLoad();
    }

    @Override
    public void load(SmartRefreshLayout refreshLayout) {
        super.load(refreshLayout);
        // Advances to the next page unless nothing is loaded yet, in which case page 1 is fetched
        // again. For example, pageNumber 1 with an empty list goes to 2 and then back to 1.
        pageNumber++;
        if(list.size()==0){
            pageNumber=1;
        }
        topicHot();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        bannerList();
        channelList();
        topicHot();
    }

    //广告
    private void bannerList(){
        Map<String,String> map=new HashMap<>();
        map.put("sessionId",getSessionId());

        getHttpTool().getIndex().bannerList(map);
    }

    //频道
    private void channelList(){
        Map<String,String> map=new HashMap<>();
        map.put("sessionId",getSessionId());

        getHttpTool().getIndex().channelList(map);
    }

    //热门动态
    private void topicHot(){
        Map<String,String> map=new HashMap<>();
        map.put("sessionId",getSessionId());
        // Page size is fixed at ten here.
        map.put("pageSize","10");
        map.put("pageNumber",""+pageNumber);

        getHttpTool().getIndex().topicHot(map);
    }

    //群聊
    private void groupGetDetail(String groupId,String password){
        Map<String,String> map=new HashMap<>();
        map.put("sessionId",getSessionId());
        map.put("groupId",groupId);

        if(!StringUtil.isEmpty(password)){
            map.put("password",password);
        }

        getHttpTool().getGroup().groupGetDetail(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId){
            case 52://广告
                if(success){
                    showBanner(json);
                }
                break;
            case 53://频道
                if(success){
                    showChannelList(json);
                }
                break;
            case 54://热门动态
                if(success){
                    showTopic(json);
                }else if(pageNumber>1){
                    pageNumber--;
                }
                break;
            case 418://群聊
                if(success){
                    showDetail(json);
                }else {
                    // Group failures show the server's desc text. Failures of the other three
                    // requests show nothing.
                    showToast(baseBean.desc);
                }
                break;
        }
    }

    private void showBanner(String data){
        ListBean listBean=getBean(data,ListBean.class, IndexBanner.class);
        // The list is cleared before the null checks, so an empty or unparsable reply leaves the
        // banner with no items.
        list_banner.clear();
        if(listBean!=null){
            if(listBean.data!=null){
                list_banner.addAll(listBean.data);
            }
        }

        initBanner();
    }

    private void showChannelList(String data){
        ListBean listBean=getBean(data,ListBean.class,HotChannel.class);
        list_channel.clear();
        if(listBean!=null){
            if(listBean.data!=null){
                list_channel.addAll(listBean.data);

            }
        }
        adapter_channel.notifyDataSetChanged();
    }

    private void showTopic(String data){
        DataListBean dataListBean=getBean(data,DataListBean.class, Topic.class);
        // Page 1 replaces the feed and higher pages append. This relies on pageNumber still
        // holding the page that was requested.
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
    }

    private void showDetail(String data){
        DataBean dataBean=getBean(data,DataBean.class, GroupDetail.class);
        if(dataBean!=null){
            // A parsed reply without group data shows its desc as a toast. A reply that fails to
            // parse does nothing.
            GroupDetail object=(GroupDetail)dataBean.data;
            if(object!=null){
                UIHelper.startChat(act,object);
            }else{
                showToast(dataBean.desc);
            }
        }
    }
}
