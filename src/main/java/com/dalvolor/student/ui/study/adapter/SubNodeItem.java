/*
 * Second-level row under a ParentNodeItem that shows either a sub-chapter or a single resource.
 * SubjectNodeAdapter binds the sub-chapter when subNode is set and otherwise falls back to
 * resNode.
 */
package com.dalvolor.student.ui.study.adapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalvolor.student.model.bean.NodeChildBean;
import com.dalvolor.student.model.bean.NodeResourceBean;

/**
 * Describe:
 * 科目列表界面，某个学科或图书下某个章节包含的子章节或资源（视频/资料）
 **/
public class SubNodeItem extends AbstractExpandableItem<NodeResourceBean> implements MultiItemEntity {

    public NodeChildBean subNode;
    /**
     * Read only when subNode is null.
     */
    public NodeResourceBean resNode;

    public SubNodeItem(NodeChildBean subNode, NodeResourceBean resNode) {
        this.subNode = subNode;
        this.resNode = resNode;
    }

    @Override
    public int getItemType() {
        return SubjectNodeAdapter.TYPE_LEVEL_SUB;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
