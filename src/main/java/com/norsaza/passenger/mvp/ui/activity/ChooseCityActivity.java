/*
 * Shows a searchable city list and returns the chosen city to the caller. onCreate wires the
 * views, blocks spaces and line feeds in the search box and loads the grouped full list. Each edit
 * to the search box reloads the widget with the list that matches the current text. Picking a city
 * puts it in the result Intent under "intent_object_city" with RESULT_OK and closes the screen
 * with a slide-out animation. Cancel closes with the same animation and sets no result. A touch
 * outside the focused text field hides the soft keyboard.
 */
package com.norsaza.passenger.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norsaza.passenger.R;
import com.norsaza.passenger.app.utils.BaiduCity;
import com.norsaza.passenger.app.utils.BaiduCityListUtil;
import com.norsaza.passenger.app.utils.InputFilters;
import com.norsaza.passenger.mvp.ui.widget.CityListWidget;

import java.util.ArrayList;

public class ChooseCityActivity extends AppCompatActivity {

    EditText etCityInput;
    TextView tvCurrCity;
    TextView tvCancel;

    CityListWidget cityListWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_choose);

        etCityInput = findViewById(R.id.et_city_input);
        tvCurrCity = findViewById(R.id.tv_curr_city);
        tvCancel = findViewById(R.id.tv_cancel);
        cityListWidget = findViewById(R.id.city_list_widget);

        etCityInput.setFilters(new InputFilter[]{InputFilters.SPACE_AVOID, InputFilters.LINE_FEED_AVOID});

        tvCancel.setOnClickListener(view -> {
            finish();
            // The enter animation is 0 and only the exit slide applies; it is called right after
            // finish so it affects this close.
            this.overridePendingTransition(0, R.anim.translate_center_to_bottom);
        });

        // The widget calls back with the picked city, and that choice becomes the activity result.
        cityListWidget.setParentWidget(city -> {
            Intent intent = new Intent();
            intent.putExtra("intent_object_city", city);
            ChooseCityActivity.this.setResult(RESULT_OK, intent);
            finish();
            this.overridePendingTransition(0, R.anim.translate_center_to_bottom);
        });

        etCityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ArrayList<BaiduCity> list;
                // When the Editable is null an empty keyword is used, so the lookup still runs and
                // the widget is always reloaded.
                String keyword = "";
                if (s != null) {
                    keyword = s.toString();
                }
                list = BaiduCityListUtil.getCityList(ChooseCityActivity.this, keyword);
                cityListWidget.loadCityList(list);
            }
        });

        ArrayList<BaiduCity> cityList = BaiduCityListUtil.getGroupCityList(this);
        cityListWidget.loadCityList(cityList);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read in onResume, so the label is refreshed each time the screen returns to the front. A
        // missing or empty extra falls back to a fixed default city name.
        Intent intentExtra = getIntent();
        String currCity = intentExtra.getStringExtra("intent_string_city");
        if (TextUtils.isEmpty(currCity)) {
            currCity = "北京";
        }
        tvCurrCity.setText("当前城市:" + currCity);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so a gesture can hide the keyboard only at its start.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前拥有焦点的View
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                hideSoftInput(view.getWindowToken());
            }
        }
        //必不可少，否则所有的组件都不会有TouchEvent了
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * bounds. The bounds are the view's location in the window plus its width and height. For a
     * field at left 100 with width 200, right is 300, and a touch at x 300 counts as outside
     * because the comparisons are strict.
     */
    private boolean isShouldHideInput(View view, MotionEvent ev) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            //点击的是输入框区域，保留点击EditText的事件
            return !(ev.getX() > left) || !(ev.getX() < right)
                    || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A null token skips hiding, because there is no window to hide the keyboard from.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
