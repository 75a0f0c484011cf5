// Stand-in for the Gensee SDK's SysMessage (com.gensee.chat.msg.SysMessage; the SDK's binary is not served here): a system notice in
// the chat, with no sender.
package com.gensee.chat.msg;

public class SysMessage extends AbsChatMessage {
}
