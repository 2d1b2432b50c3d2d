/*
 * Declares an empty public class that has no members of its own.
 */
package com.obledor.digital;

public class DataBindingTriggerClass {}
