// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk.MiPushCommandMessage): the result of a push command
// (register, set-alias, subscribe-topic ...); none arrives here.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {

    private String command;
    private long resultCode;
    private List<String> commandArguments;

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", resultCode=" + resultCode + ", commandArguments=" + commandArguments + '}';
    }
}
