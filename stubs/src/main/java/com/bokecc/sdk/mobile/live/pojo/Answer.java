// Stand-in for the CC (bokecc) live SDK's Answer (com.bokecc.sdk.mobile.live.pojo.Answer; the SDK's binary is
// not served here): only held in lists and passed through listener callbacks; no caller reads a member of it.
package com.bokecc.sdk.mobile.live.pojo;

public class Answer {
}
