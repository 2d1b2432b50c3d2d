/*
 * Base for screen fragments that forwards navigation, dialogs and toolbar changes to the hosting
 * activity and does nothing when the host is not a BaseActivity or PrivateActivityWithNavigation,
 * while many older toolbar helpers act on the application's top activity instead. Alerts go
 * through two static fields shared by every instance. Error and state views are child fragments
 * placed in the state view container. onCreate logs the page and checks authorization, onResume
 * adds toolbar options, onPause removes them, and onStop hides the keyboard. Cart counter requests
 * go to the injected presenter, whose callbacks store the count and redraw the toolbar badge.
 */
package com.obledor.android.ebankitdemo.baseComponents;

import ui.alert.AlertFactory;
import ui.alert.TopAlertFragment;

import app.ui.helpers.DebouncedClickListener;

import com.google.gson.Gson;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannedString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.alert.AlertButtonObject;
import app.alert.AlertDialogFragment;
import app.alert.AlertTextObject;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.cart.CartTransactionsPresenter;
import com.obledor.android.core.features.presenters.logger.LoggerPresenter;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.features.views.cart.CartTransactionsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MobileMenu;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceCommand;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceCommandModel;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;
import com.obledor.android.core.model.output.cart.CartTransactionDetailsOutput;
import com.obledor.android.core.utils.DeviceIdentificationUtils;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.PrivateActivity;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.Private.changeProfile.ChangeProfileDialogFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.pickerActionAdapters.PickerActionSetupInfo;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.components.stateView.IconInfo;
import com.obledor.android.ebankitdemo.components.stateView.StateClickListener;
import com.obledor.android.ebankitdemo.components.stateView.StateHandlingViewFragment;
import com.obledor.android.ebankitdemo.components.stateView.StateViewInfo;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ToolbarOptionSelectedInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.coordinators.BaseCoordinator;
import com.obledor.android.ebankitdemo.navigation.helpers.ApplicationPageManager;
import com.obledor.android.ebankitdemo.objects.ApplicationPage;
import com.obledor.android.ebankitdemo.objects.CustomToolbarItem;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.obledor.android.ebankitdemo.utils.FileUtils;
import com.obledor.android.ebankitdemo.utils.ResourcesUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.NotImplementedError;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

public class BaseFragment extends MvpAppCompatFragment implements CartTransactionsView, Serializable, BaseView {

    /**
     * Log tag used by formatToolbarIcons and hideKeyboard.
     */
    private static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * The component tag request
     */
    private static final Integer COMPONENT_TAG = BaseFragment.class.hashCode();
    /**
     * The constant AMOUNT_TO_TRANSFER.
     */
    public static final String AMOUNT_TO_TRANSFER = "amountToTransfer";
    /**
     * The constant CART_ID.
     */
    public static final String CART_ID = "cartId";
    /**
     * Static, so every BaseFragment instance shares this one slot: each top alert shown replaces
     * it, and clearMessages or hideActualTopAlert in any fragment can dismiss an alert that
     * another fragment put up.
     */
    private static TopAlertFragment ebkTopAlertView;
    /**
     * Shared the same way for the button dialogs of showAlertWithOneButton and
     * showAlertWithTwoButtons; the most recent dialog from any fragment is the one held.
     */
    private static AlertDialogFragment ebkAlertView;
    /**
     * The Cart transactions presenter.
     */
    @InjectPresenter
    CartTransactionsPresenter cartTransactionsPresenter;
    /**
     * The Root view.
     */
    public SuperRelativeLayout rootView;
    /**
     * Holds the application's top activity, which can differ from getActivity(); each helper that
     * uses it reloads it first, so the value is only valid within that call.
     */
    private Activity activity;
    /**
     * Last count from the presenter. It starts at 0, and onGetCartCounterFailed resets it to 0,
     * which hides the badge in setCartCounterText.
     */
    private int cartCounter = 0;
    private AlertDialogFragment alertSingle = null;
    /**
     * Set by formatToolbarIcons when the top activity is a PrivateActivity but the counter cannot
     * be requested, because there is no presenter or the session hides the cart. It is only read
     * in onActivityCreated, which then runs formatToolbarIcons again.
     */
    private boolean isToLoadToolbar = false;
    /**
     * toolbar and baseCoordinator are filled in onViewCreated only for a
     * PrivateActivityWithNavigation host. With any other host they stay null.
     */
    protected Toolbar toolbar = null;
    protected BaseCoordinator baseCoordinator;
    /**
     * Set by hideCart() and cleared by showCart. While it is true, updateCart still refreshes the
     * counter but no longer makes the cart container visible.
     */
    private boolean hideCart;

    /**
     * Cache of the "page_data" argument. getPageData fills it lazily, and setPageData writes both
     * the cache and the bundle.
     */
    private PageData pageData;
    /**
     * Looked up inside the cart container by updateCart. Until then setCartCounterText does
     * nothing.
     */
    private View cartCounterLayout;
    private TextView cartCounterTv;
    private ImageView toolbarVoiceIv;
    private View toolbarContainerCart;

    /**
     * Bundle key under which onSaveInstanceState stores applicationPage and onCreate reads it
     * back.
     */
    private static String APPLICATION_PAGE_TAG = "APPLICATION_PAGE_TAG";
    protected ApplicationPage applicationPage = null;
    protected Object pageArgs = null;

    /**
     * Subclass hook. A non-null list is added to the host toolbar in onResume, and the same
     * non-null result makes onPause clear the custom items. The default null skips both.
     */
    @Nullable
    public ArrayList<CustomToolbarItem> getCustomToolbarOptions() {
        return null;
    }

