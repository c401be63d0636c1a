/*
 * Builds the map-centre pin overlay from one of two layouts and drives its visible states and
 * bounce animations. Callers switch between a locating state (pulsing header wave and white dot,
 * label hidden) and a located state (pickup label shown) through setStartPointer or
 * mapChangeStart. Each switch runs inside a fade transition rooted at the header. While the map is
 * dragged, jumpAnim lifts header and footer, and downAnim drops them back. On landing, each
 * animation's end listener reads the shared aviScale field and starts the wave passed to downAnim.
 * setExceptTime and isShowExpectTimeLeft separately toggle the wait-time text, its loading
 * indicator and its panel.
 */
package com.norsaza.passenger.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.norsaza.passenger.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeMapPointer extends RelativeLayout {
    /**
     * 中央图标
     */
    private RelativeLayout mapPointer;
    private RelativeLayout header;
    private ImageView footer;
    /**
     * 上车图标自带的文字
     */
    private LinearLayout llPointerInfo;
    private TextView startPointer;

    /**
     * 定位中心点-白色圆点
     */
    private ImageView ivWhiteRound;
    /**
     * 上车点波形图
     */
    private WaveView headerWave;
    /**
     * 预计等待时间
     */
    private TextView tvExceptTime;
    /**
     * 提示动画
     */
    private AVLoadingIndicatorView aviLoad;
    /**
     * 中央图标底部小水波
     */
    private WaveView aviScale;
    /**
     * 预计时间倒计时
     */
    private LinearLayout llExpectTimeLeft;

    /**
     * Read from the first attribute of the MapPointer styleable. It only chooses which layout init
     * inflates: 0 gives widget_map_pointer, any other value gives widget_map_pointer_dest.
     */
    int type; // 地图中央图标类型 0地图中心点 1目的地
    /**
     * Loaded lazily by initAnimation on the first jumpAnimation call and reused after that.
     */
    Animation headAnimation, footAnimation;
    boolean isShowPointerText = true;

    public HomeMapPointer(Context context) {
        super(context);
        init(0);
    }

    public HomeMapPointer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MapPointer);
        // A view built in code without attributes takes the single-argument constructor, which
        // also passes 0. The array is recycled only after init has finished reading the layout.
        type = a.getInt(0, 0);
        init(type);
        a.recycle();
    }

    public HomeMapPointer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MapPointer);
        type = a.getInt(0, 0);
        init(type);
        a.recycle();
    }

    /**
     * Both layouts need every id looked up here. headerWave is used at once, so a layout without
     * iv_header_wave fails during construction.
     */
    private void init(int type) {
        if (type == 0) {
            LayoutInflater.from(getContext()).inflate(R.layout.widget_map_pointer, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.widget_map_pointer_dest, this);
        }

        mapPointer = (RelativeLayout) findViewById(R.id.rl_map_pointer);
        ivWhiteRound = (ImageView) findViewById(R.id.iv_white_round);

        header = (RelativeLayout) findViewById(R.id.rl_header);
        footer = (ImageView) findViewById(R.id.iv_footer);

        llPointerInfo = (LinearLayout) findViewById(R.id.ll_pointer_info);
        startPointer = (TextView) findViewById(R.id.tv_start_on_pointer);

        headerWave = (WaveView) findViewById(R.id.iv_header_wave);
        headerWave.setStyle(Paint.Style.FILL);
        headerWave.setColor(0xf8f8ff);
        headerWave.setInterpolator(new LinearOutSlowInInterpolator());
        headerWave.setSpeed(300);

        tvExceptTime = (TextView) findViewById(R.id.tv_except_time);
        aviLoad = (AVLoadingIndicatorView) findViewById(R.id.avi_load);

        llExpectTimeLeft = (LinearLayout) findViewById(R.id.ll_except_time_left);
    }

    /**
     * 设置上车点文字
     */
    public void setStartPointer(String text) {
        // The delayed transition starts before any visibility change so the fade can capture the
        // old state of the header scene.
        setTransitionManager();
        // A null text, an empty text or the fixed placeholder string all count as still locating.
        // Such a text is still written to the label by initExpand, even though the label is
        // hidden.
        if (TextUtils.isEmpty(text) || "正在获取上车点".equals(text)) {
            setWaveShown(true);
            llPointerInfo.setVisibility(GONE);
            ivWhiteRound.setVisibility(VISIBLE);
            isShowPointerText = false;
            initExpand(text);
        } else {
            setWaveShown(false);
            llPointerInfo.setVisibility(VISIBLE);
            ivWhiteRound.setVisibility(GONE);
            isShowPointerText = true;
            initExpand(text);
        }
    }

    /**
     * 设置预计时间
     */
    public void setExceptTime(String time, boolean show) {
        // When show is true, the loading indicator is hidden and then set to GONE. When it is
        // false, the indicator is made visible and then shown, so only one of the text and the
        // indicator is on screen at a time. The time argument is ignored when show is false.
        if (show) {
            tvExceptTime.setVisibility(VISIBLE);
            tvExceptTime.setText(time);
            aviLoad.hide();
            aviLoad.setVisibility(GONE);
        } else {
            aviLoad.setVisibility(VISIBLE);
            aviLoad.show();
            tvExceptTime.setVisibility(GONE);
        }
    }

    /**
     * 预计等待时间展示界面
     */
    public void isShowExpectTimeLeft(boolean isShow) {
        if (isShow) {
            llExpectTimeLeft.setVisibility(VISIBLE);
        } else {
            llExpectTimeLeft.setVisibility(GONE);
        }
    }

    /**
     * 地图开始移动
     */
    public void mapChangeStart(String text) {
        // Shows the same locating state as setStartPointer, but leaves the header wave running or
        // stopped as it was.
        setTransitionManager();
        llPointerInfo.setVisibility(GONE);
        ivWhiteRound.setVisibility(VISIBLE);
        isShowPointerText = false;
        initExpand(text);
    }

    /**
     * 扩展视图
     */
    public void initExpand(String text) {
        // The text is set before another delayed transition begins. As a result, setStartPointer
        // and mapChangeStart each begin two transitions on the header per call.
        startPointer.setText(text);
        setTransitionManager();
    }

    private void setTransitionManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The fade targets the pickup label and the white dot inside the rl_header scene root.
            Transition transition = new TransitionSet()
                    .addTransition(new Fade().addTarget(R.id.ll_pointer_info).addTarget(R.id.iv_white_round));
            TransitionManager.beginDelayedTransition(header, transition);
        } else {
            TransitionManager.beginDelayedTransition(header);
        }
    }

    /**
     * 移动地图动画
     */
    private void initAnimation() {
        // Both animations are cached in fields, so repeated jumps reuse the same Animation
        // objects.
        if (headAnimation == null) {
            headAnimation = AnimationUtils.loadAnimation(this.getContext(),
                    R.anim.translate_center_bounce_pointer_header);
        }
        if (footAnimation == null) {
            footAnimation = AnimationUtils.loadAnimation(this.getContext(),
                    R.anim.translate_center_bounce_pointer_footer);
        }
    }

    /**
     * 开始跳动
     */
    public void jumpAnimation() {
        initAnimation();
        header.startAnimation(headAnimation);
        footer.startAnimation(footAnimation);
    }

    /**
     * 移动后跳动动画
     */
    public void jumpAnim() {
        // Clearing the shared field first means the lifting animations end without starting any
        // scale wave.
        aviScale = null;
        // Offsets are fractions of each view's own height. For a 100 px tall header, -0.1 lifts it
        // 10 px. For a 100 px footer, -0.17 lifts it 17 px.
        translate(header, 0f, -0.1f, 500);
        translate(footer, 0f, -0.17f, 500);
    }


    /**
     * 开始移动后的动画
     */
    public void downAnim(WaveView aviScale) {
        // The field is stored before the animations begin, because the end listeners read it only
        // when they fire. Both translate calls add a listener, so a non-null wave is started
        // twice, once per landing view.
        this.aviScale = aviScale;
        translate(header, -0.1f, 0f, 500);
        translate(footer, -0.17f, 0f, 500);
    }

    /**
     * 位移动画
     *
     * @param view
     * @param fromYDelta 起始Y坐标
     * @param toYDelta   结束Y坐标
     * @param animTime   动画时间
     */
    public void translate(View view, float fromYDelta, float toYDelta, int animTime) {
        // The X offsets are 0, so only vertical movement happens. The movement is relative to the
        // view itself, so it scales with the view's size.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta);
        translateAnimation.setDuration(animTime);
        translateAnimation.setRepeatCount(0);
        translateAnimation.setFillAfter(true);//停留最后位置
        view.startAnimation(translateAnimation);

        // The listener is attached right after startAnimation. The animation advances only on
        // later frames, so the end callback is still delivered.
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //位移动画结束后开启地图中间图标的扩散动画
                if (aviScale != null) {
                    // The current field value is used, not the wave passed to downAnim. A later
                    // jumpAnim that sets the field to null therefore stops any pending start.
                    setScaleShown(aviScale, true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * 设置波形图
     */
    public void setWaveShown(boolean isShow) {
        // Showing starts the header pulse. Hiding calls stopImmediately, so the wave ends at once
        // instead of finishing its ripple.
        if (isShow) {
            headerWave.setVisibility(VISIBLE);
            headerWave.start();
        } else {
            headerWave.setVisibility(GONE);
            headerWave.stopImmediately();
        }
    }

    /**
     * 缩放水波控件开启或停止
     */
    public void setScaleShown(WaveView wave, boolean isShow) {
        if (isShow) {
            wave.start();
            wave.stop();
        } else {
            // Like setWaveShown, the hide branch ends the wave at once with stopImmediately.
            wave.stopImmediately();
        }
    }

}
