// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.model.CustomNotification (used only as an observer type).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotification implements Serializable {
}
