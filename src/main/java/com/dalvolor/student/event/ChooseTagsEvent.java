/*
 * Wraps a tag list, keeping the caller's list reference rather than a copy.
 */
package com.dalvolor.student.event;

import java.util.ArrayList;

/**
 * @desc 选择标签关键词的Event
 */
public class ChooseTagsEvent {
    public ArrayList<String> tags;

    public ChooseTagsEvent(ArrayList<String> tags) {
        this.tags = tags;
    }
}
