/*
 * Data-binding id table holding only the _all entry, set to zero.
 */
package com.sz.shdwxb;

public class BR {
  public static final int _all = 0;
}
