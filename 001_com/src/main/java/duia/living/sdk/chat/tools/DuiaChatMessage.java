package duia.living.sdk.chat.tools;

/**
 * One line of the live room's chat, as {@link duia.living.sdk.living.chat.kit.ChatContract.ChatSendCallBack}
 * hands it back after a send: the plain text of the line and its rich (HTML-like) form, which the
 * chat model checks before the line goes out. Its other fields come in with the chat classes that
 * read them (the chat adapter, presenter and kits, still out).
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
}
