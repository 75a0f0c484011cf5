/*
 * Checked IOException that carries a message string for decode failures.
 */
package duia.cmic.sso.sdk.h.codec;

import java.io.IOException;

public class DecodeException
  extends IOException
{
  public DecodeException(String paramString)
  {
    super(paramString);
  }
}
