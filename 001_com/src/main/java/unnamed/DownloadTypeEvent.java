package unnamed;

/**
 * Posted after the courseware download list of one download type was read, so the page of that type refreshes.
 */
public class DownloadTypeEvent {

    private int downtype;

    public int getDowntype() {
        return downtype;
    }

    public void setDowntype(int downtype) {
        this.downtype = downtype;
    }
}
