// Stand-in for ShareSDK (Mob, cn.sharesdk): Platform; hands a share to the platform's client app, or reports onError when that app is not installed.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * A share platform such as a WeChat chat, WeChat Moments or QQ. Sharing needs the platform's own
 * app: without it the listener gets onError with the action {@link #ACTION_SHARE}, as the SDK does
 * when the client is missing. With the app installed the share is sent to it as an ACTION_SEND
 * intent (its picture as EXTRA_STREAM: the image URL, or the bitmap as a PNG file in the app's cache)
 * and the answer is the app's; {@link ShareSDK#answerLastShare(boolean)} delivers it.
 * Listener calls arrive on the main thread.
 */
public abstract class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String mName;
    private final String mClientPackage;
    private PlatformActionListener mListener;

    protected Platform(String name, String clientPackage) {
        mName = name;
        mClientPackage = clientPackage;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        Context context = Utils.getApp();
        PlatformActionListener listener = mListener;
        if (!isClientValid(context)) {
            error(listener, new IllegalStateException(mName + " client (" + mClientPackage + ") is not installed"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(mClientPackage)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Intent.EXTRA_TITLE, params.title)
                .putExtra(Intent.EXTRA_SUBJECT, params.title)
                .putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(params.url) ? params.text
                        : (params.text == null ? "" : params.text + "\n") + params.url);
        intent.setType(params.shareType == SHARE_IMAGE ? "image/*" : "text/plain");
        try {
            if (params.imageData != null) intent.putExtra(Intent.EXTRA_STREAM, png(context, params.imageData));
            else if (!TextUtils.isEmpty(params.imageUrl)) intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(params.imageUrl));
        } catch (IOException e) {
            error(listener, e);
            return;
        }
        ShareSDK.sent(this, listener);
        context.startActivity(intent);
    }

    void answer(PlatformActionListener listener, boolean completed) {
        MAIN.post(() -> {
            if (listener == null) return;
            if (completed) listener.onComplete(this, ACTION_SHARE, new HashMap<>());
            else listener.onCancel(this, ACTION_SHARE);
        });
    }

    private void error(PlatformActionListener listener, Throwable cause) {
        MAIN.post(() -> {
            if (listener != null) listener.onError(this, ACTION_SHARE, cause);
        });
    }

    /** The bitmap written as a PNG file in the app's cache. */
    private static Uri png(Context context, Bitmap bitmap) throws IOException {
        File file = new File(context.getCacheDir(), "share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("PNG not written: " + file);
        }
        return Uri.fromFile(file);
    }

    private boolean isClientValid(Context context) {
        try {
            context.getPackageManager().getPackageInfo(mClientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** What is shared: the type, texts, links and picture. */
    public static class ShareParams {
        int shareType = SHARE_TEXT;
        String title, titleUrl, text, url, imageUrl;
        android.graphics.Bitmap imageData;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(android.graphics.Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
