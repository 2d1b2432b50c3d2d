/*
 * Turns views inflated from this module's ten cheque layouts into their generated binding classes.
 * INTERNAL_LAYOUT_ID_LOOKUP first translates a layout resource id into a local number from 1 to
 * 10. The switch in the single-view getDataBinder then picks the matching binding class, and the
 * view's tag must equal the expected layout/<name>_0 string before that class is built.
 * InnerLayoutIdLookup holds the reverse mapping from those tag strings to layout ids, and
 * InnerBrLookup maps binding property ids to names. collectDependencies names the mappers of the
 * modules this one draws on, including the Core mapper.
 */
package com.obledor.digital.marketplaceChequesUI;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceChequesUI.databinding.AdapterEbkStopChequesBindingImpl;
import com.obledor.digital.marketplaceChequesUI.databinding.ChequeImagesDetailsFragmentBindingImpl;
import com.obledor.digital.marketplaceChequesUI.databinding.ChequesGlobalEmptyStateBindingImpl;
import com.obledor.digital.marketplaceChequesUI.databinding.CreateStopChequesFragmentBindingImpl;
import com.obledor.digital.marketplaceChequesUI.databinding.DepositChequeFragmentBindingImpl;
import com.obledor.digital.marketplaceChequesUI.databinding.DepositChequeImageViewBindingImpl;
import com.obledor.digital.marketplaceChequesUI.databinding.DepositChequePreviewImageLayoutBindingImpl;
import com.obledor.digital.marketplaceChequesUI.databinding.StopChequesFormBindingImpl;
import com.obledor.digital.marketplaceChequesUI.databinding.StopChequesListFragmentBindingImpl;
import com.obledor.digital.marketplaceChequesUI.databinding.VoidChequeFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * both getDataBinder methods treat 0 as a layout outside this module; each number must stay
   * unique and match its switch case.
   */
  private static final int LAYOUT_ADAPTEREBKSTOPCHEQUES = 1;

  private static final int LAYOUT_CHEQUEIMAGESDETAILSFRAGMENT = 2;

  private static final int LAYOUT_CHEQUESGLOBALEMPTYSTATE = 3;

  private static final int LAYOUT_CREATESTOPCHEQUESFRAGMENT = 4;

  private static final int LAYOUT_DEPOSITCHEQUEFRAGMENT = 5;

  private static final int LAYOUT_DEPOSITCHEQUEIMAGEVIEW = 6;

  private static final int LAYOUT_DEPOSITCHEQUEPREVIEWIMAGELAYOUT = 7;

  private static final int LAYOUT_STOPCHEQUESFORM = 8;

  private static final int LAYOUT_STOPCHEQUESLISTFRAGMENT = 9;

  private static final int LAYOUT_VOIDCHEQUEFRAGMENT = 10;

  /**
   * Keyed by R.layout id, with the local number as the value. A layout added here also needs a
   * case in the switch and a tag entry in InnerLayoutIdLookup; without the case its requests fall
   * through to null, and without the tag entry getLayoutId resolves it to 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Registration happens once in the static initializer, before any getDataBinder call can read
    // the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_ebk_stop_cheques, LAYOUT_ADAPTEREBKSTOPCHEQUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cheque_images_details_fragment, LAYOUT_CHEQUEIMAGESDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cheques_global_empty_state, LAYOUT_CHEQUESGLOBALEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_stop_cheques_fragment, LAYOUT_CREATESTOPCHEQUESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deposit_cheque_fragment, LAYOUT_DEPOSITCHEQUEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deposit_cheque_image_view, LAYOUT_DEPOSITCHEQUEIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deposit_cheque_preview_image_layout, LAYOUT_DEPOSITCHEQUEPREVIEWIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stop_cheques_form, LAYOUT_STOPCHEQUESFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stop_cheques_list_fragment, LAYOUT_STOPCHEQUESLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.void_cheque_fragment, LAYOUT_VOIDCHEQUEFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id from another module looks up as 0 and yields null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every layout known to this mapper requires a tag; a missing one raises RuntimeException
      // before the switch runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked example: a view inflated from void_cheque_fragment gives local number 10, so the
      // last case runs. With the tag layout/void_cheque_fragment_0 it returns a
      // VoidChequeFragmentBindingImpl; any other tag, for example one ending in _1, throws
      // IllegalArgumentException naming the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTEREBKSTOPCHEQUES: {
          // The string literal is on the left of equals, and the tag is known to be non-null here;
          // a tag that is not a String never matches.
          if ("layout/adapter_ebk_stop_cheques_0".equals(tag)) {
            return new AdapterEbkStopChequesBindingImpl(component, view);
          }
          // Each case throws rather than returning null, so a recognised layout with an unexpected
          // tag is reported, not silently skipped.
          throw new IllegalArgumentException("The tag for adapter_ebk_stop_cheques is invalid. Received: " + tag);
        }
        case  LAYOUT_CHEQUEIMAGESDETAILSFRAGMENT: {
          if ("layout/cheque_images_details_fragment_0".equals(tag)) {
            return new ChequeImagesDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cheque_images_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHEQUESGLOBALEMPTYSTATE: {
          if ("layout/cheques_global_empty_state_0".equals(tag)) {
            return new ChequesGlobalEmptyStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cheques_global_empty_state is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATESTOPCHEQUESFRAGMENT: {
          if ("layout/create_stop_cheques_fragment_0".equals(tag)) {
            return new CreateStopChequesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_stop_cheques_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEPOSITCHEQUEFRAGMENT: {
          if ("layout/deposit_cheque_fragment_0".equals(tag)) {
            return new DepositChequeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deposit_cheque_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEPOSITCHEQUEIMAGEVIEW: {
          if ("layout/deposit_cheque_image_view_0".equals(tag)) {
            return new DepositChequeImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deposit_cheque_image_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DEPOSITCHEQUEPREVIEWIMAGELAYOUT: {
          if ("layout/deposit_cheque_preview_image_layout_0".equals(tag)) {
            return new DepositChequePreviewImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deposit_cheque_preview_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STOPCHEQUESFORM: {
          if ("layout/stop_cheques_form_0".equals(tag)) {
            return new StopChequesFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stop_cheques_form is invalid. Received: " + tag);
        }
        case  LAYOUT_STOPCHEQUESLISTFRAGMENT: {
          if ("layout/stop_cheques_list_fragment_0".equals(tag)) {
            return new StopChequesListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stop_cheques_list_fragment is invalid. Received: " + tag);
        }
        // Holds the highest local number, 10, so a layout added after it needs 11 and a matching
        // constant.
        case  LAYOUT_VOIDCHEQUEFRAGMENT: {
          if ("layout/void_cheque_fragment_0".equals(tag)) {
            return new VoidChequeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for void_cheque_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table; every local number in the table either
    // returns or throws inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked and no switch follows, so a known layout whose first
    // view is tagged still yields null.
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
    // Reverses the tag strings tested in the switch: for example, layout/stop_cheques_form_0 gives
    // R.layout.stop_cheques_form. An unknown tag gives 0, just like a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0 to 29, since SparseArray.get finds no entry for them.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of seven matches the mappers added below, which list the Core module's mapper
    // alongside the shared UI mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitbaseui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcomponentsui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcoreui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplaceChequesCore.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplacebaseui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplacecoreui.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds the same thirty id-to-name pairs as the Core module's InnerBrLookup, so each id names
     * the same property in both mappers.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Id 0, _all, stands for every bindable property at once in the data binding library.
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
     * Each key is exactly the tag string checked in getDataBinder for the same layout, so the two
     * tables must change together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/adapter_ebk_stop_cheques_0", R.layout.adapter_ebk_stop_cheques);
      sKeys.put("layout/cheque_images_details_fragment_0", R.layout.cheque_images_details_fragment);
      sKeys.put("layout/cheques_global_empty_state_0", R.layout.cheques_global_empty_state);
      sKeys.put("layout/create_stop_cheques_fragment_0", R.layout.create_stop_cheques_fragment);
      sKeys.put("layout/deposit_cheque_fragment_0", R.layout.deposit_cheque_fragment);
      sKeys.put("layout/deposit_cheque_image_view_0", R.layout.deposit_cheque_image_view);
      sKeys.put("layout/deposit_cheque_preview_image_layout_0", R.layout.deposit_cheque_preview_image_layout);
      sKeys.put("layout/stop_cheques_form_0", R.layout.stop_cheques_form);
      sKeys.put("layout/stop_cheques_list_fragment_0", R.layout.stop_cheques_list_fragment);
      sKeys.put("layout/void_cheque_fragment_0", R.layout.void_cheque_fragment);
    }
  }
}
