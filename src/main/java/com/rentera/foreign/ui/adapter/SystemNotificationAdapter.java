/*
 * Lists system notices, rendering each title and body as HTML in a WebView, with a creation time
 * and a red marker driven by the notice's state. Each bind joins the title and content into one
 * HTML string and hands it to WebViewUtils.loadHtml. It then sets the time and shows or hides the
 * marker.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Notice;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.rentera.frame.utils.WebViewUtils;

import java.util.List;

public class SystemNotificationAdapter extends BaseRecyclerAdapter<Notice, SystemNotificationAdapter.ViewHolder> {
  public SystemNotificationAdapter(List<Notice> list) {
    super(list);
  }

  @Override
  public int layoutId(int viewType) {
    return R.layout.item_system_notification;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(getView(parent, viewType));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    final Notice data = getDatas().get(position);
    holder.layout_item.setOnClickListener(new BaseItemViewOnClick(itemViewOnClickListener, data, position));
    // The "</br>" tag puts the content on the line below the title. For example, a title of
    // "Hello" and content of "Welcome" give "Hello</br>Welcome".
    WebViewUtils.loadHtml(holder.web_view, getStr(data.title)+"</br>"+getStr(data.content));
    holder.text_time.setText(getStr(data.createTime));
    // Any state other than 1, including 0, shows the red marker, and only 1 hides it. Setting both
    // cases clears a marker left on a recycled row.
    if(data.state!=1){
      holder.text_red.setVisibility(View.VISIBLE);
    }else{
      holder.text_red.setVisibility(View.GONE);
    }
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    LinearLayout layout_item;
    ImageView image_head;
    WebView web_view;
    TextView text_time;
    TextView text_red;

    public ViewHolder(View view) {
      super(view);
      layout_item = view.findViewById(R.id.layout_item);
      image_head = view.findViewById(R.id.image_head);
      web_view = view.findViewById(R.id.web_view);
      text_time = view.findViewById(R.id.text_time);
      text_red = view.findViewById(R.id.text_red);
    }
  }
}
