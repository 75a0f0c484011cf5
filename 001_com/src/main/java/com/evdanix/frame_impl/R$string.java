/*
 * Holds the same app_name resource id, 0x7f1200ff, and cannot be instantiated.
 */
package com.evdanix.frame_impl;

public final class R$string {
  public static final int app_name = 0x7f1200ff;
  private R$string() {}
}
