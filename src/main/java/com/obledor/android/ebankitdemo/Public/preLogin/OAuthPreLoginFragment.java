/*
 * Pre-login screen that sits inside a PreLoginManagerFragment and hands navigation, loading
 * overlays and login-workflow requests to that parent. When the view is built, it adds a banner
 * campaign child fragment. Whether that request succeeds or fails, it then asks the presenter for
 * widgets, and the presenter's callbacks fill a swipeable pager. When a stored custom login
 * exists, it runs a START workflow request and reads the manager's output to set up the biometric
 * button. It may also open the fingerprint dialog once, and a successful fingerprint sends an
 * AUTHENTICATION request. The toolbar is restyled on every resume unless the manager asks to keep
 * it.
 */
package com.obledor.android.ebankitdemo.Public.preLogin;

import com.google.gson.Gson;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;

import app.ui.helpers.DisplayUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.core.features.views.widgets.PreLoginWidgetsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.loginWorkflow.LoginAuthenticationInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginWorkflowInput;
import com.obledor.android.core.model.input.widgets.WidgetsInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.output.loginWorkflow.LoginAuthenticationOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowCredentialType;
import com.obledor.android.core.utils.biometrics.BiometricManager;
import com.obledor.android.core.utils.biometrics.FingerprintRecognizedListener;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.LoginManagerFragment;
import com.obledor.android.ebankitdemo.Public.preLogin.widgets.PreLoginWidget;
import com.obledor.android.ebankitdemo.Public.preLogin.widgets.PreLoginWidgetsViewPagerAdapter;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningWrapContentViewPagerRTL;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.GenericPagerIndicatorView;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignPosition;
import com.obledor.android.ebankitdemo.components.campaigns.banner.BannerCampaignFragment;
import com.obledor.android.ebankitdemo.components.campaigns.modal.ModalCampaignManagerFragment;
import com.obledor.android.ebankitdemo.utils.BitmapUtils;
import com.obledor.android.ebankitdemo.utils.FormatterClass;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Implements PreLoginWidgetsView so the widgets presenter can report results back through the
 * callbacks below.
 */
public class OAuthPreLoginFragment extends BaseFragment implements PreLoginWidgetsView {
    public static final String TAG = OAuthPreLoginFragment.class.getSimpleName();
    /**
     * Hash of the Class object, so every instance in one process shares it. It is the first
     * argument of every workflow and widgets input built here.
     */
    private static final Integer COMPONENT_TAG = OAuthPreLoginFragment.class.hashCode();
    private AccountOpeningWrapContentViewPagerRTL widgetsRtlViewPager;
    private GenericPagerIndicatorView widgetsViewPagerIndicatorView;
    private EbkButton biometricLoginButton;
    /**
     * Set in onCreate and used by almost every method, so those methods rely on onCreate having
     * run first.
     */
    private PreLoginManagerFragment managerFragment;
    private LinearLayout userProfileInfoLl;

    /**
     * Kept package-private because the generated binder in this package assigns it directly.
     */
    @InjectPresenter
    PreLoginWidgetsPresenter preLoginWidgetsPresenter;

    /**
     * Takes no arguments bundle, since everything the screen needs comes from the parent fragment
     * and static stores.
     */
    public static OAuthPreLoginFragment newInstance() {
        OAuthPreLoginFragment fragment = new OAuthPreLoginFragment();
        return fragment;
    }

