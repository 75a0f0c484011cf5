// Stand-in for com.alipay.sdk.protocol.a, an obfuscated name that no published release has (the Alipay SDK's
// bridge command protocol, as callers use it). The SDK's protocol names are not known here, so
// every command name maps to None and the app's bridge runs no command.
package com.alipay.sdk.protocol;

public enum a {
    None;

    public static a a(String name) {
        return None;
    }
}
