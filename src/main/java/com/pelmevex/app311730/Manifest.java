/*
 * Holds a custom permission name as a string constant for the app.
 */
package com.pelmevex.app311730;

public final class Manifest {

  public static final class permission {
    public static final String app311730 = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.pelmevex.app311730";
  }
}
