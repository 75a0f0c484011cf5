package unnamed;

/**
 * The room's rotating-speaker setting ("speak_rotate"): how many speak at a time, the rotation
 * period and its status.
 */
public class SpeakRotate {
    private int amount;
    private int period;
    private int status;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
