package unnamed;

/**
 * Posted by the courseware/textbook downloading pages when start-all or pause-all is pressed:
 * isstartall true means the pages now show "start all" (everything paused), false "pause all".
 */
public class StartAllEvent {
    private boolean isstartall;

    public boolean isstartall() {
        return isstartall;
    }

    public void setIsstartall(boolean isstartall) {
        this.isstartall = isstartall;
    }
}
