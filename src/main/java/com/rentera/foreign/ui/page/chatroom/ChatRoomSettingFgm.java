/*
 * Shows one chat room's settings and lets the user change them. The group arrives as a GroupDetail
 * under "detail", and InitLoad then asks the server for fresh details and the first five members.
 * onNetSuccess routes each response by URL id to showDetail or showGroupUsers, which replace
 * groupDetail or the member lists and fill the views. Taps go through ViewClick, where only
 * isAdmin 1 or 2 may open the editing pages, and every page gets the group id and the caller's
 * role. A new avatar goes through three steps in turn: camera permission, photo selection, then a
 * multipart upload. An UpdateGroupInfo event reloads both detail and members.
 */
package com.rentera.foreign.ui.page.chatroom;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.ql.photo.tool.SelectPhotoTool;
import com.rentera.foreign.R;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.bean.Country;
import com.rentera.foreign.bean.GroupDetail;
import com.rentera.foreign.bean.GroupUser;
import com.rentera.foreign.ui.adapter.ChatRoomSettingMemberAdapter;
import com.rentera.foreign.ui.dialog.SelectImagePop;
import com.rentera.foreign.ui.dialog.TipDialog;
import com.rentera.foreign.ui.page.main.MainFgm;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.mgr.AppManager;
import com.rentera.frame.net.HttpBodyUtils;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.tool.PermissionTool;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.UpdateGroupInfo;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.utils.ParamsUtils;
import com.rentera.frame.widget.recycler.GridSpacesItemDecoration;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天室设置页面
 */
public class ChatRoomSettingFgm extends BaseControllerFragment {

