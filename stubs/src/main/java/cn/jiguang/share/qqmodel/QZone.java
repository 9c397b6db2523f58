// Stand-in for the JShare QQ-Zone module's cn.jiguang.share.qqmodel.QZone: names the platform for JShareInterface.
package cn.jiguang.share.qqmodel;

public class QZone {
    public static final String Name = "QZone";
}
