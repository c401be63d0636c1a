/*
 * Receives WeChat payment results. The intent from WeChat is handed to an IWXAPI built from the
 * stored app ID, and the SDK calls onResp with the result. onResp turns the result code into a
 * Message, sends it through the app manager, and then closes the activity.
 */
package com.norsaza.passenger.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.jess.arms.integration.AppManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import timber.log.Timber;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        MMKVUtil mmkvUtil = MMKVUtil.getInstance("wx");
        String wxAppId = mmkvUtil.getString("wxAppId");
        api = WXAPIFactory.createWXAPI(this, wxAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the latest delivery when an
        // existing instance is reused.
        setIntent(intent);
        // The SDK parses each new intent the same way as the first one, so a repeated payment
        // result also reaches onResp.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Timber.e("errCode: " + resp.errCode + "errStr: " + resp.errStr);
        Message msg = new Message();
        // Zero means success and sends what 203. Any other code sends 204, with the code in arg1
        // and the error text in obj, prefixed by a comma. For example, errStr "failed" gives
        // ",failed", and an empty or null errStr gives "".
        if (resp.errCode == 0) {
            msg.what = 203;
        } else {
            msg.what = 204;
            msg.arg1 = resp.errCode;
            msg.obj = TextUtils.isEmpty(resp.errStr) ? "" : "," + resp.errStr;
        }
        AppManager.getAppManager().onReceive(msg);
        finish();
    }
}
