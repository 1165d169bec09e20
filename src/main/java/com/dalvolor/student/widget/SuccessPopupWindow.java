/*
 * Shows a success notice in a popup whose layout the caller chooses, sliding its panel up from
 * below onto a dimmed background. Both constructors store the layout id and button listener, and
 * the second also a phone number; then initViewSet inflates the layout, wires R.id.btn_success to
 * the caller's listener, fills R.id.tv_suc_info when possible and sets the animation, size and
 * focus. Nothing here closes the popup on its own, so the caller's listener or other code must
 * call close or dismiss. close slides the panel down and dismisses after the same 500 ms.
 */
package com.dalvolor.student.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvolor.student.R;
import com.dalvolor.student.util.DensityUtil;

/**
 * 成功以后的提示
 */
public class SuccessPopupWindow extends PopupWindow {
    private View mMenuView;
    private Context mContext;
    private LinearLayout popLayout;
    private int translateTime = 500; // 移动时间
    /**
     * Inflated in initViewSet; that layout must contain R.id.btn_success and a LinearLayout with
     * R.id.pop_layout, or the lookups below fail.
     */
    private int mLayoutId; // 布局id
    private int shareHeight; // 弹出layout 所需移动高度
    private TextView mTvSucInfo;

    private View.OnClickListener mOnclick;
    /**
     * Only set by the four-argument constructor; when null the success text stays as the layout
     * defines it.
     */
    private String mobil;

    /**
     * @param context 上下文
     * @param lyId 布局ID
     * @param btnClick 按钮响应事件监听器
     */
    public SuccessPopupWindow(Activity context, int lyId, View.OnClickListener btnClick) {
        super(context);
        this.mContext = context;
        this.mOnclick = btnClick;
        this.mLayoutId = lyId;
        // mLayoutId and mOnclick must be set first, since initViewSet inflates and wires from
        // them.
        initViewSet();
    }

    /**
     * @param context 上下文
     * @param lyId 布局ID
     * @param btnClick 按钮响应事件监听器
     * @param mobil 手机号
     */
    public SuccessPopupWindow(Activity context, int lyId, View.OnClickListener btnClick, String mobil) {
        super(context);
        this.mContext = context;
        this.mOnclick = btnClick;
        this.mLayoutId = lyId;
        this.mobil = mobil;
        initViewSet();
    }


    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    public void initViewSet() {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(mLayoutId, null);
        // The caller's listener is the only click handling; the popup does not dismiss itself when
        // the button is pressed.
        mMenuView.findViewById(R.id.btn_success).setOnClickListener(mOnclick);
        this.popLayout = (LinearLayout) mMenuView.findViewById(R.id.pop_layout);
        mTvSucInfo = (TextView) mMenuView.findViewById(R.id.tv_suc_info);
        // Both checks are needed: layouts without tv_suc_info skip it, and the one-number
        // constructor leaves mobil null.
        if (mTvSucInfo != null && mobil != null){
            // The number is passed as the format argument of R.string.bundling_mobile_success.
            mTvSucInfo.setText(mContext.getResources().
                    getString(R.string.bundling_mobile_success, mobil));
        }
        this.setContentView(mMenuView);
        // Larger than the list popups' 350, giving a longer slide distance from DensityUtil.dip2px
        // with 800.
        shareHeight = DensityUtil.dip2px(mContext, 800);

        Animation translateAnimation = new TranslateAnimation(0, 0, shareHeight,
                0);
        translateAnimation.setDuration(translateTime);
        popLayout.startAnimation(translateAnimation);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int topSpace = DensityUtil.dip2px(mContext, 70);
        // Window height is the display height minus topSpace; with a 1920 px display and a
        // topSpace of 210 px, the popup is 1710 px tall.
        int height = wm.getDefaultDisplay().getHeight() - topSpace;
        // 设置弹出窗体的高
        this.setHeight(height);

        this.setFocusable(true);
        // Black at alpha 0x90 (144 of 255) dims the uncovered area behind the panel.
        ColorDrawable dw = new ColorDrawable(0x90000000);
        this.setBackgroundDrawable(dw);

    }

    public void close() {
        // Slides from place down by shareHeight, the reverse of the opening animation.
        Animation translateAnimation = new TranslateAnimation(0, 0, 0, shareHeight);
        translateAnimation.setDuration(translateTime);
        popLayout.startAnimation(translateAnimation);

        // The Handler uses the calling thread's Looper, so close should run on the UI thread;
        // dismiss waits for the slide to finish.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                dismiss();
            }
        }, translateTime);
    }


}
