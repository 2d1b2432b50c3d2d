/*
 * Shows the logged-in home screen and fills it from four presenter requests started in
 * onCreateView: dashboard state, unread message count, customer image, and cart count when the
 * cart is enabled. The presenters answer through the view-interface callbacks. Those callbacks
 * write counters and the profile picture into the SessionInformation singleton and into the page's
 * toolbar configuration. The dashboard-state answer picks which widgets to show. The
 * customerImageUpdated flag makes the counter callbacks refresh the toolbar only after the image
 * has been handled. A local broadcast receiver for voice-navigation results is registered in
 * onCreateView and onResume, and unregistered in onPause and onDestroy.
 */
package com.obledor.android.ebankitdemo.Private.dashboard;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;
import app.ui.helpers.DebouncedClickListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.SpannedString;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.ajalt.reprint.core.Reprint;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;


import com.obledor.android.core.features.presenters.cart.CartTransactionsPresenter;
import com.obledor.android.core.features.presenters.customerImage.CustomerImagePresenter;
import com.obledor.android.core.features.presenters.dashboard.DashboardSetupPresenter;
import com.obledor.android.core.features.presenters.messagesCounter.MessagesCounterPresenter;
import com.obledor.android.core.features.views.cart.CartTransactionsView;
import com.obledor.android.core.features.views.customerImage.CustomerImageView;
import com.obledor.android.core.features.views.dashboard.DashboardSetupView;
import com.obledor.android.core.features.views.messagesCounter.MessagesCounterView;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.productSubscription.ProductPendingProcessesInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.userEngagementHub.BasedOnEnum;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceNavigationResult;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;
import com.obledor.android.core.model.output.cart.CartTransactionDetailsOutput;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessesListOutput;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningActionListener;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.DashboardWidget;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.DashboardWidgetAdapter;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.campaigns.CampaignBottomBannerDashboardWidget;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.campaigns.CampaignTopBannerDashboardWidget;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.favourites.FavouritesDashboardWidget;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.firstAccess.DashboardFirstAccessWidget;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.latestTransactions.LatestTransactionsDashboardWidget;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.pendingProcesses.PendingProcessesWidget;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.productsList.AccountListActionsDashboardWidget;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.productsList.HorizontalProductSliderFragment;
import com.obledor.android.ebankitdemo.Private.userEngagementHub.UserEngagementHubManager;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.campaigns.CampaignPosition;
import com.obledor.android.ebankitdemo.components.campaigns.modal.ModalCampaignManagerFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.CancelOperationInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.obledor.android.ebankitdemo.objects.ToolbarPageConfigs;
import com.obledor.android.ebankitdemo.utils.BitmapUtils;
import com.obledor.android.ebankitdemo.utils.VoiceNavigationHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moxy.presenter.InjectPresenter;

import zalvinor.FragmentTransactionUtils;

