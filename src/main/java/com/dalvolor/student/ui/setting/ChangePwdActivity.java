/*
 * Password change screen: the user types the old password and the new one twice, a checkbox shows
 * or hides all three fields at once, and the submit button checks the input before asking the
 * presenter to reset the password. The presenter reports back through onSuccess, which toasts
 * success or failure from the result's status, or through onError.
 */
package com.dalvolor.student.ui.setting;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.contract.setting.AccountPwdContract;
import com.dalvolor.student.model.bean.BaseResultBean;
import com.dalvolor.student.presenter.setting.AccountPwdPresenter;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.HeaderLayout;

/**
 * 更改密码
 */

public class ChangePwdActivity extends BaseMvpActivity<AccountPwdPresenter> implements AccountPwdContract.View {



    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;

    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.et_repeat_password)
    EditText mEtRepeatPassword;
    @BindView(R.id.cb_is_visibility)
    CheckBox mCbIsVisibility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initHead();
        initUI();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change_pwd;
    }

    private void initHead() {
        mHeaderLayout.setTitleTextStyle(true);
        mHeaderLayout.showBackButton();
        mHeaderLayout.showTitle(R.string.title_mdi_pwd);
        mHeaderLayout.setTitleTextStyle(true);
    }

    private void initUI() {
        // One listener governs all three fields, so their visibility always matches the checkbox.
        mCbIsVisibility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//密码可见
                    // HideReturnsTransformationMethod shows the characters as typed;
                    // PasswordTransformationMethod in the other branch masks them.
                    mEtOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    if (mEtOldPassword.hasFocus()) {
                        // Only the focused field has its cursor moved to the end of its text after
                        // the switch, so typing continues where it left off.
                        mEtOldPassword.setSelection(mEtOldPassword.getText().toString().length());
                    }
                    mEtNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    if (mEtNewPassword.hasFocus()) {
                        mEtNewPassword.setSelection(mEtNewPassword.getText().toString().length());
                    }
                    mEtRepeatPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    if (mEtRepeatPassword.hasFocus()) {
                        mEtRepeatPassword.setSelection(mEtRepeatPassword.getText().toString().length());
                    }
                } else {//隐藏
                    // Switching back to masking moves the focused field's cursor the same way.
                    mEtOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if (mEtOldPassword.hasFocus()) {
                        mEtOldPassword.setSelection(mEtOldPassword.getText().toString().length());
                    }
                    mEtNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if (mEtNewPassword.hasFocus()) {
                        mEtNewPassword.setSelection(mEtNewPassword.getText().toString().length());
                    }
                    mEtRepeatPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if (mEtRepeatPassword.hasFocus()) {
                        mEtRepeatPassword.setSelection(mEtRepeatPassword.getText().toString().length());
                    }
                }
            }
        });
    }


    @Override
    protected void initEventAndData() {

    }

    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        String oldPwd = mEtOldPassword.getText().toString();
        String newPwd = mEtNewPassword.getText().toString();
        String repeatPwd = mEtRepeatPassword.getText().toString();
        // Checks run in order old, new, repeat, each needing 6 to 30 characters and no space, and
        // the first failing field picks the message. Equality is tested only after all three pass:
        // old abc123, new qwe456, repeat qwe457 passes every length rule, then gets the
        // not-consistent message.
        if ((oldPwd.length() >= 6 && oldPwd.length() <= 30) && !oldPwd.contains(" ")) {//6-30位，不能输入空格
            if ((newPwd.length() >= 6 && newPwd.length() <= 30) && !newPwd.contains(" ")) {//密码
                if ((repeatPwd.length() >= 6 && repeatPwd.length() <= 30) && !repeatPwd.contains(" ")) {//密码
                    if (!newPwd.equals(repeatPwd)) {//密码不一致
                        ToastUtil.show(R.string.password_not_consistent);
                    } else {
                        // The old and new passwords are sent with the stored access token and user
                        // id; the repeat is used only for the check above.
                        mPresenter.resetPwd(App.getInstance().getUserInfo().getAccess_token(), oldPwd, newPwd, App.getInstance().getUserInfo().getUser_id());
                    }
                } else {
                    // desc_3 belongs to the repeat field, desc_2 below to the new one and desc_1
                    // to the old one.
                    ToastUtil.show(R.string.password_err_desc_3);
                }
            } else {
                ToastUtil.show(R.string.password_err_desc_2);
            }
        } else {
            ToastUtil.show(R.string.password_err_desc_1);
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onSuccess(BaseResultBean data) {
        // A null result counts as failure.
        if (data != null && data.isStatus()) {
            ToastUtil.show(R.string.password_update_suc);
        } else {
            ToastUtil.show(R.string.password_update_fail);
        }
    }

    @Override
    public void onError(String errMsg) {
        // errMsg is not shown; every error gives the same failure text.
        ToastUtil.show(R.string.password_update_fail);
    }
}
