// Stand-in for MVPArms (me.jessyan:arms): GlideArms; only the members this app calls.
package com.jess.arms.http.imageloader.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Entry to Glide: a RequestManager tied to the lifecycle of the given activity, view or context. */
public final class GlideArms {
    private GlideArms() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
