package com.obledor.digital.ebankitcomponentsui;

/**
 * The data binding variable ids of this module, in the order DataBinderMapperImpl.InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int alertData = 1;

  public static final int areAllSelected = 2;

  public static final int hasClearOption = 3;

  public static final int hasSelectedElements = 4;

  public static final int isExpanded = 5;

  public static final int isMultiPicker = 6;

  public static final int isSearching = 7;

  public static final int itemData = 8;

  public static final int message = 9;

  public static final int popupData = 10;

  public static final int title = 11;
}
