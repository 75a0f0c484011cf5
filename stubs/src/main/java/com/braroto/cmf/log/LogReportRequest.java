// Stand-in for the player SDK's LogReportRequest (com.braroto.cmf.log.LogReportRequest, part of the LeCloud player SDK; the SDK's binary is not served here): one
// request to report the player's logs: its upload id, whether it asks the server for a log task first (internal), and the user's
// contact and remarks. This stand-in's requests are never cancelled.
package com.braroto.cmf.log;

public class LogReportRequest {

    public String uploadId;

    public boolean internal;

    public String contact;

    public String remarks;

    public boolean isCanceled() {
        return false;
    }
}
