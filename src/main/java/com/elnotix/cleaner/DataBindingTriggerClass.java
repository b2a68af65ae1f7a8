/*
 * Declares an empty public class that has no fields or methods.
 */
package com.elnotix.cleaner;

public class DataBindingTriggerClass {
}
