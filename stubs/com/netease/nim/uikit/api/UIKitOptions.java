// Stand-in for the NetEase NIM UI Kit's com.netease.nim.uikit.api.UIKitOptions (the options the code reads).
package com.netease.nim.uikit.api;

import com.netease.nimlib.sdk.media.record.RecordType;

public class UIKitOptions {
    /** Whether read receipts are handled. */
    public boolean shouldHandleReceipt = true;
    /** Format of recorded voice messages. */
    public RecordType audioRecordType = RecordType.AAC;
    /** Longest voice recording, in seconds. */
    public int audioRecordMaxTime = 60;
}
