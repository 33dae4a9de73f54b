/*
 * Binds LoginFgm's views: two fields are filled from the source view, and eight clickable views
 * are wired to the fragment's single ViewClick method. The constructor looks up every view and
 * attaches the listeners. unbind reverses this and may run only once. Each clickable view is kept
 * in a private field so that unbind can remove its listener afterwards.
 */
package com.rentera.foreign.ui.page.account;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

/**
 * Implements Butter Knife's Unbinder. The fragment's binding call creates this object, and unbind
 * is called to release the views.
 */
public class LoginFgm_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private LoginFgm target;

  private View linearLanguageView;
  private View linearFaceBookView;
  private View linearEmailView;
  private View textUserAgreementView;
  private View textPrivacyView;
  private View imageSnapchatView;
  private View imageTwitterView;
  private View imageInstagramView;

  public LoginFgm_ViewBinding(final LoginFgm target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // type, and the quoted description names the field in that failure.
    target.linear_snapchat = Utils.findRequiredViewAsType(source, R.id.linear_snapchat, "field 'linear_snapchat'", LinearLayout.class);
    target.text_language = Utils.findRequiredViewAsType(source, R.id.text_language, "field 'text_language'", TextView.class);
    View view;
    // All eight click targets route to ViewClick, which tells them apart by v.getId().
    view = Utils.findRequiredView(source, R.id.linear_language, "method 'ViewClick'");
    linearLanguageView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before its posted
    // re-enable runs, so a quick double tap calls ViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_face_book, "method 'ViewClick'");
    linearFaceBookView = view;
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
    view = Utils.findRequiredView(source, R.id.text_user_agreement, "method 'ViewClick'");
    textUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_privacy, "method 'ViewClick'");
    textPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_snapchat, "method 'ViewClick'");
    imageSnapchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_twitter, "method 'ViewClick'");
    imageTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_instagram, "method 'ViewClick'");
    imageInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared before anything else, so a repeated call hits the
    // IllegalStateException instead of touching null fields.
    LoginFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields and each view's listener stops either side from keeping the
    // other alive after unbind.
    target.linear_snapchat = null;
    target.text_language = null;

    linearLanguageView.setOnClickListener(null);
    linearLanguageView = null;
    linearFaceBookView.setOnClickListener(null);
    linearFaceBookView = null;
    linearEmailView.setOnClickListener(null);
    linearEmailView = null;
    textUserAgreementView.setOnClickListener(null);
    textUserAgreementView = null;
    textPrivacyView.setOnClickListener(null);
    textPrivacyView = null;
    imageSnapchatView.setOnClickListener(null);
    imageSnapchatView = null;
    imageTwitterView.setOnClickListener(null);
    imageTwitterView = null;
    imageInstagramView.setOnClickListener(null);
    imageInstagramView = null;
  }
}
