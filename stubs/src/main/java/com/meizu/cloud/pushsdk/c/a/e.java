// Stand-in for Meizu push (com.meizu.cloud.pushsdk.c.a.e, a shrunk name): the response type of a request of the SDK's
// networking copy in `unnamed`. OK_HTTP_RESPONSE asks for the raw response, handed back unparsed and left open.
package com.meizu.cloud.pushsdk.c.a;

public enum e {
    OK_HTTP_RESPONSE
}
