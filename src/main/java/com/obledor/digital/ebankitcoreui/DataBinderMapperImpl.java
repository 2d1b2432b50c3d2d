/*
 * Maps this module's nine layouts to their binding classes for the androidx data binding runtime.
 * A layout resource ID is first turned into a small local index through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then checks the root view's tag against the expected "layout/<name>_0" string
 * before it constructs the matching ...BindingImpl. getLayoutId works in the reverse direction,
 * from tag to resource ID, and convertBrIdToString turns a binding variable ID back into its name.
 * collectDependencies returns two further mappers, which the runtime can consult for layout IDs
 * this class does not know.
 */
package com.obledor.digital.ebankitcoreui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitcoreui.databinding.DialogTransactionLimitsMoreInfoBindingImpl;
import com.obledor.digital.ebankitcoreui.databinding.FragmentBaseBindingImpl;
import com.obledor.digital.ebankitcoreui.databinding.FragmentBaseDialogBindingImpl;
import com.obledor.digital.ebankitcoreui.databinding.FragmentBaseDialogOrchestratorBindingImpl;
import com.obledor.digital.ebankitcoreui.databinding.FragmentBaseOrchestratorBindingImpl;
import com.obledor.digital.ebankitcoreui.databinding.FragmentCampaignWidgetBindingImpl;
import com.obledor.digital.ebankitcoreui.databinding.FragmentEbkWebViewBindingImpl;
import com.obledor.digital.ebankitcoreui.databinding.FragmentOrchestratorErrorStepsBindingImpl;
import com.obledor.digital.ebankitcoreui.databinding.FragmentTransactionLimitsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not one of this module's layouts" in the checks inside both getDataBinder methods.
   */
  private static final int LAYOUT_DIALOGTRANSACTIONLIMITSMOREINFO = 1;

  private static final int LAYOUT_FRAGMENTBASE = 2;

  private static final int LAYOUT_FRAGMENTBASEDIALOG = 3;

  private static final int LAYOUT_FRAGMENTBASEDIALOGORCHESTRATOR = 4;

  private static final int LAYOUT_FRAGMENTBASEORCHESTRATOR = 5;

  private static final int LAYOUT_FRAGMENTCAMPAIGNWIDGET = 6;

  private static final int LAYOUT_FRAGMENTEBKWEBVIEW = 7;

  private static final int LAYOUT_FRAGMENTORCHESTRATORERRORSTEPS = 8;

  private static final int LAYOUT_FRAGMENTTRANSACTIONLIMITS = 9;

  /**
   * Keys are R.layout IDs and values are the local indices above; the capacity of 9 matches the
   * nine entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_transaction_limits_more_info, LAYOUT_DIALOGTRANSACTIONLIMITSMOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base, LAYOUT_FRAGMENTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_dialog, LAYOUT_FRAGMENTBASEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_dialog_orchestrator, LAYOUT_FRAGMENTBASEDIALOGORCHESTRATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_orchestrator, LAYOUT_FRAGMENTBASEORCHESTRATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_widget, LAYOUT_FRAGMENTCAMPAIGNWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ebk_web_view, LAYOUT_FRAGMENTEBKWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_orchestrator_error_steps, LAYOUT_FRAGMENTORCHESTRATORERRORSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_limits, LAYOUT_FRAGMENTTRANSACTIONLIMITS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_base yields 2 and reaches the LAYOUT_FRAGMENTBASE case, while
    // an ID from another module yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root view with no tag fails with a RuntimeException. A tagged view whose tag does not
      // match its layout fails in its case with an IllegalArgumentException that names both the
      // layout and the tag received.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGTRANSACTIONLIMITSMOREINFO: {
          // Each layout accepts just the "_0" tag, so a view from fragment_base must carry
          // "layout/fragment_base_0" to produce a FragmentBaseBindingImpl.
          if ("layout/dialog_transaction_limits_more_info_0".equals(tag)) {
            return new DialogTransactionLimitsMoreInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_transaction_limits_more_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASE: {
          if ("layout/fragment_base_0".equals(tag)) {
            return new FragmentBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEDIALOG: {
          if ("layout/fragment_base_dialog_0".equals(tag)) {
            return new FragmentBaseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEDIALOGORCHESTRATOR: {
          if ("layout/fragment_base_dialog_orchestrator_0".equals(tag)) {
            return new FragmentBaseDialogOrchestratorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_dialog_orchestrator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEORCHESTRATOR: {
          if ("layout/fragment_base_orchestrator_0".equals(tag)) {
            return new FragmentBaseOrchestratorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_orchestrator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMPAIGNWIDGET: {
          if ("layout/fragment_campaign_widget_0".equals(tag)) {
            return new FragmentCampaignWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_campaign_widget is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEBKWEBVIEW: {
          if ("layout/fragment_ebk_web_view_0".equals(tag)) {
            return new FragmentEbkWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ebk_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORCHESTRATORERRORSTEPS: {
          if ("layout/fragment_orchestrator_error_steps_0".equals(tag)) {
            return new FragmentOrchestratorErrorStepsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_orchestrator_error_steps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONLIMITS: {
          if ("layout/fragment_transaction_limits_0".equals(tag)) {
            return new FragmentTransactionLimitsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_limits is invalid. Received: " + tag);
        }
      }
    }
    // Layout IDs missing from the lookup give null rather than an exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, and only views[0] supplies the tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known layout with a tagged first view still reaches return null in
      // this multi-view form.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so an unknown tag returns 0 and does not throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any ID outside 0 to 13.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcomponentsui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested class, its table is built only when convertBrIdToString first touches sKeys,
   * under the JVM's class-initialisation rules.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "alertData");
      sKeys.put(2, "areAllSelected");
      sKeys.put(3, "campaignData");
      sKeys.put(4, "hasClearOption");
      sKeys.put(5, "hasSelectedElements");
      sKeys.put(6, "isExpanded");
      sKeys.put(7, "isMultiPicker");
      sKeys.put(8, "isSearching");
      sKeys.put(9, "itemData");
      sKeys.put(10, "message");
      sKeys.put(11, "orchestratorErrorData");
      sKeys.put(12, "popupData");
      sKeys.put(13, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder checks. For example,
     * getLayoutId("layout/fragment_base_0") returns R.layout.fragment_base, and
     * INTERNAL_LAYOUT_ID_LOOKUP then maps that ID to 2.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/dialog_transaction_limits_more_info_0", com.obledor.digital.ebankitcoreui.R.layout.dialog_transaction_limits_more_info);
      sKeys.put("layout/fragment_base_0", com.obledor.digital.ebankitcoreui.R.layout.fragment_base);
      sKeys.put("layout/fragment_base_dialog_0", com.obledor.digital.ebankitcoreui.R.layout.fragment_base_dialog);
      sKeys.put("layout/fragment_base_dialog_orchestrator_0", com.obledor.digital.ebankitcoreui.R.layout.fragment_base_dialog_orchestrator);
      sKeys.put("layout/fragment_base_orchestrator_0", com.obledor.digital.ebankitcoreui.R.layout.fragment_base_orchestrator);
      sKeys.put("layout/fragment_campaign_widget_0", com.obledor.digital.ebankitcoreui.R.layout.fragment_campaign_widget);
      sKeys.put("layout/fragment_ebk_web_view_0", com.obledor.digital.ebankitcoreui.R.layout.fragment_ebk_web_view);
      sKeys.put("layout/fragment_orchestrator_error_steps_0", com.obledor.digital.ebankitcoreui.R.layout.fragment_orchestrator_error_steps);
      sKeys.put("layout/fragment_transaction_limits_0", com.obledor.digital.ebankitcoreui.R.layout.fragment_transaction_limits);
    }
  }
}
