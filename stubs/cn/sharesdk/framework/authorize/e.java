// Stand-in for ShareSDK's obfuscated sign-in class e (a type only here).
package cn.sharesdk.framework.authorize;

public class e {
}
