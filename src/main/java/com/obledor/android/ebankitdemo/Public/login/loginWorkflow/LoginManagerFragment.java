/*
 * Drives the login workflow screen. When the view is created it sends a START request to
 * LoginWorkflowPresenter, then reacts to each returned screen type by swapping a child fragment,
 * sending a follow-up request or moving on. Every request goes through executeRequest, which shows
 * the loading view and remembers the input so retry buttons can resend it. Successful results are
 * stored and rendered by updateUI, while failures are mapped from error codes to top alerts or
 * dialogs. A DASHBOARD result reads KYC flags and asks ProductsPresenter for products, and either
 * outcome of that call opens PrivateActivityWithNavigation and finishes the host activity.
 */
package com.obledor.android.ebankitdemo.Public.login.loginWorkflow;

import com.google.gson.Gson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.alert.AlertButtonObject;
import app.alert.AlertDialogFragment;
import app.alert.AlertTextObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.presenters.loginWorkflow.LoginWorkflowPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.loginWorkflow.LoginWorkflowView;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.loginWorkflow.LoginStartInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginWorkflowInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.output.loginWorkflow.LoginDashboardOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowOutput;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Private.consentsManagement.ConsentsManagerFragment;
import com.obledor.android.ebankitdemo.Private.settings.FragmentActionDispatcher;
import com.obledor.android.ebankitdemo.Private.settings.widgets.WidgetActionHandler;
import com.obledor.android.ebankitdemo.Public.PublicActivity;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication.LoginAuthenticationFragment;
import com.obledor.android.ebankitdemo.SessionActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.DeepLinkObj;
import com.obledor.android.ebankitdemo.widgetModule.ObledorWidgetProvider;

import moxy.presenter.InjectPresenter;

import net.openid.appauth.AuthorizationException;

/**
 * Serves as the view for both presenters; most UI calls reach the host only when it is a
 * LoginActivity and otherwise do nothing.
 */
