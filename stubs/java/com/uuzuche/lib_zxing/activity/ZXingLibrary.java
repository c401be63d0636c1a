// Stand-in for lib_zxing (com.uuzuche:lib_zxing): ZXingLibrary; the library's start-up call.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    /**
     * The library reads the screen size here for its camera frame. The stand-in scanner sizes its
     * frame from its own view (ViewfinderView), so there is nothing to keep.
     */
    public static void initDisplayOpinion(Context context) {
    }
}
