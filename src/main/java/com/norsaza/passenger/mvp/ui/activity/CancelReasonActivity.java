/*
 * Lets the passenger choose a reason after a ride was cancelled, sends it, and returns to the ride
 * detail screen. The ride arrives in a bundle extra, and setReasons receives the reason categories
 * from the presenter and builds the grouped adapter. The chosen reason is passed as JSON through
 * the MMKV store "cancelReason" under the key "cancelReasonEntity". initData clears that store,
 * the last-group click handler here writes or removes the "other" choice, and the upload button
 * reads it back. Both back and a successful upload relaunch RideDetailActivity with the same ride
 * bundle and close this screen.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.MMKVUtil;
import com.norsaza.passenger.base.BaseActivity;
import com.norsaza.passenger.di.component.DaggerCancelReasonComponent;
import com.norsaza.passenger.mvp.contract.CancelReasonContract;
import com.norsaza.passenger.mvp.model.entity.CancelCategory;
import com.norsaza.passenger.mvp.model.entity.CancelReason;
import com.norsaza.passenger.mvp.model.entity.CancelReasonCategory;
import com.norsaza.passenger.mvp.model.entity.EnumEntity;
import com.norsaza.passenger.mvp.model.entity.Ride;
import com.norsaza.passenger.mvp.presenter.CancelReasonPresenter;
import com.norsaza.passenger.mvp.ui.adapter.CancelReasonAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class CancelReasonActivity extends BaseActivity<CancelReasonPresenter> implements
        CancelReasonContract.View {
    @BindView(R.id.reason)
    RecyclerView reason;
    @BindView(R.id.et_other_reason)
    EditText etOtherReason;

    /**
     * Created only in setReasons when the list is non-empty, and null before that.
     */
    CancelReasonAdapter adapter;

    /**
     * Read from the intent. Its id is sent with the reason, and the object is handed back to
     * RideDetailActivity.
     */
    Ride ride;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCancelReasonComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .titleBar(R.id.rl_title_bar)
                .statusBarDarkFont(true)
                .init();
        // The bundle extra intent_ride_detail holds the Ride under intent_bundle_ride. The same
        // keys are used when going back.
        if(getIntent().getBundleExtra("intent_ride_detail")!= null) {
            ride = (Ride) getIntent().getBundleExtra("intent_ride_detail").getSerializable("intent_bundle_ride");
        }

        // A missing ride closes the screen.
        if (ride == null) {
            killMyself();
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        reason.setLayoutManager(manager);

        //清理取消原因
        MMKVUtil.getInstance("cancelReason").clear();

        // Reasons are requested only after the store has been cleared, so any stored choice must
        // come from this visit.
        mPresenter.getCancelReason();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_cancel_reason;
    }

    @OnClick({R.id.iv_back, R.id.rtv_btn_cancel_reason_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back sends no reason and returns to the ride detail screen with the same ride.
                Intent intentBack = new Intent(view.getContext(), RideDetailActivity.class);
                Bundle bundleBack = new Bundle();
                bundleBack.putSerializable("intent_bundle_ride", ride);
                intentBack.putExtra("intent_ride_detail", bundleBack);
                launchActivity(intentBack);
                killMyself();
                break;
            case R.id.rtv_btn_cancel_reason_upload:
                // A null or empty string means no reason has been picked yet. The user then sees a
                // prompt and the screen stays open.
                String cancelReasonJson = MMKVUtil.getInstance("cancelReason").getString("cancelReasonEntity");
                if (TextUtils.isEmpty(cancelReasonJson)) {
                    showMessage("订单已取消，可选择取消原因或左上角跳过");
                } else {
                    CancelReason cancelReason = GsonUtils.fromJson(cancelReasonJson, CancelReason.class);
                    // A stored "other" reason has empty text, so the typed text replaces it. Other
                    // categories keep their stored text.
                    if (cancelReason.getCategory() == EnumEntity.CancelReasonCategory.other) {
                        cancelReason.setReason(etOtherReason.getText().toString());
                    }
                    // The confirmation and navigation follow right after this call, without
                    // waiting for the presenter's result.
                    mPresenter.putCancelReason(cancelReason, ride.id);

                    showMessage("感谢您的反馈");
                    Intent intent = new Intent(view.getContext(), RideDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("intent_bundle_ride", ride);
                    intent.putExtra("intent_ride_detail", bundle);
                    launchActivity(intent);
                    killMyself();
                }
                break;
            default:
        }
    }

    @Override
    public void setReasons(List<CancelCategory> cancelReasons) {
        // A null or empty list closes the screen through finish.
        if (cancelReasons != null && cancelReasons.size() > 0) {
            List<CancelReasonCategory> cancelReasonCategories = new ArrayList<>();
            for (CancelCategory cancelReason : cancelReasons) {
                cancelReasonCategories.add(cancelReason.toCancelReasonCategory());
            }
            adapter = new CancelReasonAdapter(cancelReasonCategories);
            reason.setAdapter(adapter);
            // The last group is "other": toggles the free-text reason input
            adapter.setOnGroupClickListener(index -> {
                // Only the last position counts as "other". With an item count of 4, only index 3
                // takes this branch.
                if (index == adapter.getItemCount() - 1) {
                    if (etOtherReason.getVisibility() == View.GONE) {
                        // Stores an "other" reason whose id comes from cancelReasonOtherId, or -1
                        // if none is saved, and whose text is empty. The typed text is filled in
                        // on upload.
                        CancelReason otherCancelReason = new CancelReason(MMKVUtil.getInstance("cancelReason").getInt("cancelReasonOtherId", -1), "", EnumEntity.CancelReasonCategory.other);
                        MMKVUtil.getInstance("cancelReason").put("cancelReasonEntity", GsonUtils.toJson(otherCancelReason));
                        etOtherReason.setVisibility(View.VISIBLE);
                    } else {
                        // A second tap deselects "other": it removes the stored choice and clears
                        // and hides the input, so upload then shows the prompt again.
                        MMKVUtil.getInstance("cancelReason").remove("cancelReasonEntity");
                        etOtherReason.setText("");
                        etOtherReason.setVisibility(View.GONE);
                    }

                    // Returns true only for the last group. Clicks on any other group return false
                    // to the adapter.
                    return true;
                }
                return false;
            });
        }else {
            finish();
        }
    }
}