    @Override
    public void formatToolbarIcons() {
        // Does nothing unless the host activity is a LoginActivity.
        if (getActivity() instanceof LoginActivity) {
            // Clearing these window flags gives back the normal system bar and layout limits
            // before the transparent toolbar is set up.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            ((BaseActivity) getActivity()).startToolbarWithoutNavigation();
            ((BaseActivity) getActivity()).setToolbarBackgroundColor(R.color.transparent_color);
            ((ImageButton) getActivity().findViewById(R.id.toolbarOptions)).setOnClickListener(view -> managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.OPTIONS_LOGIN));
            // Hides the title and settings and shows the options button, whose listener just above
            // sends the manager to the OPTIONS_LOGIN screen.
            hideTitleContainer();
            hideSettings();
            showOtherOptions();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent must be a PreLoginManagerFragment, otherwise this cast throws. Without a
        // parent, the field stays null.
        managerFragment = (PreLoginManagerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view must be a RelativeLayout for this cast to work.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_o_auth_login, container, false);
        widgetsRtlViewPager = view.findViewById(R.id.widgetsRtlViewPager);
        widgetsViewPagerIndicatorView = view.findViewById(R.id.widgetsViewPagerIndicatorView);
        EbkButton loginEbkButton = view.findViewById(R.id.login_ebk_button);
        TextView accessibilityDemoView = view.findViewById(R.id.accessibility_demo);
        userProfileInfoLl = view.findViewById(R.id.user_info_banner_ll);
        biometricLoginButton = view.findViewById(R.id.biometric_login_button);

        // The label comes from the application-wide context rather than this fragment's context.
        loginEbkButton.setText(CoreApplicationClass.getInstance().getContext().getResources().getText(R.string.log_in));
        loginEbkButton.setOnClickListener(this::openLoginScreen);

        accessibilityDemoView.setOnClickListener(this::openOnBoardingScreen);
        BannerCampaignFragment bannerCampaignFragment = BannerCampaignFragment.newInstance(CampaignPosition.PRE_LOGIN);
        // Both outcomes call getWidgets, so widgets are only requested after the campaign request
        // finishes. If neither callback fires, widgets are never loaded.
        bannerCampaignFragment.setCampaignsListener(new BannerCampaignFragment.CampaignsListener() {
            @Override
            public void onGetCampaignsWithSuccess() {
                getWidgets();
            }

            @Override
            public void onGetCampaignsWithFailure() {
                getWidgets();
            }
        });

        // Using the child manager ties the banner and modal fragments to this fragment's
        // lifecycle.
        FragmentManager bannerFragmentManager = getChildFragmentManager();
        FragmentTransaction bannerFragmentTransaction = bannerFragmentManager.beginTransaction();
        bannerFragmentTransaction.replace(R.id.campaigns_container, bannerCampaignFragment, null);
        bannerFragmentTransaction.commit();

        if (getActivity() != null && ((LoginActivity) getActivity()).getNumberTimePreLoginLoaded() <= 1) { // <=1 is to display modal campaign just one time when enter in pre-login
            // The modal goes into its own container in a separate transaction on the same child
            // manager.
            FragmentTransaction popupModalTransaction = bannerFragmentManager.beginTransaction();
            popupModalTransaction.replace(R.id.campaigns_popup_container, ModalCampaignManagerFragment.newInstance(CampaignPosition.PRE_LOGIN_POPUP), null);
            popupModalTransaction.commit();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // TextUtils.isEmpty treats both null and "" as empty, so only a stored non-empty value
        // counts as a returning user.
        if (!TextUtils.isEmpty(CustomLogin.getValue())) {
            LoginWorkflowInput loginWorkflowInput = new LoginWorkflowInput(COMPONENT_TAG, null, null, null, LoginWorkflowScreenType.START);
            // START request with no body. When it finishes, the method reference reads the
            // manager's output to set up the biometric button.
            managerFragment.executeRequest(loginWorkflowInput, this::checkAndSetBiometricLoginButtonStateAndText);
            userProfileInfoLl.setVisibility(View.VISIBLE);
            Bitmap userPicture = CustomLogin.getPicture();
            CircleImageView userProfileImage = userProfileInfoLl.findViewById(R.id.user_profile_image);
            TextView userNameText = userProfileInfoLl.findViewById(R.id.user_name_text_view);
            // Falls back to the default user drawable. If the fragment has no context, the image
            // is left as it is.
            if (userPicture != null) {
                userProfileImage.setImageBitmap(userPicture);
            } else {
                if (getContext() != null) {
                    userProfileImage.setImageBitmap(BitmapUtils.getBitmapFromDrawable(getContext(), R.drawable.ic_default_user));
                }
            }
            String userFirstName = getUserFirstName();
            // A missing username becomes an empty string in the welcome_back format.
            userNameText.setText(getResources().getString(R.string.welcome_back, userFirstName != null ? userFirstName : ""));
            userNameText.setGravity(Gravity.CENTER);
        } else
            userProfileInfoLl.setVisibility(View.GONE);
    }

    /**
     * Reads the manager's last workflow output and does nothing until there is one. It runs after
     * the START request and again through onUserInfoUpdated.
     */
    private void checkAndSetBiometricLoginButtonStateAndText() {
        if (managerFragment.getLoginWorkflowOutput() != null) {
            hideLoadingView();
            // Gson returns null for a null body, and the null check below catches that case.
            LoginAuthenticationOutput output = new Gson().fromJson(managerFragment.getLoginWorkflowOutput().getBody(), LoginAuthenticationOutput.class);
            if (output != null && output.getBiometricType() != null) {
                // Only Fingerprint sets the text and listener. Any other non-null type still
                // reaches the visibility line below without changing either.
                switch (output.getBiometricType()) {
                    case Fingerprint:
                        biometricLoginButton.setText(getResources().getText(R.string.fingerprint));
                        if (!managerFragment.isHasShownBiometricScreen()) {
                            // The flag lives on the manager, not here, so recreating this fragment
                            // under the same manager does not open the dialog again.
                            managerFragment.setHasShownBiometricScreen(true); //the biometric dialog should be opened just once
                            showFingerprintLoginDialog();
                        }
                        biometricLoginButton.setOnClickListener(this::onBiometricLoginButtonClicked);
                        break;
                    default:
                        //do nothing
                }
                biometricLoginButton.setVisibility(View.VISIBLE);
            } else {
                biometricLoginButton.setVisibility(View.GONE);
                // With no biometric type and a session opened from widgets, the screen goes
                // straight to the LOGIN screen.
                if (SessionInformation.getSingleton().getOpenFromWidgets())
                    managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.LOGIN);
            }
        }
    }

