package com.rentera.foreign.utils.language;

/**
 * Language codes. A missing stored int reads as 0, which is Chinese.
 */
public class LanguageType {
    public static final int LANGUAGE_ZH = 0;//平体中文
    public static final int LANGUAGE_EN = 1;//英文
    public static final int LANGUAGE_AR = 2;//阿拉伯文
}
