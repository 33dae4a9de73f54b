/*
 * Connects `ToFindTheDeliveryTreeHoldFgm`'s view fields to views found by id in the inflated root,
 * failing at bind time if a required view is missing or has the wrong type. The voice row, report
 * text and three buttons each get a Butterknife debouncing click listener that forwards to the
 * fragment's `ViewClick`, which switches on the view id. `unbind` nulls the fields and detaches
 * those five listeners, and may run only once.
 */
package com.rentera.foreign.ui.page.square;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class ToFindTheDeliveryTreeHoldFgm_ViewBinding implements Unbinder {
  /**
   * Becomes null in `unbind`, which is what makes a second `unbind` throw.
   */
  private ToFindTheDeliveryTreeHoldFgm target;

  /**
   * Kept only so that `unbind` can remove the listeners; the three buttons have no field in the
   * fragment at all.
   */
  private View linearVoiceView;
  private View textReportView;
  private View buttonRespondView;
  private View buttonBackToView;
  private View buttonViewResposeView;

  public ToFindTheDeliveryTreeHoldFgm_ViewBinding(final ToFindTheDeliveryTreeHoldFgm target,
      View source) {
    this.target = target;

    target.linear_found = Utils.findRequiredViewAsType(source, R.id.linear_found, "field 'linear_found'", LinearLayout.class);
    target.linear_delivery = Utils.findRequiredViewAsType(source, R.id.linear_delivery, "field 'linear_delivery'", LinearLayout.class);
    target.image_head = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'image_head'", ImageView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_age = Utils.findRequiredViewAsType(source, R.id.text_age, "field 'text_age'", TextView.class);
    target.text_content = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'text_content'", TextView.class);
    target.linear_sex_age = Utils.findRequiredViewAsType(source, R.id.linear_sex_age, "field 'linear_sex_age'", LinearLayout.class);
    View view;
    // The description names both the field and the method, so a missing view reports both uses in
    // its error; the same view is then cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.linear_voice, "field 'linear_voice' and method 'ViewClick'");
    target.linear_voice = Utils.castView(view, R.id.linear_voice, "field 'linear_voice'", LinearLayout.class);
    linearVoiceView = view;
    // Filters rapid repeat clicks before calling `ViewClick` with the clicked view, whose id
    // selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.text_voice_len = Utils.findRequiredViewAsType(source, R.id.text_voice_len, "field 'text_voice_len'", TextView.class);
    target.image_gif = Utils.findRequiredViewAsType(source, R.id.image_gif, "field 'image_gif'", ImageView.class);
    target.image_title_back = Utils.findRequiredViewAsType(source, R.id.image_title_back, "field 'image_title_back'", ImageView.class);
    target.image_voice = Utils.findRequiredViewAsType(source, R.id.image_voice, "field 'image_voice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_report, "field 'text_report' and method 'ViewClick'");
    target.text_report = Utils.castView(view, R.id.text_report, "field 'text_report'", TextView.class);
    textReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // Only a listener is attached here; the fragment reaches this button through its id in
    // `ViewClick`, not through a field.
    view = Utils.findRequiredView(source, R.id.button_respond, "method 'ViewClick'");
    buttonRespondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_back_to, "method 'ViewClick'");
    buttonBackToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_view_respose, "method 'ViewClick'");
    buttonViewResposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ToFindTheDeliveryTreeHoldFgm target = this.target;
    // Guards against a second call, since the fields and listeners are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_found = null;
    target.linear_delivery = null;
    target.image_head = null;
    target.text_name = null;
    target.text_age = null;
    target.text_content = null;
    target.linear_sex_age = null;
    target.linear_voice = null;
    target.text_voice_len = null;
    target.image_gif = null;
    target.image_title_back = null;
    target.image_voice = null;
    target.text_report = null;

    // Each anonymous listener captures the final `target`, so removing them keeps these views from
    // holding the fragment after unbinding.
    linearVoiceView.setOnClickListener(null);
    linearVoiceView = null;
    textReportView.setOnClickListener(null);
    textReportView = null;
    buttonRespondView.setOnClickListener(null);
    buttonRespondView = null;
    buttonBackToView.setOnClickListener(null);
    buttonBackToView = null;
    buttonViewResposeView.setOnClickListener(null);
    buttonViewResposeView = null;
  }
}
