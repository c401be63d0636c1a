/*
 * Static helpers for the passenger app, grouped around a few shared mechanisms. Most network
 * helpers get CommonService from the app's repository manager and wrap the call with one of the
 * handleWithObservable* methods. The IO-only variants deliver results on a background thread; the
 * view variant shows and hides loading and binds to the view's lifecycle. Results and cached
 * values go into named MMKVUtil stores ("account", "upload", "sale", "id", "wx"), which later
 * calls read back instead of asking the server again. Cross-screen signals are Message objects
 * handed to AppManager.onReceive. The rest covers update download and check, payment launch,
 * sharing, text and date formatting, map geometry, and a TimerTask that animates a map circle.
 */
package com.norsaza.passenger.app.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.GlobalRequestPermissionImpl;
import com.norsaza.passenger.mvp.model.api.service.CommonService;
import com.norsaza.passenger.mvp.model.entity.BDApiRecResponse;
import com.norsaza.passenger.mvp.model.entity.BaseResponse;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.OtherEntity;
import com.norsaza.passenger.mvp.model.entity.ReplacePassengerInfo;
import com.norsaza.passenger.mvp.model.entity.RequestEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.model.entity.SBOuter;
import com.norsaza.passenger.mvp.model.entity.Sale;
import com.norsaza.passenger.mvp.model.entity.Share;
import com.norsaza.passenger.mvp.ui.activity.ProfileActivity;
import com.norsaza.passenger.mvp.ui.activity.ShowRideActivity;
import com.norsaza.passenger.mvp.ui.activity.StartActivity;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimerTask;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Every member is static and the class is final, so nothing here holds per-instance state. Shared
 * state lives only in mUserContactListener and in the persisted MMKVUtil stores that the helpers
 * read and write.
 */
public final class LocalUtil {

    /**
     * Callback that getUserContact uses instead of opening the dialer when the server returns a
     * privacy number, so a screen can handle that number itself.
     */
    public interface UserContactListener {
        void onPrivacyNumber(String privacyNumber);
    }

    /**
     * One app-wide slot: setting a new listener replaces the old one, and it stays referenced
     * until replaced or set back to null. While it is null, getUserContact dials the privacy
     * number directly.
     */
    public static UserContactListener mUserContactListener = null;
    public static void setUserContactListener(final UserContactListener listener) {
        mUserContactListener = listener;
    }


    /**
     * 获取应用签名的SHA1
     *
     * @param context 上下文
     * @return 签名的SHA1，以冒号分隔
     */
    public static String SHA1(Context context) {
        // Both failure paths print the trace and fall through to the null return below, so callers
        // must handle null.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES
            );
            // Only the first signing certificate is hashed; any further signers are ignored.
            byte[] cert = packageInfo.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255 so a negative byte does not
                // print as ffffff..; for example byte -1 gives 255 and then "FF".
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // toHexString drops leading zeros, so single digits are padded: byte 0x0A gives
                // "A", which becomes "0A".
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Each byte appended "XX:", so the last colon is cut off; two bytes 0x0A, 0xFF would
            // build "0A:FF:" and return "0A:FF".
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取缓存文件夹，外部缓存不可用时使用内部缓存
     */
    public static File getParentFile(Context context){
        // getExternalCacheDir returns null when shared storage is not available; the internal
        // cache dir is the fallback, so the result is never that null.
        File parentFile = context.getExternalCacheDir();
        if(parentFile == null){
            parentFile = context.getCacheDir();
        }
        return parentFile;
    }

    /**
     * Builds the sn value that getRecPois sends. The signed parameter values must match the ones
     * sent in the request (location, gcj02ll, 500, the same API key), or the signature will not
     * match the query.
     */
    public static String calBDRecSignature(String location) throws UnsupportedEncodingException {
        // A LinkedHashMap keeps insertion order, so the query string is always location,
        // coordtype, radius, ak in that order. A HashMap could reorder them and change the hashed
        // text.
        Map<String, String> paramsMap = new LinkedHashMap<String, String>();
        paramsMap.put("location", location);
        paramsMap.put("coordtype", "gcj02ll");
        paramsMap.put("radius", "500");
        paramsMap.put(
                "ak",
                MetaDataUtils.getMetaDataInApp("webapi.baidu.API_KEY")
        );

        // 调用下面的toQueryString方法，对LinkedHashMap内所有value作utf8编码，拼接返回结果
        String paramsStr = toQueryString(paramsMap);

        // 对paramsStr前面拼接上/parking/search?，后面直接拼接SECRET_KEY
        String wholeStr =
                "/parking/search?"
                        + paramsStr
                        + MetaDataUtils.getMetaDataInApp("webapi.baidu.SECRET_KEY");
        // 对上面wholeStr再作utf8编码
        String tempStr = URLEncoder.encode(wholeStr, "UTF-8");

        // 调用下面的MD5方法得到最后的sn签名
        return MD5(tempStr);
    }

    /**
     * Both stores are named "account"; the MMKVUtil one holds the keys this class reads, such as
     * token, userId, deviceInfo, serviceContact, dispatching and payExtra. After this, token-based
     * calls here send "Bearer " plus whatever getString then returns.
     */
    public static void clearSPCache() {
        CacheDiskUtils.getInstance("account").clear();
        MMKVUtil.getInstance("account").clear();
    }

    /**
     * 发送退出软件消息,让所有界面退出
     */
    public static void exitApp(){
        // A fresh Message is built and passed straight to AppManager.onReceive rather than through
        // a Handler; the code 100 is the exit code named in the doc above.
        Message message = new Message();
        message.what = 100;
        AppManager.getAppManager().onReceive(message);
    }

    /**
     * 发送消息
     * @param what 消息码
     */
    public static void postMessage(int what,Object obj){
        // obj may be null; the SMS error paths below pass null as the payload.
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        AppManager.getAppManager().onReceive(message);
    }

    /**
     * 发送消息
     * @param what 消息码
     * @param arg1 参数1
     * @param arg2 参数2
     * @param obj 参数3
     */
    public static void postMessage(int what, int arg1, int arg2, Object obj){
        // Same as the two-argument form, but also fills arg1 and arg2 for receivers that need
        // integer payloads.
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        message.arg1 = arg1;
        message.arg2 = arg2;
        AppManager.getAppManager().onReceive(message);
    }

