// Stand-in for ShareSDK's obfuscated sign-in class c (a type only here).
package cn.sharesdk.framework.authorize;

public class c {
}
