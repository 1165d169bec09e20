// Small stand-in for GroupedRecyclerViewAdapter's StickyHeaderLayout, written from the project's callers.
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Wraps the RecyclerView of a grouped list. This stand-in does not pin group headers: they
 * scroll with their rows.
 */
public class StickyHeaderLayout extends FrameLayout {

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
