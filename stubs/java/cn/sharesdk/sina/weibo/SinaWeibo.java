// Stand-in for the ShareSDK platform SinaWeibo, which no registry serves: its platform name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
