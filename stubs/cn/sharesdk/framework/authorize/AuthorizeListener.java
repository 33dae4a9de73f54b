// Stand-in for ShareSDK's AuthorizeListener (a type only here).
package cn.sharesdk.framework.authorize;

public interface AuthorizeListener {
}