    /**
     * Opens the dialog on every click, without the once-only flag used for the automatic opening.
     */
    private void onBiometricLoginButtonClicked(View view) {
        showFingerprintLoginDialog();
    }


    /** Accessor the click listeners call. */

    public static void onBiometricLoginButtonClicked(OAuthPreLoginFragment screen, View view) {

        // Needs a non-null screen. The view is passed through, and the private method does not use
        // it.
        screen.onBiometricLoginButtonClicked(view);

    }

    private void openLoginScreen(View view) {
        // Navigation is left entirely to the parent manager.
        managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.LOGIN);
    }


    /** Accessor the click listeners call. */

    public static void openLoginScreen(OAuthPreLoginFragment screen, View view) {

        screen.openLoginScreen(view);

    }

    private void openOnBoardingScreen(View view) {
        // Linked to the accessibility demo text view in onCreateView.
        managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.ON_BOARDING);
    }


    /** Accessor the click listeners call. */

    public static void openOnBoardingScreen(OAuthPreLoginFragment screen, View view) {

        screen.openOnBoardingScreen(view);

    }

    /**
     * Returns the text before the first space. "Ana Maria" gives "Ana", a name with no space is
     * returned whole, a leading space gives "", and a missing username gives null.
     */
    private String getUserFirstName() {
        String userName = CustomLogin.getUsername();
        if (userName != null) {
            int indexOfSpace = userName.indexOf(" ");
            if (indexOfSpace != -1)
                return userName.substring(0, indexOfSpace);
            else return userName;
        } else return null;
    }

    @Override
    public void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> preLoginWidgetsList) {
        // The pager is built first, then the loader started in getWidgets is hidden.
        handleWidgetsIfAny(preLoginWidgetsList);
        hideLoadingView();
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> favourites) {

    }

    @Override
    public void onGetFavouritesIdWidgetsSuccess(ArrayList<String> widgetId) {

    }

    @Override
    public void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean result) {

    }

    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean result) {

    }

    @Override
    public void onGetPreLoginWidgetsFailed(String message, ErrorObj error) {
        // Shows the generic message whatever the message and error say, and hides the loader.
        showDialogTopErrorMessage(getString(R.string.default_error_message));
        hideLoadingView();
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsFailed(String message, ErrorObj error) {
        // Same handling as a widgets failure, with the two steps in the other order.
        hideLoadingView();
        showDialogTopErrorMessage(getString(R.string.default_error_message));
    }

    public void showLoadingView() {
        // Loading state is delegated to the parent manager, which owns the overlay.
        managerFragment.showLoadingView();
    }

    public void hideLoadingView() {
        managerFragment.hideLoadingView();
    }

    @Override
    public void onMandatoryPermissionsFailed(String message, ErrorObj errorObj, List<String> permissionsDenied) {
        hideLoadingView();
        // Expects at least one denied permission, because only the first one is handed to the
        // enable-permission screen.
        if (getActivity() instanceof LoginActivity)
            ((LoginActivity) getActivity()).goToEnablePermissionFragment(permissionsDenied.get(0));
    }

    //region Fingerprint
    private void showFingerprintLoginDialog() {
        // Only logs on failure. Cancels are sorted by lockout first, then by one vendor code, and
        // any other cancel is only logged.
        FingerprintRecognizedListener fingerprintRecognizedListener = new FingerprintRecognizedListener() {
            @Override
            public void onFailure() {
                Log.e(TAG, "Fingerprint authentication failed");
            }

            @Override
            public void onCancel(AuthenticationFailureReason errorCode, boolean isUnrecoverableError, CharSequence info, int errString, int vendorCode) {
                if (errorCode == AuthenticationFailureReason.LOCKED_OUT) {
                    // On lockout, the biometric button stays hidden for this view, and the manager
                    // shows the FINGERPRINT_INACTIVATED alert.
                    biometricLoginButton.setVisibility(View.GONE);
                    managerFragment.showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.FINGERPRINT_INACTIVATED);
                } else if (vendorCode == 7) {
                    managerFragment.showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.INCORRECT_DATA);

                }
                Log.e(TAG, "Fingerprint dialog canceled");
            }

            @Override
            public void onSuccess() {
                // A fingerprint credential has null values and the FALSE flag, and the
                // credential-type list holds just FINGERPRINT.
                ArrayList<AuthCredential> authCredentials = new ArrayList<>();
                CredentialType fingerprintCredentialType = CredentialType.FINGERPRINT;
                authCredentials.add(new AuthCredential(null, null, Boolean.FALSE, fingerprintCredentialType));
                LoginWorkflowCredentialType loginWorkflowCredentialType = new LoginWorkflowCredentialType();
                loginWorkflowCredentialType.setCredentialTypes(Collections.singletonList(fingerprintCredentialType));
                executeLogin(authCredentials, loginWorkflowCredentialType);
            }

        };
        // The authentication is tied to this fragment, and the listener above receives its result.
        new BiometricManager.Builder().build().authenticate(this, fingerprintRecognizedListener);
    }
    //endregion

    private void executeLogin(ArrayList<AuthCredential> authCredentials, LoginWorkflowCredentialType loginWorkflowCredentialType) {
        // Wraps the credentials. The request is sent as JSON text in the workflow input rather
        // than as an object.
        LoginAuthenticationInput loginAuthenticationInput = new LoginAuthenticationInput(null, authCredentials, loginWorkflowCredentialType, true, false);
        Gson jsonMapper = new Gson();
        // Unlike the START request, this one carries a serialized body and uses the AUTHENTICATION
        // screen type.
        LoginWorkflowInput loginWorkflowInput = new LoginWorkflowInput(COMPONENT_TAG, null, null, jsonMapper.toJson(loginAuthenticationInput), LoginWorkflowScreenType.AUTHENTICATION);
        // No callback is passed here, so the response is handled by the manager.
        managerFragment.executeRequest(loginWorkflowInput);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The manager can ask to keep the current toolbar, and then the restyling is skipped.
        if (!managerFragment.isToMaintainToolbar()) {
            formatToolbarIcons();
        }
    }

    private void getWidgets() {
        // The loader is shown only when a request is made. Its success and failure callbacks both
        // hide it again, and the disabled branch hides any loader already showing.
        if (ConfigData.isProductsWidgetsEnabled()) {
            showLoadingView();
            WidgetsInput widgetsInput = new WidgetsInput(COMPONENT_TAG, null, null);
            preLoginWidgetsPresenter.getWidgets(widgetsInput);
        } else
            hideLoadingView();

    }

    /**
     * Keeps only widgets whose visibility is exactly true, treating null as hidden. For example, A
     * true, B null and C false leave just A. Each kept widget needs a non-null account.
     */
    private void handleWidgetsIfAny(List<PreLoginWidgets> widgetsList) {
        List<PreLoginWidget> widgetList = new ArrayList<>();
        for (PreLoginWidgets preLoginWidget : widgetsList) {
            if (preLoginWidget.getVisibleInPreLogin() != null) {
                if (preLoginWidget.getVisibleInPreLogin()) {
                    widgetList.add(new PreLoginWidget(preLoginWidget.getName(),
                            preLoginWidget.getWidgetAccount().getBalance(),
                            preLoginWidget.getWidgetAccount().getCurrency(),
                            preLoginWidget.getType(),
                            preLoginWidget.getWidgetAccount().getAccountNumber(),
                            preLoginWidget.getWidgetAccount().getPercentage(),
                            preLoginWidget.getWidgetAccount().getValueForPercentage(),
                            preLoginWidget.getWidgetAccount().getRemoved()));
                }
            }
        }
        // If no widget passes the filter, no adapter or listeners are attached and the pager stays
        // empty.
        if (widgetList.size() > 0) {
            PreLoginWidgetsViewPagerAdapter mPreLoginWidgetsViewPagerAdapter = new PreLoginWidgetsViewPagerAdapter(getContext(), widgetList);
            widgetsRtlViewPager.setAdapter(mPreLoginWidgetsViewPagerAdapter);
            // The indicator is linked after the adapter is set, so it can read the page count.
            widgetsViewPagerIndicatorView.setShouldShowFirst(true);
            widgetsViewPagerIndicatorView.setViewPager(widgetsRtlViewPager);
            ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Page i maps straight into widgetList, which the adapter got in the same
                    // order. The spoken text is the widget summary followed by the swipe hint.
                    if (DisplayUtils.isAccessibilityEnabled(getContext())) {
                        String textSpeack = getAccessibilityAnnouce(widgetList.get(i)) + getString(R.string.accessibility_swipe_to_navigate);
                        widgetsRtlViewPager.announceForAccessibility(textSpeack);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            };
            widgetsRtlViewPager.addOnPageChangeListener(onPageChangeListener);
            // Accessibility is checked only when widgets load. Turning it on later does not
            // install this delegate.
            if (DisplayUtils.isAccessibilityEnabled(getContext())) {
                widgetsRtlViewPager.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                    @Override
                    public void sendAccessibilityEvent(View host, int eventType) {
                        super.sendAccessibilityEvent(host, eventType);
                        if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                            // The current widget's summary is added only for one specific
                            // manufacturer string. Other devices hear just the swipe hint on
                            // focus.
                            String textSpeack = Build.MANUFACTURER.equals("samsung") ? getAccessibilityAnnouce(widgetList.get(widgetsRtlViewPager.getCurrentItem())) : "";
                            textSpeack += getString(R.string.accessibility_swipe_to_navigate);
                            widgetsRtlViewPager.announceForAccessibility(textSpeack);
                        }
                    }
                });
            }
        }

    }

    /**
     * Builds the spoken text: the widget name, a line break, the value, and a final line break.
     */
    private String getAccessibilityAnnouce(PreLoginWidget currentWidget) {
        if (currentWidget == null) {
            return "";
        }
        String textSpeack = currentWidget.getName() + System.lineSeparator();
        if (currentWidget.isPercentage()) {
            // The ratio is scaled to a percentage and capped at 100. Balance 250 of 1000 gives
            // 25.0, formatted with two decimals. Balance 1500 of 1000 gives 150, so "100" is
            // formatted instead.
            double finalResult = (currentWidget.getBalance() / currentWidget.getValueForPercentage()) * 100;
            String strFinalResult = "";
            if (finalResult > 100) {
                strFinalResult = FormatterClass.formatNumberToDisplayXDecimals("100", 2);
            } else {
                strFinalResult = FormatterClass.formatNumberToDisplayXDecimals(Double.toString(finalResult), 2);
            }
            textSpeack += strFinalResult + " %";
        } else {
            // The balance text and currency are joined with no space, so 1200.5 and EUR read as
            // "1200.5EUR".
            textSpeack += currentWidget.getBalance().toString() + currentWidget.getCurrency();
        }
        textSpeack += System.lineSeparator();
        return textSpeack;
    }

    /**
     * Lets the shared listener classes reach this private action through a fragment reference.
     */
    public static void onUserInfoUpdated(OAuthPreLoginFragment screen) {
        // Runs the biometric setup again with the manager's current output, which does nothing
        // while there is no output.
        screen.checkAndSetBiometricLoginButtonStateAndText();
    }
}
