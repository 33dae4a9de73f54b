// Stand-in for ShareSDK's obfuscated share-content class f (f.a is a return type only here).
package cn.sharesdk.framework.b.b;

public class f {
    public static class a {
    }
}
