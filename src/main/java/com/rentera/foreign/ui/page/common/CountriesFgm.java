/*
 * Shows all countries in a list grouped by the first letter of their localized name, with a side
 * index bar that jumps to each letter's group, and lets the user pick one. InitData reads type
 * from the arguments, InitView builds the letter buckets and the list, and InitLoad requests every
 * country. When the reply for url id 51 arrives, showCountry sorts countries into the buckets,
 * flattens them into the list the adapter shows, and records where each bucket starts. The right
 * title button then hands the chosen country as JSON to setActResult, or for type 2 forwards the
 * pending group to the label editing page.
 */
package com.rentera.foreign.ui.page.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.CountriesData;
import com.rentera.foreign.bean.Country;
import com.rentera.foreign.bean.net.CreateGroup;
import com.rentera.foreign.ui.adapter.CountriesAdapter;
import com.rentera.foreign.utils.Constants;
import com.rentera.foreign.widget.index.IndexBar;
import com.rentera.foreign.widget.index.IndexLayout;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.ListBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.listener.itemclick.ItemViewOnClickListener;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.utils.StringUtils;
import com.rentera.frame.utils.py.PinyinUtils;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CountriesFgm extends BaseControllerFragment {

    IndexLayout index_layout;
    RecyclerView recycler_view;

    private CountriesAdapter adapter;
    /**
     * onRightClick treats 0 the same as 1, returning the picked country; 2 writes it into the
     * group being created instead.
     */
    private int type;//1选择国家 2创建群组
    private LinearLayoutManager mgr;

    /**
     * One bucket per index key; LinkedHashMap keeps insertion order, so the flattened list follows
     * the order of the index letters.
     */
    private Map<String, CountriesData> map;
    /**
     * Rows shown by the adapter; the adapter is built on this same instance, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<Country> list;
    /**
     * Start row in list of each bucket, in map order, so the value at an index bar position is the
     * row to scroll to.
     */
    private List<Integer> indexList;
    private List<Country> countryList;
    private CreateGroup createGroup;

    public CountriesFgm() {
        map = new LinkedHashMap<>();
        list = new ArrayList<>();
        indexList = new ArrayList<>();
        countryList = new ArrayList<>();
    }

    @Override
    protected void InitData(Bundle bundle) {
        super.InitData(bundle);
        type = bundle.getInt("type");
        if (type == 2) {
            // Only the group-creation flow supplies a CreateGroup; createGroup is only read when
            // type is 2.
            createGroup = (CreateGroup) bundle.getSerializable("data");
        }
    }

    @Override
    public void InitView() {
        String rightText = getStringId(R.string.enter);
        if (type == 2) {
            rightText = getStringId(R.string.next);
        }
        setTitle(getStringId(R.string.country), rightText, true);

        initIndex(Arrays.asList(Constants.letters));

        initRecycler();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_countries;
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // -1 is treated as no selection, so the button does nothing until a row has been tapped.
        if (adapter.selectPosition == -1) {
            return;
        }
        Country country = list.get(adapter.selectPosition);

        Bundle bundle = new Bundle();
        switch (type) {
            case 0:
            case 1:
                // The country goes back as a JSON string under the "data" key of the result
                // bundle.
                bundle.putString("data", toJson(country));
                setActResult(bundle);
                break;
            case 2:
                // The chosen id is written into the same CreateGroup received in the arguments,
                // and that object is passed on to the next page.
                createGroup.countryId = country.id;
                bundle.putSerializable("data", createGroup);
                StartTool.INSTANCE.start(act, PageEnum.EditChatRoomLabel, bundle);
                break;
        }
    }


    /**
     * Creates an empty bucket for every index key before any data arrives, which fixes the section
     * order to the order of the index letters.
     */
    private void initIndex(List<String> indexList) {
        for (int i = 0; i < indexList.size(); i++) {
            String key = indexList.get(i);
            CountriesData data = new CountriesData();
            data.key = key;
            map.put(key, data);
        }

        index_layout.getIndexBar().setIndexsList(indexList);

        index_layout.getIndexBar().setIndexChangeListener(new IndexBar.IndexChangeListener() {
            @Override
            public void indexChanged(int index, String key) {
                try {
                    // Before countries have loaded, indexList is empty and this lookup throws; the
                    // catch swallows that, so touching the bar early does nothing.
                    int scrollIndex = CountriesFgm.this.indexList.get(index);
                    // Offset 0 puts the section's first country at the top of the visible list.
                    mgr.scrollToPositionWithOffset(scrollIndex, 0);
                } catch (Exception e) {
                }

            }
        });
    }

    private void initRecycler() {
        mgr = new LinearLayoutManager(act);
        recycler_view.setLayoutManager(mgr);
        // The adapter outlives a view rebuild, so it is created once and only reattached to the
        // new RecyclerView.
        if (adapter == null) {
            adapter = new CountriesAdapter(list);
        }
        recycler_view.setAdapter(adapter);
        adapter.setItemViewOnClickListener(new ItemViewOnClickListener<Country>() {
            @Override
            public void onClick(View view, Country data, int position) {
                switch (view.getId()) {
                    case R.id.layout_item:
                        adapter.selectPosition = position;
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        getAllCountry();
    }

    private void getAllCountry() {
        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("keyword", "");
        getHttpTool().getIndex().getAllCountry(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 51://获取所有国家
                if (success) {
                    showCountry(json);
                }
                break;
        }
    }

    private void showCountry(String s) {
        // A null bean or null data leaves the list as it was.
        ListBean bean = getBean(s, ListBean.class, Country.class);
        if (bean == null) {
            return;
        }
        List<Country> countries = bean.data;
        if (countries == null) {
            return;
        }
        for (int i = 0; i < countries.size(); i++) {
            Country country = countries.get(i);
            if (country == null) {
                continue;
            }
            // Result.getLanguageValue chooses among the three name fields; a country is skipped
            // when that name is empty or its spelling prefix comes back empty.
            String name = Result.getLanguageValue(country.name, country.enName, country.arboName);
            if (StringUtil.isEmpty(name)) {
                continue;
            }
            // The upper-cased first letter is the bucket key; for example, a spelling starting
            // with "f" becomes "F" and goes into bucket "F" if that key exists.
            String pinyin = PinyinUtils.getFirstSpell(name).toUpperCase();
            if (StringUtils.isEmpty(pinyin)) {
                continue;
            }
            String firstLetter = pinyin.substring(0, 1);
            if (map.containsKey(firstLetter)) {
                CountriesData data = map.get(firstLetter);
                List<Country> list = data.list;
                if (list == null) {
                    list = new ArrayList<>();
                    data.list = list;
                }
                list.add(country);
            } else {
                // Any first letter that is not an index key goes to the "#" bucket, so the index
                // keys must include "#" or data here is null.
                CountriesData data = map.get("#");
                List<Country> list = data.list;
                if (list == null) {
                    list = new ArrayList<>();
                    data.list = list;
                }
                list.add(country);
            }
        }

        // The displayed list is rebuilt from the buckets rather than appended to.
        list.clear();

        for (Map.Entry<String, CountriesData> entry : map.entrySet()) {
            // Each bucket's start is the list size before its countries are appended, and it is
            // recorded even for empty buckets so positions stay aligned with the bar; for keys A,
            // B, C with three countries under A and none under B, A starts at 0 and B and C both
            // start at 3.
            int position = list.size();
            indexList.add(position);

            CountriesData value = entry.getValue();
            if (value != null && value.list != null) {
                list.addAll(value.list);
            }
        }

        adapter.notifyDataSetChanged();


    }
}
