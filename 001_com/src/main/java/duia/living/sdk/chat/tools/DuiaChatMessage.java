package duia.living.sdk.chat.tools;

import android.text.SpannableStringBuilder;

/**
 * One line of the live room's chat, as {@link duia.living.sdk.living.chat.kit.ChatContract.ChatSendCallBack}
 * hands it back after a send: the plain text of the line and its rich (HTML-like) form, which the
 * chat model checks before the line goes out; the sender (name, avatar, role, CC user mark, viewer
 * id), the channel (chatType) and whether it is history. ChatUtils.chatTransform works out what the
 * chat list and danmaku show: the kind (msgType 0 text, 1 gift, 2/3 passphrase 1/2), the gift key
 * and count, the sender's member level and the text with its emoji pictures.
 */
public class DuiaChatMessage {

    private String strText;
    private String strRich;

    public String getStrText() {
        return strText;
    }

    public void setStrText(String strText) {
        this.strText = strText;
    }

    public String getStrRich() {
        return strRich;
    }

    public void setStrRich(String strRich) {
        this.strRich = strRich;
    }

    /** 0 text, 1 gift, 2 passphrase 1, 3 passphrase 2. */
    private int msgType;
    /** -1 the room's opening notice, -2 its trial notice, else a common line. */
    private int viewType;
    /** The sender's member level (from the CC user mark); 0 shows no badge. */
    private int level;
    /** For a gift: its key, e.g. 【礼物_蛋糕】; else the text. */
    private String message;
    private int giftNum;
    /** The text with its emoji drawn, for the chat list. */
    private CharSequence SSBContent;
    /** The text with its emoji drawn, for the danmaku. */
    private SpannableStringBuilder danmuContent;
    private String sendName;
    private String headImg;
    /** self, publisher (teacher), student, ... */
    private String userRole;
    /** The CC user mark: the sender's CCLoginMsgBean as JSON. */
    private String CCCustomUa;
    private String viewerId;
    /** 2 the CC channel, which carries the user mark; 1 the other. */
    private int chatType;
    private boolean historyType;
    private int vipState;
    private String sendTime;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public CharSequence getSSBContent() {
        return SSBContent;
    }

    public void setSSBContent(CharSequence SSBContent) {
        this.SSBContent = SSBContent;
    }

    public SpannableStringBuilder getDanmuContent() {
        return danmuContent;
    }

    public void setDanmuContent(SpannableStringBuilder danmuContent) {
        this.danmuContent = danmuContent;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getCCCustomUa() {
        return CCCustomUa;
    }

    public void setCCCustomUa(String CCCustomUa) {
        this.CCCustomUa = CCCustomUa;
    }


    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }


    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public boolean getHistoryType() {
        return historyType;
    }

    public void setHistoryType(boolean historyType) {
        this.historyType = historyType;
    }


    public void setVipState(int vipState) {
        this.vipState = vipState;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
