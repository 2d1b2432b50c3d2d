/*
 * Drives the credential step of a transaction flow: it builds one tab per credential the parent
 * manager fragment's presenter returns, shows them in a ViewPager2, and sends the typed code to
 * the manager. onCreate must run before the other methods, since it fetches the parent
 * BaseTransactionManagerFragment and the credential list that they all dereference.
 * initCredentialsTabs fills tabs and picks the starting credential, and the page callback keeps
 * selectedGenericTransactionFragment and selectTransactionCredential in step with the visible
 * page. getSecurityTokenValue then reads the token from that fragment, may swap the credential for
 * the one behind the chosen delivery channel, and runs either an injected executor or the
 * manager's own call.
 */
package com.obledor.android.ebankitdemo.Private.transactions;

import app.ui.helpers.DebouncedClickListener;

import tabs.TabHelper;
import tabs.TabItem;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.core.model.network.response.manageOtp.AccessCodeTypeDeliveryChannel;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.utils.JSONUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.utils.biometrics.BiometricManager;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials.GenericTransactionMatrixFragment;
import com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials.GenericTransactionOtpCodeFragment;
import com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials.GenericTransactionTokenFormFragment;
import com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials.GenericTransactionValidation;
import com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials.GenericTransactionsBiometricFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.coordinators.BaseCoordinator;
import com.obledor.android.ebankitdemo.navigation.coordinators.PrivateCoordinator;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class BaseTransactionStep3Fragment extends BaseFragment implements BaseView {

    /**
     * Tag passed with every manager call made from this step. It is the identity hash of the Class
     * object, so its value is fixed within one process but can differ between runs.
     */
    protected static Integer COMPONENT_TAG = BaseTransactionStep3Fragment.class.hashCode();
    private BaseTransactionManagerFragment baseTransactionManagerFragment;
    private List<TabItem> tabs;
    private SuperRelativeLayout rootView;
    /**
     * Credentials for the current transaction, in the order the presenter returns them. The page
     * callback's index lookup relies on tabs being built from this list in the same order.
     */
    private List<TransactionCredential> transactionAuthenticationServiceCredentials;
    private ResponseManagerResult<BaseTransactionOutput> executeCredentialsManagerResult;
    /**
     * Optional override. When set, it replaces the manager's executeTransactionWithCredentials
     * when the code is submitted.
     */
    private ExecuteTransactionWithCredentials executeTransactionWithCredentials;

    /**
     * Fragment of the visible tab. Its getInputToken() supplies the code to submit, and while it
     * is null the continue button does nothing.
     */
    private GenericTransactionValidation selectedGenericTransactionFragment;

    /**
     * Credential whose access code type is sent with the token. It is set from the selected tab
     * and can be overridden by the chosen OTP delivery channel.
     */
    private TransactionCredential selectTransactionCredential;


    /**
     * Maps a credential's access code type to a tab title and input fragment. OTP and MATRIX_CARD
     * fragments get the manager passed in, while both token types share the token form fragment
     * with a different TokenType.
     */
    private TabItem createTab(TransactionCredential transactionCredential) {

        Integer title = null;
        BaseFragment baseFragment = null;
        // An unmatched type leaves title and fragment null, and the tab id becomes -1 in the
        // return below.
        CredentialType credentialType = CredentialType.getCredentialType(transactionCredential.getAccessCodeType());

        if (credentialType != null) {

            switch (credentialType) {
                case OTP:
                    title = R.string.transactions_manager_step_2_elem_2_title;
                    baseFragment = GenericTransactionOtpCodeFragment.newInstance(baseTransactionManagerFragment);
                    break;
                case MATRIX_CARD:
                    title = R.string.transactions_manager_step_2_elem_3_title;
                    baseFragment = GenericTransactionMatrixFragment.newInstance(baseTransactionManagerFragment);
                    break;
                case HARD_TOKEN:
                    GenericTransactionTokenFormFragment.TokenType tokenTypeHard = GenericTransactionTokenFormFragment.TokenType.HARD_TOKEN;
                    title = tokenTypeHard.getTitleId();
                    baseFragment = GenericTransactionTokenFormFragment.newInstance(tokenTypeHard);
                    break;
                case CUSTOM_TOKEN:
                    GenericTransactionTokenFormFragment.TokenType tokenTypeSoft = GenericTransactionTokenFormFragment.TokenType.CUSTOM_TOKEN;
                    title = tokenTypeSoft.getTitleId();
                    baseFragment = GenericTransactionTokenFormFragment.newInstance(tokenTypeSoft);
                    break;
                case FINGERPRINT:
                    title = R.string.transactions_manager_step_2_elem_5_title;
                    baseFragment = GenericTransactionsBiometricFragment.getInstance();
                    break;
            }
        }

        return new TabItem(title, baseFragment, credentialType != null ? credentialType.getTypeId() : -1);

    }

    /**
     * Wires the continue button to submit the entered code. No validation happens here;
     * getSecurityTokenValue does it on click.
     */
    private void initializeElementsFromUI() {
        EbkButton continueButton = rootView.findViewById(R.id.autority_general_transactions_step_2_step_continue_button);
        continueButton.setOnClickListener(view -> {
            getSecurityTokenValue();
        });
    }

    /**
     * Shows toolbar tabs only when more than one non-fingerprint tab exists. For example, OTP plus
     * FINGERPRINT counts one and hides tabs, while OTP plus MATRIX_CARD counts two and shows them.
     */
    private Boolean isToShowTabs() {

        Boolean showTabs = false;
        if (tabs != null && (CollectionUtils.filter(tabs, object -> object.getTabId() != CredentialType.FINGERPRINT.getTypeId())).size() > 1) {
            showTabs = true;
        }

        return showTabs;
    }

    /**
     * Submits the visible tab's code. An empty token shows a top warning and the fragment's
     * empty-field error instead of calling the server.
     */
    public void getSecurityTokenValue() {

        // The injected result handler wins; otherwise a default one is built on each call.
        ResponseManagerResult<BaseTransactionOutput> executeCredentialsManagerResult = getExecuteCredentialsResponseManagerResult();

        if (selectedGenericTransactionFragment != null) {

            String selectedGenericTransactionFragmentToken =
                    selectedGenericTransactionFragment.getInputToken();

            // Runs before the empty check, so the credential may already have switched to the
            // delivery channel's one even when nothing is submitted.
            updateSelectedTransactionCredential();
            if (!TextUtils.isEmpty(selectedGenericTransactionFragmentToken)) {

                if (executeTransactionWithCredentials != null) {

                    executeTransactionWithCredentials.execute(COMPONENT_TAG,
                            String.valueOf(selectTransactionCredential.getAccessCodeType()),
                            selectedGenericTransactionFragmentToken,
                            baseTransactionManagerFragment.getTransactionWorkflowObject(),
                            executeCredentialsManagerResult);

                } else {
                    // Fallback when no executor was injected. It takes the same arguments, with
                    // the access code type sent as its decimal string.
                    baseTransactionManagerFragment.executeTransactionWithCredentials(
                            BaseTransactionStep3Fragment.COMPONENT_TAG,
                            String.valueOf(selectTransactionCredential.getAccessCodeType()),
                            selectedGenericTransactionFragmentToken,
                            baseTransactionManagerFragment.getTransactionWorkflowObject(),
                            executeCredentialsManagerResult);
                }

            } else {
                showDialogTopWarningMessage(getResources().getString(R.string.required_field_error));
                selectedGenericTransactionFragment.showEmptyError();
            }
        }
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    /**
     * Rebuilds tabs from the credential list and chooses the starting page. With a null or empty
     * list, tabs stays empty and neither the loading view nor the pager is touched.
     */
    public void initCredentialsTabs() {

        tabs = new ArrayList<>();
        if (transactionAuthenticationServiceCredentials != null && transactionAuthenticationServiceCredentials.size() > 0) {

            for (TransactionCredential transactionAuthenticationServiceCredential : transactionAuthenticationServiceCredentials) {

                CredentialType credentialType = CredentialType.getCredentialType(transactionAuthenticationServiceCredential.getAccessCodeType());

                // TIME_BASED_OTP credentials get no tab. Any index that maps a page back to a
                // credential must skip them the same way.
                if (credentialType != CredentialType.TIME_BASED_OTP) {
                    tabs.add(createTab(transactionAuthenticationServiceCredential));
                }
            }

            rootView.hideLoadingView();
            ViewPager2 viewPager = rootView.findViewById(R.id.autority_general_transactions_step_2_step_viewPager);

            // Tabs are bound to the pager and the activity's tab layout even when empty. The early
            // return below only skips the selection logic, since there is no page 0 to select.
            TabHelper.setupTabs(this, tabs, viewPager, ((BaseActivity) getActivity()).getTabLayout());

            if (tabs.isEmpty()) {
                return;
            }

            // Preselect the fingerprint tab when biometrics are active and available
            Collection<TabItem> filterTabIfContainsFingerprint = CollectionUtils.filter(tabs, new Step3ItemPredicate());
            // True means no fingerprint preselection: there is no fingerprint tab, the fingerprint
            // credential is inactive in the cache, or the device cannot authenticate
            // biometrically. Only when all three checks pass does the fingerprint tab become the
            // start page.
            boolean showFingerprintTabOrOtherError = filterTabIfContainsFingerprint.isEmpty() || !DataCacheData.isCredentialActive(CredentialType.FINGERPRINT) || !BiometricManager.canAuthenticate();

            List<TabItem> listTabs = showFingerprintTabOrOtherError ? tabs : filterTabIfContainsFingerprint.stream().collect(Collectors.toList());
            // Takes the first tab: either tab 0 overall, or the first tab kept by
            // Step3ItemPredicate when fingerprint is preselected.
            selectedGenericTransactionFragment = (GenericTransactionValidation) listTabs.get(0).getFragment();
            // The credential lookup uses the first tab's type id, or the fingerprint type when
            // preselected, so it matches the fragment chosen on the line above.
            selectTransactionCredential = getSelectTransactionCredential(CredentialType.getCredentialType(showFingerprintTabOrOtherError ? tabs.get(0).getTabId() : CredentialType.FINGERPRINT.getTypeId()));

            if (!showFingerprintTabOrOtherError) {
                goToCredential(CredentialType.FINGERPRINT);
            }

            // Keeps both selection fields in step with swipes and tab taps. The credential is
            // found by position in the credential list, after dropping TIME_BASED_OTP entries
            // exactly as the tab loop does, so the two lists line up index for index.
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);

                    selectedGenericTransactionFragment = (GenericTransactionValidation) tabs.get(position).getFragment();
                    selectTransactionCredential = transactionAuthenticationServiceCredentials.stream()
                            .filter(credential -> CredentialType.getCredentialType(credential.getAccessCodeType()) != CredentialType.TIME_BASED_OTP)
                            .collect(Collectors.toList()).get(position);
                }
            });
        }
    }

    /**
     * Returns the first credential whose access code type equals the given type's id.
     * Optional.get() throws NoSuchElementException when none matches.
     */
    private TransactionCredential getSelectTransactionCredential(CredentialType credentialType){
       return transactionAuthenticationServiceCredentials
                .stream()
                .filter(transactionAuthenticationServiceCredential ->
                        transactionAuthenticationServiceCredential
                                .getAccessCodeType() == credentialType.getTypeId()).findFirst().get();
    }

    /**
     * On success, the default handler hands the output to the manager and jumps to its last page.
     * On failure, it only shows the error message as a top dialog.
     */
    private ResponseManagerResult<BaseTransactionOutput> getExecuteCredentialsResponseManagerResult() {

        if (executeCredentialsManagerResult != null) {
            return executeCredentialsManagerResult;
        } else {

            return new ResponseManagerResult<BaseTransactionOutput>() {


                @Override
                public void onInterfaceResultSuccess(BaseTransactionOutput response) {
                    baseTransactionManagerFragment.setTransactionOutput(response);
                    baseTransactionManagerFragment.goToLastPage();
                }

                @Override
                public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                    showDialogTopErrorMessage(errorMessage);
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires this fragment to be a child of a BaseTransactionManagerFragment. A
        // null parent leaves the fields unset, and later methods dereference them without checks.
        baseTransactionManagerFragment = (BaseTransactionManagerFragment) getParentFragment();
        if (baseTransactionManagerFragment != null) {
            // Registers this fragment as the manager's BaseView, so the manager's showLoading and
            // hideLoading calls reach the root layout's loading view.
            baseTransactionManagerFragment.setBaseView(this);
            transactionAuthenticationServiceCredentials = baseTransactionManagerFragment.getTransactionWorkflowPresenter().getTransactionAuthenticationServiceCredentials();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.layout_store_component_transactionos_new_flow_2, container, false);

        // Asks the manager for the user's OTP delivery channels for this transaction.
        // getAccessCodeTypeDeliveryChannels and updateSelectedTransactionCredential later read
        // them back from the manager.
        baseTransactionManagerFragment.getUserOtpChannels(COMPONENT_TAG, baseTransactionManagerFragment.getTransactionId(), null);

        initializeElementsFromUI();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides tabs and elevation on the shared toolbar when leaving, so the next page does not
        // inherit this step's settings; onResume restores them.
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setShowTabs(false);
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setHasElevation(false);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
        }

        // Tab visibility and toolbar elevation follow the same flag, so the toolbar is raised only
        // when tabs are shown.
        boolean showTabs = isToShowTabs();
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(new ArrayList<>());
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setShowTabs(showTabs);
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setHasElevation(showTabs);
        // The back icon moves to the previous step of the flow. The debounced listener limits how
        // often rapid taps trigger it.
        baseTransactionManagerFragment.setCustomBaseNavigationIconClickListener(new DebouncedClickListener(v -> {
            baseTransactionManagerFragment.previousPage();
        }));
        // Copies the manager's page config into this fragment's inherited field before the toolbar
        // menu is refreshed.
        applicationPage = baseTransactionManagerFragment.getApplicationPage();
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
        baseTransactionManagerFragment.updateToolbarMenuForExistingFragment();

    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    public void setSelectedDeliveryChannelId(Integer selectedDeliveryChannelId) {
        if (baseTransactionManagerFragment != null) {
            baseTransactionManagerFragment.setSelectedDeliveryChannelId(selectedDeliveryChannelId);
        }
    }

    /**
     * If the user picked a delivery channel, this finds that channel's access code type and
     * selects the first credential with that type. When any lookup step finds nothing, the current
     * selection stays as it is.
     */
    private void updateSelectedTransactionCredential() {

        if (baseTransactionManagerFragment.getSelectedDeliveryChannelId() != null && baseTransactionManagerFragment.getAccessCodeTypeDeliveryChannels() != null) {

            Integer selectedChannelId = baseTransactionManagerFragment.getSelectedDeliveryChannelId();
            List<AccessCodeTypeDeliveryChannel> accessCodeTypeDeliveryChannels = baseTransactionManagerFragment.getAccessCodeTypeDeliveryChannels();
            // Takes the first channel whose delivery type id equals the selected id, so duplicate
            // delivery types resolve to the earliest entry.
            Optional<AccessCodeTypeDeliveryChannel> possibleAccessCodeTypeDeliveryChannels = accessCodeTypeDeliveryChannels.stream().filter(accessCodeTypeDeliveryChannel -> accessCodeTypeDeliveryChannel.getDeliveryTypeId() == selectedChannelId).findFirst();

            if (possibleAccessCodeTypeDeliveryChannels.isPresent()) {

                Integer transactionCredentialCode = possibleAccessCodeTypeDeliveryChannels.get().getAccessCodeTypeId();

                Optional<TransactionCredential> possibleSelectTransactionCredential = transactionAuthenticationServiceCredentials.stream()
                        .filter(transactionAuthenticationServiceCredential -> transactionAuthenticationServiceCredential.getAccessCodeType() == transactionCredentialCode)
                        .findFirst();

                if (possibleSelectTransactionCredential.isPresent()) {
                    selectTransactionCredential = possibleSelectTransactionCredential.get();
                }

            }
        }
    }

    public List<AccessCodeTypeDeliveryChannel> getAccessCodeTypeDeliveryChannels() {
        return baseTransactionManagerFragment.getAccessCodeTypeDeliveryChannels();
    }

    /**
     * Overrides the default success and failure handling built in
     * getExecuteCredentialsResponseManagerResult.
     */
    public void setExecuteCredentialsManagerResult(ResponseManagerResult<BaseTransactionOutput> executeCredentialsManagerResult) {
        this.executeCredentialsManagerResult = executeCredentialsManagerResult;
    }

    /**
     * Hook for sending the typed credential through something other than the manager: codeType is
     * the access code type as text, and typedCredentials is the raw input.
     */
    public interface ExecuteTransactionWithCredentials {
        void execute(Integer componentTag, String codeType, String typedCredentials, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> resultManager);
    }

    public void setExecuteTransactionWithCredentials(ExecuteTransactionWithCredentials executeTransactionWithCredentials) {
        this.executeTransactionWithCredentials = executeTransactionWithCredentials;
    }

    /**
     * Builds the manager's request object by reflection and returns it as Gson JSON. It uses the
     * first public constructor kept by ConstructorPredicate and calls it with the presenter's
     * transaction input.
     */
    public String getTransactionInputJson() {

        String transactionInputJson = null;
        List<Constructor> collect = null;

        try {
            Constructor[] constructors = baseTransactionManagerFragment.getResquestClass().getConstructors();

            collect = Arrays.stream(constructors)
                    .filter(new ConstructorPredicate())
                    .collect(Collectors.toList());

            // Returns null when no constructor qualifies, and also when construction fails.
            if (!collect.isEmpty()) {

                Constructor constructor = collect.get(0);

                Object requestObject = constructor.newInstance(baseTransactionManagerFragment.transactionWorkflowPresenter.getTransactionInput());
                transactionInputJson = JSONUtils.gsonConstructor().toJson(requestObject);
            }

        } catch (IllegalAccessException | java.lang.InstantiationException |
                 InvocationTargetException e) {
            // Reflection failures are only logged, so callers must handle a null result.
            LogUtils.e(BaseTransactionStep3Fragment.class.getSimpleName(), e.getMessage());
        }

        return transactionInputJson;
    }

    /**
     * Accepts constructors with exactly one parameter whose type is BaseInput or a subtype, so a
     * constructor taking a specific input subclass also qualifies.
     */
    static boolean isInputConstructor(Constructor constructor) {
        return constructor.getParameters().length == 1
                && BaseInput.class.isAssignableFrom(constructor.getParameters()[0].getType());
    }

    /** Whether the tab is the fingerprint credential's. */
    static boolean isFingerprintTab(TabItem tabItem) {
        return tabItem.getTabId() == CredentialType.FINGERPRINT.getTypeId();
    }

    /**
     * Moves the pager to the first tab whose id equals the type's id. If no tab matches, position
     * is -1 and that value is passed to setCurrentItem.
     */
    public void goToCredential(CredentialType credentialType) {
        Optional<TabItem> tabPossible = tabs.stream().filter(tabItem -> tabItem.getTabId() == credentialType.getTypeId()).findFirst();
        int position =  tabPossible.map(tabItem -> tabs.indexOf(tabItem)).orElse(-1);
        ViewPager2 viewPager = rootView.findViewById(R.id.autority_general_transactions_step_2_step_viewPager);
        viewPager.setCurrentItem(position);
    }
}
