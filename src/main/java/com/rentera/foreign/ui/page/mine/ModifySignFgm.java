/*
 * Lets the user edit their personal signature and save it. The right-hand title action runs
 * onRightClick, which sends any non-empty input under the key desc through updateInfo.
 * onNetSuccess handles the 503 reply by showing the server's message. On success it also
 * broadcasts UpdateUserData and closes the page.
 */
package com.rentera.foreign.ui.page.mine;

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
 * 修改签名
 */
public class ModifySignFgm extends BaseControllerFragment {
    TextView text_title_right;
    EditText edit_text;
    @Override
    public int layoutId() {
        return R.layout.fragment_modify_sign;
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.autograph),getStringId(R.string.enter),true);
        showInit();
    }

    private void showInit(){
        new ButtonView(text_title_right).showButton(edit_text);
    }
    @Override
    public void onRightClick() {
        super.onRightClick();
        String sign=getText(edit_text);
        // Empty submissions are dropped without a request or a message, so the page stays open.
        if (StringUtil.isEmpty(sign)){
            return;
        }
        // The signature goes in the desc field, the same field PersonalDataFgm shows as the
        // signature.
        updateInfo("desc",sign);
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    private void updateInfo(String key,String value){
        // Each value is wrapped as a request body, so the raw Map mixes String keys with body
        // values.
        Map params=new HashMap<>();
        params.put("sessionId",HttpBodyUtils.getTextBody(getSessionId()));
        params.put(key,HttpBodyUtils.getTextBody(value));
        getHttpTool().getMessage().updateInfo(params);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        // Replies with any other id get only the base class handling above.
        if (urlId==503){
            if (success){
                showSuccess(baseBean.desc);
                EventTool.getInstance().send(new UpdateUserData());
                finish();
            }else {
                showError(baseBean.desc);
            }
        }
    }
}
