/*
 * Shows the pre-login landing screen as a child of PreLoginManagerFragment, which it uses for
 * navigation and for the loading indicator. On view creation it wires the login and help buttons
 * and places a banner campaign in a child container; a modal campaign is added only while the
 * activity's pre-login load count is at most 1. Once the banner reports success or failure, it
 * asks PreLoginWidgetsPresenter for widgets if product widgets are enabled. The presenter's
 * success callback turns the visible results into pager pages with an indicator and accessibility
 * announcements. managerFragment is set in onCreate, and every click and callback depends on it.
 */
package com.obledor.android.ebankitdemo.Public.preLogin;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ui.helpers.DisplayUtils;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.core.features.views.widgets.PreLoginWidgetsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.widgets.WidgetsInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.Public.preLogin.widgets.PreLoginWidget;
import com.obledor.android.ebankitdemo.Public.preLogin.widgets.PreLoginWidgetsViewPagerAdapter;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningWrapContentViewPagerRTL;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.GenericPagerIndicatorView;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignPosition;
import com.obledor.android.ebankitdemo.components.campaigns.banner.BannerCampaignFragment;
import com.obledor.android.ebankitdemo.components.campaigns.modal.ModalCampaignManagerFragment;
import com.obledor.android.ebankitdemo.utils.FormatterClass;


