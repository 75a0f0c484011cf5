/*
 * Message-less IOException that process catches as the end-of-input signal before calling onEnd.
 */
package duia.cmic.sso.sdk.h.codec;

import java.io.IOException;

public class StreamEndException
  extends IOException
{
}
