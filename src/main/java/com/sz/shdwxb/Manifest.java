/*
 * Defines the app-scoped JPUSH_MESSAGE permission name as a string constant.
 */
package com.sz.shdwxb;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.sz.shdwxb.permission.JPUSH_MESSAGE";
  }
}
