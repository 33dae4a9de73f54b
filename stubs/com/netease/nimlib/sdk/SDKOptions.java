// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.SDKOptions (the code passes null; no option is read).
package com.netease.nimlib.sdk;

public class SDKOptions {
}
