// Stand-in for MVPArms (me.jessyan:arms): ImageLoader; only the members this app calls.
package com.jess.arms.http.imageloader;

import android.content.Context;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;

import android.graphics.drawable.Drawable;

/** Loads an image described by an ImageConfigImpl into its ImageView with Glide. */
public final class ImageLoader {

    public void loadImage(Context context, ImageConfigImpl config) {
        if (context == null) throw new NullPointerException("Context is required");
        if (config == null || config.getImageView() == null) throw new NullPointerException("ImageConfig with an ImageView is required");
        // Goes straight to Glide here, whereas the ImageLoader of MVPArms hands the config to the
        // image loader strategy set through GlobalConfigModule.
        RequestBuilder<Drawable> request = GlideArms.with(context).load(config.getUrl());
        switch (config.getCacheStrategy()) {
            case 1: request = request.diskCacheStrategy(DiskCacheStrategy.NONE); break;
            case 2: request = request.diskCacheStrategy(DiskCacheStrategy.RESOURCE); break;
            case 3: request = request.diskCacheStrategy(DiskCacheStrategy.DATA); break;
            case 4: request = request.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC); break;
            default: request = request.diskCacheStrategy(DiskCacheStrategy.ALL); break;
        }
        if (config.getPlaceholder() != 0) request = request.placeholder(config.getPlaceholder());
        if (config.getErrorPic() != 0) request = request.error(config.getErrorPic());
        request.into(config.getImageView());
    }
}
