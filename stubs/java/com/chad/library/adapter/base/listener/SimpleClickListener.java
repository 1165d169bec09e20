// Small stand-in for BaseRecyclerViewAdapterHelper's SimpleClickListener, written from the project's callers.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Watches the RecyclerView's touch stream (added with addOnItemTouchListener) and reports taps
 * and long presses on rows with the adapter, the row view and its position in the list.
 * It never takes the events away from the rows.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;
    private RecyclerView mRecyclerView;

    void onItemTap(BaseQuickAdapter adapter, View view, int position) {
    }

    void onItemLongPress(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mGestureDetector == null || mRecyclerView != rv) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = findRow(e);
                    if (child != null) {
                        // The position is the row's layout position as it is; the library's
                        // listener subtracts the adapter's header count, which this stub's adapter
                        // does not have.
                        onItemTap((BaseQuickAdapter) mRecyclerView.getAdapter(), child,
                                mRecyclerView.getChildLayoutPosition(child));
                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = findRow(e);
                    if (child != null) {
                        onItemLongPress((BaseQuickAdapter) mRecyclerView.getAdapter(), child,
                                mRecyclerView.getChildLayoutPosition(child));
                    }
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    private View findRow(MotionEvent e) {
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null || !(mRecyclerView.getAdapter() instanceof BaseQuickAdapter)
                || mRecyclerView.getChildLayoutPosition(child) == RecyclerView.NO_POSITION) {
            return null;
        }
        return child;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
