/*
 * Connects ReleaseFgm's view fields to the views of its inflated layout and routes clicks on seven
 * of those views to ReleaseFgm.ViewClick, which switches on the view id. The constructor does all
 * lookups and listener setup. unbind then clears the fragment's fields and the listeners, and it
 * may run only once.
 */
package com.rentera.foreign.ui.page.release;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;
import com.rentera.foreign.widget.edit.RichEditor;

public class ReleaseFgm_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets it to null, which marks the bindings as cleared.
   */
  private ReleaseFgm target;

  /**
   * Each of the seven View fields keeps a clicked view so unbind can remove its listener. The
   * image_delete_voice view is held only here, since the fragment has no field for it.
   */
  private View view2131296653;

  private View view2131296685;

  private View view2131296568;

  private View view2131296690;

  private View view2131296502;

  private View view2131296588;

  private View view2131296546;

  /**
   * Every lookup is required: a missing id or a wrong view type throws, with the quoted text
   * naming the field or method involved.
   */
  public ReleaseFgm_ViewBinding(final ReleaseFgm target, View source) {
    this.target = target;

    View view;
    target.text_title_right = Utils.findRequiredViewAsType(source, R.id.text_title_right, "field 'text_title_right'", TextView.class);
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", RichEditor.class);
    target.image_emoji = Utils.findRequiredViewAsType(source, R.id.image_emoji, "field 'image_emoji'", ImageButton.class);
    // A clickable view is found once, cast to the field's type, stored for unbind, and then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.linear_channel, "field 'linear_channel' and method 'ViewClick'");
    target.linear_channel = Utils.castView(view, R.id.linear_channel, "field 'linear_channel'", ImageView.class);
    view2131296653 = view;
    // DebouncingOnClickListener ignores further clicks until the next main-thread frame, so a
    // double tap reaches ViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_label, "field 'linear_label' and method 'ViewClick'");
    target.linear_label = Utils.castView(view, R.id.linear_label, "field 'linear_label'", ImageView.class);
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_permissions, "field 'image_permissions' and method 'ViewClick'");
    target.image_permissions = Utils.castView(view, R.id.image_permissions, "field 'image_permissions'", ImageView.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_location, "field 'linear_location' and method 'ViewClick'");
    target.linear_location = Utils.castView(view, R.id.linear_location, "field 'linear_location'", ImageView.class);
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_voice, "field 'frame_voice' and method 'ViewClick'");
    target.frame_voice = Utils.castView(view, R.id.frame_voice, "field 'frame_voice'", FrameLayout.class);
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.text_voice_len = Utils.findRequiredViewAsType(source, R.id.text_voice_len, "field 'text_voice_len'", TextView.class);
    // panel_view is bound as a plain View with no listener; ViewClick only changes its visibility.
    target.panel_view = Utils.findRequiredView(source, R.id.panel_view, "field 'panel_view'");
    view = Utils.findRequiredView(source, R.id.image_voice, "field 'image_voice' and method 'ViewClick'");
    target.image_voice = Utils.castView(view, R.id.image_voice, "field 'image_voice'", ImageView.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    target.image_gif = Utils.findRequiredViewAsType(source, R.id.image_gif, "field 'image_gif'", ImageView.class);
    // Looked up only for its click, which ViewClick handles by dropping the recorded voice.
    view = Utils.findRequiredView(source, R.id.image_delete_voice, "method 'ViewClick'");
    view2131296546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view references so it no longer points at views from this layout.
    target.text_title_right = null;
    target.edit_text = null;
    target.image_emoji = null;
    target.linear_channel = null;
    target.linear_label = null;
    target.image_permissions = null;
    target.linear_location = null;
    target.frame_voice = null;
    target.text_voice_len = null;
    target.panel_view = null;
    target.image_voice = null;
    target.image_gif = null;

    // Listeners are detached so these views can no longer call into the fragment.
    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}
