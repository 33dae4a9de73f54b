/*
 * Connects EmailLoginFgm to its layout. The constructor finds each required view in source, writes
 * it into the fragment's package-private fields and attaches debouncing click listeners that route
 * four views to ViewClick. It keeps those four views so that unbind() can detach the listeners and
 * clear every reference it set.
 */
package com.rentera.foreign.ui.page.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class EmailLoginFgm_ViewBinding implements Unbinder {
  private EmailLoginFgm target;

  /**
   * Kept only so unbind can remove the listener; the fragment never reads these references.
   */
  private View buttonSubmitView;

  private View imageEyeView;

  private View textRetrievePasswordView;

  private View textNewUserView;

  public EmailLoginFgm_ViewBinding(final EmailLoginFgm target, View source) {
    this.target = target;

    View view;
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    // The submit button is both a field and a click target, so it is looked up once and then cast,
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'ViewClick'");
    target.button_submit = Utils.castView(view, R.id.button_submit, "field 'button_submit'", Button.class);
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // The delete icons are only assigned as fields. Their behaviour comes from DeleteView in the
    // fragment, not from a listener here.
    target.image_delete_account = Utils.findRequiredViewAsType(source, R.id.image_delete_account, "field 'image_delete_account'", ImageView.class);
    target.image_delete_password = Utils.findRequiredViewAsType(source, R.id.image_delete_password, "field 'image_delete_password'", ImageView.class);
    // The eye icon, the retrieve-password text and the new-user text get listeners but no fields,
    // so the fragment reaches them only through the View passed to ViewClick.
    view = Utils.findRequiredView(source, R.id.image_eye, "method 'ViewClick'");
    imageEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_retrieve_password, "method 'ViewClick'");
    textRetrievePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_new_user, "method 'ViewClick'");
    textNewUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmailLoginFgm target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_email = null;
    target.edit_password = null;
    target.button_submit = null;
    target.image_delete_account = null;
    target.image_delete_password = null;

    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
    imageEyeView.setOnClickListener(null);
    imageEyeView = null;
    textRetrievePasswordView.setOnClickListener(null);
    textRetrievePasswordView = null;
    textNewUserView.setOnClickListener(null);
    textNewUserView = null;
  }
}
