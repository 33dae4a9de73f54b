/*
 * Connects a UserHomePageFgm to the views of its inflated layout, and later disconnects them,
 * through Butter Knife's Unbinder. The constructor looks up each id under source and stores the
 * typed view in the fragment's field. For eight views it also installs a debouncing click listener
 * that forwards to target.ViewFriendClick with the clicked view, so the fragment tells those views
 * apart by their id. The binding keeps its own references to those eight views so unbind can
 * remove their listeners. unbind clears the fragment's fields and may run only once per binding.
 */
package com.rentera.foreign.ui.page.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

public class UserHomePageFgm_ViewBinding implements Unbinder {
	/**
	 * Fragment whose fields are filled in. unbind sets this to null, which is how a second unbind
	 * call is detected.
	 */
	private UserHomePageFgm target;

	/**
	 * Views that carry a click listener. Some are not fields of the fragment, so these references
	 * are what unbind uses to detach each listener.
	 */
	private View textFollowView;
	private View textCancelFollowView;
	private View linearMutualView;
	private View linearFollowView;
	private View linearFansView;
	private View linearLikeView;
	private View linearGiftView;
	private View textChatView;

	public UserHomePageFgm_ViewBinding(final UserHomePageFgm target, View source) {
		this.target = target;

		// Each lookup requires the id to exist under source with the given type. The quoted
		// description names the field in the error the library raises when the view is missing or
		// of another type.
		target.text_title_right = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'text_title_right'", TextView.class);
		target.image_title_right = Utils.findRequiredViewAsType(source, R.id.image_title_right, "field 'image_title_right'", ImageView.class);
		target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
		target.image_head = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'image_head'", ImageView.class);
		target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
		target.text_id = Utils.findRequiredViewAsType(source, R.id.text_id, "field 'text_id'", TextView.class);
		target.text_signature = Utils.findRequiredViewAsType(source, R.id.text_signature, "field 'text_signature'", TextView.class);
		target.text_focus_number = Utils.findRequiredViewAsType(source, R.id.text_focus_number, "field 'text_focus_number'", TextView.class);
		target.text_fans_number = Utils.findRequiredViewAsType(source, R.id.text_fans_number, "field 'text_fans_number'", TextView.class);
		target.text_like_number = Utils.findRequiredViewAsType(source, R.id.text_like_number, "field 'text_like_number'", TextView.class);
		target.text_gift_number = Utils.findRequiredViewAsType(source, R.id.text_gift_number, "field 'text_gift_number'", TextView.class);
		target.linear_sex_age = Utils.findRequiredViewAsType(source, R.id.linear_sex_age, "field 'linear_sex_age'", LinearLayout.class);
		target.text_age = Utils.findRequiredViewAsType(source, R.id.text_age, "field 'text_age'", TextView.class);
		target.image_charm_level = Utils.findRequiredViewAsType(source, R.id.image_charm_level, "field 'image_charm_level'", ImageView.class);
		target.image_activity_level = Utils.findRequiredViewAsType(source, R.id.image_activity_level, "field 'image_activity_level'", ImageView.class);
		target.image_wealth_class = Utils.findRequiredViewAsType(source, R.id.image_wealth_class, "field 'image_wealth_class'", ImageView.class);
		target.image_member = Utils.findRequiredViewAsType(source, R.id.image_member, "field 'image_member'", ImageView.class);
		// Each clickable view is fetched once untyped, cast into the fragment's field where it has
		// one, and then registered for clicks through the same reference.
		View view;
		view = Utils.findRequiredView(source, R.id.text_follow, "field 'text_follow' and method 'ViewFriendClick'");
		target.text_follow = Utils.castView(view, R.id.text_follow, "field 'text_follow'", TextView.class);
		textFollowView = view;
		// DebouncingOnClickListener ignores further taps until the current one's handling has been
		// posted back, so rapid repeated taps do not each reach ViewFriendClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewFriendClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_cancel_follow, "field 'text_cancel_follow' and method 'ViewFriendClick'");
		target.text_cancel_follow = Utils.castView(view, R.id.text_cancel_follow, "field 'text_cancel_follow'", TextView.class);
		textCancelFollowView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewFriendClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.linear_mutual, "field 'linear_mutual' and method 'ViewFriendClick'");
		target.linear_mutual = Utils.castView(view, R.id.linear_mutual, "field 'linear_mutual'", LinearLayout.class);
		linearMutualView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewFriendClick(p0);
			}
		});
		// linear_mine is bound as a field only and gets no click listener here.
		target.linear_mine = Utils.findRequiredViewAsType(source, R.id.linear_mine, "field 'linear_mine'", LinearLayout.class);
		// From here on the clickable views are not fields of the fragment, so the reference stored
		// in this class is the only one unbind can use to detach them.
		view = Utils.findRequiredView(source, R.id.linear_follow, "method 'ViewFriendClick'");
		linearFollowView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewFriendClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.linear_fans, "method 'ViewFriendClick'");
		linearFansView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewFriendClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.linear_like, "method 'ViewFriendClick'");
		linearLikeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewFriendClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.linear_gift, "method 'ViewFriendClick'");
		linearGiftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewFriendClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.text_chat, "method 'ViewFriendClick'");
		textChatView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ViewFriendClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		UserHomePageFgm target = this.target;
		// A second call finds target already nulled by the first, so it throws instead of
		// repeating the teardown.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields are reset, so this binding drops its hold on the fragment even
		// though the fragment object lives on.
		this.target = null;

		// After unbind these fields read null, so fragment code that runs after its view is torn
		// down must not assume they are set.
		target.text_title_right = null;
		target.image_title_right = null;
		target.recycler_view = null;
		target.image_head = null;
		target.text_name = null;
		target.text_id = null;
		target.text_signature = null;
		target.text_focus_number = null;
		target.text_fans_number = null;
		target.text_like_number = null;
		target.text_gift_number = null;
		target.linear_sex_age = null;
		target.text_age = null;
		target.image_charm_level = null;
		target.image_activity_level = null;
		target.image_wealth_class = null;
		target.image_member = null;
		target.text_follow = null;
		target.text_cancel_follow = null;
		target.linear_mutual = null;
		target.linear_mine = null;

		// Removing each listener stops the detached views from calling back into the fragment.
		textFollowView.setOnClickListener(null);
		textFollowView = null;
		textCancelFollowView.setOnClickListener(null);
		textCancelFollowView = null;
		linearMutualView.setOnClickListener(null);
		linearMutualView = null;
		linearFollowView.setOnClickListener(null);
		linearFollowView = null;
		linearFansView.setOnClickListener(null);
		linearFansView = null;
		linearLikeView.setOnClickListener(null);
		linearLikeView = null;
		linearGiftView.setOnClickListener(null);
		linearGiftView = null;
		textChatView.setOnClickListener(null);
		textChatView = null;
	}
}
