package duia.living.sdk.living.play.bean;

import java.io.Serializable;

/**
 * A teacher's instruction (a quiz "CS" message) kept for a guest until they log in: its text and
 * the time it was sent.
 */
public class LivingInstructMsg implements Serializable {

    public String content;
    public long time;

    public LivingInstructMsg(String content, long time) {
        this.content = content;
        this.time = time;
    }
}
