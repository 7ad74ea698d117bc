// Stand-in for JShare's WeChat Moments channel.
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}