public class DashboardFragment extends BaseFragment implements MessagesCounterView, DashboardSetupView, CustomerImageView, CartTransactionsView, CancelOperationInterface {
    /**
     * Key in the page's other data. When it maps to Boolean.TRUE, onCreateView sets isCancelled,
     * which makes onResume show the feedback-sent message.
     */
    public static final String IS_SHOW_FEEDBACK = "isShowFeedback";
    /**
     * Action of the local broadcasts that carry a VoiceNavigationResult under the
     * "voiceResultObject" extra.
     */
    public static final String VOICE_RESULT_INTENT_FILTER = "voiceResultIntentFilter";
    static final String TAG = DashboardFragment.class.getSimpleName();
    /**
     * Class does not override hashCode, so this is the identity hash of the class object. It is
     * the same for every instance within one process, and it tags each presenter input sent from
     * this screen.
     */
    private static final Integer COMPONENT_TAG = DashboardFragment.class.hashCode();
    private SuperRelativeLayout rootView;
    private DashboardWidgetAdapter widgetsAdapter;
    /**
     * Application context, assigned in onCreateView. onResume and onCustomerImageSuccess use it
     * for dimensions and drawables, so they depend on onCreateView having run.
     */
    private Context context;
    /**
     * Last value taken from a voice broadcast. It is overwritten on every broadcast, with null
     * when the extra is missing.
     */
    private VoiceNavigationResult voiceNavigationResult;
    /**
     * Assigned by the presenters binder before onCreateView uses it. The same holds for the three
     * presenter fields below.
     */
    @InjectPresenter
    MessagesCounterPresenter messagesCounterPresenter;
    @InjectPresenter
    DashboardSetupPresenter dashboardPresenter;
    @InjectPresenter
    CustomerImagePresenter customerImagePresenter;
    @InjectPresenter
    CartTransactionsPresenter cartTransactionsPresenter;
    /**
     * Set to true by onCancel or by the IS_SHOW_FEEDBACK page flag. The next onResume then shows
     * the feedback message and clearFeedback resets it to false.
     */
    private boolean isCancelled;
    /**
     * Starts with exactly one element, the session's onboarding product id, read when the fragment
     * is constructed.
     */
    private List<Integer> productIdsToAvoid = new ArrayList<>(Collections.singletonList(SessionInformation.getSingleton().getProductSubscriptionOnBoardingId()));
    /**
     * Stays false until onCustomerImageSuccess finishes. A counter that arrives earlier is only
     * stored; the image callback's own toolbar refresh then shows it.
     */
    private boolean customerImageUpdated = false;
    /**
     * Created in onCreateView. Registration is repeated in onResume, so the same instance is used
     * for every register and unregister call.
     */
    private BroadcastReceiver getVoiceResultBroadcastReceiver;

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    /**
     * Called by every counter callback and by onViewStateRestored. Before the image is handled,
     * the toolbar is not refreshed.
     */
    private void checkToolbarUpdate() {
        if (customerImageUpdated) {
            updateToolbarMenuForExistingFragment();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Marks the operation as cancelled so that the next onResume shows the feedback message.
     */
    @Override
    public void onCancel() {
        isCancelled = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            // Use dark icons on the status bar
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Uses the application's context rather than the activity, so the value stays valid after
        // the activity goes away.
        context = MobileApplicationClass.getInstance().getContext();

        PageData pageData = applicationPage.getPageData();
        // Boolean.TRUE.equals is false for a missing, null or non-Boolean value, so only a stored
        // true reaches the cast. A false flag leaves a true set earlier by onCancel unchanged.
        if (pageData != null && Boolean.TRUE.equals(pageData.getOtherData().get(IS_SHOW_FEEDBACK))) {
            this.isCancelled = ((Boolean) pageData.getOtherData().get(IS_SHOW_FEEDBACK));
        }

        // The layout root must be a SuperRelativeLayout; showLoading, hideLoading and setupWidgets
        // depend on this reference.
        this.rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_dashboard_layout, container, false);

        // Created empty; widgets are only supplied once onDashboardSetupSuccess calls
        // setupWidgets.
        widgetsAdapter = new DashboardWidgetAdapter();

        // The answer arrives later through onDashboardSetupSuccess or onDashboardSetupFailed.
        getDashboardState();

        // One input object is shared by the three indicator requests; it carries only the
        // component tag.
        BaseInput indicatorInput = new BaseInput(COMPONENT_TAG, null);
        messagesCounterPresenter.getMessagesNewCount(indicatorInput);
        customerImagePresenter.getCustomerImage(indicatorInput);

        // When the cart is hidden, no request is made and the session's cart counter keeps its
        // previous value.
        if (SessionInformation.getSingleton().isShouldDisplayCart()) {
            cartTransactionsPresenter.getCartCounter(indicatorInput);
        }

        // Reset for each new view so that counters arriving before this view's image do not
        // refresh the toolbar.
        customerImageUpdated = false;

        getVoiceResultBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra gives null. The field is still overwritten, but no navigation
                // happens.
                voiceNavigationResult = (VoiceNavigationResult) intent.getSerializableExtra("voiceResultObject");

                if (voiceNavigationResult != null) {
                    VoiceNavigationHelper.voiceResult(voiceNavigationResult, getActivity());
                }
            }
        };
        // This first registration is undone and repeated by onResume, so the receiver is never
        // registered twice.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(getVoiceResultBroadcastReceiver, new IntentFilter(VOICE_RESULT_INTENT_FILTER));

        // Runs last so that the popups start once the view and the presenter requests are set up.
        setupPopUpToShow();

