// Small stand-in for the MultiStateView library, written from the project's callers.
package com.multistateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows one of five views: content, loading, empty, error or no network. The layout gives them
 * as children: android:tag "loading", "empty", "error" or "network_error" marks a state's view,
 * an untagged child is the content. A state without a child gets a plain view built here (a
 * TextView with the app's id tv_empty for empty and error, tv_net_error for no network).
 */
public class MultiStateView extends FrameLayout {

    public enum ViewState {
        CONTENT, LOADING, EMPTY, ERROR, NETWORK_ERROR
    }

    private final Map<ViewState, View> mViews = new EnumMap<>(ViewState.class);
    private ViewState mViewState = ViewState.CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            mViews.put(tag == null ? ViewState.CONTENT : ViewState.valueOf(tag.toString().toUpperCase()), child);
        }
        setViewState(mViewState);
    }

    public View getView(ViewState state) {
        View view = mViews.get(state);
        if (view == null) {
            view = createView(state);
            view.setVisibility(state == mViewState ? VISIBLE : GONE);
            mViews.put(state, view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    public void setViewState(ViewState state) {
        mViewState = state;
        getView(state);
        for (Map.Entry<ViewState, View> entry : mViews.entrySet()) {
            entry.getValue().setVisibility(entry.getKey() == state ? VISIBLE : GONE);
        }
    }

    private View createView(ViewState state) {
        if (state == ViewState.CONTENT) {
            return new View(getContext());
        }
        if (state == ViewState.LOADING) {
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return frame;
        }
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xFF666666);
        String idName = state == ViewState.NETWORK_ERROR ? "tv_net_error" : "tv_empty";
        text.setId(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
        text.setText(state == ViewState.EMPTY ? "暂无数据" : state == ViewState.ERROR
                ? "加载失败，点击重试" : "网络不可用，点击重试");
        return text;
    }
}
