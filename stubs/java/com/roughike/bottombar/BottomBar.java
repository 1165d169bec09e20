// Small stand-in for the BottomBar library's BottomBar view, written from the project's callers.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs read from an XML resource: {@code <tabs><tab id="@+id/.." icon="@drawable/.."
 * title=".."/>...</tabs>}. The layout names the file with the attribute bb_tabXmlResource
 * (any namespace or none). The first tab starts selected. A tap on another tab selects it and
 * calls the listener with its id; setting the listener calls it at once for the current tab.
 * The selected tab is kept in the saved state; restoring selects it again as a tap would.
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private int mCurrentPosition = 0;
    private OnTabSelectListener mListener;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("bb_tabXmlResource".equals(attrs.getAttributeName(i))) {
                    setItems(attrs.getAttributeResourceValue(i, 0));
                }
            }
        }
    }

    public void setItems(int xmlRes) {
        removeAllViews();
        mTabs.clear();
        mCurrentPosition = 0;
        if (xmlRes == 0) {
            return;
        }
        XmlResourceParser parser = getResources().getXml(xmlRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser.getAttributeResourceValue(null, "id", View.NO_ID),
                            parser.getAttributeResourceValue(null, "icon", 0),
                            readTitle(parser));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Bad BottomBar tab XML", e);
        } finally {
            parser.close();
        }
        if (!mTabs.isEmpty()) {
            mTabs.get(0).showSelected(true);
        }
    }

    private CharSequence readTitle(XmlResourceParser parser) {
        int titleRes = parser.getAttributeResourceValue(null, "title", 0);
        return titleRes != 0 ? getResources().getText(titleRes) : parser.getAttributeValue(null, "title");
    }

    private void addTab(int id, int iconRes, CharSequence title) {
        BottomBarTab tab = new BottomBarTab(getContext(), iconRes, title);
        tab.setId(id);
        final int position = mTabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTabAtPosition(position);
            }
        });
        mTabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
        if (listener != null && !mTabs.isEmpty()) {
            listener.onTabSelected(mTabs.get(mCurrentPosition).getId());
        }
    }

    /** Selecting the current tab again does nothing. */
    private void selectTabAtPosition(int position) {
        if (position == mCurrentPosition || position < 0 || position >= mTabs.size()) {
            return;
        }
        mTabs.get(mCurrentPosition).showSelected(false);
        mCurrentPosition = position;
        mTabs.get(position).showSelected(true);
        if (mListener != null) {
            mListener.onTabSelected(mTabs.get(position).getId());
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putInt("position", mCurrentPosition);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));
        selectTabAtPosition(bundle.getInt("position"));
    }

    public BottomBarTab getTabAtPosition(int position) {
        return mTabs.get(position);
    }
}
