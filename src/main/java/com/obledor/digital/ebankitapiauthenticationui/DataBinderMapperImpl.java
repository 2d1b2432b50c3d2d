/*
 * Resolves this module's layout resources to their binding classes and back. getDataBinder turns
 * an Android layout id into an internal id from 1 to 5 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the expected "layout/<name>_0" string before building the
 * matching Impl. getLayoutId goes the other way, from tag to layout id, through
 * InnerLayoutIdLookup. convertBrIdToString names bindable property ids, and collectDependencies
 * lists the mappers of the libraries this module builds on. All lookup tables are filled in static
 * initializers and only read afterwards.
 */
package com.obledor.digital.ebankitapiauthenticationui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitapiauthenticationui.databinding.FragmentBaseOrchestratorApiAuthenticationBindingImpl;
import com.obledor.digital.ebankitapiauthenticationui.databinding.FragmentResetPasswordBindingImpl;
import com.obledor.digital.ebankitapiauthenticationui.databinding.FragmentSecondFactorStepBindingImpl;
import com.obledor.digital.ebankitapiauthenticationui.databinding.FragmentUsernameAndPasswordStepBindingImpl;
import com.obledor.digital.ebankitapiauthenticationui.databinding.FragmentUsernameStepBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl
  extends DataBinderMapper
{
  /**
   * These five constants name the internal ids, but the static block and the branches in
   * getDataBinder use the literal numbers, so all three places must stay in step when a layout is
   * added.
   */
  private static final int LAYOUT_FRAGMENTBASEORCHESTRATORAPIAUTHENTICATION = 1;
  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 2;
  private static final int LAYOUT_FRAGMENTSECONDFACTORSTEP = 3;
  private static final int LAYOUT_FRAGMENTUSERNAMEANDPASSWORDSTEP = 4;
  private static final int LAYOUT_FRAGMENTUSERNAMESTEP = 5;
  /**
   * SparseIntArray.get returns 0 for a missing key, which is why internal ids start at 1: 0 means
   * the layout has no binding here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);
  
  static
  {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_orchestrator_api_authentication, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reset_password, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_second_factor_step, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_username_and_password_step, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_username_step, 5);
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId)
  {
    // A layout id not in the table yields 0, and the method returns null instead of throwing.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId <= 0) {
      return null;
    }
    // The tag is the only check that the view really came from the expected layout; a view without
    // one cannot be bound at all.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Checks nest from id 1 outward: each inner block handles a higher id and ends by either
    // building a binding or throwing. For id 3, the tests for 1 and 2 pass through, and the tag
    // must then equal "layout/fragment_second_factor_step_0".
    if (internalId != 1)
    {
      if (internalId != 2)
      {
        if (internalId != 3)
        {
          if (internalId != 4)
          {
            if (internalId != 5) {
              // Reached only for an id above 5, which the lookup table never produces.
              return null;
            }
            if ("layout/fragment_username_step_0".equals(tag)) {
              return new FragmentUsernameStepBindingImpl(component, view);
            }
            // A mismatched tag, such as one from another layout, is reported with the tag actually
            // received.
            StringBuilder message = new StringBuilder();
            message.append("The tag for fragment_username_step is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
          }
          if ("layout/fragment_username_and_password_step_0".equals(tag)) {
            return new FragmentUsernameAndPasswordStepBindingImpl(component, view);
          }
          StringBuilder message = new StringBuilder();
          message.append("The tag for fragment_username_and_password_step is invalid. Received: ");
          message.append(tag);
          throw new IllegalArgumentException(message.toString());
        }
        if ("layout/fragment_second_factor_step_0".equals(tag)) {
          return new FragmentSecondFactorStepBindingImpl(component, view);
        }
        StringBuilder message = new StringBuilder();
        message.append("The tag for fragment_second_factor_step is invalid. Received: ");
        message.append(tag);
        throw new IllegalArgumentException(message.toString());
      }
      if ("layout/fragment_reset_password_0".equals(tag)) {
        return new FragmentResetPasswordBindingImpl(component, view);
      }
      StringBuilder message = new StringBuilder();
      message.append("The tag for fragment_reset_password is invalid. Received: ");
      message.append(tag);
      throw new IllegalArgumentException(message.toString());
    }
    // Internal id 1 skips all the nested blocks and lands on the base orchestrator case.
    if ("layout/fragment_base_orchestrator_api_authentication_0".equals(tag)) {
      return new FragmentBaseOrchestratorApiAuthenticationBindingImpl(component, view);
    }
    StringBuilder message = new StringBuilder();
    message.append("The tag for fragment_base_orchestrator_api_authentication is invalid. Received: ");
    message.append(tag);
    throw new IllegalArgumentException(message.toString());
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId)
  {
    // For a known layout this only checks that the first view carries a tag, and it returns null
    // in every case, so no multi-view binding is ever built here.
    if ((views != null) && (views.length != 0) && (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) && (views[0].getTag() == null)) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  
  @Override
  public int getLayoutId(String tag)
  {
    // A null tag and an unknown tag both give 0, the same "no layout" value the forward lookup
    // uses.
    int layoutId = 0;
    if (tag == null) {
      return 0;
    }
    Integer value = (Integer)DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.get(tag);
    if (value != null) {
      layoutId = value.intValue();
    }
    return layoutId;
  }
  
  @Override
  public String convertBrIdToString(int brId)
  {
    // SparseArray.get returns null for an id that is not in InnerBrLookup.
    return (String)DataBinderMapperImpl.InnerBrLookup.sKeys.get(brId);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies()
  {
    // Capacity 4 matches the four mappers added below.
    ArrayList<DataBinderMapper> dependencies = new ArrayList<>(4);
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    dependencies.add(new com.obledor.digital.ebankitbaseui.DataBinderMapperImpl());
    dependencies.add(new com.obledor.digital.ebankitcomponentsui.DataBinderMapperImpl());
    dependencies.add(new com.obledor.digital.ebankitcoreui.DataBinderMapperImpl());
    return dependencies;
  }
  
  private static class InnerBrLookup
  {
    /**
     * Id 0 is "_all", the id that stands for every property; the rest run in alphabetical order
     * from 1 to 29, filling the capacity of 30 exactly.
     */
    static final SparseArray<String> sKeys = new SparseArray<>(30);
    
    static
    {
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
  
  private static class InnerLayoutIdLookup
  {
    /**
     * Keys are the same tag strings getDataBinder compares against, so any tag accepted there maps
     * back to its layout id here.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<>(5);
    
    static
    {
      sKeys.put("layout/fragment_base_orchestrator_api_authentication_0", Integer.valueOf(R.layout.fragment_base_orchestrator_api_authentication));
      sKeys.put("layout/fragment_reset_password_0", Integer.valueOf(R.layout.fragment_reset_password));
      sKeys.put("layout/fragment_second_factor_step_0", Integer.valueOf(R.layout.fragment_second_factor_step));
      sKeys.put("layout/fragment_username_and_password_step_0", Integer.valueOf(R.layout.fragment_username_and_password_step));
      sKeys.put("layout/fragment_username_step_0", Integer.valueOf(R.layout.fragment_username_step));
    }
  }
}
