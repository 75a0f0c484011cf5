package duia.living.sdk.record.chat.kit;

import duia.living.sdk.chat.tools.DuiaChatMessage;

/**
 * What the replay's chat pool (RecordChatPoolManager) tells its kit: a line that comes into the
 * pool, to fly over the player as a danmu, and that the pool was emptied for a seek, so that the
 * page puts its new-message hint away.
 */
public interface RecordChatHandlerMsgCallback {

    void doPlayDanmu(DuiaChatMessage danmu);

    void resetuiBySeek();
}
