/*
 * Pairs an int type with a ValueNameBean in public mutable fields, stored as given.
 */
package com.dalvolor.student.event;

import com.dalvolor.student.model.bean.ValueNameBean;

/**
 * @desc 选择学习阶段、年级科目的Event
 */
public class ChooseGradeSubjectEvent {
    public int type;
    public ValueNameBean data;

    public ChooseGradeSubjectEvent(int type, ValueNameBean data) {
        this.type = type;
        this.data = data;
    }
}
