/*
 * Hosts the screens shown before a user signs in and drives the login workflow that leads into the
 * private area. goToScreen picks a child screen for a PreLoginScreenType and pushes it with
 * switchFragment onto a list kept in step with the child fragment manager; onBackPressed pops that
 * list through previousPage. Login steps go through executeRequest to LoginWorkflowPresenter, and
 * onExecuteSuccess routes each returned step to a child screen, the consents manager or a products
 * request, while onExecuteFailed maps error codes to alerts. Either products callback ends by
 * starting PrivateActivityWithNavigation and finishing the host, and the cookies request gates
 * onboarding. Loading indicators and top error messages are only forwarded when the host is a
 * LoginActivity.
 */
package com.obledor.android.ebankitdemo.Public.preLogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.alert.AlertButtonObject;
import app.alert.AlertDialogFragment;
import app.alert.AlertTextObject;

import callbacks.SetCookiesAlertCancelListener;

import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.presenters.loginWorkflow.LoginWorkflowPresenter;
import com.obledor.android.core.features.presenters.onBoarding.SetCookiesPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.loginWorkflow.LoginWorkflowView;
import com.obledor.android.core.features.views.onBoarding.SetCookiesView;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginWorkflowInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Private.accountOpening.OfferListHandler;
import com.obledor.android.ebankitdemo.Private.accountOpening.PreLoginHandler;
import com.obledor.android.ebankitdemo.Private.accountOpening.TransactionsCartHandler;
import com.obledor.android.ebankitdemo.Private.changeProfile.ChangeProfileActionSwitch;
import com.obledor.android.ebankitdemo.Private.consentsManagement.ConsentsManagerFragment;
import com.obledor.android.ebankitdemo.Private.messages.MessagesActionDispatcher;
import com.obledor.android.ebankitdemo.Public.PublicActivity;
import com.obledor.android.ebankitdemo.Public.SettingsFragment;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.AccessibilityDemoFragment;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.DemoActionHandler;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.BaseLoginManagerFragment;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.LoginManagerFragment;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.MultiUserContractProfileSelectorFragment;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.RegistrationFragment;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.RegistrationSecurityQuestionsWorkflowFragment;
import com.obledor.android.ebankitdemo.Public.onBoarding.OnBoardingManagerFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.branches.BranchesFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.contacts.ContactsFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.forYou.ForYouListFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.loyaltyCards.LoyaltyCardsPreLoginManagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.SessionActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.samples.AllComponentsSampleFragment;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

import zalvinor.FragmentTransactionUtils;

