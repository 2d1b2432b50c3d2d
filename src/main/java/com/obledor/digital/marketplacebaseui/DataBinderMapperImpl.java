/*
 * Maps this module's six data-bound layouts to their binding classes, and translates between
 * layout ids, root-view tags and binding-variable names. getDataBinder turns a resource layout id
 * into a private index through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the
 * one expected string, then builds the matching BindingImpl. getLayoutId goes the other way, from
 * tag to resource id. Layouts from other modules are left to the five mappers returned by
 * collectDependencies. The two nested lookup tables are filled once when first touched and are
 * only read after that.
 */
package com.obledor.digital.marketplacebaseui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplacebaseui.databinding.FragmentClScheduleOptionsBindingImpl;
import com.obledor.digital.marketplacebaseui.databinding.FragmentClScheduleOptionsOneOffBindingImpl;
import com.obledor.digital.marketplacebaseui.databinding.FragmentClScheduleOptionsRecurrentBindingImpl;
import com.obledor.digital.marketplacebaseui.databinding.GeneralDisclaimerComponentBindingImpl;
import com.obledor.digital.marketplacebaseui.databinding.GenericDetailsPageFragmentBindingImpl;
import com.obledor.digital.marketplacebaseui.databinding.GenericFiltersFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean that the layout does not belong to this mapper.
   */
  private static final int LAYOUT_FRAGMENTCLSCHEDULEOPTIONS = 1;

  private static final int LAYOUT_FRAGMENTCLSCHEDULEOPTIONSONEOFF = 2;

  private static final int LAYOUT_FRAGMENTCLSCHEDULEOPTIONSRECURRENT = 3;

  private static final int LAYOUT_GENERALDISCLAIMERCOMPONENT = 4;

  private static final int LAYOUT_GENERICDETAILSPAGEFRAGMENT = 5;

  private static final int LAYOUT_GENERICFILTERSFRAGMENT = 6;

  /**
   * Keyed by R.layout id and valued by a LAYOUT_* index, with one entry for each case in
   * getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.marketplacebaseui.R.layout.fragment_cl_schedule_options, LAYOUT_FRAGMENTCLSCHEDULEOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.marketplacebaseui.R.layout.fragment_cl_schedule_options_one_off, LAYOUT_FRAGMENTCLSCHEDULEOPTIONSONEOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.marketplacebaseui.R.layout.fragment_cl_schedule_options_recurrent, LAYOUT_FRAGMENTCLSCHEDULEOPTIONSRECURRENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.marketplacebaseui.R.layout.general_disclaimer_component, LAYOUT_GENERALDISCLAIMERCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.marketplacebaseui.R.layout.generic_details_page_fragment, LAYOUT_GENERICDETAILSPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.obledor.digital.marketplacebaseui.R.layout.generic_filters_fragment, LAYOUT_GENERICFILTERSFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is absent, so get yields 0, the if is skipped and
    // null is returned, which leaves that layout to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated from one of these layouts must carry a tag such as
      // layout/generic_filters_fragment_0; a missing tag is a hard error rather than a null
      // result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCLSCHEDULEOPTIONS: {
          // The tag must equal this exact string; any other tag on a view inflated from this
          // layout id raises IllegalArgumentException, and the message includes the received
          // value.
          if ("layout/fragment_cl_schedule_options_0".equals(tag)) {
            return new FragmentClScheduleOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cl_schedule_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLSCHEDULEOPTIONSONEOFF: {
          if ("layout/fragment_cl_schedule_options_one_off_0".equals(tag)) {
            return new FragmentClScheduleOptionsOneOffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cl_schedule_options_one_off is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLSCHEDULEOPTIONSRECURRENT: {
          if ("layout/fragment_cl_schedule_options_recurrent_0".equals(tag)) {
            return new FragmentClScheduleOptionsRecurrentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cl_schedule_options_recurrent is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERALDISCLAIMERCOMPONENT: {
          if ("layout/general_disclaimer_component_0".equals(tag)) {
            return new GeneralDisclaimerComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for general_disclaimer_component is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERICDETAILSPAGEFRAGMENT: {
          if ("layout/generic_details_page_fragment_0".equals(tag)) {
            return new GenericDetailsPageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for generic_details_page_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERICFILTERSFRAGMENT: {
          if ("layout/generic_filters_fragment_0".equals(tag)) {
            return new GenericFiltersFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for generic_filters_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every index in
    // that table has a case above that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked; once that tag is present, this overload returns null
    // for every layout.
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
    // Example: layout/generic_filters_fragment_0 returns R.layout.generic_filters_fragment; an
    // unknown tag has no entry and returns 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: 16 gives message; an id outside 0 to 29 is absent, so SparseArray.get returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below; every call creates new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitbaseui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcomponentsui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcoreui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplacecoreui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Ids 0 to 29 are consecutive and in name order, with 0 holding _all; keeping the table in its
   * own class delays filling it until convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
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

  /**
   * Holds the same six layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by root tag, so these keys must
   * stay identical to the tag strings tested in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/fragment_cl_schedule_options_0", com.obledor.digital.marketplacebaseui.R.layout.fragment_cl_schedule_options);
      sKeys.put("layout/fragment_cl_schedule_options_one_off_0", com.obledor.digital.marketplacebaseui.R.layout.fragment_cl_schedule_options_one_off);
      sKeys.put("layout/fragment_cl_schedule_options_recurrent_0", com.obledor.digital.marketplacebaseui.R.layout.fragment_cl_schedule_options_recurrent);
      sKeys.put("layout/general_disclaimer_component_0", com.obledor.digital.marketplacebaseui.R.layout.general_disclaimer_component);
      sKeys.put("layout/generic_details_page_fragment_0", com.obledor.digital.marketplacebaseui.R.layout.generic_details_page_fragment);
      sKeys.put("layout/generic_filters_fragment_0", com.obledor.digital.marketplacebaseui.R.layout.generic_filters_fragment);
    }
  }
}
