/*
 * Holds this module's data binding ids for layout variables and observable properties: _all at 0
 * and the other sixteen names numbered 1 to 16 in sorted order. Code must use this class's
 * constants, because the same names carry other numbers in the ebankitaccountgroupsui BR.
 */
package com.obledor.digital.ebankitaccountopeningui;

/**
 * The data binding variable ids of this module, in the order DataBinderMapperImpl.InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int alertData = 1;

  public static final int areAllSelected = 2;

  public static final int campaignData = 3;

  public static final int consent = 4;

  public static final int detail = 5;

  public static final int hasClearOption = 6;

  public static final int hasDetails = 7;

  public static final int hasSelectedElements = 8;

  public static final int isExpanded = 9;

  public static final int isMultiPicker = 10;

  public static final int isSearching = 11;

  public static final int itemData = 12;

  public static final int message = 13;

  public static final int orchestratorErrorData = 14;

  public static final int popupData = 15;

  public static final int title = 16;
}
