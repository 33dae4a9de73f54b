/*
 * Step that chooses how people join a room; depending on "type", it is also used to edit an
 * existing group's join mode. A checked box means free entry. Unchecking it activates
 * linear_password, whose tap opens Password2Dialog; the entered text is kept on screen and in
 * CreateGroup. With type 0, the right title action validates CreateGroup and forwards it to
 * NewChatRoomMemberSwitch. With type 1, it sends groupUpdateEnterType; a successful 420 response
 * posts UpdateGroupInfo and finishes. The checkbox listener keeps CreateGroup's entryType and
 * password in step with the view.
 */
package com.rentera.foreign.ui.page.chatroom;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.net.CreateGroup;
import com.rentera.foreign.ui.dialog.Password2Dialog;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.UpdateGroupInfo;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.utils.StringUtils;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 开关
 */

public class NewChatRoomSwitchFgm extends BaseControllerFragment {

    TextView text_title_right;
    CheckBox check;
    LinearLayout linear_password;
    TextView text_password;

    private CreateGroup createGroup;
    private int type;
    private int enterType;// 0自由加入 1验证加入  2密码加入
    private int groupId;


    @Override
    protected void InitData(Bundle data) {
        super.InitData(data);
        type = data.getInt("type");
        // Zero reads a CreateGroup; any other value reads enterType and groupId.
        if(type==0){
            createGroup = (CreateGroup) data.getSerializable("data");
        }else{
            enterType = data.getInt("enterType");
            groupId = data.getInt("groupId");
        }

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_new_chat_room_switch;
    }

    @Override
    public void InitView() {
        String str_next="";
        String str_submit="";

        str_next=getStringId(R.string.next);

        if(type==1){
            str_submit=getStringId(R.string.submit);
        }
        // Type 1 labels the right action with the submit text; any other type uses the next text.
        setTitle("",type==1?str_submit:str_next,true);
        text_title_right.setSelected(true);

        showInit();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();

        if(type==0){
            // These guards return without a message: the page stays put when createGroup is null,
            // or when entryType is 1 and no password has been entered.
            if(createGroup==null)return;
            if(createGroup.entryType==1){
                if(StringUtil.isEmpty(createGroup.password)){
                    return;
                }
            }
            Bundle bundle=new Bundle();
            bundle.putSerializable("data",createGroup);
            // The bundle has no "type", so getInt on the next page reads 0 and runs it in creation
            // mode.
            StartTool.INSTANCE.start(act, PageEnum.NewChatRoomMemberSwitch,bundle);
        }else if(type==1){
            groupUpdateEnterType();
        }



    }

    @Override
    public void ViewClick(View view) {
        switch (view.getId()){
            case R.id.linear_password:

                // The row is selected only while the box is unchecked, so in free-entry mode taps
                // on it open nothing.
                if(view.isSelected()){
                    showPassword();
                }

                break;
        }

    }


    private void showPassword(){
        Password2Dialog dialog=new Password2Dialog();
        dialog.show(act);
        dialog.setViewClick(new Password2Dialog.ViewClick() {
            @Override
            public void onViewClick(View view, String text_password) {
                // Empty dialog input keeps whatever password was shown before.
                if(StringUtils.isEmpty(text_password)) {
                    return;
                }
                NewChatRoomSwitchFgm.this.text_password.setText(text_password);
                // In edit mode createGroup is null, so the password lives only in text_password,
                // which groupUpdateEnterType reads.
                if(createGroup!=null) {
                    createGroup.password = text_password;
                }
            }
        });
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    private void groupUpdateEnterType(){
        // Only 0 or 1 is sent. For example, unchecked with "1234" entered sends enterType 1 and
        // password 1234.
        int enterType=check.isChecked()?0: 1;//入群方式//0自由加入//1验证加入
        String str_password=getText(text_password);

        // Unchecked with no password returns without sending any request.
        if(!check.isChecked()&&StringUtil.isEmpty(str_password)){
            return;
        }


        Map<String, String> params = new HashMap();
        params.put("sessionId", getSessionId());
        params.put("groupId", ""+groupId);
        params.put("enterType", ""+enterType);

        if(!check.isChecked()) {
            params.put("password", str_password);
        }
        getHttpTool().getGroup().groupUpdateEnterType(params);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);

        switch (urlId){
            case 420:
                showToast(baseBean.desc);
                if(success){
                    EventTool.getInstance().send(new UpdateGroupInfo());
                    finish();
                }
                break;
        }
    }
    private void showInit(){
        // The row starts unselected, so no dialog opens until the box is unchecked.
        linear_password.setSelected(false);

        // setChecked fires this listener only when the state actually changes. That is why the
        // type 1 branch below sets the row directly for the unchecked case.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                linear_password.setEnabled(!b);
                linear_password.setSelected(!b);
                // Any password entered earlier is cleared on every toggle, so after switching
                // modes a new one must be entered through the dialog.
                text_password.setText("");             //清空密码
                if(createGroup!=null){
                    // Checked gives entryType 0 and unchecked gives 1. Resetting the password
                    // makes onRightClick block until the dialog supplies a new one.
                    createGroup.entryType = b?0:1;    //加入群类型
                    createGroup.password = null;
                }
            }
        });

        if(type==1){
            // Any nonzero value, including 2, shows the box unchecked with the password row
            // active.
            if(enterType==0){//0自由加入 1验证 2密码
                check.setChecked(true);
            }else{
                check.setChecked(false);
                linear_password.setEnabled(true);
                linear_password.setSelected(true);
            }
        }
    }

}
