/*
 * Binds Main2Activity's view fields and click handling from a view tree. The constructor looks up
 * each required view by id, casts it to the field's type and stores it on the activity. For eleven
 * of those views it also installs a debouncing click listener that forwards to the activity's
 * single onViewClicked. Those eleven views are kept in this binder's own fields so unbind can
 * detach their listeners. unbind clears every bound field on the activity, then the listeners, and
 * a second call throws.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.norsaza.passenger.R;
import com.norsaza.passenger.mvp.ui.widget.AddressGroup;
import com.norsaza.passenger.mvp.ui.widget.HrLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;

public class Main2Activity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null in unbind, which also marks the binding as
     * already cleared.
     */
    private Main2Activity target;

    /**
     * This and the ten view fields below exist only so unbind can remove the click listener from
     * the same view object it was attached to.
     */
    private View view7f0900af;

    private View view7f090183;

    private View view7f090169;

    private View view7f090151;

    private View view7f0902f6;

    private View view7f0902f8;

    private View view7f0902f9;

    private View view7f090199;

    private View view7f09012f;

    private View view7f09011c;

    private View view7f09017b;

    @UiThread
    public Main2Activity_ViewBinding(Main2Activity target) {
        // Binds against the window's decor view, so the activity's content must already be in
        // place. Any required view missing from that tree makes the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Main2Activity_ViewBinding(final Main2Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails on a missing id or a type mismatch. Fields are assigned in
        // this order, so a failure part way leaves the earlier fields set and the later ones
        // untouched.
        target.civUserHead = Utils.findRequiredViewAsType(source, R.id.civ_user_head, "field 'civUserHead'", RImageView.class);
        target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
        target.rlLeftDrawerLayout = Utils.findRequiredViewAsType(source, R.id.rl_left_drawerLayout, "field 'rlLeftDrawerLayout'", RelativeLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.cvContent = Utils.findRequiredViewAsType(source, R.id.cv_content, "field 'cvContent'", CardView.class);
        target.rrlMap = Utils.findRequiredViewAsType(source, R.id.rrl_map, "field 'rrlMap'", RRelativeLayout.class);
        target.slidingDrawer = Utils.findRequiredViewAsType(source, R.id.hl_slide, "field 'slidingDrawer'", HrLayout.class);
        target.slidingScorll = Utils.findRequiredViewAsType(source, R.id.nsv_slide, "field 'slidingScorll'", NestedScrollView.class);
        // Views that are both a field and a click source are found once as a plain View, then cast
        // for the field. The uncast reference is what gets the listener and is kept for cleanup.
        view = Utils.findRequiredView(source, R.id.cv_sale_banner, "field 'cvSaleBanner' and method 'onViewClicked'");
        target.cvSaleBanner = Utils.castView(view, R.id.cv_sale_banner, "field 'cvSaleBanner'", CardView.class);
        view7f0900af = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been released on the main thread, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same handler. The activity tells
                // the sources apart by the id of the view passed in.
                target.onViewClicked(p0);
            }
        });
        target.llCoupons = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
        target.rvMenu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'rvMenu'", RecyclerView.class);
        target.tvPointsCount = Utils.findRequiredViewAsType(source, R.id.tv_points_count, "field 'tvPointsCount'", TextView.class);
        target.tvCouponAccount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_account, "field 'tvCouponAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_coupon_account, "field 'llCouponAccount' and method 'onViewClicked'");
        target.llCouponAccount = Utils.castView(view, R.id.ll_coupon_account, "field 'llCouponAccount'", LinearLayout.class);
        view7f090183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCardPoints = Utils.findRequiredViewAsType(source, R.id.tv_card_points, "field 'tvCardPoints'", TextView.class);
        // background is stored as a plain View with no cast, so any view type under that id is
        // accepted.
        target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
        target.addressGroup = Utils.findRequiredViewAsType(source, R.id.address_group, "field 'addressGroup'", AddressGroup.class);
        view = Utils.findRequiredView(source, R.id.lav_sign_in, "field 'lavSignIn' and method 'onViewClicked'");
        target.lavSignIn = Utils.castView(view, R.id.lav_sign_in, "field 'lavSignIn'", LottieAnimationView.class);
        view7f090169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sign, "field 'ivSign' and method 'onViewClicked'");
        target.ivSign = Utils.castView(view, R.id.iv_sign, "field 'ivSign'", ImageView.class);
        view7f090151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lavWeather = Utils.findRequiredViewAsType(source, R.id.lav_weather, "field 'lavWeather'", LottieAnimationView.class);
        target.rlAdTop = Utils.findRequiredViewAsType(source, R.id.rl_ad_top, "field 'rlAdTop'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onViewClicked'");
        target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", RelativeLayout.class);
        view7f0902f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivToolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left_icon, "field 'ivToolbarLeftIcon'", RImageView.class);
        target.ivToolbarLeftIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left_icon2, "field 'ivToolbarLeftIcon2'", RImageView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon' and method 'onViewClicked'");
        target.toolbarRightIcon = Utils.castView(view, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", RelativeLayout.class);
        view7f0902f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_right_icon2, "field 'toolbarRightIcon2' and method 'onViewClicked'");
        target.toolbarRightIcon2 = Utils.castView(view, R.id.toolbar_right_icon2, "field 'toolbarRightIcon2'", RelativeLayout.class);
        view7f0902f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_points_count, iv_invite, iv_banner and ll_choose_city have no activity field. Only
        // this binder holds them, for their click listeners.
        view = Utils.findRequiredView(source, R.id.ll_points_count, "method 'onViewClicked'");
        view7f090199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_invite, "method 'onViewClicked'");
        view7f09012f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_banner, "method 'onViewClicked'");
        view7f09011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_choose_city, "method 'onViewClicked'");
        view7f09017b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Main2Activity target = this.target;
        // A second unbind, or one after the target was already cleared, stops here with an
        // exception instead of touching null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means even a failure further down leaves the binder marked as
        // cleared.
        this.target = null;

        // After this, activity code that reads any of these view fields sees null, so views must
        // not be used once unbind has run.
        target.civUserHead = null;
        target.tvUserMobile = null;
        target.rlLeftDrawerLayout = null;
        target.drawerLayout = null;
        target.cvContent = null;
        target.rrlMap = null;
        target.slidingDrawer = null;
        target.slidingScorll = null;
        target.cvSaleBanner = null;
        target.llCoupons = null;
        target.rvMenu = null;
        target.tvPointsCount = null;
        target.tvCouponAccount = null;
        target.llCouponAccount = null;
        target.tvCardPoints = null;
        target.background = null;
        target.addressGroup = null;
        target.lavSignIn = null;
        target.ivSign = null;
        target.lavWeather = null;
        target.rlAdTop = null;
        target.toolbarTitle = null;
        target.toolbarLeftIcon = null;
        target.ivToolbarLeftIcon = null;
        target.ivToolbarLeftIcon2 = null;
        target.toolbarRightIcon = null;
        target.toolbarRightIcon2 = null;

        // Removing each listener drops the anonymous listener that captured target, so the view
        // tree no longer references the activity through it. The field is then nulled.
        view7f0900af.setOnClickListener(null);
        view7f0900af = null;
        view7f090183.setOnClickListener(null);
        view7f090183 = null;
        view7f090169.setOnClickListener(null);
        view7f090169 = null;
        view7f090151.setOnClickListener(null);
        view7f090151 = null;
        view7f0902f6.setOnClickListener(null);
        view7f0902f6 = null;
        view7f0902f8.setOnClickListener(null);
        view7f0902f8 = null;
        view7f0902f9.setOnClickListener(null);
        view7f0902f9 = null;
        view7f090199.setOnClickListener(null);
        view7f090199 = null;
        view7f09012f.setOnClickListener(null);
        view7f09012f = null;
        view7f09011c.setOnClickListener(null);
        view7f09011c = null;
        view7f09017b.setOnClickListener(null);
        view7f09017b = null;
    }
}
