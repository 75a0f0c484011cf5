package unnamed;

import java.util.HashMap;

/**
 * The classroom SDK's start-up report: keeps the business fields; as an analytics stand-in,
 * reportExecute sends nothing.
 */
public class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();

    private HashMap businessParams;

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void setBusinessParams(HashMap map) {
        this.businessParams = map;
    }

    public void reportExecute() {
    }

    /** The crash report of the last run; sends nothing. */
    public void reportCrash() {
    }

    /** The app-launch report; sends nothing. */
    public void reportLaunchApp() {
    }
}
