// Stand-in for the Gensee SDK's chat listener (com.gensee.player.OnChatListener; the SDK's binary is not served here): every chat event as a
// default method with an empty body, so each implementation overrides only what it needs.
package com.gensee.player;

import com.gensee.entity.ChatMsg;

public interface OnChatListener {

    default void onChatWithPerson(ChatMsg chatMsg) {
    }

    default void onChatWithPublic(ChatMsg chatMsg) {
    }

    default void onStuPriChat(boolean enabled) {
    }

    default void onChatcensor(String type, String id) {
    }

    default void onMute(boolean muted) {
    }

    default void onRoomMute(boolean muted) {
    }

    default void onPublish(boolean isPublish) {
    }

    default void onReconnection() {
    }
}
