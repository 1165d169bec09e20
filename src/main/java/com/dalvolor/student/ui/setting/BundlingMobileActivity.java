/*
 * Screen for showing, changing or binding the user's mobile number. A caller opens it through
 * startActivity with the current number. initEventAndData shows a non-empty number masked and
 * read-only with a change button, and an empty one leaves the bind form with its OK button. The
 * get-code button asks the presenter for a verification code and starts a 120-step countdown
 * driven by delayed Handler messages, and OK sends the number and code to the presenter. Results
 * come back through onYzmSuccess, onMobileSuccess and onError; OK, onMobileSuccess and onError set
 * recLen to zero so the next tick ends the countdown, and on success a popup appears whose button
 * closes the screen.
 */
package com.dalvolor.student.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.contract.setting.AccountChangeContract;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.presenter.setting.AccountChagePresenter;
import com.dalvolor.student.util.AppTools;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.HeaderLayout;
import com.dalvolor.student.widget.SuccessPopupWindow;

import java.util.Timer;

/**
 * 绑定手机
 */

public class BundlingMobileActivity extends BaseMvpActivity<AccountChagePresenter> implements AccountChangeContract.View {

    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;

    @BindView(R.id.et_mobil_num)
    EditText mEtMobilNum;//手机号码
    @BindView(R.id.btn_ok)
    TextView mBtnOk;
    @BindView(R.id.btn_success)
    TextView mBtnSuccess;
    @BindView(R.id.et_check_code)
    TextView mEtCheckCode;
    @BindView(R.id.lyt_message_code)
    LinearLayout mLytMessageCode;
    @BindView(R.id.tv_get_ecaptcha)
    TextView mTvGetEcaptcha;//获取验证码

    private SuccessPopupWindow mSuccessPop;

    /**
     * Seconds left in the code countdown; the handler lowers it once per second, and setting it to
     * 0 makes the next tick the last one.
     */
    private int recLen = 120;//倒数计时
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timer = new Timer();
    }

    @Override
    protected void initView() {
        initHead();
    }

    private void initHead() {
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showTitle(R.string.title_bundling_mobile);
        mHeaderLayout.setTitleTextStyle(true);

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_bundling_mobile;
    }

    @Override
    protected void initEventAndData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Key written by startActivity; if there are no extras at all, both branches are
            // skipped and the layout's default visibility stays.
            String mobil = bundle.getString("mobil_num");
            if (mobil != null && mobil.length() > 0) {
                // Removing the key listener makes the field read-only; the change button's
                // setInputType call makes it editable again.
                mEtMobilNum.setKeyListener(null);
                mBtnOk.setVisibility(View.GONE);
                mBtnSuccess.setVisibility(View.VISIBLE);
                mLytMessageCode.setVisibility(View.GONE);
                // Keeps the first three characters and everything from index 7, with four stars
                // between; the first term is just substring(0, 3). For 13812345678 this gives
                // 138****5678. Expects at least seven characters.
                mEtMobilNum.setText(mobil.substring(0, mobil.length() - mobil.substring(3).length()) + "****" + mobil.substring(7));
            } else {
                mBtnOk.setVisibility(View.VISIBLE);
                mBtnSuccess.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.btn_success, R.id.btn_ok, R.id.tv_get_ecaptcha})
    public void onClick(View v) {
        // Both values are read for every button, though only the branches below use them.
        String mobil = mEtMobilNum.getText().toString();//手机号
        String checkCode = mEtCheckCode.getText().toString();//校验码
        switch (v.getId()) {
            case R.id.btn_success://更改手机
                // Switches to bind mode: clears the masked number so a new one can be typed and
                // shows the code row.
                mEtMobilNum.setInputType(InputType.TYPE_CLASS_TEXT);
                mEtMobilNum.setText("");
                mBtnOk.setVisibility(View.VISIBLE);
                mBtnSuccess.setVisibility(View.GONE);
                mLytMessageCode.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_ok://确定
                // Stops any running countdown at its next tick.
                recLen = 0;
                if ((mobil != null && mobil.length() > 0) && (AppTools.isPhone(mobil))) {
                    // The code field is sent as typed; only the number is checked.
                    mPresenter.changeMobile(App.getInstance().getUserInfo().getAccess_token(), mobil, checkCode);
                } else {
                    ToastUtil.show(R.string.please_input_mobil_code);
                }
                break;
            case R.id.tv_get_ecaptcha://获取验证码
                if ((mobil != null && mobil.length() > 0) && (AppTools.isPhone(mobil))) {
                    mPresenter.getMobileYzm(App.getInstance().getUserInfo().getAccess_token(), mobil);
                    // The button stays disabled until the handler's countdown reaches zero.
                    mTvGetEcaptcha.setEnabled(false);
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);//1s 倒计时
                    // Set after posting, which works because the first tick runs a second later;
                    // the first label shown is 119S.
                    recLen = 120;
                } else {
                    ToastUtil.show(R.string.please_input_mobil_code);
                }
                break;
        }
    }

    /**
     * Runs the countdown: each what 1 message lowers recLen, shows it with an S suffix and reposts
     * itself a second later while it is above zero; at zero or below, the label goes back to the
     * get-code text and the button is enabled. From 120 this takes 120 ticks. If recLen was forced
     * to 0, the next tick drops it to -1 and the label is replaced in the same call.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recLen--;
                    mTvGetEcaptcha.setText(recLen + "S");
                    if (recLen > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        mTvGetEcaptcha.setText(R.string.get_check_code);
                        mTvGetEcaptcha.setEnabled(true);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 开始这个Activity
     */
    public static void startActivity(Context context, String mobil_num) {
        // Passes the current number under the key initEventAndData reads; null or empty opens the
        // screen in bind mode.
        Intent intent = new Intent(context, BundlingMobileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mobil_num", mobil_num);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onEmialSuccess(BaseResultBean data) {

    }

    @Override
    public void onYzmSuccess(BaseResultBean data) {
        // On failure the countdown is cut short; a server message is shown only when it has at
        // least two characters, otherwise a generic failure text.
        if (data != null && data.isStatus()) {
            ToastUtil.show(R.string.please_receive_ecaptcha);
        } else {
            recLen = 0;
            if (data != null && data.getMsg() != null && data.getMsg().length() >= 2) {
                ToastUtil.show(data.getMsg());
            } else {
                ToastUtil.show(R.string.get_check_fail);
            }
        }
    }

    @Override
    public void onMobileSuccess(BaseResultBean data) {
        recLen = 0;
        if (data != null && data.isStatus()) {

            // The popup gets the entered number and onBtnClick, and is shown at the bottom centre
            // of the lyt_main view.
            mSuccessPop = new SuccessPopupWindow(mContext, R.layout.popupwindow_bund_mobile_success, onBtnClick, mEtMobilNum.getText().toString());
            mSuccessPop.showAtLocation((View) findViewById(R.id.lyt_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            if (data != null && data.getMsg() != null) {
                ToastUtil.show(data.getMsg());
            } else {
                ToastUtil.show(R.string.update_mobil_fail);
            }
        }
    }

    @Override
    public void onError(String errMsg) {
        // Ends the countdown at its next tick so the code button can be used again.
        recLen = 0;
        ToastUtil.show(errMsg);
    }

    View.OnClickListener onBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guards against a second click after dismissal; closing the popup also finishes the
            // screen.
            if (mSuccessPop != null) {
                mSuccessPop.dismiss();
                mSuccessPop = null;
                mContext.finish();
            }
        }
    };
}
