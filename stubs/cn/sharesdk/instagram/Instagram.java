// Stand-in for ShareSDK's Instagram platform: the app is looked up on the device, no account can be signed in.
package cn.sharesdk.instagram;

import cn.sharesdk.framework.Platform;

public class Instagram extends Platform {
    public static final String NAME = "Instagram";

    @Override
    public String getName() { return NAME; }

    @Override
    protected String getClientPackage() { return "com.instagram.android"; }
}
