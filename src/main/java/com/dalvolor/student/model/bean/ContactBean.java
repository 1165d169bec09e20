/*
 * Holds one contact person and derives the avatar, the sidebar index letter and the entry type
 * that UserContactBean copies into SideBarContactBean and LCChatKitUser.
 */
package com.dalvolor.student.model.bean;

import com.dalvolor.student.util.CharacterParserUtil;

import java.io.Serializable;

public class ContactBean implements Serializable {
    private String user_id;
    private String user_name;
    private String real_name;
    private String sex;
    private String user_avatar_160;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Prefers icon only when it is longer than five characters and otherwise falls back to
     * user_avatar_160. So icon "" or "a.png" (exactly 5 chars) yields the avatar, while a full URL
     * in icon wins.
     */
    public String getIcon() {
        return icon != null && icon.length() > 5 ? icon : getUser_avatar_160();
    }

    public String getUser_avatar_160() {
        return user_avatar_160;
    }

    public void setUser_avatar_160(String user_avatar_160) {
        this.user_avatar_160 = user_avatar_160;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    private String icon;

    private int role_code;

    private String role;

    private String imIndex;

    private int imType;

    public int getRole_code() {
        return role_code;
    }

    public void setRole_code(int role_code) {
        this.role_code = role_code;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    // 获取IM的列表中的标签
    public String getImIndex(){
        // Only the first character of real_name is passed to getSelling, and only the first
        // character of that result is kept and upper-cased. A null or empty name falls into the
        // "#" group.
        if(real_name != null && real_name.length() > 0){
            return CharacterParserUtil.getInstance().getSelling(real_name.substring(0,1)).substring(0,1).toUpperCase();
        }else{
            return "#";
        }
    }

    // 获取IM的列表中的类型
    public int getImType(){
        return SideBarContactBean.IM_CONTACT;
    }

    @Override
    public String toString() {
        // Returns real_name as is, so it yields null when the name is unset.
        return real_name;
    }

}