    /**
     * Runs from onResume. Nothing happens unless the host is a PrivateActivityWithNavigation and
     * the getter returns non-null. The getter is called twice, and only the second result is
     * added.
     */
    private void addCustomToolbarOptions() {
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            if (getCustomToolbarOptions() != null)
                ((PrivateActivityWithNavigation) getActivity()).getToolbarHelper().addCustomToolbarOptions(getCustomToolbarOptions());
        }
    }

    /**
     * Takes the list from the caller instead of the hook. A null list is ignored even when
     * overwriteExistingItems is true, so nothing is cleared in that case.
     */
    public void addCustomToolbarOptions(ArrayList<CustomToolbarItem> options, boolean overwriteExistingItems) {
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            if (options != null) {
                // Clears the existing items directly, so they are replaced whatever the getter
                // returns.
                if (overwriteExistingItems)
                    ((PrivateActivityWithNavigation) getActivity()).getToolbarHelper().clearCustomItems();
                ((PrivateActivityWithNavigation) getActivity()).getToolbarHelper().addCustomToolbarOptions(options);
            }
        }
    }

    /**
     * Clears only when getCustomToolbarOptions() is non-null. Items added through the public
     * overload are therefore not cleared here unless the subclass also overrides that getter.
     */
    private void clearCustomToolbarOptions() {
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            if (getCustomToolbarOptions() != null)
                ((PrivateActivityWithNavigation) getActivity()).getToolbarHelper().clearCustomItems();
        }
    }

    /**
     * Any host other than PrivateActivityWithNavigation, including no host, counts as authorized.
     * For a navigation host, the page manager decides by this fragment's runtime class, so each
     * subclass is checked on its own.
     */
    private boolean hasAuthorizationToThisPage() {
        boolean result = true;
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            result = getApplicationPageManager().checkClassAuthorization(this.getClass());
        }
        return result;
    }

    /**
     * Action of the button on the refused-page alert shown from onCreate.
     */
    private void goToDashboardPage() {
        goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
    }

    public Object getOptionSelectedArguments() {
        return null;
    }


    /**
     * Stores applicationPage so that onCreate can restore it when the fragment is recreated from
     * saved state.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable(APPLICATION_PAGE_TAG, applicationPage);
        super.onSaveInstanceState(outState);
    }

    /**
     * Gets page (data) Object.
     *
     * @return PageData object.
     */
    public PageData getPageData() {
        // The bundle is read only while the cache is null. It returns null when there are no
        // arguments or no "page_data" entry.
        if (this.pageData == null && getArguments() != null)
            this.pageData = (PageData) getArguments().getSerializable("page_data");
        return this.pageData;
    }

    /**
     * Sets page (data) Object.
     *
     * @param pageData The page data to set.
     */
    public void setPageData(@Nullable PageData pageData) {
        // A non-null value replaces the whole arguments bundle, so any other arguments are
        // dropped, and setArguments throws once the fragment is added and its state is saved. A
        // null value only clears the cache and leaves the bundle as it is, so a later getPageData
        // reads the old entry again.
        if (pageData != null) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("page_data", pageData);
            setArguments(arguments);
        }

        this.pageData = pageData;
    }


    /**
     * Both collapse helpers pass through only to a PrivateActivityWithNavigation host and are
     * silent no-ops otherwise.
     */
    public void setupCollapseTitles(SpannedString firstTitle, SpannedString secondTitle) {
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            ((PrivateActivityWithNavigation) getActivity()).setupCollapseTitles(firstTitle, secondTitle);
        }
    }

    public void setupCollapseToolbar(FragmentManager fragmentManager, BaseFragment fragment) {
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            ((PrivateActivityWithNavigation) getActivity()).setupCollapseToolbar(fragmentManager, fragment);
        }
    }

    /**
     * Setup missing permission screen base fragment.
     *
     * @param imageResource    the image resource
     * @param textTitleRes     the text title res
     * @param textSubtitleText the text subtitle text
     * @return the base fragment
     */
    @Deprecated
    public BaseFragment setupMissingPermissionScreen(Integer imageResource, String textTitleRes,
                                                     String textSubtitleText) {
        // Returns null and changes nothing, so a caller cannot chain on the result.
        return null;
    }

    /**
     * Show dialog top error message.
     *
     * @param message the message
     */
    public void showDialogTopErrorMessage(String message) {
        // Closes every open alert first so that only one shows. The new alert is kept in the
        // static slot and shown with tag "b" in this fragment's child fragment manager, so it
        // belongs to this fragment.
        clearMessages();
        ebkTopAlertView = AlertFactory.createAlert(1, message);
        ebkTopAlertView.show(this.getChildFragmentManager(), "b");
    }

    /**
     * Show dialog top error message.
     *
     * @param message the message
     */
    public void showDialogTopErrorMessageNoTitle(String message) {
        // Same steps and the same type argument as showDialogTopErrorMessage.
        clearMessages();
        ebkTopAlertView = AlertFactory.createAlert(1, message);
        ebkTopAlertView.show(this.getChildFragmentManager(), "b");
    }

    /**
     * Show dialog top warning message.
     *
     * @param message the message
     */
    public void showDialogTopWarningMessage(String message) {
        // Same sequence as the error variant, with type argument 2 passed to AlertFactory.
        clearMessages();
        ebkTopAlertView = AlertFactory.createAlert(2, message);
        ebkTopAlertView.show(this.getChildFragmentManager(), "b");
    }

    /**
     * Show dialog top warning message.
     *
     * @param message the message
     */
    public void showDialogTopWarningMessageNoTitle(String message) {
        // Same steps and the same type argument as showDialogTopWarningMessage.
        clearMessages();
        ebkTopAlertView = AlertFactory.createAlert(2, message);
        ebkTopAlertView.show(this.getChildFragmentManager(), "b");
    }

    /**
     * Show dialog top success message.
     *
     * @param message the message
     */
    public void showDialogTopSuccessMessage(String message) {
        // Same sequence again, with type argument 3.
        clearMessages();
        ebkTopAlertView = AlertFactory.createAlert(3, message);
        ebkTopAlertView.show(getChildFragmentManager(), "b");
    }

    /**
     * Show dialog top success message.
     *
     * @param message the message
     */
    public void showDialogTopSuccessMessageNoTitle(String message) {
        // Same steps and the same type argument as showDialogTopSuccessMessage.
        clearMessages();
        ebkTopAlertView = AlertFactory.createAlert(3, message);
        ebkTopAlertView.show(getChildFragmentManager(), "b");
    }

    /**
     * Show alert with one button.
     *
     * @param title      the title
     * @param message    the message
     * @param button     the button
     * @param dialogType the dialog type
     * @param isSystem   the is system
     */
    public void showAlertWithOneButton(String title, String message, AlertButtonObject button, int dialogType, boolean isSystem) {
        // A null title leaves primaryText unset, while the message is always wrapped. Only
        // firstListener is set, and the dialog is shown with tag "i" in the child fragment manager
        // after every other alert has been cleared.
        clearMessages();
        ebkAlertView = AlertDialogFragment.newInstance(dialogType);
        if (title != null)
            ebkAlertView.primaryText = new AlertTextObject(title);

        ebkAlertView.secondaryText = new AlertTextObject(message);

        ebkAlertView.firstListener = button;
        ebkAlertView.show(getChildFragmentManager(), "i");
    }

    /**
     * Show alert with two buttons.
     *
     * @param title        the title
     * @param message      the message
     * @param firstButton  the first button
     * @param secondButton the second button
     * @param dialogType   the dialog type
     * @param isSystemBar  the is system bar
     */
    public void showAlertWithTwoButtons(String title, String message, AlertButtonObject firstButton, AlertButtonObject secondButton, int dialogType, boolean isSystemBar) {
        // Same as the one-button variant, but both firstListener and secondListener are set before
        // showing.
        clearMessages();
        ebkAlertView = AlertDialogFragment.newInstance(dialogType);
        if (title != null)
            ebkAlertView.primaryText = new AlertTextObject(title);

        ebkAlertView.secondaryText = new AlertTextObject(message);

        ebkAlertView.firstListener = firstButton;
        ebkAlertView.secondListener = secondButton;
        ebkAlertView.show(getChildFragmentManager(), "i");
    }

    /**
     * Clear messages.
     */
    public void clearMessages() {
        // The isAdded checks make dismiss run only on alerts that are still attached. Because the
        // first two fields are static, this can also close an alert shown by another BaseFragment.
        if (ebkTopAlertView != null && ebkTopAlertView.isAdded()) {
            ebkTopAlertView.dismiss();
        }
        if (ebkAlertView != null && ebkAlertView.isAdded()) {
            ebkAlertView.dismiss();
        }
        if (alertSingle != null && alertSingle.isAdded()) {
            alertSingle.dismiss();
        }
    }

    /**
     * Show warning message.
     *
     * @param parentView the parent view
     * @param message    the message
     */
    @Deprecated
    public void showWarningMessage(View parentView, String message) {
        // parentView must contain all five state views, because a missing id makes findViewById
        // return null and the call throws. This version hides the error details view, while
        // showErrorMessage shows it.
        parentView.findViewById(R.id.state_layout).setVisibility(View.VISIBLE);
        ((ImageView) parentView.findViewById(R.id.state_image_view)).setImageResource(R.drawable.ic_state_warning);
        ((TextView) parentView.findViewById(R.id.state_title_text_view)).setText(getResources().getString(R.string.error_state_title));
        ((TextView) parentView.findViewById(R.id.state_message_text_view)).setText(message);
        ((TextView) parentView.findViewById(R.id.state_error_details_text_view)).setVisibility(View.GONE);
    }

    /**
     * Show loading.
     */
    @Override
    public void showLoading() {

    }

    /**
     * Hide loading.
     */
    @Override
    public void hideLoading() {
    }

    /**
     * All four overloads build the same icon from the "error-animation" JSON at the error icon
     * size and use the retry string. This one and the String overload pass true as the fourth
     * StateViewInfo argument.
     */
    public void showErrorState(@StringRes int message, StateClickListener listener) {
        IconInfo iconInfo = new IconInfo(FileUtils.getJsonAnimation("error-animation"), R.dimen.error_state_icon_size, R.dimen.error_state_icon_size);
        StateViewInfo stateViewInfo = new StateViewInfo(iconInfo, message, R.string.error_state_retry, true);
        // A null listener leaves StateViewInfo with no click listener set here.
        if (listener != null) {
            stateViewInfo.setStateClickListener(listener);
        }
        showStateView(stateViewInfo);
    }

    /**
     * Same as the resource overload, but takes the message as ready text.
     */
    public void showErrorState(String message, StateClickListener listener) {
        IconInfo iconInfo = new IconInfo(FileUtils.getJsonAnimation("error-animation"), R.dimen.error_state_icon_size, R.dimen.error_state_icon_size);
        StateViewInfo stateViewInfo = new StateViewInfo(iconInfo, message, R.string.error_state_retry, true);
        if (listener != null) {
            stateViewInfo.setStateClickListener(listener);
        }
        showStateView(stateViewInfo);
    }

    /**
     * Adds showRetryLayout as a fifth StateViewInfo argument and keeps the fourth at true.
     */
    public void showErrorState(@StringRes int message, StateClickListener listener, boolean showRetryLayout) {
        IconInfo iconInfo = new IconInfo(FileUtils.getJsonAnimation("error-animation"), R.dimen.error_state_icon_size, R.dimen.error_state_icon_size);
        StateViewInfo stateViewInfo = new StateViewInfo(iconInfo, message, R.string.error_state_retry, true, showRetryLayout);
        if (listener != null) {
            stateViewInfo.setStateClickListener(listener);
        }
        showStateView(stateViewInfo);
    }

    /**
     * Lets the caller choose the fourth argument through isDismissible.
     */
    public void showErrorState(@StringRes int message, StateClickListener listener, boolean showRetryLayout, boolean isDismissible) {
        IconInfo iconInfo = new IconInfo(FileUtils.getJsonAnimation("error-animation"), R.dimen.error_state_icon_size, R.dimen.error_state_icon_size);
        StateViewInfo stateViewInfo = new StateViewInfo(iconInfo, message, R.string.error_state_retry, isDismissible, showRetryLayout);
        if (listener != null) {
            stateViewInfo.setStateClickListener(listener);
        }
        showStateView(stateViewInfo);
    }


    /**
     * Clean state view.
     */
    public void cleanStateView() {
        // Whatever sits in the state container is cast to BaseFragment, so a fragment of another
        // type there throws ClassCastException. commitAllowingStateLoss lets the removal run after
        // the state is saved without throwing, but the removal may not survive a restore.
        FragmentManager fManager = getChildFragmentManager();
        BaseFragment addedFragment = (BaseFragment) fManager.findFragmentById(R.id.state_view_container);
        if (addedFragment != null) {
            FragmentTransaction fSessionTransaction = fManager.beginTransaction();
            fSessionTransaction.remove(addedFragment);
            fSessionTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fSessionTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Shows the state view inside the state view container.
     */
    public void showStateView(StateViewInfo stateViewInfo) {
        // replace swaps out any state view already in the container, so at most one shows. The
        // plain commit throws IllegalStateException if called after the state is saved, unlike the
        // commit in cleanStateView.
        FragmentManager fManager = getChildFragmentManager();
        StateHandlingViewFragment addedFragment = StateHandlingViewFragment.newInstance(stateViewInfo);
        FragmentTransaction fSessionTransaction = fManager.beginTransaction();
        fSessionTransaction.replace(R.id.state_view_container, addedFragment, null);
        fSessionTransaction.commit();
    }

    /**
     * While a base dialog is open, the parent fragment manager is searched, but nothing is
     * removed, because removal also requires that no dialog is open. Otherwise the button is
     * removed from the activity's manager, which needs an attached activity. A fragment in that
     * container that is not a BaseFragment throws on the cast.
     */
    public void cleanFloatingActionButton() {
        FragmentManager fManager;
        if (isDialogOpen())
            fManager = getParentFragmentManager();
        else
            fManager = getActivity().getSupportFragmentManager();

        BaseFragment addedFragment = (BaseFragment) fManager.findFragmentById(R.id.floating_action_button);
        if (addedFragment != null && !isDialogOpen()) {
            FragmentTransaction fSessionTransaction = fManager.beginTransaction();
            fSessionTransaction.remove(addedFragment);
            fSessionTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            fSessionTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Picks the manager with the same dialog test and first runs cleanFloatingActionButton, which
     * commits its own transaction. Then this transaction replaces the container, so any old button
     * in that manager is swapped out even when the removal step was skipped.
     */
    public void showFloatingActionButton(FloatingActionShortcutsManager fragment) {
        FragmentManager fManager;
        if (isDialogOpen())
            fManager = getParentFragmentManager();
        else
            fManager = getActivity().getSupportFragmentManager();

        cleanFloatingActionButton();
        FragmentTransaction fSessionTransaction = fManager.beginTransaction();
        fSessionTransaction.replace(R.id.floating_action_button, fragment, null);
        fSessionTransaction.commit();
    }

    /**
     * Show error message.
     *
     * @param parentView the parent view
     * @param message    the message
     */
    public void showErrorMessage(View parentView, String message) {
        // Same view contract as showWarningMessage, but with the error icon and a visible details
        // view.
        parentView.findViewById(R.id.state_layout).setVisibility(View.VISIBLE);
        ((ImageView) parentView.findViewById(R.id.state_image_view)).setImageResource(R.drawable.ic_state_error);
        ((TextView) parentView.findViewById(R.id.state_title_text_view)).setText(getResources().getString(R.string.error_state_title));
        ((TextView) parentView.findViewById(R.id.state_message_text_view)).setText(message);
        ((TextView) parentView.findViewById(R.id.state_error_details_text_view)).setVisibility(View.VISIBLE);
    }

    /**
     * Show cart.
     *
     * @param refresh the refresh
     */
    @Deprecated
    public void showCart(boolean refresh) {

        // Does nothing unless the session allows the cart. The views come from the application's
        // top activity, not getActivity(). The counter is requested only when refresh is true and
        // that activity is a PrivateActivity, and the result returns through
        // onGetCartCounterSuccess or onGetCartCounterFailed.
        if (SessionInformation.getSingleton().isShouldDisplayCart()) {
            hideCart = false;
            activity = MobileApplicationClass.getInstance().getTopActivity();
            if (activity != null) {
                toolbarContainerCart = activity.findViewById(R.id.toolbarContainerCart);
                toolbarContainerCart.setVisibility(View.VISIBLE);
                // A tap on the cart container opens the cart page, the same target as
                // handleCartSelect.
                toolbarContainerCart.setOnClickListener(view -> goToPage(ApplicationPageTag.TRANSACTION_CART_PAGE_TAG));
            }
            if (refresh && activity instanceof PrivateActivity) {
                // COMPONENT_TAG is BaseFragment.class.hashCode(), so every instance and subclass
                // sends the same value.
                BaseInput input = new BaseInput(COMPONENT_TAG, null);
                cartTransactionsPresenter.getCartCounter(input);
            }

        }
    }

    /**
     * Hide cart.
     */
    @Deprecated
    public void hideCart() {
        // Raising the flag makes later updateCart calls leave the container hidden. With no top
        // activity, the view itself is left unchanged.
        hideCart = true;
        activity = MobileApplicationClass.getInstance().getTopActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbarContainerCart).setVisibility(View.GONE);
        }
    }

    /**
     * On create view view.
     *
     * @param inflater           the inflater
     * @param container          the container
     * @param savedInstanceState the saved instance state
     * @return the view
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass returns null for a fragment without a layout, so the flag is set only on
        // a real view. setFilterTouchesWhenObscured makes the view drop touches that arrive while
        // another window covers it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            view.setFilterTouchesWhenObscured(true);
        }
        return view;
    }


    /**
     * Format toolbar icons.
     */
    @Deprecated
    public void formatToolbarIcons() {
        // Every step runs inside one try block. A missing view or a null top activity stops the
        // remaining steps, and the exception is only logged. Containers hidden before the failure
        // stay hidden.
        activity = MobileApplicationClass.getInstance().getTopActivity();
        try {
            Toolbar baseToolbar = activity.findViewById(R.id.toolbar_layout);
            // The toolbar background is replaced only in right-to-left layouts. The drawable is
            // read through getActivity(), not through the top activity.
            if (CoreApplicationClass.isRtl())
                baseToolbar.setBackground(getActivity().getDrawable(R.drawable.bg_toolbar));

            activity.findViewById(R.id.toolbarContainerMic).setVisibility(View.GONE);

            // Also makes a BaseActivity top activity call setupToolbar(true).
            showTitleContainer();

            activity.findViewById(R.id.fragment_ebk_toolbar_other_options).setVisibility(View.GONE);
            activity.findViewById(R.id.toolbarContainerSearch).setVisibility(View.GONE);
            activity.findViewById(R.id.fragment_ebk_toolbar_filter).setVisibility(View.GONE);

            activity.findViewById(R.id.fragment_ebk_toolbar_share).setVisibility(View.GONE);
            activity.findViewById(R.id.fragment_ebk_toolbar_cart).setVisibility(View.GONE);
            activity.findViewById(R.id.fragment_ebk_toolbar_sync).setVisibility(View.GONE);
            activity.findViewById(R.id.fragment_ebk_toolbar_menu).setVisibility(View.GONE);
            activity.findViewById(R.id.fragment_ebk_toolbar_import).setVisibility(View.GONE);
            activity.findViewById(R.id.fragment_ebk_toolbar_history).setVisibility(View.GONE);

            // Only a PrivateActivity top activity touches the cart counter. If the request cannot
            // be made, the flag asks onActivityCreated to call this method again. That retry
            // happens only when this call came before onActivityCreated.
            if (activity instanceof PrivateActivity) {
                if (cartTransactionsPresenter != null && SessionInformation.getSingleton().isShouldDisplayCart()) {
                    BaseInput input = new BaseInput(COMPONENT_TAG, null);
                    cartTransactionsPresenter.getCartCounter(input);
                    isToLoadToolbar = false;
                } else {
                    isToLoadToolbar = true;
                }
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "Error handling toolbar: " + e.toString());
        }
    }

    /**
     * Show other options.
     */
    @Deprecated
    public void showOtherOptions() {
        // This helper and the show/hide helpers that follow toggle one container in the
        // application's top activity, which may not be this fragment's host. Each one overwrites
        // the cached activity field, and with no top activity it does nothing.
        activity = MobileApplicationClass.getInstance().getTopActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbarContainerOtherOptions).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide other options.
     */
    @Deprecated
    public void hideOtherOptions() {
        activity = MobileApplicationClass.getInstance().getTopActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbarContainerOtherOptions).setVisibility(View.GONE);
        }
    }

    /**
     * Hide search.
     */
    @Deprecated
    public void hideSearch() {
        activity = MobileApplicationClass.getInstance().getTopActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbarContainerSearch).setVisibility(View.GONE);
        }
    }

    /**
     * Show search.
     */
    @Deprecated
    public void showSearch() {
        // formatToolbarIcons hides this same container again, so a later call to it undoes this
        // one.
        activity = MobileApplicationClass.getInstance().getTopActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbarContainerSearch).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show settings.
     */
    @Deprecated
    public void showSettings() {
        activity = MobileApplicationClass.getInstance().getTopActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbarContainerSettings).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide settings.
     */
    @Deprecated
    public void hideSettings() {
        activity = MobileApplicationClass.getInstance().getTopActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbarContainerSettings).setVisibility(View.GONE);
        }
    }

    /**
     * Hide mic.
     */
    @Deprecated
    public void hideMic() {
        // formatToolbarIcons also hides this container.
        activity = MobileApplicationClass.getInstance().getTopActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbarContainerMic).setVisibility(View.GONE);
        }
    }

    /**
     * Gets voice commands list.
     *
     * @return the voice commands list
     */
    @Deprecated
    public ArrayList<VoiceCommand> getVoiceCommandsList() {
        // Parses the asset JSON with Gson and lowercases every phrase in place on the parsed
        // objects, so the returned commands hold only lowercase text; for example, "Open Cart"
        // becomes "open cart". If loading fails, the JSON is null, Gson returns null, and the loop
        // throws NullPointerException.
        VoiceCommandModel commandModel;
        ArrayList<VoiceCommand> voiceCommands = new ArrayList<>();

        String jsonFile = loadJSONFromAssetForVoiceCommands();

        Gson m = new Gson();
        commandModel = m.fromJson(jsonFile, VoiceCommandModel.class);

        for (VoiceCommand command : commandModel.getVoiceCommandsObjects()) {
            for (int i = 0; i < command.getVoiceCommands().size(); i++) {
                command.getVoiceCommands().set(i, command.getVoiceCommands().get(i).toLowerCase());
            }
            voiceCommands.add(command);
        }

        return voiceCommands;
    }

    /**
     * Load json from asset for voice commands.
     *
     * @return the string
     */
    @Deprecated
    public String loadJSONFromAssetForVoiceCommands() {

        // Reads available() bytes with a single read, then decodes them as UTF-8. An IOException
        // is logged and returns null. Every asset is opened through the application's top
        // activity.
        String json;
        try {
            InputStream is = null;

            // Prefers the current locale's own language and falls back to its wrapped Locale's
            // language. Only "pt" picks the Portuguese file; every other case uses English.
            if (LocaleUtils.getCurrentLocale() != null && LocaleUtils.getCurrentLocale().getLanguage() != null) {
                if (LocaleUtils.getCurrentLocale().getLanguage().equals("en")) {
                    is = MobileApplicationClass.getInstance().getTopActivity().getAssets().open("voice_commands_en.json");
                } else if (LocaleUtils.getCurrentLocale().getLanguage().equals("pt")) {
                    is = MobileApplicationClass.getInstance().getTopActivity().getAssets().open("voice_commands_pt.json");
                }
            } else if (LocaleUtils.getCurrentLocale() != null && LocaleUtils.getCurrentLocale().getLocale() != null && LocaleUtils.getCurrentLocale().getLocale().getLanguage() != null) {
                if (LocaleUtils.getCurrentLocale().getLocale().getLanguage().equals("en")) {
                    is = MobileApplicationClass.getInstance().getTopActivity().getAssets().open("voice_commands_en.json");
                } else if (LocaleUtils.getCurrentLocale().getLocale().getLanguage().equals("pt")) {
                    is = MobileApplicationClass.getInstance().getTopActivity().getAssets().open("voice_commands_pt.json");
                }
            } else {
                is = MobileApplicationClass.getInstance().getTopActivity().getAssets().open("voice_commands_en.json");
            }

            // Reached with a null stream when the language is neither "en" nor "pt". For example,
            // "fr" passes the first test but matches neither branch.
            if (is == null)
                is = MobileApplicationClass.getInstance().getTopActivity().getAssets().open("voice_commands_en.json");

            int size;
            size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            LogUtils.e(LoggerPresenter.LoggerType.ERROR.getLoggerTypeDesc(), ex.getMessage(), ex);
            return null;
        }

        return json;
    }

    /**
     * Gets the title of the current page
     *
     * @return the title
     */
    @Deprecated
    public String getTitleCurrentPage() {
        // Looks up the page registered for this fragment's runtime class. Without a navigation
        // host, or when no page matches, it returns null.
        if (getApplicationPageManager() == null)
            return null;
        ApplicationPage page = getApplicationPageManager().getApplicationPageFromClass(this.getClass());
        if (page != null) {
            return page.getToolbarPageConfigs().getTitle();
        }
        return null;
    }

    /**
     * Gets the transactions ids of the current page
     *
     * @return the transaction ids
     */
    @Deprecated
    public int[] getTransactionIdsCurrentPage() {
        // Returns the one-element default {0} when there is no manager or no matching page.
        if (getApplicationPageManager() == null)
            return new int[]{0};
        ApplicationPage page = getApplicationPageManager().getApplicationPageFromClass(this.getClass());
        if (page != null) {
            return page.getTransactionIds();
        }
        return new int[]{0};
    }

    /**
     * Gets application page manager.
     *
     * @return the application page manager
     */
    public ApplicationPageManager getApplicationPageManager() {
        // Any other host, or no host, gives null, which getTitleCurrentPage and
        // getTransactionIdsCurrentPage check for.
        if (getActivity() instanceof PrivateActivityWithNavigation)
            return ((BaseActivity) getActivity()).getApplicationPageManager();
        return null;
    }

    /**
     * Sets application page.
     *
     * @param applicationPage the application page
     */
    public void setApplicationPage(ApplicationPage applicationPage) {
        // A page set here is saved by onSaveInstanceState and restored in onCreate.
        this.applicationPage = applicationPage;
    }

    /**
     * Gets application page.
     *
     * @return the application page
     */
    public ApplicationPage getApplicationPage() {
        return applicationPage;
    }


    public Object getPageArgs() {
        return pageArgs;
    }

    public void setPageArgs(Object pageArgs) {
        this.pageArgs = pageArgs;
    }

    /**
     * Both navigation-icon helpers pass through only to a BaseActivity host.
     */
    public void setCustomNavigationIconClickListener(DebouncedClickListener clickListener) {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).setCustomNavigationIconClickListener(clickListener);
    }

    public void setDefaultNavigationClickListener() {
        if (getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).setDefaultNavigationClickListener();
    }

    /**
     * Called from both counter callbacks. Each time, it finds the cart views again in the top
     * activity, attaches the click listener again, and writes cartCounter. It can make the
     * container visible, but it never hides it.
     */
    private void updateCart() {
        activity = MobileApplicationClass.getInstance().getTopActivity();
        if (activity != null) {
            toolbarContainerCart = activity.findViewById(R.id.toolbarContainerCart);
            if (toolbarContainerCart == null)
                return;
            if (!hideCart && toolbarContainerCart != null)
                if (SessionInformation.getSingleton().isShouldDisplayCart()) {
                    toolbarContainerCart.setVisibility(View.VISIBLE);
                }
            toolbarContainerCart.setOnClickListener(view -> goToPage(ApplicationPageTag.TRANSACTION_CART_PAGE_TAG));
            cartCounterLayout = toolbarContainerCart.findViewById(R.id.counterLayout);
            cartCounterTv = toolbarContainerCart.findViewById(R.id.txtContador);
            setCartCounterText(cartCounter);
        }
    }

    /**
     * For example, count 3 writes "3" and shows the badge, while count 0 writes "0" and hides it.
     * Nothing happens before updateCart has found both views.
     */
    private void setCartCounterText(int count) {
        if (cartCounterLayout != null && cartCounterTv != null) {
            cartCounterTv.setText(String.valueOf(count));
            cartCounterLayout.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Used by formatToolbarIcons and setActionBarTitle. Besides showing the title view, it asks a
     * BaseActivity top activity to run setupToolbar(true), and hideTitleContainer mirrors this
     * with false.
     */
    private void showTitleContainer() {
        activity = MobileApplicationClass.getInstance().getTopActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbarContainerTitle).setVisibility(View.VISIBLE);
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setupToolbar(true);
            }
        }
    }

    public void hideTitleContainer() {
        activity = MobileApplicationClass.getInstance().getTopActivity();
        if (activity != null) {
            activity.findViewById(R.id.toolbarContainerTitle).setVisibility(View.GONE);
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setupToolbar(false);
            }
        }
    }

    /**
     * Checks whether a base dialog is open.
     */
    public boolean isDialogOpen() {
        // Only a PrivateActivityWithNavigation host can report an open dialog. Any other host, or
        // no host, gives false, which the floating button helpers rely on.
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            return ((BaseActivity) getActivity()).isDialogOpen();
        }
        return false;
    }

    @Nullable
    public BaseDialogFragment getCurrentBaseDialogFragment() {
        // Null under the same conditions in which isDialogOpen gives false.
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            return ((BaseActivity) getActivity()).getCurrentBaseDialogFragment();
        }
        return null;
    }

    /**
     * Change PAGE
     *
     * @param applicationPageTag destination page
     */
    public void goToPage(ApplicationPageTag applicationPageTag) {
        // Every goToPage and navigationGoBack overload hands off to the BaseActivity host. When
        // the fragment is detached, getActivity() is null, fails the instanceof test, and the call
        // does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).goToFragment(applicationPageTag);
        }
    }

    /**
     * Change PAGE
     *
     * @param applicationPageTag destination page
     */
    public void goToPage(ApplicationPageTag applicationPageTag, Object args, Class<?> argsClass) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).goToFragment(applicationPageTag, args, argsClass);
        }
    }

    /**
     * Change PAGE
     *
     * @param applicationPageTag destination page
     */
    public void goToPage(ApplicationPageTag applicationPageTag, boolean clearUntilBase, boolean addToSingleTop, Integer transitionAnimation, Object args, Class<?> argsClass, PageData pageData) {
        // Passes every option through unchanged. This class does not interpret clearUntilBase,
        // addToSingleTop or the animation.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).goToFragment(applicationPageTag, clearUntilBase, addToSingleTop, transitionAnimation, args, argsClass, pageData);
        }
    }

    /**
     * navigation go back
     */
    public void navigationGoBack() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).goBack();
        }
    }

    /**
     * navigation go back
     */
    public void navigationGoBack(Object callbackArguments, Class<?> callbackArgumentsType) {
        // Hands the callback arguments and their type to BaseActivity.goBack.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).goBack(callbackArguments, callbackArgumentsType);
        }
    }


    /**
     * Change PAGE
     *
     * @param applicationPageTag destination page
     */
    public void goToPage(ApplicationPageTag applicationPageTag, Object args, Class<?> argsClass, PageData pageData) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).goToFragment(applicationPageTag, args, argsClass, pageData);
        }
    }

    /**
     * Shows the dialog fragment
     *
     * @param applicationPageTag the page tag
     * @param args               passed args to next fragment
     * @param argsClass          the class of the args
     * @param onKeyListener      the dialog key listener
     */
    public void showDialogFragment(ApplicationPageTag applicationPageTag, Object args, Class<?> argsClass, DialogInterface.OnKeyListener onKeyListener, BaseDialogFragment.DialogFragmentListener baseDialogFragmentListener) {
        // Each overload calls BaseActivity.showDialogFragment with six arguments and fills the
        // ones it does not take with null. This one passes a null second argument but keeps both
        // listeners.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialogFragment(applicationPageTag, null, args, argsClass, onKeyListener, baseDialogFragmentListener);
        }
    }

    /**
     * Shows the dialog fragment
     *
     * @param applicationPageTag the page tag
     * @param args               passed args to next fragment
     * @param argsClass          the class of the args
     */
    public void showDialogFragment(ApplicationPageTag applicationPageTag, Object args, Class<?> argsClass) {
        // Every optional argument is null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialogFragment(applicationPageTag, null, args, argsClass, null, null);
        }
    }

    /**
     * Shows the dialog fragment
     *
     * @param applicationPageTag          the page tag
     * @param fragmentControllerInterface the toolbar option selected listener
     * @param args                        passed args to next fragment
     * @param argsClass                   the class of the args
     */
    public void showDialogFragment(ApplicationPageTag applicationPageTag, ToolbarOptionSelectedInterface fragmentControllerInterface, Object args, Class<?> argsClass) {
        // Supplies only the second argument, with both listeners left null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialogFragment(applicationPageTag, fragmentControllerInterface, args, argsClass, null, null);
        }
    }

    /**
     * Unlike the other pass-through methods, this one casts without an instanceof test, so it
     * needs an attached BaseActivity host or it throws.
     */
    public void closeBaseDialog() {
        ((BaseActivity) getActivity()).closeBaseDialog();
    }

    /**
     * Pairs with onPause. A subclass that overrides either method must call super, or the hook's
     * toolbar items are not added or removed.
     */
    @Override
    public void onResume() {
        super.onResume();
        addCustomToolbarOptions();
    }

    @Override
    public void onPause() {
        super.onPause();
        clearCustomToolbarOptions();
    }

    public void updateToolbarMenuForExistingFragment() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).updateToolbarMenuForExistingFragment();
        }
    }

    /**
     * Needs a PrivateActivityWithNavigation host and does nothing otherwise.
     */
    public void navigateToRoot() {
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            ((PrivateActivityWithNavigation) getActivity()).navigateToRoot();
        }
    }

    /**
     * The order is super first, then a log line, then the authorization check, then restoring
     * applicationPage. For a device named DEVICE and a class a.b.C, the log text is
     * "DEVICE|NAVIGATION|PAGE|a.b.C".
     */
    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LoggerPresenter.writeDailyLog(DeviceIdentificationUtils.getDeviceName() + "|NAVIGATION|PAGE|" + getClass().getCanonicalName(), LoggerPresenter.LoggerType.INFO);

        // A refused page is still created. The alert, with no title and type argument 1, only
        // offers a button to the dashboard, and it first clears any open alert.
        if (!hasAuthorizationToThisPage()) {
            AlertButtonObject alertButtonObject = new AlertButtonObject(getResources().getString(R.string.go_to_dashboard_button), () -> goToDashboardPage());
            showAlertWithOneButton(null, getResources().getString(R.string.operation_not_found_message), alertButtonObject, 1, false);
        }

        // Runs only on recreation. On first creation, applicationPage keeps whatever
        // setApplicationPage stored.
        if (savedInstanceState != null)
            applicationPage = (ApplicationPage) savedInstanceState.getSerializable(APPLICATION_PAGE_TAG);
    }

    /**
     * Static entry point for the OK button of the refused-page alert of onCreate: goes to the
     * dashboard.
     */
    public static void invokeOnCreateLambda(BaseFragment fragment) {
        fragment.goToDashboardPage();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Load toolbar on activity create
        if (isToLoadToolbar) {
            formatToolbarIcons();
        }
    }

    /**
     * With a navigation host, this caches the toolbar and coordinator and sets the bottom
     * navigation to COMPLETE on every view creation, so a page that needs another state must set
     * it after super.onViewCreated. setHasOptionsMenu(true) routes menu clicks to
     * onOptionsItemSelected.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof PrivateActivityWithNavigation) {
            PrivateActivityWithNavigation activity = ((PrivateActivityWithNavigation) getActivity());
            if (activity != null) {
                this.toolbar = activity.getToolbar();
                this.baseCoordinator = activity.getBaseCoordinator();
                this.baseCoordinator.setBottomNavigationState(BaseCoordinator.BottomNavigationState.COMPLETE);
            }
        }
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Each known id runs its handler and returns true to consume the click. Unknown ids fall
        // through to false, which leaves the click unhandled here. A handler that throws
        // propagates out of this method.
        switch (item.getItemId()) {

            case R.id.action_mail:
                handleMessagesSelect();
                return true;
            case R.id.action_voice:
                handleVoiceSelect();
                return true;
            case R.id.action_cart:
                handleCartSelect();
                return true;
            case R.id.action_favourite:
                handleFavouriteSelect();
                return true;
            case R.id.action_close:
                handleCloseSelect();
                return true;

            case R.id.action_switch_view_to_list:
                handleViewListSelect();
                return true;
            case R.id.action_switch_view_to_timeline:
                handleViewTimelineSelect();
                return true;
            case R.id.action_check:
                handleCheckSelect();
                return true;
            case R.id.action_reorder:
                handleReorderSelect();
                return true;
            case R.id.action_search:
                handleSearchSelect();
                return true;
            case R.id.action_reorder_disabled:
                // consumed without any action
                return true;
            case R.id.action_options:
                handleOptionsSelect();
                return true;
            default:
                break;
        }

        return false;
    }

    /**
     * The list, reorder, timeline, close, check, favourite, search and options handlers all throw
     * NotImplementedError, so a page that shows one of those menu items must override the matching
     * handler. Only the cart, messages and voice handlers navigate by default.
     */
    public void handleViewListSelect() {
        throw new NotImplementedError();
    }

    public void handleReorderSelect() {
        throw new NotImplementedError();
    }

    public void handleViewTimelineSelect() {
        throw new NotImplementedError();
    }

    public void handleCloseSelect() {
        throw new NotImplementedError();
    }

    public void handleCheckSelect() {
        throw new NotImplementedError();
    }

    public void handleFavouriteSelect() {
        throw new NotImplementedError();
    }

    /**
     * Same destination as a tap on the toolbar cart container.
     */
    public void handleCartSelect() {
        goToPage(ApplicationPageTag.TRANSACTION_CART_PAGE_TAG);
    }

    public void handleMessagesSelect() {
        goToPage(ApplicationPageTag.SECURE_MESSAGES_PAGE_TAG);
    }

    public void handleSearchSelect() {
        throw new NotImplementedError();
    }

    public void handleOptionsSelect() {
        throw new NotImplementedError();
    }

    public void handleVoiceSelect() {
        goToPage(ApplicationPageTag.VOICE_NAVIGATION_PAGE_TAG);
    }

    @Deprecated
    public void openChangeProfileScreen() {
        // check if activity is null and pass application's activity
        activity = getActivity();
        if (activity == null)
            activity = MobileApplicationClass.getInstance().getTopActivity();
        // close the menu
        if (activity instanceof PrivateActivity) {
            ((PrivateActivity) activity).closeMenu();
        }
        // open dialog for change profile
        ChangeProfileDialogFragment changeProfileDialogFragment = ChangeProfileDialogFragment.newInstance();
        // getFragmentManager() is the manager this fragment belongs to, so the dialog sits at that
        // level, not in the child manager that the alerts use.
        changeProfileDialogFragment.show(getFragmentManager(), "changeProfileDialog");
    }

    /**
     * The cart list and delete callbacks are empty defaults that satisfy CartTransactionsView.
     * Only the two counter callbacks do work in this class.
     */
    @Override
    public void onDeleteCartTransactionFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onGetCartTransactionsSuccess(ResponseCartTransactions responseCartTransactions) {

    }

    @Override
    public void onGetCartTransactionsFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onGetCartTransactionDetailsSuccess(CartTransactionDetailsOutput cartTransactionDetails) {

    }

    @Override
    public void onGetCartTransactionDetailsFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onDeleteCartTransactionSuccess(ResponseCartProcess responseCartProcess) {

    }

    @Override
    public void onGetCartCounterSuccess(ResponseCartCounter data) {
        // For example, a result count of 2 makes updateCart show a badge that reads "2".
        cartCounter = data.getResult().getCount();
        updateCart();
    }

    @Override
    public void onGetCartCounterFailed(String errorMessage, ErrorObj error) {
        // A failed request shows no badge, because 0 hides it in setCartCounterText.
        cartCounter = 0;
        updateCart();
    }


    /**
     * Builds one picker action per menu item and skips any item whose URL is in
     * dontShowTheseItems. The third argument is true when the URL is in votingItems. For example,
     * URLs A, B and C with dontShow [B] and voting [C] give two actions: A with false and C with
     * true. All three lists must be non-null.
     */
    public List<PickerActionSetupInfo> parseMobileMenuItemsToPickerActionSetupInfo(List<MobileMenu> itemsToParse, List<String> votingItems,
                                                                                   List<String> dontShowTheseItems) {
        List<PickerActionSetupInfo> parsedItems = new ArrayList<>();
        for (MobileMenu itemToParse : itemsToParse) {

            if (!dontShowTheseItems.contains(itemToParse.getUrl())) {
                parsedItems.add(new PickerActionSetupInfo(ResourcesUtils.getDrawableResource(itemToParse.getIcon()),
                        itemToParse.getDescription(),
                        votingItems.contains(itemToParse.getUrl()),
                        position -> goToPage(ApplicationPageTag.fromString(itemToParse.getUrl()), null, null)));
            }
        }
        return parsedItems;
    }

    /**
     * Hides the keyboard only when the top activity's focused view is an EditText. The input
     * service comes from this fragment's context, and any exception, such as a null context, is
     * caught and only logged.
     */
    public void hideKeyboard() {
        try {
            if (MobileApplicationClass.getInstance().getTopActivity().getCurrentFocus() != null && MobileApplicationClass.getInstance().getTopActivity().getCurrentFocus() instanceof EditText) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(MobileApplicationClass.getInstance().getTopActivity().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ex) {
            Log.e(TAG, "Hide keyboard");
        }
    }

    /**
     * The default of false handles no back press. Subclasses return true to claim it.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onStop() {
        // Runs each time the page stops, before super.onStop, so a keyboard opened on this page
        // does not stay up.
        hideKeyboard();
        super.onStop();
    }

    @Deprecated
    public void setActionBarTitle(String title) {
        // Shows the title container first, so the title becomes visible even after
        // hideTitleContainer. A top activity without the title view leaves the text unchanged.
        activity = MobileApplicationClass.getInstance().getTopActivity();
        if (activity != null) {
            showTitleContainer();
            TextView actionBarTitleTextView = activity.findViewById(R.id.actionBarTitleTextView);
            if (actionBarTitleTextView != null) {
                actionBarTitleTextView.setText(title);
            }
        }
    }

    @Deprecated
    public void hideActualTopAlert() {
        // Unlike clearMessages, this checks isVisible, so an alert that is added but not visible
        // stays. The getFragmentManager test only needs this fragment to be attached, not the
        // fragment that showed the alert.
        if (ebkTopAlertView != null && getFragmentManager() != null && ebkTopAlertView.isVisible()) {
            ebkTopAlertView.dismiss();
        }
    }
}
