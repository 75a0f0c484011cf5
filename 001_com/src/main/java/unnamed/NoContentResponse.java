/*
 * Report item whose code is set to 204 on construction.
 */
package unnamed;

public class NoContentResponse extends BaseReportItem {

    public NoContentResponse() {
        setCode(204);
    }
}
