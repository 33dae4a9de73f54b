// Stand-in for ShareSDK's obfuscated sign-in class g (a type only here).
package cn.sharesdk.framework.authorize;

public class g {
}
