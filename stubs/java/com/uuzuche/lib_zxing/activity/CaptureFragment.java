// Stand-in for lib_zxing (com.uuzuche:lib_zxing): CaptureFragment; the QR scanner screen. The camera is a device: a test shows it a picture or a code text through showToCamera.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.norsaza.passenger.R;
import com.uuzuche.lib_zxing.view.ViewfinderView;

/**
 * While the fragment is resumed its camera preview runs and every frame is decoded. A frame with a
 * code stops the preview and the text goes to the AnalyzeCallback on the main thread; a frame
 * without one is passed over. The preview starts again when the handler gets R.id.restart_preview.
 */
public class CaptureFragment extends Fragment {
    private static CaptureFragment sPreviewing;
    private final Handler mHandler = new Handler(Looper.getMainLooper(), this::handleMessage);
    private CodeUtils.AnalyzeCallback mCallback;
    private boolean mDecoding;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        mCallback = callback;
    }

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        int layout = args == null ? -1 : args.getInt(CodeUtils.LAYOUT_ID, -1);
        if (layout != -1) return inflater.inflate(layout, container, false);
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.addView(new ViewfinderView(inflater.getContext(), null));
        return frame;
    }

    @Override
    public void onResume() {
        super.onResume();
        sPreviewing = this;
        mDecoding = true;
    }

    @Override
    public void onPause() {
        if (sPreviewing == this) sPreviewing = null;
        mDecoding = false;
        super.onPause();
    }

    private boolean handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            mDecoding = sPreviewing == this;
            return true;
        }
        return false;
    }

    /**
     * Puts the picture in front of the camera of the scanner now showing. Returns true when a
     * scanner was decoding and read a code from it.
     */
    public static boolean showToCamera(Bitmap frame) {
        CaptureFragment fragment = sPreviewing;
        if (fragment == null || !fragment.mDecoding || frame == null) return false;
        String text = CodeUtils.decode(frame);
        if (text == null) return false;
        fragment.mDecoding = false;
        fragment.mHandler.post(() -> {
            if (fragment.mCallback != null) fragment.mCallback.onAnalyzeSuccess(frame, text);
        });
        return true;
    }

    /** Shows the camera a printed QR code of the text. */
    public static boolean showToCamera(String codeText) {
        return showToCamera(CodeUtils.createImage(codeText, 400, 400, null));
    }
}
