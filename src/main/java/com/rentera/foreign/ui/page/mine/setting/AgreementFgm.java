/*
 * Shows one agreement page in a WebView. A "type" value from the arguments picks both the title
 * and the content id. InitData reads the type, InitView maps it to a title and an id, and InitLoad
 * sends contentGet with that id. The url id 509 reply is parsed as an Agreement, the text for the
 * current language is chosen, and it is loaded as HTML.
 */
package com.rentera.foreign.ui.page.mine.setting;

import android.os.Bundle;
import android.webkit.WebView;

import com.rentera.foreign.R;
import com.rentera.foreign.bean.Agreement;
import com.rentera.frame.base.BaseControllerFragment;
import com.rentera.frame.bean.BaseBean;
import com.rentera.frame.bean.DataBean;
import com.rentera.frame.url.Result;
import com.rentera.frame.utils.WebViewUtils;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/**
 * com.rentera.foreign.ui.page.mine.setting
 * <p>
 * 协议
 */

public class AgreementFgm extends BaseControllerFragment {

    private int type;
    WebView web_view;

    @Override
    public int layoutId() {
        return R.layout.fragment_agreement;
    }

    @Override
    protected void InitData(Bundle bundle) {
        super.InitData(bundle);
        // getInt returns 0 when the key is missing, and 0 falls to the defaults in InitView.
        type = bundle.getInt("type");
    }

    @Override
    public void InitView() {
        String title = getString(R.string.privacy_protocol);
        // These are the defaults for any type not matched below: for example, type 0 or 2 gets the
        // privacy title and id 10.
        id = 10;
        switch (type) {
            case 1:
            case 10:
                title = getString(R.string.privacy_protocol);
                id = 10;
                break;
            // Types 4 and 7 both load id 7 under the agreement title. Case 4 uses getString and
            // case 7 uses getStringId.
            case 4:
                title = getString(R.string.agreement);
                id = 7;
                break;
            case 3:
                // Type 3 loads id 1 with an empty title.
                title = "";
                id = 1;
                break;
            case 7:
                title = getStringId(R.string.agreement);
                id = 7;
                break;
        }
        setTitle(title,"",true);
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        contentGet();
    }

    /**
     * Written in InitView and read in contentGet. It must be set before InitLoad runs, or the
     * request goes out with id 0.
     */
    private int id;

    private void contentGet(){
        Map<String,String> map = new HashMap<>();
        map.put("id",id+"");
        getHttpTool().getMessage().contentGet(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId){
            case 509://政策声明
                showContent(json);
                break;
        }
    }

    private void showContent(String content) {
        DataBean data = getBean(content, DataBean.class, Agreement.class);

        // If data or its payload is null, nothing is loaded and the page stays blank.
        if (data!=null){
            Agreement data1 = (Agreement) data.data;
            if (data1!=null){
                String trim = Result.getLanguageValue(data1.content,data1.enContent,data1.aoContent);
                WebViewUtils.loadHtml(web_view,trim);
            }
        }
    }

}
