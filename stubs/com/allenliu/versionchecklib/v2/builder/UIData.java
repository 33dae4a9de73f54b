// Stand-in for AllenVersionChecker's UIData: title, text and download address of a new version.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {
    private String title, content, downloadUrl;

    public static UIData create() {
        return new UIData();
    }

    public UIData setTitle(String title) { this.title = title; return this; }
    public String getTitle() { return title; }
    public UIData setContent(String content) { this.content = content; return this; }
    public String getContent() { return content; }
    public UIData setDownloadUrl(String url) { downloadUrl = url; return this; }
}
