/*
 * Integer ids for binding variables, which setVariable compares against, such as vm.
 */
package cn.elletix.petxin;

public class BR {
  public static final int _all = 0;

  public static final int toolbarViewModel = 1;

  public static final int vm = 2;
}
