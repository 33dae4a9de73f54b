package com.rentera.foreign.utils;

/**
 * Values shared between pages.
 */
public class Constants {
    /**
     * The tree hole that the next chat message answers; 0 when none.
     */
    public static int treeHoleId;

    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
}
