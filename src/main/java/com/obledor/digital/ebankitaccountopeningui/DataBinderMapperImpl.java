/*
 * Maps Android layout resource ids to the data-binding classes of the account-opening screens and
 * list items. getDataBinder turns a resource id into a local constant from 1 to 17 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag equals the expected "layout/<name>_0"
 * string, and builds the matching binding. getLayoutId does the reverse, from tag to resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString turns a binding-variable index into its
 * name through InnerBrLookup. collectDependencies returns fresh mapper instances for three other
 * modules. All tables are filled once in static initializers and only read afterwards.
 */
package com.obledor.digital.ebankitaccountopeningui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitaccountopeningui.databinding.AdapterOpenAccountBeforeStartItemBindingImpl;
import com.obledor.digital.ebankitaccountopeningui.databinding.AdapterOpenAccountProductItemBindingImpl;
import com.obledor.digital.ebankitaccountopeningui.databinding.AdapterOpenAccountTermsAndConditionsItemBindingImpl;
import com.obledor.digital.ebankitaccountopeningui.databinding.AdapterOpenAccountValidateDocumentsDownloadItemBindingImpl;
import com.obledor.digital.ebankitaccountopeningui.databinding.AdapterOpenAccountValidateDocumentsUploadItemBindingImpl;
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountAccountDetailsBindingImpl;
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountBeforeStartBindingImpl;
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountConclusionBindingImpl;
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountConsentsBindingImpl;
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountNoProductsBindingImpl;
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountPersonalInformationAddressBindingImpl;
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountPersonalInformationNameBindingImpl;
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountProductsBindingImpl;
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountSaveForLaterBindingImpl;
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountTermsAndConditionsBindingImpl;
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountValidateIdentityBindingImpl;
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOrchestratorOngoingOperationsListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder treats 0 as "not a layout of this module", so no constant may ever be 0.
   */
  private static final int LAYOUT_ADAPTEROPENACCOUNTBEFORESTARTITEM = 1;

  private static final int LAYOUT_ADAPTEROPENACCOUNTPRODUCTITEM = 2;

  private static final int LAYOUT_ADAPTEROPENACCOUNTTERMSANDCONDITIONSITEM = 3;

  private static final int LAYOUT_ADAPTEROPENACCOUNTVALIDATEDOCUMENTSDOWNLOADITEM = 4;

  private static final int LAYOUT_ADAPTEROPENACCOUNTVALIDATEDOCUMENTSUPLOADITEM = 5;

  private static final int LAYOUT_FRAGMENTOPENACCOUNTACCOUNTDETAILS = 6;

  private static final int LAYOUT_FRAGMENTOPENACCOUNTBEFORESTART = 7;

  private static final int LAYOUT_FRAGMENTOPENACCOUNTCONCLUSION = 8;

  private static final int LAYOUT_FRAGMENTOPENACCOUNTCONSENTS = 9;

  private static final int LAYOUT_FRAGMENTOPENACCOUNTNOPRODUCTS = 10;

  private static final int LAYOUT_FRAGMENTOPENACCOUNTPERSONALINFORMATIONADDRESS = 11;

  private static final int LAYOUT_FRAGMENTOPENACCOUNTPERSONALINFORMATIONNAME = 12;

  private static final int LAYOUT_FRAGMENTOPENACCOUNTPRODUCTS = 13;

  private static final int LAYOUT_FRAGMENTOPENACCOUNTSAVEFORLATER = 14;

  private static final int LAYOUT_FRAGMENTOPENACCOUNTTERMSANDCONDITIONS = 15;

  private static final int LAYOUT_FRAGMENTOPENACCOUNTVALIDATEIDENTITY = 16;

  private static final int LAYOUT_FRAGMENTORCHESTRATORONGOINGOPERATIONSLIST = 17;

  /**
   * Keys are R.layout resource ids and values are the local constants 1 to 17. The capacity of 17
   * matches the 17 entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // To add a layout, four places must change together: a new constant, an entry here, a case in
    // getDataBinder, and a tag entry in InnerLayoutIdLookup. Missing the entry here makes
    // getDataBinder return null for that layout even when a case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_open_account_before_start_item, LAYOUT_ADAPTEROPENACCOUNTBEFORESTARTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_open_account_product_item, LAYOUT_ADAPTEROPENACCOUNTPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_open_account_terms_and_conditions_item, LAYOUT_ADAPTEROPENACCOUNTTERMSANDCONDITIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_open_account_validate_documents_download_item, LAYOUT_ADAPTEROPENACCOUNTVALIDATEDOCUMENTSDOWNLOADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_open_account_validate_documents_upload_item, LAYOUT_ADAPTEROPENACCOUNTVALIDATEDOCUMENTSUPLOADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_account_account_details, LAYOUT_FRAGMENTOPENACCOUNTACCOUNTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_account_before_start, LAYOUT_FRAGMENTOPENACCOUNTBEFORESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_account_conclusion, LAYOUT_FRAGMENTOPENACCOUNTCONCLUSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_account_consents, LAYOUT_FRAGMENTOPENACCOUNTCONSENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_account_no_products, LAYOUT_FRAGMENTOPENACCOUNTNOPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_account_personal_information_address, LAYOUT_FRAGMENTOPENACCOUNTPERSONALINFORMATIONADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_account_personal_information_name, LAYOUT_FRAGMENTOPENACCOUNTPERSONALINFORMATIONNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_account_products, LAYOUT_FRAGMENTOPENACCOUNTPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_account_save_for_later, LAYOUT_FRAGMENTOPENACCOUNTSAVEFORLATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_account_terms_and_conditions, LAYOUT_FRAGMENTOPENACCOUNTTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_account_validate_identity, LAYOUT_FRAGMENTOPENACCOUNTVALIDATEIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_orchestrator_ongoing_operations_list, LAYOUT_FRAGMENTORCHESTRATORONGOINGOPERATIONSLIST);
  }

  /**
   * Returns null for a resource id this module does not own. For an owned id it requires a
   * non-null root tag equal to that layout's expected string. Otherwise it throws, instead of
   * binding a view to the wrong class.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown id, such as a layout from another module, get yields 0. The check below then
    // fails and control falls straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view only. A null tag fails immediately with a
      // RuntimeException, before any layout-specific check.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal rather than on the tag. A tag that is not a
      // String therefore compares false without a cast error, and the method throws
      // IllegalArgumentException with the tag's text appended.
      switch(localizedLayoutId) {
        // The first five cases handle list-item layouts and follow the same pattern as every other
        // case: exact tag match, then construction with the given component and view.
        case  LAYOUT_ADAPTEROPENACCOUNTBEFORESTARTITEM: {
          if ("layout/adapter_open_account_before_start_item_0".equals(tag)) {
            return new AdapterOpenAccountBeforeStartItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_open_account_before_start_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTEROPENACCOUNTPRODUCTITEM: {
          if ("layout/adapter_open_account_product_item_0".equals(tag)) {
            return new AdapterOpenAccountProductItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_open_account_product_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTEROPENACCOUNTTERMSANDCONDITIONSITEM: {
          if ("layout/adapter_open_account_terms_and_conditions_item_0".equals(tag)) {
            return new AdapterOpenAccountTermsAndConditionsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_open_account_terms_and_conditions_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTEROPENACCOUNTVALIDATEDOCUMENTSDOWNLOADITEM: {
          if ("layout/adapter_open_account_validate_documents_download_item_0".equals(tag)) {
            return new AdapterOpenAccountValidateDocumentsDownloadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_open_account_validate_documents_download_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTEROPENACCOUNTVALIDATEDOCUMENTSUPLOADITEM: {
          if ("layout/adapter_open_account_validate_documents_upload_item_0".equals(tag)) {
            return new AdapterOpenAccountValidateDocumentsUploadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_open_account_validate_documents_upload_item is invalid. Received: " + tag);
        }
        // From here on the cases cover the fragment screens. Each constructor receives the same
        // component and root view as the list-item cases.
        case  LAYOUT_FRAGMENTOPENACCOUNTACCOUNTDETAILS: {
          if ("layout/fragment_open_account_account_details_0".equals(tag)) {
            return new FragmentOpenAccountAccountDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_account_account_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENACCOUNTBEFORESTART: {
          if ("layout/fragment_open_account_before_start_0".equals(tag)) {
            return new FragmentOpenAccountBeforeStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_account_before_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENACCOUNTCONCLUSION: {
          if ("layout/fragment_open_account_conclusion_0".equals(tag)) {
            return new FragmentOpenAccountConclusionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_account_conclusion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENACCOUNTCONSENTS: {
          if ("layout/fragment_open_account_consents_0".equals(tag)) {
            return new FragmentOpenAccountConsentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_account_consents is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENACCOUNTNOPRODUCTS: {
          if ("layout/fragment_open_account_no_products_0".equals(tag)) {
            return new FragmentOpenAccountNoProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_account_no_products is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENACCOUNTPERSONALINFORMATIONADDRESS: {
          if ("layout/fragment_open_account_personal_information_address_0".equals(tag)) {
            return new FragmentOpenAccountPersonalInformationAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_account_personal_information_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENACCOUNTPERSONALINFORMATIONNAME: {
          if ("layout/fragment_open_account_personal_information_name_0".equals(tag)) {
            return new FragmentOpenAccountPersonalInformationNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_account_personal_information_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENACCOUNTPRODUCTS: {
          if ("layout/fragment_open_account_products_0".equals(tag)) {
            return new FragmentOpenAccountProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_account_products is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENACCOUNTSAVEFORLATER: {
          if ("layout/fragment_open_account_save_for_later_0".equals(tag)) {
            return new FragmentOpenAccountSaveForLaterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_account_save_for_later is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENACCOUNTTERMSANDCONDITIONS: {
          if ("layout/fragment_open_account_terms_and_conditions_0".equals(tag)) {
            return new FragmentOpenAccountTermsAndConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_account_terms_and_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENACCOUNTVALIDATEIDENTITY: {
          if ("layout/fragment_open_account_validate_identity_0".equals(tag)) {
            return new FragmentOpenAccountValidateIdentityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_account_validate_identity is invalid. Received: " + tag);
        }
        // This is the last of the 17 cases. Every value stored in INTERNAL_LAYOUT_ID_LOOKUP has a
        // case, so a positive lookup result never falls out of the switch without returning or
        // throwing.
        case  LAYOUT_FRAGMENTORCHESTRATORONGOINGOPERATIONSLIST: {
          if ("layout/fragment_orchestrator_ongoing_operations_list_0".equals(tag)) {
            return new FragmentOrchestratorOngoingOperationsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_orchestrator_ongoing_operations_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the resource id belongs to none of this
    // module's layouts.
    return null;
  }

  /**
   * The multi-view overload returns null for a null or empty array. For a known layout it only
   * checks the tag of the first view and otherwise returns null, so no binding is built from a
   * view array for any layout here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. A tagged first view with untagged later views passes this
      // check, because the later views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to a layout resource id. For example,
   * "layout/fragment_open_account_products_0" yields R.layout.fragment_open_account_products. A
   * null tag or any unlisted string yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get gives null for an unknown tag. The ternary returns 0 in that case instead of
    // unboxing null, which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the variable name for a binding index. For example, 12 yields "itemData". Indexes
   * outside 0 to 16 are absent from the SparseArray, so the result is null and the caller must
   * handle that.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds new mapper instances on every call rather than caching them. The list capacity of 3
   * matches the three mappers added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcomponentsui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcoreui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding-variable names indexed 0 to 16, with 0 reserved for "_all". As a nested class,
   * its table is built only when convertBrIdToString first touches it, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "alertData");
      sKeys.put(2, "areAllSelected");
      sKeys.put(3, "campaignData");
      sKeys.put(4, "consent");
      sKeys.put(5, "detail");
      sKeys.put(6, "hasClearOption");
      sKeys.put(7, "hasDetails");
      sKeys.put(8, "hasSelectedElements");
      sKeys.put(9, "isExpanded");
      sKeys.put(10, "isMultiPicker");
      sKeys.put(11, "isSearching");
      sKeys.put(12, "itemData");
      sKeys.put(13, "message");
      sKeys.put(14, "orchestratorErrorData");
      sKeys.put(15, "popupData");
      sKeys.put(16, "title");
    }
  }

  /**
   * Tag strings here must match, character for character, the literals tested in getDataBinder. If
   * one differs, getLayoutId would return 0 for a tag that getDataBinder accepts, or the reverse.
   * Like InnerBrLookup, this table is initialized on the first use of getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/adapter_open_account_before_start_item_0", R.layout.adapter_open_account_before_start_item);
      sKeys.put("layout/adapter_open_account_product_item_0", R.layout.adapter_open_account_product_item);
      sKeys.put("layout/adapter_open_account_terms_and_conditions_item_0", R.layout.adapter_open_account_terms_and_conditions_item);
      sKeys.put("layout/adapter_open_account_validate_documents_download_item_0", R.layout.adapter_open_account_validate_documents_download_item);
      sKeys.put("layout/adapter_open_account_validate_documents_upload_item_0", R.layout.adapter_open_account_validate_documents_upload_item);
      sKeys.put("layout/fragment_open_account_account_details_0", R.layout.fragment_open_account_account_details);
      sKeys.put("layout/fragment_open_account_before_start_0", R.layout.fragment_open_account_before_start);
      sKeys.put("layout/fragment_open_account_conclusion_0", R.layout.fragment_open_account_conclusion);
      sKeys.put("layout/fragment_open_account_consents_0", R.layout.fragment_open_account_consents);
      sKeys.put("layout/fragment_open_account_no_products_0", R.layout.fragment_open_account_no_products);
      sKeys.put("layout/fragment_open_account_personal_information_address_0", R.layout.fragment_open_account_personal_information_address);
      sKeys.put("layout/fragment_open_account_personal_information_name_0", R.layout.fragment_open_account_personal_information_name);
      sKeys.put("layout/fragment_open_account_products_0", R.layout.fragment_open_account_products);
      sKeys.put("layout/fragment_open_account_save_for_later_0", R.layout.fragment_open_account_save_for_later);
      sKeys.put("layout/fragment_open_account_terms_and_conditions_0", R.layout.fragment_open_account_terms_and_conditions);
      sKeys.put("layout/fragment_open_account_validate_identity_0", R.layout.fragment_open_account_validate_identity);
      sKeys.put("layout/fragment_orchestrator_ongoing_operations_list_0", R.layout.fragment_orchestrator_ongoing_operations_list);
    }
  }
}
