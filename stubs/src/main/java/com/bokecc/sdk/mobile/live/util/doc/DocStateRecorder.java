// Stand-in for the CC (bokecc) live SDK's document state record
// (com.bokecc.sdk.mobile.live.util.doc.DocStateRecorder; the SDK's binary is not served here): remembers the
// last animation change until the draw info is cleared.
package com.bokecc.sdk.mobile.live.util.doc;

public class DocStateRecorder {

    private static String lastAnimationChange;

    public static void recordAnimationChange(String data) {
        lastAnimationChange = data;
    }

    public static void clearDrawInfo() {
        lastAnimationChange = null;
    }
}
