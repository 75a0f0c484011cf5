// Stand-in for the LeCloud SDK's LetvSign (com.lecloud.dispatcher.gpc.LetvSign; the SDK's binary is not served here): only the server
// timestamp the auth callback keeps for signing the next request.
package com.lecloud.dispatcher.gpc;

public class LetvSign {

    public static String mServerTimestemp;
}
