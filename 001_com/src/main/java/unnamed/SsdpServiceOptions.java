/*
 * Holds two boolean options set at construction, exposed through getters and printed by toString
 * with a fixed tag prefix.
 */
package unnamed;

public class SsdpServiceOptions {
    private static String TAG = "gk0";
    protected boolean advertised;
    protected boolean byebyeBeforeFirstAlive;

    /**
     * byebyeBeforeFirstAlive keeps its default of false here.
     */
    public SsdpServiceOptions(boolean z) {
        this.advertised = z;
    }

    public SsdpServiceOptions(boolean z, boolean z2) {
        this.advertised = z;
        this.byebyeBeforeFirstAlive = z2;
    }

    public boolean isAdvertised() {
        return this.advertised;
    }

    public boolean isByeByeBeforeFirstAlive() {
        return this.byebyeBeforeFirstAlive;
    }

    @Override
    public String toString() {
        // Example output: (gk0) advertised: true byebyeBeforeFirstAlive: false.
        return "(" + TAG + ") advertised: " + isAdvertised() + " byebyeBeforeFirstAlive: " + isByeByeBeforeFirstAlive();
    }
}
