// Stand-in for ShareSDK's Twitter platform: the app is looked up on the device, no account can be signed in.
package cn.sharesdk.twitter;

import cn.sharesdk.framework.Platform;

public class Twitter extends Platform {
    public static final String NAME = "Twitter";

    @Override
    public String getName() { return NAME; }

    @Override
    protected String getClientPackage() { return "com.twitter.android"; }
}
