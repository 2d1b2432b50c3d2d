/*
 * Gives each binding variable a fixed int id. setVariable compares incoming ids with these
 * constants, and setters pass them to notifyPropertyChanged. _all (0) stands for every property at
 * once, and the rest run alphabetically from 1.
 */
package com.obledor.digital.ebankitcoreui;

/**
 * The data binding variable ids of this module, in the order DataBinderMapperImpl.InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int alertData = 1;

  public static final int areAllSelected = 2;

  public static final int campaignData = 3;

  public static final int hasClearOption = 4;

  public static final int hasSelectedElements = 5;

  public static final int isExpanded = 6;

  public static final int isMultiPicker = 7;

  public static final int isSearching = 8;

  public static final int itemData = 9;

  public static final int message = 10;

  public static final int orchestratorErrorData = 11;

  public static final int popupData = 12;

  public static final int title = 13;
}
