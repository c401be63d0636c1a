package com.norsaza.passenger.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.jess.arms.integration.AppManager;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.net.URI;

/**
 * Uploads files to Qiniu cloud storage. Progress goes out as AppManager message 2103
 * (QiNiuUploadProgress, percent 0-100) and the end as 2101 (QiNiuUploadCompletion); the key is the
 * one the bucket's upload policy gives. The system property "norsaza.upload" ("http://host:port")
 * names another upload host than Qiniu's own zones.
 */
public class QiNiuUtil {
    private static UploadManager uploadManager;
    private static String uploadHost;

    public static void putFile(File file, String token) {
        uploadManager().put(file, null, token,
                (key, info, response) -> send(2101, new OtherEntity.QiNiuUploadCompletion(key, info, response)),
                new UploadOptions(null, null, false,
                        (key, percent) -> send(2103, new OtherEntity.QiNiuUploadProgress(key, percent * 100)), null));
    }

    /** on the main thread, where the SDK may not call from */
    private static void send(int what, Object obj) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Message message = new Message();
            message.what = what;
            message.obj = obj;
            AppManager.getAppManager().onReceive(message);
        });
    }

    private static synchronized UploadManager uploadManager() {
        String host = System.getProperty("norsaza.upload");
        if (uploadManager == null || !TextUtils.equals(host, uploadHost)) {
            Configuration.Builder builder = new Configuration.Builder();
            if (!TextUtils.isEmpty(host)) {
                URI uri = URI.create(host.contains("://") ? host : "http://" + host);
                builder.zone(new FixedZone(new String[]{uri.getRawAuthority()}))
                        .useHttps("https".equals(uri.getScheme()));
                // no upload statistics to Qiniu's log servers
                Config.isRecord = false;
                Config.isUpload = false;
            }
            uploadManager = new UploadManager(builder.build());
            uploadHost = host;
        }
        return uploadManager;
    }
}