public class LoginManagerFragment extends BaseFragment implements LoginWorkflowView, ProductsView,
        BaseLoginManagerFragment {
    /**
     * These fields are filled by the generated presenter binder through direct assignment, so they
     * cannot be private.
     */
    @InjectPresenter
    LoginWorkflowPresenter loginWorkflowPresenter;
    @InjectPresenter
    ProductsPresenter productsPresenter;

    /**
     * The last input sent; the "try again" and permission-accept buttons resend it, and
     * getLoginWorkflowInput exposes it.
     */
    private LoginWorkflowInput loginWorkflowInput;
    /**
     * The latest successful output; it is null until the first success, and updateUI reads it
     * without a check.
     */
    private LoginWorkflowOutput loginWorkflowOutput;

    private boolean isOtherUserLogin = false;
    /**
     * updateUI clears this for every screen except AUTHENTICATION; while it is true, generic
     * errors and code 5 rerun updateUI on the previous output.
     */
    private boolean isBiometricLogin = false;
    /**
     * Set while the registration or security-questions step is shown; onResume then skips toolbar
     * formatting.
     */
    private boolean isRegistrationScreen = false;
    /**
     * activeKyc, kycValid, canRemind and isOwner are filled by goToKycValidation and read by
     * startPrivateActivity to choose the landing page.
     */
    private boolean activeKyc = false;
    /**
     * kycValid and canRemind keep their earlier values when a response has no KYC block; only
     * activeKyc is reset, and routing tests activeKyc first.
     */
    private boolean kycValid;
    /**
     * Only ever set to true here, never back to false.
     */
    private boolean isOwner = false;
    private boolean canRemind;

    /**
     * Derived from the class's hashCode, so every instance in a process shares it; it is sent with
     * each workflow and products request.
     */
    private static final Integer COMPONENT_TAG = LoginManagerFragment.class.hashCode();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login_manager, container, false);
        showLoadingView();
        // The START body is the JSON of LoginStartInput, with the other-user flag taken from
        // SessionInformation rather than from this fragment's own isOtherUserLogin field.
        executeRequest(new LoginWorkflowInput(
                COMPONENT_TAG,
                null, null,
                new Gson().toJson(new LoginStartInput(SessionInformation.getSingleton().isOtherUserLogin())),
                LoginWorkflowScreenType.START
        ));
        return v;
    }

    @Override
    public void onExecuteSuccess(LoginWorkflowOutput output) {
        // Stored before updateUI because updateUI reads the field rather than a parameter.
        this.loginWorkflowOutput = output;
        updateUI();
    }

    @Override
    public void onExecuteFailed(String errorMessage, ErrorObj errorObj, AuthorizationException exception) {
        // Loading is hidden first; each branch then shows at most one alert or dialog.
        hideLoadingView();

        // Codes are compared as strings and the first matching branch wins; for example "1009"
        // shows the no-network alert and, with a LoginActivity host, returns to pre-login.
        if (errorObj.getCode().equals("1009")) {
            showTopAlertErrorByErrorStatus(LoginErrorStatus.NO_NETWORK);
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).goToPreLoginFragment();
            }

        } else if (errorObj.getCode().equals("1001") ||
                errorObj.getCode().equals("502")) {
            showTopAlertErrorByErrorStatus(LoginErrorStatus.GENERIC_SERVER);
            if (getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).goToPreLoginFragment();
            }
        } else if (errorObj.getCode().equalsIgnoreCase("26")) {
            // The server's error message is shown as the dialog text unchanged.
            showSelectProfileErrorAlert(errorMessage);
        } else if (errorObj.getCode().equalsIgnoreCase("13")) {
            showPermissionsErrorAlert();
        } else if (errorObj.getCode().equalsIgnoreCase("14") ||
                errorObj.getCode().equalsIgnoreCase("21")) {
            showFingerprintInactivatedErrorAlert();
        } else if (errorObj.getCode().equalsIgnoreCase("25")) {
            showTopAlertErrorByErrorStatus(LoginErrorStatus.OTP_ERROR);
        } else if (errorObj.getCode().equalsIgnoreCase("5")) {
            showTopAlertErrorByErrorStatus(LoginErrorStatus.GENERIC_SERVER);
            // With biometric login, the last successful output is rendered again, for example
            // returning to the AUTHENTICATION step.
            if (isBiometricLogin) {
                updateUI();
            }
        } else if (errorObj.getCode().equalsIgnoreCase("29")) {
            // no alert is shown for this code
        } else if (errorObj.getCode().equalsIgnoreCase("9")) {
            // Any missing link in the exception chain falls back to the generic alert before the
            // cause message is read.
            if (exception == null || exception.getCause() == null || exception.getCause().getMessage() == null) {
                genericTopAlert();
            } else {
                // token time validation failures point to a wrong device clock
                if (exception.getCause().getMessage().startsWith("Issued at time is more than") ||
                        exception.getCause().getMessage().startsWith("ID Token expired")) {
                    showTopAlertErrorByErrorStatus(LoginErrorStatus.INCORRECT_DATE_AND_TIME);
                } else {
                    genericTopAlert();
                }
            }
        } else {
            genericTopAlert();
        }

        // Runs after every branch above, including the ones that have already navigated to
        // pre-login.
        if (SessionInformation.getSingleton().isOauthEnable() && getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).goToPreLoginFragment();
        }
    }

    /*Show Error Dialogs*/
    private void showFingerprintInactivatedErrorAlert() {
        AlertDialogFragment fp = AlertDialogFragment.newInstance(1);
        fp.secondaryText = new AlertTextObject(getResources().getString(R.string.fingprintinvalidated));
        // The button's action goes to a FragmentActionDispatcher built with this fragment and the
        // value 1.
        fp.firstListener = new AlertButtonObject(getResources().getString(R.string.modal_regular_button_got_it), new FragmentActionDispatcher(this, 1));
        // Shown through getFragmentManager, while the permissions dialog uses the child fragment
        // manager.
        fp.show(getFragmentManager(), "i");
    }

    private void showPermissionsErrorAlert() {
        ButtonClickListener acceptListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                // Resends the stored last input, which is the request that produced this error.
                executeRequest(loginWorkflowInput);
            }
        };
        AlertDialogFragment mfragment = AlertDialogFragment.newInstance(0);
        mfragment.primaryText = new AlertTextObject(getResources().getString(R.string.default_error_title));
        mfragment.secondaryText = new AlertTextObject(getResources().getString(R.string.users_permissions_modal_subtitle));
        mfragment.firstListener = new AlertButtonObject(getResources().getString(R.string.modal_permission_button_agree), acceptListener);
        // The close button's action goes to a WidgetActionHandler built with the value 1.
        mfragment.secondListener = new AlertButtonObject(getResources().getString(R.string.modal_permission_button_close), new WidgetActionHandler(1));
        mfragment.show(getChildFragmentManager(), "i");
    }

    private void showSelectProfileErrorAlert(String errorMessage) {
        ButtonClickListener tryListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                executeRequest(loginWorkflowInput);
            }
        };
        ButtonClickListener closeListener = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                // Loading stays visible while the host logs out.
                showLoadingView();
                doLogoutAndGoToLogin();
            }
        };
        AlertDialogFragment fp = AlertDialogFragment.newInstance(1);
        fp.secondaryText = new AlertTextObject(errorMessage);
        fp.firstListener = new AlertButtonObject(getResources().getString(R.string.modal_regular_button_try_again), tryListener);
        fp.secondListener = new AlertButtonObject(getResources().getString(R.string.modal_regular_button_close), closeListener);
        fp.show(getFragmentManager(), "i");
    }

    /**
     * Shows the generic error alert; with biometric login it also re-renders the last successful
     * output.
     */
    public void genericTopAlert() {
        showTopAlertErrorByErrorStatus(LoginErrorStatus.INCORRECT_DATA);
        if(isBiometricLogin) {
            updateUI();
        }
    }

    /*Presenter callbacks*/

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts output) {
        // The has-products flag changes only when a result is present; otherwise the stored
        // session value stays as it was, and navigation goes ahead either way.
        if (output != null && output.getResult() != null) {
            // For example, an empty product list stores false.
            boolean userHasProducts = !output.getResult().getListCustomerProducts().isEmpty();
            SessionInformation.getSingleton().setUserHasProducts(userHasProducts);
        }
        startPrivateActivity();
    }

    @Override
    public void onGetProductsFailed(String message, ErrorObj error) {
        // A products failure does not block login; the private area opens anyway.
        startPrivateActivity();
    }

    /**
     * Captures the KYC state from the dashboard, then fetches products, whose callbacks continue
     * to startPrivateActivity.
     */
    private void goToKycValidation(LoginDashboardOutput output) {
        if (output.getKyc() != null) {
            // relation type 5 marks the owner of the selected profile
            if (SessionInformation.getSingleton().getUserProfileSelected().getUserRelationTypeId() == 5) {
                isOwner = true;
            }
            activeKyc = output.getKyc().getActiveKyc();
            kycValid = output.getKyc().getValidKyc();
            canRemind = output.getKyc().getCanRemind();
        } else {
            activeKyc = false;
        }
        callProductsBeforeStartActivity();
    }

    /*Other*/

    private void callProductsBeforeStartActivity() {
        // Requests every product type for this component tag.
        ProductsInput input = new ProductsInput(
                COMPONENT_TAG,
                null,
                RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS,
                null,
                true,
                null
        );
        productsPresenter.getProducts(input);
    }

    private void checkUserInfo(LoginDashboardOutput output) {
        // When the dashboard asks for a reset, the product and favourites widgets are forced to
        // refresh.
        if (output.isNeedResetUserInfo()) {
            ObledorWidgetProvider.getInstance().forceProductWidgetsUpdate();
            ObledorWidgetProvider.getInstance().forceFavouritesWidgetsUpdate();
        }
    }

    /**
     * Takes no arguments; all state comes from later workflow responses.
     */
    public static LoginManagerFragment newInstance() {
        LoginManagerFragment fragment = new LoginManagerFragment();
        return fragment;
    }

    public boolean isBiometricLogin() {
        return isBiometricLogin;
    }

    public void setBiometricLogin(boolean biometricLogin) {
        isBiometricLogin = biometricLogin;
    }

    public boolean isOtherUserLogin() {
        return isOtherUserLogin;
    }

    public void setOtherUserLogin(boolean otherUserLogin) {
        isOtherUserLogin = otherUserLogin;
    }

    /**
     * Static so the consents listener and other callers can build inputs with the same tag.
     */
    public static Integer getComponentTag() {
        return COMPONENT_TAG;
    }

    @Override
    public boolean onBackPressed() {
        // Clears the registration flag if set; the result is false on both paths.
        if (isRegistrationScreen) {
            isRegistrationScreen = false;
            return false;
        } else {
            return false;
        }
    }

    private void switchFragment(BaseFragment fragment) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        // Replaces whatever step is in content_frame_wf, so only one workflow child is shown at a
        // time; the commit runs asynchronously.
        ft.replace(R.id.content_frame_wf, fragment, null);
        ft.commit();
    }

    @Override
    public void executeRequest(LoginWorkflowInput input) {
        showLoadingView();
        // The input is stored before the presenter call so that retry listeners resend exactly
        // this request.
        loginWorkflowInput = input;
        loginWorkflowPresenter.execute(loginWorkflowInput);
    }

    private void updateUI() {
        // The biometric flag survives only while the workflow stays on AUTHENTICATION.
        if (loginWorkflowOutput.getLoginWorkflowScreenType() != LoginWorkflowScreenType.AUTHENTICATION) {
            isBiometricLogin = false;
        }
        // Reset here, and the REGISTRATION and SECURITY_QUESTIONS cases set it again.
        isRegistrationScreen = false;
        // Screen types with no case here, such as START, change nothing and leave the loading view
        // as it is.
        switch (loginWorkflowOutput.getLoginWorkflowScreenType()) {
            case CONSENTS:
                startConsentsManager();
                break;
            case REGISTRATION:
                RegistrationFragment registrationFragment = RegistrationFragment.newInstance();
                isRegistrationScreen = true;
                switchFragment(registrationFragment);
                break;
            case AUTHENTICATION:
                // With OAuth, an AUTHENTICATION request goes out at once instead of showing the
                // authentication fragment; its answer comes back through onExecuteSuccess.
                if (SessionInformation.getSingleton().isOauthEnable()) {
                    executeRequest(new LoginWorkflowInput(
                            COMPONENT_TAG,
                            null, null, null,
                            LoginWorkflowScreenType.AUTHENTICATION
                    ));
                } else {
                    switchFragment(LoginAuthenticationFragment.newInstance());
                }
                break;
            case DASHBOARD:
                // The body is JSON for LoginDashboardOutput; widgets are refreshed before
                // goToKycValidation starts the path that leaves this activity.
                LoginDashboardOutput dashboard = new Gson().fromJson(loginWorkflowOutput.getBody(), LoginDashboardOutput.class);
                checkUserInfo(dashboard);
                goToKycValidation(dashboard);
                break;
            case SELECT_PROFILE:
                switchFragment(MultiUserContractProfileSelectorFragment.newInstance());
                break;
            case ERROR:
                hideLoadingView();
                showTopAlertErrorByErrorStatus(LoginErrorStatus.INCORRECT_DATA);
                // Same OAuth return to pre-login as in onExecuteFailed.
                if (SessionInformation.getSingleton().isOauthEnable() && getActivity() instanceof LoginActivity) {
                    ((LoginActivity) getActivity()).goToPreLoginFragment();
                }
                break;
            case SECURITY_QUESTIONS:
                RegistrationSecurityQuestionsWorkflowFragment registrationSecurityQuestionsWorkflowFragment = RegistrationSecurityQuestionsWorkflowFragment.newInstance();
                isRegistrationScreen = true;
                switchFragment(registrationSecurityQuestionsWorkflowFragment);
                break;
            case NO_PENDING_TASKS:
                noPendingTasksBehaviour();
                break;
        }
    }

    private void noPendingTasksBehaviour() {
        hideLoadingView();
        genericTopAlert();
        if (SessionInformation.getSingleton().isOauthEnable() && getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).goToPreLoginFragment();
        }
    }

    private void startConsentsManager() {
        // Skipped when detached; otherwise the consents fragment is added on top in the activity's
        // content_frame_ll instead of replacing the workflow child.
        if (getActivity() != null) {
            ConsentsManagerFragment fragment = ConsentsManagerFragment.newInstance();
            fragment.setConsentManageActions(getConsentManagerActionsListener());

            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.content_frame_ll, fragment, null);
            transaction.commit();
        }
    }

    private ConsentsManagerFragment.ConsentManageActions getConsentManagerActionsListener() {
        return new ConsentsManagerFragment.ConsentManageActions() {
            @Override
            public void finishAllConsents() {
                // Finishing consents reports CONSENTS back to the workflow, which answers with the
                // next screen.
                executeRequest(new LoginWorkflowInput(LoginManagerFragment.getComponentTag(), null, null, null, LoginWorkflowScreenType.CONSENTS));
            }

            @Override
            public void closeConsent() {
                // Closing consents logs out, but only when hosted by a PublicActivity.
                if (getActivity() instanceof PublicActivity) {
                    ((PublicActivity) getActivity()).doLogoutAndGoToLogin();
                }
            }

            @Override
            public void onGetConsentsFailed(String errorMessage, ErrorObj errorObj) {
                hideLoadingView();
                // Consents failures show the no-network alert for "1009" and the generic alert for
                // any other code, with no navigation.
                if (errorObj.getCode().equals("1009")) {
                    showTopAlertErrorByErrorStatus(LoginErrorStatus.NO_NETWORK);
                } else {
                    showTopAlertErrorByErrorStatus(LoginErrorStatus.INCORRECT_DATA);
                }
            }
        };
    }

    public void clearFocus() {
        // Assumes the fragment is attached; hides the keyboard only when some view holds focus.
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    private void startPrivateActivity() {
        // Marked as logged in before the private activity starts.
        MobileApplicationClass.getInstance().setIsLoggedIn(true);

        Intent mIntent = new Intent(getActivity(), PrivateActivityWithNavigation.class);

        if (getActivity() instanceof LoginActivity) {
            // The internal link page and deep link come from the LoginActivity host; with any
            // other host no extras are added here.
            ApplicationPageTag internalLinkPage = ((LoginActivity) getActivity()).getInternalLinkPage();

            DeepLinkObj deepLinkObj = ((LoginActivity) getActivity()).getDeepLinkObj();
            if (deepLinkObj != null) {
                mIntent.putExtra("deep_link_data_obj", deepLinkObj);
            }

            // Routing example: activeKyc true, kycValid false and canRemind false send an owner to
            // the KYC owner page and a non-owner to the not-owner page; canRemind true gives
            // owners the remind-later page and others the pending internal link, if one exists.
            if (activeKyc && !kycValid) {
                if (canRemind) {
                    if (isOwner) {
                        mIntent.putExtra(BaseActivity.INTERNAL_LINK_TAG, ApplicationPageTag.KYC_REMIND_ME_LATER_PAGE_TAG.value());
                    } else {

                        if (internalLinkPage != null) {
                            mIntent.putExtra(BaseActivity.INTERNAL_LINK_TAG, internalLinkPage.value());
                        }
                    }
                } else {
                    if (isOwner) {
                        mIntent.putExtra(BaseActivity.INTERNAL_LINK_TAG, ApplicationPageTag.KYC_OWNER_PAGE_TAG.value());
                    } else {
                        mIntent.putExtra(BaseActivity.INTERNAL_LINK_TAG, ApplicationPageTag.KYC_NOT_OWNER_PAGE_TAG.value());
                    }
                }
            } else {
                // No pending KYC: only a pending internal link, if present, is forwarded.
                if (internalLinkPage != null) {
                    mIntent.putExtra(BaseActivity.INTERNAL_LINK_TAG, internalLinkPage.value());
                }
            }
        }

        if (getActivity() != null && getActivity() instanceof LoginActivity) {
            if (((LoginActivity) getActivity()).getGotoAction() != null) {
                // The goto action is forwarded once, then cleared on the host so a later login
                // does not repeat it.
                mIntent.putExtra("gotoAction", ((LoginActivity) getActivity()).getGotoAction());
                ((LoginActivity) getActivity()).setGotoAction(null);
            }
        }

        startActivity(mIntent);
        // Finishing the host removes the login screens from the back stack.
        getActivity().finish();
    }

    /*MVP View methods*/

    @Override
    public void formatToolbarIcons() {
        if (getActivity() instanceof LoginActivity) {
            // Clears full-screen and no-limits window flags before setting up the white back icon
            // and login toolbar color.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            ((BaseActivity) getActivity()).startToolbar(BaseActivity.ToolbarIcon.backWhite, ((LoginActivity) getActivity()).mainToolbarGoBackClickListener());
            ((BaseActivity) getActivity()).setToolbarBackgroundColor(R.color.colorLoginToolbarBackground);
        }
        // These are hidden for any host, not only LoginActivity.
        hideMic();
        hideOtherOptions();
        hideSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration steps keep their own toolbar, so it is not reformatted while one is shown.
        if (!isRegistrationScreen) {
            formatToolbarIcons();
        }
    }

    @Override
    public void doLogoutAndGoToLogin() {
        // Logout is delegated to whichever supported host activity is present; with other hosts
        // nothing happens.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).doLogoutAndGoToLogin();
        } else if (getActivity() instanceof SessionActivity) {
            ((SessionActivity) getActivity()).doLogoutAndGoToLogin();
        }
    }

    @Override
    public void hideLoadingView() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onHideLoading();
        }
    }

    @Override
    public void showLoadingView() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onShowLoading();
        }
    }

    @Override
    public void showTopAlertErrorByErrorStatus(LoginErrorStatus status) {
        String message = "";
        // Each status maps to one string resource, and the message is shown through the host's top
        // alert.
        switch (status) {
            case FILL_USERNAME:
                message = getResources().getString(R.string.username_empty);
                break;
            case FILL_PASSWORD:
                message = getResources().getString(R.string.password_empty);
                break;
            case FILL_OTP_CODE:
                message = getResources().getString(R.string.otp_empty);
                break;
            case INCORRECT_DATA:
                message = getResources().getString(R.string.generic_error);
                break;
            case NO_NETWORK:
                message = getResources().getString(R.string.generic_no_connection);
                break;
            case FINGERPRINT_INACTIVATED:
                message = getResources().getString(R.string.fingprintinvalidated);
                break;
            case GENERIC_SERVER:
                message = getResources().getString(R.string.msg_tryagain);
                break;
            case OTP_ERROR:
                message = getResources().getString(R.string.otp_wrong_code);
                break;
            case INCORRECT_DATE_AND_TIME:
                message = getResources().getString(R.string.error_phone_date_incorrect);
        }
        showTopErrorMessage(message);
    }

    public void showTopErrorMessage(String message) {
        // The alert shows only when hosted by a LoginActivity.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showDialogTopAlertMessage(message);
        }
    }

    @Override
    public LoginWorkflowOutput getLoginWorkflowOutput() {
        return loginWorkflowOutput;
    }

    /**
     * Delegates password recovery navigation to a LoginActivity host.
     */
    public void recoverAccessData() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).goToRecoverPassword();
        }
    }

    public enum LoginErrorStatus {
        FILL_USERNAME,
        FILL_PASSWORD,
        FILL_OTP_CODE,
        INCORRECT_DATA,
        FINGERPRINT_INACTIVATED,
        NO_NETWORK,
        GENERIC_SERVER,
        OTP_ERROR,
        INCORRECT_DATE_AND_TIME
    }

    private static void onPermissionsAlertAcknowledged() {
    }

    /**
     * Static accessor that gives other components the last input sent by the given fragment.
     */
    public static LoginWorkflowInput getLoginWorkflowInput(LoginManagerFragment loginManagerFragment) {
        return loginManagerFragment.loginWorkflowInput;
    }

    public static void invokePermissionsAlertCallback() {
        LoginManagerFragment.onPermissionsAlertAcknowledged();
    }

    /**
     * Restarts the workflow from START; unlike onCreateView, this request carries no
     * LoginStartInput body.
     */
    public static void restartLoginWorkflow(LoginManagerFragment loginManagerFragment) {
        loginManagerFragment.requestStartLoginWorkflow();
    }

    private void requestStartLoginWorkflow() {
        executeRequest(new LoginWorkflowInput(
                COMPONENT_TAG,
                null, null, null,
                LoginWorkflowScreenType.START
        ));
    }
}
