// Stand-in for Cling 2's UpnpResponse (org.fourthline.cling.model.message.UpnpResponse; the library's binary is not served here): the
// status line of a UPnP response.
package org.fourthline.cling.model.message;

/**
 * The code and message only feed toString, and Status lists five codes, unlike Cling's
 * UpnpResponse, which has getters and more statuses.
 */
public class UpnpResponse {

    public enum Status {
        OK(200, "OK"),
        BAD_REQUEST(400, "Bad Request"),
        NOT_FOUND(404, "Not Found"),
        PRECONDITION_FAILED(412, "Precondition Failed"),
        INTERNAL_SERVER_ERROR(500, "Internal Server Error");

        private final int statusCode;
        private final String statusMsg;

        Status(int statusCode, String statusMsg) {
            this.statusCode = statusCode;
            this.statusMsg = statusMsg;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public String getStatusMsg() {
            return statusMsg;
        }
    }

    private final int statusCode;
    private final String statusMessage;

    public UpnpResponse(Status status) {
        this.statusCode = status.getStatusCode();
        this.statusMessage = status.getStatusMsg();
    }

    @Override
    public String toString() {
        return statusCode + " " + statusMessage;
    }
}
