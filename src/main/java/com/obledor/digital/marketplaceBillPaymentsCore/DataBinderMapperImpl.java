/*
 * Acts as the data-binding layout mapper for a module that registers no layouts of its own. Its
 * layout lookup table is empty, so both getDataBinder overloads return null for every layout id,
 * and getLayoutId returns 0 for every tag. convertBrIdToString still resolves binding ids 0 to 29
 * to their variable names. collectDependencies lists five other modules' mappers so that their
 * layouts can be resolved together with this one.
 */
package com.obledor.digital.marketplaceBillPaymentsCore;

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
   * Has no entries, and SparseIntArray.get returns 0 for a missing key, so the localizedLayoutId >
   * 0 checks below never pass.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A result of 0 means the layout does not belong to this module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout variant, so this fails loudly instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returns early on null or an empty array, before views[0] would be read.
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
    // A null tag maps to 0, the same "unknown" value as a tag that is absent from the map.
    if (tag == null) {
      return 0;
    }
    // The map is empty, so this yields 0 for every non-null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so id 1 gives "alertData" and id 30
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitbaseui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcomponentsui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcoreui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplacecoreui.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 is "_all", and ids 1 to 29 follow the names in alphabetical order.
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
    /**
     * Left empty because the module has no tagged layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
