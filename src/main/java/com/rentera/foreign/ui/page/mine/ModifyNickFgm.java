/*
 * Lets the user edit their nickname and send it to the server. Tapping the title bar's right-hand
 * action runs onRightClick, which reads the input and posts any non-empty value through
 * updateInfo. The reply arrives in onNetSuccess under id 503, which shows the server's message. On
 * success it also broadcasts UpdateUserData and closes the page. The delete icon only clears the
 * input.
 */
package com.rentera.foreign.ui.page.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.net.HttpBodyUtils;
import com.rentera.frame.tool.ButtonView;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.UpdateUserData;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称
 */
public class ModifyNickFgm extends BaseControllerFragment {
    /**
     * Package-visible so ModifyNickFgm_ViewBinding can assign it; null before binding and after
     * unbind.
     */
    TextView text_title_right;
    EditText edit_text;
    @Override
    public int layoutId() {
        return R.layout.fragment_modify_nick;
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.modify_nickname),getStringId(R.string.enter),true);
        showInit();
    }

    private void showInit(){
        // Hands the title's right-hand text view and the input field together to ButtonView.
        new ButtonView(text_title_right).showButton(edit_text);
    }
    @Override
    public void onRightClick() {
        super.onRightClick();
        String name=getText(edit_text);
        // Empty input sends no request and gives no feedback, so the page stays open.
        if (StringUtil.isEmpty(name)){
            return;
        }
        updateInfo("nick",name);
    }

    @Override
    public void ViewClick(View view) {
        if (view.getId()==R.id.image_delete){
            edit_text.setText("");
        }
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    private void updateInfo(String key,String value){
        // Values go in as request bodies from HttpBodyUtils; the raw Map lets those bodies sit
        // under plain String keys.
        Map params=new HashMap<>();
        params.put("sessionId",HttpBodyUtils.getTextBody(getSessionId()));
        params.put(key,HttpBodyUtils.getTextBody(value));
        getHttpTool().getMessage().updateInfo(params);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        if (urlId==503){
            if (success){
                showSuccess(baseBean.desc);
                // PersonalDataFgm subscribes to this event and reloads the profile before this
                // page closes.
                EventTool.getInstance().send(new UpdateUserData());
                finish();
            }else {
                showError(baseBean.desc);
            }
        }
    }
}
