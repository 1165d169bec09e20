/*
 * Gives the LeanCloud chat kit the users it can show. It keeps one lazily created instance, whose
 * list is built on the first getAllUsers() call made while an App exists, from App's cached
 * contacts and then the signed-in user.
 */
package com.dalvolor.student.im;

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.LCChatProfileProvider;

import com.dalvolor.student.app.App;
import com.dalvolor.student.model.bean.SideBarContactBean;
import com.dalvolor.student.model.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * IM 用户信息提供者：通讯录里的学校、班级、联系人及当前用户（id、名称、头像），
 * 由通讯录请求填充；首次取用时先取 App 缓存的通讯录。
 */
public class CustomUserProvider implements LCChatProfileProvider {

    /**
     * Created under the class lock in getInstance(), so threads that call it at the same moment
     * get one instance.
     */
    private static CustomUserProvider customUserProvider;
    private final List<LCChatKitUser> partUsers = new ArrayList<>();
    /**
     * Set before filling, so later calls return the same list even when the cache was empty. While
     * App.getInstance() is null the fill waits for a later call.
     */
    private boolean loaded;

    public synchronized static CustomUserProvider getInstance() {
        if (null == customUserProvider) {
            customUserProvider = new CustomUserProvider();
        }
        return customUserProvider;
    }

    private CustomUserProvider() {
    }

    @Override
    public List<LCChatKitUser> getAllUsers() {
        // Filled from the cache once only: UserContactBean.cacheUserProvider clears the list and refills it.
        if (!loaded && App.getInstance() != null) {
            loaded = true;
            ArrayList<SideBarContactBean> contacts = App.getInstance().getUserContact();
            if (contacts != null) {
                for (SideBarContactBean contact : contacts) {
                    partUsers.add(new LCChatKitUser(contact.getId(), contact.getName(), contact.getIcon()));
                }
            }
            UserBean user = App.getInstance().getUserInfo();
            if (user != null && user.getUser_id() != null) {
                partUsers.add(new LCChatKitUser(user.getUser_id(), user.getUser_realname(), user.getIcon()));
            }
        }
        return partUsers;
    }
}
