package cn.leancloud.chatkit;

import java.util.List;

/**
 * Stand-in for the LeanCloud ChatKit library's LCChatProfileProvider: the app's source of names and
 * avatars for the ids met in conversations.
 */
public interface LCChatProfileProvider {
    List<LCChatKitUser> getAllUsers();
}
