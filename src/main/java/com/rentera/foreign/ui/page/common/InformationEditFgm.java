/*
 * Collects a nickname, birthday, sex and country and submits them to complete the account's
 * profile. Every input change re-runs showButton, which marks the submit button selected only when
 * all four are filled. A tap on the button only submits while it is selected. The country arrives
 * in onActResult as a JSON string under request code 2. When the request for url id 504 succeeds,
 * the shared account's accountInfo is set to 1, saved, and the main page opens; leaving with back
 * clears the account instead.
 */
package com.rentera.foreign.ui.page.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Account;
import com.rentera.foreign.bean.Country;
import com.rentera.foreign.ui.dialog.TimePop;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.controller.PageEnum;
import com.rentera.frame.tool.SaveTool;
import com.rentera.frame.ui.controller.StartTool;
import com.rentera.frame.url.Result;
import com.rentera.frame.utils.StringUtils;
import com.google.gson.JsonElement;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class InformationEditFgm extends BaseControllerFragment {

    EditText edit_name;
    TextView text_birthday;
    ImageView image_man;
    ImageView image_woman;
    Button button_submit;
    TextView text_country;

    private Country selectCountry;
    /**
     * -1 until a sex icon is tapped; 0 is the man icon and 1 the woman icon, sent unchanged in the
     * request.
     */
    private int sex = -1;

    /**
     * Created in InitView, so it must exist before showLogin or onBackPressed use it.
     */
    private SaveTool saveTool;

    @Override
    public void InitView() {
        saveTool = new SaveTool(act);
        showInit();

    }

    @Override
    public void ViewClick(View view) {
        switch (view.getId()) {
            case R.id.button_submit:
                // The selected state acts as the gate: showButton sets it only when every field is
                // filled.
                if (view.isSelected()) {
                    completeInfo();
                }
                break;
            case R.id.image_man:
                selectSex(0);
                break;
            case R.id.image_woman:
                selectSex(1);
                break;
            case R.id.linear_birthday:
                showSelectBirthday();
                break;
            case R.id.linear_choose_country:
                StartTool.INSTANCE.start(act, PageEnum.Countries, 2);
                break;
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_infomation_edit;
    }

    private void showInit() {
        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher.
        edit_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                showButton();
            }
        });
    }


    private void showButton() {
        String name = getText(edit_name);
        String birthday = getText(text_birthday);

        // Starts true and any missing field turns it off; for example, with name and birthday
        // filled but sex still -1, the button stays unselected.
        boolean isSelected = true;
        if (sex == -1) {
            isSelected = false;
        }
        if (selectCountry == null) {
            isSelected = false;
        }
        if (StringUtil.isEmpty(name)) {
            isSelected = false;
        }
        if (StringUtil.isEmpty(birthday)) {
            isSelected = false;
        }
        button_submit.setSelected(isSelected);
    }

    private void selectSex(int i) {
        sex = i;
        // Both icons are cleared first so exactly one shows as selected.
        image_man.setSelected(false);
        image_woman.setSelected(false);
        switch (i) {
            case 0:
                image_man.setSelected(true);
                break;
            case 1:
                image_woman.setSelected(true);
                break;
        }
        showButton();
    }

    private void showSelectBirthday() {
        TimePop pop = new TimePop();
        pop.createDialog(act, 3);
        pop.setViewClick(new TimePop.ViewClick() {
            @Override
            public void onResult(View view, String time, Date date) {
                // The displayed time string is what later goes into the request as birth.
                text_birthday.setText(time);
                showButton();
            }
        });
    }

    @Override
    protected void onActResult(int requestCode, int resultCode, Intent data) {
        super.onActResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2://返回
                // A missing or empty result leaves the previous country unchanged, but the button
                // state is still refreshed afterwards.
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String s = bundle.getString("data");
                        if (!StringUtil.isEmpty(s)) {
                            selectCountry = getBean(s, Country.class);
                            if (selectCountry != null) {
                                text_country.setText(Result.getLanguageValue(selectCountry.name, selectCountry.enName, selectCountry.arboName));
                            }
                        }
                    }
                }
                showButton();
                break;
        }
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
    }

    private void completeInfo() {
        String name = getText(edit_name);
        String birthday = getText(text_birthday);
        // Name and country are checked again here; birthday and sex rely on the button's selected
        // state having been checked.
        if (StringUtils.isEmpty(name)) {
            return;
        }
        if (selectCountry == null) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("sessionId", getSessionId());
        map.put("countryId", "" + selectCountry.id);
        map.put("nick", name);
        map.put("birth", birthday);
        map.put("sex", "" + sex);
        // The reply is handled in onNetSuccess under url id 504.
        getHttpTool().getMessage().completeInfo(map);
    }


    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId) {
            case 504://完善账户资料
                if (success) {
                    showLogin(json);
                } else {
                    showError(baseBean.desc);
                }

                break;
        }
    }

    private void showLogin(String s) {
        DataBean bean = getBean(s, DataBean.class, Account.class);
        if (bean == null) {
            return;
        }
        Account data = (Account) bean.data;

        Account account = Account.getInstance();
        // The shared instance is updated, re-set and then saved as JSON, so the stored copy
        // matches the one in memory before the main page opens.
        account.accountInfo = 1;
        Account.setInstance(account);

        saveTool.putUser(toJson(account));
        StartTool.INSTANCE.start(act, PageEnum.Main);
    }

    @Override
    public boolean onBackPressed() {
        // Backing out clears the account both in memory and in storage before the normal back
        // handling runs.
        Account.setInstance(null);
        saveTool.putUser("");
        return super.onBackPressed();
    }
}
