/*
 * An input bottom bar event carrying a chosen homework's id, title, subject id and subject name,
 * all stored as given.
 */
package cn.leancloud.chatkit.event;

public class LCIMInputBottomBarHomeWorkChooseEvent extends LCIMInputBottomBarEvent {

    public String id;
    public String title;
    public String subject_id;
    public String subject_name;

    public LCIMInputBottomBarHomeWorkChooseEvent(int eventType, Object tag, String id, String title, String subject_id, String subject_name) {
        super(eventType, tag);
        this.id = id;
        this.title = title;
        this.subject_id = subject_id;
        this.subject_name = subject_name;
    }
}
