/*
 * Edits a group's notice. The text in edit_text is sent as the "notice" field of groupUpdateInfo
 * for the group id from the bundle whenever the title bar's right button is pressed. Unlike the
 * nickname page, it does not check the button's selected state, but it does skip sending when the
 * text is empty. A reply with id 407 shows its desc; on success it posts UpdateGroupInfo and
 * closes the page.
 */
package com.rentera.foreign.ui.page.square;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentera.foreign.R;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.net.HttpBodyUtils;
import com.rentera.frame.tool.ButtonView;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.UpdateGroupInfo;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

//编辑群公告
public class EditGroupNoticeFgm extends BaseControllerFragment {
    @BindView(R.id.edit_text)
    EditText edit_text;
    @BindView(R.id.text_title_right)
    TextView text_title_right;
    /**
     * Group id from the bundle; it reads as 0 if "id" is missing.
     */
    private int id;

    @Override
    protected void InitData(Bundle b) {
        super.InitData(b);
        id = b.getInt("id");
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_edit_group_notice;
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.notice), getStringId(R.string.enter), true);
        showInit();
    }

    private void showInit() {
        // ButtonView is given the title button and the text box; the send path below does not
        // depend on its state.
        ButtonView buttonView = new ButtonView(text_title_right);
        buttonView.showButton(edit_text);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        groupUpdateInfo();
    }

    @OnClick({R.id.image_delete})
    @Override
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_delete:
                edit_text.setText("");
                break;
        }
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    private void groupUpdateInfo() {
        String notice = getText(edit_text);
        // An empty notice sends nothing and shows no message.
        if (StringUtil.isEmpty(notice)) {
            return;
        }
        Map map = new HashMap<>();
        map.put("sessionId", HttpBodyUtils.getTextBody(getSessionId()));
        map.put("groupId", HttpBodyUtils.getTextBody(id + ""));
        map.put("notice", HttpBodyUtils.getTextBody(notice));
        // The reply is handled in onNetSuccess as id 407.
        getHttpTool().getGroup().groupUpdateInfo(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 407:
                showToast(baseBean.desc);
                if (success) {
                    // The update event is sent before the page finishes.
                    EventTool.getInstance().send(new UpdateGroupInfo());
                    finish();
                }
                break;
        }
    }
}
