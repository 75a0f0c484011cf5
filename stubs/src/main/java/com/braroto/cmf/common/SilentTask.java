// Stand-in for the player SDK's SilentTask (com.braroto.cmf.common.SilentTask, part of the LeCloud player SDK; the SDK's binary is not served here): a task whose
// work runs in the background without any UI.
package com.braroto.cmf.common;

public abstract class SilentTask {

    public abstract void runInBackground();
}
