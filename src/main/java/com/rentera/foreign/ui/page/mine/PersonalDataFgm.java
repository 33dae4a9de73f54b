/*
 * Shows the signed-in user's profile and lets each item be changed. InitLoad and every
 * UpdateUserData event call getUserInfo, whose 502 reply fills the views in showUserInfo. Some
 * rows open another page (nickname, signature, email, levels, country). The avatar, sex and
 * birthday rows open a picker here. Each picked value is posted through updateInfo, and a
 * successful 503 reply broadcasts UpdateUserData, which this fragment also receives, so the screen
 * reloads. Country results come back in onActResult under request code 2. The avatar goes through
 * a camera permission check, a SelectPhotoTool and a file upload.
 */
package com.rentera.foreign.ui.page.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.ql.photo.tool.SelectPhotoTool;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.Country;
import com.rentera.foreign.bean.UserInfo;
import com.rentera.foreign.ui.dialog.SelectImagePop;
import com.rentera.foreign.ui.dialog.ShowSexPop;
import com.rentera.foreign.ui.dialog.TimePop;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.net.HttpBodyUtils;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.tool.PermissionTool;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.UpdateUserData;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.utils.ParamsUtils;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人资料
 */
public class PersonalDataFgm extends BaseControllerFragment {
    /**
     * A new one is created for each avatar pick; it stays null until the head row is first tapped,
     * so onActResult checks it before use.
     */
    private SelectPhotoTool selectPhotoTool;
    ImageView image_head;
    TextView text_name;
    TextView text_signature;
    TextView text_sex;
    TextView text_birthday;
    TextView text_country;
    TextView text_email;
    ImageView image_charm_level;
    ImageView image_activity_level;
    ImageView image_wealth_class;
    /**
     * Profile from the latest 502 reply, replaced on each reload.
     */
    private UserInfo userInfo;
    private Country selectCountry;
    /**
     * Absolute path of the last compressed avatar file that was uploaded.
     */
    private String path;
    /**
     * Held so system permission results can be passed on to it; null until the head row is tapped.
     */
    private PermissionTool permissionTool;
    @Override
    public int layoutId() {
        return R.layout.fragment_personal_data;
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.personal_infomation),"",true);
    }

    @Override
    public void ViewClick(View view) {
        // The bundle is filled only for the country row, which passes type 1 and request code 2;
        // onActResult looks for that code.
        Bundle bundle=new Bundle();
        switch (view.getId()){
            case R.id.linear_head://头像
                // Avatar editing needs the camera permission first; the picker opens only once it
                // is granted.
                initCameraPermission();
                break;
            case R.id.linear_nickname://昵称
                StartTool.INSTANCE.start(act, PageEnum.ModifyNick);
                break;
            case R.id.linear_signature://个性签名
                StartTool.INSTANCE.start(act,PageEnum.ModifySign);
                break;
            case R.id.linear_gender://性别
                showSex();
                break;
            case R.id.linear_birthday://生日
                showBirthday();
                break;
            case R.id.linear_country://国家
                bundle.putInt("type",1);
                StartTool.INSTANCE.start(act,PageEnum.Countries,bundle,2);
                break;
            case R.id.linear_email://邮箱
                StartTool.INSTANCE.start(act, PageEnum.EditEmail);
                break;
            case R.id.linear_level://魅力等级 财富等级
                StartTool.INSTANCE.start(act, PageEnum.Level);
                break;
        }
    }

    /**
     * 生日选择
     */
    private void showBirthday(){
        TimePop pop=new TimePop();
        pop.createDialog(act,3);
        pop.setViewClick(new TimePop.ViewClick() {
            @Override
            public void onResult(View view, String data, Date date) {
                // Sends the text value TimePop gives, not the Date, as the birth field.
                updateInfo("birth",data);
            }
        });
    }

    /**
     * 性别选择
     */
    private void showSex(){
        new ShowSexPop().show(act, view, new ShowSexPop.ViewClick() {
            @Override
            public void onViewClick(View v, int sex) {
                // The int choice is sent as decimal text, e.g. 1 becomes "1"; showUserInfo shows 0
                // as man and any other value as woman.
                updateInfo("sex",""+sex);
            }
        });
    }

    @Override
    protected void onActResult(int requestCode, int resultCode, Intent data) {
        super.onActResult(requestCode, resultCode, data);
        // Results go to the photo tool whenever one exists, so a camera or gallery pick can reach
        // its compression callback.
        if (selectPhotoTool!=null)
            selectPhotoTool.ActivityForResult(requestCode,resultCode,data);
        // Request code 2 is the country page started from ViewClick. Its Country arrives as JSON
        // under data. A missing intent, missing extras, empty JSON or a null bean each end without
        // a request.
        if (requestCode==2){
            if (data!=null){
                Bundle bundle=data.getExtras();
                if (bundle!=null){
                    String json=bundle.getString("data");
                    if (!StringUtil.isEmpty(json)){
                        selectCountry=getBean(json,Country.class);
                        if (selectCountry!=null){
                            updateInfo("countryId",""+selectCountry.id);
                        }
                    }
                }
            }
        }
    }

    /**
     * 头像选择
     */
    private void showImage(){
        // The photo tool is built before the popup so its callbacks are in place before either
        // action starts.
        initSelectPhoto();
        new SelectImagePop().show(act, view, new SelectImagePop.ViewClick() {
            @Override
            public void onViewClick(View v) {
                switch (v.getId()){
                    case R.id.text_1:
                        selectPhotoTool.TakePhoto();
                        break;
                    case R.id.text_2:
                        selectPhotoTool.SelectPhoto();
                        break;
                }
            }
        });
    }

    private void initSelectPhoto(){
        selectPhotoTool=new SelectPhotoTool();
        // Only the compressed file is used: it is recorded in path and uploaded, while onFinish
        // does nothing.
        selectPhotoTool.Init(act, true, new SelectPhotoTool.PhotoSelectListener() {
            @Override
            public void onCompressionFinish(File file) {
                path = file.getAbsolutePath();
                updateInfo(file);
            }

            @Override
            public void onFinish(File file, Uri uri) {

            }
        });
    }

    /**
     * 相机权限
     */
    private void initCameraPermission() {
        permissionTool=new PermissionTool(this);
        permissionTool.permissions(ParamsUtils.permission_camera).result(new PermissionTool.Result() {
            @Override
            public void onGranted() {
                showImage();
            }

            @Override
            public void onDenied() {

            }
        }).request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results on to the PermissionTool made in initCameraPermission, whose onGranted
        // opens the avatar picker.
        if (permissionTool!=null)
            permissionTool.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * Delivered on the main thread. Any UpdateUserData broadcast causes a reload, including the
     * one this fragment sends after a 503 success.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onEventMainThread(UpdateUserData data){
        getUserInfo();
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        getUserInfo();
    }

    /**
     * 用户资料
     */
    private void getUserInfo(){
        Map<String,String> params=new HashMap<>();
        // Unlike updateInfo, the session id goes in as a plain String map.
        params.put("sessionId",getSessionId());
        getHttpTool().getMessage().getUserInfo(params);
    }

    private void updateInfo(String key,String value){
        Map params=new HashMap<>();
        // Both values are wrapped as request bodies; every single-field change shares the same 503
        // reply handling.
        params.put("sessionId",HttpBodyUtils.getTextBody(getSessionId()));
        params.put(key,HttpBodyUtils.getTextBody(value));
        getHttpTool().getMessage().updateInfo(params);
    }

    private void updateInfo(File file){
        Map params=new HashMap<>();
        params.put("sessionId",HttpBodyUtils.getTextBody(getSessionId()));
        // The quotes in the key close the part name and add a filename attribute. A part header
        // written as name="key" therefore reads name="avatar"; filename="photo.jpg" for a file
        // named photo.jpg.
        params.put("avatar\"; filename=\""+file.getName(), HttpBodyUtils.getFileBody(file));
        getHttpTool().getMessage().updateInfo(params);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId){
            case 503:
                if (success){
                    showSuccess(baseBean.desc);
                    // Unlike the single-field pages, this page stays open; the broadcast makes it
                    // reload its own profile.
                    EventTool.getInstance().send(new UpdateUserData());
                }else {
                    showError(baseBean.desc);
                }
                break;
            // For code 502 the profile JSON arrives in json.
            case 502:
                showUserInfo(json);
                break;
        }
    }

    private void showUserInfo(String json){
        // Parses the reply with its data typed as UserInfo; a null bean or null data leaves the
        // views as they were.
        DataBean bean=getBean(json,DataBean.class,UserInfo.class);
        if (bean!=null){
            userInfo=(UserInfo) bean.data;
            if (userInfo!=null){
                //用户信息
                GlideImage.INSTANCE.loadImage(act, Result.getImage(userInfo.avatar),image_head,R.drawable.place_holder_head);//头像
                text_name.setText(getStr(userInfo.nick));//昵称
                text_signature.setText(getStr(userInfo.desc));//签名
                // Only 0 shows as man; every other value shows as woman.
                text_sex.setText(getStringId(userInfo.sex==0?R.string.man:R.string.woman));//性别
                String birth=userInfo.birth;
                if (!StringUtil.isEmpty(birth)){
                    // Keeps the first ten characters of the birth text; a non-empty value shorter
                    // than ten characters makes substring throw.
                    birth=birth.substring(0,10);
                }
                text_birthday.setText(getStr(birth));//生日
                text_country.setText(getStr(userInfo.country));//国家
                text_email.setText(getStr(userInfo.email));//邮箱
                Result.setGrade(image_charm_level,image_activity_level,image_wealth_class,userInfo.gradeList);//等级
            }
        }
    }
}
