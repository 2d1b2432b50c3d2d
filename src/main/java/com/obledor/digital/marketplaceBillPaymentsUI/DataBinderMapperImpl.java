/*
 * Maps eleven layouts of the bill-payments UI module to their binding classes. getDataBinder
 * translates a layout resource id into a local constant from 1 to 11 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's tag to equal the matching
 * "layout/<name>_0" string before it builds the binding. getLayoutId works in the other direction,
 * from a tag string to a resource id, through InnerLayoutIdLookup. A layout id not found here
 * gives null, which leaves the layout to the seven mappers returned by collectDependencies.
 */
package com.obledor.digital.marketplaceBillPaymentsUI;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceBillPaymentsUI.databinding.AddBillPaymentFormFragmentBindingImpl;
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.AddPayeeFormFragmentBindingImpl;
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.BillPaymentFormComponentBindingImpl;
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.EditPayeeFormFragmentBindingImpl;
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.GeneralGlobalEmptyStateBindingImpl;
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.MultipleBillPaymentsFormFragmentBindingImpl;
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.PayeesListFragmentBindingImpl;
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.PaymentsComponentFragmentBindingImpl;
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.PaymentsEditFragmentBindingImpl;
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.PaymentsListFragmentBindingImpl;
import com.obledor.digital.marketplaceBillPaymentsUI.databinding.ScheduledBillPaymentsFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for unknown ids, and
   * getDataBinder treats 0 as "not ours".
   */
  private static final int LAYOUT_ADDBILLPAYMENTFORMFRAGMENT = 1;

  private static final int LAYOUT_ADDPAYEEFORMFRAGMENT = 2;

  private static final int LAYOUT_BILLPAYMENTFORMCOMPONENT = 3;

  private static final int LAYOUT_EDITPAYEEFORMFRAGMENT = 4;

  private static final int LAYOUT_GENERALGLOBALEMPTYSTATE = 5;

  private static final int LAYOUT_MULTIPLEBILLPAYMENTSFORMFRAGMENT = 6;

  private static final int LAYOUT_PAYEESLISTFRAGMENT = 7;

  private static final int LAYOUT_PAYMENTSCOMPONENTFRAGMENT = 8;

  private static final int LAYOUT_PAYMENTSEDITFRAGMENT = 9;

  private static final int LAYOUT_PAYMENTSLISTFRAGMENT = 10;

  private static final int LAYOUT_SCHEDULEDBILLPAYMENTSFRAGMENT = 11;

  /**
   * Sized for the eleven entries added in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Each resource id must map to a distinct local constant that has a case in getDataBinder's
    // switch; an id mapped here without a case falls through the switch and returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_bill_payment_form_fragment, LAYOUT_ADDBILLPAYMENTFORMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_payee_form_fragment, LAYOUT_ADDPAYEEFORMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bill_payment_form_component, LAYOUT_BILLPAYMENTFORMCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_payee_form_fragment, LAYOUT_EDITPAYEEFORMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.general_global_empty_state, LAYOUT_GENERALGLOBALEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multiple_bill_payments_form_fragment, LAYOUT_MULTIPLEBILLPAYMENTSFORMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payees_list_fragment, LAYOUT_PAYEESLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payments_component_fragment, LAYOUT_PAYMENTSCOMPONENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payments_edit_fragment, LAYOUT_PAYMENTSEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payments_list_fragment, LAYOUT_PAYMENTSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scheduled_bill_payments_fragment, LAYOUT_SCHEDULEDBILLPAYMENTSFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.payees_list_fragment gives 7 and leads to the
    // LAYOUT_PAYEESLISTFRAGMENT case, while a layout from another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag names the layout variant, so a view without one cannot be bound, and this throws
      // rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the "_0" tag. Any other tag throws IllegalArgumentException with
        // the tag received, instead of building a binding for a view tree that does not match.
        case  LAYOUT_ADDBILLPAYMENTFORMFRAGMENT: {
          if ("layout/add_bill_payment_form_fragment_0".equals(tag)) {
            // The binding constructor maps the view tree under this root itself, so only the root
            // view is passed in.
            return new AddBillPaymentFormFragmentBindingImpl(bindingComponent, view);
          }
          // Throwing here stops a mismatched tag from reaching the final return null, which
          // callers would read as "layout unknown".
          throw new IllegalArgumentException("The tag for add_bill_payment_form_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDPAYEEFORMFRAGMENT: {
          if ("layout/add_payee_form_fragment_0".equals(tag)) {
            return new AddPayeeFormFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_payee_form_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BILLPAYMENTFORMCOMPONENT: {
          if ("layout/bill_payment_form_component_0".equals(tag)) {
            return new BillPaymentFormComponentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bill_payment_form_component is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPAYEEFORMFRAGMENT: {
          if ("layout/edit_payee_form_fragment_0".equals(tag)) {
            return new EditPayeeFormFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for edit_payee_form_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERALGLOBALEMPTYSTATE: {
          if ("layout/general_global_empty_state_0".equals(tag)) {
            return new GeneralGlobalEmptyStateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for general_global_empty_state is invalid. Received: " + tag);
        }
        case  LAYOUT_MULTIPLEBILLPAYMENTSFORMFRAGMENT: {
          if ("layout/multiple_bill_payments_form_fragment_0".equals(tag)) {
            return new MultipleBillPaymentsFormFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for multiple_bill_payments_form_fragment is invalid. Received: " + tag);
        }
        // The payees list follows the same pattern: the exact tag match builds
        // PayeesListFragmentBindingImpl, and anything else throws.
        case  LAYOUT_PAYEESLISTFRAGMENT: {
          if ("layout/payees_list_fragment_0".equals(tag)) {
            return new PayeesListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payees_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTSCOMPONENTFRAGMENT: {
          if ("layout/payments_component_fragment_0".equals(tag)) {
            return new PaymentsComponentFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payments_component_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTSEDITFRAGMENT: {
          if ("layout/payments_edit_fragment_0".equals(tag)) {
            return new PaymentsEditFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payments_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTSLISTFRAGMENT: {
          if ("layout/payments_list_fragment_0".equals(tag)) {
            return new PaymentsListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for payments_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SCHEDULEDBILLPAYMENTSFRAGMENT: {
          if ("layout/scheduled_bill_payments_fragment_0".equals(tag)) {
            return new ScheduledBillPaymentsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scheduled_bill_payments_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Also reached when the id maps to 0, so callers can try the dependency mappers next.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] would be dereferenced.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked. No case builds a multi-root binding, so a known layout
    // with a tagged first view still returns null.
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
    // A null tag returns 0 so the lookup below never sees a null key.
    if (tag == null) {
      return 0;
    }
    // The key is the full tag, so "layout/payments_list_fragment_0" resolves and
    // "payments_list_fragment" alone gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 29 return names and any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added, among them the bill-payments core mapper,
    // whose own list covers five modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitbaseui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcomponentsui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcoreui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplaceBillPaymentsCore.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplacebaseui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplacecoreui.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * This table holds the same thirty id-to-name pairs as the core module's table, so the same id
     * resolves to the same name in both.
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
     * Sized for the eleven tags, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      // Each key is the same string that getDataBinder compares against the view tag, so a tag
      // accepted there also resolves here; the values come from the R class named on each line.
      sKeys.put("layout/add_bill_payment_form_fragment_0", com.obledor.digital.ebankituisamples.R.layout.add_bill_payment_form_fragment);
      sKeys.put("layout/add_payee_form_fragment_0", com.obledor.digital.ebankituisamples.R.layout.add_payee_form_fragment);
      sKeys.put("layout/bill_payment_form_component_0", com.obledor.digital.ebankituisamples.R.layout.bill_payment_form_component);
      sKeys.put("layout/edit_payee_form_fragment_0", com.obledor.digital.ebankituisamples.R.layout.edit_payee_form_fragment);
      sKeys.put("layout/general_global_empty_state_0", com.obledor.digital.ebankituisamples.R.layout.general_global_empty_state);
      sKeys.put("layout/multiple_bill_payments_form_fragment_0", com.obledor.digital.ebankituisamples.R.layout.multiple_bill_payments_form_fragment);
      sKeys.put("layout/payees_list_fragment_0", com.obledor.digital.ebankituisamples.R.layout.payees_list_fragment);
      sKeys.put("layout/payments_component_fragment_0", com.obledor.digital.ebankituisamples.R.layout.payments_component_fragment);
      sKeys.put("layout/payments_edit_fragment_0", com.obledor.digital.ebankituisamples.R.layout.payments_edit_fragment);
      sKeys.put("layout/payments_list_fragment_0", com.obledor.digital.ebankituisamples.R.layout.payments_list_fragment);
      sKeys.put("layout/scheduled_bill_payments_fragment_0", com.obledor.digital.ebankituisamples.R.layout.scheduled_bill_payments_fragment);
    }
  }
}
