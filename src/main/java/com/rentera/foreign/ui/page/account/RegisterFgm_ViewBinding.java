/*
 * Binds RegisterFgm's views: nine fields are filled from the source view, and six clickable views
 * are wired to the fragment's ViewClick. button_submit and text_get_code are both fields and click
 * targets. Each of them is looked up once with findRequiredView and then cast into its field.
 * unbind may run only once, and it clears every field and removes every listener.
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

/**
 * Implements Butter Knife's Unbinder. The fragment creates it when binding, and unbind releases
 * it.
 */
public class RegisterFgm_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private RegisterFgm target;

  /**
   * These six fields keep the clickable views so that unbind can remove their listeners.
   */
  private View buttonSubmitView;
  private View textGetCodeView;
  private View imageEyeView;
  private View imageEye1View;
  private View textRetrievePasswordView;
  private View textLoginView;

  public RegisterFgm_ViewBinding(final RegisterFgm target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type; the quoted description names the field in that failure.
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", EditText.class);
    target.edit_verification_code = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'edit_verification_code'", EditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", EditText.class);
    target.edit_password_once = Utils.findRequiredViewAsType(source, R.id.edit_password_once, "field 'edit_password_once'", EditText.class);
    View view;
    // This lookup serves both the field and the click handler, so its description names both.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'ViewClick'");
    // castView checks that the view found above is a Button before it is stored in the fragment's
    // field.
    target.button_submit = Utils.castView(view, R.id.button_submit, "field 'button_submit'", Button.class);
    buttonSubmitView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before its posted
    // re-enable runs, so a double tap on submit sends the registration only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // The three delete icons are fields only and get no click listener here; showInit hands them
    // to DeleteView.
    target.image_delete_email = Utils.findRequiredViewAsType(source, R.id.image_delete_email, "field 'image_delete_email'", ImageView.class);
    target.image_delete_password = Utils.findRequiredViewAsType(source, R.id.image_delete_password, "field 'image_delete_password'", ImageView.class);
    target.image_delete_password_once = Utils.findRequiredViewAsType(source, R.id.image_delete_password_once, "field 'image_delete_password_once'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.text_get_code, "field 'text_get_code' and method 'ViewClick'");
    target.text_get_code = Utils.castView(view, R.id.text_get_code, "field 'text_get_code'", TextView.class);
    textGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_eye, "method 'ViewClick'");
    imageEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_eye_1, "method 'ViewClick'");
    imageEye1View = view;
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
    view = Utils.findRequiredView(source, R.id.text_login, "method 'ViewClick'");
    textLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared first, so a repeated call throws instead of clearing
    // already-null fields.
    RegisterFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are nulled so the fragment keeps no views after unbind.
    target.edit_email = null;
    target.edit_verification_code = null;
    target.edit_password = null;
    target.edit_password_once = null;
    target.button_submit = null;
    target.image_delete_email = null;
    target.image_delete_password = null;
    target.image_delete_password_once = null;
    target.text_get_code = null;

    // Removing the listeners stops the six views from calling ViewClick on a fragment whose fields
    // are now null.
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
    textGetCodeView.setOnClickListener(null);
    textGetCodeView = null;
    imageEyeView.setOnClickListener(null);
    imageEyeView = null;
    imageEye1View.setOnClickListener(null);
    imageEye1View = null;
    textRetrievePasswordView.setOnClickListener(null);
    textRetrievePasswordView = null;
    textLoginView.setOnClickListener(null);
    textLoginView = null;
  }
}
