// Stand-in for the player SDK's LogReporter (com.braroto.cmf.log.LogReporter, part of the LeCloud player SDK; the SDK's binary is not served here): the app's
// identity for log reports and the log directories to send. Nothing configures it here, so the identity is empty and there are no log
// directories; it registers no log-task receiver.
package com.braroto.cmf.log;

public class LogReporter {

    private static final LogReporter INSTANCE = new LogReporter();

    public static LogReporter getInstance() {
        return INSTANCE;
    }

    public String getAppid() {
        return null;
    }

    public String getUid() {
        return null;
    }

    public String getAppChannel() {
        return null;
    }

    public String[] getLogDirs() {
        return new String[0];
    }

    public void registerLogTaskReceiver() {
    }

    public void unregisterLogTaskReceiver() {
    }
}
