// Stand-in for ShareSDK's Facebook platform: the app is looked up on the device, no account can be signed in.
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {
    public static final String NAME = "Facebook";

    @Override
    public String getName() { return NAME; }

    @Override
    protected String getClientPackage() { return "com.facebook.katana"; }
}
