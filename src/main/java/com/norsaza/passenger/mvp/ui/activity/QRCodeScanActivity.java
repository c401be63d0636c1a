/*
 * Runs a full-screen QR scanner. It hosts a CaptureFragment with a custom layout and a torch
 * toggle. A decoded code is accepted only if it contains the passenger download page path and a
 * non-empty part after the first '#'. That part and the caller's coordinates go to
 * ScanCodePayActivity, and this screen closes. Any other result, or a failed decode, shows a retry
 * tip; after 2.5 seconds the preview restarts and the normal tip returns.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passenger.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import timber.log.Timber;

/**
 * @Description: 二维码扫码
 */
public class QRCodeScanActivity extends AppCompatActivity {

    private TextView tvScanTip;
    private ImageView ivBack, ivTorch;
    /**
     * Tracks the torch state. It starts off, and each tap flips it and passes the new state to the
     * scanner library.
     */
    private boolean isLightEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_q_r_code_scan);
        ImmersionBar.with(this).titleBar(R.id.toolbar).init();
        tvScanTip = findViewById(R.id.tv_scan_tip);
        ivBack = findViewById(R.id.iv_back);
        ivTorch = findViewById(R.id.iv_torch);
        ivBack.setOnClickListener(v -> finish());
        ivTorch.setOnClickListener(v -> {
            isLightEnable = !isLightEnable;
            CodeUtils.isLightEnable(isLightEnable);
        });
        CaptureFragment captureFragment = new CaptureFragment();
        // 为扫描界面设置自定义布局
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_code_scan);

        // 设置二维码扫描成功的回调
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            // 识别二维码成功
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                Timber.e("onAnalyzeSuccess------------------------");
                Timber.e("result: %s", result);
                Timber.e("onAnalyzeSuccess------------------------");
                // For example, "…/download/passenger-download.html#ab12" splits into two parts,
                // and "ab12" is passed on. A string ending in "#" has a length of 1 after split
                // drops the trailing empty string, so it is rejected. A second '#' only cuts the
                // parameter short.
                final String[] resultSplit = result.split("#");
                if (result.contains("download/passenger-download.html") && resultSplit.length > 1 &&
                        !TextUtils.isEmpty(resultSplit[1])) {
                    startActivity(new Intent(QRCodeScanActivity.this, ScanCodePayActivity.class)
                            .putExtra("intent_scan_code_param", resultSplit[1])
                            .putExtra("intent_scan_code_longitude", getIntent().getDoubleExtra("intent_scan_code_longitude", 0))
                            .putExtra("intent_scan_code_latitude", getIntent().getDoubleExtra("intent_scan_code_latitude", 0)));
                    // The scanner closes once the pay screen starts, so going back skips it.
                    finish();
                } else {
                    tvScanTip.setText("未能识别，请重试");
                    // Decoding stops after a result, so a restart_preview message must be sent to
                    // the fragment's handler to scan again. The tip text is reset through
                    // runOnUiThread.
                    captureFragment.getHandler().postDelayed(() -> {
                        captureFragment.getHandler().sendEmptyMessage(R.id.restart_preview);
                        runOnUiThread(() -> tvScanTip.setText("将二维码放入框内，即可自动扫描"));
                    }, 2500);
                }
            }

            // 识别二维码失败
            @Override
            public void onAnalyzeFailed() {
                Timber.e("onAnalyzeFailed------------------------");
                Timber.e("result: failed");
                Timber.e("onAnalyzeFailed------------------------");

                // A failed decode takes the same delayed restart path as an unrecognised code,
                // with a different tip.
                tvScanTip.setText("识别失败，请重试");
                captureFragment.getHandler().postDelayed(() -> {
                    captureFragment.getHandler().sendEmptyMessage(R.id.restart_preview);
                    runOnUiThread(() -> tvScanTip.setText("将二维码放入框内，即可自动扫描"));
                }, 2500);
            }
        });
        // 替换Fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

    }
}
