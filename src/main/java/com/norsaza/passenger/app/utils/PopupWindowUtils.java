/*
 * Builds and shows the app's popup windows: version, privacy, message and share prompts, photo
 * source choice, ride and cancel dialogs, and wheel pickers for a booking time and an extra price.
 * Each method inflates a layout, configures a CustomPopupWindow through its builder, wires
 * buttons, and shows it either in the default position or full width at the bottom of the parent
 * view. Many methods hand the inflated view to a caller's ViewClickListener once, through the
 * static mListener, which is set, called and cleared within the same call. Dimming dialogs lower
 * the activity window's alpha to 0.7 and restore 1 in a dismiss listener. The time picker keeps
 * its wheel positions in static fields shared by all pickers.
 */
package com.norsaza.passenger.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norsaza.passenger.R;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.ResponseEntity;
import com.norsaza.passenger.mvp.ui.activity.AppointCallActivity;
import com.norsaza.passenger.mvp.ui.activity.ReplaceCallActivity;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.widget.CustomPopupWindow;
import com.qiniu.android.utils.StringUtils;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public final class PopupWindowUtils {

    /**
     * Tracks the "don't show again" toggle of the privacy tips popup; it is loaded from MMKV when
     * that popup opens and flipped by its radio icon.
     */
    public static Boolean isTipsChecked = false;
    /**
     * Holds the caller's listener only for the span of one show call; each method that sets it
     * calls it once on the inflated view and then sets it back to null.
     */
    public static ViewClickListener mListener;
    /**
     * Indexes of the selected day and hour in the booking time picker; the day is an index into
     * the days list and the hour an index into that day's hour list.
     */
    static int currentDay = 0;
    static int currentHour = 0;
    /**
     * Values for the type argument of the ten-argument showMessagePop: ONE_BUTTON hides the cancel
     * button, TWO_BUTTON keeps both.
     */
    public static final int ONE_BUTTON = 1;
    public static final int TWO_BUTTON = 2;

    /**
     * Shows the version dialog with the title, the content lines joined by blank lines, and a top
     * image. Because isOutsideTouch and isFocus are both false, the buttons that the listener
     * wires on the content view are the way to close it.
     */
    public static CustomPopupWindow showVersionTipPop(Activity context, View parentView, ResponseEntity.Version version, ViewClickListener listener) {
        mListener = listener;
        View contentView = CustomPopupWindow.inflateView(context, R.layout.pop_version_tips);
        String msg = StringUtils.join(version.contentList, "\n\n");
        TextView tvTop = contentView.findViewById(R.id.tv_version_tip_title);
        tvTop.setText(version.title);
        TextView tvBtm = contentView.findViewById(R.id.tv_version_tip_content);
        tvBtm.setText(msg);
        // Only URLs with an http or https scheme go to Glide; any other value leaves the image the
        // layout declares.
        if (version.image.startsWith("http://") || version.image.startsWith("https://")) {
            GlideArms.with(context)
                    .load(version.image)
                    .into(((ImageView) contentView.findViewById(R.id.iv_version_tip_top)));
        }
        CustomPopupWindow builder = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                })
                .isWrap(false)
                .isFocus(false)
                .isOutsideTouch(false)
                .parentView(parentView)
                .animationStyle(R.style.Animation_Pop)
                .build();
        // The listener gets the content view before the popup shows, so it can attach click
        // handlers. A null listener fails here because no check guards the call.
        mListener.initClickEvent(contentView);
        mListener = null;
        builder.show();
        return builder;
    }

    /**
     * Shows the privacy tips popup unless the user has already asked not to see it again. The
     * choice is stored under the mmkv_phone_protect instance.
     */
    public static void showMessageTipsPop(Activity context, View parentView, PrivacyListener listener) {
        isTipsChecked = MMKVUtil.getInstance("mmkv_phone_protect").getBoolean("mmkv_phone_protect_tip");
        // When the stored flag is true, nothing is shown and the listener is not called. Past this
        // point the flag starts out false, so the radio icon starts unchecked.
        if (isTipsChecked) {
            return;
        } else {
            isTipsChecked = false;
        }
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        View contentView = CustomPopupWindow.inflateView(context, R.layout.pop_message_tips);
        CustomPopupWindow tipsPop = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                    // Passed to the builder as its custom listener. It dims the activity by
                    // writing the alpha into the same LayoutParams object the dismiss listener
                    // later resets.
                    lp.alpha = 0.7f;
                    ((Activity) context).getWindow().setAttributes(lp);
                })
                .isWrap(false)
                .isOutsideTouch(true)
                .parentView(parentView)
                .build();
        // Each tap flips the in-memory flag and swaps the icon to match. Nothing is saved until
        // the cancel button is tapped.
        contentView.findViewById(R.id.no_tip_radio).setOnClickListener(v -> {
            isTipsChecked = !isTipsChecked;
            if (isTipsChecked) {
                ((ImageView) contentView.findViewById(R.id.no_tip_radio)).setImageResource(R.drawable.svg_checked_on);
            } else {
                ((ImageView) contentView.findViewById(R.id.no_tip_radio)).setImageResource(R.drawable.svg_checked_off);
            }
        });
        // This is the only handler that writes the flag, so closing the popup any other way leaves
        // the stored value as it was. The listener is optional and runs before the dismiss.
        contentView.findViewById(R.id.pop_button_cancel).setOnClickListener(v -> {
            MMKVUtil.getInstance("mmkv_phone_protect").put("mmkv_phone_protect_tip", isTipsChecked);
            if (listener != null)
                listener.privacyCall(contentView);
            tipsPop.dismiss();
        });
        // Restores full window opacity however the popup is closed, undoing the 0.7 alpha set when
        // it was built.
        tipsPop.setOnDismissListener(() -> {
            lp.alpha = 1f;
            ((Activity) context).getWindow().setAttributes(lp);
        });
        tipsPop.show();
    }

    /**
     * Shows a single-button message. The ok button only dismisses it; the listener parameter is
     * never called.
     */
    public static CustomPopupWindow showMessagePop(Activity context, View parentView, String title, String message,
                                                   String okText, ViewClickListener listener) {
        View contentView = CustomPopupWindow.inflateView(context, R.layout.pop_message_tip);
        CustomPopupWindow messagePop = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                })
                .isWrap(false)
                .isOutsideTouch(true)
                .parentView(parentView)
                .build();
        ((TextView) contentView.findViewById(R.id.tv_pop_title)).setText(title);
        ((TextView) contentView.findViewById(R.id.tv_pop_content)).setText(message);
        ((TextView) contentView.findViewById(R.id.tv_pop_btn_ok)).setText(okText);
        contentView.findViewById(R.id.tv_pop_btn_ok).setOnClickListener(v -> messagePop.dismiss());
        messagePop.show();
        return messagePop;
    }

    /**
     * Shows a one- or two-button message. reverseClick moves the listener to the cancel button and
     * swaps the two labels, so the callback stays on whichever button shows okText. With
     * automationClick and a non-null listener, the listener runs at once and the popup is
     * dismissed without being shown.
     */
    public static CustomPopupWindow showMessagePop(Activity context, View parentView, String title, String message, int type,
                                                   String okText, String cancelText, boolean reverseClick, boolean automationClick, ViewClickListener listener) {
        View contentView = CustomPopupWindow.inflateView(context, R.layout.pop_tips);
        CustomPopupWindow messagePop = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                })
                .isWrap(false)
                .isOutsideTouch(true)
                .parentView(parentView)
                .build();

        messagePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // In both handlers the popup is dismissed before the listener runs, so the listener gets
        // the content view of a popup that is already closed.
        if (!automationClick) {
            contentView.findViewById(R.id.tv_pop_btn_ok).setOnClickListener(v -> {
                messagePop.dismiss();
                // Example: TWO_BUTTON with okText "Yes", cancelText "No" and reverseClick true.
                // The ok button reads "No" and only dismisses, while the cancel button reads "Yes"
                // and calls the listener.
                if (!reverseClick && listener != null) {
                    listener.initClickEvent(messagePop.getContentView());
                }
            });
            contentView.findViewById(R.id.tv_pop_btn_cancel).setOnClickListener(v -> {
                messagePop.dismiss();
                if (reverseClick && listener != null) {
                    listener.initClickEvent(messagePop.getContentView());
                }
            });
        } else {
            // If automationClick is set but the listener is null, control falls through. The popup
            // is then shown with neither button given a click handler here.
            if (listener != null) {
                listener.initClickEvent(messagePop.getContentView());
                messagePop.dismiss();
                return messagePop;
            }
        }

        // Any type other than ONE_BUTTON or TWO_BUTTON leaves both buttons with the layout's own
        // text.
        switch (type) {
            case ONE_BUTTON:
                contentView.findViewById(R.id.tv_pop_btn_cancel).setVisibility(View.GONE);
                contentView.findViewById(R.id.iv_pop_cut_line_in_btn).setVisibility(View.GONE);
                // An empty okText keeps the layout's default label for the ok button.
                if (!TextUtils.isEmpty(okText))
                    ((TextView) contentView.findViewById(R.id.tv_pop_btn_ok)).setText(okText);
                break;
            case TWO_BUTTON:
                // The ok label is checked against okText but may be set to cancelText when
                // reversed, and the cancel label works the other way round. Each check guards only
                // its own argument.
                if (!TextUtils.isEmpty(okText))
                    ((TextView) contentView.findViewById(R.id.tv_pop_btn_ok)).setText(reverseClick ? cancelText : okText);
                if (!TextUtils.isEmpty(cancelText))
                    ((TextView) contentView.findViewById(R.id.tv_pop_btn_cancel)).setText(reverseClick ? okText : cancelText);
                break;
        }

        // An empty or null title hides the title view instead of showing a blank line.
        if (TextUtils.isEmpty(title)) {
            contentView.findViewById(R.id.tv_pop_title).setVisibility(View.GONE);
        } else {
            ((TextView) contentView.findViewById(R.id.tv_pop_title)).setText(title);
        }
        ((TextView) contentView.findViewById(R.id.tv_pop_content)).setText(message);

        messagePop.show();
        return messagePop;
    }

    /**
     * Shows a full-width bottom sheet to pick the camera or the photo album, dimming the activity
     * while it is open.
     */
    public static void showAlbumPop(Activity context, View parentView) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        View contentView = CustomPopupWindow.inflateView(context, R.layout.pop_camera_album);
        CustomPopupWindow cameraPop = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                    lp.alpha = 0.7f;
                    ((Activity) context).getWindow().setAttributes(lp);
                })
                .isWrap(true)
                .isOutsideTouch(true)
                .parentView(parentView)
                .animationStyle(R.style.Animation_Pop)
                .build();
        // The boolean picks the camera (true) or the album (false) in LocalUtil.openAlbum. The
        // same 4000 is passed from both buttons.
        contentView.findViewById(R.id.rtv_btn_camera).setOnClickListener(v -> {
            Timber.e("open camera");
            LocalUtil.openAlbum(context, true, 4000);
            cameraPop.dismiss();
        });
        contentView.findViewById(R.id.rtv_btn_album).setOnClickListener(v -> {
            Timber.e("open album");
            LocalUtil.openAlbum(context, false, 4000);
            cameraPop.dismiss();
        });
        contentView.findViewById(R.id.rtv_btn_cancel).setOnClickListener(v -> {
            // Resets the alpha before dismissing. The dismiss listener resets it again, which has
            // no further effect.
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
            cameraPop.dismiss();
        });
        cameraPop.setOnDismissListener(() -> {
            lp.alpha = 1f;
            ((Activity) context).getWindow().setAttributes(lp);
        });
        // The width is set after build so the sheet spans the screen, and showAtLocation pins it
        // to the bottom centre of the parent.
        cameraPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cameraPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Shows a full-width bottom share sheet. Each channel button calls LocalUtil.share with the
     * category and the activity's view, then dismisses.
     */
    public static CustomPopupWindow showSharePop(BaseActivity context, View parentView, Long actId, EnumEntity.ShareCategory category) {
        View contentView = CustomPopupWindow.inflateView(context, R.layout.pop_share_bottom);
        CustomPopupWindow sharePop = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                })
                .isWrap(false)
                .isOutsideTouch(true)
                .parentView(parentView)
                .animationStyle(R.style.Animation_Pop)
                .build();
        // The picture-share button is visible only for the invite category. It passes a null id,
        // while the other channels pass actId.
        if (category == EnumEntity.ShareCategory.invite) {
            contentView.findViewById(R.id.rtv_btn_share_image).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.rtv_btn_share_image).setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.rtv_btn_share_image).setOnClickListener(v -> {
            LocalUtil.share(null, category, EnumEntity.ShareChannel.wxchatPictorial, context.getIView());
            sharePop.dismiss();
        });
        contentView.findViewById(R.id.rtv_btn_share_wechat).setOnClickListener(v -> {
            LocalUtil.share(actId, category, EnumEntity.ShareChannel.wxchat, context.getIView());
            sharePop.dismiss();
        });
        contentView.findViewById(R.id.rtv_btn_share_moment).setOnClickListener(v -> {
            LocalUtil.share(actId, category, EnumEntity.ShareChannel.wxstory, context.getIView());
            sharePop.dismiss();
        });
        contentView.findViewById(R.id.rtv_btn_share_qq).setOnClickListener(v -> {
            LocalUtil.share(actId, category, EnumEntity.ShareChannel.qqchat, context.getIView());
            sharePop.dismiss();
        });
        contentView.findViewById(R.id.rl_pop_hide).setOnClickListener(v -> {
            sharePop.dismiss();
        });
        sharePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sharePop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return sharePop;
    }

    /**
     * Shows a bottom banner of reward cards, one image per recognised gift name, and a message
     * with the number of cards. The listener is called once on the content view to wire the
     * remaining controls.
     */
    public static CustomPopupWindow showSaleGiftsPop(BaseActivity context, View parentView, ViewClickListener listener, List<String> gifts) {
        mListener = listener;
        View contentView = CustomPopupWindow.inflateView(context, R.layout.pop_sale_gift);
        CustomPopupWindow giftsPop = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                    // Runs as the builder's custom listener on the inflated view. The banner
                    // loader passes each item straight to Glide, and here each item is a mipmap
                    // resource id.
                    Banner banner = contentView1.findViewById(R.id.banner);
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            GlideArms.with(context)
                                    .load(path)
                                    .into(imageView);
                        }
                    });
                    List<Integer> imgs = new ArrayList<>();
                    // Names are mapped in two steps, first to an index from 0 to 5 and then to a
                    // drawable. A name matching no case keeps v at -1 and adds no image, and a
                    // repeated name adds its image again.
                    for (String item : gifts) {
                        int v = -1;
                        switch (item) {
                            // Example: gifts of "诚信福", "安全福" and one unknown name gives indexes 0,
                            // 2 and -1. That yields images f1 and f3, and the tip reports 2 cards.
                            case "诚信福":
                                v = 0;
                                break;
                            case "文明福":
                                v = 1;
                                break;
                            case "安全福":
                                v = 2;
                                break;
                            case "便民福":
                                v = 3;
                                break;
                            case "合法福":
                                v = 4;
                                break;
                            case "利民福":
                                v = 5;
                                break;
                        }
                        switch (v) {
                            case 0:
                                imgs.add(R.mipmap.f1);
                                break;
                            case 1:
                                imgs.add(R.mipmap.f2);
                                break;
                            case 2:
                                imgs.add(R.mipmap.f3);
                                break;
                            case 3:
                                imgs.add(R.mipmap.f4);
                                break;
                            case 4:
                                imgs.add(R.mipmap.f5);
                                break;
                            case 5:
                                imgs.add(R.mipmap.f6);
                                break;

                        }
                    }
                    // The tip text uses imgs.size(), so only recognised names are counted, not
                    // gifts.size().
                    banner.setImages(imgs);
                    banner.setIndicatorGravity(6);
                    banner.start();
                    ((TextView) contentView1.findViewById(R.id.tv_gifts_tip)).setText("恭喜您获得" + imgs.size() + "张福卡");
                })
                .isWrap(false)
                .isOutsideTouch(true)
                .parentView(parentView)
                .animationStyle(R.style.Animation_Pop)
                .build();
        // Called after build, so the listener sees a view whose banner and tip text are already
        // filled in.
        mListener.initClickEvent(contentView);
        mListener = null;
        giftsPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        giftsPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return giftsPop;
    }

    /**
     * Shows the share rules popup, dimming the activity until it is dismissed. The ok button is
     * the only handler wired here.
     */
    public static void showShareRule(Activity context, View parentView) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        View contentView = CustomPopupWindow.inflateView(context, R.layout.pop_share_rules);
        CustomPopupWindow cameraPop = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                    lp.alpha = 0.7f;
                    ((Activity) context).getWindow().setAttributes(lp);
                })
                .isWrap(true)
                .isOutsideTouch(true)
                .parentView(parentView)
                .animationStyle(R.style.Animation_Pop)
                .build();
        contentView.findViewById(R.id.rtv_btn_ok).setOnClickListener(v -> {
            cameraPop.dismiss();
        });
        cameraPop.setOnDismissListener(() -> {
            lp.alpha = 1f;
            ((Activity) context).getWindow().setAttributes(lp);
        });
        cameraPop.show();
    }

    /**
     * Shows a full-width bottom popup from a layout id chosen by the caller. Outside touches do
     * not close it, and isFocus is passed through to the builder.
     */
    public static CustomPopupWindow showRidePop(boolean isFocus, Activity context, View parentView, int viewId, ViewClickListener listener) {
        mListener = listener;
        View contentView = CustomPopupWindow.inflateView(context, viewId);
        CustomPopupWindow ridePop = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                })
                .isWrap(true)
                .isOutsideTouch(false)
                .isFocus(isFocus)
                .parentView(parentView)
                .animationStyle(R.style.Animation_Pop)
                .build();
        mListener.initClickEvent(contentView);
        mListener = null;
        ridePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ridePop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The dismiss listener is set after the popup is already showing. It stops any animation
        // still running on the content view.
        ridePop.setOnDismissListener(contentView::clearAnimation);
        return ridePop;
    }

    /**
     * Works like showRidePop but sets no dismiss listener, so the content view's animation is left
     * as it is on dismiss.
     */
    public static CustomPopupWindow showMarkPop(boolean isFocus, Activity context, View parentView, int viewId, ViewClickListener listener) {
        mListener = listener;
        View contentView = CustomPopupWindow.inflateView(context, viewId);
        CustomPopupWindow ridePop = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                })
                .isWrap(true)
                .isOutsideTouch(false)
                .isFocus(isFocus)
                .parentView(parentView)
                .animationStyle(R.style.Animation_Pop)
                .build();
        mListener.initClickEvent(contentView);
        mListener = null;
        ridePop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ridePop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return ridePop;
    }

    /**
     * Shows the ride cancel dialog at the default position. Its buttons are wired only by the
     * listener, because outside touches are ignored.
     */
    public static CustomPopupWindow showJudgedCancelPop(Activity context, View parentView, ViewClickListener listener) {
        mListener = listener;
        View contentView = CustomPopupWindow.inflateView(context, R.layout.pop_ride_cancel);
        CustomPopupWindow cancelPop = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                })
                .isWrap(false)
                .isOutsideTouch(false)
                .parentView(parentView)
                .animationStyle(R.style.Animation_Pop)
                .build();
        mListener.initClickEvent(contentView);
        mListener = null;
        cancelPop.show();
        return cancelPop;
    }

    /**
     * Same pattern as showJudgedCancelPop with the cancel-reason layout. The listener must wire
     * every control.
     */
    public static CustomPopupWindow showCancelReasonPop(Activity context, View parentView, ViewClickListener listener) {
        mListener = listener;
        View contentView = CustomPopupWindow.inflateView(context, R.layout.pop_ride_cancel_reason);
        CustomPopupWindow cancelPop = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                })
                .isWrap(false)
                .isOutsideTouch(false)
                .parentView(parentView)
                .animationStyle(R.style.Animation_Pop)
                .build();
        mListener.initClickEvent(contentView);
        mListener = null;
        cancelPop.show();
        return cancelPop;
    }

    /**
     * Same pattern with the forced-cancel layout.
     */
    public static CustomPopupWindow showForceCancelPop(Activity context, View parentView, ViewClickListener listener) {
        mListener = listener;
        View contentView = CustomPopupWindow.inflateView(context, R.layout.pop_ride_force_cancel);
        CustomPopupWindow cancelPop = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                })
                .isWrap(false)
                .isOutsideTouch(false)
                .parentView(parentView)
                .animationStyle(R.style.Animation_Pop)
                .build();
        mListener.initClickEvent(contentView);
        mListener = null;
        cancelPop.show();
        return cancelPop;
    }

    /**
     * The cancel-call button gets a dismiss handler before the listener runs. If the listener sets
     * its own click listener on that button, it replaces the dismiss handler.
     */
    public static CustomPopupWindow showNoResponsePop(Activity context, View parentView, ViewClickListener listener) {
        mListener = listener;
        View contentView = CustomPopupWindow.inflateView(context, R.layout.pop_ride_no_response);
        CustomPopupWindow cancelPop = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                })
                .isWrap(false)
                .isOutsideTouch(false)
                .parentView(parentView)
                .animationStyle(R.style.Animation_Pop)
                .build();
        contentView.findViewById(R.id.rtv_btn_cancel_call).setOnClickListener(v -> cancelPop.dismiss());
        // The null check makes the listener optional here, unlike the sibling methods that call it
        // unguarded.
        if (mListener != null) {
            mListener.initClickEvent(contentView);
        }
        mListener = null;
        cancelPop.show();
        return cancelPop;
    }

    /**
     * Shows a caller-chosen layout full width, with no listener and no outside-touch dismissal.
     * Controls inside it must be wired by the caller through the returned popup.
     */
    public static CustomPopupWindow showMarkUpPrice(Activity context, View parentView, int viewId) {
        View contentView = CustomPopupWindow.inflateView(context, viewId);
        CustomPopupWindow oPop = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                })
                .isWrap(false)
                .isOutsideTouch(false)
                .parentView(parentView)
                .animationStyle(R.style.Animation_Pop)
                .build();
        oPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        oPop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        oPop.show();
        return oPop;
    }

    public static CustomPopupWindow showBuyCouponPop(Activity context, View parentView, ViewClickListener listener) {
        mListener = listener;
        View contentView = CustomPopupWindow.inflateView(context, R.layout.pop_buy_ticket);
        CustomPopupWindow ticketPop = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                })
                .isWrap(false)
                .isOutsideTouch(false)
                .parentView(parentView)
                .animationStyle(R.style.Animation_Pop)
                .build();
        mListener.initClickEvent(contentView);
        mListener = null;
        // Passing -1 to PopupWindow.setAnimationStyle selects the platform default animation,
        // overriding the Animation_Pop style given to the builder.
        ticketPop.setAnimationStyle(-1);
        ticketPop.show();
        return ticketPop;
    }

    /**
     * Callback of the booking time picker. Submit receives epoch milliseconds, and cancel is
     * always called with null.
     */
    public interface AppointPickListener {
        void onTimePickedSubmit(long time);

        void onTimePickedCancel(String time);
    }

    /**
     * Shows a three-wheel picker of day, hour and five-minute slot. The first day starts a while
     * after now and the last day ends at the current hour. On submit the chosen labels are turned
     * back into epoch milliseconds.
     */
    public static void showAppointTimePicker(Activity context, View parentView, AppointPickListener listener) {
        // Formats the current time as hour and minute separated by a comma, so splitting gives the
        // two fields as strings.
        SimpleDateFormat sdf = new SimpleDateFormat("HH,mm");
        long time = System.currentTimeMillis();
        String showTime = sdf.format(time);
        String[] mH = showTime.split(",");
        List<String> days = LocalUtil.getThreeDays();
        int currentMinute = Integer.parseInt(mH[1]);
        // Moves the first offered hour forward one when the minute is 25 or more. Example: at
        // 14:30 the hour is 15, and at 23:40 it is 24, which makeHourData treats as 0.
        int hour = Integer.parseInt(mH[0]) + ((currentMinute >= 25) ? 1 : 0);
        HashMap<String, List<String>> hourData = makeHourData(days, Integer.parseInt(mH[0]), hour);

        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        View contentView = CustomPopupWindow.inflateView(context, R.layout.pop_appoint_time_picker);
        CustomPopupWindow pop = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                    // Only these two activities are dimmed, but the dismiss listener always sets
                    // alpha back to 1.
                    if (context instanceof ReplaceCallActivity || context instanceof AppointCallActivity) {
                        lp.alpha = 0.7f;
                        ((Activity) context).getWindow().setAttributes(lp);
                    }
                })
                .isWrap(false)
                .isOutsideTouch(false)
                .isFocus(false)
                .parentView(parentView)
                .animationStyle(R.style.Animation_Pop)
                .build();

        WheelView wv1 = contentView.findViewById(R.id.options1);
        WheelView wv2 = contentView.findViewById(R.id.options2);
        WheelView wv3 = contentView.findViewById(R.id.options3);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 20;
        style.textSize = 16;
        style.backgroundColor = Color.parseColor("#00000000");
        style.holoBorderColor = Color.parseColor("#eeeeee");
        style.textColor = Color.parseColor("#FF999999");
        style.selectedTextColor = Color.parseColor("#FF333333");
        wv1.setWheelAdapter(new ArrayWheelAdapter(context));
        wv1.setSkin(WheelView.Skin.Holo);
        wv1.setStyle(style);
        wv1.setWheelSize(3);
        wv1.setWheelData(days);

        wv2.setWheelAdapter(new ArrayWheelAdapter(context));
        wv2.setSkin(WheelView.Skin.Holo);
        wv2.setStyle(style);
        // The hour wheel starts with the hours of the selected day. join and joinDatas tie it to
        // the day wheel, so hourData, keyed by day label, supplies the hours when the day changes.
        wv2.setWheelData(hourData.get(days.get(wv1.getSelection())));
        wv1.join(wv2);
        wv2.setWheelSize(3);
        wv1.joinDatas(hourData);

        wv3.setWheelAdapter(new ArrayWheelAdapter(context));
        wv3.setSkin(WheelView.Skin.Holo);
        wv3.setStyle(style);
        // The division is between ints, so m is the current minute divided by 5, rounded down. tm
        // is the slot after the current one, wrapping to 0 after 11.
        int m = (int) Math.ceil(Integer.parseInt(mH[1]) / 5);
        int tm = (m + 1) % 12;
        // The first day begins minWaitTime slots after tm. Example: at 14:17, m is 3, tm is 4 and
        // the start is (6 + 4) % 12 = 10, so only 50分 and 55分 are offered. When the sum wraps past
        // 11 the start drops back toward 00分.
        wv3.setWheelData(Arrays.asList(MINUTE).subList((minWaitTime + tm) % 12, 12));
        wv3.setWheelSize(3);

        // These static positions are reset for each new picker, matching the wheels' starting
        // selection.
        currentDay = 0;
        currentHour = 0;
        // Choosing the first day restores the limited minute list, and any other day offers all
        // twelve slots.
        wv1.setOnWheelItemSelectedListener((v, o) -> {
            currentDay = v;
            if (v == 0) {
                wv3.setWheelData(Arrays.asList(MINUTE).subList((minWaitTime + tm) % 12, 12));
                wv3.setWheelSize(3);
            } else {
                wv3.setWheelData(Arrays.asList(MINUTE));
                wv3.setWheelSize(3);
            }
        });
        wv2.setOnWheelItemSelectedListener((v, o) -> {
            currentHour = v;
            // currentDay and currentHour are static, reset when the picker opens and then changed
            // by these wheel listeners, so every picker shares them.
            if (currentDay == 0 && currentHour == 0) {
                wv3.setWheelData(Arrays.asList(MINUTE).subList((minWaitTime + tm) % 12, 12));
                wv3.setWheelSize(3);
            } else if (currentDay == days.size() - 1 && currentHour == hourData.get(days.get(currentDay)).size() - 1) {
                wv3.setWheelData(Arrays.asList(MINUTE).subList(0, tm));
                wv3.setWheelSize(3);
            } else {
                wv3.setWheelData(Arrays.asList(MINUTE));
                wv3.setWheelSize(3);
            }
        });

        // The chosen time is built from labels, not positions: the index of the hour label in HOUR
        // is the hour, and the index of the minute label in MINUTE times 5 is the minute.
        contentView.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            long oneDay = 86400000;
            // Shifting by 28,800,000 ms (eight hours) and taking the remainder of a day gives
            // systemTime, the time of day on the shifted clock. time - systemTime is therefore
            // 00:00 today on that clock.
            long currentTime = time + 28800000;
            long systemTime = currentTime % oneDay;
            int dayFinished = wv1.getCurrentPosition();
            //当前时间已过23:25时，首日可选的小时已属于次日
            if (Integer.parseInt(mH[0]) == 23 && Integer.parseInt(mH[1]) >= 25) {
                // Example at 23:40: the first day's list runs from 00点, so choosing the first day
                // with 01点 and 00分 gives today's 00:00, plus one day, plus one hour, which is
                // 01:00 tomorrow.
                dayFinished += 1;
                listener.onTimePickedSubmit(time - systemTime + dayFinished * oneDay +
                                Arrays.asList(HOUR).indexOf(wv2.getSelectionItem()) * 60 * 60 * 1000 +
                                Arrays.asList(MINUTE).indexOf(wv3.getSelectionItem()) * 60 * 1000 * 5
                );
                pop.dismiss();
                return;
            }
            // Example at 14:17: choosing day index 1, 09点 and 15分 gives today's 00:00 plus one
            // day, nine hours and 15 minutes, which is 09:15 tomorrow.
            listener.onTimePickedSubmit(time - systemTime + dayFinished * oneDay +
                            Arrays.asList(HOUR).indexOf(wv2.getSelectionItem()) * 60 * 60 * 1000 +
                            Arrays.asList(MINUTE).indexOf(wv3.getSelectionItem()) * 60 * 1000 * 5
            );
            pop.dismiss();
        });
        contentView.findViewById(R.id.btnCancel).setOnClickListener(v -> {
            listener.onTimePickedCancel(null);
            pop.dismiss();
        });
        pop.setOnDismissListener(() -> {
            lp.alpha = 1f;
            ((Activity) context).getWindow().setAttributes(lp);
        });
        pop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Callback of the price picker. It receives the chosen amount as an int, and 0 when cancel is
     * tapped.
     */
    public interface PricePickListener {
        void onPricePicked(int price);
    }

    /**
     * Default price choices, used when no dispatching list is stored in the account MMKV instance.
     */
    public static final String[] PRICE = new String[]{"2", "4", "6", "8", "10", "12", "15", "20"};

    public static void showSetPricePicker(Activity context, View parentView, PricePickListener listener) {
        // A non-empty stored value is parsed with the app's Gson as a JSON array of strings. Each
        // entry must parse as an int, or the submit handler throws NumberFormatException.
        String dispatch = MMKVUtil.getInstance("account").getString("dispatching", "");
        List<String> priceList;
        if (TextUtils.isEmpty(dispatch)) {
            priceList = Arrays.asList(PRICE);
        } else {
            Gson gson = ArmsUtils.obtainAppComponentFromContext(Utils.getApp()).gson();
            String[] ps = gson.fromJson(dispatch, new TypeToken<String[]>() {
            }.getType());
            priceList = Arrays.asList(ps);
        }
        View contentView = CustomPopupWindow.inflateView(context, R.layout.pop_add_price_picker);
        CustomPopupWindow pop = CustomPopupWindow.builder()
                .contentView(contentView)
                .customListener(contentView1 -> {
                })
                .isWrap(false)
                .isOutsideTouch(false)
                .isFocus(false)
                .parentView(parentView)
                .animationStyle(R.style.Animation_Pop)
                .build();
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        WheelView wv1 = contentView.findViewById(R.id.options1);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextSize = 20;
        style.textSize = 16;
        style.backgroundColor = Color.parseColor("#00000000");
        style.holoBorderColor = Color.parseColor("#eeeeee");
        style.textColor = Color.parseColor("#CCCCCC");
        style.selectedTextColor = Color.parseColor("#282A36");
        wv1.setWheelAdapter(new ArrayWheelAdapter(context));
        wv1.setSkin(WheelView.Skin.Holo);
        wv1.setStyle(style);
        wv1.setWheelSize(3);
        wv1.setWheelData(priceList);
        wv1.setExtraText("元", Color.parseColor("#282A36"), 40, 70);

        contentView.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            // The selected item is cast to String and parsed, so the list entries carry no unit.
            // The wheel shows 元 as extra text instead.
            listener.onPricePicked(Integer.parseInt((String) wv1.getSelectionItem()));
            pop.dismiss();
        });
        contentView.findViewById(R.id.btnCancel).setOnClickListener(v -> {
            listener.onPricePicked(0);
            pop.dismiss();
        });
        pop.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 初始化小时的数据
     *
     * @param days    三天的数组
     * @param hour    当前小时
     * @param nextHur 下一小时
     * @return HashMap<String, List < String>>
     */
    private static HashMap<String, List<String>> makeHourData(List<String> days, int hour, int nextHur) {
        // Keys the hour lists by day label. The first day runs from nextHur to 23, the last day
        // from 00 to hour inclusive, and any day between has all 24 hours. Example with hour 14
        // and nextHur 15: the first day is 15点 to 23点 and the last day is 00点 to 14点.
        HashMap<String, List<String>> hv = new HashMap<>();
        for (int i = 0; i < days.size(); i++) {
            if(i == 0) {
                // nextHur of 24 comes from 23:25 or later and gives the first day a full list.
                // subList(24, 24) would otherwise leave it empty.
                hv.put(days.get(i), Arrays.asList(HOUR).subList(nextHur == 24 ? 0 : nextHur, 24));
            } else if (i == days.size() -1 ) {
                hv.put(days.get(i), Arrays.asList(HOUR).subList(0, hour + 1));
            }else {
                hv.put(days.get(i), Arrays.asList(HOUR));
            }
        }
        return hv;
    }

    /**
     * Counted in MINUTE slots of five minutes, so 6 equals 30 minutes. It is added to tm to pick
     * the first minute label shown on the first day.
     */
    public static final int minWaitTime = 6;
    /**
     * The index of each label equals its hour, which lets indexOf turn a selected label back into
     * a number.
     */
    public static final String[] HOUR = new String[]{"00点", "01点", "02点", "03点", "04点", "05点", "06点",
            "07点", "08点", "09点", "10点", "11点", "12点", "13点", "14点", "15点", "16点", "17点", "18点", "19点", "20点", "21点", "22点", "23点",};

    /**
     * The index of each label times 5 gives its minute, the conversion used when a time is
     * submitted.
     */
    public static final String[] MINUTE = new String[]{"00分", "05分", "10分", "15分", "20分", "25分", "30分", "35分", "40分", "45分", "50分", "55分"};

    /**
     * 初始化分钟的数据
     *
     * @param days   三天的数组
     * @param index 当前分钟下标
     * @return HashMap<String, List < String>>
     */
    private static HashMap<String, List<String>> makeMinuteData(List<String> days, int index) {
        // Splits minutes across days around index: the first day gets slots from index to 55分, the
        // last day the slots before index, and days between get all twelve. Example with index 3:
        // the first day is 15分 to 55分 and the last day is 00分 to 10分.
        HashMap<String, List<String>> hv = new HashMap<>();
        for (int i = 0; i < days.size(); i++) {
            if(i == 0) {
                hv.put(days.get(i), Arrays.asList(MINUTE).subList(index, 12));
            } else if (i == days.size() -1 ) {
                hv.put(days.get(i), Arrays.asList(MINUTE).subList(0, index));
            }else {
                hv.put(days.get(i), Arrays.asList(MINUTE));
            }
        }
        return hv;
    }

    /**
     * Receives the inflated content view so the caller can find its child views and attach
     * handlers before the popup shows.
     */
    public interface ViewClickListener {
        void initClickEvent(View publisherLayoutView);
    }

    /**
     * Called from the privacy tips popup's cancel button after the don't-show-again choice is
     * saved.
     */
    public interface PrivacyListener {
        void privacyCall(View contentView);
    }

}
