/*
 * Runs a multi-step account-opening flow inside one container fragment, hosting one child page at
 * a time. It starts with local steps (consents, offer list, before-start) and continues with
 * server-driven steps. On creation it either resumes a process by id or loads consents to choose
 * the first local step. After that, create, resume and execute responses each carry a
 * FlowStepInstance, which setStepData maps to a page and a button set. Child pages share state
 * through this fragment (instance id, offer id, customer id, accepted terms, result body and
 * documents) and drive it through next, goBack, the cancel methods and productExecute. The flow
 * ends by showing the initial page of the current navigation stack or by offering logout.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;
import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.core.features.presenters.accountOpening.CountriesListPresenter;
import com.obledor.android.core.features.presenters.consents.ConsentsPresenter;
import com.obledor.android.core.features.presenters.productSubscription.ProductSubscriptionPresenter;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.features.views.accountOpening.CountriesListView;
import com.obledor.android.core.features.views.consents.ConsentsView;
import com.obledor.android.core.features.views.productSubscription.ProductSubscriptionView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.consents.GetConsentsInput;
import com.obledor.android.core.model.input.productSubscription.GetCountriesInput;
import com.obledor.android.core.model.input.productSubscription.ProductCreateInput;
import com.obledor.android.core.model.input.productSubscription.ProductExecuteInput;
import com.obledor.android.core.model.input.productSubscription.ProductGenericInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.productSubscription.FlowStepInstance;
import com.obledor.android.core.model.network.objects.productSubscription.MetaDocument;
import com.obledor.android.core.model.network.objects.productSubscription.ProductDocument;
import com.obledor.android.core.model.network.response.accountOpening.ResponseCountriesList;
import com.obledor.android.core.model.output.consents.ConsentsListOutput;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.productSubscription.GetCountriesOutput;
import com.obledor.android.core.model.output.productSubscription.GetNewAccountOutput;
import com.obledor.android.core.model.output.productSubscription.ProductAbortOutput;
import com.obledor.android.core.model.output.productSubscription.ProductCreateOutput;
import com.obledor.android.core.model.output.productSubscription.ProductExecuteOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Private.accountOpening.pageArgs.AccountOpeningManagerPageArgs;
import com.obledor.android.ebankitdemo.Private.accountOpening.steps.AccountOpeningStep;
import com.obledor.android.ebankitdemo.Private.accountOpening.steps.StepMapper;
import com.obledor.android.ebankitdemo.Public.onBoarding.WidgetsViewStepperIndicatorView;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsView;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewClickInterface;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;
import com.obledor.android.ebankitdemo.components.stateView.StateClickListener;
import com.obledor.android.ebankitdemo.controller.BaseWorkflowControllerFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.coordinators.PrivateCoordinator;
import com.obledor.android.ebankitdemo.objects.PageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class AccountOpeningManagerFragment
        extends BaseWorkflowControllerFragment
        implements CountriesListView, ProductSubscriptionView, ConsentsView {

    /**
     * Document ids matched in getIconResByProductId; any other id falls back to the default
     * operation icon.
     */
    public static final String productIdCardId = "IDCard";
    public static final String productProofOfAddressId = "ProofOfAddress";
    public static final String productTermsAndConditionsId = "AccountOpeningTermsAndConditions";
    public static final String productAccountOpeningContractId = "AccountOpeningContract";
    public static final String productPriceListId = "AccountOpeningPriceList";

    public static final String PROCESS_ID_TAG = "PROCESS_ID_TAG";

    /**
     * None of these three tags is read inside this class.
     */
    public static final String UMBRACO_TAG = "PRODUCTSUBSCRIPTION";
    public static final String AREA_TAG = "AccountOpening";
    public static final String CONCLUSION_UMBRACO_TAG = "ACCOPENING";

    /**
     * Local step identifiers. flowSteps holds them in the order consents, offer list,
     * before-start. On the before-start step back navigation goes to the host, and cancelling
     * skips the confirmation dialog.
     */
    private static final String BEFORE_START_STEP = "NewBankAccount.BankAccountBeforeStart";
    private static final String BANK_ACCOUNT_OFFER_STEP = "NewBankAccount.BankAccountOfferList";
    private static final String BANK_ACCOUNT_CONSENTS_STEP = "NewBankAccount.BankAccountConsents";

    protected BaseView baseView;
    private SuperRelativeLayout rootView;
    private ButtonsView buttonsView;
    private List<AccountOpeningStep> flowSteps;
    private AccountOpeningStep currentStep;
    private AccountOpeningStep startingStep;
    private ConsentsListOutput consentsListOutput;
    private View widgetsView;
    private WidgetsViewStepperIndicatorView widgetsViewPagerIndicatorView;
    /**
     * 0 means no server flow instance exists yet; the cancel paths send CANCEL to the server only
     * when this is non-zero.
     */
    private Integer instanceId = 0;
    private Boolean isPendingProcess = false;
    /**
     * The number of step groups reported by the server. It stays 0 until the first create or
     * resume response.
     */
    private Integer maxSteps = 0;
    private Integer offerId;
    private String customerIdNumber;
    private String selectedProductName;
    /**
     * Set by cancelAccountOpening; the next onBackPressed returns false and clears it.
     */
    private boolean cancelCalled;

    /**
     * The hash code of the Class object, so every instance of this fragment in one app process
     * sends the same caller tag with its requests.
     */
    private static final Integer COMPONENT_TAG = AccountOpeningManagerFragment.class.hashCode();
    private String resultBody;
    private List<MetaDocument> resultDocuments;

    private NestedScrollView scrollView;

    /**
     * This step is not in flowSteps, so goBack finds index -1 and sends a BACK action.
     * onProductExecuteSuccess compares against it to stay on this page when the server returns no
     * further step.
     */
    private AccountOpeningStep saveForLaterStep = new AccountOpeningStep(ApplicationPageTag.ACCOUNT_OPENING_SAVE_FOR_LATE_PAGE_TAG.value(), false);
    private List<ResponseCountriesList.CoreCountry> countriesList = new ArrayList<>();

    private StepMapper stepMapper = new StepMapper();

    /**
     * A null value means a new process is started from consents; otherwise the process is resumed.
     * It is set from the page args or by resumeProcess.
     */
    private Double processId = null;
    private ProductGenericInput productGenericInput;
    private boolean hasAcceptedTerms = false;

    public List<ResponseCountriesList.CoreCountry> getCountriesList() {
        return countriesList;
    }

    /**
     * Only one callback is held. A second call made before the first response arrives replaces it,
     * and both responses then go to the newer callback.
     */
    public void getCountriesList(@Nullable Integer callerTag, @Nullable List<ExtendedPropertie> extendedProperties, ResponseManagerResult callback) {
        getCountriesListResult = callback;
        GetCountriesInput getCountriesInput = new GetCountriesInput(callerTag, extendedProperties, null, true);
        countriesListPresenter.getCountriesList(getCountriesInput);
    }

    // Returns the drawable resource used as icon for the given product document id
    public static int getIconResByProductId(String productId) {
        // A switch on a String throws NullPointerException for a null id. For example,
        // "ProofOfAddress" gives the proof-of-address icon, and the terms, contract and price-list
        // ids all share the price-list icon.
        switch (productId) {
            case productIdCardId:
                return R.drawable.ic_document_id_card;
            case productTermsAndConditionsId:
            case productAccountOpeningContractId:
            case productPriceListId:
                return R.drawable.ic_document_price_list;
            case productProofOfAddressId:
                return R.drawable.ic_document_proof_of_address;
            default:
                return R.drawable.ic_operation_default;
        }
    }

    /**
     * Uses the default labels skip, next and ok for the three buttons.
     */
    public void setLayoutData(Integer step, String title) {
        setLayoutData(step, title, getResources().getString(R.string.core_skip), getResources().getString(R.string.next), getResources().getString(R.string.ok));
    }

    public void setLayoutData(Integer step, String title, String firstButtonString, String secondButtonString, String thirdButtonString) {
        setStepper(step, title);
        setNavBarTitle();
        buttonsView.setButtonString(firstButtonString, secondButtonString, thirdButtonString);
    }

    private void setNavBarTitle() {
        // Fills in the custom title only when the page supplied neither a title nor a custom
        // title, so any title set by a page is kept.
        if (applicationPage.getToolbarPageConfigs().getTitle() == null && applicationPage.getToolbarPageConfigs().getCustomTitle() == null) {
            applicationPage.getToolbarPageConfigs().setCustomTitle(getResources().getString(R.string.account_opening_toolbar_title));
        }
    }

    @InjectPresenter
    ConsentsPresenter consentsPresenter;

    @InjectPresenter
    CountriesListPresenter countriesListPresenter;

    @InjectPresenter
    ProductSubscriptionPresenter productSubscriptionPresenter;
    private ResponseManagerResult getCountriesListResult;

    public static AccountOpeningManagerFragment newInstance() {
        return new AccountOpeningManagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.accountopening_manager, container, false);

        // Assumes the args are AccountOpeningManagerPageArgs; any other type makes the cast throw.
        if (pageArgs != null) {
            AccountOpeningManagerPageArgs args = (AccountOpeningManagerPageArgs) pageArgs;
            processId = args.getProcessId();
        }

        scrollView = rootView.findViewById(R.id.rootScrollView);
        widgetsViewPagerIndicatorView = rootView.findViewById(R.id.widgets_view_pager_indicator);
        widgetsView = rootView.findViewById(R.id.widgets_view);
        buttonsView = rootView.findViewById(R.id.buttonsView);
        // The root width is only known after layout, so the step indicator is sized in a one-shot
        // listener that removes itself. maxSteps is usually still 0 at this point, which is why
        // the create and resume callbacks size the indicator again.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                widgetsViewPagerIndicatorView.setTotalWidth(rootView.getWidth(), maxSteps);
                widgetsViewPagerIndicatorView.updateLayout();
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Local steps in flow order; next and goBack move through them by index.
        flowSteps = new ArrayList<>();
        flowSteps.add(new AccountOpeningStep(BANK_ACCOUNT_CONSENTS_STEP, true));
        flowSteps.add(new AccountOpeningStep(BANK_ACCOUNT_OFFER_STEP, true));
        flowSteps.add(new AccountOpeningStep(BEFORE_START_STEP, true));

        // Consents is the default start; onGetConsentsSuccess may move the start to the offer
        // step.
        startingStep = flowSteps.get(0);

        if (processId != null) {
            resumeWithProcessId();
        } else {
            getConsents();
        }

        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the bottom navigation that onCreateView hid for the duration of the flow.
        cleanFloatingActionButton();
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).showBottomNavigationView();
        }
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        return null;
    }

    private void resumeWithProcessId() {
        // Kept in a field so that the retry in onProductResumeFailed sends the same request again.
        productGenericInput = new ProductGenericInput(COMPONENT_TAG, null, null, processId);
        productSubscriptionPresenter.productResume(productGenericInput);
    }

    private void getConsents() {
        // Loading is hidden either in onGetConsentsSuccess or by the dismiss action of the failure
        // alert.
        showLoading();
        GetConsentsInput getConsentsInput = new GetConsentsInput(COMPONENT_TAG, null, null, AREA_TAG);
        consentsPresenter.getConsents(getConsentsInput);
    }

    private void setStepData(FlowStepInstance flowStep) {
        currentStep = stepMapper.mapFlowStep(flowStep);
        // goToStep must run first, because setButtons casts fragments.get(0), which goToStep has
        // just replaced with the new child page.
        goToStep(currentStep);
        setButtons(flowStep.getActions());
        setResultBody(flowStep.getBody());
        setResultDocuments(flowStep.getDocuments());
    }

    /**
     * Looks up the page registered for the step identifier, creates its fragment class by
     * reflection, copies that page's toolbar settings, and swaps it into the container. Afterwards
     * the fragments list holds only this child.
     */
    public void goToStep(AccountOpeningStep accountOpeningStep) {
        currentStep = accountOpeningStep;
        hideKeyboard();
        try {
            BaseFragment fragment = (BaseFragment) getApplicationPageManager().getApplicationPage(ApplicationPageTag.fromString(currentStep.getIdentifier())).getFragmentClass().newInstance();
            if (fragment.getApplicationPage() != null) {
                this.applicationPage.setToolbarPageConfigs(fragment.getApplicationPage().getToolbarPageConfigs());
                updateToolbarMenuForExistingFragment();
                // Once a page with toolbar settings is shown, the toolbar back icon routes to
                // goBack instead of the default navigation.
                setCustomNavigationIconClickListener(new DebouncedClickListener(view -> goBack()));
            }
            fragments.clear();
            fragments.add(fragment);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainerView, fragment, null)
                    .commit();
        } catch (java.lang.InstantiationException ex1) {
            ex1.printStackTrace();
        } catch (Exception ex) {
            return;
        }
        updateToolbarMenuForExistingFragment();
    }

    @Override
    public boolean onBackPressed() {
        // Returning false hands the back press to the host. This happens after a cancel, with no
        // current step, when the step disallows back, on the starting step, or on before-start. In
        // every other case goBack handles it.
        if (cancelCalled || currentStep == null || !currentStep.allowsBack() || currentStep == startingStep || currentStep.getIdentifier().equals(BEFORE_START_STEP)) {
            cancelCalled = false;
            return false;
        }
        goBack();
        return true;
    }

    public void next() {
        // For example, with three local steps and the current step at index 2 (before-start), the
        // product is created with useAlternativeNif false. At index 0 or 1 the flow moves to the
        // next local step. A server step gives index -1, which is never size-1, so the flow goes
        // to flowSteps.get(0).
        int index = flowSteps.indexOf(currentStep);
        if (Integer.valueOf(index).equals(flowSteps.size() - 1)) {
            productCreate(false);
        } else {
            goToStep(flowSteps.get(index + 1));
        }
    }

    public void goBack() {
        // A server step (index -1) asks the server to step back with a BACK action. The first two
        // local steps leave the flow. A higher index moves back one local step, for example from
        // before-start (2) to the offer list (1).
        int index = flowSteps.indexOf(currentStep);
        if (index == -1) {
            productExecute(null, null, ProductSubscriptionActionId.BACK);
        } else if (index == 0 || index == 1) {
            showDashboardOrLogoutDialog();
        } else {
            goToStep(flowSteps.get(index - 1));
        }
    }

    public void saveForLater() {
        goToStep(saveForLaterStep);
    }

    public void setButtons(List<Integer> buttons) {
        // The current child page must implement ButtonsViewClickInterface. The toolbar back icon
        // is shown only when the server's action list includes BACK.
        buttonsView.setButtons(buttons, (ButtonsViewClickInterface) fragments.get(0));
        if (buttons.contains(ProductSubscriptionActionId.BACK.getValue())) {
            applicationPage.getToolbarPageConfigs().setHideNavigationIcon(false);
        } else {
            applicationPage.getToolbarPageConfigs().setHideNavigationIcon(true);
        }
        updateToolbarMenuForExistingFragment();
    }

    public void hideButtons() {
        buttonsView.hideButtons();
        applicationPage.getToolbarPageConfigs().setHideNavigationIcon(true);
        updateToolbarMenuForExistingFragment();
    }

    public void showFullPageError(String errorMessage, StateClickListener listener) {
        // INVISIBLE hides the content but keeps its layout space while the error state is shown.
        rootView.findViewById(R.id.accountOpening_root_content_view).setVisibility(View.INVISIBLE);
        showErrorState(errorMessage, listener);
    }

    public void hideFullPageError() {
        rootView.findViewById(R.id.accountOpening_root_content_view).setVisibility(View.VISIBLE);
        cleanStateView();
    }

    public void setButtonData(String firstButtonText, String secondButtonText, String thirdButtonText) {
        buttonsView.setButtonString(firstButtonText, secondButtonText, thirdButtonText);
    }

    public void scrollTop() {
        // Posting defers the scroll until the pending layout pass, so it scrolls content that has
        // just been swapped in.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(NestedScrollView.FOCUS_UP);
            }
        });
    }

    public void showErrorRetryAlert(ButtonClickListener retry, ButtonClickListener dismiss) {
        showAlertWithTwoButtons(null, getResources().getString(R.string.error_something_went_wrong), new AlertButtonObject(getResources().getString(R.string.error_retry), retry), new AlertButtonObject(getResources().getString(R.string.dismiss), dismiss), 1, true);
    }

    public void setBaseView(BaseView view) {
        baseView = view;
    }

    private void setStepper(int step, String title) {
        // Step 0 hides the stepper and its container; any other value shows them and selects that
        // position with the title.
        if (step == 0) {
            widgetsViewPagerIndicatorView.setVisibility(View.GONE);
            widgetsView.setVisibility(View.GONE);
            widgetsViewPagerIndicatorView.setShouldShowFirst(false);
        } else {
            widgetsViewPagerIndicatorView.setVisibility(View.VISIBLE);
            widgetsView.setVisibility(View.VISIBLE);
            widgetsViewPagerIndicatorView.setShouldShowFirst(true);
            widgetsViewPagerIndicatorView.setSelectedPosition(step, title);
        }
    }

    public ConsentsListOutput getConsentsListOutput() {
        return consentsListOutput;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public String getCustomerIdNumber() {
        return customerIdNumber;
    }

    public void setCustomerIdNumber(String customerIdNumber) {
        this.customerIdNumber = customerIdNumber;
    }

    public String getSelectedProductName() {
        return selectedProductName;
    }

    public void setSelectedProductName(String selectedProductName) {
        this.selectedProductName = selectedProductName;
    }

    public Boolean getPendingProcess() {
        return isPendingProcess;
    }

    public void setPendingProcess(Boolean pendingProcess) {
        isPendingProcess = pendingProcess;
    }

    public void setOfferId(Integer offerId) {
        this.offerId = offerId;
    }

    public Integer getOfferId() {
        return offerId;
    }

    public Integer getMaxSteps() {
        return maxSteps;
    }

    public List<AccountOpeningStep> getFlowSteps() {
        return flowSteps;
    }

    /**
     * Replaces the list that next and goBack index into. startingStep still refers to an element
     * of the previous list.
     */
    public void setNativeSteps(List<AccountOpeningStep> accountOpeningStepList) {
        flowSteps = accountOpeningStepList;
    }

    public boolean hasAcceptedTerms() {
        return hasAcceptedTerms;
    }

    public void setHasAcceptedTerms(boolean hasAcceptedTerms) {
        this.hasAcceptedTerms = hasAcceptedTerms;
    }

    /**
     * Outside the before-start step, the user must confirm first, and the instance id is captured
     * when the dialog opens. On before-start the cancel runs at once. In both cases a non-zero id
     * sends CANCEL to the server, and 0 simply leaves the flow.
     */
    public void cancelAccountOpening() {
        cancelCalled = true;
        if (!currentStep.getIdentifier().equals(BEFORE_START_STEP)) {
            Integer currentInstanceId = getInstanceId();
            showAlertWithTwoButtons(getResources().getString(R.string.account_opening_cancel_title), getResources().getString(R.string.account_opening_cancel_message), new AlertButtonObject(getResources().getString(R.string.account_opening_cancel_confirm), () -> {
                if (currentInstanceId.intValue() != 0) {
                    productExecute(null, null, ProductSubscriptionActionId.CANCEL);
                } else {
                    showDashboardOrLogoutDialog();
                }
            }), new AlertButtonObject(getResources().getString(R.string.return_to_continue_btn), () -> {
            }), 0, true);
        } else {
            if (instanceId != 0) {
                productExecute(null, null, ProductSubscriptionActionId.CANCEL);
            } else {
                showDashboardOrLogoutDialog();
            }
        }
    }

    /**
     * Unlike cancelAccountOpening, the confirmation always sends CANCEL, whatever the instance id.
     */
    public void cancelOnBoarding() {
        showAlertWithTwoButtons(getResources().getString(R.string.account_opening_cancel_title), getResources().getString(R.string.account_opening_cancel_message), new AlertButtonObject(getResources().getString(R.string.account_opening_cancel_confirm), () -> productExecute(null, null, ProductSubscriptionActionId.CANCEL)), new AlertButtonObject(getResources().getString(R.string.return_to_continue_btn), () -> {
        }), 0, true);
    }

    public void setResultBody(String resultBody) {
        this.resultBody = resultBody;
    }

    public String getResultBody() {
        return resultBody;
    }

    public List<MetaDocument> getResultDocuments() {
        return resultDocuments;
    }

    public void setResultDocuments(List<MetaDocument> resultDocuments) {
        this.resultDocuments = resultDocuments;
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onGetConsentsFailed(String errorMessage, ErrorObj errors) {
        // Retry calls getConsents again; dismiss clears the loading view and leaves the flow.
        showErrorRetryAlert(this::getConsents, () -> {
            hideLoading();
            showDashboardOrLogoutDialog();
        });
    }

    @Override
    public void onGetConsentsSuccess(ConsentsListOutput consentsListOutput) {
        hideLoading();
        // A non-empty consent list is kept for the consents page, and the flow starts there; a
        // null or empty list skips straight to the offer step at index 1.
        if (consentsListOutput.getListConsents() != null && !consentsListOutput.getListConsents().isEmpty()) {
            this.consentsListOutput = consentsListOutput;
            startingStep = flowSteps.get(0);
        } else {
            startingStep = flowSteps.get(1);
        }
        goToStep(startingStep);
    }

    @Override
    public void onInsertConsentsSuccess(GenericOutput output) {

    }

    @Override
    public void onInsertConsentsFailed(String errorMessage, ErrorObj errors) {

    }

    @Override
    public void onGetNewAccountSuccess(GetNewAccountOutput output) {
        // Both outcomes of the new-account request navigate to the root page.
        navigateToRoot();
    }

    @Override
    public void onGetNewAccountFailed(String errorMessage, ErrorObj errors) {
        navigateToRoot();
    }

    @Override
    public void onProductResumeSuccess(ProductCreateOutput output) {
        // A missing current step ends the flow. Otherwise the instance id, step, offer id and
        // group count come from the flow overview, and the indicator is resized to the new
        // maxSteps.
        if (output.getFlowOverview().getCurrentStep() == null) {
            showDashboardOrLogoutDialog();
        } else {
            setInstanceId(output.getFlowOverview().getInstanceId());
            setStepData(output.getFlowOverview().getCurrentStep());
            setOfferId(output.getFlowOverview().getProductId());
            maxSteps = output.getFlowOverview().getGroups().size();
            widgetsViewPagerIndicatorView.setTotalWidth(rootView.getWidth(), maxSteps);
        }
    }

    public void productExecute(String body, List<ProductDocument> documents, ProductSubscriptionActionId subscriptionActionId) {
        // Sends the current instance id; while it is still 0, no server flow instance has been
        // created.
        ProductExecuteInput input = new ProductExecuteInput(COMPONENT_TAG, null, null, getInstanceId(), subscriptionActionId.getValue(), body, documents);
        productSubscriptionPresenter.productExecute(input);
    }

    @Override
    public void onProductAbortSuccess(ProductAbortOutput productAbortOutput) {

    }

    @Override
    public void onProductAbortFailed(String errorMessage, ErrorObj errors) {

    }

    @Override
    public void onProductResumeFailed(String errorMessage, ErrorObj errors) {
        // Retry shows loading and resends the saved resume input; dismiss leaves the flow.
        showErrorRetryAlert(() -> {
            showLoading();
            productSubscriptionPresenter.productResume(productGenericInput);
        }, () -> {
            hideLoading();
            showDashboardOrLogoutDialog();
        });
    }

    @Override
    public void onProductCreateSuccess(ProductCreateOutput output) {
        // Cached network responses are cleared before the new flow state is handled. With no
        // current step, a status id of 3 triggers another create with useAlternativeNif true, and
        // any other status leaves the flow. Unlike resume, this path does not update offerId.
        NetworkService.cleanCache();
        if (output.getFlowOverview().getCurrentStep() == null) {
            if (output.getFlowOverview().getStatus().getStatusId() == 3) {
                showLoading();
                productCreate(true);
            } else {
                showDashboardOrLogoutDialog();
            }
        } else {
            setInstanceId(output.getFlowOverview().getInstanceId());
            setStepData(output.getFlowOverview().getCurrentStep());
            maxSteps = output.getFlowOverview().getGroups().size();
            widgetsViewPagerIndicatorView.setTotalWidth(rootView.getWidth(), maxSteps);
        }
    }

    public void productCreate(Boolean useAlternativeNif) {
        // offerId is whatever a page set through setOfferId; it stays null if none did.
        ProductCreateInput input = new ProductCreateInput(COMPONENT_TAG, null, null, offerId, useAlternativeNif);
        productSubscriptionPresenter.productCreate(input);
    }

    public void getNewAccount(BaseInput baseInput) {
        // Overwrites the caller's component tag with this fragment's tag before sending.
        baseInput.setComponentTag(COMPONENT_TAG);
        productSubscriptionPresenter.getNewAccount(baseInput);
    }

    @Override
    public void onProductCreateFailed(String errorMessage, ErrorObj errors) {
        showDialogTopErrorMessageNoTitle(errorMessage);
    }

    @Override
    public void onCountriesListSuccess(GetCountriesOutput response) {
        // The callback gets every response, but the cached list is filled only from the first
        // non-empty result; later responses do not replace it.
        getCountriesListResult.onInterfaceResultSuccess(response);
        if (countriesList.isEmpty()) {
            countriesList.addAll(response.getResult());
        }
    }

    @Override
    public void onCountriesListFailed(String errorMessage, ErrorObj errors) {
        getCountriesListResult.onInterfaceResultFailed(errorMessage, errors);
    }

    @Override
    public void onProductExecuteSuccess(ProductExecuteOutput output) {
        // With no next step the flow ends, except on the save-for-later page, which stays on
        // screen.
        if (output.getFlowResult().getCurrentStep() == null) {
            if (!currentStep.equals(saveForLaterStep)) {
                showDashboardOrLogoutDialog();
            }
        } else {
            setStepData(output.getFlowResult().getCurrentStep());
        }
    }

    @Override
    public void onProductExecuteFailed(String errorMessage, ErrorObj errors) {
        showDialogTopErrorMessageNoTitle(errorMessage);
    }

    private void showDashboardOrLogoutDialog() {
        // Does nothing unless the host activity is PrivateActivityWithNavigation. If the current
        // stack has entries, its initial page is shown; otherwise the logout dialog opens.
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            PrivateCoordinator coordinator = ((PrivateActivityWithNavigation) getActivity()).getPrivateCoordinator();
            if (coordinator.hasElementsInCurrentStackId()) {
                setPageData();
            } else {
                ((PrivateActivityWithNavigation) getActivity()).showLogoutDialog();
            }
        }
    }

    private void setPageData() {
        HashMap<String, Object> map = new HashMap<>();
        // The isShowFeedback flag travels to the initial page through the PageData map.
        map.put("isShowFeedback", Boolean.TRUE);
        ((PrivateActivityWithNavigation) getActivity()).getPrivateCoordinator()
                .showInitialPageFromCurrentStackId(new PageData(null, null, null, null, map));
    }

    public void resumeProcess(Double processId) {
        // Unlike getConsents, this path shows no loading view before the request.
        this.processId = processId;
        resumeWithProcessId();
    }

    /**
     * These public static wrappers let the shared listener classes of this package reach the
     * manager's private actions through a fragment reference.
     */
    public static void onShowDashboardButtonClicked(AccountOpeningManagerFragment fragment) {
        fragment.hideLoading();
        fragment.showDashboardOrLogoutDialog();
    }

    public static void onCancelOnBoardingConfirmed(AccountOpeningManagerFragment fragment) {
        fragment.productExecute(null, null, ProductSubscriptionActionId.CANCEL);
    }

    public static void onCancelConfirmed(AccountOpeningManagerFragment fragment, Integer instanceId) {
        // Same decision as the confirm action in cancelAccountOpening: a non-zero id sends CANCEL,
        // 0 leaves the flow.
        if (instanceId.intValue() != 0) {
            fragment.productExecute(null, null, ProductSubscriptionActionId.CANCEL);
        } else {
            fragment.showDashboardOrLogoutDialog();
        }
    }

    public static void loadConsents(AccountOpeningManagerFragment fragment) {
        fragment.getConsents();
    }

    public static void onBackClick(AccountOpeningManagerFragment fragment, View view) {
        fragment.goBack();
    }

    public static void scrollToStart(AccountOpeningManagerFragment fragment) {
        // Scrolls at once; scrollTop posts the same scroll to run after layout.
        fragment.scrollView.fullScroll(NestedScrollView.FOCUS_UP);
    }
}