    /**
     * These views are set from the layout by ChatRoomSettingFgm_ViewBinding. They are null before
     * that binding runs and are set back to null by its unbind.
     */
    TextView text_group_user_number;
    RecyclerView recycler_view_member;
    TextView text_group_name;
    ImageView image_head;
    TextView text_group_id;
    TextView text_group_announcement;
    TextView text_group_country;
    TextView text_group_label;
    TextView text_enter_permission;
    TextView text_speaking_competence;
    ImageView image_disturb;
    TextView text_exit;
    LinearLayout linear_report;
    // ----------------------------------------------
    private GroupDetail groupDetail;
    //
    private List<GroupUser> list_member = new ArrayList<>();
    /**
     * The adapter is built once around list_member and reused. showGroupUsers refills list_member
     * in place and then notifies this adapter.
     */
    private ChatRoomSettingMemberAdapter adapter_member;
    /**
     * This is replaced on every avatar pick by initSelectPhoto, so onActResult forwards results
     * only after the first pick has started.
     */
    private SelectPhotoTool selectPhotoTool;
    /**
     * This is replaced on every avatar tap. onRequestPermissionsResult forwards only to the latest
     * instance.
     */
    private PermissionTool permissionTool;
    /**
     * Holds the absolute path of the last compressed avatar image. It is set just before that
     * image is uploaded.
     */
    private String path;
    //
    private List<GroupUser> groupUserList = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.fragment_chat_room_setting;
    }

    /**
     * The bundle must carry a GroupDetail under "detail". InitLoad reads groupDetail.id with no
     * null check, and every request uses that id and its password.
     */
    @Override
    protected void InitData(Bundle bundle) {
        super.InitData(bundle);
        groupDetail = (GroupDetail) bundle.getSerializable("detail");
    }

    @Override
    public void InitView() {
        setTitle(getStringId(R.string.chat_room_settings), "", true);
        //
        initRecyclerRoomMember();
    }

    /**
     * Builds one bundle holding the group id and the caller's isAdmin for every target page, then
     * dispatches by view id. Every tap is ignored until groupDetail is set. The editing entries
     * return silently unless isAdmin is 1 or 2. Report, member list, do-not-disturb and exit are
     * open to every role.
     */
    @Override
    public void ViewClick(View view) {
        if (groupDetail == null) return;
        int isAdmin = groupDetail.isAdmin;
        Bundle bundle = new Bundle();
        bundle.putInt("id", groupDetail.id);
        bundle.putInt("isAdmin", isAdmin);
        switch (view.getId()) {
            // 群管理员
            case R.id.linear_enter_permission:
                // Each editing case repeats this role check, so for a role such as 0 or 3 the tap
                // does nothing.
                if (isAdmin != 2 && isAdmin != 1) return;
                // 入群权限
                int enterType = groupDetail.enterType;
                // The page gets the current enterType. The group id goes under both "id" and
                // "groupId".
                bundle.putInt("type", 1);
                bundle.putInt("enterType", enterType);
                bundle.putInt("groupId", groupDetail.id);
                StartTool.INSTANCE.start(act, PageEnum.NewChatRoomSwitch, bundle);
                break;
            case R.id.linear_speak_permission:
                if (isAdmin != 2 && isAdmin != 1) return;
                // 发言权限
                int spokeType = groupDetail.spokeType;
                bundle.putInt("type", 1);
                bundle.putInt("spokeType", spokeType);
                bundle.putInt("groupId", groupDetail.id);
                StartTool.INSTANCE.start(act, PageEnum.NewChatRoomMemberSwitch, bundle);
                break;
            case R.id.linear_country:
                if (isAdmin != 2 && isAdmin != 1) return;
                // 国籍
                bundle.putInt("type", 1);
                // Opened with request code 2. The chosen Country comes back through case 2 of
                // onActResult, which uploads its id.
                StartTool.INSTANCE.start(act, PageEnum.EditCountryType, bundle, 2);
                break;
            case R.id.linear_head:
                if (isAdmin != 2 && isAdmin != 1) return;
                // 群头像
                initCameraPermission();
                break;
            case R.id.linear_group_name:
                if (isAdmin != 2 && isAdmin != 1) return;
                // 群昵称
                StartTool.INSTANCE.start(act, PageEnum.EditGroupChatNick, bundle);
                break;
            case R.id.linear_group_announcement:
                if (isAdmin != 2 && isAdmin != 1) return;
                // 群公告
                StartTool.INSTANCE.start(act, PageEnum.EditGroupNotice, bundle);
                break;
            case R.id.linear_label:
                if (isAdmin != 2 && isAdmin != 1) return;
                // 群标签
                bundle.putInt("groupId", groupDetail.id);
                bundle.putInt("type", 1);
                StartTool.INSTANCE.start(act, PageEnum.EditChatRoomLabel, bundle);
                break;

            case R.id.linear_black_list:
                if (isAdmin != 2 && isAdmin != 1) return;
                // 黑名单
                StartTool.INSTANCE.start(act, PageEnum.BlackList, bundle);
                break;

            // 普通用户
            case R.id.linear_report:
                bundle.putInt("type", 1);
                StartTool.INSTANCE.start(act, PageEnum.ReportPage, bundle);
                break;
            case R.id.linear_member_list:
                StartTool.INSTANCE.start(act, PageEnum.ChatRoomMembers, bundle);
                break;
            case R.id.image_disturb:
                // Sends the request without touching image_disturb here. Its selected state comes
                // only from groupDetail.isDisturb in showGroupDetail.
                groupSetDisturb();
                break;
            // 解散/退出群
            case R.id.text_exit:
                showDismiss();
                break;
        }
    }

    /**
     * 解散/退出群
     */
    private void showDismiss() {
        // isAdmin 2 gets the dissolve prompt and every other role gets the exit prompt. Only btn2,
        // labelled confirm, calls groupdismiss, so cancelling sends nothing.
        TipDialog tipDialog = new TipDialog();
        // 2:群主
        if (groupDetail.isAdmin == 2) {
            tipDialog.setText(getString(R.string.dissolve_group)); // 解散群
        } else {
            tipDialog.setText(getString(R.string.exit_group)); // 退出群
        }
        tipDialog.setLeftRight(getStringId(R.string.cancel), getStringId(R.string.confirm));
        tipDialog.show(act);
        tipDialog.setViewClick(new TipDialog.ViewClick() {
            @Override
            public void onViewClick(View view) {
                if (view.getId() == R.id.btn2) {
                    groupdismiss();
                }
            }
        });
    }

    /**
     * 群成员
     */
    private void initRecyclerRoomMember() {
        // Five columns, matching the page size of 5 in groupUsers and the cap of five in
        // showGroupUsers.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(act, 5);// 每行5个
        recycler_view_member.setLayoutManager(gridLayoutManager);
        recycler_view_member.addItemDecoration(new GridSpacesItemDecoration(5, 7, false));
        //
        if (adapter_member == null) {
            adapter_member = new ChatRoomSettingMemberAdapter(list_member);
        }
        recycler_view_member.setAdapter(adapter_member);
        //
        adapter_member.setItemViewOnClickListener(new ItemViewOnClickListener<GroupUser>() {
            @Override
            public void onClick(View view, GroupUser item, int position) {
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    default:
                        break;
                    // 详情
                    case R.id.layout_item:
                        bundle.putInt("type", 1);
                        bundle.putInt("userId", item.userId);
                        bundle.putInt("groupId", groupDetail.id);
                        bundle.putInt("isAdmin", groupDetail.isAdmin);
                        StartTool.INSTANCE.start(act, PageEnum.UserHomePage, bundle);
                        break;
                }
            }
        });
    }


    /**
     * 选择图片
     */
    private void showImage() {
        // A fresh SelectPhotoTool is set up before the picker opens, so its callback is ready for
        // either choice: text_1 takes a photo and text_2 picks one from the gallery.
        initSelectPhoto();
        SelectImagePop selectImagePop = new SelectImagePop();
        selectImagePop.show(act, view, new SelectImagePop.ViewClick() {
            @Override
            public void onViewClick(View view) {
                switch (view.getId()) {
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

    /**
     * Only the compressed result is used. onCompressionFinish stores the path and uploads it at
     * once, while onFinish does nothing.
     */
    private void initSelectPhoto() {
        selectPhotoTool = new SelectPhotoTool();
        selectPhotoTool.Init(act, true, new SelectPhotoTool.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {

            }
            @Override
            public void onCompressionFinish(File outputFile) {
                path = outputFile.getAbsolutePath();
                groupUpdateInfo(path);
            }
        });
    }

    /**
     * 权限管理 - 相机
     */
    private void initCameraPermission() {
        // If the user denies the permission nothing happens and the picker never opens.
        permissionTool = new PermissionTool(this);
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

    /**
     * 解决动态权限获取
     *
     * @param requestCode  请求码
     * @param permissions  权限名
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionTool can call onGranted or onDenied. The field is null
        // until the first avatar tap.
        if (permissionTool != null) permissionTool.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActResult(int requestCode, int resultCode, Intent data) {
        super.onActResult(requestCode, resultCode, data);
        // Every result goes first to the photo tool, which handles camera and gallery returns.
        // Request code 2 is then handled below.
        if (selectPhotoTool != null) selectPhotoTool.ActivityForResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 国籍
            case 2:
                // A missing intent, extras bundle or Country ends the method without sending a
                // request.
                if (data == null) return;
                Bundle extras = data.getExtras();
                if (extras == null) return;
                Country country = (Country) extras.getSerializable("data");
                if (country == null) return;
                // The id is sent as text, so a Country with id 12 uploads countryId "12".
                groupUpdateInfo("countryId", "" + country.id);
                break;
        }
    }

    /**
     * Any UpdateGroupInfo event, including the one sent after a successful 407 response, refetches
     * detail and members. It uses the current groupDetail's id and password.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateGroupInfo event) {
        // 修改内容后 细节也相应更新
        groupGetDetail("" + groupDetail.id, groupDetail.password);
        groupUsers();
    }

    @Override
    public void InitLoad() {
        // This is the first fetch of both detail and members. Their results arrive in onNetSuccess
        // under ids 418 and 410.
        super.InitLoad();
        //
        groupGetDetail("" + groupDetail.id, groupDetail.password);
        groupUsers();
    }

    /**
     * 群组详情
     *
     * @param groupId
     */
    private void groupGetDetail(String groupId, String password) {
        // The password is sent only when it is non-empty. It comes from the GroupDetail passed in,
        // or from the one fetched last.
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", getSessionId());
        params.put("groupId", groupId);
        if (!StringUtil.isEmpty(password)) {
            params.put("password", password);
        }
        getHttpTool().getGroup().groupGetDetail(params);
    }

    /**
     * 获取群成员
     */
    private void groupUsers() {
        // Only page 1 with five entries is requested, which is enough for the five-column preview.
        Map<String, String> params = new HashMap<>(); // 参数
        params.put("sessionId", getSessionId()); // 用户身份
        params.put("groupId", groupDetail.id + ""); // 群id
        params.put("pageNumber", 1 + ""); // 页码
        params.put("pageSize", 5 + ""); // 数量
        getHttpTool().getGroup().groupUsers(params);
    }

    /**
     * 修改群头像
     *
     * @param path
     */
    private void groupUpdateInfo(String path) {
        // The map key closes the part name early. Wrapped in a form-data name="..." header, a file
        // a.jpg then reads name="image"; filename="a.jpg".
        Map<String, RequestBody> params = new HashMap<>();
        File file = new File(path);
        params.put("sessionId", HttpBodyUtils.getTextBody(getSessionId()));
        params.put("groupId", HttpBodyUtils.getTextBody(groupDetail.id + ""));
        params.put("image\"; filename=\"" + file.getName(), HttpBodyUtils.getFileBody(file));
        getHttpTool().getGroup().groupUpdateInfo(params);
    }

    /**
     * 修改群资料
     *
     * @param key
     * @param value
     */
    private void groupUpdateInfo(String key, String value) {
        // Sends a single field as a text part to the same endpoint as the avatar upload.
        // onActResult uses it to send countryId.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("sessionId", HttpBodyUtils.getTextBody(getSessionId()));
        params.put("groupId", HttpBodyUtils.getTextBody(groupDetail.id + ""));
        params.put(key, HttpBodyUtils.getTextBody(value));
        getHttpTool().getGroup().groupUpdateInfo(params);
    }

    /**
     * 群消息免打扰
     */
    private void groupSetDisturb() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", getSessionId());
        params.put("groupId", groupDetail.id + "");
        // The user id is taken from the signed-in Account, not from groupDetail.
        params.put("userId", Account.getInstance().id + "");
        getHttpTool().getGroup().groupSetDisturb(params);
    }

    /**
     * 群主解散群、其他人退出群组
     */
    private void groupdismiss() {
        // isAdmin 2 dissolves the group through groupdismiss, and every other role leaves through
        // groupexit. type is "0" only when isAdmin is 3, so isAdmin 0 or 1 sends "1".
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", getSessionId());
        params.put("groupId", groupDetail.id + "");
        // 2:群主
        if (groupDetail.isAdmin == 2) {
            getHttpTool().getGroup().groupdismiss(params);
        } else {
            // 退出群
            if (groupDetail.isAdmin != 3) {
                params.put("type", "1");
            } else {
                params.put("type", "0");
            }
            getHttpTool().getGroup().groupexit(params);
        }
    }

    // -----------------------------------------------------------------------------------------
    // 成功
    // -----------------------------------------------------------------------------------------

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        // Dispatches by URL id: 410 and 418 draw the returned data, and 407 and 405 show the
        // server's desc. On success, 407 broadcasts UpdateGroupInfo, which onEventMainThread
        // handles by reloading detail and members, while 405 reloads only detail.
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            default:
                break;
            // 群成员
            case 410:
                showGroupUsers(json);
                break;
            // 群详情
            case 418:
                showDetail(json);
                break;
            case 407:
                showToast(baseBean.desc);
                if (success) {
                    // 更新群详情
                    EventTool.getInstance().send(new UpdateGroupInfo());
                }
                break;
            case 405:
                showToast(baseBean.desc);
                if (success) {
                    groupGetDetail(groupDetail.id + "", groupDetail.password);
                }
                break;
            // 解散或退出群组
            case 428:
            case 1005:
                showToast(baseBean.desc);
                if (success) {
                    // On success, returns to MainFgm and sends an UpdateGroupInfo of type 1, then
                    // closes this page.
                    AppManager.getAppManager().finishActivityToFragment(MainFgm.class);
                    UpdateGroupInfo info = new UpdateGroupInfo();
                    info.setType(1);
                    EventTool.getInstance().send(info);
                    finish();
                }
                break;
        }
    }

    /**
     * 群详情
     *
     * @param msg
     */
    private void showDetail(String msg) {
        // A response that fails to parse, or that has no data, keeps the old groupDetail and
        // leaves the views unchanged.
        DataBean<GroupDetail> dataBean = getBean(msg, DataBean.class, GroupDetail.class);
        if (dataBean == null) return;
        if (dataBean.data == null) return;
        groupDetail = dataBean.data;
        showGroupDetail();
    }

    /**
     * 显示群详情
     */
    private void showGroupDetail() {
        // Every view is redrawn from the current groupDetail. A member count of 12 shows as
        // "(12)".
        if (groupDetail == null) return;
        // 群成员数
        text_group_user_number.setText("(" + groupDetail.num + ")");
        // 群名称
        text_group_name.setText(getStr(groupDetail.name));
        // 头像
        GlideImage.INSTANCE.loadImage(act, Result.getImage(groupDetail.image), image_head, R.drawable.place_holder_head);
        // 群id
        text_group_id.setText(getStr(groupDetail.idNo));
        // 公告
        text_group_announcement.setText(getStr(groupDetail.notice));
        // 国籍
        text_group_country.setText(Result.getLanguageValue(groupDetail.countryCn, groupDetail.countryEn, groupDetail.countryArbo));
        // 标签
        text_group_label.setText(getStr(groupDetail.labelName));
        // 入群权限
        if (groupDetail.enterType == 0) {
            // enterType 0 reads as open, and any other value reads as needing a password.
            text_enter_permission.setText(getStringId(R.string.group_open));
        } else {
            text_enter_permission.setText(getStringId(R.string.need_password));
        }
        // 发言权限
        if (groupDetail.spokeType == 0) {
            // spokeType 0 reads as everyone may speak, and any other value as only some members.
            text_speaking_competence.setText(getStringId(R.string.all_people));
        } else {
            text_speaking_competence.setText(getStringId(R.string.some_members));
        }
        // 群消息免打扰
        boolean isDisturb = groupDetail.isDisturb;
        // A selected image_disturb shows do-not-disturb as on.
        image_disturb.setSelected(isDisturb);
        // 解散按钮
        if (groupDetail.isAdmin == 2) {
            // isAdmin 2 gets the dismiss text and no report entry. Every other role gets the exit
            // text and can report.
            text_exit.setText(getStringId(R.string.dismiss_chat_room));
            linear_report.setVisibility(View.GONE);
        } else {
            text_exit.setText(getStringId(R.string.exit_chat_room));
            linear_report.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 群成员
     *
     * @param msg
     */
    private void showGroupUsers(String msg) {
        // Both lists are cleared even when parsing fails, so the grid empties rather than keeping
        // stale members.
        DataListBean<GroupUser> dataBean = getBean(msg, DataListBean.class, GroupUser.class);
        groupUserList.clear();
        if (dataBean != null && dataBean.data != null && dataBean.data.list != null)
            groupUserList.addAll(dataBean.data.list);
        //
        list_member.clear();
        // The preview is capped at five: with 8 members returned, the first 5 are shown.
        if (groupUserList.size() > 5) {
            list_member.addAll(groupUserList.subList(0, 5));
        } else {
            list_member.addAll(groupUserList);
        }
        adapter_member.notifyDataSetChanged();
    }

}
