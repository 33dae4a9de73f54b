/*
 * Shows a three-page image guide that the user pages through by hand, and the last page reveals a
 * start button. Both that button and the skip button save the installed app version, open the main
 * page and close the guide.
 */
package com.rentera.foreign.ui.page.start;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Guide;
import com.rentera.foreign.ui.adapter.GuidePagerAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.tool.SaveTool;
import com.rentera.frame.tool.SystemTool;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.widget.shuffling.AutoScrollViewPager;
import com.rentera.frame.widget.shuffling.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手指南
 */

public class GuideFgm extends BaseControllerFragment {
    /**
     * Page images in display order; their count sets how many pages the guide has.
     */
    private int[] imgs = {R.mipmap.a02, R.mipmap.a06, R.mipmap.a07,};
    /**
     * Backing list handed to the adapter and filled from imgs in initViewPager.
     */
    private List<Guide> list = new ArrayList<>();
    AutoScrollViewPager view_pager;
    private GuidePagerAdapter adapter;
    CirclePageIndicator indicator;
    TextView text_now;
    private SaveTool saveTool;

    @Override
    public void InitView() {
        saveTool = new SaveTool(act);
        initViewPager();
    }

    @Override
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.text_jump://跳过
                to();
                break;
            case R.id.text_now://立即体验
                to();
                break;
        }
    }

    private void to() {
        // The installed version is stored before leaving; then the main page opens and this page
        // finishes.
        int version = SystemTool.INSTANCE.getLocalVersion(act);
        saveTool.putVersion(version);
        StartTool.INSTANCE.start(act, PageEnum.Main);
        finish();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        if (adapter == null) {
            adapter = new GuidePagerAdapter(list);
        }
        // The adapter is set while list is still empty, so the notifyDataSetChanged below is what
        // makes the three pages appear.
        view_pager.setAdapter(adapter);
        int size = imgs.length;
        for (int i = 0; i < size; i++) {
            Guide guide = new Guide();
            guide.imgId = imgs[i];
            list.add(guide);
        }
        adapter.notifyDataSetChanged();
        // Auto-scrolling is turned off so that pages change only by swiping.
        view_pager.setNoneAutoStart();
        view_pager.stopAutoScroll();
        indicator.setViewPager(view_pager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // With three images the last index is 2: page 2 shows text_now, and pages 0 and 1
                // hide it. Before any page change, its visibility is whatever the layout sets.
                if (i == (list.size() - 1)) {//说明是最后一页
                    text_now.setVisibility(View.VISIBLE);
                } else {
                    text_now.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_guide;
    }
}
