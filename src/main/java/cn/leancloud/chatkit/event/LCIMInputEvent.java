/*
 * Declares an empty event class with no fields or behavior.
 */
package cn.leancloud.chatkit.event;

public class LCIMInputEvent {
}