import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class PreLoginFragment extends BaseFragment implements PreLoginWidgetsView {

    public static final String TAG = "PreLoginFragment";

    /**
     * Passed as the first WidgetsInput argument in getWidgets; Class.hashCode is an identity hash,
     * so the value stays fixed within one process but differs between runs.
     */
    private static final Integer COMPONENT_TAG = PreLoginFragment.class.hashCode();

    /**
     * Cast from the parent fragment in onCreate, so a parent of any other type throws
     * ClassCastException there.
     */
    private PreLoginManagerFragment managerFragment;

    /**
     * These three views are captured in onCreateView and used only later, when the widget results
     * arrive.
     */
    private AccountOpeningWrapContentViewPagerRTL widgetsRtlViewPager;
    private GenericPagerIndicatorView widgetsViewPagerIndicatorView;
    private View widgetsContainerSv;

    /**
     * Moxy fills this field through PreLoginFragment$$PresentersBinder, which writes it directly
     * and so needs it to be non-private.
     */
    @InjectPresenter
    PreLoginWidgetsPresenter preLoginWidgetsPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must happen before onCreateView, because the click lambdas and the loading helpers
        // dereference managerFragment.
        managerFragment = (PreLoginManagerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_pre_login_screen, container, false);

        widgetsRtlViewPager = root.findViewById(R.id.rtl_viewpager);
        widgetsViewPagerIndicatorView = root.findViewById(R.id.pi_widgets);
        widgetsContainerSv = root.findViewById(R.id.sv_widgets_container);

        EbkButton enterCredentialsBt = root.findViewById(R.id.bt_enter_credentials);
        TextView needHelpTv = root.findViewById(R.id.tv_need_help);

        enterCredentialsBt.setText(CoreApplicationClass.getInstance().getContext().getResources().getText(R.string.pre_login_enter_credentials));
        // Both the button and the help text delegate to the manager, which decides how the LOGIN
        // or ON_BOARDING screen is shown.
        enterCredentialsBt.setOnClickListener(v -> managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.LOGIN));

        needHelpTv.setOnClickListener(v -> managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.ON_BOARDING));

        BannerCampaignFragment bannerFragment = BannerCampaignFragment.newInstance(CampaignPosition.PRE_LOGIN);
        // Widgets are requested only after the banner finishes, whatever the outcome, so the
        // campaign call and the widget call run one after the other.
        bannerFragment.setCampaignsListener(new BannerCampaignFragment.CampaignsListener() {
            @Override
            public void onGetCampaignsWithFailure() {
                //Continue flow, only Get Pre Login Widgets
                getWidgets();
            }

            @Override
            public void onGetCampaignsWithSuccess() {
                //Continue flow, only Get Pre Login Widgets
                getWidgets();
            }
        });
        FragmentManager childFragmentManager = getChildFragmentManager();
        childFragmentManager.beginTransaction()
                .replace(R.id.fl_pre_login_banner, bannerFragment, null)
                .commit();
        // The modal campaign is added only when the activity's count is 1 or less: a count of 1
        // adds it and a count of 2 skips it. The activity is cast directly to LoginActivity.
        if (getActivity() != null && ((LoginActivity) getActivity()).getNumberTimePreLoginLoaded() <= 1) {
            childFragmentManager.beginTransaction()
                    .replace(R.id.fl_pre_login_modal, ModalCampaignManagerFragment.newInstance(CampaignPosition.PRE_LOGIN_POPUP), null)
                    .commit();
        }

        return root;
    }


    /**
     * Builds the text as the name, a newline, then either a percentage or the balance with its
     * currency, then a final newline. For example, balance 50 with valueForPercentage 200 gives
     * 0.25 × 100 = 25, formatted with 2 decimals and followed by " %". A null widget yields an
     * empty string.
     */
    private String getAccessibilityAnnouce(PreLoginWidget preLoginWidget) {
        if (preLoginWidget == null)
            return "";

        String accessibilityAnnounce = preLoginWidget.getName() + System.lineSeparator();
        if (preLoginWidget.isPercentage()) {
            double balance = preLoginWidget.getBalance();
            double valueForPercentage = preLoginWidget.getValueForPercentage();
            double percentage = balance / valueForPercentage;
            percentage = percentage * 100;
            String percentageStr;
            // Values above 100 are clamped: balance 300 over 200 gives 150, so the text becomes
            // "100" formatted. A zero divisor with a positive balance gives Infinity, which is
            // also clamped here.
            if (percentage > 100) {
                percentageStr = FormatterClass.formatNumberToDisplayXDecimals("100", 2);
            } else {
                percentageStr = FormatterClass.formatNumberToDisplayXDecimals(Double.toString(percentage), 2);
            }
            accessibilityAnnounce = new StringBuilder().append(accessibilityAnnounce).append(percentageStr + " %").toString();
        } else {
            // The balance's toString is followed directly by the currency with no separator
            // between them.
            accessibilityAnnounce = new StringBuilder().append(accessibilityAnnounce).append(preLoginWidget.getBalance().toString()).append(preLoginWidget.getCurrency()).toString();
        }

        accessibilityAnnounce = new StringBuilder().append(accessibilityAnnounce).append(System.lineSeparator()).toString();
        return accessibilityAnnounce;
    }

    /**
     * When widgets are enabled, the loader is shown before the request and hidden by the success
     * or failure callback. When they are disabled, the method only hides the loader.
     */
    private void getWidgets() {
        if (ConfigData.isProductsWidgetsEnabled()) {
            showLoadingView();
            // Only the component tag is supplied; the other two inputs are null.
            WidgetsInput preLoginWidgetsInput = new WidgetsInput(COMPONENT_TAG, null, null);
            preLoginWidgetsPresenter.getWidgets(preLoginWidgetsInput);
        } else {
            hideLoadingView();
        }
    }

    /**
     * Keeps only results whose getVisibleInPreLogin is TRUE, and a null value counts as hidden.
     * Input order is preserved, so pager position i maps to list index i.
     */
    private void handleWidgetsIfAny(List<PreLoginWidgets> results) {
        ArrayList<PreLoginWidget> preLoginWidgets = new ArrayList<>();
        // This is the same list object, read by the anonymous listeners below to look up the
        // widget at a pager position.
        List<PreLoginWidget> finalPreLoginWidget = preLoginWidgets;
        for (PreLoginWidgets r : results) {
            if (r.getVisibleInPreLogin() != null && r.getVisibleInPreLogin()) {
                // Every field except name and type comes from getWidgetAccount, so each kept
                // result needs a non-null account.
                preLoginWidgets.add(new PreLoginWidget(
                        r.getName(),
                        r.getWidgetAccount().getBalance(),
                        r.getWidgetAccount().getCurrency(),
                        r.getType(),
                        r.getWidgetAccount().getAccountNumber(),
                        r.getWidgetAccount().getPercentage(),
                        r.getWidgetAccount().getValueForPercentage(), r.getWidgetAccount().getRemoved()
                ));
            }
        }

        // With no visible widgets the pager gets no adapter, no indicator and no listeners.
        if (preLoginWidgets.size() > 0) {
            final PreLoginWidgetsViewPagerAdapter preLoginWidgetsViewPagerAdapter = new PreLoginWidgetsViewPagerAdapter(getContext(), preLoginWidgets);
            widgetsRtlViewPager.setAdapter(preLoginWidgetsViewPagerAdapter);
            widgetsViewPagerIndicatorView.setShouldShowFirst(true);
            widgetsViewPagerIndicatorView.setViewPager(widgetsRtlViewPager);

            ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // When accessibility is on at the moment of the page change, it announces the
                    // selected widget's text followed by the accessibility_loan string.
                    if (DisplayUtils.isAccessibilityEnabled(getContext())) {
                        String speak = new StringBuilder().append(getAccessibilityAnnouce(finalPreLoginWidget.get(position)))
                                .append(PreLoginFragment.this.getString(R.string.accessibility_loan)).toString();
                        widgetsRtlViewPager.announceForAccessibility(speak);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            // Each call of handleWidgetsIfAny adds another listener rather than replacing the
            // previous one.
            widgetsRtlViewPager.addOnPageChangeListener(pageChangeListener);

            // The delegate is installed only if accessibility is enabled when the results arrive;
            // turning it on later has no effect here.
            if (DisplayUtils.isAccessibilityEnabled(getContext())) {
                widgetsContainerSv.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                widgetsRtlViewPager.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                    @Override
                    public void sendAccessibilityEvent(View host, int eventType) {
                        // Calling super first keeps the default event dispatch before the extra
                        // announcement.
                        super.sendAccessibilityEvent(host, eventType);
                        if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                            String speak = "";
                            // The widget text is included only when Build.MANUFACTURER is exactly
                            // "samsung", compared with case. On other devices only the
                            // accessibility_loan string is announced.
                            if (Build.MANUFACTURER.equals("samsung")) {
                                speak = getAccessibilityAnnouce(finalPreLoginWidget.get(widgetsRtlViewPager.getCurrentItem()));
                            }

                            speak = new StringBuilder().append(speak)
                                    .append(PreLoginFragment.this.getString(R.string.accessibility_loan)).toString();
                            widgetsRtlViewPager.announceForAccessibility(speak);
                        }
                    }
                });
            }
        }
    }

    /**
     * Loading state is owned by the manager fragment; this method and the next delegate to it.
     */
    public void showLoadingView() {
        managerFragment.showLoadingView();
    }

    public void hideLoadingView() {
        managerFragment.hideLoadingView();
    }

    public static PreLoginFragment newInstance() {
        return new PreLoginFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is restyled on each resume unless the manager asks to keep its current
        // toolbar.
        if (!managerFragment.isToMaintainToolbar()) {
            formatToolbarIcons();
        }
    }

    @Override
    public void formatToolbarIcons() {
        // This runs only under LoginActivity. It clears both window layout flags, then starts a
        // toolbar without navigation and colours it green.
        if (getActivity() instanceof LoginActivity) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            ((BaseActivity) getActivity()).startToolbarWithoutNavigation();
            ((BaseActivity) getActivity()).setToolbarBackgroundColor(R.color.colorGreen);
            View title_container = getActivity().findViewById(R.id.title_container);
            // Tapping the toolbar title opens the options screen; the listener is set again on
            // each resume.
            title_container.setOnClickListener(v -> managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.OPTIONS_LOGIN));

            hideTitleContainer();
            hideSettings();
            showOtherOptions();
        }
    }

    @Override
    public void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> results) {
        // Pages are built before the loader is hidden.
        handleWidgetsIfAny(results);
        hideLoadingView();
    }

    @Override
    public void onGetPreLoginWidgetsFailed(String message, ErrorObj error) {
        // The server message and error object are ignored, and the default error text is always
        // shown.
        showDialogTopErrorMessage(getString(R.string.defaultErrorMessage));
        hideLoadingView();
    }

    /**
     * These callbacks from the shared widgets view interface take no action on this screen.
     */
    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean result) {
        //do nothing
    }

    @Override
    public void onGetFavouritesIdWidgetsSuccess(ArrayList<String> results) {
        //do nothing
    }

    @Override
    public void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean result) {
        //do nothing
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> results) {

    }

    @Override
    public void onGetPreLoginFavouritesWidgetsFailed(String message, ErrorObj error) {
        // This works like the widgets failure case, but the loader is hidden before the error is
        // shown.
        hideLoadingView();
        showDialogTopErrorMessage(getString(R.string.defaultErrorMessage));
    }

    @Override
    public void onMandatoryPermissionsFailed(String message, ErrorObj error, List<String> permissions) {
        hideLoadingView();
        // Only under LoginActivity is the first permission in the list passed on; an empty list
        // would throw at get(0).
        if (getActivity() instanceof LoginActivity) {
            LoginActivity activity = (LoginActivity) getActivity();
            activity.goToEnablePermissionFragment(permissions.get(0));
        }
    }

    /**
     * These public static wrappers let the shared listener classes reach the screen's buttons
     * through a fragment reference: login, onboarding and the login options.
     */
    public static void onLoginClick(PreLoginFragment fragment, View view) {
        // Routes straight to the LOGIN screen through the given fragment's manager, like the
        // button lambda in onCreateView.
        fragment.managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.LOGIN);
    }

    public static void onOnboardingClick(PreLoginFragment fragment, View view) {
        fragment.managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.ON_BOARDING);
    }

    public static void onOptionsClick(PreLoginFragment fragment, View view) {
        fragment.managerFragment.goToScreen(PreLoginManagerFragment.PreLoginScreenType.OPTIONS_LOGIN);
    }
}
