// Stand-in for AllenVersionChecker's OnCancelListener: the user dismissed the version dialog.
package com.allenliu.versionchecklib.v2.callback;

public interface OnCancelListener {
    void onCancel();
}
