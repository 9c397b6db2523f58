// Stand-in for the JShare WeChat module's cn.jiguang.share.wechat.Wechat: names the platform for JShareInterface.
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}
