package unnamed;

public class ConnectionResetError extends BaseReportItem {

    public ConnectionResetError() {
        d(104);
    }

}
