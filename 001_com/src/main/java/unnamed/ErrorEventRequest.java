package unnamed;

/**
 * Part of the classroom SDK (one of its renamed internals), with the members its callers use.
 */
public class ErrorEventRequest {
    public ErrorEventRequest(String arg0, String arg1, int mediaMode, int errCode, String errMsg, String videoSize) {}

}
