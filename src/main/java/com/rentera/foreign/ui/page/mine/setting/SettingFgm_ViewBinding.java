/*
 * Links a SettingFgm to its inflated layout. The constructor looks up three TextViews by id and
 * assigns them to the fragment's fields. It then puts a DebouncingOnClickListener on each of
 * eleven clickable views, and every listener calls target.ViewClick, which switches on the view
 * id. Each clickable view is kept in its own field so that unbind can detach it. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.rentera.foreign.ui.page.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class SettingFgm_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a second unbind call is detected.
   */
  private SettingFgm target;

  private View view2131296654;

  private View view2131296725;

  private View view2131296657;

  private View view2131296647;

  private View view2131296692;

  private View view2131296691;

  private View view2131296666;

  private View view2131297159;

  private View view2131296648;

  private View view2131296706;

  private View view2131296652;

  public SettingFgm_ViewBinding(final SettingFgm target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or has the wrong view type, and the quoted
    // string names the field in that error.
    target.text_pay_pwd_status = Utils.findRequiredViewAsType(source, R.id.text_pay_pwd_status, "field 'text_pay_pwd_status'", TextView.class);
    target.text_email = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'text_email'", TextView.class);
    target.text_cache = Utils.findRequiredViewAsType(source, R.id.text_cache, "field 'text_cache'", TextView.class);
    // The same steps repeat for every clickable row: find the view, keep it in a field, attach a
    // listener that calls ViewClick.
    view = Utils.findRequiredView(source, R.id.linear_check_update, "method 'ViewClick'");
    view2131296654 = view;
    // The debouncing listener keeps a rapid double tap from calling ViewClick twice, which would
    // open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_user_agreement, "method 'ViewClick'");
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_contact_us, "method 'ViewClick'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_about_us, "method 'ViewClick'");
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_mailbox_binding, "method 'ViewClick'");
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_login_password, "method 'ViewClick'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // For this row ViewClick may only fetch user info, depending on whether the fragment has
    // loaded it yet.
    view = Utils.findRequiredView(source, R.id.linear_exchange_password, "method 'ViewClick'");
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // A tap on this view opens the logout confirmation dialog in the fragment.
    view = Utils.findRequiredView(source, R.id.text_logout, "method 'ViewClick'");
    view2131297159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_agreement, "method 'ViewClick'");
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_privacy_protocol, "method 'ViewClick'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // This row clears the cache and sets the label that was bound from text_cache above.
    view = Utils.findRequiredView(source, R.id.linear_cache, "method 'ViewClick'");
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied locally, checked, and then cleared, so this method works once and
    // throws on the second call.
    SettingFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to views that may belong to a destroyed
    // layout.
    target.text_pay_pwd_status = null;
    target.text_email = null;
    target.text_cache = null;

    // Each listener is removed before the view is dropped, so the view no longer keeps a listener
    // that points at the fragment.
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131297159.setOnClickListener(null);
    view2131297159 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
  }
}
