/*
 * Lets the user enter, or pick from contacts, a passenger who rides in their place, toggle a
 * checkbox option and choose a departure time, then passes all of it on to
 * ReplaceCallAddressActivity. Earlier choices arrive as a JSON ReplacePassengerInfo extra and
 * prefill the form. The POI JSON, location and city extras are carried through untouched.
 * Confirming rebuilds ReplacePassengerInfo from the current inputs and continues only if the
 * number passes RegexUtils.isMobileSimple. Contact picking shows an explanation dialog, requests
 * the CONTACTS permission group, launches the phone picker and then normalises the returned number
 * in onActivityResult.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.BaiduCity;
import com.norsaza.passenger.app.utils.LocalUtil;
import com.norsaza.passenger.app.utils.PopupWindowUtils;
import com.norsaza.passenger.mvp.model.entity.ReplacePassengerInfo;
import com.jess.arms.utils.ArmsUtils;
import com.ruffian.library.widget.RTextView;

import java.util.List;

import timber.log.Timber;

public class ReplaceCallActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches for the contact picker.
     */
    private final int CHOOSE_PASSENGER=0;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_check_first)
    ImageView ivCheckFirst;
    @BindView(R.id.tv_appoint_time)
    TextView tvAppointTime;
    @BindView(R.id.rtv_btn_sure)
    RTextView rtvBtnSure;
    private ReplacePassengerInfo passengerInfo;
    /**
     * Holds the latest number from the prefill, the contact picker or the confirm click.
     * onActivityResult strips spaces and country prefixes from it before showing it.
     */
    private String number;
    private String name;
    /**
     * Forwarded unchanged to ReplaceCallAddressActivity on confirm, as latLng is.
     */
    private String PoiItemJson;
    /**
     * Defaults to checked when no earlier passenger info is supplied.
     */
    boolean isCheckFirst=true;
    /**
     * 0 means depart now. Any other value is the time the picker returned, shown through
     * LocalUtil.formatDate.
     */
    private long chosenTime;
    private BaiduCity baiduCity;
    private LatLng latLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_call);
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(true).init();
        passengerInfo = GsonUtils.fromJson(getIntent().getStringExtra("intent_replace_passenger"), ReplacePassengerInfo.class);
        PoiItemJson = getIntent().getStringExtra("intent_object_poi");
        latLng = getIntent().getParcelableExtra("intent_location");
        // Without prefill, only the defaults apply (isCheckFirst true, chosenTime 0), and no view
        // is changed here.
        if (passengerInfo != null) {
            number = passengerInfo.mobile;
            name = passengerInfo.name;
            isCheckFirst = passengerInfo.isCheckoutFirst;
            chosenTime = passengerInfo.chosenTime;
            etMobile.setText(passengerInfo.mobile);
            etName.setText(passengerInfo.name);
            ivCheckFirst.setImageResource(isCheckFirst ? R.drawable.svg_replace_checkbox_on : R.drawable.svg_replace_checkbox_off);
            if (chosenTime == 0) {
                tvAppointTime.setText("现在出发");
            } else {
                tvAppointTime.setText(LocalUtil.formatDate(chosenTime));
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_check_first,R.id.rtv_btn_sure, R.id.rtv_mobile_book, R.id.ll_appoint_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_check_first:
                // The flag and the icon are flipped together, so the icon matches the value sent
                // on confirm.
                isCheckFirst = !isCheckFirst;
                if (isCheckFirst) {
                    ivCheckFirst.setImageResource(R.drawable.svg_replace_checkbox_on);
                } else {
                    ivCheckFirst.setImageResource(R.drawable.svg_replace_checkbox_off);
                }
                break;
            case R.id.ll_appoint_time:
                chooseTime();
                break;
            case R.id.rtv_btn_sure:
                name= etName.getText().toString();
                number=etMobile.getText().toString();
                // Built before validation, so passengerInfo holds the typed values even when the
                // number is rejected and the screen stays open.
                passengerInfo=new ReplacePassengerInfo(number,name,isCheckFirst,chosenTime);
                if(RegexUtils.isMobileSimple(number)) {
                    Intent intent = new Intent(this, ReplaceCallAddressActivity.class);
                    // The same intent serves as the result for a caller waiting on this activity
                    // and as the launch of the address screen. The city extra is read straight
                    // from the incoming intent.
                    intent.putExtra("intent_replace_passenger", GsonUtils.toJson(passengerInfo)).putExtra("intent_object_poi",PoiItemJson).putExtra("intent_location",latLng).putExtra("intent_object_city",getIntent().getStringExtra("intent_object_city"));
                    setResult(RESULT_OK,intent);
                    startActivity(intent);
                    finish();
                }else {
                    // For an invalid number, a toast and a dismissible dialog warn that the rider
                    // may miss the ride SMS. Nothing is forwarded and the activity stays open.
                    ArmsUtils.makeText(this,"手机号不合法，乘客可能无法收到乘车短信提醒");
                    AlertDialog dialog = new AlertDialog
                            .Builder(this)
                            .setTitle("提醒")
                            .setMessage("手机号不合法，乘客可能无法收到乘车短信提醒")
                            .setPositiveButton("我已知晓", (di, it) -> {
                                di.dismiss();
                            })
                            .create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }

                break;
            case R.id.rtv_mobile_book:
                // A rationale dialog comes before the system prompt, and only its positive button
                // starts the CONTACTS request.
                AlertDialog dialog = new AlertDialog
                        .Builder(this)
                        .setTitle("通讯录权限使用说明")
                        .setMessage("通讯录授权将帮助您用于便捷输入实际乘车人的手机号，便于司机与实际乘车人进行联系")
                        .setPositiveButton("现在授权", (di, it) -> {
                            PermissionUtils.permission("CONTACTS").callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    //选择联系人
                                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                                    // Picking from Phone.CONTENT_URI returns a URI to a single
                                    // phone-number row, which onActivityResult queries for the
                                    // name and number.
                                    startActivityForResult(intent, CHOOSE_PASSENGER);
                                }

                                @Override
                                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                    // When the permission is refused, this dialog offers the app's
                                    // settings page, where the user can grant it by hand.
                                    Dialog dialog = new AlertDialog.Builder(ReplaceCallActivity.this)
                                            .setTitle("通讯录权限")
                                            .setMessage("必须的通讯录权限已被拒绝,请前往授权")
                                            .setPositiveButton("现在前往", (di, i) -> {
                                                PermissionUtils.launchAppDetailsSettings();
                                            })
                                            .setNegativeButton("稍后再说", (di, i) -> {
                                                di.dismiss();
                                            })
                                            .create();
                                    dialog.setCanceledOnTouchOutside(true);
                                    dialog.show();
                                }
                            }).request();
                        })
                        .setNegativeButton("拒绝授权", (di, it) -> {
                            di.dismiss();
                        })
                        .create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other result codes are ignored, so the form stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PASSENGER:
                    if (data != null && data.getData() != null) {
                        //选择乘车人返回信息
                        Cursor cursor = null;
                        try {
                            String[] PROJECTIONS = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
                            ContentResolver resolver = this.getContentResolver();
                            // query may return null. The calls that follow would then throw, and
                            // the catch turns that into the manual-entry toast.
                            cursor = resolver.query(data.getData(), PROJECTIONS, null, null, null);
                            // Only the first row is read, since the picked URI points at one phone
                            // entry.
                            cursor.moveToFirst();
                            name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            Timber.e(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)));
                            number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Spaces are removed so that '+86 138 0000 0000' becomes
                            // '+8613800000000' before the prefix check below.
                            number = number.replace(" ","");
                            Timber.e(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ArmsUtils.makeText(this,"获取通讯录失败，请手动输入");
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }

                        // Each field is written only when its value is non-empty. If the query
                        // failed, name and number keep their earlier values, and those are what
                        // get written here.
                        if (!TextUtils.isEmpty(name)) {
                            etName.setText(name);
                        }
                        if (!TextUtils.isEmpty(number)) {
                            // The checks cannot overlap, because '0086' does not start with '086'.
                            // For example, '+8613800000000' drops 3 characters to give
                            // '13800000000', and '008613800000000' drops 4 to give the same.
                            if (number.startsWith("+86")) {
                                number = number.substring(3);
                            } else if (number.startsWith("086")) {
                                number = number.substring(3);
                            } else if (number.startsWith("0086")) {
                                number = number.substring(4);
                            }
                            etMobile.setText(number);
                        }
                    }
                    break;
            }
        }
    }
    public void chooseTime() {
        // The picker is anchored to the root view of the confirm button, which is the whole
        // window.
        PopupWindowUtils.showAppointTimePicker(this, rtvBtnSure.getRootView(), new PopupWindowUtils.AppointPickListener() {
            @Override
            public void onTimePickedCancel(String time) {
                // Cancelling the picker resets the choice to depart now instead of keeping an
                // earlier time.
                chosenTime = 0;
                tvAppointTime.setText("现在出发");
            }

            @Override
            public void onTimePickedSubmit(long timeMisc) {
                chosenTime = timeMisc;
                tvAppointTime.setText(LocalUtil.formatDate(chosenTime));
            }
        });
    }

}
