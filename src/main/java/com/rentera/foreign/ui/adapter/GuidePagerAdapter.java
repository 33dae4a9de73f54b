/*
 * Pages through Guide entries in a ViewPager, each page an inflated item_guide view whose image
 * comes from the entry's drawable id. Page views are cached in a SparseArray by position.
 * instantiateItem reuses the view already made for that position, and destroyItem only detaches it
 * from the container. Returning POSITION_NONE from getItemPosition makes the pager rebuild its
 * pages after a data change.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Guide;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    private List<Guide> list = new ArrayList<>();

    /**
     * Views keyed by page index. Entries are never removed, so each inflated page stays for the
     * adapter's lifetime.
     */
    protected SparseArray<View> mViews;

    public GuidePagerAdapter(List<Guide> list) {
        this.list = list;
        mViews = new SparseArray<View>();
    }

    /**
     * Only swaps the reference; the pager picks up the new list after notifyDataSetChanged.
     */
    public void setList(List<Guide> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView(mViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = mViews.get(position);

        if (view == null) {
            view = View.inflate(container.getContext(), R.layout.item_guide, null);
            mViews.put(position, view);
        }

        // The image is set on every instantiation, so a cached view shows the current list's entry
        // even after setList.
        Guide guide = list.get(position);

        ImageView image_view = (ImageView) view.findViewById(R.id.image_view);

        image_view.setImageResource(guide.imgId);

        // A cached view was removed from the container in destroyItem, so adding it again here
        // does not give it two parents.
        container.addView(view);

        return view;

    }

    @Override
    public void startUpdate(View container) {
        super.startUpdate(container);
    }

    @Override
    public int getItemPosition(Object object) {//默认是POSITION_UNCHANGED ,它说明数据没有改变，就不会更新界面

        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
