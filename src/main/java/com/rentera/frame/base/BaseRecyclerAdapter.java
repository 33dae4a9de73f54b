package com.rentera.frame.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.utils.StringUtils;

import java.util.List;

/**
 * RecyclerView adapter over the caller's own list, kept by reference: the caller changes that
 * list and then calls notifyDataSetChanged(). Rows are inflated from layoutId(viewType).
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<T> datas;
    /** Set from the parent the first time a row is inflated. */
    protected Context context;
    protected ItemViewOnClickListener<T> itemViewOnClickListener;

    public BaseRecyclerAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract int layoutId(int viewType);

    /** Inflates layoutId(viewType) for a row of parent, without attaching it. */
    protected View getView(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return LayoutInflater.from(context).inflate(layoutId(viewType), parent, false);
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setItemViewOnClickListener(ItemViewOnClickListener<T> itemViewOnClickListener) {
        this.itemViewOnClickListener = itemViewOnClickListener;
    }

    /** Null or empty gives "". */
    protected String getStr(String s) {
        return StringUtils.isEmpty(s) ? "" : s;
    }

    /** Null or empty gives def, or "" when def is empty too. */
    protected String getStr(String s, String def) {
        if (StringUtils.isEmpty(s)) return StringUtils.isEmpty(def) ? "" : def;
        return s;
    }
}
