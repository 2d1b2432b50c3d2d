/*
 * Resolves data binding requests for this module: a layout id is translated through an internal
 * table before any binding is built, a tag maps back to a layout id, and a numeric binding
 * property id maps to its name. Both layout tables are empty, so every getDataBinder call ends in
 * null and getLayoutId yields 0. collectDependencies lists the mappers of the other modules that
 * can supply bindings instead.
 */
package com.obledor.digital.marketplaceChequesCore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds no entries, so get returns SparseIntArray's default of 0 for any layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local id would reach the tag check; with the empty table this branch is
    // never entered and the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, avoiding an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map is empty, so any non-null tag also gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids without an entry, such as 30 or -1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity matches the six mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitbaseui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcomponentsui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcoreui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplacebaseui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplacecoreui.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Ids 0 to 29 map to property names, with 0 reserved for _all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "alertData");
      sKeys.put(2, "areAllSelected");
      sKeys.put(3, "biometricsData");
      sKeys.put(4, "campaignData");
      sKeys.put(5, "consent");
      sKeys.put(6, "detail");
      sKeys.put(7, "hasClearOption");
      sKeys.put(8, "hasPendingOperations");
      sKeys.put(9, "hasSelectedElements");
      sKeys.put(10, "hoursInterval");
      sKeys.put(11, "isExpanded");
      sKeys.put(12, "isMultiPicker");
      sKeys.put(13, "isSearching");
      sKeys.put(14, "itemData");
      sKeys.put(15, "login");
      sKeys.put(16, "message");
      sKeys.put(17, "myProfile");
      sKeys.put(18, "myProfileHeader");
      sKeys.put(19, "notExecutedPendingOperations");
      sKeys.put(20, "notificationsData");
      sKeys.put(21, "orchestratorErrorData");
      sKeys.put(22, "personalizationData");
      sKeys.put(23, "popupData");
      sKeys.put(24, "storeAndForwardDetail");
      sKeys.put(25, "thirdPartyPendingOperations");
      sKeys.put(26, "title");
      sKeys.put(27, "totalPendingOperations");
      sKeys.put(28, "totalQuantity");
      sKeys.put(29, "wizardCampaignData");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
