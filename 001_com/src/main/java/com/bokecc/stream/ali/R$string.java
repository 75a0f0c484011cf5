/*
 * Holds the generated string resource id for ijkplayer_dummy in this package.
 */
package com.bokecc.stream.ali;

public final class R$string {
  public static final int ijkplayer_dummy = 0x7f1202c8;

  private R$string() {}
}
