/*
 * Binds a MenuItem into a menu row: its title, an icon loaded through the app's ImageLoader, and a
 * balance tip for the wallet entry only. The loader is taken once, in the constructor, from the
 * AppComponent reached through the row's context. That context must therefore expose that
 * component. The balance comes from MMKV storage at bind time, so each bind shows the latest
 * stored value.
 */
package com.norsaza.passenger.mvp.ui.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.mvp.model.entity.MenuItem;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;

public class MenuListItemHolder extends BaseHolder<MenuItem> {

    ImageView ivMenuIcon;
    TextView tvMenuTitle;
    TextView tvMenuTip;
    private AppComponent mAppComponent;
    private ImageLoader mImageLoader;

    public MenuListItemHolder(View itemView) {
        super(itemView);
        // Looked up once per holder so later binds reuse the same loader.
        mAppComponent = ArmsUtils.obtainAppComponentFromContext(itemView.getContext());
        mImageLoader = mAppComponent.imageLoader();
    }

    @Override
    public void setData(MenuItem data, int position) {
        tvMenuTitle.setText(data.title);
        // The setting mipmap is the placeholder shown while iconKey's image loads into ivMenuIcon.
        mImageLoader.loadImage(itemView.getContext(),
                ImageConfigImpl.builder()
                        .url(data.iconKey)
                        .placeholder(R.mipmap.setting)
                        .cacheStrategy(2)
                        .imageView(ivMenuIcon)
                        .build());
        // Only the entry whose linkView is "wallet" can show a tip. Every branch sets the tip's
        // visibility, so a reused row never keeps the previous item's state.
        if("wallet".equals(data.linkView)){
            // The balance is read as a string from the "account" store, and an empty or missing
            // value hides the tip.
            String saving = MMKVUtil.getInstance("account")
                    .getString("userSaving");
            if(TextUtils.isEmpty(saving)){
                tvMenuTip.setVisibility(View.GONE);
            }else{
                tvMenuTip.setVisibility(View.VISIBLE);
                // Three spans: a grey label, the orange balance and a grey unit, each sized 14dp
                // converted to px.
                SpanUtils.with(tvMenuTip)
                        .append("可用余额").setForegroundColor(Color.parseColor("#999999")).setFontSize(SizeUtils.dp2px(14), false)
                        .append(saving).setForegroundColor(Color.parseColor("#FF9139")).setFontSize(SizeUtils.dp2px(14), false)
                        .append("元").setForegroundColor(Color.parseColor("#999999")).setFontSize(SizeUtils.dp2px(14), false)
                        .create();
            }
        }else{
            tvMenuTip.setVisibility(View.GONE);
        }

    }
}
