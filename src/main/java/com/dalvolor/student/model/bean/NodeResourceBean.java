package com.dalvolor.student.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalvolor.student.ui.study.adapter.SubjectNodeAdapter;

/**
 * A resource of a textbook unit. file_type is a key of FileTypeConfig.FILE_TYPE_MAP.
 * SubjectNodeAdapter shows it as a row of its own under a section (TYPE_LEVEL_RESOURCE).
 */
public class NodeResourceBean implements MultiItemEntity {
    private String resource_id;
    private String resource_title;
    private String create_time;
    private String study_resource_size;
    private String file_type;
    private String play_url;

    public String getResource_id() {
        return resource_id;
    }

    public String getResource_title() {
        return resource_title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStudy_resource_size() {
        return study_resource_size;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getPlay_url() {
        return play_url;
    }

    @Override
    public int getItemType() {
        return SubjectNodeAdapter.TYPE_LEVEL_RESOURCE;
    }
}
