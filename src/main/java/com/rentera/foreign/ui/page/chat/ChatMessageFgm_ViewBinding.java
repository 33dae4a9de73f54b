/*
 * View binder for ChatMessageFgm. The constructor looks up twelve views by id in source and
 * assigns them to the fragment's fields. It gives ivVoice, ivGift and text_send debounced click
 * listeners that forward to target.ViewClick. All three clickable views are also fields, and this
 * binder keeps its own reference to each so unbind can remove its listener. unbind nulls every
 * field and listener, and a second call throws.
 */
package com.rentera.foreign.ui.page.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;
import com.rentera.foreign.widget.keyboard.InputConflictView;

public class ChatMessageFgm_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private ChatMessageFgm target;

  private View view2131296618;

  private View view2131296617;

  private View view2131297220;

  public ChatMessageFgm_ViewBinding(final ChatMessageFgm target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    // image_emoji is bound as a field only; no listener is set on it here.
    target.image_emoji = Utils.findRequiredViewAsType(source, R.id.image_emoji, "field 'image_emoji'", ImageView.class);
    // Found as a plain view, cast to ImageView for the field, then the same instance receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.ivVoice, "field 'ivVoice' and method 'ViewClick'");
    target.ivVoice = Utils.castView(view, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGift, "field 'ivGift' and method 'ViewClick'");
    target.ivGift = Utils.castView(view, R.id.ivGift, "field 'ivGift'", ImageView.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_send, "field 'text_send' and method 'ViewClick'");
    target.text_send = Utils.castView(view, R.id.text_send, "field 'text_send'", TextView.class);
    view2131297220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewClick(p0);
      }
    });
    // Typed lookup to the app's InputConflictView; a view of another class in the layout fails
    // binding.
    target.input_view = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'input_view'", InputConflictView.class);
    target.linear_input = Utils.findRequiredViewAsType(source, R.id.linear_input, "field 'linear_input'", LinearLayout.class);
    target.text_more = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'text_more'", TextView.class);
    target.linear_gift_loading = Utils.findRequiredViewAsType(source, R.id.linear_gift_loading, "field 'linear_gift_loading'", LinearLayout.class);
    target.text_gift_loading_name = Utils.findRequiredViewAsType(source, R.id.text_gift_loading_name, "field 'text_gift_loading_name'", TextView.class);
    target.image_gift_loading = Utils.findRequiredViewAsType(source, R.id.image_gift_loading, "field 'image_gift_loading'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the reference is cleared so the fields can still be nulled.
    ChatMessageFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.edit_content = null;
    target.image_emoji = null;
    target.ivVoice = null;
    target.ivGift = null;
    target.text_send = null;
    target.input_view = null;
    target.linear_input = null;
    target.text_more = null;
    target.linear_gift_loading = null;
    target.text_gift_loading_name = null;
    target.image_gift_loading = null;

    // Detaching the listeners removes their link back to the fragment.
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131297220.setOnClickListener(null);
    view2131297220 = null;
  }
}
