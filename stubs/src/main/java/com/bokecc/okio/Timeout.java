// Stand-in for the CC (bokecc) SDK's repackaged Okio timeout (com.bokecc.okio.Timeout; the SDK's binary is not
// served here): the served okio.Timeout (deadline and timeout of an I/O operation).
package com.bokecc.okio;

public class Timeout extends okio.Timeout {
}
