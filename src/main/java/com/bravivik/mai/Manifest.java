/*
 * Exposes the app's custom message permission name as a constant string.
 */
package com.bravivik.mai;

public final class Manifest {
  public final static class permission {
    public static final String JPUSH_MESSAGE = "com.bravivik.mai.permission.JPUSH_MESSAGE";
  }
}
