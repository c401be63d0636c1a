// Stand-in for the AMap 3D map SDK (com.amap.api.maps): BitmapDescriptor; only the members this app and the other stand-ins call.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/** An icon: a bitmap, or a resource or asset decoded on first use with the map's context. */
public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resId;
    private final String asset;
    private boolean resolved;

    BitmapDescriptor(Bitmap bitmap, int resId, String asset) {
        this.bitmap = bitmap;
        this.resId = resId;
        this.asset = asset;
        this.resolved = bitmap != null;
    }

    /** The image, or null when the resource or asset cannot be read. */
    public Bitmap getBitmap(Context context) {
        if (resolved || context == null) return bitmap;
        resolved = true;
        try {
            if (asset != null) {
                try (InputStream in = context.getAssets().open(asset)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                if (bitmap == null) {
                    Drawable d = context.getDrawable(resId);
                    int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
                    bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    d.setBounds(0, 0, w, h);
                    d.draw(new Canvas(bitmap));
                }
            }
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }
}
