package unnamed;

/**
 * Error a player reports through its error listener, with the message describing it.
 */
public class PlayerError {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
