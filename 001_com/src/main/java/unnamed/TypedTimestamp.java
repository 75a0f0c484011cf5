/*
 * A report item whose constructor sets code 115, carrying a timestamp and an integer type through
 * plain getters and setters.
 */
package unnamed;

public class TypedTimestamp extends BaseReportItem {
    private long timestamp;
    private int type;

    public TypedTimestamp() {
        setCode(115);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}
