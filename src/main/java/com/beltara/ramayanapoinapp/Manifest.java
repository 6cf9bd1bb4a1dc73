/*
 * Holds the app's custom messaging permission name as a string constant.
 */
package com.beltara.ramayanapoinapp;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.beltara.ramayanapoinapp.permission.C2D_MESSAGE";
  }
}
