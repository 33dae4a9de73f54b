/*
 * Shows one group member's standing (admin, group blacklist, gag) and lets the viewer change it.
 * InitData reads userId and groupId from the launch bundle, and InitLoad then requests the
 * member's details. The 406 response fills groupUserDetail and sets the toggles, and clicks are
 * ignored until that has happened. Each action posts a request keyed by sessionId and groupId.
 * onNetSuccess then reacts by response id: it broadcasts UpdateGroupInfo and refetches, or after a
 * 41801 success it leaves the page. A Banned event on the bus also triggers a refetch.
 */
package com.rentera.foreign.ui.page.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.GroupUserDetail;
import com.rentera.foreign.ui.dialog.RemoveBannedPop;
import com.rentera.foreign.ui.page.chat.ChatFgm;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.mgr.AppManager;
import com.rentera.frame.tool.event.Banned;
import com.rentera.frame.tool.event.EventTool;
import com.rentera.frame.tool.event.UpdateGroupInfo;
import com.rentera.frame.ui.controller.StartTool;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户权限设置页
 */
public class UserPermissionsSettingFgm extends BaseControllerFragment {
	/**
	 * Bound by UserPermissionsSettingFgm_ViewBinding. image_admin and image_black show the
	 * member's state through their selected flag.
	 */
	ImageView image_admin;
	ImageView image_black;
	TextView text_gag_status;

	/**
	 * Last member detail parsed from a 406 response. While it is null, ViewClick does nothing.
	 */
	private GroupUserDetail groupUserDetail;
	private int userId;
	private int groupId;

	@Override
	protected void InitData(Bundle bundle) {
		super.InitData(bundle);
		// Bundle.getInt yields 0 for a missing key, so a page opened without these extras queries
		// group 0 and user 0.
		userId = bundle.getInt("userId");
		groupId = bundle.getInt("groupId");
	}

	@Override
	public int layoutId() {
		return R.layout.fragment_user_permissions_setting;
	}

	@Override
	public void InitView() {
		setTitle("", "", true);
	}

	@Override
	public void ViewClick(View view) {
		// The admin and gag branches read this detail's flags, so taps made before the first 406
		// response arrives are dropped.
		if (groupUserDetail == null) {
			return;
		}
		switch (view.getId()) {
			case R.id.image_admin:
				if (groupUserDetail != null) {
					// Toggles admin rights: a current admin is removed and anyone else is added.
					// The image changes only after the later refetch, not here.
					if (groupUserDetail.isAdmin) {
						groupRemoveAdmin();
					} else {
						groupAddAdmin();
					}
				}
				break;
			case R.id.image_black:
				// This request is sent whatever isGroupBlack currently is. image_black's selected
				// state is redrawn from the next detail response.
				groupSetBlack();
				break;
			case R.id.linear_setting_up_a_ban:
				// A gagged member gets a confirmation pop to lift the gag. Otherwise the
				// BannedLength page is opened with the same groupId and userId.
				if (groupUserDetail.isGag) {
					showRemoveBanned();
				} else {
					Bundle bundle = new Bundle();
					bundle.putInt("groupId", groupId);
					bundle.putInt("userId", userId);
					StartTool.INSTANCE.start(act, PageEnum.BannedLength, bundle);
				}
				break;
			case R.id.text_exit:
				groupEliminate();
				break;

		}
	}

	//展示移除禁言Dialog
	private void showRemoveBanned() {
		// The pop is shown over the fragment's root view. Its ViewClick callback is what sends
		// groupRemoveGag.
		RemoveBannedPop pop = new RemoveBannedPop();
		pop.show(act, view, new RemoveBannedPop.ViewClick() {
			@Override
			public void onViewClick(View view) {
				groupRemoveGag();
			}
		});
	}

