/*
 * Holds the generated string resource id for app_name in this package.
 */
package com.bokecc.stream.agora;

public final class R$string {
  public static final int app_name = 0x7f1200ff;

  private R$string() {}
}
