// Stand-in for ShareSDK (Mob, cn.sharesdk): QQ; the QQ platform, needing the QQ app.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME, "com.tencent.mobileqq");
    }
}
