/*
 * First page of creating a room. It collects a name in edit_text and a photo, and marks the submit
 * button selected only when both are present. Tapping the image calls initPermission, which sets
 * up SelectPhotoTool and requests the camera permission. Once the permission is granted, the tool
 * picks a photo, and its compression callback stores the file path, re-checks the button and shows
 * a preview. Permission and activity results are forwarded to the two tools, which is how their
 * callbacks run. A selected submit button packs the name and path into a CreateGroup and opens the
 * Countries page.
 */
package com.rentera.foreign.ui.page.chatroom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cn.ql.photo.tool.SelectPhotoTool;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.net.CreateGroup;
import com.rentera.foreign.ui.dialog.SelectImagePop;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.tool.PermissionTool;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.utils.ParamsUtils;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.File;

/**
 * 新建房间第一页
 */

public class NewChatRoomFgm extends BaseControllerFragment {
    /**
     * image, button_submit and edit_text are assigned by NewChatRoomFgm_ViewBinding and are null
     * again after its unbind.
     */
    ImageView image;
    Button button_submit;
    EditText edit_text;


    private SelectPhotoTool selectPhotoTool;
    private PermissionTool permissionTool;
    /**
     * Absolute path of the compressed photo. It stays null until onCompressionFinish runs, which
     * keeps the submit button unselected.
     */
    private String path;

    @Override
    public int layoutId() {
        return R.layout.fragment_new_chat_room;
    }

    @Override
    public void InitView() {
        setTitle("","",true);
        showInit();
    }

    private void showInit(){
        // The button state is re-evaluated after every edit, so clearing the name unselects the
        // button as soon as the text is empty.
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                showButton();
            }
        });

    }

    /**
     * The selected state serves as the enabled flag that ViewClick checks. For example, name "abc"
     * with path still null gives false, and name "abc" with a photo path gives true.
     */
    private void showButton(){
        if (StringUtil.isEmpty(getText(edit_text)) || StringUtil.isEmpty(path)){
            button_submit.setSelected(false);
        }else {
            button_submit.setSelected(true);
        }
    }

    @Override
    public void ViewClick(View view) {
        // The CreateGroup is built on every click, including taps on the image, but only the
        // submit branch uses it.
        Bundle bundle = new Bundle();
        String name = getText(edit_text);
        CreateGroup createGroup = new CreateGroup();
        createGroup.image = path;
        createGroup.name = name;
        switch (view.getId()) {
            case R.id.button_submit:
                // Taps on an unselected button do nothing, so the page advances only when it has
                // both a name and a photo.
                if (view.isSelected()) {
                    // The Countries page receives type 2 under "type" and the CreateGroup under
                    // "data".
                    bundle.putInt("type",2);
                    bundle.putSerializable("data", createGroup);
                    StartTool.INSTANCE.start(act, PageEnum.Countries, bundle);
                }
                break;
            case R.id.image:
                initPermission();
                break;
        }
    }



    private void showImage() {
        SelectImagePop pop = new SelectImagePop();
        pop.show(act, view, new SelectImagePop.ViewClick() {
            @Override
            public void onViewClick(View view) {

            }
        });
    }


    /**
     * Each image tap creates a new tool that replaces the previous one; onActResult forwards
     * results to whichever tool is current.
     */
    private void initSelectPhoto() {
        selectPhotoTool = new SelectPhotoTool();
        selectPhotoTool.Init(act, true, new SelectPhotoTool.PhotoSelectListener() {

            @Override
            public void onFinish(File outPutFile, Uri outPutUri) {

            }

            @Override
            public void onCompressionFinish(File outPutFile) {
                // The path is stored before showButton so that the check sees the new photo.
                path = outPutFile.getAbsolutePath();
                showButton();
                // The compressed file itself is decoded for the preview.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                image.setImageBitmap(bitmap);
            }
        });
    }

    private void initPermission() {
        // The photo tool is set up first so that selectPhotoTool is non-null when onGranted calls
        // SelectPhoto.
        initSelectPhoto();
        // Kept in a field so that onRequestPermissionsResult can hand the system's answer back to
        // this tool.
        permissionTool = new PermissionTool(this);
        permissionTool
                .permissions(ParamsUtils.permission_camera)
                .result(new PermissionTool.Result() {
                    @Override
                    public void onGranted() {
                        selectPhotoTool.SelectPhoto();
                    }

                    // On denial nothing changes: path and the button state stay as they were.
                    @Override
                    public void onDenied() {

                    }
                })
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionTool is null until the image is first tapped, so earlier results are only
        // passed to the base class.
        if (permissionTool != null) {
            permissionTool.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActResult(int requestCode, int resultCode, Intent data) {
        super.onActResult(requestCode, resultCode, data);
        // selectPhotoTool is null until the first image tap; until then, results go only to the
        // base class.
        if (selectPhotoTool != null) {
            selectPhotoTool.ActivityForResult(requestCode, resultCode, data);
        }
    }

}
