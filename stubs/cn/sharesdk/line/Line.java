// Stand-in for ShareSDK's Line platform: the app is looked up on the device, no account can be signed in.
package cn.sharesdk.line;

import cn.sharesdk.framework.Platform;

public class Line extends Platform {
    public static final String NAME = "Line";

    @Override
    public String getName() { return NAME; }

    @Override
    protected String getClientPackage() { return "jp.naver.line.android"; }
}
