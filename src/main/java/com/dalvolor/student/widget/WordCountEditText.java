/*
 * A vertical layout that puts a borderless, top-aligned `EditText` above a right-aligned count
 * line. A `TextWatcher` rewrites the count after every edit, and a `LengthFilter` stops input at
 * the same limit the count shows. Callers read the typed text through `getText`.
 */
package com.dalvolor.student.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A multi-line text box with a "typed/limit" counter under it.
 */
public class WordCountEditText extends LinearLayout {
    /**
     * This one constant both caps the input and forms the denominator shown in the count.
     */
    private static final int MAX_COUNT = 500;
    private EditText mEditText;
    private TextView mTvCount;

    public WordCountEditText(Context context) {
        this(context, null);
    }

    public WordCountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 8dp to pixels for the current screen; at density 2 this gives 16px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setHint("请输入内容");
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        // A height of 0 with weight 1 makes the text field take all the height left above the
        // count line.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mTvCount = new TextView(context);
        mTvCount.setGravity(Gravity.END);
        mTvCount.setTextColor(Color.parseColor("#888888"));
        addView(mTvCount, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, including pasted text that the filter has trimmed, so
                // the count matches what is actually kept.
                updateCount();
            }
        });
        // Sets the initial "0/500" before any text is typed.
        updateCount();
    }

    private void updateCount() {
        // `length()` counts UTF-16 characters, so "你好" shows "2/500".
        mTvCount.setText(mEditText.length() + "/" + MAX_COUNT);
    }

    /**
     * Returns the inner field's live `Editable`, so the caller sees later edits as well.
     */
    public Editable getText() {
        return mEditText.getText();
    }
}
