/*
 * Opens the chat page through StartTool, packing the conversation details into a Bundle that the
 * chat page reads by key. Every overload fills the same base keys (chatType, contactId, tid,
 * chatName). They differ only in the extra type int, a serialized TreeHole, or taking all values
 * from a GroupDetail.
 */
package com.rentera.foreign.utils;

import android.app.Activity;
import android.os.Bundle;

import com.rentera.foreign.bean.GroupDetail;
import com.rentera.foreign.bean.TreeHole;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.ui.controller.StartTool;

public class UIHelper {

    /**
     * The chatType key holds the scene argument, while the caller's chatType goes under type.
     * actid fills both contactId and tid.
     */
    public static void startChat(Activity ctx, String actid, String title, int scene, int chatType) {
        //先调转activity 通过上个界面传过来的数据上传到当前界面
        Bundle params = new Bundle();
        params.putInt("chatType", scene);
        params.putString("contactId", actid);
        params.putString("tid", actid);
        params.putString("chatName", title);
        params.putInt("type", chatType);
        StartTool.INSTANCE.start(ctx, PageEnum.Chat, params);
    }
    /**
     * Same keys as the five-argument form, plus the TreeHole serialized under tree.
     */
    public static void startChat(Activity ctx, String actid, String title, int scene, int chatType,TreeHole treeHole) {
        //先调转activity 通过上个界面传过来的数据上传到当前界面
        Bundle params = new Bundle();
        params.putInt("chatType", scene);
        params.putString("contactId", actid);
        params.putString("tid", actid);
        params.putString("chatName", title);
        params.putInt("type", chatType);
        params.putSerializable("tree", treeHole);
        StartTool.INSTANCE.start(ctx, PageEnum.Chat, params);
    }

    /**
     * Leaves out the type key altogether.
     */
    public static void startChat(Activity ctx, String actid, String title, int scene) {
        //先调转activity 通过上个界面传过来的数据上传到当前界面
        Bundle params = new Bundle();
        params.putInt("chatType", scene);
        params.putString("contactId", actid);
        params.putString("tid", actid);
        params.putString("chatName", title);
        StartTool.INSTANCE.start(ctx, PageEnum.Chat, params);
    }

    /**
     * A null group opens nothing. Otherwise chatType is fixed at 1, contactId is id concatenated
     * into a String, and tid comes from the group's own tid rather than from id.
     */
    public static void startChat(Activity ctx, GroupDetail act) {
        if (act == null) return;
        //先调转activity 通过上个界面传过来的数据上传到当前界面
        Bundle params = new Bundle();
        params.putInt("chatType", 1);
        params.putString("contactId", act.id + "");
        params.putString("chatName", act.name);
        params.putString("tid", act.tid);
        params.putSerializable("detail",act);
        StartTool.INSTANCE.start(ctx, PageEnum.Chat, params);
    }
}
