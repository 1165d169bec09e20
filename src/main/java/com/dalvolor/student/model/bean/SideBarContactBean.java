/*
 * Holds one row of the sidebar contact list: index label, name, id, entry type, icon, role code
 * and qr_code. Only role_code and qr_code can change after construction.
 */
package com.dalvolor.student.model.bean;

import com.dalvolor.student.util.CharacterParserUtil;

public class SideBarContactBean{
    /**
     * These type codes are public static but not final, so any code can reassign them and change
     * the values later copied into new entries.
     */
    public static int IM_SCHOOL = 0;
    public static int IM_CLASS = 1;
    public static int IM_CONTACT = 2;
    private String index;
    private String name;
    private String id;
    private int type;
    private String icon;
    private String qr_code;

    private int role_code;

    /**
     * Leaves id, icon and qr_code null and sets type and role_code to 0. An entry built this way
     * therefore reads as type IM_SCHOOL.
     */
    public SideBarContactBean(String index, String name){
        this.index = index;
        this.name = name;
    }

    public SideBarContactBean(String index, String name, String id, int type, String icon, int role_code, String qr_code){
        this.index = index;
        this.name = name;
        this.id = id;
        this.type = type;
        this.icon = icon;
        this.role_code = role_code;
        this.qr_code = qr_code;
    }

    public String getIndex() {
        return index;
    }

    /**
     * Unlike the stored index, passes the whole name to getSelling and upper-cases the result. A
     * null or empty name gives "#".
     */
    public String getPy() {
        if(name != null && name.length() > 0){
            return CharacterParserUtil.getInstance().getSelling(name).toUpperCase();
        }else{
            return "#";
        }
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public int getRole_code() {
        return role_code;
    }

    public void setRole_code(int role_code) {
        this.role_code = role_code;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }
}
