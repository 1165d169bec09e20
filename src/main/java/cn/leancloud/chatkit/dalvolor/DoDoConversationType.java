/*
 * Maps conversation kinds to ints, with Single as 0 and Group as 1.
 */
package cn.leancloud.chatkit.dalvolor;

public enum DoDoConversationType {
    Single(0), Group(1);
    int value;
    public static final String TYPE_KEY    = "type";
    public static final String ATTR_TYPE_KEY   = "attr." +TYPE_KEY;
    DoDoConversationType(int value){
        this.value = value;
    }
    public static DoDoConversationType fromInt(int t){
        // 0 gives Single, and 1 or more gives Group; a negative t throws
        // ArrayIndexOutOfBoundsException.
        return t<2?values()[t]:Group;
    }
    public int getValue(){
        return value;
    }

}
