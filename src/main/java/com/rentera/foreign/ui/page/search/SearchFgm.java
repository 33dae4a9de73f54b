/*
 * Runs one combined keyword search and splits the result into three tabs: topics, users and
 * groups. Each tab is shown by its own SearchChildFgm inside a ViewPager. Tab labels and pager
 * stay in sync both ways: a label tap calls changeView and moves the pager, and a swipe reaches
 * changeView through the page listener. search sends the request, and onNetSuccess hands the reply
 * to showSearch. showSearch refills the three lists, gives each to its child, returns to the first
 * tab and toggles the empty or data panel. initViewPager must run before changeView, because
 * changeView calls into the children it creates.
 */
package com.rentera.foreign.ui.page.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Group;
import com.rentera.foreign.bean.GroupListBean;
import com.rentera.foreign.bean.SearchIndex;
import com.rentera.foreign.bean.Topic;
import com.rentera.foreign.bean.TopicListBean;
import com.rentera.foreign.bean.User;
import com.rentera.foreign.bean.UserListBean;
import com.rentera.foreign.ui.page.search.home.SearchChildFgm;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.base.BaseFragmentPageAdapter;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.url.Result;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFgm extends BaseControllerFragment{

    EditText edit_search_text;
    TextView text_dynamic,text_user,text_group_chat,text_keyword_null;
    LinearLayout linear_null,linear_data;
    ViewPager view_pager;
    private List<Fragment> listFgm=new ArrayList<>();
    /**
     * Children for tabs 0, 1 and 2 in that order; their position in listFgm must match the index
     * that changeView and setCurrentItem use.
     */
    private SearchChildFgm dynamic,user,group;




    @Override
    public int layoutId() {
        return R.layout.fragment_search;
    }
    @Override
    public void InitView() {
        initViewPager();
        changeView(0);
    }

    @Override
    public void ViewClick(View v) {
        switch (v.getId()){
            case R.id.text_dynamic:
                changeView(0);
                // Passing false jumps straight to the tab without animation; when the page
                // actually changes, the page listener calls changeView again with the same index.
                view_pager.setCurrentItem(0,false);
                break;
            case R.id.text_user:
                changeView(1);
                view_pager.setCurrentItem(1,false);
                break;
            case R.id.text_group_chat:
                changeView(2);
                view_pager.setCurrentItem(2,false);
                break;
            case R.id.text_search:
                search();
                break;
            case R.id.image_delete:
                edit_search_text.setText("");
                break;
        }
    }

    /**
     * Each child gets a type argument of 0, 1 or 2 naming the kind of result it holds, and the
     * order they are added to listFgm fixes each one's pager position.
     */
    private void initViewPager() {
        dynamic = new SearchChildFgm();
        user = new SearchChildFgm();
        group = new SearchChildFgm();
        Bundle b0=new Bundle();
        b0.putInt("type",0);
        dynamic.setArguments(b0);
        Bundle b1=new Bundle();
        b1.putInt("type",1);
        user.setArguments(b1);
        Bundle b2=new Bundle();
        b2.putInt("type",2);
        group.setArguments(b2);

        // Cleared so that a repeated InitView does not add a second set of pages.
        listFgm.clear();

        listFgm.add(dynamic);
        listFgm.add(user);
        listFgm.add(group);



        BaseFragmentPageAdapter adapterPager = new BaseFragmentPageAdapter(getChildFragmentManager(), listFgm);
        view_pager.setAdapter(adapterPager);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                changeView(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Marks only tab i as selected and bold, and asks that tab's child to refresh. An index
     * outside 0 to 2 unselects all three tabs and notifies none.
     */
    private void changeView(int i) {
        text_dynamic.setSelected(i==0);
        text_user.setSelected(i==1);
        text_group_chat.setSelected(i==2);

        text_dynamic.getPaint().setFakeBoldText(i==0);
        text_user.getPaint().setFakeBoldText(i==1);
        text_group_chat.getPaint().setFakeBoldText(i==2);


        switch (i){
            case 0:
                dynamic.notifyData();
                break;
            case 1:
                user.notifyData();
                break;
            case 2:
                group.notifyData();
                break;
        }


    }

    private void showView() {
        // Both panels are hidden first and then one is shown. The empty panel, naming the keyword,
        // appears when all three lists are empty; otherwise the data panel appears.
        linear_data.setVisibility(View.GONE);
        linear_null.setVisibility(View.GONE);
        if (list_user.size() == 0 && list_dynamic.size() == 0&& list_group.size() == 0){
            linear_null.setVisibility(View.VISIBLE);
            text_keyword_null.setText(Result.getValue(act,R.string.no_search_information_for,getStr(keyword)));
        } else {
            linear_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }


    private String keyword;
    /**
     * Nothing in this class changes it, so every search asks for page 1 and showSearch clears the
     * lists before filling them.
     */
    private int pageNumber=1;
    private void search() {
        keyword = getText(edit_search_text);
        // An empty keyword sends nothing and leaves the previous results on screen.
        if (StringUtil.isEmpty(keyword)) {
            return;
        }
        hideKeyboard();
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("pageNumber", pageNumber+"");
        // A fixed page size of 99 is sent rather than the shared Result.pageSize used by the other
        // search pages in this package.
        map.put("pageSize", "99");
        map.put("keyword",keyword);
        getHttpTool().getIndex().search(map);
    }


    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId){
            case 56://search
                showSearch(json);
                break;
        }
    }

    private List<Topic> list_dynamic=new ArrayList<>();
    private List<User> list_user=new ArrayList<>();
    private List<Group> list_group=new ArrayList<>();

    /**
     * Each kind is added only when both its wrapper and its list are non-null, so a reply lacking
     * one kind leaves that tab empty without affecting the other two.
     */
    private void showSearch(String msg) {
        DataBean dataBean=getBean(msg,DataBean.class, SearchIndex.class);
        if (pageNumber==1){
            list_user.clear();
            list_dynamic.clear();
            list_group.clear();
        }
        if (dataBean != null) {
            if (dataBean.data != null){
                SearchIndex index=(SearchIndex) dataBean.data;
                UserListBean ub=index.userList;
                GroupListBean gb=index.groupList;
                TopicListBean tb=index.topicList;
                if (ub != null && ub.list != null){
                    list_user.addAll(ub.list);
                }
                if (gb != null && gb.list != null){
                    list_group.addAll(gb.list);
                }
                if (tb != null && tb.list != null){
                    list_dynamic.addAll(tb.list);
                }
            }
        }

        // Results always open on the topics tab, whichever tab was showing before.
        view_pager.setCurrentItem(0,false);
        // These checks cover a reply that arrives before initViewPager has created the children.
        if (dynamic != null) {
            dynamic.setListTopic(list_dynamic);
        }
        if (user != null) {
            user.setListUser(list_user);
        }
        if (group != null) {
            group.setListGroup(list_group);
        }

        showView();

    }
}
