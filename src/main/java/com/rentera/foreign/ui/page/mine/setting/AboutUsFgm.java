/*
 * Shows the about-us text as HTML in a WebView. InitLoad requests content with the fixed id "4",
 * and onNetSuccess sends url id 509 to showContent. showContent parses the reply as an Agreement,
 * uses Result.getLanguageValue to pick one of content, enContent and aoContent, and loads the
 * result into web_view.
 */
package com.rentera.foreign.ui.page.mine.setting;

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
 * 关于我们
 */

public class AboutUsFgm extends BaseControllerFragment {

    /**
     * Assigned by AboutUsFgm_ViewBinding, and it must be set before showContent runs.
     */
    WebView web_view;

    @Override
    public int layoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    public void InitView() {
        setTitle(getString(R.string.about_us),"",true);
    }

    @Override
    public void InitLoad() {
        super.InitLoad();
        contentGet();
    }

    /*********************************** 数据 *************************************/

    /**
     * 获取内容
     */
    private void contentGet(){
        Map<String,String> map = new HashMap<>();
        // This is the same contentGet endpoint that AgreementFgm calls with other ids. Here the id
        // is always "4".
        map.put("id","4");
        getHttpTool().getMessage().contentGet(map);
    }

    @Override
    public void onNetSuccess(int urlId, JsonElement jsonElement, String json, BaseBean baseBean, boolean success) {
        super.onNetSuccess(urlId, jsonElement, json, baseBean, success);
        switch (urlId){
            case 509://获取内容
                showContent(json);
                break;
        }
    }

    private void showContent(String content) {
        DataBean data = getBean(content, DataBean.class, Agreement.class);

        // A null response or null data leaves the WebView untouched, with no error shown.
        if (data!=null){
            Agreement data1 = (Agreement) data.data;
            if (data1!=null){
                String trim = Result.getLanguageValue(data1.content,data1.enContent,data1.aoContent);
                WebViewUtils.loadHtml(web_view,trim);
            }
        }
    }

}
