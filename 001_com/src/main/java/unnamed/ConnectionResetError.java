/*
 * Report item whose code is set to 104 when it is constructed.
 */
package unnamed;

public class ConnectionResetError extends BaseReportItem {

    public ConnectionResetError() {
        setCode(104);
    }

}
