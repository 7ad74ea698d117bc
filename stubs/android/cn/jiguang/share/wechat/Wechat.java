// Stand-in for JShare's WeChat session channel.
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}
