/*
 * Lists the members of one group, filters them by user id or nickname, and opens a member's home
 * page on tap. InitData reads the group id and admin flag. InitLoad, and every UpdateGroupInfo
 * event, request up to 1000 members, and the reply with id 410 refills both lists. allList holds
 * the full reply and list holds what the adapter shows. search copies matches from allList into
 * list, and an emptied search box restores the full set.
 */
package com.rentera.foreign.ui.page.chatroom;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.GroupUser;
import com.rentera.foreign.ui.adapter.ChatRoomMemberListAdapter;
import com.rentera.foreign.utils.Constants;
import com.rentera.foreign.widget.index.IndexBar;
import com.rentera.foreign.widget.index.IndexLayout;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataListBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.tool.event.UpdateGroupInfo;
import com.rentera.frame.ui.controller.StartTool;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomMembersFgm extends BaseControllerFragment {

	IndexLayout index_layout;
	RecyclerView recycler_view;
	EditText edit_search_text;

	private int id;
	private int isAdmin;

	/**
	 * list is what the adapter shows, while allList keeps the full reply so a filter can be undone
	 * without a new request.
	 */
	private List<GroupUser> list = new ArrayList<>();
	private List<GroupUser> allList = new ArrayList<>();
	private ChatRoomMemberListAdapter adapter;

	@Override
	protected void InitData(Bundle bundle) {
		// getInt gives 0 when a key is absent, so a missing id or isAdmin becomes 0.
		this.id = bundle.getInt("id");
		this.isAdmin = bundle.getInt("isAdmin");
	}

	@Override
	public void InitView() {
		List<String> list = Arrays.asList(Constants.letters);
		initIndex(list);
		initRecycler();
		showInit();
	}

	private void showInit() {
		edit_search_text.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Emptying the box restores all members at once; non-empty text filters only when
				// text_next is pressed.
				String search = getText(edit_search_text);
				if (StringUtil.isEmpty(search)) {
					list.clear();
					list.addAll(allList);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}


	@Override
	public void ViewClick(View v) {
		switch (v.getId()) {
			case R.id.image_back:
				finish();
				break;
			case R.id.image_delete:
				// Setting empty text fires afterTextChanged, which restores the full list.
				edit_search_text.setText("");
				break;
			case R.id.text_next:
				search();
				break;
		}
	}

	private void search() {
		String text = getText(edit_search_text);
		if (StringUtil.isEmpty(text)) {
			list.clear();
			list.addAll(allList);
		} else {
			List<GroupUser> tempList = new ArrayList<>();
			for (int i = 0; i < allList.size(); i++) {
				GroupUser groupUser = allList.get(i);
				int userId = groupUser.userId;
				// This is a case-sensitive substring test on the decimal user id or the nick; for
				// example, text "12" matches userId 3120.
				if (("" + userId).contains(text) || groupUser.nick.contains(text)) {
					tempList.add(groupUser);
				}
			}
			list.clear();
			list.addAll(tempList);
		}

		adapter.notifyDataSetChanged();
	}

	private void initIndex(List<String> list) {
		index_layout.getIndexBar().setIndexsList(list);
		index_layout.getIndexBar().setIndexChangeListener(new IndexBar.IndexChangeListener() {
			@Override
			public void indexChanged(int position, String letter) {

			}
		});
	}

	private void initRecycler() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(act);
		recycler_view.setLayoutManager(layoutManager);
		// The adapter is created once around list, the shown subset, not around allList.
		if (null == adapter) adapter = new ChatRoomMemberListAdapter(list);
		recycler_view.setAdapter(adapter);

		adapter.setItemViewOnClickListener(new ItemViewOnClickListener<GroupUser>() {
			@Override
			public void onClick(View view, GroupUser data, int position) {
				Bundle bundle = new Bundle();
				switch (view.getId()) {
					case R.id.layout_item:
						// The page gets type 1, the tapped user's id, this page's group id and
						// this page's admin flag.
						bundle.putInt("type", 1);
						bundle.putInt("userId", data.userId);
						bundle.putInt("groupId", id);
						bundle.putInt("isAdmin", isAdmin);
						StartTool.INSTANCE.start(act, PageEnum.UserHomePage, bundle);
						break;
				}
			}
		});
	}


	/************************** Event_Bus *************************/

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(UpdateGroupInfo event) {
		// Any group change event reloads the whole member list from the server, on the main thread
		// as ThreadMode.MAIN requires.
		groupUsers();
	}


	/************************** Init_Load *************************/

	@Override
	public void InitLoad() {
		super.InitLoad();

		groupUsers();
	}


	@Override
	public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
		super.onNetSuccess(urlId, jsonElement, json, baseBean, success);

		// 410: group members request
		if (urlId == 410) {
			// Any reply with id 410 is handled whatever its success flag; if its body does not
			// parse, showGroupUsers leaves both lists empty.
			showGroupUsers(json);
		}
	}

	private void groupUsers() {

		Map<String, String> map = new HashMap<>();
		map.put("sessionId", getSessionId());
		map.put("groupId", id + "");
		// Asking for page 1 with size 1000 means a group shows at most 1000 members, and no later
		// page is fetched.
		map.put("pageNumber", "1");
		map.put("pageSize", "1000");

		getHttpTool().getGroup().groupUsers(map);
	}

	private void showGroupUsers(String result) {
		DataListBean bean = getBean(result, DataListBean.class, GroupUser.class);
		// Both lists are cleared before the bean is checked, so a failed reply shows an empty list
		// rather than stale members. list gets the full set even if the search box still holds
		// text.
		list.clear();
		allList.clear();
		if (null != bean && null != bean.data) {
			List<GroupUser> list_temp = bean.data.list;
			if (null != list_temp) {
				list.addAll(list_temp);
				allList.addAll(list_temp);
			}
		}

		adapter.notifyDataSetChanged();
	}


	@Override
	public int layoutId() {
		return R.layout.fragment_chat_room_members;
	}

}
