/*
 * Connects InformationEditFgm to its layout through ButterKnife. The constructor looks up each
 * required view under source and stores six of them in the fragment's fields. It routes clicks on
 * the man and woman icons, the submit button, the birthday row and the country row to the
 * fragment's ViewClick. unbind undoes this by nulling those fields and removing the five click
 * listeners. It may run only once, because it clears target and a second call throws.
 */
package com.rentera.foreign.ui.page.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class InformationEditFgm_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as a run-once guard.
   */
  private InformationEditFgm target;

  /**
   * These views are kept only so that unbind can remove their click listeners. The birthday and
   * country rows have no field in the fragment.
   */
  private View buttonSubmitView;
  private View imageManView;
  private View imageWomanView;
  private View linearBirthdayView;
  private View linearChooseCountryView;

  public InformationEditFgm_ViewBinding(final InformationEditFgm target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field. A layout mismatch therefore shows up at bind time.
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.text_birthday = Utils.findRequiredViewAsType(source, R.id.text_birthday, "field 'text_birthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_man, "field 'image_man' and method 'ViewClick'");
    target.image_man = Utils.castView(view, R.id.image_man, "field 'image_man'", ImageView.class);
    imageManView = view;
    // DebouncingOnClickListener drops a click that follows another one too closely, so a quick
    // double tap reaches ViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_woman, "field 'image_woman' and method 'ViewClick'");
    target.image_woman = Utils.castView(view, R.id.image_woman, "field 'image_woman'", ImageView.class);
    imageWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'ViewClick'");
    target.button_submit = Utils.castView(view, R.id.button_submit, "field 'button_submit'", Button.class);
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.text_country = Utils.findRequiredViewAsType(source, R.id.text_country, "field 'text_country'", TextView.class);
    // Only a click listener is bound here; the row itself is not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.linear_birthday, "method 'ViewClick'");
    linearBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_choose_country, "method 'ViewClick'");
    linearChooseCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InformationEditFgm target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_name = null;
    target.text_birthday = null;
    target.image_man = null;
    target.image_woman = null;
    target.button_submit = null;
    target.text_country = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer keep the fragment reachable.
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
    imageManView.setOnClickListener(null);
    imageManView = null;
    imageWomanView.setOnClickListener(null);
    imageWomanView = null;
    linearBirthdayView.setOnClickListener(null);
    linearBirthdayView = null;
    linearChooseCountryView.setOnClickListener(null);
    linearChooseCountryView = null;
  }
}
