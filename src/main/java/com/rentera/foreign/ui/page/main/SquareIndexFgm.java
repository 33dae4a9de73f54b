/*
 * Runs the square tab: a ViewPager holding four child pages (hot, nearby, follow and tree hole, at
 * indices 0 to 3) with one text tab per page. A tab click and a page swipe both end in changeView,
 * which recolors the tabs, sets their selected state and hides the search box on page 3. The tab
 * opens on the tree hole page. Two EventBus events move the pager straight to page 0 or page 3.
 */
package com.rentera.foreign.ui.page.main;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.ui.page.square.index.HotFgm;
import com.rentera.foreign.ui.page.square.index.NearbyFocusFgm;
import com.rentera.foreign.ui.page.square.index.TreeHoleFgm;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.base.BaseFragmentPageAdapter;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.tool.event.TaskCommentDynamic;
import com.rentera.frame.tool.event.TaskTreeHole;
import com.rentera.frame.ui.controller.StartTool;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 首页-广场
 */
public class SquareIndexFgm extends BaseControllerFragment {
    /**
     * Hidden, while keeping its space, whenever the tree hole page (index 3) is shown.
     */
    @BindView(R.id.linear_search)
    FrameLayout linear_search;
    /**
     * 标签
     */
    @BindView(R.id.text_tags)
    TextView text_tags;

    /**
     * 附近
     */
    @BindView(R.id.text_nearby)
    TextView text_nearby;

    /**
     * 关注
     */
    @BindView(R.id.text_concern)
    TextView text_concern;

    /**
     * 树洞
     */
    @BindView(R.id.text_treehole)
    TextView text_treehole;

    @BindView(R.id.view_pager_square)
    ViewPager view_pager_square;

    /**
     * The order in which pages are added fixes their indices, and these must match the positions
     * that ViewClick and changeView use.
     */
    private List<Fragment> list = new ArrayList<>();
    private HotFgm hotFgm;
    private NearbyFocusFgm nearbyFgm;
    /**
     * Same class as nearbyFgm; only the "type" 1 argument set in initFgm makes this instance the
     * follow page.
     */
    private NearbyFocusFgm focusFgm;
    private TreeHoleFgm treeHoleFgm;

    @Override
    public int layoutId() {
        return R.layout.fragment_square_index;
    }

    @Override
    public void InitView() {
        initFgm();
        // The tabs are styled for page 3 first, then the pager is moved there without animation;
        // the resulting onPageSelected call styles the tabs again to the same state.
        changeView(3, false);
        setCurrent(3);
    }

    /**
     * Tab clicks map to page indices 0 to 3; the search box opens the Search page instead of
     * switching pages.
     */
    @Override
    @OnClick({R.id.linear_search, R.id.text_tags, R.id.text_nearby, R.id.text_concern, R.id.text_treehole})
    public void ViewClick(View v) {
        switch (v.getId()) {
            case R.id.linear_search://搜索
                StartTool.INSTANCE.start(act, PageEnum.Search);
                break;
            case R.id.text_tags:
                changeView(0, true);
                break;
            case R.id.text_nearby:
                changeView(1, true);
                break;
            case R.id.text_concern:
                changeView(2, true);
                break;
            case R.id.text_treehole:
                changeView(3, true);
                break;
        }
    }

    /**
     * 切换
     *
     * @param position
     */
    private void changeView(int position, boolean isClick) {
        // A click moves the pager, which calls onPageSelected and so changeView(position, false);
        // passing false there stops the call from moving the pager again.
        if (isClick) {
            setCurrent(position);
        }
        // Page 3 uses plain white for the selected tab and gray for the rest; other pages give
        // every tab the color_5 state list, so the selected flags set below pick each tab's color.
        int p1 = getResources().getColor(R.color.white);
        int p2 = getResources().getColor(R.color.color666666);
        int color_5 = getResources().getColor(R.color.color_5);
        ColorStateList color5 = getResources().getColorStateList(R.color.color_5);
        // Example: with position 1 the search box shows, all four tabs get color_5, and only
        // text_nearby is marked selected.
        if (position == 3) {
            //树洞
            linear_search.setVisibility(View.INVISIBLE);
            text_treehole.setTextColor(p1);
            text_tags.setTextColor(p2);
            text_nearby.setTextColor(p2);
            text_concern.setTextColor(p2);
        } else {
            linear_search.setVisibility(View.VISIBLE);
            text_treehole.setTextColor(color5);
            text_tags.setTextColor(color5);
            text_nearby.setTextColor(color5);
            text_concern.setTextColor(color5);
        }
        text_tags.setSelected(position == 0);
        text_nearby.setSelected(position == 1);
        text_concern.setSelected(position == 2);
        text_treehole.setSelected(position == 3);
    }

    private void setCurrent(int position) {
        // Jumps straight to the page without a smooth scroll; onPageSelected still fires when the
        // page changes.
        view_pager_square.setCurrentItem(position, false);
    }

    private void initFgm() {
        // Clearing first keeps a repeated InitView from adding a second set of four pages.
        list.clear();
        hotFgm = new HotFgm();
        nearbyFgm = new NearbyFocusFgm();
        focusFgm = new NearbyFocusFgm();
        treeHoleFgm = new TreeHoleFgm();
        Bundle bundle = new Bundle();
        // Type 1 is what turns this second NearbyFocusFgm into the follow page.
        bundle.putInt("type", 1);
        focusFgm.setArguments(bundle);
        list.add(hotFgm);
        list.add(nearbyFgm);
        list.add(focusFgm);
        list.add(treeHoleFgm);
        // The pages are nested in this fragment, so they are managed by the child fragment
        // manager.
        view_pager_square.setAdapter(new BaseFragmentPageAdapter(getChildFragmentManager(), list));

        view_pager_square.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes update only the tabs; passing false keeps changeView from setting the
                // page again.
                changeView(position, false);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskCommentDynamic taskCommentDynamic) {
        // A TaskCommentDynamic event shows the hot page; the tab styling follows through
        // onPageSelected.
        setCurrent(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskTreeHole taskTreeHole) {
        // A TaskTreeHole event shows the tree hole page, with the tabs restyled the same way.
        setCurrent(3);
    }


}
