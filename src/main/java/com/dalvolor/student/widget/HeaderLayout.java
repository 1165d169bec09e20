/*
 * Builds a title bar by inflating R.layout.header_layout once and adding it as this layout's only
 * child, then lets the screen show and fill its parts on demand: a back icon, left and right text
 * buttons, a right image button and the title. The named views start in whatever state the layout
 * gives them, and each show method makes its view visible before setting text, images or
 * listeners. Where a show method gets a null listener it usually installs one that finishes the
 * host, which requires getContext() to be an Activity. Title setters taking a resource id fall
 * back to showing the id number as text when the lookup throws.
 */
package com.dalvolor.student.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvolor.student.R;
import com.dalvolor.student.util.NoDoubleClickListener;

/**
 * 页面标题栏组件类
 * 
 */
public class HeaderLayout extends LinearLayout {
    LayoutInflater mInflater;
    RelativeLayout header;
    RelativeLayout rty_top;
    /**
     * Assigned only by the single-argument constructor; the XML constructor leaves it null.
     */
    Context mContext;
    TextView left_btn;
    TextView right_btn;
    TextView tv_title;
    ImageView backbtn;
    ImageView rightImgBtn;

    public HeaderLayout(Context context) {
        super(context);
        mContext = context;
        // What @style/Header gives the XML headers: vertical, so the bar below gets the full width.
        setOrientation(VERTICAL);
        init();
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the code-built constructor, orientation here is left to the XML attributes or
        // style.
        init();
    }

    private void init() {
        mInflater = LayoutInflater.from(getContext());
        // Inflated with no root, so the header gets default layout parameters when addView
        // attaches it.
        header = (RelativeLayout) mInflater.inflate(R.layout.header_layout, null,
                false);
        left_btn = header.findViewById(R.id.left_btn);
        right_btn = header.findViewById(R.id.right_btn);
        tv_title = header.findViewById(R.id.tv_title);
        backbtn = header.findViewById(R.id.backbtn);
        rightImgBtn = header.findViewById(R.id.right_imgbtn);
        rty_top = (RelativeLayout) header.findViewById(R.id.rty_top);
        // The header is the only child added; every setter below works on views found inside it.
        this.addView(header);
    }

    /**
     * 显示返回按钮
     */
    public void showBackButton() {
        // The click handler casts getContext() to Activity, so this bar must live in an Activity
        // context or the click throws ClassCastException.
        backbtn.setVisibility(View.VISIBLE);
        backbtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    /**
     * 显示返回按钮
     * 
     * @param
     */
    public void showBackButton(OnClickListener listener) {
        backbtn.setVisibility(View.VISIBLE);
        // A null listener leaves whatever click handler backbtn already had, unlike the other
        // overloads, which install a finish handler.
        if (listener != null) {
            backbtn.setOnClickListener(listener);
            return;
        }
    }

    /**
     * 设置Title背景颜色
     * 
     * @param
     */
    public void showTitleBgColor(int color) {
        // Colors rty_top only; the outer header and this layout keep their own backgrounds.
        rty_top.setBackgroundColor(color);
    }
    /**
     * 设置Title字体颜色
     * 
     * @param
     */
    public void showTitleTextColor(int color) {
        tv_title.setTextColor(color);
    }

    /**
     * 显示返回按钮
     * 
     * @param imgResId
     *            按钮背景
     * @param listener
     *            监听事件
     */
    public void showBackButton(int imgResId, OnClickListener listener) {
        backbtn.setVisibility(View.VISIBLE);
        // Replaces the icon before the listener, so the new image shows even when the default
        // finish handler is used.
        backbtn.setImageResource(imgResId);
        if (listener == null) {
            listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            };
        }
        backbtn.setOnClickListener(listener);
    }

    public void showTitleRight() {
        // Aligns the title text to the left inside tv_title, despite the method name.
        tv_title.setGravity(Gravity.LEFT);
    }

    /**
     * 显示标题
     * 
     * @param titleId
     *            标题文字资源Id
     */
    public void showTitle(int titleId) {
        this.tv_title.setVisibility(View.VISIBLE);
        try {
            // getText keeps any styling in the string resource; a bad id throws, and the catch
            // then shows the number itself, for example 2131689500 as text.
            this.tv_title.setText(this.getContext().getResources().getText(titleId));
        } catch (Exception e) {
            this.tv_title.setText("" + titleId);
        }
    }

