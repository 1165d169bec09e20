package com.dalvolor.student.event;

/**
 * @desc  注销 的Event
 */
public class LogoutEvent {
    /**
     * Carries no data; receivers react to the event type alone.
     */
    public LogoutEvent() {
    }
}
