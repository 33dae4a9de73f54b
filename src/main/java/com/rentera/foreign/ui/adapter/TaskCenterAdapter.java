/*
 * Lists tasks, each showing the first character of its name, the full name, an activity reward and
 * a gold reward that is hidden at zero. Each task also has a go button whose text and selected
 * state follow the task state. The row and the go button both send clicks to the shared listener
 * with the same task and position.
 */
package com.rentera.foreign.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.TaskCenter;
import com.rentera.frame.base.BaseRecyclerAdapter;
import com.rentera.frame.listener.itemclick.BaseItemViewOnClick;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.List;

public class TaskCenterAdapter extends BaseRecyclerAdapter<TaskCenter, TaskCenterAdapter.ViewHolder> {
  public TaskCenterAdapter(List<TaskCenter> list) {
    super(list);
  }

  @Override
  public int layoutId(int viewType) {
    return R.layout.item_task_center;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(getView(parent, viewType));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, final int position) {
    final TaskCenter data = getDatas().get(position);
    holder.layout_item.setOnClickListener(new BaseItemViewOnClick(itemViewOnClickListener, data, position));
    holder.text_go.setOnClickListener(new BaseItemViewOnClick(itemViewOnClickListener, data, position));
    String tastName = data.name;
    // An empty name clears the initial. The check also keeps substring(0, 1) from running on an
    // empty string, where it would throw. For a name such as "Share", the initial is "S".
    if(!StringUtil.isEmpty(tastName)) {
      String name = tastName.substring(0, 1);
      holder.text_start.setText(getStr(name));
    }else{
      holder.text_start.setText("");
    }
    holder.text_name.setText(getStr(data.name));
    // The activity number is shown with a leading plus; for example, 5 becomes "+5".
    holder.text_activity.setText("+" + data.ivelyNum);
    int gold = data.goldNum;
    holder.text_gold.setText(gold+"");
    // The amount text is still set when it is zero, but its container is hidden, so a task with no
    // gold reward shows no gold line.
    if(gold==0){
      holder.linear_gold.setVisibility(View.GONE);
    }else{
      holder.linear_gold.setVisibility(View.VISIBLE);
    }
    // State 1 selects the button and shows the have_success text. Any other state leaves the
    // button unselected and shows go_success.
    if(data.state==1) {
      holder.text_go.setSelected(true);
      holder.text_go.setText(context.getString(R.string.have_success));
    }else{
      holder.text_go.setSelected(false);
      holder.text_go.setText(context.getString(R.string.go_success));
    }
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    LinearLayout layout_item;
    TextView text_name;
    TextView text_activity;
    TextView text_gold;
    TextView text_start;
    LinearLayout linear_gold;
    TextView text_go;

    public ViewHolder(View view) {
      super(view);
      layout_item = view.findViewById(R.id.layout_item);
      text_name = view.findViewById(R.id.text_name);
      text_activity = view.findViewById(R.id.text_activity);
      text_gold = view.findViewById(R.id.text_gold);
      text_start = view.findViewById(R.id.text_start);
      linear_gold = view.findViewById(R.id.linear_gold);
      text_go = view.findViewById(R.id.text_go);
    }
  }
}
