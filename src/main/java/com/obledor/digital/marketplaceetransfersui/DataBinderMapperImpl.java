/*
 * Maps this module's layout resource ids and layout tags to the binding classes that wrap their
 * inflated views, and names the binding property ids it knows. A caller passes a layout resource
 * id to getDataBinder. The static INTERNAL_LAYOUT_ID_LOOKUP turns that id into a local number from
 * 1 to 36, and the switch picks the binding class for that number. The view's tag must match the
 * expected "layout/<name>_0" string before that class is constructed. getLayoutId works the other
 * way, from tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString turns
 * a property id into its name through InnerBrLookup. All state is static tables filled once in
 * static initializers and only read afterwards.
 */
package com.obledor.digital.marketplaceetransfersui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.marketplaceetransfersui.databinding.AcceptDeclineMoneyFragmentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.AddAutodepositInputFormFragmentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.AddContactContactInformationSectionBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.AddContactInputFormLayoutBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.AddContactSecuritySectionBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.AddContactTransferMethodSectionBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.CancelPendingFragmentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.ContactListAdapterBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.EtransferContactsListBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.EtransfersAdapterAutodepositsListItemBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.EtransfersHistoryAdapterBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.EtransfersHistoryListFragmentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.FragmentPendingEtransfersListFiltersBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.FulfillMoneyLayoutFragmentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.GenericAddressDetailsSectionBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.GlobalEmptyStateBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.ImportContactsDetailsSelectionFragmentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.ImportContactsListAdapterBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.ImportContactsListFragmentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.ImportContactsNoContactsAccessFragmentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.InteracProfileConsultLayoutBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.InteracProfileInputFormLayoutBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.ManageAutodepositsListFragmentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.ManageContactsAddContactLayoutBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.PendingEtransfersListFragmentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.ReceiveMoneyAcceptFieldsComponentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.ReceiveMoneyDeclineFieldsComponentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.ReceiveMoneyDetailStepFragmentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.RemittanceDetailsComponentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.RemittanceDetailsFragmentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.RemittanceDetailsSenderRecipientFragmentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.RemittanceDocumentsCreateFragmentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.RemittanceDocumentsListFragmentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.RequestMoneyInputFormFragmentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.SendMoneyAddContactFragmentBindingImpl;
import com.obledor.digital.marketplaceetransfersui.databinding.SendMoneyDataStepFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper so the library can ask this module for
 * bindings. Each lookup method answers only for this module's 36 layouts and 30 property ids. For
 * anything else it returns null or 0 instead of throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 36 with no gaps, one per layout in alphabetical order of
   * layout name. None is 0, because 0 is what INTERNAL_LAYOUT_ID_LOOKUP returns for an unknown
   * resource id, and getDataBinder treats only values above 0 as known.
   */
  private static final int LAYOUT_ACCEPTDECLINEMONEYFRAGMENT = 1;

  private static final int LAYOUT_ADDAUTODEPOSITINPUTFORMFRAGMENT = 2;

  private static final int LAYOUT_ADDCONTACTCONTACTINFORMATIONSECTION = 3;

  private static final int LAYOUT_ADDCONTACTINPUTFORMLAYOUT = 4;

  private static final int LAYOUT_ADDCONTACTSECURITYSECTION = 5;

  private static final int LAYOUT_ADDCONTACTTRANSFERMETHODSECTION = 6;

  private static final int LAYOUT_CANCELPENDINGFRAGMENT = 7;

  private static final int LAYOUT_CONTACTLISTADAPTER = 8;

  private static final int LAYOUT_ETRANSFERCONTACTSLIST = 9;

  private static final int LAYOUT_ETRANSFERSADAPTERAUTODEPOSITSLISTITEM = 10;

  private static final int LAYOUT_ETRANSFERSHISTORYADAPTER = 11;

  private static final int LAYOUT_ETRANSFERSHISTORYLISTFRAGMENT = 12;

  /**
   * The resource name starts with fragment_, so this constant keeps that prefix. It is number 13,
   * distinct from LAYOUT_PENDINGETRANSFERSLISTFRAGMENT at 25.
   */
  private static final int LAYOUT_FRAGMENTPENDINGETRANSFERSLISTFILTERS = 13;

  private static final int LAYOUT_FULFILLMONEYLAYOUTFRAGMENT = 14;

  private static final int LAYOUT_GENERICADDRESSDETAILSSECTION = 15;

  private static final int LAYOUT_GLOBALEMPTYSTATE = 16;

  private static final int LAYOUT_IMPORTCONTACTSDETAILSSELECTIONFRAGMENT = 17;

  private static final int LAYOUT_IMPORTCONTACTSLISTADAPTER = 18;

  private static final int LAYOUT_IMPORTCONTACTSLISTFRAGMENT = 19;

  private static final int LAYOUT_IMPORTCONTACTSNOCONTACTSACCESSFRAGMENT = 20;

  private static final int LAYOUT_INTERACPROFILECONSULTLAYOUT = 21;

  private static final int LAYOUT_INTERACPROFILEINPUTFORMLAYOUT = 22;

  private static final int LAYOUT_MANAGEAUTODEPOSITSLISTFRAGMENT = 23;

  private static final int LAYOUT_MANAGECONTACTSADDCONTACTLAYOUT = 24;

  private static final int LAYOUT_PENDINGETRANSFERSLISTFRAGMENT = 25;

  private static final int LAYOUT_RECEIVEMONEYACCEPTFIELDSCOMPONENT = 26;

  private static final int LAYOUT_RECEIVEMONEYDECLINEFIELDSCOMPONENT = 27;

  private static final int LAYOUT_RECEIVEMONEYDETAILSTEPFRAGMENT = 28;

  private static final int LAYOUT_REMITTANCEDETAILSCOMPONENT = 29;

  private static final int LAYOUT_REMITTANCEDETAILSFRAGMENT = 30;

  private static final int LAYOUT_REMITTANCEDETAILSSENDERRECIPIENTFRAGMENT = 31;

  private static final int LAYOUT_REMITTANCEDOCUMENTSCREATEFRAGMENT = 32;

  private static final int LAYOUT_REMITTANCEDOCUMENTSLISTFRAGMENT = 33;

  private static final int LAYOUT_REQUESTMONEYINPUTFORMFRAGMENT = 34;

  private static final int LAYOUT_SENDMONEYADDCONTACTFRAGMENT = 35;

  /**
   * The highest local number, 36, equals the number of layouts and the initial capacity of both
   * layout tables. A further layout would take 37 and would need a put in the static block below,
   * a case in getDataBinder and a key in InnerLayoutIdLookup, or the three paths would disagree.
   */
  private static final int LAYOUT_SENDMONEYDATASTEPFRAGMENT = 36;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. SparseIntArray keeps
   * int keys unboxed and returns 0 from get when a key is absent, which getDataBinder reads as
   * "not a layout of this module".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Filled once during class initialization, before any method can read it, and never changed
    // afterwards. Each resource id is put once. Putting the same key twice would keep only the
    // later value and leave one local number unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.accept_decline_money_fragment, LAYOUT_ACCEPTDECLINEMONEYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_autodeposit_input_form_fragment, LAYOUT_ADDAUTODEPOSITINPUTFORMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_contact_contact_information_section, LAYOUT_ADDCONTACTCONTACTINFORMATIONSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_contact_input_form_layout, LAYOUT_ADDCONTACTINPUTFORMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_contact_security_section, LAYOUT_ADDCONTACTSECURITYSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_contact_transfer_method_section, LAYOUT_ADDCONTACTTRANSFERMETHODSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cancel_pending_fragment, LAYOUT_CANCELPENDINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_list_adapter, LAYOUT_CONTACTLISTADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.etransfer_contacts_list, LAYOUT_ETRANSFERCONTACTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.etransfers_adapter_autodeposits_list_item, LAYOUT_ETRANSFERSADAPTERAUTODEPOSITSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.etransfers_history_adapter, LAYOUT_ETRANSFERSHISTORYADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.etransfers_history_list_fragment, LAYOUT_ETRANSFERSHISTORYLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pending_etransfers_list_filters, LAYOUT_FRAGMENTPENDINGETRANSFERSLISTFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fulfill_money_layout_fragment, LAYOUT_FULFILLMONEYLAYOUTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generic_address_details_section, LAYOUT_GENERICADDRESSDETAILSSECTION);
    // global_empty_state maps to 16, the number the LAYOUT_GLOBALEMPTYSTATE case in getDataBinder
    // switches on. The worked example in getDataBinder follows this entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.global_empty_state, LAYOUT_GLOBALEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.import_contacts_details_selection_fragment, LAYOUT_IMPORTCONTACTSDETAILSSELECTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.import_contacts_list_adapter, LAYOUT_IMPORTCONTACTSLISTADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.import_contacts_list_fragment, LAYOUT_IMPORTCONTACTSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.import_contacts_no_contacts_access_fragment, LAYOUT_IMPORTCONTACTSNOCONTACTSACCESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.interac_profile_consult_layout, LAYOUT_INTERACPROFILECONSULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.interac_profile_input_form_layout, LAYOUT_INTERACPROFILEINPUTFORMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_autodeposits_list_fragment, LAYOUT_MANAGEAUTODEPOSITSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.manage_contacts_add_contact_layout, LAYOUT_MANAGECONTACTSADDCONTACTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pending_etransfers_list_fragment, LAYOUT_PENDINGETRANSFERSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receive_money_accept_fields_component, LAYOUT_RECEIVEMONEYACCEPTFIELDSCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receive_money_decline_fields_component, LAYOUT_RECEIVEMONEYDECLINEFIELDSCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receive_money_detail_step_fragment, LAYOUT_RECEIVEMONEYDETAILSTEPFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remittance_details_component, LAYOUT_REMITTANCEDETAILSCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remittance_details_fragment, LAYOUT_REMITTANCEDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remittance_details_sender_recipient_fragment, LAYOUT_REMITTANCEDETAILSSENDERRECIPIENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remittance_documents_create_fragment, LAYOUT_REMITTANCEDOCUMENTSCREATEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remittance_documents_list_fragment, LAYOUT_REMITTANCEDOCUMENTSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_money_input_form_fragment, LAYOUT_REQUESTMONEYINPUTFORMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_money_add_contact_fragment, LAYOUT_SENDMONEYADDCONTACTFRAGMENT);
    // Last of the 36 entries. The unqualified R here resolves to this package's R class, the same
    // class InnerLayoutIdLookup names in full, so both tables refer to the same resource ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_money_data_step_fragment, LAYOUT_SENDMONEYDATASTEPFRAGMENT);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. For example, layoutId =
   * R.layout.global_empty_state gives local number 16. The view's tag must then equal
   * "layout/global_empty_state_0", and a GlobalEmptyStateBindingImpl wrapping that view is
   * returned. A layoutId not in the table gives 0, skips every check and returns null, so the tag
   * of a view from another module's layout is never read.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // Converts the resource id to a local number. The result is 0 for any id this module does not
    // own, including ids that belong to the dependency modules listed in collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts known to this module go further, so the tag checks below apply to them alone.
    if(localizedLayoutId > 0) {
      // The tag on the root view carries the layout name and a "_0" suffix. Comparing it ties this
      // view to the layout the resource id claims it came from.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be verified, so this fails with a
      // RuntimeException instead of returning null. The caller gets an error rather than a
      // silently missing binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with exactly one string and then either constructs that
      // layout's binding or throws IllegalArgumentException naming the layout and the tag
      // received. Because equals is called on the string literal, a tag that is not a String never
      // matches and also ends in the exception, with no ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCEPTDECLINEMONEYFRAGMENT: {
          // Only the "_0" tag is accepted for this layout. A root tagged with any other suffix or
          // layout name is rejected here even though the resource id matched.
          if ("layout/accept_decline_money_fragment_0".equals(tag)) {
            return new AcceptDeclineMoneyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for accept_decline_money_fragment is invalid. Received: " + tag);
        }
        // Number 2. This binding receives the component and the root view, the same pair every
        // binding class in this switch is built from.
        case  LAYOUT_ADDAUTODEPOSITINPUTFORMFRAGMENT: {
          if ("layout/add_autodeposit_input_form_fragment_0".equals(tag)) {
            return new AddAutodepositInputFormFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_autodeposit_input_form_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDCONTACTCONTACTINFORMATIONSECTION: {
          if ("layout/add_contact_contact_information_section_0".equals(tag)) {
            return new AddContactContactInformationSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_contact_contact_information_section is invalid. Received: " + tag);
        }
        // add_contact_input_form_layout and its sections (numbers 3, 5 and 6) are each resolved on
        // their own. A root view tagged for one of them is refused by the cases of the others.
        case  LAYOUT_ADDCONTACTINPUTFORMLAYOUT: {
          if ("layout/add_contact_input_form_layout_0".equals(tag)) {
            return new AddContactInputFormLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_contact_input_form_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDCONTACTSECURITYSECTION: {
          if ("layout/add_contact_security_section_0".equals(tag)) {
            return new AddContactSecuritySectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_contact_security_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDCONTACTTRANSFERMETHODSECTION: {
          if ("layout/add_contact_transfer_method_section_0".equals(tag)) {
            return new AddContactTransferMethodSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_contact_transfer_method_section is invalid. Received: " + tag);
        }
        case  LAYOUT_CANCELPENDINGFRAGMENT: {
          if ("layout/cancel_pending_fragment_0".equals(tag)) {
            return new CancelPendingFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cancel_pending_fragment is invalid. Received: " + tag);
        }
        // Layouts whose names end in adapter take the same single-view path as the rest. No case
        // here reads anything but the tag.
        case  LAYOUT_CONTACTLISTADAPTER: {
          if ("layout/contact_list_adapter_0".equals(tag)) {
            return new ContactListAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_list_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_ETRANSFERCONTACTSLIST: {
          if ("layout/etransfer_contacts_list_0".equals(tag)) {
            return new EtransferContactsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for etransfer_contacts_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ETRANSFERSADAPTERAUTODEPOSITSLISTITEM: {
          if ("layout/etransfers_adapter_autodeposits_list_item_0".equals(tag)) {
            return new EtransfersAdapterAutodepositsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for etransfers_adapter_autodeposits_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ETRANSFERSHISTORYADAPTER: {
          if ("layout/etransfers_history_adapter_0".equals(tag)) {
            return new EtransfersHistoryAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for etransfers_history_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_ETRANSFERSHISTORYLISTFRAGMENT: {
          if ("layout/etransfers_history_list_fragment_0".equals(tag)) {
            return new EtransfersHistoryListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for etransfers_history_list_fragment is invalid. Received: " + tag);
        }
        // Case 13 switches on the fragment_-prefixed constant. The tag it expects therefore also
        // starts with that prefix, "layout/fragment_pending_etransfers_list_filters_0".
        case  LAYOUT_FRAGMENTPENDINGETRANSFERSLISTFILTERS: {
          if ("layout/fragment_pending_etransfers_list_filters_0".equals(tag)) {
            return new FragmentPendingEtransfersListFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pending_etransfers_list_filters is invalid. Received: " + tag);
        }
        case  LAYOUT_FULFILLMONEYLAYOUTFRAGMENT: {
          if ("layout/fulfill_money_layout_fragment_0".equals(tag)) {
            return new FulfillMoneyLayoutFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fulfill_money_layout_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GENERICADDRESSDETAILSSECTION: {
          if ("layout/generic_address_details_section_0".equals(tag)) {
            return new GenericAddressDetailsSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for generic_address_details_section is invalid. Received: " + tag);
        }
        // Number 16. The error message below concatenates the tag, so a non-String tag appears
        // through its toString value.
        case  LAYOUT_GLOBALEMPTYSTATE: {
          if ("layout/global_empty_state_0".equals(tag)) {
            return new GlobalEmptyStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for global_empty_state is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPORTCONTACTSDETAILSSELECTIONFRAGMENT: {
          if ("layout/import_contacts_details_selection_fragment_0".equals(tag)) {
            return new ImportContactsDetailsSelectionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for import_contacts_details_selection_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPORTCONTACTSLISTADAPTER: {
          if ("layout/import_contacts_list_adapter_0".equals(tag)) {
            return new ImportContactsListAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for import_contacts_list_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPORTCONTACTSLISTFRAGMENT: {
          if ("layout/import_contacts_list_fragment_0".equals(tag)) {
            return new ImportContactsListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for import_contacts_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPORTCONTACTSNOCONTACTSACCESSFRAGMENT: {
          if ("layout/import_contacts_no_contacts_access_fragment_0".equals(tag)) {
            return new ImportContactsNoContactsAccessFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for import_contacts_no_contacts_access_fragment is invalid. Received: " + tag);
        }
        // Cases 21 and 22 share a name prefix but expect different full tags. A consult-layout tag
        // sent with the input-form resource id therefore throws.
        case  LAYOUT_INTERACPROFILECONSULTLAYOUT: {
          if ("layout/interac_profile_consult_layout_0".equals(tag)) {
            return new InteracProfileConsultLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for interac_profile_consult_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INTERACPROFILEINPUTFORMLAYOUT: {
          if ("layout/interac_profile_input_form_layout_0".equals(tag)) {
            return new InteracProfileInputFormLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for interac_profile_input_form_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGEAUTODEPOSITSLISTFRAGMENT: {
          if ("layout/manage_autodeposits_list_fragment_0".equals(tag)) {
            return new ManageAutodepositsListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_autodeposits_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MANAGECONTACTSADDCONTACTLAYOUT: {
          if ("layout/manage_contacts_add_contact_layout_0".equals(tag)) {
            return new ManageContactsAddContactLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for manage_contacts_add_contact_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PENDINGETRANSFERSLISTFRAGMENT: {
          if ("layout/pending_etransfers_list_fragment_0".equals(tag)) {
            return new PendingEtransfersListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pending_etransfers_list_fragment is invalid. Received: " + tag);
        }
        // Cases 26 and 27 build separate bindings. This mapper only matches the layout id it is
        // given, so choosing which of the two to inflate rests with the caller.
        case  LAYOUT_RECEIVEMONEYACCEPTFIELDSCOMPONENT: {
          if ("layout/receive_money_accept_fields_component_0".equals(tag)) {
            return new ReceiveMoneyAcceptFieldsComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for receive_money_accept_fields_component is invalid. Received: " + tag);
        }
        case  LAYOUT_RECEIVEMONEYDECLINEFIELDSCOMPONENT: {
          if ("layout/receive_money_decline_fields_component_0".equals(tag)) {
            return new ReceiveMoneyDeclineFieldsComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for receive_money_decline_fields_component is invalid. Received: " + tag);
        }
        case  LAYOUT_RECEIVEMONEYDETAILSTEPFRAGMENT: {
          if ("layout/receive_money_detail_step_fragment_0".equals(tag)) {
            return new ReceiveMoneyDetailStepFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for receive_money_detail_step_fragment is invalid. Received: " + tag);
        }
        // Three layouts share the remittance_details prefix (29, 30 and 31). Each tag string is
        // compared in full, so the shared prefix never lets one layout match another.
        case  LAYOUT_REMITTANCEDETAILSCOMPONENT: {
          if ("layout/remittance_details_component_0".equals(tag)) {
            return new RemittanceDetailsComponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remittance_details_component is invalid. Received: " + tag);
        }
        case  LAYOUT_REMITTANCEDETAILSFRAGMENT: {
          if ("layout/remittance_details_fragment_0".equals(tag)) {
            return new RemittanceDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remittance_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REMITTANCEDETAILSSENDERRECIPIENTFRAGMENT: {
          if ("layout/remittance_details_sender_recipient_fragment_0".equals(tag)) {
            return new RemittanceDetailsSenderRecipientFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remittance_details_sender_recipient_fragment is invalid. Received: " + tag);
        }
        // Numbers 32 and 33 differ only in the word after remittance_documents. A typo in either
        // tag literal would make its layout throw on every inflation.
        case  LAYOUT_REMITTANCEDOCUMENTSCREATEFRAGMENT: {
          if ("layout/remittance_documents_create_fragment_0".equals(tag)) {
            return new RemittanceDocumentsCreateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remittance_documents_create_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REMITTANCEDOCUMENTSLISTFRAGMENT: {
          if ("layout/remittance_documents_list_fragment_0".equals(tag)) {
            return new RemittanceDocumentsListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for remittance_documents_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTMONEYINPUTFORMFRAGMENT: {
          if ("layout/request_money_input_form_fragment_0".equals(tag)) {
            return new RequestMoneyInputFormFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for request_money_input_form_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SENDMONEYADDCONTACTFRAGMENT: {
          if ("layout/send_money_add_contact_fragment_0".equals(tag)) {
            return new SendMoneyAddContactFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for send_money_add_contact_fragment is invalid. Received: " + tag);
        }
        // Last case, number 36. The switch has no default, and none is reached, because the table
        // yields only 1 to 36 and each of those cases returns or throws.
        case  LAYOUT_SENDMONEYDATASTEPFRAGMENT: {
          if ("layout/send_money_data_step_fragment_0".equals(tag)) {
            return new SendMoneyDataStepFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for send_money_data_step_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is unknown to INTERNAL_LAYOUT_ID_LOOKUP. The null result tells
    // the caller this mapper has no binding for that id.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views passed as an array. A null or empty
   * array returns null before any lookup. For a known layout the tag of the first view must be
   * present. The switch lists no cases, so every known layout then falls through to null, the same
   * result an unknown layout gets.
   */
  @Override
  public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // Keeps views[0] below from raising a NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read. Tags on later views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the table used by getDataBinder: maps a full tag string to its R.layout id. For
   * example, "layout/remittance_details_fragment_0" returns R.layout.remittance_details_fragment.
   * The bare name "remittance_details_fragment", without prefix and suffix, returns 0, as does any
   * tag of another module.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that nested class is not
    // initialized for a null argument.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class and fills its map,
    // so its cost is paid only when a tag is looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check stops a missing entry from being unboxed into a NullPointerException. It
    // returns 0, the same "not found" value the resource-id table gives for unknown keys.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a property id. For example, 11 gives "isExpanded" and 0 gives
   * "_all". An id outside 0 to 29 returns null, since SparseArray.get yields null for a missing
   * key and no fallback is applied here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers whose bindings this module's layouts can rely on: the data binding library's
   * base adapters mapper and five other modules' mappers. Each call creates a new list with new
   * mapper instances, so callers do not share them between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six add calls that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // Every entry is written fully qualified because each of these mapper classes has the same
    // simple name, DataBinderMapperImpl, as this class, and an unqualified name would resolve to
    // this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitbaseui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcomponentsui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.ebankitcoreui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplacebaseui.DataBinderMapperImpl());
    result.add(new com.obledor.digital.marketplacecoreui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding property names indexed by id. Keeping the table in a nested class means it is
   * filled only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 30 matches the ids 0 to 29 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Id 0 is "_all". The rest run from 1 to 29 in alphabetical order of name with no gaps, so
      // an id alone does not reveal which layout uses the property.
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
      // The highest id is 29. convertBrIdToString returns null for 30 and above and for negative
      // ids.
      sKeys.put(29, "wizardCampaignData");
    }
  }

  /**
   * Maps tag strings to R.layout ids for the same 36 layouts as INTERNAL_LAYOUT_ID_LOOKUP. The
   * class is initialized the first time getLayoutId reads it with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap is used because the keys are strings, which SparseArray cannot hold. Initial
     * capacity 36 matches the number of entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Each key is the exact string getDataBinder compares against in the matching case. Changing
      // one side without the other makes getLayoutId and getDataBinder disagree about the same
      // layout.
      sKeys.put("layout/accept_decline_money_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.accept_decline_money_fragment);
      sKeys.put("layout/add_autodeposit_input_form_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.add_autodeposit_input_form_fragment);
      sKeys.put("layout/add_contact_contact_information_section_0", com.obledor.digital.marketplaceetransfersui.R.layout.add_contact_contact_information_section);
      sKeys.put("layout/add_contact_input_form_layout_0", com.obledor.digital.marketplaceetransfersui.R.layout.add_contact_input_form_layout);
      sKeys.put("layout/add_contact_security_section_0", com.obledor.digital.marketplaceetransfersui.R.layout.add_contact_security_section);
      sKeys.put("layout/add_contact_transfer_method_section_0", com.obledor.digital.marketplaceetransfersui.R.layout.add_contact_transfer_method_section);
      sKeys.put("layout/cancel_pending_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.cancel_pending_fragment);
      sKeys.put("layout/contact_list_adapter_0", com.obledor.digital.marketplaceetransfersui.R.layout.contact_list_adapter);
      sKeys.put("layout/etransfer_contacts_list_0", com.obledor.digital.marketplaceetransfersui.R.layout.etransfer_contacts_list);
      sKeys.put("layout/etransfers_adapter_autodeposits_list_item_0", com.obledor.digital.marketplaceetransfersui.R.layout.etransfers_adapter_autodeposits_list_item);
      sKeys.put("layout/etransfers_history_adapter_0", com.obledor.digital.marketplaceetransfersui.R.layout.etransfers_history_adapter);
      sKeys.put("layout/etransfers_history_list_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.etransfers_history_list_fragment);
      sKeys.put("layout/fragment_pending_etransfers_list_filters_0", com.obledor.digital.marketplaceetransfersui.R.layout.fragment_pending_etransfers_list_filters);
      sKeys.put("layout/fulfill_money_layout_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.fulfill_money_layout_fragment);
      sKeys.put("layout/generic_address_details_section_0", com.obledor.digital.marketplaceetransfersui.R.layout.generic_address_details_section);
      // Entry for local number 16. Looking up this key returns the same resource id that
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 16, closing the round trip from tag to id to binding.
      sKeys.put("layout/global_empty_state_0", com.obledor.digital.marketplaceetransfersui.R.layout.global_empty_state);
      sKeys.put("layout/import_contacts_details_selection_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.import_contacts_details_selection_fragment);
      sKeys.put("layout/import_contacts_list_adapter_0", com.obledor.digital.marketplaceetransfersui.R.layout.import_contacts_list_adapter);
      sKeys.put("layout/import_contacts_list_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.import_contacts_list_fragment);
      sKeys.put("layout/import_contacts_no_contacts_access_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.import_contacts_no_contacts_access_fragment);
      sKeys.put("layout/interac_profile_consult_layout_0", com.obledor.digital.marketplaceetransfersui.R.layout.interac_profile_consult_layout);
      sKeys.put("layout/interac_profile_input_form_layout_0", com.obledor.digital.marketplaceetransfersui.R.layout.interac_profile_input_form_layout);
      sKeys.put("layout/manage_autodeposits_list_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.manage_autodeposits_list_fragment);
      sKeys.put("layout/manage_contacts_add_contact_layout_0", com.obledor.digital.marketplaceetransfersui.R.layout.manage_contacts_add_contact_layout);
      sKeys.put("layout/pending_etransfers_list_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.pending_etransfers_list_fragment);
      sKeys.put("layout/receive_money_accept_fields_component_0", com.obledor.digital.marketplaceetransfersui.R.layout.receive_money_accept_fields_component);
      sKeys.put("layout/receive_money_decline_fields_component_0", com.obledor.digital.marketplaceetransfersui.R.layout.receive_money_decline_fields_component);
      sKeys.put("layout/receive_money_detail_step_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.receive_money_detail_step_fragment);
      sKeys.put("layout/remittance_details_component_0", com.obledor.digital.marketplaceetransfersui.R.layout.remittance_details_component);
      sKeys.put("layout/remittance_details_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.remittance_details_fragment);
      sKeys.put("layout/remittance_details_sender_recipient_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.remittance_details_sender_recipient_fragment);
      sKeys.put("layout/remittance_documents_create_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.remittance_documents_create_fragment);
      sKeys.put("layout/remittance_documents_list_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.remittance_documents_list_fragment);
      sKeys.put("layout/request_money_input_form_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.request_money_input_form_fragment);
      sKeys.put("layout/send_money_add_contact_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.send_money_add_contact_fragment);
      // Last of the 36 entries. Keys use this package's fully qualified R class, which names the
      // same resource ids as the unqualified R in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/send_money_data_step_fragment_0", com.obledor.digital.marketplaceetransfersui.R.layout.send_money_data_step_fragment);
    }
  }
}
