/*
 * Turns runtime-permission denials into AppManager messages: 3000 for a plain refusal and 3001
 * when the user chose not to be asked again, each carrying the permission list; success sends
 * nothing.
 */
package com.norsaza.passenger.app;

import android.os.Message;

import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.PermissionUtil;

import java.util.List;

/**
 * 动态权限申请失败提示
 */
public class GlobalRequestPermissionImpl implements PermissionUtil.RequestPermission{

    public void onRequestPermissionFailure(List<String> permissions) {
        Message msg = new Message();
        msg.what = 3000;
        msg.obj = permissions;
        AppManager.getAppManager().onReceive(msg);
    }

    public void onRequestPermissionSuccess() {
    }

    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        Message msg = new Message();
        msg.what = 3001;
        msg.obj = permissions;
        AppManager.getAppManager().onReceive(msg);
    }
}
