// Stand-in for VerificationCodeInputView (com.wynsbin:VerificationCodeInputView): a row of digit boxes over one EditText; onInput on every change, onComplete(code) when all boxes are filled.
package com.wynsbin.vciv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsaza.passenger.R;

/**
 * The typed text lives in one transparent EditText laid over the boxes (vciv_et_number of them);
 * each box shows one character.
 */
public class VerificationCodeInputView extends RelativeLayout {
    public interface OnInputListener {
        void onComplete(String code);

        void onInput();
    }

    private final TextView[] mBoxes;
    private final EditText mEdit;
    private OnInputListener mListener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int number = 4, inputType = 0, width = (int) (40 * density), height = (int) (40 * density);
        int spacing = (int) (10 * density), textColor = Color.BLACK;
        float textSize = 20 * context.getResources().getDisplayMetrics().scaledDensity;
        Drawable background = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeInputView);
            number = a.getInt(R.styleable.VerificationCodeInputView_vciv_et_number, number);
            inputType = a.getInt(R.styleable.VerificationCodeInputView_vciv_et_inputType, inputType);
            width = a.getDimensionPixelSize(R.styleable.VerificationCodeInputView_vciv_et_width, width);
            height = a.getDimensionPixelSize(R.styleable.VerificationCodeInputView_vciv_et_height, height);
            spacing = a.getDimensionPixelSize(R.styleable.VerificationCodeInputView_vciv_et_spacing, spacing);
            textColor = a.getColor(R.styleable.VerificationCodeInputView_vciv_et_text_color, textColor);
            textSize = a.getDimension(R.styleable.VerificationCodeInputView_vciv_et_text_size, textSize);
            background = a.getDrawable(R.styleable.VerificationCodeInputView_vciv_et_background);
            a.recycle();
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        mBoxes = new TextView[number];
        for (int i = 0; i < number; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(textColor);
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (background != null && background.getConstantState() != null) {
                box.setBackground(background.getConstantState().newDrawable().mutate());
            } else {
                GradientDrawable line = new GradientDrawable();
                line.setStroke((int) density, Color.parseColor("#FFCCCCCC"));
                box.setBackground(line);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            if (i > 0) lp.leftMargin = spacing;
            row.addView(box, lp);
            mBoxes[i] = box;
        }
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.addRule(CENTER_HORIZONTAL);
        addView(row, rowParams);

        mEdit = new EditText(context);
        mEdit.setBackground(null);
        mEdit.setTextColor(Color.TRANSPARENT);
        // No cursor is drawn in any box, unlike the library, which can show a blinking cursor in
        // the box for the next character, with its own width, height and colour attributes.
        mEdit.setCursorVisible(false);
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(number)});
        int[] types = {InputType.TYPE_CLASS_NUMBER,
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD,
                InputType.TYPE_CLASS_TEXT,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD};
        mEdit.setInputType(types[Math.max(0, Math.min(inputType, 3))]);
        boolean hidden = inputType == 1 || inputType == 3;
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < mBoxes.length; i++) {
                    mBoxes[i].setText(i >= s.length() ? "" : hidden ? "●" : String.valueOf(s.charAt(i)));
                }
                if (mListener == null) return;
                mListener.onInput();
                if (s.length() == mBoxes.length) mListener.onComplete(s.toString());
            }
        });
        addView(mEdit, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public void setOnInputListener(OnInputListener listener) {
        mListener = listener;
    }

    public void clearCode() {
        mEdit.setText("");
    }
}
