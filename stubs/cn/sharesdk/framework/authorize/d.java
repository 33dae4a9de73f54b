// Stand-in for ShareSDK's obfuscated sign-in class d (a type only here).
package cn.sharesdk.framework.authorize;

public class d {
}
