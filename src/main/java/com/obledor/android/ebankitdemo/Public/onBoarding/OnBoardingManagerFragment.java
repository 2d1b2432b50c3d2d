/*
 * Hosts the onboarding workflow by showing one step page at a time in a container and driving the
 * flow through a ProductSubscriptionPresenter. onCreate shows the local intro page. createProduct
 * starts a server flow, and productExecute sends actions such as BACK and CANCEL for the stored
 * instance id. Each success response with a current step goes through setStepData, which maps the
 * step to a page and stores its buttons, client id, body and documents. A response with no current
 * step returns to the pre-login screen. Back handling depends on onBoardingStarted: before the
 * first successful execute, pages change locally; after it, back becomes a BACK action sent to the
 * server.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding;

import app.ui.helpers.DebouncedClickListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.presenters.productSubscription.ProductSubscriptionPresenter;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.features.views.productSubscription.ProductSubscriptionView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.productSubscription.ProductCreateInput;
import com.obledor.android.core.model.input.productSubscription.ProductExecuteInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.productSubscription.FlowStepInstance;
import com.obledor.android.core.model.network.objects.productSubscription.MetaDocument;
import com.obledor.android.core.model.network.objects.productSubscription.ProductDocument;
import com.obledor.android.core.model.output.productSubscription.GetNewAccountOutput;
import com.obledor.android.core.model.output.productSubscription.ProductAbortOutput;
import com.obledor.android.core.model.output.productSubscription.ProductCreateOutput;
import com.obledor.android.core.model.output.productSubscription.ProductExecuteOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStep;
import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepBaseFragment;
import com.obledor.android.ebankitdemo.Public.onBoarding.steps.OnBoardingStepLayoutData;
import com.obledor.android.ebankitdemo.Public.onBoarding.steps.StepMapper;
import com.obledor.android.ebankitdemo.Public.preLogin.PreLoginManagerFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsView;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewClickInterface;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;
import com.obledor.android.ebankitdemo.components.roundToolbar.EbToolbar;
import com.obledor.android.ebankitdemo.controller.OldBaseWorkflowControllerFragment;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.helpers.AllApplicationPages;
import com.obledor.android.ebankitdemo.objects.ApplicationPage;

import strings.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import lists.ListUtils;

import moxy.presenter.InjectPresenter;

@SuppressWarnings({"rawtypes", "unchecked"})
public class OnBoardingManagerFragment extends OldBaseWorkflowControllerFragment implements ProductSubscriptionView {

    // This is the identity hash of the class object, passed as the first argument of both the
    // create and execute inputs.
    private static final Integer COMPONENT_TAG = OnBoardingManagerFragment.class.hashCode();
    private static final String TAG = OnBoardingManagerFragment.class.getSimpleName();
    // A failed execute with this error code goes to the local error page instead of showing a
    // message dialog.
    private static final String ERROR_STATUS = "PRD:0001";
    @InjectPresenter
    ProductSubscriptionPresenter productSubscriptionPresenter;
    public OnBoardingStep currentStep;
    protected BaseView baseView;
    private View rootView;
    private View widgetsView;
    private ButtonsView buttonsView;
    private NestedScrollView scrollView;
    private WidgetsViewStepperIndicatorView widgetsViewPagerIndicatorView;
    // Holds the number of step groups from the create response. It is 0 until then, so the first
    // layout pass sizes the stepper for zero steps.
    private Integer maxSteps = 0;
    private Integer instanceId;
    private Integer productId;
    private String clientId;
    private String name;
    private boolean manualConclusion;
    private String resultBody;
    private List<MetaDocument> resultDocuments;
    private Boolean force;
    private boolean hasAcceptedTerms = false;
    // Set only by a successful execute, and nothing here sets it back to false.
    private boolean onBoardingStarted = false;
    // Holds the action ids of the current server step. setButtons replaces the list reference, and
    // updateButtons reads it.
    private List<Integer> buttons = new ArrayList<>();
    // The parent fragment, which the loading view calls are delegated to.
    private PreLoginManagerFragment managerFragment;
    private String currentPageTitle;
    private StepMapper stepMapper = new StepMapper();
    // The intro and error pages are reached locally, without a server step. Back handling compares
    // currentStep with introStep using equals.
    private OnBoardingStep introStep = new OnBoardingStep(ApplicationPageTag.ON_BOARDING_INTRO_PAGE_TAG.value(), true);
    private OnBoardingStep errorStep = new OnBoardingStep(ApplicationPageTag.ON_BOARDING_ERROR_PAGE_TAG.value(), false);

    // Before the flow starts, this calls onBackPressed, which never calls goBack while
    // onBoardingStarted is false, so the two cannot loop.
    private void goBack() {
        if (onBoardingStarted) {
            productExecute(null, null, ProductSubscriptionActionId.BACK);
        } else {
            if (currentStep.equals(introStep)) {
                ((LoginActivity) getActivity()).goToPreLoginFragment();
            } else {
                onBackPressed();
            }
        }
    }

    private boolean isOTPValidationStep() {
        // The constant is on the left, so a null step identifier gives false instead of throwing.
        return ApplicationPageTag.ON_BOARDING_OPT_VALIDATION_PAGE_TAG.value().equals(currentStep.getIdentifier());
    }

    private void onBackNavigationClicked(View target) {
        onBackPressed();
    }

    /** Accessor the click listeners call: the back arrow of the onboarding toolbar. */
    public static void backNavigationClick(OnBoardingManagerFragment fragment, View view) {
        fragment.onBackNavigationClicked(view);
    }

    public static OnBoardingManagerFragment newInstance() {
        return new OnBoardingManagerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        managerFragment = (PreLoginManagerFragment) getParentFragment();
        // buttonsView is still null at this point, and goToStep checks for that. The page is added
        // to the container that onCreateView inflates.
        goToStep(introStep);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_manager_on_boarding, container, false);
        widgetsViewPagerIndicatorView = rootView.findViewById(R.id.on_boarding_stepper);
        widgetsView = rootView.findViewById(R.id.view_widgets_on_boarding);
        buttonsView = rootView.findViewById(R.id.fragment_on_boarding_buttons);
        scrollView = rootView.findViewById(R.id.on_boarding_main_scroll);

        // Runs once after the first layout, when rootView has a real width, then removes itself.
        // onProductCreateSuccess resizes the stepper again once maxSteps is known.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                widgetsViewPagerIndicatorView.setTotalWidth(rootView.getWidth(), maxSteps);
                widgetsViewPagerIndicatorView.updateLayout();
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startToolbar(BaseActivity.ToolbarIcon.backBlack);
            setActionBarTitle("");
        }

        // Sets a light status bar with this color and leaves fullscreen. onDestroy undoes the
        // light flag.
        if(getActivity() != null) {
            Window window = getActivity().getWindow();
            window.setStatusBarColor(getActivity().getColor(R.color.backgroundEdittext));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(getActivity() != null) {
            BaseActivity.setStatusBarColor(getActivity());
            View decorView = getActivity().getWindow().getDecorView();
            // Clears only the light-status-bar bit and keeps the other visibility flags.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void setNavBarTitle(String title) {
        // A null or empty title falls back to the app name.
        if (TextUtils.isEmpty(title)) {
            setActionBarTitle(getResources().getString(R.string.app_name));
        } else {
            setActionBarTitle(title);
        }
    }

    private void setStepData(FlowStepInstance step) {
        // The step is a manual conclusion when its client id equals this page tag's value.
        setManualConclusion(ApplicationPageTag.ON_BOARDING_MANUAL_CONCLUSION_PAGE_TAG
            .value()
            .equals(step.getClientId())
        );

        // goToStep hides the buttons. setButtons only stores the new list, which updateButtons
        // shows later through setLayoutData.
        goToStep(stepMapper.mapFlowStep(step));
        setButtons(step.getActions());
        setClientId(step.getClientId());

        setResultBody(step.getBody());
        setResultDocuments(step.getDocuments());
    }

    private void setStepper(int position, String iconUri) {
        // Position 0 hides the stepper and the widgets area. Any other position, for example 2,
        // shows both and selects position 2 with the given icon.
        if (position == 0) {
            widgetsViewPagerIndicatorView.setVisibility(View.GONE);
            widgetsView.setVisibility(View.GONE);
            widgetsViewPagerIndicatorView.setShouldShowFirst(false);
        } else {
            widgetsViewPagerIndicatorView.setVisibility(View.VISIBLE);
            widgetsView.setVisibility(View.VISIBLE);
            widgetsViewPagerIndicatorView.setShouldShowFirst(true);
            widgetsViewPagerIndicatorView.setSelectedPosition(position, iconUri);
        }
    }

    private void updateButtons() {
        if (buttons.isEmpty()) {
            buttonsView.hideButtons();
        } else {
            buttonsView.showButtons();
        }
        // fragments holds the current page, which must implement ButtonsViewClickInterface or the
        // cast throws. This runs even when the list is empty.
        buttonsView.setButtons(buttons, (ButtonsViewClickInterface) fragments.get(0));

        // The toolbar back arrow is shown only when the server step offers the BACK action.
        if (buttons.contains(ProductSubscriptionActionId.BACK.getValue())) {
            setBackButton(true);
        } else {
            setBackButton(false);
        }
    }

    public void cancelOnBoarding() {
        DialogFragment alert = new OnBoardingCancelFragment();
        // Using the child fragment manager makes this fragment the dialog's parent, which
        // OnBoardingCancelFragment relies on.
        alert.show(getChildFragmentManager(), TAG);
    }

    public void createProduct() {
        // The onboarding product id comes from the SessionInformation singleton. The reply arrives
        // in onProductCreateSuccess or onProductCreateFailed.
        ProductCreateInput productCreateInput = new ProductCreateInput(COMPONENT_TAG,
                null,
                null,
                SessionInformation.getSingleton().getProductSubscriptionOnBoardingId(),
                false);
        productSubscriptionPresenter.productCreate(productCreateInput);
    }

    public String getClientId() {
        return clientId;
    }

    public String getCurrentPageTitle() {
        return currentPageTitle;
    }

    public Boolean getForce() {
        return force;
    }

    public Integer getInstanceId() {
        return instanceId;
    }

    public String getName() {
        return name;
    }

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        return null;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getResultBody() {
        return resultBody;
    }

    public List<MetaDocument> getResultDocuments() {
        return resultDocuments;
    }

    public void goToStep(OnBoardingStep step) {
        // Any failure is caught and only printed, including an unknown tag, a missing page, or a
        // class without an accessible no-argument constructor. currentStep then keeps its old
        // value, because it is assigned only after the new fragment is built.
        try {
            if (buttonsView != null) {
                buttonsView.hideButtons();
            }
            ApplicationPage applicationPage = AllApplicationPages
                    .getApplicationPage(ApplicationPageTag.fromString(step.getIdentifier()));
            setCurrentPageTitle(applicationPage.getToolbarPageConfigs().getTitle());
            BaseFragment fragment = (BaseFragment) applicationPage.getFragmentClass().newInstance();
            currentStep = step;
            // Leaves fragments holding only the page being shown, so updateButtons and
            // onBackPressed both read that page.
            fragments.clear();
            fragments.add(fragment);
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_manager_on_boarding_container, fragment, null);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasAcceptedTerms() {
        return hasAcceptedTerms;
    }

    public void setHasAcceptedTerms(boolean hasAcceptedTerms) {
        this.hasAcceptedTerms = hasAcceptedTerms;
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoadingView();
    }

    @Override
    public void showLoading() {
        managerFragment.showLoadingView();
    }

    public boolean isManualConclusion() {
        return manualConclusion;
    }

    @Override
    public boolean onBackPressed() {
        // The current page decides whether back is handled here. If it refuses, this returns false
        // and the caller handles back.
        boolean executeBack = ((OnBoardingStepBaseFragment) ListUtils.getFromEnd(1, fragments)).allowsBack();
        if (executeBack) {
            // Checks run in order: a started flow sends BACK to the server, the OTP step asks to
            // cancel, the intro page leaves to pre-login, and any other local page returns to
            // intro.
            if (onBoardingStarted) {
                goBack();
            } else if (isOTPValidationStep()) {
                cancelOnBoarding();
            } else if (currentStep.equals(introStep)) {
                ((LoginActivity) getActivity()).goToPreLoginFragment();
            } else {
                goToStep(introStep);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onGetNewAccountFailed(String message, ErrorObj error) {

    }

    @Override
    public void onGetNewAccountSuccess(GetNewAccountOutput getNewAccountOutput) {
    }

    @Override
    public void onProductAbortFailed(String message, ErrorObj error) {

    }

    @Override
    public void onProductAbortSuccess(ProductAbortOutput productAbortOutput) {

    }

    @Override
    public void onProductCreateFailed(String message, ErrorObj error) {
        // A failed create shows the message and leaves onboarding for pre-login.
        showDialogTopErrorMessage(message);
        ((LoginActivity) getActivity()).goToPreLoginFragment();
    }

    @Override
    public void onProductCreateSuccess(ProductCreateOutput productCreateOutput) {
        // A response with no current step has nothing to show, so it returns to pre-login. For
        // example, 4 groups sets maxSteps to 4, and the stepper is resized to the current root
        // width.
        if (productCreateOutput.getFlowOverview().getCurrentStep() != null) {
            setInstanceId(productCreateOutput.getFlowOverview().getInstanceId());
            maxSteps = productCreateOutput.getFlowOverview().getGroups().size();
            widgetsViewPagerIndicatorView.setTotalWidth(rootView.getWidth(), maxSteps);
            setStepData(productCreateOutput.getFlowOverview().getCurrentStep());
        } else {
            ((LoginActivity) getActivity()).goToPreLoginFragment();
        }
    }

    @Override
    public void onProductExecuteFailed(String message, ErrorObj error) {
        // Loading is hidden first in both branches. Any other error code shows its message and
        // stays on the current page.
        hideLoading();
        String errorCode = error.getCode();
        if (errorCode != null && errorCode.equals(ERROR_STATUS)) {
            goToStep(errorStep);
        } else {
            showDialogTopErrorMessage(message);
        }
    }

    @Override
    public void onProductExecuteSuccess(ProductExecuteOutput productCreateOutput) {
        if (productCreateOutput.getFlowResult().getCurrentStep() != null) {
            // The first success switches back handling over to server BACK actions.
            onBoardingStarted = true;
            setStepData(productCreateOutput.getFlowResult().getCurrentStep());
        } else {
            ((LoginActivity) getActivity()).goToPreLoginFragment();
        }
        // Runs after the new step is applied, on both branches.
        hideLoading();
    }

    @Override
    public void onProductResumeFailed(String message, ErrorObj error) {

    }

    @Override
    public void onProductResumeSuccess(ProductCreateOutput productResumeOutput) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on each resume, and it routes taps on the toolbar navigation icon to
        // onBackPressed.
        setCustomNavigationIconClickListener(new DebouncedClickListener(this::onBackNavigationClicked));
    }

    @Override
    public void previousPage() {
        // Goes through goBack, so once the flow has started this becomes a server BACK action.
        goBack();
    }

    public void productExecute(String eCard
            , List<ProductDocument> productDocumentList
            , ProductSubscriptionActionId buttonAction) {
        // Loading is shown before the request, and the execute success and failure handlers hide
        // it. The instance id is null until a create succeeds.
        showLoading();
        ProductExecuteInput productExecuteInput = new ProductExecuteInput(COMPONENT_TAG,
                null,
                null,
                getInstanceId(),
                buttonAction.getValue(),
                eCard, productDocumentList);
        productSubscriptionPresenter.productExecute(productExecuteInput);
    }

    public void requestCancelOnBoarding() {
        productExecute(null, null, ProductSubscriptionActionId.CANCEL);
    }

    public void scrollUp() {
        // Posted so the scroll runs after pending layout. Focus then moves to the scroll view's
        // first child.
        scrollView.post(() -> {
            scrollView.scrollTo(0, 0);
            scrollView.getChildAt(0).requestFocus();
        });
    }

    public void setBackButton(Boolean show) {
        // Assumes the host activity is a BaseActivity. Passing false resets the toolbar with no
        // icon and an empty label.
        EbToolbar toolbar = ((BaseActivity) getActivity()).getEbToolbar();
        if (show) {
            toolbar.resetToolbar(R.drawable.back_icon, getResources().getString(R.string.app_common_feedback_back));
        } else {
            toolbar.resetToolbar(null, "");
        }
    }

    public void setBaseView(BaseView view) {
        baseView = view;
    }

    public void setButtons(List<Integer> buttons) {
        this.buttons = buttons;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCurrentPageTitle(String currentPageTitle) {
        this.currentPageTitle = currentPageTitle;
    }

    public void setForce(Boolean force) {
        this.force = force;
    }

    public void setInstanceId(Integer instanceId) {
        this.instanceId = instanceId;
    }

    public void setLayoutData(OnBoardingStepLayoutData layoutData) {
        setStepper(layoutData.getStepPosition(), layoutData.getStepIcon());
        updateButtons();
        setNavBarTitle(layoutData.getPageTitle());
        // A null or empty continue or cancel text falls back to the default string. The save text
        // is passed as it is, and may be null.
        String submit = StringUtils2.isNullOrEmpty(layoutData.getStrContinue())
                ? getResources().getString(R.string.btn_onboarding_continue)
                : layoutData.getStrContinue();

        String cancel = StringUtils2.isNullOrEmpty(layoutData.getStrCancel())
                ? getResources().getString(R.string.btn_onboarding_cancel)
                : layoutData.getStrCancel();

        String save = layoutData.getStrSave();

        buttonsView.setButtonString(submit, cancel, save);
    }

    public void setManualConclusion(boolean manualConclusion) {
        this.manualConclusion = manualConclusion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setResultBody(String resultBody) {
        this.resultBody = resultBody;
    }

    public void setResultDocuments(List<MetaDocument> resultDocuments) {
        this.resultDocuments = resultDocuments;
    }

    public void showErrorRetryAlert(ButtonClickListener retryClickListener, ButtonClickListener closeClickListener) {
        // Shows a two-button alert with the generic error message, wiring retry and close to the
        // given listeners.
        showAlertWithTwoButtons(null,
                getResources().getString(R.string.message_see_more_error),
                new AlertButtonObject(getResources().getString(R.string.message_retry), retryClickListener),
                new AlertButtonObject(getResources().getString(R.string.action_sheet_close), closeClickListener),
                1,
                true
        );
    }

}
