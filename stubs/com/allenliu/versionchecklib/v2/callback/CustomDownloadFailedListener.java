// Stand-in for AllenVersionChecker's CustomDownloadFailedListener (a type only: nothing is downloaded here).
package com.allenliu.versionchecklib.v2.callback;

public interface CustomDownloadFailedListener {
}
