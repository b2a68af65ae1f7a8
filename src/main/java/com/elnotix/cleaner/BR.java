/*
 * Holds the only binding property id, 0, which the mapper names "_all".
 */
package com.elnotix.cleaner;

public class BR {
  public static final int _all = 0;
}