public class PreLoginManagerFragment
        extends BaseFragment
        implements SetCookiesView, LoginWorkflowView, ProductsView, BaseLoginManagerFragment {
    /**
     * Bundle key under which newInstance(PreLoginScreenType) stores the screen that onCreateView
     * opens first.
     */
    private static final String TYPE_TAG = "TYPE_TAG";
    /**
     * Identity hash of the class object: one value shared by every instance within a process, but
     * not fixed across app runs. It tags every presenter input sent from here, and getComponentTag
     * exposes it to the consent callbacks.
     */
    private static final Integer COMPONENT_TAG = PreLoginManagerFragment.class.hashCode();
    /**
     * Filled in by the generated presenter binder, which writes these package-private fields
     * directly; they stay null until Moxy has bound the fragment.
     */
    @InjectPresenter LoginWorkflowPresenter loginWorkflowPresenter;
    @InjectPresenter ProductsPresenter productsPresenter;
    @InjectPresenter SetCookiesPresenter setCookiesPresenter;
    /**
     * Stack of pushed child screens, newest last. switchFragment adds to it, previousPage removes
     * from it, and its size decides whether a back press is handled here.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Last input sent to the workflow presenter; the retry paths resend it unchanged.
     */
    private LoginWorkflowInput loginWorkflowInput;
    /**
     * Latest successful workflow result, cleared on failure and exposed through
     * getLoginWorkflowOutput.
     */
    private LoginWorkflowOutput loginWorkflowOutput;
    /**
     * Reset on every goToScreen call and back press, then set again only by the screens that keep
     * the toolbar; read through isToMaintainToolbar.
     */
    private boolean maintainToolbar = false;
    /**
     * Only read and written through its getter and setter; nothing else in this class uses it.
     */
    private boolean hasShownBiometricScreen = false;
    /**
     * When set, a successful workflow result only triggers updateUserInfo and skips all screen
     * routing.
     */
    private UserInfoUpdateListener listener;

    public static PreLoginManagerFragment newInstance() {
        return new PreLoginManagerFragment();
    }

    @Override
    public void executeRequest(LoginWorkflowInput loginWorkflowInput) {
        this.showLoadingView();
        listener = null;
        this.loginWorkflowInput = loginWorkflowInput;
        loginWorkflowPresenter.execute(loginWorkflowInput);
    }

    public static PreLoginManagerFragment newInstance(PreLoginScreenType type) {
        PreLoginManagerFragment loginManagerFragment = new PreLoginManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TYPE_TAG, type);
        loginManagerFragment.setArguments(bundle);
        return loginManagerFragment;
    }

    /**
     * Works like the one-argument form but keeps the listener, so onExecuteSuccess calls it and
     * returns. The listener stays in place until a later one-argument call replaces it with null.
     */
    public void executeRequest(LoginWorkflowInput loginWorkflowInput, UserInfoUpdateListener listener) {
        this.showLoadingView();
        this.listener = listener;
        this.loginWorkflowInput = loginWorkflowInput;
        loginWorkflowPresenter.execute(loginWorkflowInput);
    }

    /**
     * Asks for all product types once the workflow reports DASHBOARD. Both product callbacks end
     * in startPrivateActivity, so the result only affects the has-products flag, not whether the
     * private area opens.
     */
    private void callProductsBeforeStartActivity() {
        ProductsInput productsInput = new ProductsInput(
                COMPONENT_TAG,
                null,
                RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS,
                null,
                Boolean.TRUE,
                null);

        productsPresenter.getProducts(productsInput);
    }

    private ConsentsManagerFragment.ConsentManageActions getConsentManagerActionsListener() {
        return new ConsentsManagerFragment.ConsentManageActions() {
            @Override
            public void closeConsent() {

                // Outside a PublicActivity, closing the consents does nothing here.
                if (getActivity() instanceof PublicActivity) {
                    ((PublicActivity) getActivity()).doLogoutAndGoToLogin();
                }
            }

            @Override
            public void finishAllConsents() {
                // Resumes the workflow at the CONSENTS step once every consent is handled. This
                // goes through the one-argument executeRequest, which also clears any update
                // listener.
                executeRequest(new LoginWorkflowInput(
                        getComponentTag(), null, null, null, LoginWorkflowScreenType.CONSENTS));
            }

            @Override
            public void onGetConsentsFailed(String errorDescription, ErrorObj errorObj) {
                hideLoadingView();
                // Code "1009" maps to the no-network message; every other code is shown as
                // incorrect data.
                if (errorObj.getCode().equals("1009")) {
                    showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.NO_NETWORK);
                } else {
                    showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.INCORRECT_DATA);
                }
            }
        };
    }

    private void logoutAfterSelectProfileError() {
        // The loading view covers the gap until the host activity performs the logout.
        showLoadingView();
        doLogoutAndGoToLogin();
    }

    private void retrySelectProfile() {
        // Resends the input stored by the last executeRequest, so it relies on a request having
        // been made before.
        executeRequest(loginWorkflowInput);
    }

    // Static entry points invoked by the alert button listeners
    public static void retrySelectProfileRequest(PreLoginManagerFragment fragment) {
        fragment.retrySelectProfile();
    }

    public static void callSetCookies(PreLoginManagerFragment fragment) {
        fragment.requestSetCookies();
    }


    /**
     * Sends the same request that goToScreen sends for ON_BOARDING; the outcome arrives in
     * onSetCookiesSuccess or onSetCookiesFailed.
     */
    private void requestSetCookies() {
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        setCookiesPresenter.setCookies(baseInput);
    }

    public static void noOpPermissionsAction() {
        doNothing();
    }

    private static void doNothing() {
    }

    private void retryPermissions() {
        executeRequest(loginWorkflowInput);
    }

    public static void onPermissionsDeniedButtonClicked(PreLoginManagerFragment fragment) {
        fragment.retryPermissions();
    }

    public static void onSelectProfileOnLogoutButtonClicked(PreLoginManagerFragment fragment) {
        fragment.logoutAfterSelectProfileError();
    }

    public static Integer getComponentTag() {
        return COMPONENT_TAG;
    }

    private void restartLoginFromStart() {
        // Starts a fresh workflow at START with no other input; a START result only hides the
        // loading view.
        executeRequest(new LoginWorkflowInput(COMPONENT_TAG, null, null, null, LoginWorkflowScreenType.START));
    }

    public static void onPermissionEnableButtonClicked(PreLoginManagerFragment fragment) {
        fragment.restartLoginFromStart();
    }

    /**
     * Entry screens accepted by newInstance and goToScreen. LOGIN hands over to the LoginActivity
     * instead of pushing a child, and ON_BOARDING pushes a screen only after the cookies request
     * succeeds.
     */
    public enum PreLoginScreenType {
        PRE_LOGIN_LANDING,
        OPTIONS_LOGIN,
        FOR_YOU_LOGIN,
        LOYALTY_CARDS,
        CONTACTS,
        BRANCHES,
        SETTINGS,
        ON_BOARDING,
        LOGIN,
        ACCESSIBILITY_DEMO,
        COMPONENTS_SAMPLES
    }

    // Removes the top fragment and shows the one below it
    private void previousPage() {
        hideKeyboard();

        // The child picked by getFragmentAt(1, ...) is removed, then the list's last entry is
        // dropped. Both must point to the same top screen, or the views and the list fall out of
        // step.
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        FragmentTransaction removeTransaction = childFragmentManager.beginTransaction();
        removeTransaction.remove((Fragment) FragmentTransactionUtils.getFragmentAt(1, this.fragments));
        removeTransaction.commit();

        fragments.remove(this.fragments.size() - 1);

        // After the drop, position 1 gives the screen that is now on top, which switchFragment hid
        // when the removed screen was pushed.
        BaseFragment fragment = (BaseFragment) FragmentTransactionUtils.getFragmentAt(1, this.fragments);

        FragmentManager showFragmentManager = this.getChildFragmentManager();
        FragmentTransaction showTransaction = showFragmentManager.beginTransaction();
        showTransaction.show(fragment);
        showTransaction.commit();

        // Hide and show change visibility only and do not resume a fragment, so the toolbar icons
        // and onResume are run by hand for the revealed screen.
        fragment.formatToolbarIcons();
        fragment.onResume();
    }

    private void showFingerprintInactivatedErrorAlert() {
        TransactionsCartHandler retryListener = new TransactionsCartHandler(this);
        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(1);
        alertDialog.secondaryText = new AlertTextObject(this
                .getResources()
                .getString(R.string.pre_login_error_message_4));
        AlertButtonObject firstButton = new AlertButtonObject(this
                .getResources()
                .getString(R.string.pre_login_fingerprint_inactive_message), retryListener);
        alertDialog.firstListener = firstButton;
        alertDialog.show(this.getParentFragmentManager(), "i");
    }

    private void showPermissionsErrorAlert() {
        // Two-button alert shown through this fragment's child manager; the other two alerts use
        // the parent's manager.
        OfferListHandler retryListener = new OfferListHandler(1, this);
        DemoActionHandler cancelListener = new DemoActionHandler(1);
        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(0);
        alertDialog.primaryText = new AlertTextObject(this
                .getResources()
                .getString(R.string.error_state_title));
        alertDialog.secondaryText = new AlertTextObject(this
                .getResources()
                .getString(R.string.pre_login_permissions_error_message));
        AlertButtonObject firstButton = new AlertButtonObject(this
                .getResources()
                .getString(R.string.alert_try_again_button), retryListener);
        alertDialog.firstListener = firstButton;
        AlertButtonObject secondButton = new AlertButtonObject(this
                .getResources()
                .getString(R.string.pre_login_permissions_settings_button), cancelListener);
        alertDialog.secondListener = secondButton;
        alertDialog.show(this.getChildFragmentManager(), "i");
    }

    private void showSelectProfileErrorAlert(String errorDescription) {
        // The errorDescription from the failed request is shown as is, and both button handlers
        // are given this fragment.
        ChangeProfileActionSwitch firstAction = new ChangeProfileActionSwitch(this, 1);
        PreLoginHandler secondAction = new PreLoginHandler(this);
        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(1);
        alertDialog.secondaryText = new AlertTextObject(errorDescription);
        AlertButtonObject firstButton = new AlertButtonObject(this
                .getResources()
                .getString(R.string.alert_retry_button), firstAction);
        alertDialog.firstListener = firstButton;
        AlertButtonObject secondButton = new AlertButtonObject(this
                .getResources()
                .getString(R.string.alert_close_button), secondAction);
        alertDialog.secondListener = secondButton;
        alertDialog.show(this.getParentFragmentManager(), "i");
    }

    private void showTopErrorMessage(String error) {
        // Messages are dropped when the host is not a LoginActivity.
        if (getActivity() instanceof LoginActivity)
            ((LoginActivity) getActivity()).showDialogTopAlertMessage(error);
    }

    private void startConsentsManager() {
        // The consents screen goes into the activity's main container and is not entered in the
        // fragments list, so previousPage never removes it.
        if (getActivity() != null) {
            ConsentsManagerFragment fragment = ConsentsManagerFragment.newInstance();
            fragment.setConsentManageActions(getConsentManagerActionsListener());

            FragmentManager supportFM = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = supportFM.beginTransaction();
            transaction.add(R.id.preLoginMainContainer, fragment, null);
            transaction.commit();
        }
    }

    private void startPrivateActivity() {
        // Marks the session as logged in before leaving the pre-login flow.
        MobileApplicationClass.getInstance().setIsLoggedIn(true);
        Intent intent = new Intent(getActivity(), PrivateActivityWithNavigation.class);

        if (getActivity() instanceof LoginActivity) {
            // Passes the pending internal link page, if there is one, on to the private activity.
            ApplicationPageTag page = ((LoginActivity) getActivity()).getInternalLinkPage();
            if (page != null) {
                intent.putExtra(BaseActivity.INTERNAL_LINK_TAG, page.value());
            }
        }

        // The goto action is copied to the intent and then cleared on the LoginActivity, so a
        // later login does not reuse it.
        if (getActivity() != null && getActivity() instanceof LoginActivity &&
                ((LoginActivity) getActivity()).getGotoAction() != null) {
            intent.putExtra("gotoAction", ((LoginActivity) getActivity()).getGotoAction());
            ((LoginActivity) getActivity()).setGotoAction(null);
        }

        startActivity(intent);
        this.getActivity().finish();
    }

    private void switchFragment(BaseFragment fragment) {
        // The loading view is shown on every push; in goToScreen, the COMPONENTS_SAMPLES case is
        // the only one that hides it again straight away.
        showLoadingView();
        fragments.add(fragment);
        // Once the list has at least two entries, the previous top screen is hidden rather than
        // removed, so previousPage can show it again with its state intact.
        if (this.fragments.size() > 1) {
            FragmentManager childrenFragmentManager = this.getChildFragmentManager();
            FragmentTransaction hideTransaction = FragmentTransactionUtils.beginTransaction(childrenFragmentManager, childrenFragmentManager);
            hideTransaction.hide((Fragment) FragmentTransactionUtils.getFragmentAt(2, this.fragments));
            hideTransaction.commit();
        }

        FragmentManager childrenFragmentManager = this.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = FragmentTransactionUtils.beginTransaction(childrenFragmentManager, childrenFragmentManager);
        // The new entry is attached to the secondary container in a transaction separate from the
        // hide.
        fragmentTransaction.add(R.id.preLoginSecondaryContainer, (Fragment) FragmentTransactionUtils.getFragmentAt(1, this.fragments), null);
        fragmentTransaction.commit();
    }

    @Override
    public void doLogoutAndGoToLogin() {
        // Forwards the logout to whichever host type supports it; any other host ignores the call.
        if (getActivity() instanceof LoginActivity)
            ((LoginActivity) getActivity()).doLogoutAndGoToLogin();
        else if (getActivity() instanceof SessionActivity)
            ((SessionActivity) getActivity()).doLogoutAndGoToLogin();
    }

    @Override
    public LoginWorkflowOutput getLoginWorkflowOutput() {
        return loginWorkflowOutput;
    }

    public void goToScreen(PreLoginScreenType screen) {
        // Every navigation starts with the toolbar flag off; only the cases that set it keep it
        // on.
        this.maintainToolbar = false;

        switch (screen) {
            case ON_BOARDING:
                // Onboarding is not pushed here: it waits for the cookies request and opens in
                // onSetCookiesSuccess.
                BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
                setCookiesPresenter.setCookies(baseInput);
                break;
            case SETTINGS:
                maintainToolbar = true;
                switchFragment(SettingsFragment.newInstance());
                break;
            case BRANCHES:
                maintainToolbar = true;
                switchFragment(BranchesFragment.newInstance());
                break;
            case CONTACTS:
                maintainToolbar = true;
                switchFragment(ContactsFragment.newInstance());
                break;
            case LOYALTY_CARDS:
                switchFragment(LoyaltyCardsPreLoginManagerFragment.newInstance());
                break;
            case FOR_YOU_LOGIN:
                switchFragment(ForYouListFragment.newInstance());
                break;
            case OPTIONS_LOGIN:
                maintainToolbar = true;
                switchFragment(PreLoginOptionsFragment.newInstance());
                break;
            case PRE_LOGIN_LANDING:
                // The session setting decides between the OAuth landing screen and the plain one.
                if (SessionInformation.getSingleton().isOauthEnable()) {
                    switchFragment(OAuthPreLoginFragment.newInstance());
                } else {
                    switchFragment(PreLoginFragment.newInstance());
                }
                break;
            case LOGIN:
                // Login is handed to the LoginActivity and adds nothing to the child list; other
                // hosts ignore this case.
                if (getActivity() != null && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).goToLoginFragment();
                }
                break;
            case ACCESSIBILITY_DEMO:
                maintainToolbar = true;
                switchFragment(AccessibilityDemoFragment.newInstance());
                break;
            case COMPONENTS_SAMPLES:
                maintainToolbar = true;
                switchFragment(AllComponentsSampleFragment.newInstance());
                hideLoadingView();
                break;
        }
    }

    @Override
    public void hideLoadingView() {
        if (getActivity() instanceof LoginActivity)
            ((LoginActivity) getActivity()).onHideLoading();
    }

    public boolean isHasShownBiometricScreen() {
        return hasShownBiometricScreen;
    }

    public boolean isToMaintainToolbar() {
        return maintainToolbar;
    }

    @Override
    public boolean onBackPressed() {
        if (maintainToolbar) {
            maintainToolbar = false;
        }
        // A back press is consumed only while a screen sits below the top one. With one entry or
        // none, false lets the caller handle it.
        if (fragments.size() > 1) {
            previousPage();
            return true;
        } else
            return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_pre_login_manager, viewGroup, false);

        // Without arguments or a stored type, the landing screen opens. goToScreen runs each time
        // the view is created.
        PreLoginScreenType screenType = null;
        if (getArguments() != null) {
            screenType = (PreLoginScreenType) getArguments().getSerializable(TYPE_TAG);
        }
        if (screenType != null) {
            goToScreen(screenType);
        } else {
            goToScreen(PreLoginScreenType.PRE_LOGIN_LANDING);
        }

        return view;
    }

    @Override
    public void onExecuteFailed(String error, ErrorObj errorObj, net.openid.appauth.AuthorizationException ex) {
        // The previous result is dropped so that getLoginWorkflowOutput does not expose a stale
        // step after a failure.
        loginWorkflowOutput = null;
        hideLoadingView();

        // Error codes are compared as strings: "1009" uses an exact match and the rest ignore
        // case. "26" opens the profile alert with the server text, "13" the permissions alert, and
        // "14" or "21" the fingerprint alert. "25" shows the OTP message, "29" shows nothing, and
        // any other code shows a generic top message.
        if (errorObj.getCode().equals("1009")) {
            showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.NO_NETWORK);
        } else if (errorObj.getCode().equalsIgnoreCase("26")) {
            showSelectProfileErrorAlert(error);
        } else if (errorObj.getCode().equalsIgnoreCase("13")) {
            showPermissionsErrorAlert();
        } else if (errorObj.getCode().equalsIgnoreCase("14") || errorObj.getCode().equalsIgnoreCase("21")) {
            showFingerprintInactivatedErrorAlert();
        } else if (errorObj.getCode().equalsIgnoreCase("25")) {
            showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.OTP_ERROR);
        } else if (errorObj.getCode().equalsIgnoreCase("29")) {
            // No message is shown for this code
        } else {
            showTopErrorMessage(getString(R.string.pre_login_execute_failed_message));
        }
    }

    @Override
    public void onExecuteSuccess(LoginWorkflowOutput output) {
        // Stored before anything else, so a listener or a pushed screen can read it through
        // getLoginWorkflowOutput.
        loginWorkflowOutput = output;

        if (listener != null) {
            listener.updateUserInfo();
            return;
        }

        // Each returned step picks the next action. AUTHENTICATION sends a new request for that
        // step at once, DASHBOARD fetches products before opening the private area, CONSENTS opens
        // the consent manager, and START and ERROR hide the loading view.
        switch (output.getLoginWorkflowScreenType()) {
            case START:
                hideLoadingView();
                break;
            case AUTHENTICATION:
                executeRequest(new LoginWorkflowInput(COMPONENT_TAG, null, null, null, LoginWorkflowScreenType.AUTHENTICATION));
                break;
            case SELECT_PROFILE:
                switchFragment(MultiUserContractProfileSelectorFragment.newInstance());
                break;
            case SECURITY_QUESTIONS:
                switchFragment(RegistrationSecurityQuestionsWorkflowFragment.newInstance());
                break;
            case CONSENTS:
                startConsentsManager();
                break;
            case DASHBOARD:
                callProductsBeforeStartActivity();
                break;
            case REGISTRATION:
                switchFragment(RegistrationFragment.newInstance());
                break;
            case ERROR:
                hideLoadingView();
                showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.INCORRECT_DATA);
                break;
        }
    }

    @Override
    public void onGetProductsFailed(String errorDescription, ErrorObj errorObj) {
        // A products failure does not block entry: the private area opens anyway and the
        // has-products flag keeps its previous value.
        startPrivateActivity();
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts response) {
        // The flag is updated only when a result is present; for example, an empty product list
        // sets it to false and a list with one item sets it to true.
        if (response != null && response.getResult() != null)
            SessionInformation.getSingleton().setUserHasProducts(!response.getResult().getListCustomerProducts().isEmpty());

        startPrivateActivity();
    }

    @Override
    public void onSetCookiesFailed(String errorDescription, ErrorObj errorObj) {
        showDialogTopErrorMessage(errorDescription);
        hideLoadingView();
    }

    @Override
    public void onSetCookiesSuccess(ResponseSetCookies response) {
        // Any non-null result opens onboarding with the toolbar kept. A missing result brings up a
        // two-button alert, and both its retry and cancel handlers are given this fragment.
        if (response != null && response.getResult() != null) {
            maintainToolbar = true;
            switchFragment(OnBoardingManagerFragment.newInstance());
        } else {
            MessagesActionDispatcher retryListener = new MessagesActionDispatcher(2, this);
            SetCookiesAlertCancelListener cancelListener = new SetCookiesAlertCancelListener(2, this);
            showAlertWithTwoButtons(null, this.getResources()
                            .getString(R.string.pre_login_biometric_alert_message),
                    new AlertButtonObject(this.getResources().getString(R.string.alert_retry_button), retryListener),
                    new AlertButtonObject(this.getResources().getString(R.string.alert_cancel_button), cancelListener), 1, true);
        }
    }

    public void setHasShownBiometricScreen(boolean hasShownBiometricScreen) {
        this.hasShownBiometricScreen = hasShownBiometricScreen;
    }

    @Override
    public void showLoadingView() {
        if (getActivity() instanceof LoginActivity)
            ((LoginActivity) getActivity()).onShowLoading();
    }

    @Override
    public void showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus errorStatus) {
        String mainErrorMessage;
        switch (errorStatus) {
            case FILL_USERNAME:
                mainErrorMessage = getResources().getString(R.string.pre_login_error_message_3);
                break;
            case FILL_PASSWORD:
                mainErrorMessage = getResources().getString(R.string.pre_login_error_message_2);
                break;
            case FILL_OTP_CODE:
                mainErrorMessage = getResources().getString(R.string.pre_login_error_message_6);
                break;
            case INCORRECT_DATA:
                mainErrorMessage = getResources().getString(R.string.pre_login_error_message_5);
                break;
            case FINGERPRINT_INACTIVATED:
                mainErrorMessage = getResources().getString(R.string.pre_login_error_message_4);
                break;
            case NO_NETWORK:
                mainErrorMessage = getResources().getString(R.string.pre_login_error_message_1);
                break;
            case GENERIC_SERVER:
                mainErrorMessage = getResources().getString(R.string.generic_error_message);
                break;
            case OTP_ERROR:
                mainErrorMessage = getResources().getString(R.string.pre_login_error_message_7);
                break;
            default:
                mainErrorMessage = "";
                break;
        }
        showTopErrorMessage(mainErrorMessage);
    }

    /**
     * Callback for the two-argument executeRequest, run instead of the normal screen routing when
     * a step succeeds.
     */
    public interface UserInfoUpdateListener {
        void updateUserInfo();
    }
}
