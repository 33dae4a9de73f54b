package com.rentera.frame.tool;

/**
 * Language switch read by Result.getLanguageValue(first, second): 1 picks the first text.
 */
public class ThisLanguageTool {
    public static int language;
}
