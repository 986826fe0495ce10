package cn.sharesdk.wechat.moments;

/**
 * Stand-in for ShareSDK's WechatMoments platform: only its name, for ShareSDK.getPlatform.
 */
public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
