// Stand-in for the ShareSDK platform Wechat, which no registry serves: its platform name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
