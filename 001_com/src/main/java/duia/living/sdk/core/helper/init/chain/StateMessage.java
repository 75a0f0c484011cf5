package duia.living.sdk.core.helper.init.chain;

/**
 * The start-up chain's state: the step reached (a number) and a note of what it does.
 */
public class StateMessage {

    private int state;
    private String message;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
