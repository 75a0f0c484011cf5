// Stand-in for the player SDK's DomainHelper (com.braroto.cmf.utils.DomainHelper, part of the LeCloud player SDK; the SDK's binary is not served here): the addresses
// of the SDK's location, log-task, log-session, log-upload and crash-report servers. The stand-ins talk to no SDK server, so every
// address is empty (a request to it fails at once).
package com.braroto.cmf.utils;

public class DomainHelper {

    private static final DomainHelper INSTANCE = new DomainHelper();

    public static DomainHelper getInstance() {
        return INSTANCE;
    }

    public String getG3CnRUrl() {
        return "";
    }

    public String getLogTaskUrl() {
        return "";
    }

    public String getLogConnectionUrl() {
        return "";
    }

    public String getLogUploadUrl() {
        return "";
    }

    public String getCmfCrashUrl() {
        return "";
    }

    /** Points a redirect address at the current server domain; with no domain known it is kept as it is. */
    public String replaceG3Domain(String url) {
        return url;
    }
}
