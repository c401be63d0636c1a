// Stand-in for Banner (com.youth.banner, youth5201314): ImageLoader; the app's loader that puts one banner picture into an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public ImageView createImageView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return view;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
