package cn.leancloud.chatkit;

/**
 * Stand-in for the LeanCloud ChatKit library's LCChatKitUser: the id, name and avatar URL shown for
 * an IM user (the app also files schools and classes here, by their ids).
 */
public final class LCChatKitUser {

    private final String userId;
    private final String name;
    private final String avatarUrl;

    public LCChatKitUser(String userId, String name, String avatarUrl) {
        this.userId = userId;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
