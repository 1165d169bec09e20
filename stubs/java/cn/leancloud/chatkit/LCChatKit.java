package cn.leancloud.chatkit;

import cn.leancloud.chatkit.dalvolor.DoDoConversationGroup;
import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the LeanCloud ChatKit library's LCChatKit: holds the open IM client and the app's
 * profile provider, and turns every arriving message into an LCIMIMTypeMessageEvent on EventBus.
 */
public final class LCChatKit {

    private static final LCChatKit INSTANCE = new LCChatKit();

    private LCChatProfileProvider profileProvider;
    private AVIMClient client;

    private LCChatKit() {
        AVIMMessageManager.registerDefaultMessageHandler(new AVIMMessageHandler() {
            @Override
            public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
                EventBus.getDefault().post(new LCIMIMTypeMessageEvent(message, conversation));
            }
        });
    }

    public static LCChatKit getInstance() {
        return INSTANCE;
    }

    public void setProfileProvider(LCChatProfileProvider profileProvider) {
        this.profileProvider = profileProvider;
    }

    /**
     * Opens the IM client of this user; the screens then act as that user.
     */
    public void open(String userId, AVIMClientCallback callback) {
        client = AVIMClient.getInstance(userId);
        client.open(callback);
    }

    public AVIMClient getClient() {
        return client;
    }

    /**
     * The profile of this id (user, school or class) from the profile provider, or null.
     */
    public LCChatKitUser getUser(String id) {
        if (profileProvider != null && id != null) {
            for (LCChatKitUser user : profileProvider.getAllUsers()) {
                if (user != null && id.equals(user.getUserId())) {
                    return user;
                }
            }
        }
        return null;
    }

    /**
     * The name and avatar a conversation shows: its school or class for a group, else the other member.
     */
    public LCChatKitUser getConversationProfile(AVIMConversation conversation) {
        String groupId = DoDoConversationGroup.convidOfConversation(conversation);
        if (groupId != null) {
            LCChatKitUser group = getUser(groupId);
            return group != null ? group : new LCChatKitUser(groupId, conversation.getName(),
                    (String) conversation.getAttribute(DoDoConversationGroup.CONV_AVATAR_KEY));
        }
        for (String member : conversation.getMembers()) {
            if (!member.equals(conversation.getClient().getClientId())) {
                LCChatKitUser user = getUser(member);
                return user != null ? user : new LCChatKitUser(member, member, null);
            }
        }
        String name = conversation.getName() != null ? conversation.getName() : conversation.getConversationId();
        return new LCChatKitUser(conversation.getConversationId(), name, null);
    }
}
