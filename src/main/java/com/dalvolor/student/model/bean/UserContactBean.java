/*
 * Groups the schools, classes and contacts held for a user and turns them into sidebar rows.
 * getEduCircle merges the three lists into one mixed list, with schools first. getContactList and
 * cacheUserProvider then map each SchoolBean, ClassBean or ContactBean to a SideBarContactBean.
 * cacheUserProvider also rebuilds the chat user collection obtained from CustomUserProvider, so it
 * changes shared state rather than only returning a value.
 */
package com.dalvolor.student.model.bean;

import cn.leancloud.chatkit.LCChatKitUser;

import com.dalvolor.student.im.CustomUserProvider;

import java.util.ArrayList;

public class UserContactBean {
    private ArrayList<SchoolBean> schools;
    private ArrayList<ClassBean> classes;
    private ArrayList<ContactBean> contacets;

    public ArrayList<SchoolBean> getSchools() {
        return schools;
    }

    public void setSchools(ArrayList<SchoolBean> schools) {
        this.schools = schools;
    }

    public ArrayList<ClassBean> getClasses() {
        return classes;
    }

    public void setClasses(ArrayList<ClassBean> classes) {
        this.classes = classes;
    }

    /**
     * Builds a new list on each call in the order schools, classes, contacts, skipping any list
     * that is null. For example, 1 school, 2 classes and a null contact list give 3 items, with
     * the school first. Adding to or removing from the result leaves the bean's own lists
     * unchanged, though the elements themselves are shared.
     */
    public ArrayList<Object> getEduCircle(){
        ArrayList<Object> ret = new ArrayList<Object>();
        if(getSchools() != null)ret.addAll(getSchools());
        if(getClasses() != null)ret.addAll(getClasses());
        if(getContacets() != null)ret.addAll(getContacets());
        return ret;
    }

    /**
     * eduCircleList must not be null. Null elements and objects of any other type are skipped, so
     * the output can be shorter than the input. Schools and classes get role_code 0, and contacts
     * get an empty qr_code.
     */
    public static ArrayList<SideBarContactBean> getContactList(ArrayList<Object> eduCircleList) {
        ArrayList<SideBarContactBean> dataList = new ArrayList<>();
        if (dataList != null) {
            // The input order is kept, so when fed from getEduCircle the rows come out as schools,
            // then classes, then contacts.
            for (int i = 0; i < eduCircleList.size(); i ++) {
                if (eduCircleList.get(i) != null) {
                    if (eduCircleList.get(i) instanceof SchoolBean) {
                        SchoolBean school = (SchoolBean) eduCircleList.get(i);
                        // Schools and classes pass their invitation string as qr_code with role
                        // code 0, while contacts pass their own role code.
                        dataList.add(new SideBarContactBean(school.getImIndex(),
                                school.getSchool_name(), school.getSchool_id(), school.getImType(), school.getSchool_logo(), 0, school.getSchool_invitation()));
                    } else if (eduCircleList.get(i) instanceof ClassBean) {
                        ClassBean clazz = (ClassBean) eduCircleList.get(i);
                        dataList.add(new SideBarContactBean(clazz.getImIndex(),
                                clazz.getClass_name(), clazz.getClass_id(), clazz.getImType(), clazz.getClass_logo(), 0, clazz.getClass_invitation()));
                    } else if (eduCircleList.get(i) instanceof ContactBean) {
                        ContactBean user = (ContactBean) eduCircleList.get(i);
                        dataList.add(new SideBarContactBean(user.getImIndex(),
                                user.getReal_name(), user.getUser_id(), user.getImType(), user.getIcon(), user.getRole_code(), ""));
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * Returns an empty list and leaves CustomUserProvider untouched when data is null. Otherwise
     * it maps entries the same way as getContactList and also builds an LCChatKitUser from the
     * same id, name and icon.
     */
    public static ArrayList<SideBarContactBean> cacheUserProvider(UserContactBean data) {
        ArrayList<SideBarContactBean> contactsList = new ArrayList<>();
        if(data != null) {
            ArrayList<Object> eduCircleList = data.getEduCircle();

            SideBarContactBean sideBarContactBean = null;
            LCChatKitUser lcChatKitUser = null;
            // Clearing first means the collection ends up holding only users added by this call.
            // Calling it twice with the same data does not duplicate users.
            CustomUserProvider.getInstance().getAllUsers().clear();

            for (int i = 0; i < eduCircleList.size(); i ++){
                if(eduCircleList.get(i) != null) {
                    if(eduCircleList.get(i) instanceof SchoolBean){
                        SchoolBean schoolBean = (SchoolBean) eduCircleList.get(i);
                        sideBarContactBean = new SideBarContactBean(schoolBean.getImIndex(),schoolBean.getSchool_name(), schoolBean.getSchool_id(), schoolBean.getImType(), schoolBean.getSchool_logo(), 0, schoolBean.getSchool_invitation());
                        lcChatKitUser = new LCChatKitUser(schoolBean.getSchool_id(), schoolBean.getSchool_name(), schoolBean.getSchool_logo());
                    }
                    else if(eduCircleList.get(i) instanceof ClassBean){
                        ClassBean classBean = (ClassBean) eduCircleList.get(i);
                        sideBarContactBean = new SideBarContactBean(classBean.getImIndex(),classBean.getClass_name(), classBean.getClass_id(), classBean.getImType(), classBean.getClass_logo(), 0, classBean.getClass_invitation());
                        lcChatKitUser = new LCChatKitUser(classBean.getClass_id(), classBean.getClass_name(), classBean.getClass_logo());
                    }
                    else if(eduCircleList.get(i) instanceof ContactBean){
                        ContactBean contactBean = (ContactBean) eduCircleList.get(i);
                        sideBarContactBean = new SideBarContactBean(contactBean.getImIndex(),contactBean.getReal_name(), contactBean.getUser_id(), contactBean.getImType(), contactBean.getIcon(), contactBean.getRole_code(), "");
                        lcChatKitUser = new LCChatKitUser(contactBean.getUser_id(), contactBean.getReal_name(), contactBean.getIcon());
                    }

                    // Both adds run once per non-null element, so the returned list and the
                    // provider's collection grow in step.
                    contactsList.add(sideBarContactBean);
                    CustomUserProvider.getInstance().getAllUsers().add(lcChatKitUser);
                }
            }
        }
        return contactsList;
    }

    public ArrayList<ContactBean> getContacets() {
        return contacets;
    }

    public void setContacets(ArrayList<ContactBean> contacets) {
        this.contacets = contacets;
    }
}
