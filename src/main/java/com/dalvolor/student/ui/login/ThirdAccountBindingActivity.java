/*
 * Links a third-party login to an existing user account. startActivity packs the open id, open
 * type, icon and nickname into the intent extras. initEventAndData reads them back to show the
 * welcome name and avatar, and the bind button sends them to the presenter with the typed username
 * and password. On success through onSuccess, the returned user is stored in the App and the main
 * screen replaces this one; failures only show a toast.
 */
package com.dalvolor.student.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpActivity;
import com.dalvolor.student.config.AppConfig;
import com.dalvolor.student.contract.login.ThirdAccountContract;
import com.dalvolor.student.model.bean.UserBean;
import com.dalvolor.student.presenter.login.ThirdAccountPresenter;
import com.dalvolor.student.ui.common.activity.WebViewActivity;
import com.dalvolor.student.ui.main.activity.MainActivity;
import com.dalvolor.student.util.ImageLoader;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.ClearEditText;
import com.dalvolor.student.widget.HeaderLayout;

import org.json.JSONException;

/**
 * 第三方登录关联账号，这个账号是用户账号
 */
public class ThirdAccountBindingActivity extends BaseMvpActivity<ThirdAccountPresenter> implements ThirdAccountContract.View {

    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @BindView(R.id.user_third_icon)
    ImageView mUserThirdIcon;
    @BindView(R.id.user_third_name)
    TextView mUserThirdName;


    @BindView(R.id.cb_display_password)
    public CheckBox mCbDisplayPassword;
    @BindView(R.id.activity_login_et_username)
    public ClearEditText mEdtUserName;
    @BindView(R.id.activity_login_et_password)
    public EditText mEdtUserPwd;

    /**
     * These four are filled from the intent extras in initData and stay null when the activity
     * starts without extras. bindAccount sends them as they are.
     */
    String mOpendId;
    String mOpenType;
    String mNikeName;
    String mIcon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * A JSONException from initHead is only printed, so the rest of the screen still comes up.
     */
    @Override
    protected void initView() {
        try {
            initHead();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_third_account_binding;
    }

    @Override
    protected void initEventAndData() {
        initData();
    }

    /**
     * Reads the extras under the same keys that startActivity writes. A missing nickname or icon
     * leaves the layout's default name text or image untouched.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras( );
        if (bundle != null) {
            mOpendId = bundle.getString("open_id");
            mOpenType = bundle.getString("open_type");
            mNikeName = bundle.getString("nickname");
            mIcon = bundle.getString("icon");
            if (mNikeName != null) {
                mUserThirdName.setText(String.format(getResources().getString(R.string.welcome_third_user), mNikeName));
            }
            if (mIcon != null) {
                ImageLoader.load(this, mIcon, mUserThirdIcon, 0);
            }
        }
    }

    private void initHead() throws JSONException {
        mHeaderLayout.showTitle(R.string.title_account_relevance);
        mHeaderLayout.showLeftButton(R.string.back, null);
        mHeaderLayout.showBackButton();

    }

    /**
     * One handler serves all the click listeners wired by the view binding and dispatches by view
     * id. A click on tv_relating_account matches no case and does nothing.
     */
    @OnClick({R.id.tv_relating_account, R.id.tv_register, R.id.btn_login_relating, R.id.cb_display_password})
    public void onLoginClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_login_relating:
                bindAccount();
                break;
            case R.id.cb_display_password:
                // The checkbox state has already flipped when its click arrives, so unchecked
                // means the password is masked and checked means it is shown.
                if (!mCbDisplayPassword.isChecked()) {
                    mEdtUserPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the text.
                    mEdtUserPwd.setSelection(mEdtUserPwd.getText().length());
                } else {
                    mEdtUserPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mEdtUserPwd.setSelection(mEdtUserPwd.getText().length());
                }

                break;
            case R.id.tv_register:
                WebViewActivity.startActivity(this, AppConfig.DODOAPP_REGISTER_URL, getResources().getString(R.string.user_reg_confirm_title));
                break;
            default:
                break;

        }
    }

    /**
     * Both fields are trimmed before checking, so a password of only spaces counts as empty. The
     * name is checked first, so at most one toast shows. The icon extra is not sent.
     */
    private void bindAccount() {
        String name = mEdtUserName.getText( ).toString( ).trim( );
        String password = mEdtUserPwd.getText( ).toString( ).trim( );
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(R.string.username_cannot_null);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.password_can_not_null);
        } else {
            mPresenter.bindOpenId2Account(mOpendId, mOpenType, mNikeName, name, password);
        }
    }


    /**
     * The extra keys here must match those read in initData, or the screen shows no name or icon
     * and binds with null ids.
     */
    public static void startActivity(Context context, String open_id, String open_type, String icon, String nickname) {
        Intent intent = new Intent(context, ThirdAccountBindingActivity.class);
        Bundle bundle = new Bundle( );
        bundle.putString("open_id", open_id);
        bundle.putString("open_type", open_type);
        bundle.putString("icon", icon);
        bundle.putString("nickname", nickname);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onSuccess(UserBean data) {
        // The typed username overwrites the name in the returned user before it is stored. A null
        // result leaves the screen open with no message.
        if (data != null) {
            data.setUser_name(mEdtUserName.getText( ).toString( ).trim( ));
            App.getInstance( ).setUserInfo(data);
            //跳到首页
            MainActivity.startActivity(this, MainActivity.class);
            finish( );
        }
    }

    @Override
    public void onError(String errMsg) {
        ToastUtil.show(errMsg);
    }

    @Override
    protected void initInject() {
        getActivityComponent( ).inject(this);
    }
}
