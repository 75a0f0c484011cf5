// Stand-in for the Gensee SDK's MsgQueue (com.gensee.chat.MsgQueue; the SDK's binary is not served here): the one queue of the chat
// messages received, from which a message can be deleted.
package com.gensee.chat;

import com.gensee.chat.msg.AbsChatMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgQueue {

    private static final MsgQueue ins = new MsgQueue();

    private final List<AbsChatMessage> msgList = new ArrayList<>();

    public static MsgQueue getIns() {
        return ins;
    }

    public synchronized void addMsg(AbsChatMessage msg) {
        msgList.add(msg);
    }

    public synchronized void deleteMsg(AbsChatMessage msg) {
        msgList.remove(msg);
    }
}
