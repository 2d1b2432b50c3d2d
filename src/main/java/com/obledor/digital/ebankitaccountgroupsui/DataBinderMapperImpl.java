/*
 * Turns a layout resource id plus its inflated root view into the matching binding object for this
 * module's four fragment layouts, and offers reverse lookups from tag strings to layout ids and
 * from small integer ids to variable names. getDataBinder first turns the resource id into a local
 * code from 1 to 4 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against
 * the expected "layout/<name>_0" string before building the concrete Impl class. All lookup tables
 * are filled in static initializers and only read afterward. collectDependencies returns the
 * mappers of other modules whose layouts this class does not handle.
 */
package com.obledor.digital.ebankitaccountgroupsui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountgroupsui.databinding.FragmentCorporateProductListBindingImpl;
import com.obledor.digital.ebankitaccountgroupsui.databinding.FragmentCustomiseCorporateProductsListBindingImpl;
import com.obledor.digital.ebankitaccountgroupsui.databinding.FragmentGroupProductSelectorFragmentBindingImpl;
import com.obledor.digital.ebankitaccountgroupsui.databinding.FragmentWidgetOverviewProductsCorporateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_FRAGMENTCORPORATEPRODUCTLIST = 1;

  private static final int LAYOUT_FRAGMENTCUSTOMISECORPORATEPRODUCTSLIST = 2;

  private static final int LAYOUT_FRAGMENTGROUPPRODUCTSELECTORFRAGMENT = 3;

  private static final int LAYOUT_FRAGMENTWIDGETOVERVIEWPRODUCTSCORPORATE = 4;

  /**
   * Keyed by R.layout resource id, with the local code as the value; the capacity of 4 matches the
   * four entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_corporate_product_list, LAYOUT_FRAGMENTCORPORATEPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_customise_corporate_products_list, LAYOUT_FRAGMENTCUSTOMISECORPORATEPRODUCTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_product_selector_fragment, LAYOUT_FRAGMENTGROUPPRODUCTSELECTORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_widget_overview_products_corporate, LAYOUT_FRAGMENTWIDGETOVERVIEWPRODUCTSCORPORATE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id from another module, get yields 0, the branch is skipped and the method
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Without a tag the layout variant cannot be checked, so a missing tag is an error rather
      // than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCORPORATEPRODUCTLIST: {
          // The whole tag must match exactly, "_0" suffix included; any other tag on a known
          // layout reaches the throw below instead of being bound with the wrong class.
          if ("layout/fragment_corporate_product_list_0".equals(tag)) {
            return new FragmentCorporateProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_corporate_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMISECORPORATEPRODUCTSLIST: {
          if ("layout/fragment_customise_corporate_products_list_0".equals(tag)) {
            return new FragmentCustomiseCorporateProductsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customise_corporate_products_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPPRODUCTSELECTORFRAGMENT: {
          if ("layout/fragment_group_product_selector_fragment_0".equals(tag)) {
            return new FragmentGroupProductSelectorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_product_selector_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIDGETOVERVIEWPRODUCTSCORPORATE: {
          if ("layout/fragment_widget_overview_products_corporate_0".equals(tag)) {
            return new FragmentWidgetOverviewProductsCorporateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widget_overview_products_corporate is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup; otherwise only the first view's tag is
    // read, and with no cases in the switch every path ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, because unboxing a null Integer would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0..29 return null, since SparseArray.get yields null for absent keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below, one of them from the androidx base adapters
    // library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitbaseui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcomponentsui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcoreui.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Entry 0 is "_all", and ids 1 to 29 follow in alphabetical order of name, 30 entries in all.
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
     * Java initializes this nested holder class, and so fills the map, only on the first call that
     * reads sKeys.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_corporate_product_list_0", com.obledor.digital.ebankitaccountgroupsui.R.layout.fragment_corporate_product_list);
      sKeys.put("layout/fragment_customise_corporate_products_list_0", com.obledor.digital.ebankitaccountgroupsui.R.layout.fragment_customise_corporate_products_list);
      sKeys.put("layout/fragment_group_product_selector_fragment_0", com.obledor.digital.ebankitaccountgroupsui.R.layout.fragment_group_product_selector_fragment);
      sKeys.put("layout/fragment_widget_overview_products_corporate_0", com.obledor.digital.ebankitaccountgroupsui.R.layout.fragment_widget_overview_products_corporate);
    }
  }
}
