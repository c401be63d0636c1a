// Stand-in for ShareSDK (Mob, cn.sharesdk): WXAppExtendObject; the app-extend media object a WeChat message carries (extInfo, filePath).
package cn.sharesdk.wechat.utils;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
    public String filePath;

    @Override
    public void serialize(Bundle bundle) {
        bundle.putString("_wxappextendobject_extInfo", extInfo);
        bundle.putString("_wxappextendobject_filePath", filePath);
    }

    @Override
    public void unserialize(Bundle bundle) {
        extInfo = bundle.getString("_wxappextendobject_extInfo");
        filePath = bundle.getString("_wxappextendobject_filePath");
    }

    @Override
    public int type() {
        return TYPE_APPDATA;
    }

    @Override
    public boolean checkArgs() {
        return extInfo != null || filePath != null;
    }
}
