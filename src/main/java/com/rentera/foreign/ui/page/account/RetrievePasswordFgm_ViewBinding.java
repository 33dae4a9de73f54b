/*
 * View binder for RetrievePasswordFgm in the ButterKnife style. The constructor looks up each view
 * by id inside source, stores it in the fragment's field, and gives six clickable views a
 * DebouncingOnClickListener that forwards to target.ViewClick. Each clickable view is also kept in
 * its own field here so unbind can detach the listener later. unbind works once: it nulls the
 * fragment's fields and this binder's references, and a second call throws.
 */
package com.rentera.foreign.ui.page.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class RetrievePasswordFgm_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private RetrievePasswordFgm target;

  private View view2131296343;

  private View view2131297119;

  private View view2131296549;

  private View view2131296550;

  private View view2131297175;

  private View view2131297157;

  /**
   * Required lookups fail at bind time if the layout lacks an id or the view has another type, so
   * every id here must exist in the fragment's layout.
   */
  public RetrievePasswordFgm_ViewBinding(final RetrievePasswordFgm target, View source) {
    this.target = target;

    View view;
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", EditText.class);
    target.edit_verification_code = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'edit_verification_code'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    target.edit_password_once = Utils.findRequiredViewAsType(source, R.id.edit_password_once, "field 'edit_password_once'", EditText.class);
    // For views that are both a field and a click source, the plain view is found first and then
    // cast to the field type, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'ViewClick'");
    target.button_submit = Utils.castView(view, R.id.button_submit, "field 'button_submit'", Button.class);
    view2131296343 = view;
    // The listener forwards the click to ViewClick, which tells the sources apart by switching on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_get_code, "field 'text_get_code' and method 'ViewClick'");
    target.text_get_code = Utils.castView(view, R.id.text_get_code, "field 'text_get_code'", TextView.class);
    view2131297119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.image_delete_email = Utils.findRequiredViewAsType(source, R.id.image_delete_email, "field 'image_delete_email'", ImageView.class);
    target.image_delete_password = Utils.findRequiredViewAsType(source, R.id.image_delete_password, "field 'image_delete_password'", ImageView.class);
    target.image_delete_password_once = Utils.findRequiredViewAsType(source, R.id.image_delete_password_once, "field 'image_delete_password_once'", ImageView.class);
    // The eye icons, text_new_user and text_login are bound only for clicks; the fragment gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.image_eye, "method 'ViewClick'");
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_eye_1, "method 'ViewClick'");
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_new_user, "method 'ViewClick'");
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login, "method 'ViewClick'");
    view2131297157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing it, so the fields can still be nulled below.
    RetrievePasswordFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_email = null;
    target.edit_verification_code = null;
    target.edit_password = null;
    target.edit_password_once = null;
    target.button_submit = null;
    target.text_get_code = null;
    target.image_delete_email = null;
    target.image_delete_password = null;
    target.image_delete_password_once = null;

    // The listeners capture the fragment, so removing them drops the views' link back to it.
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
  }
}
