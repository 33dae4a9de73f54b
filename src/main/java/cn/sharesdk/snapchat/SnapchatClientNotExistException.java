package cn.sharesdk.snapchat;

/**
 * Reported to the share listener when the Snapchat app is not installed.
 */
public class SnapchatClientNotExistException extends Exception {
    public SnapchatClientNotExistException() {
        super("Snapchat client is not installed");
    }
}
