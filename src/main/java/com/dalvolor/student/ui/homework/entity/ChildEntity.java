/*
 * Wraps one HomeWorkBean so it can be held as a child item in a GroupEntity's list; the
 * constructor and setter store the bean as given.
 */
package com.dalvolor.student.ui.homework.entity;

import com.dalvolor.student.model.bean.HomeWorkBean;

public class ChildEntity {

    private HomeWorkBean homewrok;

    public ChildEntity(HomeWorkBean homewrok) {
        this.homewrok = homewrok;
    }

    public HomeWorkBean getHomewrok() {
        return homewrok;
    }

    public void setHomewrok(HomeWorkBean homewrok) {
        this.homewrok = homewrok;
    }
}
