package com.cn.rentera.emoji;

/**
 * One emoji: its token in the text, such as "[smile]", and the face shown for it.
 */
public class Emoji {
    private final String content;
    private final String face;

    public Emoji(String content, String face) {
        this.content = content;
        this.face = face;
    }

    public String getContent() {
        return content;
    }

    public String getFace() {
        return face;
    }
}
