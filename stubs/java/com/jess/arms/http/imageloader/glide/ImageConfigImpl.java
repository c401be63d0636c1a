// Stand-in for MVPArms (me.jessyan:arms): ImageConfigImpl; only the members this app calls.
package com.jess.arms.http.imageloader.glide;

import android.widget.ImageView;

/**
 * What ImageLoader loads: url into imageView, with placeholder / error drawables (0 = none) and a
 * disk cache strategy (0 all, 1 none, 2 resource, 3 data, 4 automatic).
 */
public final class ImageConfigImpl {
    private final String url;
    private final ImageView imageView;
    private final int placeholder;
    private final int errorPic;
    private final int cacheStrategy;

    private ImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.errorPic;
        this.cacheStrategy = builder.cacheStrategy;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUrl() { return url; }

    public ImageView getImageView() { return imageView; }

    public int getPlaceholder() { return placeholder; }

    public int getErrorPic() { return errorPic; }

    public int getCacheStrategy() { return cacheStrategy; }

    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private int errorPic;
        private int cacheStrategy;

        private Builder() {
        }

        public Builder url(String url) { this.url = url; return this; }

        public Builder imageView(ImageView imageView) { this.imageView = imageView; return this; }

        public Builder placeholder(int placeholder) { this.placeholder = placeholder; return this; }

        public Builder errorPic(int errorPic) { this.errorPic = errorPic; return this; }

        public Builder cacheStrategy(int cacheStrategy) { this.cacheStrategy = cacheStrategy; return this; }

        public ImageConfigImpl build() { return new ImageConfigImpl(this); }
    }
}
