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
}
