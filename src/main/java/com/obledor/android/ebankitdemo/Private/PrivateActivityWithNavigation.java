/*
 * Hosts the logged-in area of the app and keeps its session alive or ends it. onCreate inflates
 * the layout, looks up the toolbar views and bottom navigation, and builds a ToolbarHelper, an
 * ApplicationPageManager fed by getListPageTags, and a PrivateCoordinator that then drives tabs,
 * the back stack and the starting fragment. A 10-minute countdown timer is kept in the
 * MobileSessionInformation singleton and restarted on every user interaction. When the timer ends,
 * when a "showErrorMessageServiceNoSession" local broadcast arrives, or when restored state is
 * older than the timeout, the activity calls doLogoutAndGoToLogin. onResume also consumes pending
 * widget and push-notification routing stored in SessionInformation, and the static
 * activityIsInProgress flag records whether an instance is currently resumed.
 */
package com.obledor.android.ebankitdemo.Private;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannedString;
import android.view.MenuItem;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import actions.LogoutConfirmListener;
import app.alert.AlertButtonObject;
import app.ui.helpers.DisplayUtils;
import callbacks.CancelClickListener;

import com.obledor.android.core.features.presenters.logout.LogoutPresenter;
import com.obledor.android.core.features.views.logout.LogoutView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.logout.LogoutInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.logout.ResponseLogout;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.CustomCountDownTimer;
import com.obledor.android.ebankitdemo.interfaces.TimeoutInterface;
import com.obledor.android.ebankitdemo.interfaces.ToolbarInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.coordinators.PrivateCoordinator;
import com.obledor.android.ebankitdemo.navigation.helpers.ApplicationPageManager;
import com.obledor.android.ebankitdemo.navigation.helpers.ToolbarHelper;
import com.obledor.android.ebankitdemo.objects.ToolbarPageConfigs;
import com.obledor.android.ebankitdemo.utils.DeepLinkObj;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.MobileSessionInformation;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class PrivateActivityWithNavigation extends BaseActivity implements LogoutView, TimeoutInterface {

    private static final String TAG = "PrivateActivity";

    private transient BottomNavigationView bottomNavigationView;

    /**
     * Filled in by Moxy through PrivateActivityWithNavigation$$PresentersBinder, which is why the
     * field is package-visible rather than private.
     */
    @InjectPresenter
    LogoutPresenter logoutPresenter;

    /**
     * Created in startCoordinators during onCreate, then used for tab selection, back-stack
     * popping and choosing which page to show.
     */
    private PrivateCoordinator privateCoordinator;
    private ToolbarHelper toolbarHelper;
    private DeepLinkObj deepLinkObj;

    /**
     * Registered in onCreate and unregistered both in doLogoutAndGoToLogin and in onDestroy.
     */
    private transient BroadcastReceiver errorServiceNoSessionBroadcastReceiver;

    /** The session timer this screen started (SessionActivity starts its own in its place). */
    protected transient CustomCountDownTimer countDownTimer;

    /**
     * Kept in a field so that onDestroy can remove the same listener instance it added to the
     * AccessibilityManager.
     */
    private transient AccessibilityManager.TouchExplorationStateChangeListener touchExplorationStateChangeListener;

    /**
     * Bundle key for the wall-clock time written in onSaveInstanceState. onRestoreInstanceState
     * reads it to decide whether the session expired while the activity was gone.
     */
    private static final String LAST_USER_INTERACTION = "LastUserInteraction";

    /**
     * Static, so one value is shared by every instance. It becomes true in onResume and false in
     * onPause and onDestroy, and is read through isInProgress.
     */
    private static boolean activityIsInProgress = false;

    public static String tokenCalculate = "TOKEN_PLACEHOLDER";

    /**
     * Parsed from the INTERNAL_LINK_TAG intent extra and passed to PrivateCoordinator. It stays
     * null when the extra is absent.
     */
    private ApplicationPageTag internalLinkPageTag;

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Copies the base context's current configuration over the override but keeps the
        // override's uiMode. For example, an override asking for night mode ends up as the base
        // configuration with only uiMode taken from the override.
        if (overrideConfiguration != null) {

            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wraps the base context in the configuration from LocaleUtils before anything else uses
        // it, so resources and inflated views resolve with that locale setting.
        super.attachBaseContext(base.createConfigurationContext(LocaleUtils.applyLocaleDefinitionsContext()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.navigation_main_content_layout);

        bottomNavigationView = findViewById(R.id.navigation);
        // A null tint list keeps each menu icon's own colours instead of recolouring them by
        // checked state.
        bottomNavigationView.setItemIconTintList(null);

        if (getIntent().getExtras() != null && getIntent().getExtras().getString(INTERNAL_LINK_TAG) != null) {
            // The tag is parsed only when the extras exist and the string under INTERNAL_LINK_TAG
            // is non-null.
            internalLinkPageTag = ApplicationPageTag.fromString(getIntent().getExtras().getString(INTERNAL_LINK_TAG));
        }

        // Null when the extra is missing; setDeepLinkObj can replace it later.
        deepLinkObj = (DeepLinkObj) getIntent().getSerializableExtra("deep_link_data_obj");

        /*START get views from layout*/
        toolbar = findViewById(R.id.navigation_toolbar);
        // toolbar, appBarLayout and tabLayout are not declared in this class, so they are fields
        // inherited from BaseActivity.
        appBarLayout = findViewById(R.id.navigation_app_bar);
        tabLayout = findViewById(R.id.navigation_tab_layout);
        /*END get views from layout*/

        setSupportActionBar(toolbar);

        // Must run after the view lookups and after internalLinkPageTag is read, because it hands
        // toolbar, appBarLayout, tabLayout, bottomNavigationView and the tag to ToolbarHelper and
        // PrivateCoordinator; calling it earlier would pass nulls.
        startCoordinators();

        // With an enlarged font scale or a density above 3, the injected text container is pushed
        // down by the size50 dimension and its collapse mode is turned off. For example, font
        // scale 1.3 takes this branch, while scale 1.0 at density 2.75 does not.
        if (DisplayUtils.getFontScale(this) > 1 || DisplayUtils.getDensity(this) > 3) {
            FrameLayout flInjected = findViewById(R.id.fl_toolbarTextsContainer);
            CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(flInjected.getLayoutParams());
            params.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.size50), 0, 0);
            params.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_OFF);
            flInjected.setLayoutParams(params);
        }

        // Applies the current touch-exploration state at once; the listener below reapplies it
        // whenever the user switches the setting.
        accessibilityControl(DisplayUtils.isTouchExplorationEnabled2(getBaseContext()));
        touchExplorationStateChangeListener = new AccessibilityManager.TouchExplorationStateChangeListener() {
            @Override
            public void onTouchExplorationStateChanged(boolean enabled) {
                accessibilityControl(enabled);
            }
        };
        ((AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE)).addTouchExplorationStateChangeListener(touchExplorationStateChangeListener);

        // On recreation the listeners are set up in onRestoreInstanceState
        if (savedInstanceState == null) {
            setupBottomNavigationBar();
        }

        // Marks the session as timed out before logging out, so later checks in onResume and
        // onUserInteraction also see the expired state.
        errorServiceNoSessionBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                MobileSessionInformation.getSingleton().setSessionTimeout(true);
                doLogoutAndGoToLogin();
            }
        };

        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(errorServiceNoSessionBroadcastReceiver, new IntentFilter("showErrorMessageServiceNoSession"));

        // 1000 * 60 * 10 = 600000 ms. This product fits in an int and is widened to long on
        // assignment.
        long msForTimeOut = 1000 * 60 * 10;//10 minutes
        // Passes this activity as both context and TimeoutInterface. The same timer reference is
        // copied into countDownTimer so that onDestroy can compare identity with whatever timer
        // the singleton holds later.
        MobileSessionInformation.getSingleton().setCountDownTimer(msForTimeOut, this, this).start();
        countDownTimer = MobileSessionInformation.getSingleton().getCountDownTimer();

        // Shown last, once the coordinators, listeners and timer are in place.
        privateCoordinator.showStartingFragment();
    }

    /**
     * With touch exploration on, scroll flags of 0 keep the collapsing toolbar fixed so
     * screen-reader focus does not move with scrolling. Otherwise it scrolls away and collapses
     * down to its minimum height. The params are reassigned so that the layout picks up the
     * change.
     */
    private void accessibilityControl(boolean enabled) {
        CollapsingToolbarLayout mCollapsingToolbarLayout = findViewById(R.id.navigation_collapsing_toolbar_layout);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
        if (enabled) {
            params.setScrollFlags(0);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        mCollapsingToolbarLayout.setLayoutParams(params);
    }

    /**
     * Builds a fresh list of the string values of the page tags handed to ApplicationPageManager
     * in startCoordinators. A private page whose tag is not added here is not part of that list.
     * Nothing checks for duplicates.
     */
    private List<String> getListPageTags() {
        List<String> grandParentTags = new ArrayList<>();

        grandParentTags.add(ApplicationPageTag.DASHBOARD_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.MY_PRODUCTS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.SINGLE_PRODUCT_CHOOSER_LIST_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.MOVE_MONEY_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.PERSONAL_ACTIVITY_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.MORE_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.MY_PROFILE_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.PENDING_PROCESSES_DETAILS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.PENDING_PROCESSES_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.PRODUCT_CHOOSER_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.ASSOCIATE_ACCOUNTS_NEW_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.CURRENT_ACCOUNT_DETAILS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.CREDIT_CARD_DETAILS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.DEBIT_CARD_DETAILS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.SAVING_ACCOUNT_DETAILS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.LOAN_ACCOUNT_DETAILS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.PREPAID_CARD_DETAILS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.ASSOCIATED_ACCOUNT_DETAILS_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.ACCOUNT_OPENING_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.ACCOUNT_OPENING_ADDRESS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.ACCOUNT_OPENING_BEFORE_START_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.ACCOUNT_OPENING_CONSENTS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.ACCOUNT_OPENING_OFFER_LIST_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.ACCOUNT_OPENING_PERSONAL_DOCUMENTS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.ACCOUNT_OPENING_PERSONAL_INFORMATION_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.ACCOUNT_OPENING_PRODUCT_DETAIL_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.ACCOUNT_OPENING_TERMS_CONDITIONS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.ACCOUNT_OPENING_CONCLUSION_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.ACCOUNT_OPENING_CONCLUSION_DOCUMENTS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.ACCOUNT_OPENING_SAVE_FOR_LATE_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.TRANSFERS_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.PAY_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.TRANSFERS_MY_ACCOUNT_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.TRANSFERS_SAME_BANK_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.TRANSFERS_OTHER_BANK_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.TRANSFERS_SOCIAL_BANKING_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.ADD_SOCIAL_BANKING_CONTACT_TAG.value());

        grandParentTags.add(ApplicationPageTag.TERM_DEPOSITS_NEW_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.CARDS_CANCEL_CARD_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.CARDS_CHANGE_PAYMENT_OPTION_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.CARDS_CHANGE_CREDIT_LIMIT_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.CARDS_CREDIT_CARD_PAYMENT_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.PAYMENTS_UTILITY_PAYMENT_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.PAYMENTS_MOBILE_TOP_UP_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.CHEQUES_ISSUED_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.CHEQUES_REQUEST_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.LOANS_CALCULATION_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.LOANS_CALCULATION_DETAILS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.LOANS_CALCULATION_CALCULATE_RATES_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.LOANS_CALCULATION_QR_CODE_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.LOANS_PAYMENT_PLAN_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.OPERATION_HISTORY_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.SCHEDULED_OPERATIONS_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.SCHEDULED_OPERATIONS_FILTER_PAGE_TAG.value());

        //Pending Operations
        grandParentTags.add(ApplicationPageTag.PENDING_OPERATIONS_MY_APPROVALS_BULK_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.PENDING_OPERATIONS_MY_OPERATIONS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.PENDING_OPERATIONS_FILTER_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.TRANSACTION_CART_PAGE_TAG.value());


        grandParentTags.add(ApplicationPageTag.SECURE_MESSAGES_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.SECURE_MESSAGES_NEW_MESSAGE_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.SECURE_MESSAGES_MESSAGE_DETAILS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.SECURE_MESSAGES_REPLY_MESSAGE_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.NOTIFICATIONS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.NOTIFICATIONS_BUSINESS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.NOTIFICATIONS_ACCOUNT_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.NOTIFICATIONS_OTHERS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.NOTIFICATIONS_SECURITY_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.NOTIFICATIONS_TRANSACTIONAL_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.CHANGE_PROFILE_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.CHANGE_PROFILE_PICTURE_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.CHANGE_OMNICHANNEL_CODE_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.CHANGE_PASSWORD_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.TERMS_AND_CONDITIONS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.MANAGE_BIOMETRIC_AUTHENTICATION_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.MANAGE_DEVICES_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.SECURE_VERIFICATION_MFA_SETTINGS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.AUTHENTICATOR_APP_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.AUTHENTICATOR_APP_REGISTER_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.WIDGETS_PRE_LOGIN_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.WIDGETS_PRE_LOGIN_MANAGE_FAVOURITE_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.WIDGETS_PRE_LOGIN_MANAGE_PRODUCT_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.CUSTOMISE_FAVOURITES_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.CUSTOMISE_FAVOURITES_DETAIL_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.CUSTOMISE_FAVOURITES_EDIT_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.CUSTOMISE_ACCOUNTS_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.TRANSACTION_FAVOURITES_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.SHORTCUTS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.FLOATING_ACTION_SHORTCUTS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.GENERAL_SETTINGS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.STORE_AND_FORWARD_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.WATCH_SETTINGS_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.COMPONENTS_EXAMPLE_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.LOYALTY_CARDS_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.SECURITY_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.SOCIAL_BANKING_SETTINGS_TAG.value());
        grandParentTags.add(ApplicationPageTag.ENABLE_PERMISSION_ON_DEVICE_PAGE_TAG.value());


        grandParentTags.add(ApplicationPageTag.KYC_OWNER_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.KYC_NOT_OWNER_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.KYC_REMIND_ME_LATER_PAGE_TAG.value());
        grandParentTags.add(ApplicationPageTag.KYC_MANAGER_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.TRANSACTION_OTP_CHANNEL_CHOOSER_PAGE_TAG.value());

        grandParentTags.add(ApplicationPageTag.CUSTOMISE_ACCOUNTS_EDIT_PRODUCT_PAGE_TAG.value());

        return grandParentTags;
    }


    /**
     * Both listener objects receive this activity. Because onSelectItem and onReselectItem are
     * private, the static selectTabFromItem and reselectTabFromItem are the way outside classes
     * reach them.
     */
    private void setupBottomNavigationBar() {
        bottomNavigationView.setOnNavigationItemSelectedListener(getOnNavigationItemSelectedListener());
        bottomNavigationView.setOnNavigationItemReselectedListener(getOnNavigationItemReselectedListener());
    }

    private BottomNavigationView.OnNavigationItemSelectedListener getOnNavigationItemSelectedListener() {
        return new NavigationListeners.CalculateButtonClickListener(this);
    }

    private BottomNavigationView.OnNavigationItemReselectedListener getOnNavigationItemReselectedListener() {
        return new BottomNavigationListener(this);
    }

    /**
     * BottomNavigationView shows the item as selected only when this returns true, so the
     * coordinator's result decides whether the tab highlight moves.
     */
    private boolean onSelectItem(MenuItem item) {
        return privateCoordinator.selectTab(item.getItemId());
    }

    private void onReselectItem(MenuItem item) {
        // Tapping the tab that is already selected goes to the coordinator with a null second
        // argument.
        privateCoordinator.reSelectTab(item.getItemId(), null);
    }

    /**
     * The order matters: toolbarHelper must exist before the coordinator can call the
     * ToolbarInterface, and the page manager must exist before it is passed in. baseCoordinator
     * points to the same coordinator so that inherited code and onBackPressed work on one back
     * stack.
     */
    private void startCoordinators() {
        toolbarHelper = new ToolbarHelper(toolbar, appBarLayout, tabLayout, getWindow());

        applicationPageManager = new ApplicationPageManager(getListPageTags());

        // Fragments are placed in navigation_fragment_container.
        privateCoordinator = new PrivateCoordinator(getSupportFragmentManager(), getToolbarInterfaceImplementation(), applicationPageManager, R.id.navigation_fragment_container, R.id.nav_dashboard, bottomNavigationView, internalLinkPageTag);
        setDefaultNavigationClickListener();

        baseCoordinator = privateCoordinator;
    }

    /**
     * CLEAR_TASK with NEW_TASK leaves the login screen as the only activity in a new task, so Back
     * cannot return to private screens. finish also ends this instance right away.
     */
    private void callLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * getMyMemoryState fills in this process's importance. Anything other than
     * IMPORTANCE_FOREGROUND, such as a visible but not foreground level, counts as background.
     */
    private void checkIfIsInBackground() {
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        BaseActivity.isInBackground = myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /**
     * The login screen is launched only when the app is in the foreground, but the logout request
     * is sent either way. Unregistering the receiver stops further no-session broadcasts from
     * starting another logout. If the app was in the background, onResume later sees the timeout
     * flag and opens login then.
     */
    public void doLogoutAndGoToLogin() {
        checkIfIsInBackground();

        if (!BaseActivity.isInBackground)
            callLoginActivity();

        logoutPresenter.doLogout(new LogoutInput(null));

        LocalBroadcastManager.getInstance(this).unregisterReceiver(errorServiceNoSessionBroadcastReceiver);
    }

    @Override
    public void onLogoutSuccess(ResponseLogout response) {

    }

    @Override
    public void onLogoutFailed(String customMsg, ErrorObj error) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to handle Back, then the coordinator tries to pop its
        // stack. The exit dialog appears only when neither consumed the press. The cast assumes
        // the container holds a BaseFragment.
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_fragment_container);

        if (fragment == null || !fragment.onBackPressed()) {
            if (baseCoordinator.popFragment(null, null, null)) {
                return;
            } else {
                showLogoutDialog();
            }
        }
    }

    /**
     * The timer lives in the session singleton. It is cancelled here only while it is still the
     * one this activity started, so a newer screen's timer keeps running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleared here as well as in onPause, so isInProgress reads false once this instance is
        // gone.
        activityIsInProgress = false;

        if (MobileSessionInformation.getSingleton().getCountDownTimer() != null
                && MobileSessionInformation.getSingleton().getCountDownTimer() == countDownTimer)
            MobileSessionInformation.getSingleton().getCountDownTimer().cancel();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(errorServiceNoSessionBroadcastReceiver);

        ((AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE)).removeTouchExplorationStateChangeListener(touchExplorationStateChangeListener);

        // Empties the coordinator's page list as part of tearing down this activity.
        privateCoordinator.clearApplicationPageList();
    }

    @Override
    public void onPause() {
        super.onPause();

        activityIsInProgress = false;
        // Sets the background flag as soon as the activity pauses. checkIfIsInBackground
        // recomputes it from the real process importance when a logout needs it.
        BaseActivity.isInBackground = true;
    }

    public boolean isInProgress() {
        return activityIsInProgress;
    }

    @Override
    public void onResume() {
        // The steps run in order: widget routing, then push-notification routing, then the timeout
        // check. A timed-out session can therefore still navigate once before the logout starts.
        super.onResume();

        activityIsInProgress = true;

        if (MobileApplicationClass.getIsLoggedIn()) {
            if (SessionInformation.getSingleton().getOpenFromWidgets()) {

                // The open-from-widgets flag is reset only when a favourite was present. Without a
                // favourite it stays set for the page check below and for later resumes.
                if (SessionInformation.getSingleton().getFavouriteFromWidgets() != null) {
                    FavouriteOperationsHelper.useFavourite(SessionInformation.getSingleton().getFavouriteFromWidgets());

                    SessionInformation.getSingleton().setOpenFromWidgets(false);
                    SessionInformation.getSingleton().setFavouriteFromWidgets(null);
                }

                if (!SessionInformation.getSingleton().getActivityToOpenFromWidget().equals("")) {
                    goToFragment(ApplicationPageTag.fromString(SessionInformation.getSingleton().getActivityToOpenFromWidget()));
                    SessionInformation.getSingleton().setActivityToOpenFromWidget("");
                }

            }
        }

        if (MobileApplicationClass.getIsLoggedIn()) {
            // Both the flag and the stored link are cleared after use, so the same notification
            // routes only once.
            if (SessionInformation.getSingleton().getOpenFromPushNotifications()) {
                goToFragment(ApplicationPageTag.fromString(SessionInformation.getSingleton().getPushNotificationInternalLink()));
                SessionInformation.getSingleton().setOpenFromPushNotifications(false);
                SessionInformation.getSingleton().setPushNotificationInternalLink(null);
            }
        }


        // A user still marked as logged in SessionInformation gets a full logout. Otherwise only
        // the login screen is opened, and only while the app is in the foreground.
        if (SessionInformation.getSingleton().isUserLogged() && MobileSessionInformation.getSingleton().isSessionTimeout()) {
            doLogoutAndGoToLogin();
        } else if (MobileSessionInformation.getSingleton().isSessionTimeout()) {
            checkIfIsInBackground();

            if (!BaseActivity.isInBackground)
                callLoginActivity();
        }
    }

    public void setDeepLinkObj(DeepLinkObj dpObj) {
        deepLinkObj = dpObj;
    }

    public DeepLinkObj getDeepLinkObj() {
        return deepLinkObj;
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }

    public BottomNavigationView getBottomNavigationView() {
        return bottomNavigationView;
    }

    public ToolbarHelper getToolbarHelper() {
        return toolbarHelper;
    }

    public void setupCollapseTitles(SpannedString barTitle, SpannedString barSubtitle) {
        toolbarHelper.setCollapseTitles(barTitle, barSubtitle);
    }

    public void setupCollapseToolbar(FragmentManager fragmentManager, BaseFragment fragment) {
        toolbarHelper.setupCollapseToolbar(fragmentManager, fragment);
    }

    public static void runLogoutDialogAction() {
        logoutDialogAction();
    }

    private static void logoutDialogAction() {
    }

    /**
     * The positive button confirms through LogoutConfirmListener; the negative one closes the
     * dialog through CancelClickListener.
     */
    public void showLogoutDialog() {
        String dialogTitle = getResources().getString(R.string.exit_dialog_title);
        String dialogDescription = getResources().getString(R.string.exit_dialog_description);

        LogoutConfirmListener logoutConfirmListener = new LogoutConfirmListener(1, this);
        CancelClickListener cancelClickListener = new CancelClickListener();

        AlertButtonObject positiveButton = new AlertButtonObject(getResources().getString(R.string.exit_dialog_button_ok), logoutConfirmListener);
        AlertButtonObject negativeButton = new AlertButtonObject(getResources().getString(R.string.generic_error_dialog_button_cancel), cancelClickListener);

        showAlertWithTwoButtons(dialogTitle, dialogDescription, positiveButton, negativeButton, 0, false);
    }

    /**
     * Lets the coordinator change the toolbar without depending on ToolbarHelper. The navigate
     * flag set to true shows the back-as-up icon, and false removes the navigation icon. It reads
     * the toolbarHelper field when called, which works because startCoordinators creates the
     * helper first.
     */
    private ToolbarInterface getToolbarInterfaceImplementation() {
        return new ToolbarInterface() {
            @Override
            public void onToolbarNavigationUpdate(boolean navigate) {
                if (navigate) {
                    toolbarHelper.setDisplayBackAsUpEnabled();
                } else {
                    toolbarHelper.clearNavigationIcon();
                }
            }

            @Override
            public void onToolbarResourcesUpdate(ToolbarPageConfigs toolbarPageConfigs) {
                toolbarHelper.updateToolbarResources(toolbarPageConfigs);
            }
        };
    }

    public PrivateCoordinator getPrivateCoordinator() {
        return privateCoordinator;
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        // Each touch or key press restarts the full 10 minutes by cancelling and starting the
        // timer again. This is skipped once the session has timed out, so an expired session is
        // not revived by interaction.
        if (!MobileSessionInformation.getSingleton().isSessionTimeout() && MobileSessionInformation.getSingleton().getCountDownTimer() != null) {
            MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
            MobileSessionInformation.getSingleton().getCountDownTimer().start();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the wall-clock time of the save, which onRestoreInstanceState compares with the
        // current time.
        outState.putLong(LAST_USER_INTERACTION, System.currentTimeMillis());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Attaches the navigation listeners here on recreation, since onCreate skips that step
        // when a saved state exists.
        setupBottomNavigationBar();

        long lastInteraction = savedInstanceState.getLong(LAST_USER_INTERACTION);
        long msForTimeOut = 1000 * 60 * 10;//10 minutes

        // The comparison is strict. With a save at time t, a restore at t + 9 minutes restarts the
        // timer, while a restore at exactly t + 10 minutes or later logs out.
        if (lastInteraction + msForTimeOut > System.currentTimeMillis()) {
            if (!MobileSessionInformation.getSingleton().isSessionTimeout() && MobileSessionInformation.getSingleton().getCountDownTimer() != null) {
                MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
                MobileSessionInformation.getSingleton().getCountDownTimer().start();
            }
        } else {
            doLogoutAndGoToLogin();
        }
    }

    @Override
    public void onTimeOut(FragmentActivity lifecycleOwner) {
        // The flag is set before the logout so that onResume and onUserInteraction treat the
        // session as expired from then on.
        MobileSessionInformation.getSingleton().setSessionTimeout(true);
        doLogoutAndGoToLogin();
    }

    /**
     * Static entry points for the bottom-navigation listener classes, which cannot call the
     * private onSelectItem and onReselectItem directly.
     */
    public static boolean selectTabFromItem(PrivateActivityWithNavigation instance, MenuItem item) {
        return instance.onSelectItem(item);
    }

    public static void reselectTabFromItem(PrivateActivityWithNavigation instance, MenuItem item) {
        instance.onReselectItem(item);
    }

    /**
     * Asks the coordinator to show the first page of the stack that is currently active.
     */
    public void navigateToRoot() {
        privateCoordinator.showInitialPageFromCurrentStackId();
    }
}