        return rootView;
    }

    /**
     * Clears every entry of the page's other data, not just the feedback key, so that a later
     * onCreateView does not see the flag again.
     */
    private void clearFeedback() {
        isCancelled = false;
        PageData pageData = applicationPage.getPageData();
        if (pageData != null) {
            pageData.getOtherData().clear();
        }
    }

    /**
     * The confirm button opens biometric-authentication management through
     * runFingerprintAlertAction. The cancel button uses a DashboardCallbacks instance.
     */
    public void showFingerprintSuggestionAlert() {
        DashboardCallbacks cancelAditionalUserListener = new DashboardCallbacks();
        ButtonClickListener confirmButton = () -> runFingerprintAlertAction(this);
        showAlertWithTwoButtons(
                getResources().getString(R.string.enable_fingerprint_text_suggestion),
                getResources().getString(R.string.enable_fingerprint_explanation_text),
                new AlertButtonObject(
                        getResources().getString(R.string.enable_fingerprint_button_cancel),
                        cancelAditionalUserListener),
                new AlertButtonObject(
                        getResources().getString(R.string.enable_fingerprint_button_confirm),
                        confirmButton),
                0, true
        );
    }

    /**
     * Static entry point so that the lambda in showFingerprintSuggestionAlert can reach the
     * private navigation method.
     */
    public static void runFingerprintAlertAction(DashboardFragment dashboardFragment) {
        dashboardFragment.goToFingerprintManagement();
    }

    /**
     * Performs the same session update that setupPopUpToShow does at its end.
     */
    public static void resetFirstLoginFlag() {
        SessionInformation.getSingleton().setFirstLogin(false);
    }

    /**
     * Delegates to the root layout, so it must not be called before onCreateView has assigned
     * rootView.
     */
    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    /**
     * The receiver is only unregistered while an activity is attached. If the fragment is detached
     * by then, this step is skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.getVoiceResultBroadcastReceiver);
        }
    }

    /**
     * Restores the status-bar color and the light-status-bar flag when the dashboard view goes
     * away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (getActivity() != null) {
            getActivity().getWindow().setStatusBarColor(getActivity().getColor(R.color.lightIconColor));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // The toolbar is refreshed before the base class restores the rest of the view state.
        checkToolbarUpdate();
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Static helpers such as this one and the accessors below let other classes reach private
     * members of a given fragment instance.
     */
    public static void applyToolbarBackgroundColor(DashboardFragment fragment, int color) {
        fragment.setToolbarBackgroundColor(color);
    }

    private void setToolbarBackgroundColor(int color) {
        applicationPage.getToolbarPageConfigs().setBackgroundColor(color);
    }

    public static void openProfilePage(DashboardFragment fragment, View view) {
        fragment.goToProfilePage(view);
    }

    /**
     * The view argument is ignored; navigation always goes to the profile page with no extra data.
     */
    private void goToProfilePage(View view) {
        goToPage(ApplicationPageTag.MY_PROFILE_PAGE_TAG, null, null);
    }

    public static VoiceNavigationResult getVoiceNavigationResult(DashboardFragment fragment) {
        return fragment.voiceNavigationResult;
    }

    public static void setVoiceNavigationResult(DashboardFragment fragment, VoiceNavigationResult voiceNavigationResult) {
        fragment.voiceNavigationResult = voiceNavigationResult;
    }

    /**
     * Every field is empty or null except the component tag. This method also serves as the retry
     * action of the error state in onDashboardSetupFailed.
     */
    private void getDashboardState() {
        ProductPendingProcessesInput input = new ProductPendingProcessesInput(
                new ArrayList<>(),
                null,
                null,
                null,
                null,
                COMPONENT_TAG,
                null,
                null);
        dashboardPresenter.getDashboardState(input);
    }

    private void goToFingerprintManagement() {
        goToPage(ApplicationPageTag.MANAGE_BIOMETRIC_AUTHENTICATION_PAGE_TAG);
    }

    /**
     * Takes one of two paths. A null response, or a null or empty Base64 string, stores the
     * default drawable for the user and as the toolbar icon, and clears the session picture.
     * Otherwise the string is decoded, cropped to a round shape, stored full size in the session,
     * and set scaled down as the toolbar icon. If decoding yields no bitmap, or the customer name
     * is null, nothing is stored. In every case the toolbar is refreshed and the flag is set.
     */
    @Override
    public void onCustomerImageSuccess(ResponseBase64 response) {
        Bitmap bmp;
        if (response == null || response.getBase64Result() == null || response.getBase64Result().isEmpty()) {
            CustomLogin.addNewUser(SessionInformation.getSingleton().getUsername(), SessionInformation.getSingleton().getCustomerName(),
                    BitmapUtils.getBitmapFromDrawable(MobileApplicationClass.getInstance().getTopActivity(), R.drawable.default_profile_image_small), null);
            CustomLogin.setPicture(BitmapUtils.getBitmapFromDrawable(MobileApplicationClass.getInstance().getTopActivity(), R.drawable.default_profile_image_small));

            applicationPage.getToolbarPageConfigs().setCustomNavigationIcon(BitmapUtils.getBitmapFromDrawable(context, R.drawable.default_profile_image_small));
            SessionInformation.getSingleton().setProfilePicture(null);
        } else {
            // Android's Base64.decode throws IllegalArgumentException on malformed input, and this
            // code does not catch it.
            byte[] data = Base64.decode(response.getBase64Result(), Base64.DEFAULT);
            if (data != null) {
                // BitmapFactory returns null when the bytes are not a decodable image; the null
                // check below covers that case.
                bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bmp != null && SessionInformation.getSingleton() != null && SessionInformation.getSingleton().getCustomerName() != null) {
                    bmp = getRoundedCroppedBitmap(bmp);
                    SessionInformation.getSingleton().setProfilePicture(bmp);

                    // The toolbar receives a square copy whose side is the
                    // profile_picture_small_dimension size, while the session keeps the full-size
                    // round image.
                    applicationPage.getToolbarPageConfigs().setCustomNavigationIcon(Bitmap.createScaledBitmap(bmp, context.getResources().getDimensionPixelSize(R.dimen.profile_picture_small_dimension), context.getResources().getDimensionPixelSize(R.dimen.profile_picture_small_dimension), true));
                    CustomLogin.addNewUser(SessionInformation.getSingleton().getUsername(), SessionInformation.getSingleton().getCustomerName(), bmp, null);
                    CustomLogin.setPicture(bmp);

                }
            }
        }

        // Runs on both paths. Setting the flag afterwards lets later counter callbacks refresh the
        // toolbar themselves.
        updateToolbarMenuForExistingFragment();
        customerImageUpdated = true;
    }

    @Override
    public void onCustomerImageFailed(String message, ErrorObj error) {

        // Unlike the success path, a null customer name is replaced with an empty string. The
        // toolbar is not refreshed and customerImageUpdated stays false.
        CustomLogin.addNewUser(SessionInformation.getSingleton().getUsername(), SessionInformation.getSingleton().getCustomerName() != null ? SessionInformation.getSingleton().getCustomerName() : "",
                BitmapUtils.getBitmapFromDrawable(MobileApplicationClass.getInstance().getTopActivity(), R.drawable.default_profile_image_small), null);
        CustomLogin.setPicture(BitmapUtils.getBitmapFromDrawable(MobileApplicationClass.getInstance().getTopActivity(), R.drawable.default_profile_image_small));

    }

    @Override
    public void onGetMessagesCounterSuccess(ResponseMessageNewCount data) {
        // Stores the count from the response before the conditional toolbar refresh reads it.
        SessionInformation.getSingleton().setMessagesCounter(data.getResult().getCount());
        checkToolbarUpdate();
    }

    @Override
    public void onGetMessagesCounterFailed(String message, ErrorObj error) {
        // On failure the count becomes 0, so the toolbar shows no stale value.
        SessionInformation.getSingleton().setMessagesCounter(0);
        checkToolbarUpdate();
    }

    /**
     * The four conditions are mutually exclusive and cover every combination, so exactly one
     * branch adds widgets. With no accounts and no pending processes, the list holds only the
     * first-access widget. With no accounts but pending processes, it holds only the
     * pending-process widget. With accounts and no pending processes, it holds five widgets:
     * account list, top banner, latest transactions, favourites and bottom banner. With both flags
     * true, the pending-process widget goes after the top banner, making six. pendingProcesses is
     * only read when hasPendingProcesses is true.
     */
    @Override
    public void onDashboardSetupSuccess(boolean hasAccounts, boolean hasPendingProcesses, ProductPendingProcessesListOutput pendingProcesses) {
        cleanStateView();
        // The slider is built in every case. It goes to setupCollapseToolbar even when no
        // account-list widget uses it.
        HorizontalProductSliderFragment productSliderFragment = HorizontalProductSliderFragment.newInstance();
        productSliderFragment.setPageArgs(new HorizontalProductSliderFragment.HorizontalProductSliderArgsObject(RequestCustomerProducts.ALL_TYPES_OF_PRODUCTS, hasAccounts));
        productSliderFragment.setOnProductLoadListener(new AccountOpeningActionListener(this, 1));
        hideLoading();
        List<DashboardWidget> widgets = new ArrayList<>();

        if (!hasAccounts && !hasPendingProcesses) {
            widgets.add(new DashboardFirstAccessWidget());
        }
        if (!hasAccounts && hasPendingProcesses) {
            // Widget Pending Process
            widgets.add(new PendingProcessesWidget(pendingProcesses.getProductPendingProcessList(), this));
        }
        if (hasAccounts && !hasPendingProcesses) {
            widgets.add(new AccountListActionsDashboardWidget(productSliderFragment));
            // Widget Campanha
            widgets.add(new CampaignTopBannerDashboardWidget());
            // Widget de ultimas transacoes
            widgets.add(new LatestTransactionsDashboardWidget());
            // Widget de Favoritos
            widgets.add(new FavouritesDashboardWidget());
            widgets.add(new CampaignBottomBannerDashboardWidget());
        }
        if (hasAccounts && hasPendingProcesses) {
            widgets.add(new AccountListActionsDashboardWidget(productSliderFragment));
            // Widget Campanha
            widgets.add(new CampaignTopBannerDashboardWidget());
            // Widget Pending Process
            widgets.add(new PendingProcessesWidget(pendingProcesses.getProductPendingProcessList(), this));
            // Widget de ultimas transacoes
            widgets.add(new LatestTransactionsDashboardWidget());
            // Widget de Favoritos
            widgets.add(new FavouritesDashboardWidget());
            widgets.add(new CampaignBottomBannerDashboardWidget());
        }

         // The collapsing toolbar is only set up while an activity is attached; the widgets are
         // set up either way.
         if (getActivity() != null) {
            setupCollapseToolbar(getActivity().getSupportFragmentManager(), productSliderFragment);
        }

        setupWidgets(widgets);
    }

    @Override
    public void onDashboardSetupFailed() {
        hideLoading();
        // The retry calls getDashboardState again, and a later success rebuilds the widget list
        // from scratch.
        showErrorState(R.string.cart_process_generic_error, this::getDashboardState);
    }

    @Override
    public void onGetCartCounterSuccess(ResponseCartCounter data) {
        // Same pattern as the message counter: store the count, then refresh the toolbar only if
        // the image has been handled.
        SessionInformation.getSingleton().setCartCounter(data.getResult().getCount());
        checkToolbarUpdate();
    }

    @Override
    public void onGetCartCounterFailed(String message, ErrorObj error) {
        SessionInformation.getSingleton().setCartCounter(0);
        checkToolbarUpdate();
    }

    /**
     * This screen only requests the cart counter, so the remaining cart callbacks have nothing to
     * do.
     */
    @Override
    public void onGetCartTransactionsSuccess(ResponseCartTransactions data) {

    }

    @Override
    public void onGetCartTransactionsFailed(String message, ErrorObj error) {

    }

    @Override
    public void onGetCartTransactionDetailsSuccess(CartTransactionDetailsOutput data) {

    }

    @Override
    public void onGetCartTransactionDetailsFailed(String message, ErrorObj error) {

    }

    @Override
    public void onDeleteCartTransactionSuccess(ResponseCartProcess data) {

    }

    @Override
    public void onDeleteCartTransactionFailed(String message, ErrorObj error) {

    }

    /**
     * Draws an opaque oval that fills the bitmap, because the corner radii are half the width and
     * half the height. The source image is then drawn with SRC_ATOP, which keeps source pixels
     * only where the oval is opaque, so everything outside it stays transparent. For example, a
     * 200x100 image gets radii 100 and 50, giving an ellipse touching all four edges. A square
     * image gives a circle. Integer division rounds odd sizes down, so 101 wide gives a radius of
     * 50.
     */
    private Bitmap getRoundedCroppedBitmap(Bitmap bitmap) {
        int widthLight = bitmap.getWidth();
        int heightLight = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paintColor = new Paint();
        paintColor.setFlags(Paint.ANTI_ALIAS_FLAG);
        RectF rectF = new RectF(new Rect(0, 0, widthLight, heightLight));
        canvas.drawRoundRect(rectF, widthLight / 2, heightLight / 2, paintColor);
        Paint paintImage = new Paint();
        paintImage.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bitmap, 0, 0, paintImage);
        return output;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the message once and then clears the flag and the page data, so that a later
        // resume does not repeat it.
        if (isCancelled) {
            showDialogTopSuccessMessageNoTitle(getString(R.string.your_feedback_sent));
            clearFeedback();
        }

        // Uses the session picture scaled to the small profile size, or the default drawable when
        // no picture is stored.
        Bitmap imageLeft = SessionInformation.getSingleton().getProfilePicture() != null ? Bitmap.createScaledBitmap(SessionInformation.getSingleton().getProfilePicture(), context.getResources().getDimensionPixelSize(R.dimen.profile_picture_small_dimension), context.getResources().getDimensionPixelSize(R.dimen.profile_picture_small_dimension), true) : BitmapUtils.getBitmapFromDrawable(context, R.drawable.default_profile_image_small);

        applicationPage.getToolbarPageConfigs().setCustomNavigationIcon(imageLeft);

        // The customer name is the only format argument of the greeting string. The same text is
        // used for both collapse titles.
        Object[] welcome = new Object[]{SessionInformation.getSingleton().getCustomerName()};
        String title = getResources().getString(R.string.hi, welcome);
        applicationPage.getToolbarPageConfigs().setCustomTitle(title);
        applicationPage.getToolbarPageConfigs().setToolbarTitleType(ToolbarPageConfigs.ToolbarTitleType.Title);
        setupCollapseTitles(SpannedString.valueOf(title), SpannedString.valueOf(title));

        // This click listener is replaced by the default one in onPause, so the profile shortcut
        // only works while the dashboard is resumed.
        setCustomNavigationIconClickListener(new DebouncedClickListener(view -> openProfilePage(this, view)));

        if (getActivity() != null && getVoiceResultBroadcastReceiver != null) {
            // Unregistering first keeps the receiver from being registered twice, given the
            // registration in onCreateView and on every later resume.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(getVoiceResultBroadcastReceiver);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(getVoiceResultBroadcastReceiver, new IntentFilter(VOICE_RESULT_INTENT_FILTER));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // reset custom navigation click listener to default
        setDefaultNavigationClickListener();

        if (getActivity() != null) {
            // The receiver is unregistered while paused, so voice results that arrive in the
            // background are not handled.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.getVoiceResultBroadcastReceiver);
        }
    }

    /**
     * At most one popup path runs per session, guarded by the session's single-popup flag. The
     * fingerprint suggestion needs all three of: first login, fingerprint hardware, and an
     * enrolled fingerprint. Otherwise the engagement hub starts. The first-login flag is cleared
     * afterwards in every case, so a later onCreateView can never take the fingerprint path.
     */
    private void setupPopUpToShow() {
        if (!SessionInformation.getSingleton().isDashboardSinglePopUpCalled()) {
            if (SessionInformation.getSingleton().isFirstLogin() && Reprint.isHardwarePresent() && Reprint.hasFingerprintRegistered()) {
                showFingerprintSuggestionAlert();
                SessionInformation.getSingleton().setDashboardSinglePopUpCalled(true);
            } else {
                setupUserEngagementHub();
            }
       }

        SessionInformation.getSingleton().setFirstLogin(false);
    }

    private void setupUserEngagementHub() {
        // The no-surveys listener places the dashboard pop-up campaign in the campaigns container
        // through the child fragment manager. Any earlier fragment in that container is replaced.
        UserEngagementHubManager.init(BasedOnEnum.DASHBOARD).setNoSurveysListener(() -> {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = FragmentTransactionUtils.beginTransaction(fragmentManager, fragmentManager);

            fragmentTransaction.replace(R.id.fl_dashboard_campaigns, ModalCampaignManagerFragment.newInstance(CampaignPosition.DASHBOARD_POPUP), null);
            fragmentTransaction.commit();
            SessionInformation.getSingleton().setDashboardSinglePopUpCalled(true);
        }).startOnFrameLayout(getChildFragmentManager(), R.id.coordinator_layout);

        // Set right away, whether or not a survey or campaign is ever shown, so that
        // setupPopUpToShow does nothing for the rest of the session.
        SessionInformation.getSingleton().setDashboardSinglePopUpCalled(true);
    }

    /**
     * The widget list must be set before setupWidgets lays it out into the root view's widget
     * container.
     */
    private void setupWidgets(List<DashboardWidget> widgets) {
        widgetsAdapter.setWidgets(widgets);
        widgetsAdapter.setupWidgets(getContext(), getChildFragmentManager(), rootView.findViewById(R.id.dashboard_widget_container));
    }
}