    /**
     * 设置Title样式
     */
    public void setTitleTextStyle(boolean bold){
        if (bold) {
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * 显示标题
     * 
     * @param titleId
     *            标题文字资源Id
     */
    public void showTitle(int titleId, int color) {
        this.tv_title.setVisibility(View.VISIBLE);
        try {
            this.tv_title.setText(this.getContext().getResources().getText(titleId));
            // color is a color resource id, not an ARGB value; if this lookup throws, the catch
            // overwrites the title text just set with the id number.
            this.tv_title.setTextColor(getResources().getColor(color));
        } catch (Exception e) {
            this.tv_title.setText("" + titleId);
        }
    }

    /**
     * 显示标题
     * 
     * @param titleId
     *            标题文字资源Id
     */
    public void showTitle(int titleId, OnClickListener listener) {
        this.tv_title.setVisibility(View.VISIBLE);
        try {
            this.tv_title.setText(this.getContext().getResources().getText(titleId));
            // Adds a down-arrow on the right of the title; bounds must be set because
            // setCompoundDrawables draws nothing for a drawable without them.
            Drawable drawable = getResources().getDrawable(R.mipmap.arrow_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_title.setCompoundDrawables(null, null, drawable, null);
            // Gap of 5 pixels between the title text and the arrow.
            tv_title.setCompoundDrawablePadding(5);
        } catch (Exception e) {
            this.tv_title.setText("" + titleId);
        }
        // Set outside the try, so the title stays clickable even when the text or drawable lookup
        // failed.
        this.tv_title.setOnClickListener(listener);
    }

    /**
     * 显示标题
     * 
     * @param s
     *            标题文字
     */
    public void showTitle(String s) {
        this.tv_title.setVisibility(View.VISIBLE);
        this.tv_title.setText(s);
    }

    public void showTitle(String s, OnClickListener listener) {
        this.tv_title.setVisibility(View.VISIBLE);
        this.tv_title.setText(s);
        this.tv_title.setOnClickListener(listener);
    }

    /**
     * 显示左边按钮
     * 
     * @param backTextId
     *            左边按钮文字Id
     * @param listener
     *            监听事件
     */
    public void showLeftButton(int backTextId, OnClickListener listener) {
        this.left_btn.setVisibility(View.VISIBLE);
        // backTextId is treated as a string resource id.
        this.left_btn.setText(backTextId);
        if (listener == null) {
            listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            };
        }
        this.left_btn.setOnClickListener(listener);
    }

    /**
     * 显示左边按钮
     * 
     * @param backTextId
     *            左边按钮文字Id
     * @param listener
     *            监听事件
     */
    public void showLeftButton(int backTextId, int color, int imgResId, OnClickListener listener) {
        this.left_btn.setVisibility(View.VISIBLE);
        this.left_btn.setText(backTextId);
        // Changes backbtn's image without making it visible; only the left text button is shown
        // here.
        backbtn.setImageResource(imgResId);
        if (listener == null) {
            listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            };
        }
        // color is a color resource id resolved through getResources, not a raw color value.
        this.left_btn.setTextColor(getResources().getColor(color));
        this.left_btn.setOnClickListener(listener);
    }
    
    
    public void showLeftTextColor(int textColor){
        // Takes a ready color value, unlike showLeftButton, which takes a color resource id.
        left_btn.setTextColor(textColor);
        
    }

    /**
     * 显示右边按钮
     * 
     * @param textId
     *            右边按钮文字Id
     * @param listener
     *            监听事件
     */
    public void showRightButton(int textId, OnClickListener listener) {
        this.right_btn.setVisibility(View.VISIBLE);
        this.right_btn.setText(textId);
        // With no listener the right button finishes the host Activity.
        if (listener == null) {
            listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            };
        }
        this.right_btn.setOnClickListener(listener);
    }


    /**
     * 显示右边按钮
     * 
     * @param textId
     *            右边按钮文字Id
     */
    public void setRightButton(int textId) {
        // Sets text and visibility only, keeping any click listener set earlier.
        this.right_btn.setVisibility(View.VISIBLE);
        this.right_btn.setText(textId);
    }
    
    public void setRightButton(SpannableStringBuilder info) {
        this.right_btn.setVisibility(View.VISIBLE);
        this.right_btn.setText(info);
    }
    
    public void setRightButton(String info) {
        this.right_btn.setVisibility(View.VISIBLE);
        this.right_btn.setText(info);
    }
    
    public String getRightButtonInfo() {
        // Returns the current text, including text set through the SpannableStringBuilder
        // overload, as a plain string without spans.
        return this.right_btn.getText().toString();
    }

    public void showRightButton(int textId, NoDoubleClickListener listener) {
        this.right_btn.setVisibility(View.VISIBLE);
        this.right_btn.setText(textId);
        // A literal null argument matches both showRightButton overloads, so callers must cast it
        // to pick this one.
        if (listener == null) {
            // The fallback finishes the host through NoDoubleClickListener's onNoDoubleClick,
            // which this overload passes to setOnClickListener.
            listener = new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    ((Activity) getContext()).finish();
                }
            };
        }
        this.right_btn.setOnClickListener(listener);
    }

    /**
     * 是否启用右边的按钮
     */
    public void enableRightButton(boolean isEnable) {
        // Disabling stops clicks; the fixed black or gray text color replaces any color set
        // earlier.
        this.right_btn.setEnabled(isEnable);
        if (isEnable) {
            this.right_btn.setTextColor(Color.BLACK);
        } else {
            this.right_btn.setTextColor(Color.GRAY);
        }
    }

    /**
     * 隐藏右边的按钮
     */
    public void hideRightButton() {
        // GONE, not INVISIBLE, so the button gives up its space in the header.
        this.right_btn.setVisibility(View.GONE);
    }

    /**
     * 显示右边图片按钮
     * 
     * @param bgResId 背景资源文件ID
     * @param listener 监听事件
     */
    public void showRightImgButton(int bgResId, OnClickListener listener) {
        this.rightImgBtn.setVisibility(View.VISIBLE);
        this.rightImgBtn.setImageResource(bgResId);
        if (listener == null) {
            // Default handler finishes the host Activity, as in the other right-side overloads.
            listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            };
        }
        this.rightImgBtn.setOnClickListener(listener);
    }
}
