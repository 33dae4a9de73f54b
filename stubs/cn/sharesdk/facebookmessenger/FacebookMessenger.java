// Stand-in for ShareSDK's FacebookMessenger platform: the app is looked up on the device, no account can be signed in.
package cn.sharesdk.facebookmessenger;

import cn.sharesdk.framework.Platform;

public class FacebookMessenger extends Platform {
    public static final String NAME = "FacebookMessenger";

    @Override
    public String getName() { return NAME; }

    @Override
    protected String getClientPackage() { return "com.facebook.orca"; }
}
