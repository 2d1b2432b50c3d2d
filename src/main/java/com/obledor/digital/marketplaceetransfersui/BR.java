/*
 * Gives each data binding variable name of this module a fixed int id; every name and id matches
 * the base UI module's BR, so either class names the same variable by the same number.
 */
package com.obledor.digital.marketplaceetransfersui;

/**
 * The data binding variable ids of this module, in the order DataBinderMapperImpl.InnerBrLookup names them.
 */
public class BR {
  /**
   * 0 is kept for _all, the id that stands for every property at once.
   */
  public static final int _all = 0;

  /**
   * Ids rise by one in alphabetical order of the names, so one name added in the middle renumbers
   * all names after it.
   */
  public static final int alertData = 1;

  public static final int areAllSelected = 2;

  public static final int biometricsData = 3;

  public static final int campaignData = 4;

  public static final int consent = 5;

  public static final int detail = 6;

  public static final int hasClearOption = 7;

  public static final int hasPendingOperations = 8;

  public static final int hasSelectedElements = 9;

  public static final int hoursInterval = 10;

  public static final int isExpanded = 11;

  public static final int isMultiPicker = 12;

  public static final int isSearching = 13;

  public static final int itemData = 14;

  public static final int login = 15;

  public static final int message = 16;

  public static final int myProfile = 17;

  public static final int myProfileHeader = 18;

  public static final int notExecutedPendingOperations = 19;

  public static final int notificationsData = 20;

  public static final int orchestratorErrorData = 21;

  public static final int personalizationData = 22;

  public static final int popupData = 23;

  public static final int storeAndForwardDetail = 24;

  public static final int thirdPartyPendingOperations = 25;

  public static final int title = 26;

  public static final int totalPendingOperations = 27;

  public static final int totalQuantity = 28;

  public static final int wizardCampaignData = 29;
}
