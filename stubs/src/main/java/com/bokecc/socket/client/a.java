// Stand-in for the CC (bokecc) SDK's repackaged socket.io client entry class (com.bokecc.socket.client.a, an
// obfuscated name; the SDK's binary is not served here): only its options class a_2, whose obfuscated
// fields the callers set (z = connect automatically, t = reconnect, u = reconnect attempts, y = timeout in
// ms, o = transports). Opening a socket gives the SDK's Socket, which extends the project's own
// unnamed.EventEmitter; this module compiles before the project and cannot name it, so socket() is not here.
package com.bokecc.socket.client;

public class a {

    public static class a_2 {

        public boolean z;
        public boolean t;
        public int u;
        public long y;
        public String[] o;
    }
}
