// Stand-in for ShareSDK's AuthorizeHelper: the web/SSO sign-in hooks a platform plugin provides.
package cn.sharesdk.framework.authorize;

import cn.sharesdk.framework.Platform;

public interface AuthorizeHelper {
    AuthorizeListener getAuthorizeListener();
    SSOListener getSSOListener();
    String getAuthorizeUrl();
    String getRedirectUri();
    Platform getPlatform();
    e getSSOProcessor(d helper);
    c getAuthorizeWebviewClient(g webview);
}
