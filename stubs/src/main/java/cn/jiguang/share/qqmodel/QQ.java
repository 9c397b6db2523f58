// Stand-in for the JShare QQ module's cn.jiguang.share.qqmodel.QQ: names the platform for JShareInterface.
package cn.jiguang.share.qqmodel;

public class QQ {
    public static final String Name = "QQ";
}
