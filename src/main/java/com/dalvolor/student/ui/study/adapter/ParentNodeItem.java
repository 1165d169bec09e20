/*
 * Top-level chapter row of the chapter list. It wraps one SubjectNodeBean and holds SubNodeItem
 * children, and SubjectNodeAdapter expands it on click when it has children.
 */
package com.dalvolor.student.ui.study.adapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalvolor.student.model.bean.SubjectNodeBean;

/**
 * Describe:
 * 科目列表界面，某个学科或图书下的某个章节
 **/
public class ParentNodeItem extends AbstractExpandableItem<SubNodeItem> implements MultiItemEntity {

    public SubjectNodeBean node;

    public ParentNodeItem(SubjectNodeBean node) {
        this.node = node;
    }

    @Override
    public int getItemType() {
        return SubjectNodeAdapter.TYPE_LEVEL_PARENT;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
