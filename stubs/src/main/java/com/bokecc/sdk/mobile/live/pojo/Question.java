// Stand-in for the CC (bokecc) live SDK's Question (com.bokecc.sdk.mobile.live.pojo.Question; the SDK's binary is
// not served here): only held in lists and passed through listener callbacks; no caller reads a member of it.
package com.bokecc.sdk.mobile.live.pojo;

public class Question {
}
