package com.rentera.nim.chat;

public class GuessAttachment extends CustomAttachment {

    private String value;

    public GuessAttachment() {
        super();
    }

    @Override
    protected void parseData(String s) {
        value = s;
    }

    @Override
    protected String packData() {
        return value;
    }
}
