// Stand-in for ShareSDK (Mob, cn.sharesdk): ShareSDK; gives the platform for a name and keeps the share last sent to a client app so its answer can be delivered.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static Platform sLastPlatform;
    private static PlatformActionListener sLastListener;

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) platform = new Wechat();
            else if (WechatMoments.NAME.equals(name)) platform = new WechatMoments();
            else if (QQ.NAME.equals(name)) platform = new QQ();
            else return null;
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    static synchronized void sent(Platform platform, PlatformActionListener listener) {
        sLastPlatform = platform;
        sLastListener = listener;
    }

    /**
     * The client app's answer to the share last sent to it: completed or cancelled by the user.
     * Returns false when no share reached a client app.
     */
    public static synchronized boolean answerLastShare(boolean completed) {
        if (sLastPlatform == null) return false;
        sLastPlatform.answer(sLastListener, completed);
        sLastPlatform = null;
        sLastListener = null;
        return true;
    }
}
