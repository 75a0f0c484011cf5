// Stand-in for the CC (bokecc) SDK's log writer (com.bokecc.xlog.a, an obfuscated name; the SDK's binary is
// not served here): callers set its debug mode and close it when the app ends. Nothing is written to files
// here, so neither call has anything to do.
package com.bokecc.xlog;

public class a {

    public static void c(boolean debugMode) {
    }

    public static void onTerminate() {
    }
}
