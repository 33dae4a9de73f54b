package com.rentera.foreign.utils.language;

/**
 * Holds one LanguageType code for the newly chosen language.
 */
public class OnChangeLanguageEvent {
    public int languageType;

    public OnChangeLanguageEvent(int languageType) {
        this.languageType = languageType;
    }
}
