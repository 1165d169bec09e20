/*
 * Shows the discover tab: a titled header, two entry rows that open the question-and-answer and
 * homework screens, and a child AppListFragment built from the signed-in user's session.
 * setAppFragment creates that list, registers a callback for its two actions and places it in
 * fly_content. The two actions are downloading an APK through UpdateHelper or opening a web app in
 * X5WebViewActivity, with the session tokens in the query string. Nothing is placed when App holds
 * no user.
 */
package com.dalvolor.student.ui.main.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvolor.app.AppListFragment;
import com.dalvolor.student.R;
import com.dalvolor.student.app.App;
import com.dalvolor.student.base.BaseMvpFragment;
import com.dalvolor.student.contract.main.MainContract;
import com.dalvolor.student.model.bean.UserBean;
import com.dalvolor.student.presenter.main.MainPresenter;
import com.dalvolor.student.ui.common.activity.X5WebViewActivity;
import com.dalvolor.student.ui.homework.activity.HomeWorkActivity;
import com.dalvolor.student.ui.question.activity.QuestionAnswersActivity;
import com.dalvolor.student.util.ToastUtil;
import com.dalvolor.student.widget.HeaderLayout;
import com.dalvolor.updateapp.update.UpdateHelper;
import com.dalvolor.updateapp.update.pojo.UpdateInfo;

import java.util.List;

public class TabDiscoverFragment extends BaseMvpFragment<MainPresenter> implements MainContract.View{

    @BindView(R.id.headerLayout)
    HeaderLayout mHeaderLayout;

    /**
     * Created at most once per fragment instance; a later setAppFragment call reuses it and only
     * registers the callback again and repeats the replace.
     */
    private AppListFragment mAppListFragment;

    public static TabDiscoverFragment newInstance(){
        return new TabDiscoverFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_discover;
    }

    @Override
    protected void initView() {
        initHead();

    }

    private void initHead(){
        mHeaderLayout.showTitle(R.string.main_bottom_menu_discover);
        mHeaderLayout.setTitleTextStyle(true);
    }

    @Override
    protected void initEventAndData() {
        setAppFragment();
    }

    private void setAppFragment(){
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Final so the anonymous callback can read the tokens; a web app opened later uses the
        // user captured here, not the one cached at click time.
        final UserBean userBean = App.getInstance().getUserInfo();
        if(mAppListFragment == null && userBean != null){
            // A null or non-numeric role code makes Integer.valueOf throw NumberFormatException;
            // for example, "3" becomes 3.
            mAppListFragment = new AppListFragment(userBean.getAccess_token(), Integer.valueOf(userBean.getRole_code()),userBean.getUser_name(),"dodo_student");
        }
        // Signed out: there is no session to list the apps for.
        if(mAppListFragment == null){
            return;
        }
        mAppListFragment.setmCallBack(new AppListFragment.CallBack() {
            @Override
            public void downloadAPk(String download_url) {
                UpdateTextTask updateTextTask = new UpdateTextTask(mContext);
                updateTextTask.execute(download_url);
            }

            @Override
            public void openWebApp(String webapp_url,String app_name) {
                // Tokens are joined by plain concatenation without URL encoding; with url U,
                // access token A and refresh token R the result is
                // U?token=A&refresh_token=R&remote_client_key=A&remote_re_key=R.
                final String web_url = webapp_url + "?" + "token=" + userBean.getAccess_token()
                        +"&" + "refresh_token=" + userBean.getRefresh_token()
                        +"&" + "remote_client_key=" + userBean.getAccess_token()
                        +"&" + "remote_re_key=" + userBean.getRefresh_token();
                X5WebViewActivity.startActivity(getActivity(),web_url,app_name);
            }
        });
        // replace rather than add, so a repeated call swaps out what fly_content holds instead of
        // stacking a second list.
        transaction.replace(R.id.fly_content,mAppListFragment);
        transaction.commit();
    }

    /**
     * Only the execute(String) overload below is called. It runs on the calling thread: it shows a
     * start toast, then hands the URL to an UpdateHelper built with auto-install set. The
     * overridden AsyncTask callbacks are not invoked on that path.
     */
    class UpdateTextTask extends AsyncTask<Void, Integer, Integer> {
        private Context mContext;
        UpdateTextTask(Context context) { mContext = context; }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Integer doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        public void execute(String download_url) {
            ToastUtil.show("开始下载应用");
            UpdateHelper updateHelper = new UpdateHelper.Builder(mContext).isAutoInstall(true).build();
            UpdateInfo updateInfo = new UpdateInfo();
            updateInfo.setApkUrl(download_url);
            updateHelper.downloadRecommendApp(updateInfo);
        }
    }

    /**
     * One handler serves both entry rows; ButterKnife attaches it to the listed IDs, and the
     * switch picks the screen by the clicked view's ID.
     */
    @OnClick({R.id.lyt_question_and_answer, R.id.lyt_homework})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.lyt_question_and_answer://问答
                QuestionAnswersActivity.startActivity(getActivity(),QuestionAnswersActivity.class);
                break;
            case R.id.lyt_homework://作业
                HomeWorkActivity.startActivity(getActivity(),HomeWorkActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(List<UserBean> data) {

    }

    @Override
    public void onError(String errMsg) {

    }
}
