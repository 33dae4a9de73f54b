/*
 * Connects ChatRoomSettingFgm to its inflated layout. The constructor looks up each view by id,
 * stores thirteen of them in the fragment's fields, and sends clicks on twelve views to
 * target.ViewClick through DebouncingOnClickListener. Each clickable view is kept in its own field
 * so unbind can remove its listener. unbind sets the fragment's view fields and the stored views
 * to null, and a second call throws IllegalStateException.
 */
package com.rentera.foreign.ui.page.chatroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentera.foreign.R;

/**
 * 聊天室设置页面
 */
public class ChatRoomSettingFgm_ViewBinding implements Unbinder {
    /**
     * The constructor sets this and unbind sets it to null. unbind uses that null to detect a
     * second call.
     */
    private ChatRoomSettingFgm target;

    /**
     * Each of these fields holds one clickable view whose listener unbind must clear.
     */
    private View view2131296547;
    private View view2131297108;
    private View view2131296710;
    private View view2131296694;
    private View view2131296650;

    private View view2131296679;
    private View view2131296678;
    private View view2131296685;
    private View view2131296664;
    private View view2131296721;

    private View view2131296659;
    private View view2131296680;

    /**
     * findRequiredView and findRequiredViewAsType throw when source lacks the id or the view has
     * the wrong type, and the message names the field. A layout missing any of these views
     * therefore fails at bind time.
     */
    public ChatRoomSettingFgm_ViewBinding(final ChatRoomSettingFgm target, View source) {
        this.target = target;

        View view;
        target.text_group_user_number = Utils.findRequiredViewAsType(source, R.id.text_group_user_number, "field 'text_group_user_number'", TextView.class);
        target.recycler_view_member = Utils.findRequiredViewAsType(source, R.id.recycler_view_member, "field 'recycler_view_member'", RecyclerView.class);
        target.text_group_name = Utils.findRequiredViewAsType(source, R.id.text_group_name, "field 'text_group_name'", TextView.class);
        target.image_head = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'image_head'", ImageView.class);
        target.text_group_id = Utils.findRequiredViewAsType(source, R.id.text_group_id, "field 'text_group_id'", TextView.class);
        target.text_group_announcement = Utils.findRequiredViewAsType(source, R.id.text_group_announcement, "field 'text_group_announcement'", TextView.class);
        target.text_group_country = Utils.findRequiredViewAsType(source, R.id.text_group_country, "field 'text_group_country'", TextView.class);
        target.text_group_label = Utils.findRequiredViewAsType(source, R.id.text_group_label, "field 'text_group_label'", TextView.class);
        target.text_enter_permission = Utils.findRequiredViewAsType(source, R.id.text_enter_permission, "field 'text_enter_permission'", TextView.class);
        target.text_speaking_competence = Utils.findRequiredViewAsType(source, R.id.text_speaking_competence, "field 'text_speaking_competence'", TextView.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // and kept for its listener.
        view = Utils.findRequiredView(source, R.id.image_disturb, "field 'image_disturb' and method 'ViewClick'");
        target.image_disturb = Utils.castView(view, R.id.image_disturb, "field 'image_disturb'", ImageView.class);
        view2131296547 = view;
        // Debouncing ignores a further click that comes before the first one is handled, so a
        // double tap runs ViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_exit, "field 'text_exit' and method 'ViewClick'");
        target.text_exit = Utils.castView(view, R.id.text_exit, "field 'text_exit'", TextView.class);
        view2131297108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_report, "field 'linear_report' and method 'ViewClick'");
        target.linear_report = Utils.castView(view, R.id.linear_report, "field 'linear_report'", LinearLayout.class);
        view2131296710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        // These nine views are only click targets, so no field of the fragment is set for them.
        view = Utils.findRequiredView(source, R.id.linear_member_list, "method 'ViewClick'");
        view2131296694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_black_list, "method 'ViewClick'");
        view2131296650 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_group_name, "method 'ViewClick'");
        view2131296679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_group_announcement, "method 'ViewClick'");
        view2131296678 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_label, "method 'ViewClick'");
        view2131296685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_enter_permission, "method 'ViewClick'");
        view2131296664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_speak_permission, "method 'ViewClick'");
        view2131296721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_country, "method 'ViewClick'");
        view2131296659 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_head, "method 'ViewClick'");
        view2131296680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared first, so a repeat call finds null and
        // throws.
        ChatRoomSettingFgm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are set to null so it no longer points at views from the old
        // layout.
        target.text_group_user_number = null;
        target.recycler_view_member = null;
        target.text_group_name = null;
        target.image_head = null;
        target.text_group_id = null;
        target.text_group_announcement = null;
        target.text_group_country = null;
        target.text_group_label = null;
        target.text_enter_permission = null;
        target.text_speaking_competence = null;
        target.image_disturb = null;
        target.text_exit = null;
        target.linear_report = null;

        // Removing each listener drops the anonymous class that holds target. The field is then
        // set to null so the view is released as well.
        view2131296547.setOnClickListener(null);
        view2131296547 = null;
        view2131297108.setOnClickListener(null);
        view2131297108 = null;
        view2131296710.setOnClickListener(null);
        view2131296710 = null;
        view2131296694.setOnClickListener(null);
        view2131296694 = null;
        view2131296650.setOnClickListener(null);
        view2131296650 = null;
        view2131296679.setOnClickListener(null);
        view2131296679 = null;
        view2131296678.setOnClickListener(null);
        view2131296678 = null;
        view2131296685.setOnClickListener(null);
        view2131296685 = null;
        view2131296664.setOnClickListener(null);
        view2131296664 = null;
        view2131296721.setOnClickListener(null);
        view2131296721 = null;
        view2131296659.setOnClickListener(null);
        view2131296659 = null;
        view2131296680.setOnClickListener(null);
        view2131296680 = null;
    }
}
