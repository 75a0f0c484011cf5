/*
 * Fixed integer ids naming data-binding variables, where 0 stands for all of them.
 */
package com.evdanix.bang;

public class BR {
  public static final int _all = 0;

  public static final int itemviewModel = 1;

  public static final int viewModel = 2;
}
