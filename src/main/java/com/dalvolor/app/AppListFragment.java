/*
 * Shows a list of recommended apps that it fetches by an HTTP form POST, and opens the app the
 * user taps. onViewCreated sets up the HTTP client and the adapter, then shows any cached response
 * at once, then requests a fresh list. showContent parses each response into mDataList, the list
 * the adapter and the click handler share, and caches it. A tap launches the app if it is
 * installed and passes it the session extras. Otherwise the host's CallBack downloads the APK or
 * opens the web app.
 */
package com.dalvolor.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.multistateview.MultiStateView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AppListFragment extends Fragment {

    /**
     * Sent as the app_key form field, and used to hide this host's own entry from the list.
     * onCreate overwrites it from the arguments, and a missing "app_key" there makes it null.
     */
    private String App_KEY = "teacher_helper";

    private String mRemoteToken;

    private int mRemoteRoleCode;

    private String mUserName;

    private OkHttpClient client;

    private ListView mListView;

    private ArrayList<AppBean> mDataList;

    private AppListAdapter mAdapter;

    /**
     * Joined in front of an entry's relative app_url to form the APK download address. The adapter
     * gets it as well.
     */
    public static final String DODOAPP_APK_URL = "https://files.appstore.example/photo/";

    private static String APP_URL = "https://api.appstore.example/v1/mobile/getapprecommend";

    MultiStateView mMultiStateView;

    private CallBack mCallBack;

    /**
     * Carries out downloads and web pages for the host. While none is set, taps on entries that
     * are not installed do nothing.
     */
    public interface CallBack{
        void downloadAPk(String url);
        void openWebApp(String url,String title);
    };

    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Needed when the framework re-creates the fragment. On that path onCreate reads token, role,
     * user name and App_KEY back from the arguments.
     */
    public AppListFragment(){

    }


    /**
     * These values are also kept in the arguments, so they survive when the fragment is re-created.
     */
    @SuppressLint("ValidFragment")
    public AppListFragment(String token,int role_code,String user_name,String app_key){
        mRemoteToken = token;
        mRemoteRoleCode = role_code;
        this.mUserName = user_name;
        this.App_KEY = app_key;
        Bundle args = new Bundle();
        args.putString("access_token", token);
        args.putInt("role", role_code);
        args.putString("user_name", user_name);
        args.putString("app_key", app_key);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the no-argument constructor was used and nothing set them.
        // The fields then keep their defaults: key "teacher_helper", token null, role 0.
        Bundle args = getArguments();
        if (args != null) {
            mRemoteToken = args.getString("access_token");
            mRemoteRoleCode = args.getInt("role");
            mUserName = args.getString("user_name");
            App_KEY = args.getString("app_key");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_app_list, container, false);

        mMultiStateView = (MultiStateView) view.findViewById(R.id.multiStateView);

        mListView = (ListView) view.findViewById(R.id.lv_app);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A URL such as "apps/tool.apk" takes the native path. Any other URL is opened as
                // a web page titled with the app name.
                if (mDataList.get(position).getApp_url().contains(".apk")) {

                    if (isAvilible(getActivity(), mDataList.get(position).getApp_package())) {


                        try {


                            // For a package with no launcher activity this returns null. putExtra
                            // then throws, the empty catch swallows it, and the tap starts
                            // nothing.
                            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(mDataList.get(position).getApp_package());

                            // The same keys as in the fragment's arguments, so the launched app
                            // receives the current session.
                            intent.putExtra("access_token", mRemoteToken);
                            intent.putExtra("role", mRemoteRoleCode);
                            intent.putExtra("user_name", mUserName);

                            startActivity(intent);
                        } catch (Exception e) {
                        }


                    } else {

                            if (mCallBack!=null){
                                // The prefix plus the entry's relative path, for example
                                // "apps/tool.apk", gives the full download address.
                                mCallBack.downloadAPk(DODOAPP_APK_URL+mDataList.get(position).getApp_url());
                            }


                    }
                } else {

                    if (mCallBack!=null){
                        mCallBack.openWebApp(mDataList.get(position).getApp_url(),mDataList.get(position).getApp_name());
                    }


                }

            }

        });


        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The client and the adapter must exist before getAppList, because its callbacks use
        // client, mDataList and mAdapter.
        initOkHttp();//初始化OKhttp配置

        initAdapter();

        getAppList();

    }

    private void initAdapter() {

        mDataList = new ArrayList<>();

        mAdapter = new AppListAdapter(getActivity(), mDataList, DODOAPP_APK_URL);

        mListView.setAdapter(mAdapter);

        // Holds the last response that had non-empty data, written by showContent. The user sees
        // that list before the network answers.
        String res = PreferenceUtils.getPrefString(getActivity(), "app_cache_key", null);

        if (res != null && res.length() > 0) {

            showContent(res);
        }

    }

    private void initOkHttp() {

        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    private void getAppList() {

        // The loading state appears only when no cached list is showing, so a cached list stays
        // visible while it refreshes.
        if (mDataList != null && mDataList.size() < 1) {

            mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);

        }


        // Asks for recommended entries of app type 2 for this user's role. The role is sent as its
        // decimal string, for example "3".
        RequestBody requestBodyPost = new FormBody.Builder()
                .add("is_recommend", "1")
                .add("app_type", "2")
                .add("app_role", "" + mRemoteRoleCode)
                .add("app_key", App_KEY)
                .build();

        Request requestPost = new Request.Builder()
                .url(APP_URL)
                .post(requestBodyPost)
                .build();

        // OkHttp runs both callbacks on its own thread, so each moves its view work onto the UI
        // thread.
        client.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                // getActivity returns null once the fragment is detached: there is nothing left
                // to show the error on.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        // A failure changes the view only when nothing is listed. A cached list
                        // stays on screen.
                        int appsize = mDataList.size();

                         try{

                             if (appsize == 0){


                                 // With a connection up the failure shows ERROR, and without one
                                 // it shows NETWORK_ERROR.
                                 if (isNetworkAvailable(getActivity())) {

                                     mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);

                                     TextView tv_empty = ((TextView) mMultiStateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.tv_empty));

                                     tv_empty.setCompoundDrawables(null, null, null, null);

                                     mMultiStateView.getView(MultiStateView.ViewState.ERROR).setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                         }
                                     });


                                 } else {

                                     mMultiStateView.setViewState(MultiStateView.ViewState.NETWORK_ERROR);

                                     TextView tv_net_error = ((TextView) mMultiStateView.getView(MultiStateView.ViewState.NETWORK_ERROR).findViewById(R.id.tv_net_error));

                                     tv_net_error.setCompoundDrawables(null, null, null, null);
                                 }



                             }
                         }catch (Exception e){

                         }


                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String result;

                // The body is read here on the background thread, because string() may block and
                // can be read only once.
                if (response.body() == null) {
                    result = null;
                } else {
                    result = response.body().string();
                }


                try
                {

                    // After detach getActivity returns null. The exception this causes is caught
                    // and the result is dropped.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            showContent(result);

                        }
                    });

                }catch (Exception e){

                }

            }
        });
    }


    /**
     * Null input leaves the view unchanged, and unparsable input shows ERROR when the list is
     * empty. Non-empty data replaces the list and the cache. Empty data shows EMPTY without
     * touching either.
     */
    public void showContent(String res) {

        if (res != null) {

            BaseBean<List<AppBean>> ret;

            try {

                ret = new Gson().fromJson(res, new TypeToken<BaseBean<List<AppBean>>>() {
                }.getType());


            } catch (Exception e) {

                if (mDataList.isEmpty()) {
                    mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
                return;
            }



            // Only a response with at least one entry counts as content. Null data or an empty
            // list goes to EMPTY.
            if (ret != null && ret.getData() != null && ret.getData().size() > 0) {


                mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);

                // The cache is written only here, so a failed, unparsable or empty response never
                // replaces the last good list.
                PreferenceUtils.setPrefString(getActivity(), "app_cache_key", res);

                mDataList.clear();

                mDataList.addAll(ret.getData());

                // Removes at most the first entry whose key matches this host's key, ignoring
                // case, so "Teacher_Helper" matches "teacher_helper". The break is needed, because
                // the for-each iterator would throw on its next step after a removal.
                for (AppBean bean : mDataList) {

                    if (bean.getApp_key().equalsIgnoreCase(App_KEY)) {

                        mDataList.remove(bean);

                        break;
                    }
                }


                // The adapter holds this same list object, so a notify is enough to show the new
                // entries.
                mAdapter.notifyDataSetChanged();

            } else {

                // mDataList keeps its old entries, but the EMPTY state hides any list that was
                // showing.
                mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);

                TextView tv_empty = ((TextView) mMultiStateView.getView(MultiStateView.ViewState.EMPTY).findViewById(R.id.tv_empty));

                tv_empty.setCompoundDrawables(null, null, null, null);

            }

        }


    }

    /**
     * 判断手机是否安装某个应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flags of 0 return only basic package info, which is enough for the package names.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // Needs an exact, case-sensitive match with an installed package name.
        return packageNames.contains(packageName);// 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * 检测网络是否可用
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A network that is still connecting also counts as available.
        return ni != null && ni.isConnectedOrConnecting();
    }

}
