/*
 * Second-level row under a LevelStageItem. It pairs one VolumeBean with the StageBean it belongs
 * to, so that a click on the volume can report both sets of fields.
 */
package com.dalvolor.student.ui.study.adapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalvolor.student.model.bean.StageBean;
import com.dalvolor.student.model.bean.VolumeBean;

/**
 * Describe:
 * 科目首页的学科信息列表项
 **/
public class LevelVolumeItem extends AbstractExpandableItem<VolumeBean> implements MultiItemEntity {

    public VolumeBean volume;
    /**
     * Kept beside the volume because the click callback needs the stage code, name and version
     * fields.
     */
    public StageBean stage;

    public LevelVolumeItem(VolumeBean volume, StageBean stage) {
        this.volume = volume;
        this.stage = stage;
    }

    @Override
    public int getItemType() {
        return SubjectInfoExpandableAdapter.TYPE_LEVEL_VOLUME;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