    /**
     * 获取版本信息并跳转，并弹出对应提示框
     * @param response 版本信息
     * @param iView 视图
     */
    public static void doWithVersion(ResponseEntity.VersionResponseEntity response, IView iView){
        String[] version  = response.android.c.v.split("\\.");
        int versionCode = AppUtils.getAppVersionCode();
        Dialog mDialog = new Dialog((Context) iView);
        // Only the fourth part decides whether to prompt. Whether the update is forced is decided
        // separately by isNeedForceUpdate, which looks at the first three parts against the
        // installed version name.
        if(Integer.parseInt(version[3]) > versionCode){
                AlertDialog dialog = new AlertDialog.Builder((Context) iView)
                        .setTitle("检测到应用有新版本")
                        .setMessage("是否现在前往下载最新版本？"+(isNeedForceUpdate(response.android.c.v, AppUtils.getAppVersionName())? "(本次更新为强制更新!)" : ""))
                        .setPositiveButton("立即更新", (dialog1, which) -> {
                            // The intent opens the download address in whatever app handles
                            // ACTION_VIEW for it; the file name is built from all four version
                            // parts joined with "-".
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://files.example/passenger-v-" +version[0]+"-"+version[1]+"-"+version[2]+"-"+version[3]+".apk"));

                            iView.launchActivity(intent);
                            // For a forced update the app exits right after launching the
                            // download, so the user cannot keep using the old version.
                            if (isNeedForceUpdate(response.android.c.v, AppUtils.getAppVersionName())) {
                                ArmsUtils.exitApp();
                            }
                        })
                        .setNegativeButton("下次再说", (dialog2, which) -> {
                            // For a forced update, declining also exits the app. Otherwise message
                            // 3003 is posted so the waiting screen can carry on, and the dialog is
                            // dismissed.
                            if (isNeedForceUpdate(response.android.c.v, AppUtils.getAppVersionName())) {
                                ArmsUtils.exitApp();
                            } else {
                                Message message = new Message();
                                message.what = 3003;
                                AppManager.getAppManager().onReceive(message);
                                dialog2.dismiss();
                            }
                        }).create();

                // The key listener returns true for KEYCODE_BACK, so the back key is consumed and
                // cannot close the dialog; together with the outside-touch setting below, only the
                // two buttons close it.
                dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> i == KeyEvent.KEYCODE_BACK);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
        } else {
            // With no newer build, message 3003 is posted only when the caller is StartActivity;
            // other views get no message at all.
            if (iView instanceof StartActivity) {
                Message message = new Message();
                message.what = 3003;
                AppManager.getAppManager().onReceive(message);
            }
            mDialog.dismiss();
        }
    }

    /**
     * 判断是否强制更新
     * @param version 最新版本
     * @param currentVersion 当前版本
     * @return 是否强制更新
     */
    public static boolean isNeedForceUpdate(String version, String currentVersion) {
        // Compares major, then minor, then patch numerically, and stops at the first part that
        // differs. Example: remote "2.1.0" vs local "2.0.9" has equal majors, then 1 > 0 gives
        // true. Any part after the third is ignored, and both strings need at least three integer
        // parts. An empty or null string gives false.
        if ((!TextUtils.isEmpty(version)) && (!TextUtils.isEmpty(currentVersion))) {
            String[] remoteVersion = version.split("\\.");
            String[] localVersion = currentVersion.split("\\.");
            // A 0  B 1 C 2
            if (Integer.parseInt(remoteVersion[0]) > Integer.parseInt(localVersion[0]))
                return true;
            else if (Integer.parseInt(remoteVersion[0]) < Integer.parseInt(localVersion[0]))
                return false;
            else {
                if (Integer.parseInt(remoteVersion[1]) > Integer.parseInt(localVersion[1]))
                    return true;
                else if (Integer.parseInt(remoteVersion[1]) < Integer.parseInt(localVersion[1]))
                    return false;
                else {
                    // Equal major and minor with an equal or lower patch gives false, so identical
                    // versions are never forced.
                    if (Integer.parseInt(remoteVersion[2]) > Integer.parseInt(localVersion[2]))
                        return true;
                    else
                        return false;
                }
            }
        }
        return false;
    }

    /**
     * 替换手机号中间四位数为*
     * @param phone 手机号
     * @return 替换后的手机号
     */
    public static String replaceByStar(String phone){
        // Keeps the first three and last four digits of each run of eleven digits, for example
        // "13812345678" becomes "138****5678". A string with no such run comes back unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 设置EditText是否显示非匿名
     * isVisible 显示状态
     * passwordDisplay EditText
     * ivDisplay ImageView
     */
    public static void setPasswordVisibility(boolean isVisible,EditText passwordDisplay,ImageView ivDisplay) {
        // HideReturnsTransformationMethod shows the text as typed, while
        // PasswordTransformationMethod masks it; the eye icon is switched so it matches the
        // current state.
        if (isVisible) {
            ivDisplay.setImageResource(R.drawable.svg_eye_open);
            passwordDisplay.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ivDisplay.setImageResource(R.drawable.svg_eye_close);
            // 显示为密码样式
            passwordDisplay.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 获取行程状态描述
     * @param state 行程状态
     * @return 状态描述
     */
    public static String getRideStateString(EnumEntity.RideState state) {
        // contracted and pickuping share one label, as do cancelled and forcecancelled.
        switch (state){
            case contracted:case pickuping:
                return "已接单";
            case started:
                return "已上车";
            case ended:
                return "已结束";
            case completed:
                return "已完成";
            case marked:
                return "已评价";
            case cancelled: case forcecancelled:
                return "已取消";
        }
        // Any state not listed in the switch falls through to "未知".
        return "未知";
    }

    /**
     * 重新整理日期时间，以作预约时间列表显示
     * @return 可预约的日期列表，23:25之后从明天开始
     */
    public static List<String> getThreeDays() {
        //设置返回的时间列表
        List<String> threeDays = new ArrayList<>();
        // Both formats use the device's default locale and time zone, so the 23:25 cutoff below is
        // local wall-clock time.
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat minFormat = new SimpleDateFormat("HH:mm");
        long currentTime = System.currentTimeMillis();
        String time= minFormat.format(currentTime);
        String [] min = time.split(":");
        // At 23:25 or later "today" is dropped. Example: at 23:30 the list has three entries
        // starting with tomorrow; at 23:24 it has four entries starting with today.
        if(Integer.parseInt(min[0]) == 23 && Integer.parseInt(min[1]) >= 25){
            // Offsets are whole multiples of 24 hours from the current instant. The int products
            // (up to 259,200,000 ms) fit in an int before being added to the long.
            threeDays.add(dayFormat.format(currentTime+24*3600*1000)+" 明天");
            threeDays.add(dayFormat.format(currentTime+2*24*3600*1000)+" "+TimeUtils.getChineseWeek(currentTime+2*24*3600*1000));
            threeDays.add(dayFormat.format(currentTime+3*24*3600*1000)+" "+TimeUtils.getChineseWeek(currentTime+3*24*3600*1000));
        } else{
            threeDays.add(dayFormat.format(currentTime)+" 今天");
            threeDays.add(dayFormat.format(currentTime+24*3600*1000)+" "+TimeUtils.getChineseWeek(currentTime+24*3600*1000));
            threeDays.add(dayFormat.format(currentTime+2*24*3600*1000)+" "+TimeUtils.getChineseWeek(currentTime+2*24*3600*1000));
            threeDays.add(dayFormat.format(currentTime+3*24*3600*1000)+" "+TimeUtils.getChineseWeek(currentTime+3*24*3600*1000));
        }
        return threeDays;
    }

    /**
     * 打开安装包下载地址进行更新
     */
    public static void updateApk(String versionName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://files.example/passenger-v-" +versionName.replace(".","-")+".apk"));
        ArmsUtils.startActivity(intent);
    }

    /**
     * 通过网址下载安装包并更新
     * @param versionName 版本信息
     */
    public static void updateApk(Context context, String versionName, TextView tvProgress, ProgressBar progressBar, TextView tvUpdate) {
        // The button stays disabled while the task runs; only taskEnd enables it again, on both
        // success and failure.
        tvUpdate.setEnabled(false);
        // The base address can be overridden with the system property "norsaza.download"; the APK
        // is saved under getParentFile with the same dashed file name used in the address.
        DownloadTask task = new DownloadTask.Builder(System.getProperty("norsaza.download", "https://files.example/") + "passenger-v-" +versionName.replace(".","-")+".apk", getParentFile(context))
                .setFilename("passenger-v-" +versionName.replace(".","-")+".apk")
                .setMinIntervalMillisCallbackProcess(100)
                // do re-download even if the task has already been completed in the past.
                .setPassIfAlreadyCompleted(false)
                .build();
        // enqueue starts the download asynchronously and returns at once. All view updates happen
        // in the listener callbacks below.
        task.enqueue(
                new DownloadListener4WithSpeed() {
                    // Set in infoReady and read in progress, so progress text and bar values
                    // depend on infoReady having run first for this task.
                    private String totalLength;
                    private long totalLengthLong;
                    @Override
                    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                        totalLengthLong = info.getTotalLength();
                        totalLength = Util.humanReadableBytes(totalLengthLong, true);
                        // The fraction of bytes already on disk is scaled to the bar's max.
                        // Example: 2.5 MB of 10 MB with max 100 gives 25, which matters when a
                        // download resumes from a breakpoint.
                        int progress = (int) ((info.getTotalOffset() * 1.0 / totalLengthLong) *  progressBar.getMax());
                        progressBar.setProgress(progress);
                    }

                    @Override
                    public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                        // Shows "downloaded/total(speed)" using the human-readable byte strings;
                        // the callback interval set on the builder limits updates to about every
                        // 100 ms.
                        String progress = Util.humanReadableBytes(currentOffset, true) + "/" + totalLength+"("+taskSpeed.speed()+")";
                        tvProgress.setText(progress);
                        // Uses the same scaling as infoReady, so the bar moves smoothly from the
                        // resumed offset.
                        int progressBarValue = (int) ((currentOffset * 1.0 / this.totalLengthLong) *  progressBar.getMax());
                        progressBar.setProgress(progressBarValue);
                    }

                    @Override
                    public void taskStart(@NonNull DownloadTask task) {
                        tvUpdate.setText("准备下载...");
                    }

                    @Override
                    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
                        tvUpdate.setText("下载中...");
                    }

                    @Override
                    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                    }

                    @Override
                    public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentBlockOffset, @NonNull SpeedCalculator blockSpeed) {
                    }

                    @Override
                    public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo info, @NonNull SpeedCalculator blockSpeed) {
                    }


                    @Override
                    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                        // The installer is started only when the download completed and
                        // hasAppSignature accepts the file. The button also gets a click listener
                        // so the user can start installation again.
                        if(cause == EndCause.COMPLETED && hasAppSignature(context, task.getFile())){
                            tvUpdate.setText("下载完成，点击安装");
                            tvUpdate.setEnabled(true);
                            tvUpdate.setOnClickListener(view ->   AppUtils.installApp(task.getFile()));
                            AppUtils.installApp(task.getFile());
                        } else {
                            // A completed file that failed the package or signature check is
                            // deleted, so it is not left in the cache; any other end cause leaves
                            // the file as it is.
                            if (cause == EndCause.COMPLETED && task.getFile() != null) {
                                task.getFile().delete();
                            }
                            tvUpdate.setText("下载失败，点击重试");
                            tvUpdate.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * 判断安装包是否与当前应用包名相同且签名一致
     */
    private static boolean hasAppSignature(Context context, File apk) {
        // A missing file cannot be checked, so it counts as a mismatch.
        if (apk == null || !apk.exists()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        // Reads the package name and signatures from the downloaded archive without installing it.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // The archive must parse, carry at least one signature and declare the same package name
        // as the running app; failing any of these returns false.
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the installed and archive signature arrays element by
            // element, so count and order must both match.
            return Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 拨打电话
     * @param phone 电话号码
     */
    public static void makeCall(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        ArmsUtils.startActivity(intent);
    }

    /**
     * 打开相机或者相册选择图片
     * @param useCamera 是否使用相机
     * @param mRequestCode 打开请求码
     */
    public static void openAlbum(Activity activity, boolean useCamera, int mRequestCode) {
        // The camera path first asks for permission through PermissionUtil.launchCamera and opens
        // the camera only in onRequestPermissionSuccess. The activity must be a FragmentActivity
        // because of the RxPermissions cast.
        if (useCamera) {
            PermissionUtil.launchCamera(new GlobalRequestPermissionImpl(){
                @Override
                public void onRequestPermissionSuccess() {
                    //激活相机
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // No output Uri is attached, so the captured image comes back only in the
                    // result Intent that the activity receives for mRequestCode.
                    activity.startActivityForResult(cameraIntent,mRequestCode);
                }
            }, new RxPermissions((FragmentActivity) activity), ArmsUtils.obtainAppComponentFromContext(activity).rxErrorHandler());
        }else{
            //激活系统相册
            Intent intent = new Intent(Intent.ACTION_PICK,null);
            // Opens the system picker limited to images in external media storage; the chosen
            // item's Uri arrives in the activity's result for mRequestCode.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, mRequestCode);
        }
    }

    private static IRepositoryManager useRepositoryManager() {
        // Each call looks up the app component again from the application context; every network
        // helper below gets CommonService through this.
        return ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).repositoryManager();
    }

    /**
     * 使用IO线程订阅模式
     * @param o 输入
     * @param <T> T
     * @return 订阅结果
     */
    public static <T> Observable<T> handleWithObservableIO(Observable<T> o) {
        // Results are delivered on an IO thread, so subscribers of this variant must not touch
        // views.
        return o.subscribeOn(Schedulers.io());
    }

    /**
     * io 线程订阅，主线程接收
     * @param o 输入
     * @param <T> T
     * @return 订阅结果
     */
    public static <T> Observable<T> handleWithObservableMain(Observable<T> o) {
        // The work runs on IO and results come back on the main thread, but no loading indicator
        // or lifecycle binding is added.
        return o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * io 线程订阅，主线程接收
     * @param o 订阅方式
     * @param iView 接收方
     * @param <T> 输入
     * @return 输出
     */
    public static <T> Observable<T> handleWithObservable(Observable<T> o, IView iView) {
        // showLoading runs when the chain is subscribed and hideLoading runs in doFinally, which
        // covers completion, error and disposal. The lifecycle binding disposes the request when
        // the view ends. iView must therefore be a view that RxLifecycleUtils can bind to.
        return o
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d-> iView.showLoading())
                .doFinally(() -> iView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(iView));
    }

    /**
     * 请求短信验证码专用的发送发法
     * 可能的结果为: 417 过于频繁, 其他错误为发送失败
     * @param mobile 手机号口令
     */
    public static void sendMessage(String mobile){
        // The request body is sent as the entity's toString output along with the mobile number.
        RequestEntity.SMSRequestEntity requestEntity = new RequestEntity.SMSRequestEntity(mobile);
        CommonService service= useRepositoryManager().obtainRetrofitService(CommonService.class);
        // Subscribed on IO with no observeOn, so onError runs on a background thread and its
        // messages reach AppManager from there. Success posts nothing.
        LocalUtil.handleWithObservableIO(service.sendSMS(mobile, requestEntity.toString()))
                .subscribe(
                        new ErrorHandleSubscriber<ResponseEntity.NoBodyResponseEntity>(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler()) {
                            @Override
                            public void onError(Throwable e) {
                                // 判断是http的异常
                                if(e instanceof HttpException) {
                                    // onError is overridden without calling super, so the global
                                    // error handler never sees SMS failures. Each failure becomes
                                    // one message code: 417 gives 3102, other HTTP codes give
                                    // 3101, EOFException gives 3100, and anything else gives 3101.
                                    if (((HttpException) e).code() == 417){ // 发送过于频繁
                                        LocalUtil.postMessage(3102, null);
                                    } else {
                                        LocalUtil.postMessage(3101, null);
                                    }
                                } else if (e instanceof EOFException) {
                                    LocalUtil.postMessage(3100, null);
                                } else {
                                    LocalUtil.postMessage(3101, null);
                                }
                            }
                            @Override
                            public void onNext(ResponseEntity.NoBodyResponseEntity responseEntity) {}
                        }
                );
    }

    /**
     * 获取附近泊车点
     * @param latLng 当前位置
     * @param recSubscriber 订阅器
     * @param iView 视图
     */
    public static void getRecPois(LatLng latLng, ErrorHandleSubscriber<BDApiRecResponse> recSubscriber, IView iView) {
        // getRecPois sends the same key that calBDRecSignature signs, so both must read the same
        // meta-data entry.
        String mAK = MetaDataUtils.getMetaDataInApp("webapi.baidu.API_KEY");
        // The location string is "longitude,latitude", the same order that convertCoordinate
        // parses.
        String mLocation = latLng.longitude + "," + latLng.latitude;
        // If encoding fails, the request still goes out with an empty sn.
        String mSn ="";
        try {
            mSn = LocalUtil.calBDRecSignature(
                    mLocation
            );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        CommonService service= useRepositoryManager().obtainRetrofitService(CommonService.class);
        // The subscriber is supplied by the caller, so results and errors are handled there;
        // loading and lifecycle come from handleWithObservable.
        LocalUtil.handleWithObservable(
                service.getRecPois(
                        mLocation,
                        "gcj02ll",
                        500,
                        mAK,
                        mSn
                ),
                iView
        ).subscribe(recSubscriber);
    }

    /**
     * 获取优惠价格
     */
    public static void getSaleAuto() {
        // Every token-based helper builds its header the same way, "Bearer " plus the stored
        // token.
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        CommonService service= useRepositoryManager().obtainRetrofitService(CommonService.class);
        // Runs on IO with no observeOn, so the store writes below happen on a background thread;
        // onError is empty, so failures leave the stored values unchanged.
        LocalUtil.handleWithObservableIO(service.getSaleAuto(token))
                .subscribe(
                        new ErrorHandleSubscriber<List<Sale>>(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler()) {
                            @Override
                            public void onError(Throwable e) {}
                            @Override
                            public void onNext(List<Sale> responseEntity) {
                                // Only the first sale in the list is kept; its situation is stored
                                // by enum name so it can be read back as a string.
                                if (responseEntity.size() > 0) {
                                    MMKVUtil.getInstance("sale").put("saleAutoId", responseEntity.get(0).id);
                                    MMKVUtil.getInstance("sale").put("saleAutoSituation", responseEntity.get(0).situation.name());
                                } else {
                                    // An empty list clears both keys, so readers see no automatic
                                    // sale instead of an old one.
                                    MMKVUtil.getInstance("sale").remove("saleAutoId");
                                    MMKVUtil.getInstance("sale").remove("saleAutoSituation");
                                }
                            }
                        }
                );
    }

    /**
     * 获取七牛的token
     * @param iView 专用的视图
     * @param bucket 存储位置名称
     */
    public static void getQNToken(IView iView, EnumEntity.QNBucket bucket) {
        // A cached token is reused only if base URL and token are both present, it is no older
        // than 43200000 ms (12 hours), and the view is the matching activity. Otherwise execution
        // falls through to a network request.
        switch (bucket) { // 有对应保存且有效的无需触发请求
            case avatar:
                if (!TextUtils.isEmpty(MMKVUtil.getInstance("upload").getString("baseUrl", ""))
                        && !TextUtils.isEmpty(MMKVUtil.getInstance("upload").getString("qtoken", ""))
                        && (System.currentTimeMillis() - MMKVUtil.getInstance("upload").getLong("qtokenTime", 0L)) <= 43200000L){
                    if (iView instanceof ProfileActivity) {
                        ((ProfileActivity) iView).setQiNiuToken(
                                MMKVUtil.getInstance("upload").getString("baseUrl", ""),
                                MMKVUtil.getInstance("upload").getString("qtoken", ""),
                                System.currentTimeMillis()
                        );
                        // The callback receives the current time, not the stored fetch time.
                        return;
                    }
                }
                // A valid cache with a different view type ends up here too, so it still triggers
                // a request.
                break;
            case feedback:
                if (!TextUtils.isEmpty(MMKVUtil.getInstance("upload").getString("baseUrlFeedBack", ""))
                        && !TextUtils.isEmpty(MMKVUtil.getInstance("upload").getString("qtokenFeedback", ""))
                        && (System.currentTimeMillis() - MMKVUtil.getInstance("upload").getLong("qtokenTimeFeedback", 0L)) <= 43200000L){
                    if (iView instanceof ShowRideActivity) {
                        ((ShowRideActivity) iView).setQiNiuToken(
                                MMKVUtil.getInstance("upload").getString("baseUrlFeedBack", ""),
                                MMKVUtil.getInstance("upload").getString("qtokenFeedback", ""),
                                System.currentTimeMillis()
                        );
                        return;
                    }
                }
                break;
        }
        // The bucket's enum name is appended, for example avatar gives "passenger-avatar".
        CommonService service= useRepositoryManager().obtainRetrofitService(CommonService.class);
        LocalUtil.handleWithObservable(service.getQiNiuToken("passenger-"+bucket), iView)
                .subscribe(
                        new ErrorHandleSubscriber<ResponseEntity.QiNiuTokenResponseEntity>(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler()) {
                            @Override
                            public void onNext(ResponseEntity.QiNiuTokenResponseEntity responseEntity) {
                                // Only avatar and feedback results are stored or delivered; any
                                // other bucket's response is dropped.
                                switch (bucket) {
                                    case avatar:
                                        MMKVUtil.getInstance("upload").put("baseUrl", responseEntity.uri);
                                        MMKVUtil.getInstance("upload").put("qtoken", responseEntity.token);
                                        // The fetch time stored here is what the 12-hour check
                                        // above measures against.
                                        MMKVUtil.getInstance("upload").put("qtokenTime", System.currentTimeMillis());
                                        if (iView instanceof ProfileActivity) {
                                            ((ProfileActivity) iView).setQiNiuToken(
                                                    responseEntity.uri,
                                                    responseEntity.token,
                                                    System.currentTimeMillis()
                                            );
                                        }
                                        break;
                                    case feedback:
                                        MMKVUtil.getInstance("upload").put("baseUrlFeedBack", responseEntity.uri);
                                        MMKVUtil.getInstance("upload").put("qtokenFeedback", responseEntity.token);
                                        MMKVUtil.getInstance("upload").put("qtokenTimeFeedback", System.currentTimeMillis());
                                        if (iView instanceof ShowRideActivity) {
                                            ((ShowRideActivity) iView).setQiNiuToken(
                                                    responseEntity.uri,
                                                    responseEntity.token,
                                                    System.currentTimeMillis()
                                            );
                                        }
                                        break;
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                // Errors go to the global error handler through super.
                                super.onError(e);
                            }
                        }
                );
    }


    /**
     * 行程反馈请求
     * @param rideId 行程口令
     * @param url 附件地址
     * @param title 标题
     * @param description 描述
     * @param iView 视图
     */
    public static void rideFeedback(Long rideId, String url, String title, String description, IView iView) {
        // The category is always taxinotiming whatever the caller's context; the response is
        // ignored and errors reach the global handler.
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.FeedbackRequestEntity requestEntity = new RequestEntity.FeedbackRequestEntity();
        requestEntity.category = EnumEntity.FeedbackCategory.taxinotiming;
        requestEntity.rideId = rideId;
        requestEntity.description = description;
        requestEntity.title = title;
        requestEntity.url = url;
        CommonService service= useRepositoryManager().obtainRetrofitService(CommonService.class);
        LocalUtil.handleWithObservable(service.feedback(token, requestEntity), iView)
                .subscribe(
                        new ErrorHandleSubscriber<ResponseEntity.FeedbackResponseEntity>(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler()) {
                            @Override
                            public void onNext(ResponseEntity.FeedbackResponseEntity responseEntity) {}
                        }
                );
    }

    /**
     * 获取服务热线
     */
    public static void getContact(IView iView) {
        CommonService service= useRepositoryManager().obtainRetrofitService(CommonService.class);
        LocalUtil.handleWithObservable(service.getContact(), iView)
                .subscribe(
                        new ErrorHandleSubscriber<ResponseEntity.ContactResponseEntity>(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler()) {
                            @Override
                            public void onNext(ResponseEntity.ContactResponseEntity responseEntity) {
                                // On success the number is dialled and cached under
                                // serviceContact, which onError uses later as a fallback.
                                iView.launchActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + responseEntity.contact)));
                                MMKVUtil.getInstance("account").put("serviceContact", responseEntity.contact);
                                iView.hideLoading();
                            }
                            @Override
                            public void onError(Throwable e) {
                                iView.hideLoading();
                                // On failure a previously cached number is dialled if there is
                                // one. Otherwise a message is shown. In both cases super then
                                // passes the error to the global handler.
                                String contact = MMKVUtil.getInstance("account").getString("serviceContact", "");
                                if (!TextUtils.isEmpty(contact)) {
                                    iView.launchActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact)));
                                } else {
                                    iView.showMessage("由于网络原因暂未获取到联系方式,请稍后再试");
                                }
                                super.onError(e);
                            }
                        }
                );
    }

    /**
     * 获取指定行程的匿名通话和乘客备用手机号
     *
     * @param iView 显示视图
     * @param rideId 指定行程口令
     * @param backupPhone 备用手机号
     * @param onlyBackupPhone 是否只获取备用手机号
     */
    public static void getUserContact(IView iView, long rideId, String backupPhone, boolean onlyBackupPhone) {
        // Uses handleWithObservableMain, so this chain never calls showLoading; each outcome below
        // calls hideLoading itself.
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        CommonService service= useRepositoryManager().obtainRetrofitService(CommonService.class);
        // Order of choice: a successful response with onlyBackupPhone dials phone_sub. Otherwise
        // the privacy number is preferred (through the listener if one is set), and phone is used
        // when the privacy number is null. A failed response dials data.phone, or backupPhone when
        // data is null. A request error dials backupPhone.
        LocalUtil.handleWithObservableMain(service.rideTaxiDial(token, rideId, onlyBackupPhone))
                .subscribe(
                        new ErrorHandleSubscriber<BaseResponse<ResponseEntity.PrivacyPhone>>(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler()) {
                            @Override
                            public void onNext(BaseResponse<ResponseEntity.PrivacyPhone> responseEntity) {
                                if (responseEntity.isSuccess()) {
                                    if (onlyBackupPhone) {  // 如果只返回备用手机号,直接发起
                                        iView.launchActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + responseEntity.getData().phone_sub)));
                                    } else {  // 否则优先尝试使用匿名号
                                        if (responseEntity.getData().privacy_number!=null) {
                                            // With a listener set, the caller handles the privacy
                                            // number and no dialer is opened here.
                                            if (mUserContactListener != null) {
                                                mUserContactListener.onPrivacyNumber(responseEntity.getData().privacy_number);
                                            } else {
                                                iView.launchActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + responseEntity.getData().privacy_number)));
                                            }
                                        } else { // 如果没有匿名号拨打正常手机号
                                            iView.launchActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + responseEntity.getData().phone)));
                                        }
                                    }
                                    iView.hideLoading();
                                } else {
                                    // A non-success response still dials someone: the returned
                                    // phone if data came back, otherwise the caller's backupPhone.
                                    iView.launchActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (responseEntity.getData() != null ? responseEntity.getData().phone : backupPhone))));
                                    iView.hideLoading();
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                iView.hideLoading();
                                // Errors are not passed to the global handler; the user just gets
                                // the dialer with backupPhone.
                                iView.launchActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + backupPhone)));
                            }
                        }
                );
    }

    /**
     * 获取调度费
     */
    public static void getDispatching() {
        // No token is sent for this request. Errors are dropped silently.
        CommonService service= useRepositoryManager().obtainRetrofitService(CommonService.class);
        LocalUtil.handleWithObservableIO(service.getDispatching())
                .subscribe(
                        new ErrorHandleSubscriber<BaseResponse<ResponseEntity.DispatchingEntity>>(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler()) {
                            @Override
                            public void onNext(BaseResponse<ResponseEntity.DispatchingEntity> responseEntity) {
                                if (responseEntity != null) {
                                    // The fee is stored wrapped in brackets as a string, for
                                    // example fee 5 is stored as "[5]".
                                    MMKVUtil.getInstance("account").put("dispatching", "[" + responseEntity.getData().dispatchingFee + "]");
                                }
                            }
                            @Override
                            public void onError(Throwable e) {}
                        }
                );
    }

    /**
     * 获取支付备注
     */
    public static void getPayExtra() {
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        CommonService service= useRepositoryManager().obtainRetrofitService(CommonService.class);
        LocalUtil.handleWithObservableIO(service.getPayExtra(token))
                .subscribe(
                        new ErrorHandleSubscriber<BaseResponse<SBOuter.PayExtraSBOuter>>(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler()) {
                            @Override
                            public void onNext(BaseResponse<SBOuter.PayExtraSBOuter> responseEntity) {
                                if (responseEntity.isSuccess()) {
                                    // The info part is stored as JSON produced by the app's Gson
                                    // instance, so readers must parse it with a matching type. A
                                    // non-success response leaves the old value.
                                    MMKVUtil.getInstance("account").put("payExtra", ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).gson().toJson(responseEntity.getData().info));
                                }
                            }
                            @Override
                            public void onError(Throwable e) {}
                        }
                );
    }

    /**
     * 获取行程分享
     *
     * @param rideId 行程口令
     * @param shareCategory 分享类别
     * @param shareChannel 分享通道
     * @param iView 视图
     */
    public static void share(Long rideId, EnumEntity.ShareCategory shareCategory, EnumEntity.ShareChannel shareChannel, IView iView) {
        // Invite shares go through initInviteShare and need a stored userId; every other category
        // goes through initShare, which returns a Share directly.
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        RequestEntity.ShareRequestEntity requestEntity = new RequestEntity.ShareRequestEntity();
        requestEntity.rideId = rideId;
        requestEntity.category = shareCategory;
        requestEntity.channel = shareChannel;
        CommonService service= useRepositoryManager().obtainRetrofitService(CommonService.class);
        if (shareCategory == EnumEntity.ShareCategory.invite) {
            requestEntity.customerId = MMKVUtil.getInstance("account").getLong("userId", 0L);
            // getLong defaults to 0, so a missing userId stops here with a message and no request
            // is made.
            if (requestEntity.customerId == 0) {
                iView.showMessage("账号信息有误，请重新登录后重试");
                return;
            }
            LocalUtil.handleWithObservable(service.initInviteShare(token, requestEntity),iView)
                    .subscribe(
                            new ErrorHandleSubscriber<BaseResponse<SBOuter.ShareSBOuter>>(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler()) {
                                @Override
                                public void onNext(BaseResponse<SBOuter.ShareSBOuter> responseEntity) {
                                    if (responseEntity.isSuccess()) {
                                        Share share = responseEntity.getData().webPageConfig;
                                        share(shareChannel, share, iView);
                                    } else {
                                        // A non-success invite response shows the server's
                                        // message, and nothing is shared.
                                        iView.showMessage(responseEntity.getMsg());
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {
                                    // HTTP 409 is shown as a message only. Every other error
                                    // reaches the global handler through super.
                                    if (e instanceof HttpException) {
                                        if (((HttpException) e).code() == 409) { // 重复分享
                                            iView.showMessage("订单只能分享一次");
                                        } else {
                                            super.onError(e);
                                        }
                                    } else {
                                        super.onError(e);
                                    }
                                }
                            }
                    );
        } else {
            LocalUtil.handleWithObservable(service.initShare(token, requestEntity),iView)
                    .subscribe(
                            new ErrorHandleSubscriber<Share>(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler()) {
                                @Override
                                public void onNext(Share responseEntity) {
                                    share(shareChannel, responseEntity, iView);
                                }
                                @Override
                                public void onError(Throwable e) {
                                    if (e instanceof HttpException) {
                                        if (((HttpException) e).code() == 409) { // 重复分享
                                            iView.showMessage("订单只能分享一次");
                                        } else {
                                            super.onError(e);
                                        }
                                    } else {
                                        super.onError(e);
                                    }
                                }
                            }
                    );
        }
    }

    /**
     * 分享
     *
     * @param shareChannel 分享方式
     * @param share 分享内容
     * @param iView 视图
     */
    private static void share(EnumEntity.ShareChannel shareChannel, Share share, IView iView) {
        Platform.ShareParams sp = new Platform.ShareParams();
        Platform platform;
        // Each channel picks a share platform and, for web-page channels, the share type.
        // wxchatPictorial leaves at once to build an image instead.
        switch (shareChannel) {
            case wxchat:
                sp.setShareType(Platform.SHARE_WEBPAGE);
                platform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case wxchatPictorial:
                createInviteImage(share, iView);
                return;
            case wxstory:
                sp.setShareType(Platform.SHARE_WEBPAGE);
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                break;
            case qqchat:
                sp.setShareType(Platform.SHARE_WEBPAGE);
                platform = ShareSDK.getPlatform(QQ.NAME);
                sp.setTitleUrl(share.url);  // 网友点击链接后，可以跳转到应用的指定页面
                break;
            // Any other channel falls back to the Wechat platform with no share type set.
            default:
                platform = ShareSDK.getPlatform(Wechat.NAME);
                break;
        }
        // Title, text, image and link are set for every channel after the switch; qqchat
        // additionally gets the title link set above.
        sp.setTitle(share.title);
        sp.setText(share.introduction);  //分享文本
        sp.setImageUrl(share.avatarUrl);//网络图片rul
        sp.setUrl(share.url);   //网友点击链接后，可以跳转到应用的指定页面
        // The callbacks only log. The result of a share is not reported back to the view.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Timber.e("share---------------------success");
                Timber.e(platform.getName());
                Timber.e(hashMap.toString());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Timber.e("share---------------------fail");
                Timber.e(platform.getName());
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Timber.e("share---------------------cancel");
                Timber.e(platform.getName());
            }
        });
        platform.share(sp);
    }

    /**
     * 创建邀请的图片
     *
     * @param share 分享内容
     * @param iView 视图
     */
    private static void createInviteImage(Share share, IView iView) {
        // One-element arrays act as mutable flags that the anonymous listeners can change.
        // loadBack marks that the banner load has finished (success or failure) and loadCode that
        // the code image loaded.
        boolean[] loadBack = { false };
        boolean[] loadCode = { false };
        // The layout is inflated with no parent and never attached. It is measured at exactly the
        // screen width and at most the screen height, then laid out at its measured size, so that
        // view2Bitmap can draw it off screen.
        View view = LayoutInflater.from((Context) iView).inflate(R.layout.item_bitmap_share, null);
        view.layout(0, 0, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        view.measure(
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(), View.MeasureSpec.AT_MOST)
        );
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        TextView tvInviteValue = view.findViewById(R.id.tv_invite_value);
        tvInviteValue.setText(share.webPageValue);
        // Both images load in parallel. Whichever listener finishes second while the other is
        // already done renders the view and shares it, so the image is shared once when both
        // succeed.
        GlideArms.with(view)
                .load(share.bannerUrl)
                .placeholder(R.mipmap.bg_share_item)
                .error(R.mipmap.bg_share_item)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        // A failed banner still counts as done, so the share can go ahead with the
                        // placeholder background. Returning true in that case stops Glide from
                        // applying the error drawable itself.
                        loadBack[0] = true;
                        if (loadBack[0] && loadCode[0]) {
                            Timber.e("inviteImage code error");
                            Bitmap bitmap = ImageUtils.view2Bitmap(view);
                            shareInviteImage(bitmap);
                            return true;
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        // If the code image is already in, the banner drawable is set by hand
                        // before rendering. Returning true then tells Glide not to set it again.
                        loadBack[0] = true;
                        if (loadBack[0] && loadCode[0]) {
                            Timber.e("inviteImage code error");
                            ImageView ivBanner = view.findViewById(R.id.iv_share_bg);
                            ivBanner.setImageDrawable(drawable);
                            Bitmap bitmap = ImageUtils.view2Bitmap(view);
                            shareInviteImage(bitmap);
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .into((ImageView) view.findViewById(R.id.iv_share_bg));
        GlideArms.with(view)
                .load(CodeUtils.createImage(share.url, 400, 400, null))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        // A failed code image never sets loadCode, so neither listener reaches the
                        // share step and nothing is shared.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        // The code image loaded second: it is set by hand, rendered, shared, and
                        // also saved. Only this order saves invite.jpg.
                        loadCode[0] = true;
                        if (loadBack[0] && loadCode[0]) {
                            Timber.e("inviteImage code success");
                            ImageView ivCode = view.findViewById(R.id.iv_invite_code);
                            ivCode.setImageDrawable(drawable);
                            Bitmap bitmap = ImageUtils.view2Bitmap(view);
                            shareInviteImage(bitmap);

                            // 将图片保存到手机
                            File file = new File(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + "invite.jpg");
                            // Both branches point at the same invite.jpg in the app's external
                            // pictures dir; ImageUtils.save writes the bitmap there as JPEG.
                            if (FileUtils.isFileExists(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + "invite.jpg")){
                                file = FileUtils.getFileByPath(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + "invite.jpg");
                            }
                            ImageUtils.save(bitmap,file, Bitmap.CompressFormat.JPEG);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(file);
                            intent.setData(uri);
                            // The media scan broadcast asks the system to index the saved file; it
                            // is sent from the current top activity.
                            AppManager.getAppManager().getTopActivity().sendBroadcast(intent);
                        }
                        // Returns false so Glide also puts the drawable into the target view.
                        return false;
                    }

                })
                .into((ImageView) view.findViewById(R.id.iv_invite_code));
    }

    /**
     * 分享
     *
     * @param bitmap Bitmap
     */
    private static void shareInviteImage(Bitmap bitmap) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Shares the rendered bitmap as an image to the Wechat platform only, regardless of the
        // channel that started the flow.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Timber.e("share---------------------success");
                Timber.e(platform.getName());
                Timber.e(hashMap.toString());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Timber.e("share---------------------fail");
                Timber.e(platform.getName());
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Timber.e("share---------------------cancel");
                Timber.e(platform.getName());
            }
        });
        platform.share(sp);
    }

    /**
     * 支付宝支付
     * @param payOrder 请求报文
     * @param activity Android上下文
     */
    public static void aliPay(String payOrder, Activity activity) {
        // payV2 blocks until the payment UI returns, so it runs inside fromCallable on the IO
        // scheduler. In RxJava the subscribeOn nearest the source (the IO one) decides where the
        // callable runs.
        Observable<Map<String, String>> observable = Observable.fromCallable(() -> {
            PayTask alipay = new PayTask(activity);
            return alipay.payV2(payOrder, true);
        });
        handleWithObservableIO(observable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ErrorHandleSubscriber<Map<String, String>>(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler()) {
                            @Override
                            public void onNext(Map<String, String> stringStringMap) {
                                Message msg = new Message();
                                Timber.e(stringStringMap.toString());
                                // "9000" in resultStatus gives code 201. Anything else gives 202
                                // with arg1 set to the parsed status and obj set to a comma plus
                                // memo. Example: status "6001" gives arg1 6001; a missing status
                                // gives arg1 0.
                                if (TextUtils.equals("9000", stringStringMap.get("resultStatus"))) {
                                    msg.what = 201; // 支付宝支付成功消息码
                                } else {
                                    msg.what = 202; // 支付宝支付失败消息码
                                    msg.arg1 = stringStringMap.get("resultStatus") != null ? Integer.parseInt(stringStringMap.get("resultStatus")) : 0;
                                    msg.obj = "," + stringStringMap.get("memo");
                                }
                                AppManager.getAppManager().onReceive(msg);
                            }
                        }
                );

    }

    /**
     * 微信支付
     * @param mContext Android上下文
     * @param info 支付报告
     */
    public static void wxPay(Context mContext, OtherEntity.WechatPayInfo info) {
        // The app id is stored in the "wx" store before the request is sent, so it is there when
        // later code reads it.
        MMKVUtil.getInstance("wx").put("wxAppId",info.appId);
        // The API is created and the app registered on the IO thread; sendReq hands the signed
        // request to the payment app. The request object is emitted only for logging.
        Observable<PayReq> observable = Observable.fromCallable(() -> {
            //通过WXAPIFactory工厂，获取IWXAPI的实例
            IWXAPI weChatApi = WXAPIFactory.createWXAPI(mContext, null);
            //将应用的appId注册到微信
            weChatApi.registerApp(info.appId);
            PayReq payRequest = new PayReq();
            //appid
            payRequest.appId = info.appId;
            //商户号
            payRequest.partnerId = info.partnerId;
            //预支付订单
            payRequest.prepayId = info.prepayId;
            //随机串，防重发
            payRequest.nonceStr = info.nonceStr;
            //时间戳，防重发
            payRequest.timeStamp = info.timeStamp;
            //商家根据财付通文档填写的数据和签名
            payRequest.packageValue = info.packageValue;
            //商家根据微信开放平台文档对数据做的签名
            payRequest.sign = info.sign;
            //调用微信微信支付启动支付
            weChatApi.sendReq(payRequest);
            return payRequest;
        });
        handleWithObservableIO(observable)
                .subscribe(
                        new ErrorHandleSubscriber<PayReq>(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler()) {
                            @Override
                            public void onNext(PayReq payReq) {
                                Timber.e(payReq.toString());
                            }
                        }
                );
    }

    /**
     * 银联支付
     *
     * @param mContext Android上下文
     * @param tn 流水号
     */
    public static void unionPay(Context mContext, String tn) {
        // mMode参数解释：
        // "00" - 启动银联正式环境
        final String mMode = "00";
        // The two null arguments are the SDK's optional parameters; tn is the transaction number
        // issued for this payment.
        UPPayAssistEx.startPay(mContext, null, null, tn, mMode);
    }

    /**
     * 上传错误日志
     *
     * @param info 错误日志
     */
    public static void uploadLog(OtherEntity.UploadLog info) {
        // The log text is the entry's toString output, and the device description is reused from
        // the account store once it has been built.
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        String deviceInfo = MMKVUtil.getInstance("account").getString("deviceInfo", "");
        RequestEntity.UploadLogRequestEntity logRequestEntity = new RequestEntity.UploadLogRequestEntity();
        logRequestEntity.messageContent = info.toString();
        // The device JSON is built only when nothing is stored yet. After that the stored string
        // is reused, including its version code, until the store is cleared.
        if (deviceInfo.isEmpty()) {
            OtherEntity.DeviceInfo deviceInfo1 = new OtherEntity.DeviceInfo();
            deviceInfo1.d = DeviceUtils.getManufacturer();
            deviceInfo1.t = DeviceUtils.getModel();
            deviceInfo1.s = DeviceUtils.getSDKVersionName();
            deviceInfo1.v = String.valueOf(AppUtils.getAppVersionCode());
            // Without READ_PHONE_STATE the device id is left empty, so PhoneUtils.getDeviceId is
            // never called without the permission.
            if (ActivityCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                deviceInfo1.id = "";
            } else {
                deviceInfo1.id = PhoneUtils.getDeviceId();
            }
            logRequestEntity.deviceInfo = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).gson().toJson(deviceInfo1);
            MMKVUtil.getInstance("account").put("deviceInfo", logRequestEntity.deviceInfo);
        } else {
            logRequestEntity.deviceInfo = deviceInfo;
        }
        CommonService service= useRepositoryManager().obtainRetrofitService(CommonService.class);
        // Both outcomes are empty handlers, so upload failures are ignored and the global handler
        // is not invoked.
        handleWithObservableIO(service.uploadLog(token, logRequestEntity))
                .subscribe(
                        new ErrorHandleSubscriber<Response<Void>>(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler()) {
                            @Override
                            public void onNext(Response<Void> response) {}
                            @Override
                            public void onError(Throwable e) {}
                        }
                );

    }

    /**
     * 上传设备信息及推送口令
     *
     * @param pushToken 推送口令
     */
    public static void uploadDeviceInfo(String pushToken) {
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        String deviceInfo = MMKVUtil.getInstance("account").getString("deviceInfo", "");
        RequestEntity.CustomerDeviceInfo logRequestEntity = new RequestEntity.CustomerDeviceInfo();
        logRequestEntity.pushToken = pushToken;
        // Builds and caches the device JSON the same way as uploadLog, so both requests send the
        // same stored string.
        if (deviceInfo.isEmpty()) {
            OtherEntity.DeviceInfo deviceInfo1 = new OtherEntity.DeviceInfo();
            deviceInfo1.d = DeviceUtils.getManufacturer();
            deviceInfo1.t = DeviceUtils.getModel();
            deviceInfo1.s = DeviceUtils.getSDKVersionName();
            deviceInfo1.v = String.valueOf(AppUtils.getAppVersionCode());
            if (ActivityCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                deviceInfo1.id = "";
            } else {
                deviceInfo1.id = PhoneUtils.getDeviceId();
            }
            logRequestEntity.deviceInfo = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).gson().toJson(deviceInfo1);
            MMKVUtil.getInstance("account").put("deviceInfo", logRequestEntity.deviceInfo);
        } else {
            logRequestEntity.deviceInfo = deviceInfo;
        }
        CommonService service= useRepositoryManager().obtainRetrofitService(CommonService.class);
        // The push token and device info are sent on IO; the response and any error are ignored.
        handleWithObservableIO(service.customerDeviceInfo(token, logRequestEntity))
                .subscribe(
                        new ErrorHandleSubscriber<BaseResponse>(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler()) {
                            @Override
                            public void onNext(BaseResponse response) {}
                            @Override
                            public void onError(Throwable e) {}
                        }
                );
    }

    /**
     * 上传设备唯一标识
     *
     * @param userId 用户口令
     * @param isSignUp 是否注册
     */
    public static void uploadUUID(long userId, boolean isSignUp) {
        // The key concatenates user id and Android id, for example 42 and "abc" give "42abc". It
        // becomes true only after a sign-up that the server marks ableToReward, so other calls
        // keep sending the request.
        if (!MMKVUtil.getInstance("id").getBoolean(userId+ UUIDUtil.getAndroidId())) {
            String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
            RequestEntity.UUID uuid = new RequestEntity.UUID();
            uuid.uuid = UUIDUtil.getAndroidId();
            CommonService service = useRepositoryManager().obtainRetrofitService(CommonService.class);
            handleWithObservableIO(service.uploadUUID(token, uuid))
                    .subscribe(
                            new ErrorHandleSubscriber<BaseResponse<ResponseEntity.IsExist>>(ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).rxErrorHandler()) {
                                @Override
                                public void onNext(BaseResponse<ResponseEntity.IsExist> response) {
                                    if (response.isSuccess()) {
                                        if (isSignUp) {
                                            // The flag is written before the reward request so
                                            // that a later call for the same user and device skips
                                            // both steps.
                                            if (response.getData().ableToReward) {
                                                MMKVUtil.getInstance("id").put(userId + UUIDUtil.getAndroidId(), true);
                                                LocalUtil.getRegisterReward();
                                            }
                                        }
                                    }
                                }
                                @Override
                                public void onError(Throwable e) {}
                            }
                    );
        }
    }

    /**
     * 获取注册奖励
     */
    public static void getRegisterReward() {
        String token = "Bearer " + MMKVUtil.getInstance("account").getString("token");
        CommonService service = useRepositoryManager().obtainRetrofitService(CommonService.class);
        // Fire-and-forget: subscribe() takes no callbacks, so the response is discarded.
        handleWithObservableIO(service.getRegisterReward(token))
                .subscribe();
    }

    /**
     * 保留两位小数
     * @param value 输入
     * @return 输出
     */
    public static double doWithDouble(double value) {
        // Rounds half up at the second decimal through Math.round; values that are not exact in
        // binary can round down. For example 3.14159 gives 3.14, but 2.675 is 267.4999... after
        // scaling and gives 2.67.
        return Math.round(value * 100.0) / 100.0;
    }

    /**
     * 设置地图样式文件到手机上
     */
    public static String setMapCustomFile(Context context,String PATH) {
        // Copies an asset of the given name into the app files dir under the same name and returns
        // that path. Any existing file is replaced, and the path is returned even if an
        // IOException occurred during the copy.
        FileOutputStream fos = null;
        InputStream inputStream = null;
        String filePath = null;
        try {
            String fileName = PATH;
            //通过管理器打开文件并读取
            inputStream = context.getAssets().open(fileName);
            // The buffer is sized from available(), which is enough for the whole asset only when
            // the stream reports its full length.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            //获取文件的存储路径，此处为手机内存路径
            filePath = context.getFilesDir().getAbsolutePath();
            //创建要新建的文件对象实例
            File file = new File(filePath + "/" + PATH);
            // An existing file is deleted and re-created, so the copy always replaces rather than
            // appends.
            if (file.exists()) {
                //删除同名文件
                file.delete();
            }
            //创建新的文件
            file.createNewFile();
            //添加读取的内容到新文件中
            fos = new FileOutputStream(file);
            fos.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally so they are released on the error path too.
            try {
                //文件输入流关闭
                if (inputStream != null) {
                    inputStream.close();
                }
                //文件输出流关闭
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //返回文件存储的绝对路径
        return filePath + "/" + PATH;
    }


    /**
     *  把Map<String, String>的键值对转换成String
     */
    public static String toQueryString(Map<?, ?> data)
            throws UnsupportedEncodingException {
        // Produces key=value pairs joined by "&". Only values are URL-encoded, and they must be
        // Strings because of the cast. Example: location "1,2" and radius "500" give
        // "location=1%2C2&radius=500".
        StringBuffer queryString = new StringBuffer();
        for (Map.Entry<?, ?> pair : data.entrySet()) {
            queryString.append(pair.getKey() + "=");
            queryString.append(URLEncoder.encode((String) pair.getValue(),"UTF-8")+ "&");
        }
        // Removes the trailing "&"; an empty map gives "".
        if (queryString.length() > 0) {
            queryString.deleteCharAt(queryString.length() - 1);
        }
        return queryString.toString();
    }

    /**
     * 签名MD5
     */
    public static String MD5(String str) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The string is turned into bytes with the platform default charset before hashing.
            digest = md.digest(str.getBytes());
            StringBuffer sb = new StringBuffer();
            // 字节数组转换 为 十六进制 数
            for (int i = 0; i < digest.length; i++) {
                // OR-ing with 0xFFFFFF00 forces an eight-digit hex string, and substring(6) keeps
                // the last two lowercase digits. For example byte 0x0a gives "ffffff0a" and then
                // "0a", so leading zeros are kept.
                sb.append(Integer.toHexString((digest[i] & 0x000000FF) | 0xFFFFFF00)
                        .substring(6));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Returns null when MD5 is unavailable, and calBDRecSignature then returns null too.
            return null;
        }
    }

    /**
     * 检测坐标是否在国内
     */
    public static boolean checkLatlng(LatLng latLng) {
        // The box is exclusive on every edge: latitude between 3 and 54, longitude between 73 and
        // 135. For example (39.9, 116.4) gives true, and latitude exactly 54 gives false.
        return (latLng.latitude > 3 && latLng.latitude < 54 && latLng.longitude > 73 && latLng.longitude < 135);
    }

    /**
     * Whether the link has the page's scheme and authority, so that it may load where the page's
     * JavaScript bridge answers.
     */
    public static boolean isSameOrigin(Uri link, String pageUrl) {
        // Scheme and authority are compared exactly, case included. Authority contains the port
        // and any user info, so the same host on a different port does not match. Two null schemes
        // count as equal through TextUtils.equals.
        Uri page = Uri.parse(pageUrl);
        return TextUtils.equals(link.getScheme(), page.getScheme())
                && TextUtils.equals(link.getAuthority(), page.getAuthority());
    }

    /**
     * 获取状态栏高度，单位 px
     */
    public static int getStateBar() {
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = Utils.getApp().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimen is not found, and the fallback then
        // applies.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            result = Utils.getApp().getResources().getDimensionPixelSize(resourceId);
        } else {
            // The fallback is 20 dp rounded up; for example density 2.75 gives 55 px.
            result = (int) Math.ceil(20 * Utils.getApp().getResources().getDisplayMetrics().density);
        }
        return result;
    }

    /**
     * 格式化金额，保留两位小数
     * @param value 金额
     */
    public static SpannableStringBuilder formatNumber(double value){
        SpannableStringBuilder spannableStringBuilder;
        // 超过一万时以万为单位显示
        if (value / 10000 > 1) {
            // Above 10000 the value is shown in units of ten thousand, truncated (not rounded) to
            // two decimals. Example: 123456.78 gives floor(1234.5678)=1234, then 12.34, then
            // "12.34万". Exactly 10000 goes to the other branch.
            String str = "" + Math.floor(value / 100) / 100;
            if (str.contains(".")) {
                // leng counts the dot and the digits after it, so "2.0" gives 2 and is padded to
                // "2.00".
                int leng = str.length() - str.indexOf(".");
                if (leng < 3) {
                    str += "0";
                }
            } else {
                str+= ".00";
            }
            str += "万";
            spannableStringBuilder = new SpannableStringBuilder(str);
            AbsoluteSizeSpan payMoneyNumberSize = new AbsoluteSizeSpan(SizeUtils.dp2px(14));
            // Only the final character "万" gets the 14 dp size.
            spannableStringBuilder.setSpan(payMoneyNumberSize, str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Below the threshold the value is rounded to two decimals and padded: 12.5 gives
            // "12.50", and 3.14159 gives "3.14".
            String str = "" + Math.round(value * 100) / 100.0;
            if (str.contains(".")) {
                int leng = str.length() - str.indexOf(".");
                if (leng < 3) {
                    str += "0";
                }
            } else {
                str+= ".00";
            }
            spannableStringBuilder = new SpannableStringBuilder(str);
        }
        return spannableStringBuilder;
    }

    /**
     * 格式化优惠金额
     * @param str 金额字符串
     */
    public static SpannableStringBuilder formatPriceReduction(String str){
        // The three-character prefix and one-character suffix are what the span indices below
        // depend on.
        str = "可优惠"+str+"元";
        SpannableStringBuilder spannableStringBuilder;
        spannableStringBuilder = new SpannableStringBuilder(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5353"));
        // Colours only the amount, from index 3 to just before "元"; for example "5" gives "可优惠5元"
        // with index 3 to 4 coloured.
        spannableStringBuilder.setSpan(foregroundColorSpan, 3, str.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * 格式化代叫乘客信息 ，若不存在手机号，则成为我自己
     * @param passengerInfo 乘客信息
     * @param withTime 是否包含时间
     */
    public static String formatPassengerInfo(ReplacePassengerInfo passengerInfo, boolean withTime){
        String str = "";
        // A null info gives an empty string, not an exception.
        if (passengerInfo == null) {
            return str;
        }
        if (withTime) {
            // A non-zero chosenTime is formatted through formatDate. It is followed by " · " when
            // a mobile number follows, otherwise by "出发".
            if (passengerInfo.chosenTime != 0) {
                str = formatDate(passengerInfo.chosenTime);
                if (!TextUtils.isEmpty(passengerInfo.mobile)) {
                    str += " · ";
                } else {
                    str += "出发";
                }
            } else {
                // With no chosen time, "现在出发 · " is added only when a mobile follows; otherwise
                // the time part stays empty.
                if (!TextUtils.isEmpty(passengerInfo.mobile)) {
                    str += "现在出发 · ";
                } else {
                    str += "";
                }
            }
        }
        if (!TextUtils.isEmpty(passengerInfo.mobile)) {
            if (TextUtils.isEmpty(passengerInfo.name)) {
                str += passengerInfo.mobile;
            } else {
                // With a name, only the mobile from index 7 onward is shown, so an 11-digit number
                // shows its last four digits: name N and "13812345678" give "N(5678)". The mobile
                // must be at least seven characters here.
                str += passengerInfo.name + "(" + passengerInfo.mobile.substring(7) + ")";
            }
        }
        return str;
    }

    /**
     * 获取当前日期的起始时间
     * @return 时间戳
     */
    public static long getWeeOfToday(){
        //统一处理零时
        Calendar cal = Calendar.getInstance();
        // Sets hour, minute, second and millisecond to zero in the default time zone, which gives
        // local midnight of the current day.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND,0);
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.MILLISECOND,0);   //set 0 milli second
        return cal.getTimeInMillis();
    }

    /**
     * 格式化传入的时间
     * @param time 实际时间戳
     * @return 时间描述
     */
    public static String formatDate(long time){
        // Buckets are measured from local midnight, not from now. For example midnight plus 26
        // hours falls in the "明天" range and shows "明天 02:00".
        long weeeOfToday = getWeeOfToday();
        if(time >= weeeOfToday){                                    // 今天及以后
            if(time < weeeOfToday+24*3600*1000){                    // 今天
                // Chinese characters in the pattern are copied as literal text because
                // SimpleDateFormat treats only ASCII letters as pattern letters.
                return new SimpleDateFormat("今天 HH:mm").format(time);
            }
            if(time < weeeOfToday+2*24*3600*1000){                // 明天
                return new SimpleDateFormat("明天 HH:mm").format(time);
            }
            // Times from two days ahead up to 365 days from midnight drop the year; anything later
            // shows it.
            if(time < weeeOfToday+365L*24*3600*1000){// 一年以内
                return new SimpleDateFormat("MM月dd日 HH:mm").format(time);
            }
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(time);        //以上
        }
        if(time >= weeeOfToday-24*3600*1000){                       // 昨天
            return new SimpleDateFormat("昨天 HH:mm").format(time);
        }
        if(time >= weeeOfToday-365L*24*3600*1000){   // 一年以内
            return new SimpleDateFormat("MM月dd日 HH:mm").format(time);
        }
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(time);          // 以上
    }

    /**
     * 计算两点之间的直线距离，单位：米
     *
     * @param p1 点1
     * @param p2 点2
     * @return 距离，单位：米
     */
    public static float calculateLineDistance(LatLng p1, LatLng p2) {
        // The three object overloads only unpack coordinates (LatLng fields, LatLonPoint getters)
        // into the four-double form below.
        return calculateLineDistance(p1.latitude, p1.longitude, p2.latitude, p2.longitude);
    }

    /**
     * 计算两点之间的直线距离，单位：米
     *
     * @param p1 点1
     * @param p2 点2
     * @return 距离，单位：米
     */
    public static float calculateLineDistance(LatLng p1, LatLonPoint p2) {
        return calculateLineDistance(p1.latitude, p1.longitude, p2.getLatitude(), p2.getLongitude());
    }

    /**
     * 计算两点之间的直线距离，单位：米
     *
     * @param p1 点1
     * @param p2 点2
     * @return 距离，单位：米
     */
    public static float calculateLineDistance(LatLonPoint p1, LatLng p2) {
        return calculateLineDistance(p1.getLatitude(), p1.getLongitude(), p2.latitude, p2.longitude);
    }

    /**
     * 计算两点之间的直线距离，单位：米
     *
     * @param latitude1  点1 纬度
     * @param longitude1 点1 经度
     * @param latitude2  点2 纬度
     * @param longitude2 点2 经度
     * @return 距离，单位：米
     */
    public static float calculateLineDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        //经纬度转换成弧度
        double lng1 = longitude1 * 0.01745329251994329;
        // Each degree value is multiplied by pi/180, so 180 degrees becomes about 3.14159 radians.
        double lat1 = latitude1 * 0.01745329251994329;
        double lng2 = longitude2 * 0.01745329251994329;
        double lat2 = 0.01745329251994329 * latitude2;

        //转换为单位球面上的直角坐标
        double[] point1 = new double[3];
        double[] point2 = new double[3];
        // Each point becomes an (x, y, z) vector on the unit sphere, so the straight-line chord
        // between them can be measured directly.
        point1[0] = Math.cos(lng1) * Math.cos(lat1);
        point1[1] = Math.cos(lat1) * Math.sin(lng1);
        point1[2] = Math.sin(lat1);
        point2[0] = Math.cos(lng2) * Math.cos(lat2);
        point2[1] = Math.cos(lat2) * Math.sin(lng2);
        point2[2] = Math.sin(lat2);

        //由两点间弦长求球面距离，系数为地球直径（米）
        double chord = Math.sqrt((point1[0] - point2[0]) * (point1[0] - point2[0])
                + (point1[1] - point2[1]) * (point1[1] - point2[1])
                + (point1[2] - point2[2]) * (point1[2] - point2[2]));
        // For a unit sphere, asin(chord/2) is half the central angle, and multiplying by the
        // diameter gives the arc length. Example: two points one degree of latitude apart on one
        // meridian give chord 0.017453, asin 0.0087266, and about 111195 m. Identical points give
        // 0.
        return (float) (Math.asin(chord / 2.0) * 1.27420015798544E07);
    }

    /**
     * 点转换
     *
     * @param p 搜索坐标点
     * @return 地图坐标点
     */
    public static LatLng pointConvert(LatLonPoint p) {
        // Only latitude and longitude are copied between the two point types; no coordinate
        // conversion is applied.
        return new LatLng(p.getLatitude(), p.getLongitude());
    }

    /**
     * 点转换
     *
     * @param l 地图坐标点
     * @return 搜索坐标点
     */
    public static LatLonPoint convertPoint(LatLng l) {
        return new LatLonPoint(l.latitude, l.longitude);
    }

    /**
     * 将"经度,纬度"格式的字符串转换为坐标
     *
     * @param location 经纬度字符串
     * @return 坐标
     */
    public static LatLng convertCoordinate(String location) {
        // The string is read as "longitude,latitude" and the order is swapped for the LatLng
        // constructor. For example "116.4,39.9" gives LatLng(39.9, 116.4). Fewer than two parts
        // throws.
        double lng = Double.parseDouble(location.split(",")[0]);
        double lat = Double.parseDouble(location.split(",")[1]);
        return new LatLng(lat, lng);
    }


    /**
     * 绘制扩散圆
     */
    public static class CircleTask extends TimerTask {

        /**
         * The map circle this task resizes and recolours on each run.
         */
        private Circle circle;

        /**
         * Uptime when the current pulse began; run() resets it to restart the pulse.
         */
        private long start;

        /**
         * Time in ms for the radius to grow from r to 101 times r; the constructor keeps 1000
         * unless a positive duration is given.
         */
        private long duration = 1000;

        /**
         * The radius captured at construction, used as the base for every frame, so each pulse
         * starts from the same size.
         */
        private double r;

        /**
         * Subtracted from elapsed time; it stays 0 here, so it has no effect.
         */
        private int delay = 0;
        //插值器 指定动画的动画效果
        private final Interpolator interpolator = new LinearInterpolator();

        /**
         * The circle's current radius becomes the base size, and timing starts at construction,
         * not at the first run.
         */
        public CircleTask(Circle circle, long duration) {
            super();
            this.circle = circle;
            r = circle.getRadius();
            start = SystemClock.uptimeMillis();
            if (duration > 0) {
                this.duration = duration;
            }
        }

        @Override
        public void run() {
            try {
                // Elapsed time over duration. With duration 1000, 500 ms gives 0.5, and the value
                // keeps growing past 1 until the reset below.
                final float input = (float) (SystemClock.uptimeMillis() - start - delay)
                        / duration;
                final float output = interpolator.getInterpolation(input);
                // Radius grows linearly from r at input 0 to 101 times r at input 1. For example
                // input 0.5 gives 51 times r.
                double d = r * (output * 100.0f + 1);
                circle.setRadius((int) d);
                // Alpha falls from 100 by 50 per unit of input and is clamped at 0. Input 0.5
                // gives 75, and input 2 reaches 0.
                circle.setFillColor(Color.argb(
                        (int) (100.0f - output * 50.0f >= 0.0f ? 100.0f
                                - output * 50.0f : 0.0f), 62, 190, 167));
                // Once input passes 2 the circle is fully transparent, so the start time is reset
                // and the pulse begins again from radius r.
                if (input > 2) {
                    start = SystemClock.uptimeMillis();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
