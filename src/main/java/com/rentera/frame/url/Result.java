/*
 * Static helpers for screen code: they turn server image paths into full URLs, pick a string for
 * the current language, fill resource format strings, mask phone numbers, and show a user's sex,
 * age and up to three grade badges in given views. setSexAgeGrade passes the badges to setGrade,
 * which builds each badge URL with getImage and loads it through GlideImage. The only shared state
 * is the two public static fields and the language settings read from ThisLanguageTool and
 * MultiLanguageUtil.
 */
package com.rentera.frame.url;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.rentera.url.http.HttpTool;
import com.rentera.foreign.bean.Grade;
import com.rentera.foreign.utils.language.LanguageType;
import com.rentera.foreign.utils.language.MultiLanguageUtil;
import com.rentera.frame.tool.GlideImage;
import com.rentera.frame.tool.ThisLanguageTool;
import com.rentera.frame.utils.StringUtils;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.List;

public class Result {


    public static int success=0;
    public  static String pageSize="10";

    //获取服务器图片
    public static String getImage(String url){
        // An empty url becomes the text "error", which has no http prefix and so is appended to
        // the image base URL.
        if (StringUtils.isEmpty(url)){
            url="error";
        }
        // Anything starting with "http", https included, is returned unchanged; every other value
        // is treated as a path on the image server.
        if (url.startsWith("http")){
            return url;
        }else {
            return HttpTool.Companion.getBaseUrl_Image()+url;
        }
    }

    /**
     * 语言
     */
    public static String getLanguageValue(String ch_tv, String tw_tv){
        // A language value of 1 selects ch_tv and any other value selects tw_tv; an empty choice
        // yields "".
        if (ThisLanguageTool.language==1){
            if (StringUtils.isEmpty(ch_tv))return "";
            return ch_tv;
        }else {
            if (StringUtils.isEmpty(tw_tv))return "";
            return tw_tv;
        }
    }
    public static String getLanguageValue(String ch_tv, String tw_tv,String en_tv){
        // The ZH, EN and AR types all return ch_tv; any other type returns "".
        switch (MultiLanguageUtil.getInstance().getLanguageType()){
            case LanguageType.LANGUAGE_ZH:
            case LanguageType.LANGUAGE_EN:
            case LanguageType.LANGUAGE_AR:
                return ch_tv;
        }
        return "";
    }
    //text拼接
    public static String getValue(Context context, int stringId, Object... value){
        // The varargs are spread as format arguments, so a placeholder with no matching value
        // makes String.format throw, while extra values are ignored.
        return String.format(context.getString(stringId),value);
    }
    /**
     * 手机号处理
     */
    public static String getPhoneNumber(String phoneNumber){
        int all_number=phoneNumber.length();
        // An empty number yields only the mask, and a null number throws on length().
        if (all_number==0)return "****";
        // Keeps up to four leading and the last three characters, so "13812345678" gives
        // "1381****678"; at three characters or fewer the tail is empty ("ab" gives "ab****"), and
        // at four the ends overlap ("abcd" gives "abcd****bcd").
        return phoneNumber.substring(0, all_number>4?4:all_number)+"****"+phoneNumber.substring((all_number-(all_number>3?3:0)),all_number);
    }

    /**
     * 设置用户性别和年龄
     */
    public static void setSexAgeGrade(View sex_bg, TextView age_tv, ImageView grade_img1, ImageView grade_img2, ImageView grade_img3, int sex, String age, List<Grade> grades){
        // Only sex 1 marks the background as selected.
        sex_bg.setSelected(sex==1);
        // An empty age is shown as "0".
        age_tv.setText(""+(StringUtil.isEmpty(age)?"0":age));
        setGrade(grade_img1,grade_img2,grade_img3,grades);
    }
    /**
     * 设置用户等级
     */
    public static void setGrade(ImageView grade_img1, ImageView grade_img2, ImageView grade_img3, List<Grade> grades){
        // All three badges are hidden first, so a null or short list leaves no badge from an
        // earlier call showing.
        grade_img1.setVisibility(View.GONE);
        grade_img2.setVisibility(View.GONE);
        grade_img3.setVisibility(View.GONE);
        if (grades!=null){
            for (int i=0;i<grades.size();i++){
                Grade grade=grades.get(i);
                // Only list positions 0 to 2 have a slot; any later grades are skipped.
                switch (i){
                    case 0:
                        grade_img1.setVisibility(View.VISIBLE);
                        GlideImage.INSTANCE.loadImage(grade_img1.getContext(),getImage(grade.image),grade_img1,0);
                        break;
                    case 1:
                        grade_img2.setVisibility(View.VISIBLE);
                        GlideImage.INSTANCE.loadImage(grade_img2.getContext(),getImage(grade.image),grade_img2,0);
                        break;
                    case 2:
                        grade_img3.setVisibility(View.VISIBLE);
                        GlideImage.INSTANCE.loadImage(grade_img3.getContext(),getImage(grade.image),grade_img3,0);
                        break;
                }
            }
        }
    }
}
