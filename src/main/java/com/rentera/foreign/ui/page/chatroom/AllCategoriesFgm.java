/*
 * Shows every country as a five-column grid and opens the country list page for a tapped country.
 * InitView builds the grid and adapter around list_country, and InitLoad sends the all-country
 * request. When the reply with id 51 arrives, onNetSuccess hands it to showCountry, which refills
 * list_country in place and redraws the adapter. showCountry relies on the adapter that InitView
 * created.
 */
package com.rentera.foreign.ui.page.chatroom;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Country;
import com.rentera.foreign.ui.adapter.CountryAdapter;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.ListBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.widget.recycler.GridSpacesItemDecoration;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllCategoriesFgm extends BaseControllerFragment {

	RecyclerView recycler_view_country;

	private CountryAdapter adapter_country;

	private List<Country> list_country = new ArrayList<>();

	@Override
	public void InitView() {
		setTitle("", "", true);

		initRecyclerCountry();
	}


	private void initRecyclerCountry() {
		// The decoration below gets the same column count of 5 as this layout manager, so change
		// both together.
		GridLayoutManager layoutManager = new GridLayoutManager(act, 5);
		recycler_view_country.setLayoutManager(layoutManager);
		recycler_view_country.addItemDecoration(new GridSpacesItemDecoration(5, 30, true));
		// The adapter is created only if absent, so a repeated call reuses the adapter that
		// showCountry refreshes.
		if (adapter_country == null) adapter_country = new CountryAdapter(list_country);
		recycler_view_country.setAdapter(adapter_country);

		// Only taps on the view with id layout_item react, and the tapped Country goes into the
		// bundle under key "data" for the CountriesList page.
		adapter_country.setItemViewOnClickListener(new ItemViewOnClickListener<Country>() {
			@Override
			public void onClick(View view, Country data, int position) {
				Bundle bundle = new Bundle();
				switch (view.getId()) {
					case R.id.layout_item:
						bundle.putSerializable("data", data);
						StartTool.INSTANCE.start(act, PageEnum.CountriesList, bundle);
						break;
				}
			}
		});
	}


	/************************** Init_Load *************************/

	@Override
	public void InitLoad() {
		super.InitLoad();

		getAllCountry();
	}


	@Override
	public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
		super.onNetSuccess(urlId, jsonElement, json, baseBean, success);

		// 51: all-country request
		if (urlId == 51 && success) {
			// Replies with other ids, or with success false, stop here after the base class has
			// handled them.
			showCountry(json);
		}
	}

	/**
	 * 获取所有国家
	 */
	private void getAllCountry() {
		Map<String, String> map = new HashMap<>();
		// The reply comes back through onNetSuccess, not as a return value of this call.
		map.put("sessionId", getSessionId());
		map.put("keyword", "");
		getHttpTool().getIndex().getAllCountry(map);
	}

	private void showCountry(String result) {
		// A null bean or null data list leaves the grid as it was, while an empty list clears it.
		ListBean bean = getBean(result, ListBean.class, Country.class);
		if (bean == null) return;
		List<Country> list_country_temp = bean.data;
		if (list_country_temp == null) return;

		// The list is cleared and refilled rather than reassigned, because this same object was
		// handed to the adapter's constructor.
		list_country.clear();
		list_country.addAll(list_country_temp);
		adapter_country.notifyDataSetChanged();
	}


	@Override
	public int layoutId() {
		return R.layout.fragment_all_categories;
	}


}
