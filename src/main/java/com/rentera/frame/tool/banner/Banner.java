/*
 * The page views live in one list that the pager's adapter reads directly, so setImageLoader and
 * setImages must come before start(), and new images show only after the next start(). The turn
 * runnable is the only timer: start, onAttachedToWindow and onDetachedFromWindow each remove it
 * before posting or stopping, and only turn itself reposts, so no second chain of turns starts.
 */
package com.rentera.frame.tool.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentera.frame.tool.banner.listener.OnBannerListener;
import com.rentera.frame.tool.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per item of setImages, made and filled by the image loader. After
 * start() it turns to the next page every few seconds, looping; a tap on a page reports its
 * position to the OnBannerListener.
 */
public class Banner extends FrameLayout {
    /**
     * Milliseconds between turns, and also the wait before the first turn after start() or
     * reattaching.
     */
    private static final long DELAY = 3000;
    private final ViewPager pager;
    private final List<View> views = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;

    /**
     * Advances one page and reposts itself; with zero or one page it stops without reposting. With
     * 3 pages it goes 0, 1, 2, then (2 + 1) % 3 = 0 wraps back to the first.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size());
                postDelayed(this, DELAY);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own view, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Marks every page as gone, so notifyDataSetChanged in start() drops the old views
                // and instantiates the new list instead of keeping stale pages.
                return POSITION_NONE;
            }
        });
    }

    public void setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    public void setImages(List<?> images) {
        this.images = images;
    }

    /** Builds the pages from the current images and starts turning them. */
    public void start() {
        // Cancels a pending turn so the rebuilt pages don't advance early.
        removeCallbacks(turn);
        views.clear();
        for (int i = 0; i < images.size(); i++) {
            // Copied per page so each click listener reports its own index into images.
            final int position = i;
            View view = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(i), view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.OnBannerClick(position);
                }
            });
            views.add(view);
        }
        pager.getAdapter().notifyDataSetChanged();
        // Back to the first page without animation, since the old index may lie past the end of
        // the new list.
        pager.setCurrentItem(0, false);
        postDelayed(turn, DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        // Resumes only once start() has built pages.
        if (!views.isEmpty()) postDelayed(turn, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
