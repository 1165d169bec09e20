/*
 * Top-level row of the subject/book list. It wraps one StageBean and holds LevelVolumeItem
 * children, which SubjectInfoExpandableAdapter draws with its stage layout.
 */
package com.dalvolor.student.ui.study.adapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalvolor.student.model.bean.StageBean;

/**
 * Describe:
 * 科目首页进入科目列表界面时的学科信息列表项
 **/
public class LevelStageItem extends AbstractExpandableItem<LevelVolumeItem> implements MultiItemEntity {

    public StageBean stage;

    public LevelStageItem(StageBean stage) {
        this.stage = stage;
    }

    @Override
    public int getItemType() {
        return SubjectInfoExpandableAdapter.TYPE_LEVEL_STAGE;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
