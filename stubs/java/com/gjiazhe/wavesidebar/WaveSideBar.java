// Small stand-in for the WaveSideBar library, written from the project's callers.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical index of the letters A-Z and #. Touching or dragging over it reports the letter
 * under the finger each time it changes.
 */
public class WaveSideBar extends View {

    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener mListener;
    private int mSelected = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) INDEX_ITEMS.length;
    }

    /**
     * Letters are drawn at one fixed size, and only the touched one is coloured and bold; the
     * library's bar instead swells the letters near the finger into a wave.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            mPaint.setColor(i == mSelected ? 0xFF1E88E5 : 0xFF666666);
            mPaint.setFakeBoldText(i == mSelected);
            float baseline = getPaddingTop() + itemHeight * (i + 0.5f) - (mPaint.ascent() + mPaint.descent()) / 2;
            canvas.drawText(INDEX_ITEMS[i], getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                if (index != mSelected) {
                    mSelected = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onSelectIndexItem(INDEX_ITEMS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelected = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
