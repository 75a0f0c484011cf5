// Stand-in for the Gensee SDK's AbsChatMessage (com.gensee.chat.msg.AbsChatMessage; the SDK's binary is not served here): one chat
// message, its plain text and its rich text (the text with expressions).
package com.gensee.chat.msg;

public abstract class AbsChatMessage {

    private String text;
    private String rich;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRich() {
        return rich;
    }

    public void setRich(String rich) {
        this.rich = rich;
    }
}
