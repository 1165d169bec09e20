package com.dalvolor.student.app;

import android.app.Application;
import android.content.SharedPreferences;

import cn.leancloud.chatkit.LCChatKit;
import cn.leancloud.chatkit.dalvolor.DoDoAVIMHomeWorkMessage;
import cn.leancloud.chatkit.dalvolor.DoDoAVIMImpressionMessage;

import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.dalvolor.student.di.component.AppComponent;
import com.dalvolor.student.di.component.DaggerAppComponent;
import com.dalvolor.student.di.module.AppModule;
import com.dalvolor.student.di.module.HttpModule;
import com.dalvolor.student.model.bean.SideBarContactBean;
import com.dalvolor.student.im.CustomUserProvider;
import com.dalvolor.student.model.bean.UserBean;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The application: owns the app graph and the signed-in user. The user is kept as Gson JSON in
 * SharedPreferences, so a cold start still knows who is signed in; null means signed out.
 */
public class App extends Application {
    private static final String PREFS_NAME = "dodo_user";
    private static final String KEY_USER = "user_info";

    private static App instance;
    private static AppComponent appComponent;

    private UserBean mUser;
    private ArrayList<SideBarContactBean> mUserContact;

    public static App getInstance() {
        return instance;
    }

    public static synchronized AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(instance))
                    .httpModule(new HttpModule())
                    .build();
        }
        return appComponent;
    }

    public static int getScreenHeight() {
        return instance.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = null;

        // IM: the two DoDo card messages and the contacts as ChatKit's profiles.
        AVIMMessageManager.registerAVIMMessageType(DoDoAVIMHomeWorkMessage.class);
        AVIMMessageManager.registerAVIMMessageType(DoDoAVIMImpressionMessage.class);
        LCChatKit.getInstance().setProfileProvider(CustomUserProvider.getInstance());
    }

    /**
     * The same object is returned until the next setUserInfo, so callers may change it and save
     * it again with setUserInfo.
     */
    public UserBean getUserInfo() {
        if (mUser == null) {
            String json = getPrefs().getString(KEY_USER, null);
            if (json != null) {
                mUser = new Gson().fromJson(json, UserBean.class);
            }
        }
        return mUser;
    }

    public void setUserInfo(UserBean user) {
        mUser = user;
        SharedPreferences.Editor editor = getPrefs().edit();
        if (user == null) {
            // Signed out: the next user must not see this user's contacts.
            mUserContact = null;
            editor.remove(KEY_USER);
        } else {
            editor.putString(KEY_USER, new Gson().toJson(user));
        }
        editor.commit();
    }

    public ArrayList<SideBarContactBean> getUserContact() {
        return mUserContact;
    }

    public void setUserContact(ArrayList<SideBarContactBean> userContact) {
        mUserContact = userContact;
    }

    private SharedPreferences getPrefs() {
        return getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    }
}
