package org.aurona.lib.social;

/**
 * Package names of the apps that pictures and videos are shared to.
 */
public class SharePackages {
    public static String wechatPackage = "com.tencent.mm";
    public static String weiboPackage = "com.sina.weibo";
}
