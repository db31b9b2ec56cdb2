/*
 * Holds three fixed public integer constants, numbered 0 to 2.
 */
package cn.com.draralor.jrdlibrary;

public class BR {
  public static final int _all = 0;
  public static final int toolbarViewModel = 1;
  public static final int vm = 2;
}
