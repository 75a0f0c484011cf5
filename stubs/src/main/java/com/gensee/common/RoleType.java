// Stand-in for the Gensee SDK's role helper (com.gensee.common.RoleType; the SDK's binary is not served here): whether a chat sender's role flags
// mark a host. No chat arrives in this build, so no role is ever a host.
package com.gensee.common;

public class RoleType {

    public static boolean isHost(int role) {
        return false;
    }
}
