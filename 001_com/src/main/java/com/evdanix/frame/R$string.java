/*
 * Holds the app_name string resource id, and its private constructor blocks instances.
 */
package com.evdanix.frame;

public final class R$string {
  public static final int app_name = 0x7f1200ff;
  private R$string() {}
}
