/*
 * Maps this module's layout resources to their binding classes for the data binding framework. A
 * layout resource id is first turned into a small internal number through a sparse table. A switch
 * on that number checks that the root view's tag names the expected layout, then builds the
 * matching binding instance. Two lazily built tables answer the reverse questions: a root tag
 * string back to its layout resource id, and a binding variable id back to its name. Layouts this
 * module does not know are passed over by returning null, and the mappers listed by
 * collectDependencies can resolve them instead.
 */
package com.obledor.digital.ebankitonboardingui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obledor.digital.ebankitonboardingui.databinding.AdapterContractingDocumentItemBindingImpl;
import com.obledor.digital.ebankitonboardingui.databinding.AdapterFeatureTourItemBindingImpl;
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingAllSetBindingImpl;
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingAlmostThereBindingImpl;
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingAlreadyRegisteredBindingImpl;
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingConsentsBindingImpl;
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingContractingBindingImpl;
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingFeatureTourBindingImpl;
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingLoginDetailsCredentialsBindingImpl;
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingLoginDetailsNameBindingImpl;
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingPersonalInformationContactsBindingImpl;
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingPersonalInformationDocumentsBindingImpl;
import com.obledor.digital.ebankitonboardingui.databinding.FragmentOnboardingPersonalInformationSmsTokenBindingImpl;
import com.obledor.digital.ebankitonboardingui.databinding.FragmentPersonalInformationDocumentsTabFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup reads static tables, so one instance can serve any number
 * of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Internal layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a
     * missing key. That makes 0 mean "not a layout of this module". Each number must match exactly
     * one put in the static block and one case in getDataBinder.
     */
    private static final int LAYOUT_ADAPTERCONTRACTINGDOCUMENTITEM = 1;

    private static final int LAYOUT_ADAPTERFEATURETOURITEM = 2;

    private static final int LAYOUT_FRAGMENTONBOARDINGALLSET = 3;

    private static final int LAYOUT_FRAGMENTONBOARDINGALMOSTTHERE = 4;

    private static final int LAYOUT_FRAGMENTONBOARDINGALREADYREGISTERED = 5;

    private static final int LAYOUT_FRAGMENTONBOARDINGCONSENTS = 6;

    private static final int LAYOUT_FRAGMENTONBOARDINGCONTRACTING = 7;

    private static final int LAYOUT_FRAGMENTONBOARDINGFEATURETOUR = 8;

    private static final int LAYOUT_FRAGMENTONBOARDINGLOGINDETAILSCREDENTIALS = 9;

    private static final int LAYOUT_FRAGMENTONBOARDINGLOGINDETAILSNAME = 10;

    private static final int LAYOUT_FRAGMENTONBOARDINGPERSONALINFORMATIONCONTACTS = 11;

    private static final int LAYOUT_FRAGMENTONBOARDINGPERSONALINFORMATIONDOCUMENTS = 12;

    private static final int LAYOUT_FRAGMENTONBOARDINGPERSONALINFORMATIONSMSTOKEN = 13;

    private static final int LAYOUT_FRAGMENTPERSONALINFORMATIONDOCUMENTSTABFRAGMENT = 14;

    /**
     * Keyed by R.layout resource id, with the internal number as value. It is sized for the
     * fourteen layouts put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

    static {
        // Adding a layout needs three matching edits: a constant, a put here, and a switch case in
        // getDataBinder; a new tag entry in InnerLayoutIdLookup is needed too. A put missing here
        // makes getDataBinder return null for that layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_contracting_document_item, LAYOUT_ADAPTERCONTRACTINGDOCUMENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_feature_tour_item, LAYOUT_ADAPTERFEATURETOURITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_all_set, LAYOUT_FRAGMENTONBOARDINGALLSET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_almost_there, LAYOUT_FRAGMENTONBOARDINGALMOSTTHERE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_already_registered, LAYOUT_FRAGMENTONBOARDINGALREADYREGISTERED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_consents, LAYOUT_FRAGMENTONBOARDINGCONSENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_contracting, LAYOUT_FRAGMENTONBOARDINGCONTRACTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_feature_tour, LAYOUT_FRAGMENTONBOARDINGFEATURETOUR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_login_details_credentials, LAYOUT_FRAGMENTONBOARDINGLOGINDETAILSCREDENTIALS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_login_details_name, LAYOUT_FRAGMENTONBOARDINGLOGINDETAILSNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_personal_information_contacts, LAYOUT_FRAGMENTONBOARDINGPERSONALINFORMATIONCONTACTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_personal_information_documents, LAYOUT_FRAGMENTONBOARDINGPERSONALINFORMATIONDOCUMENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_personal_information_sms_token, LAYOUT_FRAGMENTONBOARDINGPERSONALINFORMATIONSMSTOKEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_information_documents_tab_fragment, LAYOUT_FRAGMENTPERSONALINFORMATIONDOCUMENTSTABFRAGMENT);
    }

    /**
     * Builds the binding for a single root view. The view's tag must equal the layout's tag,
     * formed as "layout/" plus the layout name plus "_0".
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A resource id from another module is not a key, so get yields 0 and the method falls
        // through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only when the layout belongs to this module does the tag get read, so a foreign layout
        // never throws here.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For a layout of this module, a root without a tag is treated as an error and throws
            // rather than returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string and throws IllegalArgumentException on any
            // other value, putting the received tag in the message.
            switch(localizedLayoutId) {
                case  LAYOUT_ADAPTERCONTRACTINGDOCUMENTITEM: {
                    // The literal goes first in the equals call, so a non-String tag simply fails
                    // the match instead of throwing a cast error. For example, a view inflated
                    // from adapter_contracting_document_item carries the tag
                    // "layout/adapter_contracting_document_item_0" and gets an
                    // AdapterContractingDocumentItemBindingImpl.
                    if("layout/adapter_contracting_document_item_0".equals(tag)) {
                        return new AdapterContractingDocumentItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_contracting_document_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ADAPTERFEATURETOURITEM: {
                    if("layout/adapter_feature_tour_item_0".equals(tag)) {
                        return new AdapterFeatureTourItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_feature_tour_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONBOARDINGALLSET: {
                    if("layout/fragment_onboarding_all_set_0".equals(tag)) {
                        return new FragmentOnboardingAllSetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding_all_set is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONBOARDINGALMOSTTHERE: {
                    if("layout/fragment_onboarding_almost_there_0".equals(tag)) {
                        return new FragmentOnboardingAlmostThereBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding_almost_there is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONBOARDINGALREADYREGISTERED: {
                    if("layout/fragment_onboarding_already_registered_0".equals(tag)) {
                        return new FragmentOnboardingAlreadyRegisteredBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding_already_registered is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONBOARDINGCONSENTS: {
                    if("layout/fragment_onboarding_consents_0".equals(tag)) {
                        return new FragmentOnboardingConsentsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding_consents is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONBOARDINGCONTRACTING: {
                    if("layout/fragment_onboarding_contracting_0".equals(tag)) {
                        return new FragmentOnboardingContractingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding_contracting is invalid. Received: " + tag);
                }
                // For example, R.layout.fragment_onboarding_feature_tour looks up to 8. The root
                // tag must then be "layout/fragment_onboarding_feature_tour_0".
                case  LAYOUT_FRAGMENTONBOARDINGFEATURETOUR: {
                    if("layout/fragment_onboarding_feature_tour_0".equals(tag)) {
                        return new FragmentOnboardingFeatureTourBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding_feature_tour is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONBOARDINGLOGINDETAILSCREDENTIALS: {
                    if("layout/fragment_onboarding_login_details_credentials_0".equals(tag)) {
                        return new FragmentOnboardingLoginDetailsCredentialsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding_login_details_credentials is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONBOARDINGLOGINDETAILSNAME: {
                    if("layout/fragment_onboarding_login_details_name_0".equals(tag)) {
                        return new FragmentOnboardingLoginDetailsNameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding_login_details_name is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONBOARDINGPERSONALINFORMATIONCONTACTS: {
                    if("layout/fragment_onboarding_personal_information_contacts_0".equals(tag)) {
                        return new FragmentOnboardingPersonalInformationContactsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding_personal_information_contacts is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONBOARDINGPERSONALINFORMATIONDOCUMENTS: {
                    if("layout/fragment_onboarding_personal_information_documents_0".equals(tag)) {
                        return new FragmentOnboardingPersonalInformationDocumentsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding_personal_information_documents is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTONBOARDINGPERSONALINFORMATIONSMSTOKEN: {
                    if("layout/fragment_onboarding_personal_information_sms_token_0".equals(tag)) {
                        return new FragmentOnboardingPersonalInformationSmsTokenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_onboarding_personal_information_sms_token is invalid. Received: " + tag);
                }
                // This is the last internal number, 14. It matches the capacity given to
                // INTERNAL_LAYOUT_ID_LOOKUP.
                case  LAYOUT_FRAGMENTPERSONALINFORMATIONDOCUMENTSTABFRAGMENT: {
                    if("layout/fragment_personal_information_documents_tab_fragment_0".equals(tag)) {
                        return new FragmentPersonalInformationDocumentsTabFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_personal_information_documents_tab_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached when the layout id is unknown to this module. The switch has no default, yet
        // every known number has a case that returns or throws.
        return null;
    }

    /**
     * Handles a layout given as several root views, reading the tag from the first one. A null or
     * empty array returns null before any lookup.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // The same lookup as the single-view method, with 0 again meaning the layout is not one of
        // this module's.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The first view alone decides the tag check. Its missing tag throws only for layouts
            // of this module.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No layout here has a case for the multi-view form, so every path that does not throw
        // ends with null.
        return null;
    }

    /**
     * The reverse of the tag convention: a root tag string is mapped back to its R.layout id, and
     * 0 is returned for a null or unknown tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // The check runs before the map lookup, so a null tag returns 0 without touching
        // InnerLayoutIdLookup or triggering its initialisation.
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for a tag not in the table, for example one from another
        // module's layout. That null is then turned into 0 instead of being unboxed into an
        // exception.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding variable id into its name by reading InnerBrLookup. An id outside 0 to 29
     * has no entry, and SparseArray.get then returns null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns one mapper per dependency module: the library's base adapters and three sibling UI
     * modules. Layout tags and variable ids that this class leaves unresolved can be looked up in
     * them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four mappers added below. The list is freshly built on
        // each call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.obledor.digital.ebankitbaseui.DataBinderMapperImpl());
        result.add(new com.obledor.digital.ebankitcomponentsui.DataBinderMapperImpl());
        result.add(new com.obledor.digital.ebankitcoreui.DataBinderMapperImpl());
        return result;
    }

    /**
     * The table lives in a nested class so that it is filled only on the class's first use, which
     * happens on the first call to convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * Indexes run densely from 0 to 29, with thirty entries in total, matching the capacity
         * given here.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(30);

        static {
            // Entry 0 is "_all", the name kept for id 0. The other ids follow the names in
            // alphabetical order, for example 15 is "login" and 26 is "title".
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
     * The table lives in a nested class, so its static block runs only when getLayoutId first
     * reaches it with a non-null tag.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Holds the fourteen tag strings that getDataBinder checks, each mapped to its layout
         * resource id.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

        static {
            // Each key has to match character for character the literal tested in getDataBinder's
            // case for the same layout. If it differs, the two directions of lookup disagree.
            sKeys.put("layout/adapter_contracting_document_item_0", com.obledor.digital.ebankitonboardingui.R.layout.adapter_contracting_document_item);
            sKeys.put("layout/adapter_feature_tour_item_0", com.obledor.digital.ebankitonboardingui.R.layout.adapter_feature_tour_item);
            sKeys.put("layout/fragment_onboarding_all_set_0", com.obledor.digital.ebankitonboardingui.R.layout.fragment_onboarding_all_set);
            sKeys.put("layout/fragment_onboarding_almost_there_0", com.obledor.digital.ebankitonboardingui.R.layout.fragment_onboarding_almost_there);
            sKeys.put("layout/fragment_onboarding_already_registered_0", com.obledor.digital.ebankitonboardingui.R.layout.fragment_onboarding_already_registered);
            sKeys.put("layout/fragment_onboarding_consents_0", com.obledor.digital.ebankitonboardingui.R.layout.fragment_onboarding_consents);
            sKeys.put("layout/fragment_onboarding_contracting_0", com.obledor.digital.ebankitonboardingui.R.layout.fragment_onboarding_contracting);
            sKeys.put("layout/fragment_onboarding_feature_tour_0", com.obledor.digital.ebankitonboardingui.R.layout.fragment_onboarding_feature_tour);
            sKeys.put("layout/fragment_onboarding_login_details_credentials_0", com.obledor.digital.ebankitonboardingui.R.layout.fragment_onboarding_login_details_credentials);
            sKeys.put("layout/fragment_onboarding_login_details_name_0", com.obledor.digital.ebankitonboardingui.R.layout.fragment_onboarding_login_details_name);
            sKeys.put("layout/fragment_onboarding_personal_information_contacts_0", com.obledor.digital.ebankitonboardingui.R.layout.fragment_onboarding_personal_information_contacts);
            sKeys.put("layout/fragment_onboarding_personal_information_documents_0", com.obledor.digital.ebankitonboardingui.R.layout.fragment_onboarding_personal_information_documents);
            sKeys.put("layout/fragment_onboarding_personal_information_sms_token_0", com.obledor.digital.ebankitonboardingui.R.layout.fragment_onboarding_personal_information_sms_token);
            sKeys.put("layout/fragment_personal_information_documents_tab_fragment_0", com.obledor.digital.ebankitonboardingui.R.layout.fragment_personal_information_documents_tab_fragment);
        }
    }
}
