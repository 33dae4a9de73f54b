/*
 * Final step of room creation, also used to edit an existing group's speaking setting; the "type"
 * extra picks the mode. With type 0, the CreateGroup from earlier pages is read, and the title's
 * right action calls groupCreate, which sends a multipart form that includes the image file. With
 * type 1, spokeType and groupId are read instead, and the right action calls groupupdateSpokeType.
 * onNetSuccess shows the server's message for either response. On success it posts an event and
 * finishes; after creation it also calls AppManager.finishActivityToFragment with MainFgm.
 */
package com.rentera.foreign.ui.page.chatroom;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.net.CreateGroup;
import com.rentera.foreign.ui.page.main.MainFgm;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.mgr.AppManager;
import com.rentera.frame.net.HttpBodyUtils;
import com.rentera.frame.tool.event.CreateGroupInfo;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.UpdateGroupInfo;
import com.google.gson.JsonElement;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 成员发言开关
 */
public class NewChatRoomMemberSwitchFgm extends BaseControllerFragment {
    TextView text_title_right;
    CheckBox check;

    private CreateGroup createGroup;
    private int type;
    private int spokeType;
    private int groupId;


    @Override
    protected void InitData(Bundle data) {
        super.InitData(data);
        type = data.getInt("type");
        // Zero reads a CreateGroup; any other value reads spokeType and groupId.
        if(type==0){
            createGroup = (CreateGroup) data.getSerializable("data");
        }else{
            spokeType = data.getInt("spokeType");
            groupId = data.getInt("groupId");
        }

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_new_chat_room_member_switch;
    }

    @Override
    public void InitView() {
        String str_next="";
        String str_submit="";

        str_next=getStringId(R.string.submit);

        if(type==1){
            str_submit=getStringId(R.string.submit);
            // The box reflects the current setting: spokeType 1 checks it, and any other value
            // leaves it unchecked.
            if(spokeType==1){//0禁言 1允许
                check.setChecked(true);
            }else{
                check.setChecked(false);
            }
        }
        setTitle("",type==1?str_submit:str_next,true);
        // The right title action is shown selected from the start, since this page has no required
        // input.
        text_title_right.setSelected(true);

        showInit();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();


        if(type==1){
            groupupdateSpokeType();
        }else{
            groupCreate();
        }


    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    private void groupCreate(){
        // Both values come from the same checkbox but are opposite. Checked sends spokeType 1 and
        // joinmode 0; unchecked sends 0 and 1. joinmode is sent under both "magree" and
        // "joinmode".
        int spokeType=check.isChecked()?1:0;//是否允许发言
        int joinmode=check.isChecked()?0:1;//入群方式 0自由加入 1验证加入
        Map params = new HashMap<>();
        params.put("sessionId", HttpBodyUtils.getTextBody(getSessionId()));
        params.put("name", HttpBodyUtils.getTextBody("" + createGroup.name));
        params.put("countryId", HttpBodyUtils.getTextBody("" +createGroup.countryId));
        params.put("label", HttpBodyUtils.getTextBody("" + createGroup.labelId));
        params.put("enterType", HttpBodyUtils.getTextBody("" + createGroup.entryType));
        // A password is added only for entryType 1, which NewChatRoomSwitchFgm sets when its box
        // is unchecked.
        if(createGroup.entryType==1) {
            params.put("password", HttpBodyUtils.getTextBody(createGroup.password));
        }
        //是否允许发言
        params.put("spokeType", HttpBodyUtils.getTextBody("" + spokeType));
        params.put("magree", HttpBodyUtils.getTextBody("" + joinmode));
        //打招呼
        String msg="欢迎";
        params.put("msg", HttpBodyUtils.getTextBody("" + msg));
        params.put("joinmode", HttpBodyUtils.getTextBody(""+joinmode));



        File file = new File(createGroup.image);
        // The key embeds the file name after the field name image. For a file a.jpg the key is
        // image"; filename="a.jpg.
        params.put("image\"; filename=\"" +file.getName(), HttpBodyUtils.getFileBody(file));
        getHttpTool().getGroup().groupCreate(params);
    }

    private void groupupdateSpokeType(){
        int spokeType=check.isChecked()?1:0;//是否允许发言
        // The update sends plain string values, while creation wraps each value with
        // HttpBodyUtils.
        Map<String, String> params = new HashMap();
        params.put("sessionId", getSessionId());
        params.put("groupId", ""+groupId);
        params.put("spokeType", ""+spokeType);
        getHttpTool().getGroup().groupupdateSpokeType(params);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);

        // Each handled urlId shows the server's desc, and acts further only when success is true.
        switch (urlId){
            case 402:
                showToast(baseBean.desc);
                if(success) {
                    // The event is sent before the page closes.
                    EventTool.getInstance().send(new CreateGroupInfo());
                    AppManager.getAppManager().finishActivityToFragment(MainFgm.class);
                    finish();
                }
                break;
            case 1011:
                showToast(baseBean.desc);
                if(success){
                    EventTool.getInstance().send(new UpdateGroupInfo());
                    finish();
                }
                break;
        }
    }

    private void showInit(){

    }


}
