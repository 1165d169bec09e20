/*
 * Shows a full-screen, dimmed popup whose list of text items slides up from below and slides back
 * down before closing. Each constructor stores its inputs, then calls initViewSet, which inflates
 * the layout, fills the list through initMenu, sets the slide-in animation, size and background,
 * and wires the close button and the outside-touch handler. The caller's item listener is attached
 * after initViewSet returns, replacing the empty one that initMenu installs. close animates
 * popLayout down by shareHeight and dismisses after translateTime, so the window disappears as the
 * slide ends.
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
import android.widget.TextView;

import com.dalvolor.student.R;
import com.dalvolor.student.model.bean.VersionBean;
import com.dalvolor.student.ui.common.adapter.BottomPhotoPopWindowAdapter;
import com.dalvolor.student.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class BottomPhotoPopupWindow extends PopupWindow {
    private ListView mListview;
    private View mMenuView;
    private Context mContext;
    private LinearLayout popLayout;
    /**
     * Used both as the length of each slide in milliseconds and as the dismiss delay in close, so
     * the two stay in step.
     */
    private int translateTime = 500; // 移动时间
    private int shareHeight; // 弹出layout 所需移动高度
    private TextView mBtnClose;
    private ArrayList<String> mMenuItems;
    private int mTextColor;

    /**
     * With no item list, initMenu falls back to the strings of R.array.add_photo_type.
     */
    public BottomPhotoPopupWindow(Activity context, AdapterView.OnItemClickListener itemsOnClick) {
        super(context);
        this.mContext = context;
        initViewSet();
        if (itemsOnClick != null) {
            this.mListview.setOnItemClickListener(itemsOnClick);
        }
    }

    public BottomPhotoPopupWindow(Activity context, ArrayList<String> itemList, AdapterView.OnItemClickListener itemsOnClick) {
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
    public BottomPhotoPopupWindow(Activity context, ArrayList<String> itemList, AdapterView.OnItemClickListener itemsOnClick, int textColor) {

        super(context);
        this.mContext = context;
        this.mMenuItems = itemList;
        // Only a value above zero is kept; zero or a negative int leaves mTextColor at 0, and that
        // 0 is what the adapter receives.
        if (textColor > 0) {
            this.mTextColor = textColor;
        }
        // mMenuItems and mTextColor must be set before this call, because initMenu reads them
        // while building the adapter.
        initViewSet();
        if (itemsOnClick != null) {
            this.mListview.setOnItemClickListener(itemsOnClick);
        }
    }

    @SuppressWarnings("deprecation")
    public void initViewSet() {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's size comes from the setWidth and setHeight
        // calls below.
        mMenuView = inflater.inflate(R.layout.photo_popupwindow_item, null);
        mListview =  mMenuView.findViewById(R.id.listview);
        mBtnClose = (TextView) mMenuView.findViewById(R.id.tv_close_btn);
        this.popLayout = (LinearLayout) mMenuView.findViewById(R.id.pop_layout);
        // Must run after mListview is found, since it sets that list's adapter.
        initMenu();
        this.setContentView(mMenuView);
        // Slide distance in pixels from DensityUtil.dip2px with 350; close reuses it, so the panel
        // leaves along the same path it entered.
        shareHeight = DensityUtil.dip2px(mContext, 350);

        // Moves popLayout from shareHeight pixels below its place up to its place (fromY
        // shareHeight, toY 0), with no sideways movement.
        Animation translateAnimation = new TranslateAnimation(0, 0, shareHeight, 0);
        translateAnimation.setDuration(translateTime);
        popLayout.startAnimation(translateAnimation);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setFocusable(true);
        // ARGB black with alpha 0x90 (144 of 255), which dims the screen behind the panel.
        ColorDrawable dw = new ColorDrawable(0x90000000);
        this.setBackgroundDrawable(dw);
        mBtnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses at once with no slide-down, unlike close.
                dismiss();
            }
        });

        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reached by touches on the root view that no child consumed, such as taps on the
                // dimmed area; returning true consumes them.
                BottomPhotoPopupWindow.this.close();
                return true;
            }
        });
    }

    public void close() {
        // Reverses the opening slide, from place (0) down by shareHeight.
        Animation translateAnimation = new TranslateAnimation(0, 0, 0, shareHeight);
        translateAnimation.setDuration(translateTime);
        popLayout.startAnimation(translateAnimation);

        // new Handler() binds to the calling thread's Looper, so close must be called from a
        // thread that has one, normally the UI thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                dismiss();
            }
        }, translateTime);
    }

    public void initMenu() {
        // The adapter takes VersionBean objects, so each string is wrapped in a bean with only its
        // version_name set.
        ArrayList<VersionBean> dataList = new ArrayList<>();
        if (mMenuItems == null) {
            // Only null triggers the fallback; an empty list is kept and gives an empty menu.
            String[] items = mContext.getResources().getStringArray(R.array.add_photo_type);
            mMenuItems = new ArrayList<String>(Arrays.asList(items));
        }
        for (int i = 0; i < mMenuItems.size(); i++) {
            VersionBean bean = new VersionBean();
            bean.setVersion_name(mMenuItems.get(i));
            dataList.add(bean);
        }

        BottomPhotoPopWindowAdapter adapter = new BottomPhotoPopWindowAdapter(mContext, dataList, mTextColor);
        mListview.setAdapter(adapter);
        // Empty placeholder; a constructor given a non-null listener replaces it, otherwise taps
        // on items do nothing.
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

}
