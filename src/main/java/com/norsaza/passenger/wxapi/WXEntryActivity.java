/*
 * Receives callbacks from the WeChat SDK when WeChat returns to the app. onCreate builds an IWXAPI
 * from the app ID kept in the "wx" MMKV store and passes the launching intent to it, and the SDK
 * then calls back onReq or onResp on this activity. Requests from WeChat are logged and routed by
 * their type. Any response is logged, and then the activity closes itself.
 */
package com.norsaza.passenger.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cn.sharesdk.wechat.utils.WXAppExtendObject;

import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import timber.log.Timber;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // The app ID must already be stored under "wxAppId" in this store, because the SDK API is
        // created with whatever value is found here.
        MMKVUtil mmkvUtil = MMKVUtil.getInstance("wx");
        String wxAppId = mmkvUtil.getString("wxAppId");
        api = WXAPIFactory.createWXAPI(this, wxAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq msg) {
        Timber.e("onReq");
        Timber.e("msg.getType: %s", msg.getType());
        Timber.e("msg.transaction: %s", msg.transaction);
        Timber.e("msg.openId: %s", msg.openId);
        // Only get-message and show-message requests are dispatched; any other request type is
        // logged and ignored.
        switch (msg.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                goToGetMsg();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                // This cast holds because the show-message command type was matched first.
                goToShowMsg((ShowMessageFromWX.Req) msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp msg) {
        Timber.e("onResp");
        Timber.e("msg.getType: %s", msg.getType());
        Timber.e("msg.errCode: %s", msg.errCode);
        Timber.e("msg.errStr: %s", msg.errStr);
        Timber.e("msg.openId: %s", msg.openId);
        Timber.e("msg.transaction: %s", msg.transaction);
        Timber.e("msg.openId: %s", msg.openId);
        // The activity closes after every response, whatever its error code, so control goes back
        // to the previous screen.
        finish();
    }


    private void goToGetMsg() {

    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        Timber.e("goToShowMsg");
        Timber.e("msg.getType: %s", showReq.getType());
        Timber.e("msg.transaction: %s", showReq.transaction);
        Timber.e("msg.openId: %s", showReq.openId);
        Timber.e("msg.country: %s", showReq.country);
        Timber.e("msg.lang: %s", showReq.lang);
        WXMediaMessage wxMsg = showReq.message;
        // This line assumes the shared media is an app-extend object; any other media type raises
        // ClassCastException here.
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        // The text is built one field per line: description, then extInfo, then filePath, which
        // has no trailing newline.
        StringBuffer msg = new StringBuffer();
        msg.append("description: ").append(wxMsg.description).append("\n");
        msg.append("extInfo: ").append(obj.extInfo).append("\n");
        msg.append("filePath: ").append(obj.filePath);
    }
}
