/*
 * Connects a PersonalDataFgm to its inflated layout. The constructor stores ten display views into
 * the fragment's fields. It attaches a debouncing click listener to each of eight profile rows,
 * all forwarding to the fragment's single ViewClick, which tells the rows apart by id. unbind
 * reverses this once: it nulls the fragment fields, removes every row listener and drops the row
 * references. A second call throws.
 */
package com.rentera.foreign.ui.page.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class PersonalDataFgm_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value marks the bindings as
   * already released.
   */
  private PersonalDataFgm target;

  /**
   * Row views are held here because the fragment keeps no fields for them, yet unbind must reach
   * them to remove their listeners.
   */
  private View linearHeadView;
  private View linearNicknameView;
  private View linearCountryView;
  private View linearBirthdayView;
  private View linearEmailView;
  private View linearLevelView;
  private View linearSignatureView;
  private View linearGenderView;

  /**
   * Every lookup is required, so a layout missing any of these ids, or holding a view of another
   * type, makes the constructor throw with the field or method named in the message.
   */
  public PersonalDataFgm_ViewBinding(PersonalDataFgm target, View source) {
    this.target = target;

    View view;
    target.image_head = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'image_head'", ImageView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_email = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'text_email'", TextView.class);
    target.text_birthday = Utils.findRequiredViewAsType(source, R.id.text_birthday, "field 'text_birthday'", TextView.class);
    target.text_sex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'text_sex'", TextView.class);
    target.text_country = Utils.findRequiredViewAsType(source, R.id.text_country, "field 'text_country'", TextView.class);
    target.text_signature = Utils.findRequiredViewAsType(source, R.id.text_signature, "field 'text_signature'", TextView.class);
    target.image_charm_level = Utils.findRequiredViewAsType(source, R.id.image_charm_level, "field 'image_charm_level'", ImageView.class);
    target.image_activity_level = Utils.findRequiredViewAsType(source, R.id.image_activity_level, "field 'image_activity_level'", ImageView.class);
    target.image_wealth_class = Utils.findRequiredViewAsType(source, R.id.image_wealth_class, "field 'image_wealth_class'", ImageView.class);
    // The local view variable is reused for each row: it is saved into that row's field before the
    // listener is set, and the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.linear_head, "method 'ViewClick'");
    linearHeadView = view;
    // Debouncing drops a tap that comes too soon after another debounced tap, which keeps a double
    // tap from running ViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_nickname, "method 'ViewClick'");
    linearNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // Rows are registered in a different order from ViewClick's cases; only the ids matter for
    // dispatch.
    view = Utils.findRequiredView(source, R.id.linear_country, "method 'ViewClick'");
    linearCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_birthday, "method 'ViewClick'");
    linearBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_email, "method 'ViewClick'");
    linearEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_level, "method 'ViewClick'");
    linearLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_signature, "method 'ViewClick'");
    linearSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_gender, "method 'ViewClick'");
    linearGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDataFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw above.
    this.target = null;

    // From here on the fragment's view fields are null, so its code must not touch them until it
    // is bound again.
    target.image_head = null;
    target.text_name = null;
    target.text_email = null;
    target.text_birthday = null;
    target.text_sex = null;
    target.text_country = null;
    target.text_signature = null;
    target.image_charm_level = null;
    target.image_activity_level = null;
    target.image_wealth_class = null;

    // Each row loses its listener before its reference is dropped, so taps on a layout that is
    // still shown no longer reach the fragment.
    linearHeadView.setOnClickListener(null);
    linearHeadView = null;
    linearNicknameView.setOnClickListener(null);
    linearNicknameView = null;
    linearCountryView.setOnClickListener(null);
    linearCountryView = null;
    linearBirthdayView.setOnClickListener(null);
    linearBirthdayView = null;
    linearEmailView.setOnClickListener(null);
    linearEmailView = null;
    linearLevelView.setOnClickListener(null);
    linearLevelView = null;
    linearSignatureView.setOnClickListener(null);
    linearSignatureView = null;
    linearGenderView.setOnClickListener(null);
    linearGenderView = null;
  }
}
