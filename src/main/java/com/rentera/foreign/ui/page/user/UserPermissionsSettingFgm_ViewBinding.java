/*
 * Binds UserPermissionsSettingFgm's view fields and routes taps on its four clickable views
 * through debouncing listeners to the fragment's ViewClick, which dispatches on the view id.
 * unbind nulls the fields and detaches the listeners. It throws if called a second time on the
 * same binding.
 */
package com.rentera.foreign.ui.page.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class UserPermissionsSettingFgm_ViewBinding implements Unbinder {
	private UserPermissionsSettingFgm target;

	/**
	 * Kept only for unbind. linear_setting_up_a_ban and text_exit are referenced nowhere else,
	 * since the fragment has no fields for them.
	 */
	private View imageAdminView;
	private View imageBlackView;
	private View linearSettingUpABanView;
	private View textExitView;

	public UserPermissionsSettingFgm_ViewBinding(final UserPermissionsSettingFgm target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.image_admin, "field 'image_admin' and method 'ViewClick'");
		target.image_admin = Utils.castView(view, R.id.image_admin, "field 'image_admin'", ImageView.class);
		imageAdminView = view;
		// Debounced so a fast double tap cannot send two admin requests from one gesture.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.image_black, "field 'image_black' and method 'ViewClick'");
		target.image_black = Utils.castView(view, R.id.image_black, "field 'image_black'", ImageView.class);
		imageBlackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewClick(p0);
			}
		});
		// text_gag_status is display-only and gets no listener.
		target.text_gag_status = Utils.findRequiredViewAsType(source, R.id.text_gag_status, "field 'text_gag_status'", TextView.class);
		view = Utils.findRequiredView(source, R.id.linear_setting_up_a_ban, "method 'ViewClick'");
		linearSettingUpABanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_exit, "method 'ViewClick'");
		textExitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		UserPermissionsSettingFgm target = this.target;
		// target is nulled by the first unbind, so a repeat call fails here instead of touching
		// the fragment again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.image_admin = null;
		target.image_black = null;
		target.text_gag_status = null;

		// Detaching each listener keeps a view that outlives this binding from calling ViewClick
		// on the fragment.
		imageAdminView.setOnClickListener(null);
		imageAdminView = null;
		imageBlackView.setOnClickListener(null);
		imageBlackView = null;
		linearSettingUpABanView.setOnClickListener(null);
		linearSettingUpABanView = null;
		textExitView.setOnClickListener(null);
		textExitView = null;
	}
}
