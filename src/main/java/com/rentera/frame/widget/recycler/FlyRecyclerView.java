/*
 * The wrapper puts header views at positions 0 to headers.size() - 1 and shifts the inner
 * adapter's positions by that count. It does this both when binding and in the change events it
 * relays from the observer it registers on the inner adapter. setAdapter unregisters the old
 * wrapper's observer before wrapping the new adapter, so a replaced adapter stops moving this
 * list. Each header is one shared view, wrapped in its own holder.
 */
package com.rentera.frame.widget.recycler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header views above the items. setAdapter wraps the given adapter; that
 * adapter keeps its own positions (headers excluded) and its notify calls still reach the list.
 */
public class FlyRecyclerView extends RecyclerView {
    /**
     * Read live by the wrapper, so adding a header shifts every inner position at once; the full
     * refresh in addHeaderView keeps the list in step.
     */
    private final List<View> headers = new ArrayList<>();
    private HeaderAdapter wrapper;

    public FlyRecyclerView(Context context) {
        super(context);
    }

    public FlyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FlyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View header) {
        headers.add(header);
        if (wrapper != null) wrapper.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (wrapper != null) wrapper.release();
        // A null adapter leaves no wrapper; headers added meanwhile are kept and appear once an
        // adapter is set.
        wrapper = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(wrapper);
    }

    /** Header i has view type HEADER_TYPE + i; the inner adapter's types must stay below it. */
    private static final int HEADER_TYPE = Integer.MAX_VALUE - 1000;

    @SuppressWarnings("unchecked")
    private class HeaderAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner positions are shifted by the header count: with 2 headers, inner item 0 is
                // list position 2.
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // The adapter only offers single-item moves, so each item of the range is relayed
                // on its own, shifted by the header count.
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + headers.size() + i, toPosition + headers.size() + i);
                }
            }
        };

        HeaderAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            // A distinct type per header lets onCreateViewHolder tell which view to wrap: header 1
            // has type HEADER_TYPE + 1.
            if (position < headers.size()) return HEADER_TYPE + position;
            return inner.getItemViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Types in the header range but past the header count fall through to the inner
            // adapter.
            if (viewType >= HEADER_TYPE && viewType - HEADER_TYPE < headers.size()) {
                View header = headers.get(viewType - HEADER_TYPE);
                // A header without params gets full width and its content's height.
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                // Empty anonymous subclass, as ViewHolder is abstract.
                return new ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header views are shown as added and not bound; item positions are shifted back to
            // the inner adapter's own.
            if (position >= headers.size()) inner.onBindViewHolder(holder, position - headers.size());
        }
    }
}
