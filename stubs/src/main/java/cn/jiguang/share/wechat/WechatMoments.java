// Stand-in for the JShare WeChat-Moments module's cn.jiguang.share.wechat.WechatMoments: names the platform for JShareInterface.
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}
