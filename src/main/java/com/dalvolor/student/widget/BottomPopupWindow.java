/*
 * Shows a full-screen, dimmed popup with a list of text items that slides up from below, and
 * slides it back down before closing. Constructors store the items and text color, call
 * initViewSet to inflate the layout, fill the list through initMenu and set the animation, size,
 * background and touch handlers, then attach the caller's item listener. close plays the reverse
 * slide and posts dismiss for the same 500 ms, so the window vanishes when the panel has left the
 * screen.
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
import com.dalvolor.student.ui.common.adapter.BottomPopWindowAdapter;
import com.dalvolor.student.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class BottomPopupWindow extends PopupWindow {
	private ListView mListview;
	private View mMenuView;
	private Context mContext;
	private LinearLayout popLayout;
	/**
	 * Shared by the slide animations and the delayed dismiss in close; changing it changes both.
	 */
	private int translateTime = 500; // 移动时间
	private int shareHeight; // 弹出layout 所需移动高度
	private TextView mBtnClose;
	private ArrayList<String> mMenuItems;
	private int mTextColor;

	/**
	 * Without an item list, the menu shows the strings of R.array.add_photo_type.
	 */
	public BottomPopupWindow(Activity context, AdapterView.OnItemClickListener itemsOnClick) {
		super(context);
		this.mContext = context;
		initViewSet();
		if (itemsOnClick != null) {
			this.mListview.setOnItemClickListener(itemsOnClick);
		}
	}

	public BottomPopupWindow(Activity context, ArrayList<String> itemList,
			AdapterView.OnItemClickListener itemsOnClick) {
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
	 * @param itemList
	 *            按钮列表
	 * @param itemsOnClick
	 * @param textColor
	 */
	public BottomPopupWindow(Activity context,
			ArrayList<String> itemList,
			AdapterView.OnItemClickListener itemsOnClick, int textColor) {

		super(context);
		this.mContext = context;
		this.mMenuItems = itemList;
		// A zero or negative value is dropped, leaving mTextColor at 0 for the adapter.
		if (textColor > 0) {
			this.mTextColor = textColor;
		}
		// Called only after mMenuItems and mTextColor are set, because initMenu passes both to the
		// adapter.
		initViewSet();
		if (itemsOnClick != null) {
			this.mListview.setOnItemClickListener(itemsOnClick);
		}
	}

	@SuppressWarnings("deprecation")
	public void initViewSet() {

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_bottom, null);
		mListview = (ListView) mMenuView.findViewById(R.id.listview);
		mBtnClose = (TextView) mMenuView.findViewById(R.id.tv_close_btn);
		this.popLayout = (LinearLayout) mMenuView.findViewById(R.id.pop_layout);
		// Needs mListview, found just above; the menu is built before the view becomes the
		// content.
		initMenu();
		this.setContentView(mMenuView);
		// Pixel distance from DensityUtil.dip2px with 350, used as the start of the slide-in and
		// the end of the slide-out.
		shareHeight = DensityUtil.dip2px(mContext, 350);

		// Starts popLayout shareHeight pixels below its resting place and moves it up to 0.
		Animation translateAnimation = new TranslateAnimation(0, 0, shareHeight,
				0);
		translateAnimation.setDuration(translateTime);
		popLayout.startAnimation(translateAnimation);
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		this.setFocusable(true);
		// Black at alpha 0x90 (144 of 255), dimming whatever is behind the popup.
		ColorDrawable dw = new ColorDrawable(0x90000000);
		this.setBackgroundDrawable(dw);
		mBtnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes without the slide-down animation.
				dismiss();
			}
		});

		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Gets touches on the root that no child took, such as taps outside the panel, and
				// consumes them.
				BottomPopupWindow.this.close();
				return true;
			}
		});
	}

	public void close() {
		Animation translateAnimation = new TranslateAnimation(0, 0, 0,
				shareHeight);
		translateAnimation.setDuration(translateTime);
		popLayout.startAnimation(translateAnimation);

		// The Handler uses the calling thread's Looper, so close belongs on the UI thread; dismiss
		// runs after translateTime.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				dismiss();
			}
		}, translateTime);
	}

	public void initMenu() {
		if (mMenuItems == null) {
			String[] items = mContext.getResources().getStringArray(
					R.array.add_photo_type);
			mMenuItems = new ArrayList<String>(Arrays.asList(items));
		}
		// The strings go to the adapter as they are, the same list object held in mMenuItems.
		BottomPopWindowAdapter adapter = new BottomPopWindowAdapter(mContext,
				mMenuItems, mTextColor);
		mListview.setAdapter(adapter);
		// Empty placeholder that the constructors replace when they get a non-null listener.
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

}
