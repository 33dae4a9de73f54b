/*
 * Lets the user send a feedback message. The title bar's right-hand text acts as the submit
 * control and is tied to the text field through ButtonView; onRightClick sends the text with the
 * session id when that control is selected. The reply comes back in onNetSuccess, which shows the
 * message and closes the page on success.
 */
package com.rentera.foreign.ui.page.mine.setting;

import android.widget.EditText;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.tool.ButtonView;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

public class ContactUsFgm extends BaseControllerFragment {
    TextView text_title_right;
    EditText edit_text;

    @Override
    public int layoutId() {
        return R.layout.fragment_contact_us;
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.contact_us), getStringId(R.string.enter), true);
        showInit();
    }

    private void showInit() {
        ButtonView buttonView = new ButtonView(text_title_right);
        buttonView.showButton(edit_text);
    }

    @Override
    public void onRightClick() {
        // The base handler runs first, and the request is sent only when the right text is
        // selected.
        super.onRightClick();
        if (text_title_right.isSelected()) {
            suggestSave();
        }
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    private void suggestSave() {
        // No emptiness check is made here; the selected state is the only gate before sending.
        String content = getText(edit_text);

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("content", content);
        getHttpTool().getMessage().suggestSave(map);
    }


    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 515:
                // The message is shown either way, but the page closes only when success is true.
                showToast(baseBean.desc);
                if (success) {
                    finish();
                }
                break;
        }
    }


}
