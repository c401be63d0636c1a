// Stand-in for ShareSDK (Mob, cn.sharesdk): WechatMoments; the WeChat Moments platform, needing the WeChat app.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME, "com.tencent.mm");
    }
}
