// Stand-in for ShareSDK's SSOListener (a type only here).
package cn.sharesdk.framework.authorize;

public interface SSOListener {
}