	/**
	 * Runs on the main thread. Any Banned event, whatever its contents, refetches this member so
	 * the gag label follows the server.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(Banned banned) {
		groupGetByUserId();
	}

	@Override
	public void InitLoad() {
		super.InitLoad();
		groupGetByUserId();
	}

	//查看群成员信息
	private void groupGetByUserId() {
		// Values travel as strings, for example groupId 12 becomes "12". The result is not
		// returned here but arrives later in onNetSuccess.
		Map<String, String> basePmtMap = new HashMap<>();
		basePmtMap.put("sessionId", getSessionId());
		basePmtMap.put("groupId", groupId + "");
		basePmtMap.put("userId", userId + "");
		getHttpTool().getGroup().groupGetByUserId(basePmtMap);
	}

	//组详情设置黑名单
	private void groupSetBlack() {
		Map<String, String> basePmtMap = new HashMap<>();
		basePmtMap.put("sessionId", getSessionId());
		basePmtMap.put("groupId", groupId + "");
		// The member id is sent under a different key per call: byUserId here and in
		// groupRemoveGag, users for the two admin calls, and ids for groupEliminate. Each key must
		// match what its endpoint reads.
		basePmtMap.put("byUserId", userId + "");
		getHttpTool().getGroup().groupSetBlack(basePmtMap);
	}

	//新增管理员
	private void groupAddAdmin() {
		Map<String, String> basePmtMap = new HashMap<>();
		basePmtMap.put("sessionId", getSessionId());
		basePmtMap.put("groupId", groupId + "");
		basePmtMap.put("users", userId + "");
		getHttpTool().getGroup().groupAddAdmin(basePmtMap);
	}

	//移除管理员
	private void groupRemoveAdmin() {
		Map<String, String> basePmtMap = new HashMap<>();
		basePmtMap.put("sessionId", getSessionId());
		basePmtMap.put("groupId", groupId + "");
		basePmtMap.put("users", userId + "");
		getHttpTool().getGroup().groupRemoveAdmin(basePmtMap);
	}

	//取消禁言
	private void groupRemoveGag() {
		Map<String, String> basePmtMap = new HashMap<>();
		basePmtMap.put("sessionId", getSessionId());
		basePmtMap.put("groupId", groupId + "");
		basePmtMap.put("byUserId", userId + "");
		getHttpTool().getGroup().groupRemoveGag(basePmtMap);
	}

	//踢出群
	private void groupEliminate() {
		Map<String, String> basePmtMap = new HashMap<>();
		basePmtMap.put("sessionId", getSessionId());
		basePmtMap.put("groupId", groupId + "");
		basePmtMap.put("ids", userId + "");
		getHttpTool().getGroup().groupEliminate(basePmtMap);
	}


	@Override
	public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
		super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
		// urlId tells which request this response answers. Ids not listed get only the superclass
		// handling above.
		switch (urlId) {
			case 406://用户详情
				if (success) {
					showUserDetail(json);
				} else {
					// On failure the server's desc is shown, and the previous detail and toggles
					// stay as they were.
					showToast(baseBean.desc);
				}
				break;
			case 404:
			case 425:
				if (success) {
					// On success other listeners are told the group changed, then this member is
					// reloaded so the toggles reflect the new state.
					EventTool.getInstance().send(new UpdateGroupInfo());
					//刷新
					groupGetByUserId();
				} else {
					showToast(baseBean.desc);
				}
				break;
			case 414:
			case 415:
				if (success) {
					EventTool.getInstance().send(new UpdateGroupInfo());
					//刷新
					groupGetByUserId();
				} else {
					showToast(baseBean.desc);
				}
				break;

			case 41801:
				// The desc toast is shown on both outcomes. Only on success is the activity stack
				// unwound to ChatFgm and this page finished.
				showToast(baseBean.desc);
				if (success) {
					EventTool.getInstance().send(new UpdateGroupInfo());
					AppManager.getAppManager().finishActivityToFragment(ChatFgm.class);
					finish();
				}
				break;
		}
	}

	//展示用户详情
	private void showUserDetail(String response) {
		// getBean parses the JSON into a DataBean whose data is a GroupUserDetail. A null bean
		// leaves everything unchanged. A null data clears groupUserDetail, which disables clicks,
		// but leaves the views as they were.
		DataBean dataBean = getBean(response, DataBean.class, GroupUserDetail.class);
		if (dataBean != null) {
			groupUserDetail = (GroupUserDetail) dataBean.data;
			if (groupUserDetail != null) {
				boolean isAdmin = groupUserDetail.isAdmin;
				boolean isGroupBlack = groupUserDetail.isGroupBlack;
				boolean isDisturb = groupUserDetail.isDisturb;
				boolean isGag = groupUserDetail.isGag;
				image_admin.setSelected(isAdmin);
				image_black.setSelected(isGroupBlack);
				//判断是否禁言
				if (isGag) {
					text_gag_status.setText(getStringId(R.string.is_gag));
				} else {
					text_gag_status.setText(getStringId(R.string.forbidden_words));
				}
			}
		}
	}
}
