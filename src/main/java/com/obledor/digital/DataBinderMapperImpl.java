/*
 * Maps Android layout resource ids and root-view tags to concrete data-binding classes for seven
 * layouts, and lists the mappers of other modules this one depends on. A static SparseIntArray
 * turns each resource id into a small private code from 1 to 7. getDataBinder switches on that
 * code and checks the root view's tag string before it builds the matching binding. getLayoutId
 * goes the other way, from tag string back to resource id, and convertBrIdToString turns a
 * binding-variable id into its name. Every table is filled in a static initializer, so it is
 * complete before any lookup reads it.
 */
package com.obledor.digital;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.databinding.ActivityPrivateBindingImpl;
import com.obledor.digital.databinding.ActivityPublicBindingImpl;
import com.obledor.digital.databinding.ActivityStarterBindingImpl;
import com.obledor.digital.databinding.FragmentDashboardBindingImpl;
import com.obledor.digital.databinding.FragmentMoveMoneyBindingImpl;
import com.obledor.digital.databinding.FragmentMyActivityBindingImpl;
import com.obledor.digital.databinding.FragmentTransferToMyAccountDataStepBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must stay free
   * to mean the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYPRIVATE = 1;

  private static final int LAYOUT_ACTIVITYPUBLIC = 2;

  private static final int LAYOUT_ACTIVITYSTARTER = 3;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 4;

  private static final int LAYOUT_FRAGMENTMOVEMONEY = 5;

  private static final int LAYOUT_FRAGMENTMYACTIVITY = 6;

  private static final int LAYOUT_FRAGMENTTRANSFERTOMYACCOUNTDATASTEP = 7;

  /**
   * The capacity of 7 matches the seven entries put below; each resource id maps to exactly one
   * private code.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_private, LAYOUT_ACTIVITYPRIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_public, LAYOUT_ACTIVITYPUBLIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_starter, LAYOUT_ACTIVITYSTARTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_move_money, LAYOUT_FRAGMENTMOVEMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_activity, LAYOUT_FRAGMENTMYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_to_my_account_data_step, LAYOUT_FRAGMENTTRANSFERTOMYACCOUNTDATASTEP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id reads back as 0, so the whole block is skipped and the method returns
    // null without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so an untagged root view throws a RuntimeException
      // for any known layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPRIVATE: {
          // The tag must equal this exact string. For example, the activity_private resource id
          // gives code 1, and a root tagged "layout/activity_private_0" yields
          // ActivityPrivateBindingImpl. Any other tag, including one belonging to another layout,
          // falls through to the IllegalArgumentException, which includes the received tag.
          if ("layout/activity_private_0".equals(tag)) {
            return new ActivityPrivateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_private is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUBLIC: {
          if ("layout/activity_public_0".equals(tag)) {
            return new ActivityPublicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_public is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARTER: {
          if ("layout/activity_starter_0".equals(tag)) {
            return new ActivityStarterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_starter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARD: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOVEMONEY: {
          if ("layout/fragment_move_money_0".equals(tag)) {
            return new FragmentMoveMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_move_money is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYACTIVITY: {
          if ("layout/fragment_my_activity_0".equals(tag)) {
            return new FragmentMyActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSFERTOMYACCOUNTDATASTEP: {
          if ("layout/fragment_transfer_to_my_account_data_step_0".equals(tag)) {
            return new FragmentTransferToMyAccountDataStepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer_to_my_account_data_step is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in the lookup table, because every case inside the
    // block either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] is read only when at least
    // one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected. For a known layout, an untagged first view throws,
      // whatever the other views carry.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that does not throw ends here, so this overload never returns a binding object.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as any tag that is not one of the seven keys.
    if (tag == null) {
      return 0;
    }
    // The null check avoids unboxing a missing entry. For example, "layout/fragment_dashboard_0"
    // returns R.layout.fragment_dashboard, while "layout/fragment_dashboard_1" finds no key and
    // returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The keys run from 0 to 31, and SparseArray.get returns null for a missing key, so any other
    // id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 19 equals the number of mappers added below. Each call builds new instances
    // rather than reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitaccountgroupsui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitaccountopeningui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitapiauthenticationui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitbaseui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcomponentsui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcoreui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitnotificationsui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitonboardingui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitpublishingui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitsecuremessagesui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankituisamples.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplaceBillPaymentsCore.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplaceBillPaymentsUI.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplaceChequesCore.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplaceChequesUI.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplacebaseui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplacecoreui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplaceetransfersui.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, this is initialized by the JVM on first use, so the table is filled
   * only when convertBrIdToString first runs. It holds 32 consecutive ids, with 0 reserved for
   * "_all".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(32);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "alertData");
      sKeys.put(2, "areAllSelected");
      sKeys.put(3, "biometricsData");
      sKeys.put(4, "campaignData");
      sKeys.put(5, "consent");
      sKeys.put(6, "detail");
      sKeys.put(7, "hasClearOption");
      sKeys.put(8, "hasDetails");
      sKeys.put(9, "hasPendingOperations");
      sKeys.put(10, "hasSelectedElements");
      sKeys.put(11, "hoursInterval");
      sKeys.put(12, "isExpanded");
      sKeys.put(13, "isMultiPicker");
      sKeys.put(14, "isSearching");
      sKeys.put(15, "itemData");
      sKeys.put(16, "login");
      sKeys.put(17, "message");
      sKeys.put(18, "messageData");
      sKeys.put(19, "myProfile");
      sKeys.put(20, "myProfileHeader");
      sKeys.put(21, "notExecutedPendingOperations");
      sKeys.put(22, "notificationsData");
      sKeys.put(23, "orchestratorErrorData");
      sKeys.put(24, "personalizationData");
      sKeys.put(25, "popupData");
      sKeys.put(26, "storeAndForwardDetail");
      sKeys.put(27, "thirdPartyPendingOperations");
      sKeys.put(28, "title");
      sKeys.put(29, "totalPendingOperations");
      sKeys.put(30, "totalQuantity");
      sKeys.put(31, "wizardCampaignData");
    }
  }

  /**
   * This is the reverse of INTERNAL_LAYOUT_ID_LOOKUP's inputs: each key is the same tag string
   * that getDataBinder compares against. A key here and the matching string literal there must
   * change together, or a layout's tag would resolve in one direction only.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_private_0", com.obledor.digital.R.layout.activity_private);
      sKeys.put("layout/activity_public_0", com.obledor.digital.R.layout.activity_public);
      sKeys.put("layout/activity_starter_0", com.obledor.digital.R.layout.activity_starter);
      sKeys.put("layout/fragment_dashboard_0", com.obledor.digital.R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_move_money_0", com.obledor.digital.R.layout.fragment_move_money);
      sKeys.put("layout/fragment_my_activity_0", com.obledor.digital.R.layout.fragment_my_activity);
      sKeys.put("layout/fragment_transfer_to_my_account_data_step_0", com.obledor.digital.R.layout.fragment_transfer_to_my_account_data_step);
    }
  }
}
