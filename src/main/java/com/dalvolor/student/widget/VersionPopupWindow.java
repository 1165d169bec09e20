/*
 * Shows a dimmed popup listing text items through VersionPopWindowAdapter, sliding the list panel
 * up from below. Constructors store the items and text color, call initViewSet to inflate
 * R.layout.popwindow_version, build the list through initMenu and set animation, size and
 * background, and then attach the caller's item listener if given. Unlike the bottom popups there
 * is no close button and no placeholder item listener, so without a listener item taps do nothing.
 * Touches that reach the root view start close, which slides the panel down and dismisses after
 * 500 ms.
 */
package com.dalvolor.student.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.ui.common.adapter.VersionPopWindowAdapter;
import com.dalvolor.student.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class VersionPopupWindow extends PopupWindow {
    private ListView mListview;
    private View mMenuView;
    private Context mContext;
    private LinearLayout popLayout;
    /**
     * Length of each slide in milliseconds, and the delay before dismiss in close.
     */
    private int translateTime = 500; // 移动时间
    private int shareHeight; // 弹出layout 所需移动高度
    private ArrayList<String> mMenuItems;
    private int mTextColor;

    /**
     * With no list given, initMenu uses the strings of R.array.add_photo_type.
     */
    public VersionPopupWindow(Activity context, AdapterView.OnItemClickListener itemsOnClick) {
        super(context);
        this.mContext = context;
        initViewSet();
        if (itemsOnClick != null) {
            this.mListview.setOnItemClickListener(itemsOnClick);
        }
    }

    public VersionPopupWindow(Activity context, ArrayList<String> itemList, AdapterView.OnItemClickListener itemsOnClick) {
        super(context);
        this.mContext = context;
        this.mMenuItems = itemList;
        initViewSet();
        if (itemsOnClick != null) {
            this.mListview.setOnItemClickListener(itemsOnClick);
        }
    }

    /**
     * @param context
     * @param itemList 按钮列表
     * @param itemsOnClick
     * @param textColor
     */
    public VersionPopupWindow(Activity context, ArrayList<String> itemList, AdapterView.OnItemClickListener itemsOnClick, int textColor) {

        super(context);
        this.mContext = context;
        this.mMenuItems = itemList;
        // Values of zero or below are ignored, so mTextColor stays 0 for the adapter.
        if (textColor > 0) {
            this.mTextColor = textColor;
        }
        // Called after mMenuItems and mTextColor are set, because initMenu reads both.
        initViewSet();
        if (itemsOnClick != null) {
            this.mListview.setOnItemClickListener(itemsOnClick);
        }
    }

    @SuppressWarnings("deprecation")
    public void initViewSet() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popwindow_version, null);
        mListview = (ListView) mMenuView.findViewById(R.id.listview);
        this.popLayout = (LinearLayout) mMenuView.findViewById(R.id.pop_layout);
        // Needs mListview, found on the line above, to attach the adapter.
        initMenu();
        this.setContentView(mMenuView);
        // Slide distance from DensityUtil.dip2px with 350, shared by the opening and closing
        // animations.
        shareHeight = DensityUtil.dip2px(mContext, 350);

        // Moves popLayout from shareHeight pixels below its place up to its place.
        Animation translateAnimation = new TranslateAnimation(0, 0, shareHeight, 0);
        translateAnimation.setDuration(translateTime);
        popLayout.startAnimation(translateAnimation);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // Height is App.getScreenHeight() minus UIUtil.dip2px with 60; if those return 1920 and
        // 180 pixels, the window is 1740 pixels tall.
        this.setHeight(App.getScreenHeight() - UIUtil.dip2px(mContext, 60));
        this.setFocusable(true);
        // Black at alpha 0x90 (144 of 255), dimming the screen behind the popup.
        ColorDrawable dw = new ColorDrawable(0x90000000);
        this.setBackgroundDrawable(dw);

        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reached by touches on the root view that no child consumed, such as taps on the
                // dimmed area, and consumed by returning true.
                VersionPopupWindow.this.close();
                return true;
            }
        });
    }

    public void close() {
        // The reverse of the opening slide: from place down by shareHeight.
        Animation translateAnimation = new TranslateAnimation(0, 0, 0, shareHeight);
        translateAnimation.setDuration(translateTime);
        popLayout.startAnimation(translateAnimation);

        // The Handler binds to the calling thread's Looper, so close should be called on the UI
        // thread; dismiss runs once the slide ends.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                dismiss();
            }
        }, translateTime);
    }

    public void initMenu() {
        if (mMenuItems == null) {
            // Only a null list triggers the fallback; an empty list gives an empty menu.
            String[] items = mContext.getResources().getStringArray(R.array.add_photo_type);
            mMenuItems = new ArrayList<String>(Arrays.asList(items));
        }
        // The string list is handed over as it is, the same object held in mMenuItems.
        VersionPopWindowAdapter adapter = new VersionPopWindowAdapter(mContext, mMenuItems, mTextColor);
        mListview.setAdapter(adapter);
    }

}
