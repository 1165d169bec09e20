/*
 * Email binding screen: startActivity puts the current email in the extras, and initEventAndData
 * shows it masked, or shows the bind button when there is none. Tapping either button checks the
 * field and asks AccountChagePresenter to bind the text. The presenter answers through
 * onEmialSuccess, which opens a success popup whose button closes the screen, or through onError,
 * which shows a failure toast.
 */
package com.dalvolor.student.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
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

/**
 * 功能简介：绑定邮箱
 */
public class BundlingEmailActivity extends BaseMvpActivity<AccountChagePresenter> implements AccountChangeContract.View {
    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.btn_ok)
    TextView mBtnOk;
    @BindView(R.id.btn_success)
    TextView mBtnSuccess;
    @BindView(R.id.tv_input_email)
    TextView mTvInputEmail;
    /* 成功弹框 */
    private SuccessPopupWindow mSuccessPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initHead();
    }

    private void initHead() {
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showTitle(R.string.title_bundling_email);
        mHeaderLayout.setTitleTextStyle(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bundling_email;
    }

    @Override
    protected void initEventAndData() {
        // Without extras nothing here touches the views.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String email = bundle.getString("email");
            if (email != null && email.length() > 0) {
                String[] emailParts = email.split("@");
                if (emailParts != null && emailParts.length > 1) {
                    mTvInputEmail.setText(R.string.title_bundling_email);
                    mEtEmail.setText(emailParts[0].substring(0, Math.min(3, emailParts[0].length())) + "***@" + emailParts[1]);
                    mBtnOk.setVisibility(View.GONE);
                    mBtnSuccess.setVisibility(View.VISIBLE);
                }
            } else {
                mBtnOk.setVisibility(View.VISIBLE);
                mBtnSuccess.setVisibility(View.GONE);
            }

        }
    }

    @OnClick({R.id.btn_ok, R.id.btn_success})
    public void onClick(View view) {
        // Both buttons run the same check and bind request.
        switch (view.getId()) {
            case R.id.btn_ok://绑定
            case R.id.btn_success:
                String email = mEtEmail.getText().toString();
                // Empty text, or text that AppTools.isEmail rejects, gets a toast and sends no
                // request.
                if (email == null || email.length() <= 0 || !AppTools.isEmail(email)) {
                    ToastUtil.show(R.string.please_input_email);
                    return;
                }
                mPresenter.bindEmail(App.getInstance().getUserInfo().getAccess_token(), email);
                break;
        }
    }

    /**
     * Stores the email under "email", the key initEventAndData reads; null or empty means no email
     * is bound yet.
     */
    public static void startActivity(Context context, String email) {
        Intent intent = new Intent(context, BundlingEmailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        // Dagger sets mPresenter here through BundlingEmailActivity_MembersInjector.
        getActivityComponent().inject(this);
    }

    @Override
    public void onMobileSuccess(BaseResultBean data) {

    }

    @Override
    public void onEmialSuccess(BaseResultBean data) {
        // Success needs non-null data with isStatus() true. The popup is anchored at the bottom
        // centre of lyt_main and wired to onBtnClick.
        if (data != null && data.isStatus()) {
            //显示成功弹框
            mSuccessPop = new SuccessPopupWindow(mContext, R.layout.popupwindow_bund_email_success, onBtnClick, "");
            mSuccessPop.showAtLocation((View) findViewById(R.id.lyt_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            ToastUtil.show(R.string.update_email_fail);
        }
    }

    /**
     * Dismisses the popup, clears the reference and closes the screen; with no popup it does
     * nothing.
     */
    View.OnClickListener onBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mSuccessPop != null) {
                mSuccessPop.dismiss();
                mSuccessPop = null;
                mContext.finish();
            }
        }
    };

    @Override
    public void onYzmSuccess(BaseResultBean data) {

    }

    @Override
    public void onError(String errMsg) {
        // A request error shows the same toast as an unsuccessful result.
        ToastUtil.show(R.string.update_email_fail);
    }
}
