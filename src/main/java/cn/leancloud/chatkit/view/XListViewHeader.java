/*
 * A collapsible list header that shows either a rotating arrow with a hint text or a progress bar,
 * depending on one of three states. initView nests an inflated container at zero height, and the
 * owner grows or shrinks it through setVisiableHeight and reads it back with getVisiableHeight.
 * setState compares the requested state with mState to choose which arrow animation and which hint
 * text to apply. Once hideImage has been called, isHide keeps the arrow from being shown or
 * animated by later setState calls, leaving only the progress bar.
 */
package cn.leancloud.chatkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.leancloud.chatkit.R;

public class XListViewHeader extends LinearLayout {
    /**
     * State codes accepted by setState; any other value still flips the arrow and progress-bar
     * visibility but matches no case in the switch.
     */
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;
    /**
     * Down turns the arrow back from -180 to 0 degrees and up turns it from 0 to -180, each over
     * ROTATE_ANIM_DURATION milliseconds.
     */
    private Animation mRotateDownAnim;
    private Animation mRotateUpAnim;
    private View xlistview_header_text;
    private ImageView mArrowImageView;
    private LinearLayout mContainer;
    private TextView mHintTextView;
    private View mHeaderTimeView;
    /**
     * Last state applied by setState, used both to skip repeated calls and to pick the transition
     * animation.
     */
    private int mState = STATE_NORMAL;
    private View mProgressBar;
    private final int ROTATE_ANIM_DURATION = 180;
    /**
     * Set only by hideImage and never cleared, so afterwards setState changes text and progress
     * bar without showing or animating the arrow.
     */
    private boolean isHide = false;

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Height 0 keeps the header collapsed until setVisiableHeight changes it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        // Inflated without a parent, so addView's LinearLayout params with height 0 are the ones
        // the container keeps, which setVisiableHeight later casts and edits.
        this.mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.im_xlistview_header, null);
        addView(this.mContainer, lp);
        // Content stays at the bottom edge and is revealed from below as the header grows.
        setGravity(Gravity.BOTTOM);

        this.xlistview_header_text = findViewById(R.id.xlistview_header_text);
        this.mArrowImageView = (ImageView) findViewById(R.id.xlistview_header_arrow);
        this.mHintTextView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        this.mHeaderTimeView = findViewById(R.id.xlistview_header_time_layout);
        this.mProgressBar = findViewById(R.id.xlistview_header_progressbar);

        // Pivot at 0.5 of the arrow's own width and height turns it in place; fillAfter keeps it
        // flipped after the 180 ms run instead of snapping back.
        this.mRotateUpAnim = new RotateAnimation(0.0F, -180.0F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        this.mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        this.mRotateUpAnim.setFillAfter(true);
        this.mRotateDownAnim = new RotateAnimation(-180.0F, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        this.mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        this.mRotateDownAnim.setFillAfter(true);
    }

    public void setState(int state) {
        // Repeated calls with the same state return here, so a running rotation is not restarted
        // on every height change.
        if (state == this.mState) {
            return;
        }
        // Refreshing swaps the arrow for the progress bar; every other state shows the arrow again
        // unless hideImage was used.
        if (state == STATE_REFRESHING) {
            this.mArrowImageView.clearAnimation();
            this.mArrowImageView.setVisibility(View.INVISIBLE);
            this.mProgressBar.setVisibility(View.VISIBLE);
        } else {
            if (!this.isHide) {
                this.mArrowImageView.setVisibility(View.VISIBLE);
            }
            this.mProgressBar.setVisibility(View.INVISIBLE);
        }

        switch (state) {
            case STATE_NORMAL:
                // Only READY to NORMAL plays the turn-back animation; coming from REFRESHING just
                // clears the arrow, since its rotation was already removed.
                if (this.mState == STATE_READY) {
                    if (!this.isHide) {
                        this.mArrowImageView.startAnimation(this.mRotateDownAnim);
                    }
                }
                if (this.mState == STATE_REFRESHING) {
                    this.mArrowImageView.clearAnimation();
                }
                this.mHintTextView.setText(R.string.xlistview_header_hint_normal);
                break;
            case STATE_READY:
                if (this.mState != STATE_READY) {
                    this.mArrowImageView.clearAnimation();
                    if (!this.isHide) {
                        this.mArrowImageView.startAnimation(this.mRotateUpAnim);
                    }
                    this.mHintTextView.setText(R.string.xlistview_header_hint_ready);
                }
                break;
            case STATE_REFRESHING:
                this.mHintTextView.setText(R.string.xlistview_header_hint_loading);
                break;
        }

        // Stored only after the transition, so the checks above compare against the previous
        // state.
        this.mState = state;

    }

    /**
     * Hides the arrow, hint, time and text views, leaving the progress bar as the header's only
     * visible content.
     */
    public void hideImage() {
        this.mArrowImageView.setVisibility(View.GONE);
        this.mHintTextView.setVisibility(View.GONE);
        this.mHeaderTimeView.setVisibility(View.GONE);
        this.xlistview_header_text.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mProgressBar.getLayoutParams();
        if (layoutParams == null)
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        isHide = true;
    }

    /**
     * Negative heights clamp to 0, so a value of -20 fully collapses the header rather than
     * failing in layout.
     */
    public void setVisiableHeight(int height) {
        if (height < 0)
            height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    /**
     * Returns the laid-out height, which reflects a new setVisiableHeight value only after the
     * next layout pass.
     */
    public int getVisiableHeight() {
        return this.mContainer.getHeight();
    }
}
