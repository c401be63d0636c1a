package com.norsaza.passenger.app.utils;

import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.UUID;

/**
 * A stable id of this device: the Android id, or, where the system has none, a random id made once
 * and kept in the MMKV store "uuid".
 */
public class UUIDUtil {

    public static String getAndroidId() {
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            MMKVUtil store = MMKVUtil.getInstance("uuid");
            id = store.getString("uuid");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                store.put("uuid", id);
            }
        }
        return id;
    }
}
