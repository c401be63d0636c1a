// Stand-in for ShareSDK (Mob, cn.sharesdk): Wechat; the WeChat chat platform, needing the WeChat app.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME, "com.tencent.mm");
    }
}
