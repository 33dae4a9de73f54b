// Stand-in for the NetEase NIM SDK's com.netease.nimlib.sdk.msg.model.MessageReceipt (used only as an observer type).
package com.netease.nimlib.sdk.msg.model;

public class MessageReceipt {
}
