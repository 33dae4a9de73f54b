package com.rentera.foreign.utils.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.rentera.frame.tool.event.EventTool;

import java.util.Locale;

/**
 * Keeps the chosen LanguageType in CommSharedUtil and applies its locale to the app and to each
 * activity's context.
 */
public class MultiLanguageUtil {
    private static final String SAVE_LANGUAGE = "save_language";
    private static MultiLanguageUtil instance;
    private final Context context;

    private MultiLanguageUtil(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) instance = new MultiLanguageUtil(context.getApplicationContext());
    }

    public static MultiLanguageUtil getInstance() {
        return instance;
    }

    public int getLanguageType() {
        return CommSharedUtil.getInstance(context).getInt(SAVE_LANGUAGE);
    }

    public void updateLanguage(int languageType) {
        CommSharedUtil.getInstance(context).putInt(SAVE_LANGUAGE, languageType);
        setConfiguration();
        EventTool.getInstance().send(new OnChangeLanguageEvent(languageType));
    }

    public void setConfiguration() {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocale(getLanguageType());
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static Context attachBaseContext(Context context) {
        if (context == null) return null;
        Locale locale = getLocale(CommSharedUtil.getInstance(context).getInt(SAVE_LANGUAGE));
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return context.createConfigurationContext(configuration);
        }
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        return context;
    }

    private static Locale getLocale(int languageType) {
        switch (languageType) {
            case LanguageType.LANGUAGE_EN:
                return Locale.ENGLISH;
            case LanguageType.LANGUAGE_AR:
                return new Locale("ar");
            default:
                return Locale.SIMPLIFIED_CHINESE;
        }
    }
}
