/*
 * Shows the review step of a transaction flow and sends the user's choice to confirm, add to cart
 * or edit a cart item. In onCreate it finds the BaseTransactionManagerFragment among the
 * activity's fragments and takes its TransactionWorkflowObject. onCreateView then renders the
 * header amount or text, a key-value details list, an image and a description from that object.
 * Each button handler calls the manager with COMPONENT_TAG and a result callback. On success the
 * handler either stores the output and jumps to the last page, moves to the next page, or shows an
 * alert that returns to root. onCreate must run before onCreateView, because the rendering methods
 * read the manager and workflow object it assigns.
 */
package com.obledor.android.ebankitdemo.Private.transactions;

import app.ui.helpers.DebouncedClickListener;
import app.ui.helpers.NumberParser;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;
import app.alert.SecondButtonListener;

import decoration.ContactItemDecoration;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.GlobalizationAmountUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.MultiActionClickHandler;
import com.obledor.android.ebankitdemo.Private.bulkOperation.tabs.FragmentActionHandler;
import com.obledor.android.ebankitdemo.adapters.transactions.GenericTransactionKeyValueAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.coordinators.PrivateCoordinator;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideCustomTargetBitmapListener;
import com.obledor.android.ebankitdemo.utils.glide.EbkGlideHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BaseTransactionStep2Fragment extends BaseFragment implements BaseView, EbkGlideCustomTargetBitmapListener {

    /**
     * Hash of the class object. Every manager request made from this screen passes it as the
     * component tag.
     */
    protected static Integer COMPONENT_TAG = BaseTransactionStep2Fragment.class.hashCode();
    private View rootView;
    /**
     * Assigned in onCreate from the activity's fragment list. Every handler, onResume and
     * initializeElementsFromUI dereference it.
     */
    private BaseTransactionManagerFragment baseTransactionManagerFragment;
    /**
     * Copied from the manager in onCreate. The header, details, image and description are all
     * rendered from this object.
     */
    private TransactionWorkflowObject transactionWorkflowObject;

    private ImageView imageDescriptionOperationTransaction;
    private EbkButton confirmBtn;

    public BaseTransactionStep2Fragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            final List<Fragment> fragments = fragmentManager.getFragments();
            // The loop does not break, so if several manager fragments are present, the last one
            // in the list is kept.
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseTransactionManagerFragment) {
                    baseTransactionManagerFragment = (BaseTransactionManagerFragment) fragment;
                }
            }
        }

        if (baseTransactionManagerFragment != null) {
            // Registers this fragment as the manager's BaseView before reading the workflow object
            // from it.
            baseTransactionManagerFragment.setBaseView(this);
            transactionWorkflowObject = baseTransactionManagerFragment.getTransactionWorkflowObject();
        }
        // Setting an empty list of menu ids leaves the toolbar of this page with no menu entries.
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(new ArrayList<>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transaction_layout, container, false);

        // Must run first: it assigns confirmBtn and imageDescriptionOperationTransaction, which
        // setImageTransactionField and onResume use, and it reads the manager's cart state.
        initializeElementsFromUI();
        formatHeader();
        formatDetailsList();
        setImageTransactionField();
        setDescriptionField();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bottom navigation is hidden only when the coordinator is a PrivateCoordinator; other
        // coordinators are left as they are.
        if (baseCoordinator instanceof PrivateCoordinator){
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();
        }
        // Toolbar settings are applied again on every resume, including the back-icon listener and
        // a visible navigation icon. updateToolbarMenuForExistingFragment then applies them to the
        // current toolbar.
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(new ArrayList<>());
        baseTransactionManagerFragment.setCustomBaseNavigationIconClickListener(new DebouncedClickListener(
                new SecondButtonListener(this, 3)
        ));
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
        baseTransactionManagerFragment.updateToolbarMenuForExistingFragment();
        // Points the inherited applicationPage at the manager's page, so this fragment and the
        // manager share one page configuration.
        applicationPage = baseTransactionManagerFragment.getApplicationPage();

        // initializeElementsFromUI leaves the button disabled, so it becomes usable only once the
        // fragment is resumed. Returning to this page also resumes it and turns the button back on
        // after an earlier tap.
        confirmBtn.enable();
    }

    /**
     * Static accessor so outside classes can read the private manager reference of a given
     * instance.
     */
    public static BaseTransactionManagerFragment getManagerFragment(BaseTransactionStep2Fragment fragment) {
        return fragment.baseTransactionManagerFragment;
    }

    /**
     * Static accessor for the private workflow object of a given instance.
     */
    public static TransactionWorkflowObject getWorkflowObject(BaseTransactionStep2Fragment fragment) {
        return fragment.transactionWorkflowObject;
    }

    // Static entry points invoked by the click listener classes.
    public static void handleConfirmClick(BaseTransactionStep2Fragment f, View v) {
        // Forwards to the private instance handler, which outside classes cannot call directly.
        f.onConfirmClicked(v);
    }

    private void onConfirmClicked(View view) {
        // Disabled before the request so repeated taps cannot start a second authentication. It is
        // enabled again by onResume or when a request fails.
        confirmBtn.disable();
        baseTransactionManagerFragment.getTransactionAuthenticationService(COMPONENT_TAG,
                new ResponseManagerResult<TransactionAuthenticationServiceOutput>() {
                    @Override
                    public void onInterfaceResultSuccess(
                            TransactionAuthenticationServiceOutput response) {
                        // If the service reports that execution is not allowed, the else branch
                        // shows an alert instead of running the transaction.
                        if (response.isAllowExecution()){

                            if (response.getRequestedCredentials() != null) {
                                // An empty credential list means no credential has to be entered,
                                // so the transaction is executed at once.
                                if (response.getRequestedCredentials().isEmpty()) {
                                    baseTransactionManagerFragment.executeTransactionWithoutCredentials(
                                            COMPONENT_TAG, transactionWorkflowObject,
                                            new ResponseManagerResult<BaseTransactionOutput>() {
                                                @Override
                                                public void onInterfaceResultSuccess(
                                                        BaseTransactionOutput response) {
                                                    // The output is stored on the manager before it
                                                    // navigates to the last page.
                                                    baseTransactionManagerFragment.setTransactionOutput(response);
                                                    baseTransactionManagerFragment.goToLastPage();
                                                }

                                                @Override
                                                public void onInterfaceResultFailed(String message,
                                                        ErrorObj error) {
                                                    // Only this failure path and the outer one re-enable
                                                    // confirm. The success path leaves the screen with
                                                    // the button still disabled.
                                                    confirmBtn.enable();
                                                    showDialogTopErrorMessage(message);
                                                }
                                            });
                                } else {
                                    // A non-empty list means credentials are required before
                                    // execution.
                                    ArrayList<TransactionCredential> credentials = response.getRequestedCredentials();

                                    // True when at least one requested credential satisfies
                                    // TransactionCredentialPredicate.
                                    boolean hasAccessCode = isAnyAccessCodeTypeAvailable(credentials);

                                    if (hasAccessCode){
                                        // With a usable access code, the manager advances to its
                                        // next page instead of executing here.
                                        baseTransactionManagerFragment.nextPage();
                                    } else {
                                        // No usable access code: a one-button alert is shown, and
                                        // its button navigates to root. The confirm button stays
                                        // disabled.
                                        ButtonClickListener clickListener = () -> navigateToRoot();
                                        showAlertWithOneButton(null, getResources().getString(R.string.transaction_info_alert_message), new AlertButtonObject(getResources().getString(R.string.transaction_info_alert_ok_button), clickListener), 1, true);
                                    }
                                }
                            }
                        }else{
                            // The same alert and root navigation are used when execution is not
                            // allowed.
                            ButtonClickListener clickListener = () -> navigateToRoot();
                            showAlertWithOneButton(null, getResources().getString(R.string.transaction_info_alert_message), new AlertButtonObject(getResources().getString(R.string.transaction_info_alert_ok_button), clickListener), 1, true);
                        }
                    }

                    @Override
                    public void onInterfaceResultFailed(String message, ErrorObj error) {
                        // A failed authentication request gives the button back to the user and
                        // shows the server message at the top.
                        confirmBtn.enable();
                        showDialogTopErrorMessage(message);
                    }
                });
    }

    /** Accessor the click listeners call. */
    public static void onConfirmClicked(BaseTransactionStep2Fragment screen, View view) {
        screen.onConfirmClicked(view);
    }

    public static void handleAddToCartClick(BaseTransactionStep2Fragment f, View v) {
        // Forwards to the private add-to-cart handler.
        f.onAddToCartClicked(v);
    }

    private void onAddToCartClicked(View view) {
        baseTransactionManagerFragment.addToCart(COMPONENT_TAG,
                transactionWorkflowObject,
                new ResponseManagerResult<BaseTransactionOutput>() {
                    @Override
                    public void onInterfaceResultSuccess(
                            BaseTransactionOutput response) {
                        // Drops the cached response for the cart counter path so it is fetched
                        // again. The manager then gets the output and goes to the last page.
                        NetworkService.cleanResponseFromCache("private/cart/counter");
                        baseTransactionManagerFragment.setTransactionOutput(response);
                        baseTransactionManagerFragment.goToLastPage();
                    }

                    @Override
                    public void onInterfaceResultFailed(String message, ErrorObj error) {
                        // This flow never disables a button, so a failure only shows the message.
                        showDialogTopErrorMessage(message);
                    }
                });
    }

    public static void handleEditCartClick(BaseTransactionStep2Fragment f, View v) {
        // Forwards to the private edit-cart handler.
        f.onEditCartClicked(v);
    }

    private void onEditCartClicked(View view) {
        baseTransactionManagerFragment.editCart(COMPONENT_TAG,
                transactionWorkflowObject,
                new ResponseManagerResult<BaseTransactionOutput>() {
                    @Override
                    public void onInterfaceResultSuccess(
                            BaseTransactionOutput response) {
                        // Same cache clearing and navigation as add-to-cart, for a cart item that
                        // already exists.
                        NetworkService.cleanResponseFromCache("private/cart/counter");
                        baseTransactionManagerFragment.setTransactionOutput(response);
                        baseTransactionManagerFragment.goToLastPage();
                    }

                    @Override
                    public void onInterfaceResultFailed(String message, ErrorObj error) {
                        showDialogTopErrorMessage(message);
                    }
                });
    }

    public static void handlePreviousPageClick(BaseTransactionStep2Fragment f, View v) {
        // Forwards to the private back handler.
        f.onPreviousPageClicked(v);
    }
    private void onPreviousPageClicked(View view) {
        // Goes back one page through the manager; nothing on this screen is reset.
        baseTransactionManagerFragment.previousPage();
    }

    /** Accessor the click listeners call. */
    public static void onPreviousPageClicked(BaseTransactionStep2Fragment screen, View view) {
        screen.onPreviousPageClicked(view);
    }

    public void formatHeader() {
        TextView headerTxt = rootView.findViewById(R.id.transactionHeaderTxt);
        // Amount path: the string is parsed with the currency's DecimalFormat, reformatted with
        // the currency pattern, and then split into dark and light text sizes.
        if (!TextUtils.isEmpty(transactionWorkflowObject.getHeaderAmount())) {
            String tempString = transactionWorkflowObject.getHeaderAmount();
            DecimalFormat format = GlobalizationAmountUtils.getDecimalFormat(transactionWorkflowObject.getHeaderCurrency(), true);
            try {
                tempString = CurrencyUtils.formatCurrencyWithPattern(transactionWorkflowObject.getHeaderCurrency(),
                        NumberParser.parseNumber(transactionWorkflowObject.getHeaderAmount(), format, false));
                headerTxt.setText(com.obledor.android.ebankitdemo.utils.TextUtils.convertAmountInTwoSizesString(
                        tempString,
                        transactionWorkflowObject.getHeaderCurrency(),
                        getResources().getDimensionPixelSize(R.dimen.header_dark_title_size),
                        getResources().getDimensionPixelSize(R.dimen.header_light_title_size)
                ));
            } catch (NullPointerException | NumberFormatException e) {
                // tempString still holds the raw amount unless formatting succeeded and only the
                // two-size conversion threw, in which case it holds the formatted amount.
                headerTxt.setText(tempString);
            }
        } else {
            // Without an amount, header text is shown unless it is empty or a single "-". The
            // sizes come from the top activity's resources.
            if (!TextUtils.isEmpty(transactionWorkflowObject.getHeaderText()) && !transactionWorkflowObject.getHeaderText().equals("-")) {
                headerTxt.setText(com.obledor.android.ebankitdemo.utils.TextUtils.convertAmountInTwoSizesString(
                        transactionWorkflowObject.getHeaderText(),
                        transactionWorkflowObject.getHeaderCurrency(),
                        MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.header_dark_title_size),
                        MobileApplicationClass.getInstance().getTopActivity().getResources().getDimensionPixelSize(R.dimen.header_light_title_size)));
            } else{
                // The header is removed from layout when there is neither an amount nor usable
                // text.
                headerTxt.setVisibility(View.GONE);
            }
        }
    }

    public void formatDetailsList() {
        RecyclerView detailsRecyclerView = rootView.findViewById(R.id.transactionDetailsRecyclerView);
        // The layout manager and divider decoration are set only while the fragment is attached to
        // an activity.
        if (getActivity() != null) {
            detailsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            detailsRecyclerView.addItemDecoration(new ContactItemDecoration(getActivity()));
        }

        // The adapter shows the workflow object's details list, one row per entry, using the
        // common key-value line layout.
        GenericTransactionKeyValueAdapter adapter = new GenericTransactionKeyValueAdapter(R.layout.common_line_item_values, transactionWorkflowObject.getDetailsList(), false, 0);

        detailsRecyclerView.setAdapter(adapter);
    }

    public void setImageTransactionField() {
        // Image priority is a non-zero resource id first, then a detail image loaded through Glide
        // with this fragment as listener, then the default shape.
        if (transactionWorkflowObject.getImageResource() != 0) {
            imageDescriptionOperationTransaction.setImageResource(transactionWorkflowObject.getImageResource());
        } else if (transactionWorkflowObject.getDetailImage() != null) {
            // Loading is asynchronous: the result arrives in onResourceReady, onLoadFailed or
            // onLoadingCancelled.
            EbkGlideHelper.loadBitmapFromResource(transactionWorkflowObject.getDetailImage(),
                    this);
        } else {
            imageDescriptionOperationTransaction.setImageResource(R.drawable.shape_splash_image);
        }
    }

    public void setDescriptionField() {
        TextView description = rootView.findViewById(R.id.transactionDescriptionField);
        // The text is set only for a non-null, non-empty description; otherwise the layout's own
        // text stays.
        if (transactionWorkflowObject != null && transactionWorkflowObject.getTransactionDescription() != null && !transactionWorkflowObject.getTransactionDescription().isEmpty()) {
            description.setText(transactionWorkflowObject.getTransactionDescription());
        }
    }

    public void initializeElementsFromUI() {
        imageDescriptionOperationTransaction = rootView.findViewById(R.id.imageDescriptionOperationTransaction);
        confirmBtn = rootView.findViewById(R.id.confirmBtn);
        // Disabled at creation; onResume enables it.
        confirmBtn.disable();

        confirmBtn.setOnClickListener(new DebouncedClickListener(
                    new FragmentActionHandler(this, 2)));

        EbkButton calculateBtn = rootView.findViewById(R.id.calculateBtn);

        // Calculate is made visible only when the manager allows cart use; otherwise its layout
        // visibility stays. Its click goes to CalculateButtonClickListener.
        if (baseTransactionManagerFragment.allowToCart()){
            calculateBtn.setVisibility(View.VISIBLE);
        }

        calculateBtn.setOnClickListener(new DebouncedClickListener(
                    new CalculateButtonClickListener(this)));

        EbkButton editBtn = rootView.findViewById(R.id.editBtn);

        // A non-empty cart id means an existing cart item is being reviewed. Edit is shown, and
        // calculate and confirm are hidden, which overrides the visibility set just above.
        if (baseTransactionManagerFragment.getCartId() != null && !baseTransactionManagerFragment.getCartId().isEmpty()){
            editBtn.setVisibility(View.VISIBLE);
            calculateBtn.setVisibility(View.GONE);
            confirmBtn.setVisibility(View.GONE);
        }

        editBtn.setOnClickListener(new DebouncedClickListener(new MultiActionClickHandler(this, 3)));

        // Hides the loading overlay once the buttons are set up.
        hideLoading();
    }

    public boolean isAnyAccessCodeTypeAvailable(ArrayList<TransactionCredential> credentials){
        // Short-circuits on the first credential that matches. An empty list yields false, though
        // the caller only passes non-empty lists.
        return credentials.stream().anyMatch(new TransactionCredentialPredicate());
    }

    /**
     * Checks the logged-in session's access code types for one with the credential's type id and
     * Active status. Example: a credential of type 2 matches only if the session lists type 2 as
     * Active; type 2 in another status gives false.
     */
    public static boolean hasActiveAccessCode(TransactionCredential credential) {
        return SessionInformation.getSingleton().getLoginResult().getAccessCodeTypes().stream().anyMatch(types ->
                types.getAccessCodeTypeId() == credential.getAccessCodeType()
                && types.getAccessCodeStatusId() == AccessCodeTypes.AccessCodeStatusIdType.Active.getTypeId()
        );
    }

    /**
     * Returns the workflow object assigned in onCreate or through the setter.
     */
    public TransactionWorkflowObject getTransactionWorkflowObject() {
        return transactionWorkflowObject;
    }

    /**
     * Replaces the view that the rendering, lookup and loading methods read from.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Replaces the object that the rendering methods and the confirm and cart requests use.
     */
    public void setTransactionWorkflowObject(TransactionWorkflowObject transactionWorkflowObject) {
        this.transactionWorkflowObject = transactionWorkflowObject;
    }

    @Override
    public void showLoading() {
        // The loading view exists only when the root is a SuperRelativeLayout; for any other root
        // this does nothing.
        if (rootView instanceof SuperRelativeLayout) {
            ((SuperRelativeLayout) rootView).showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        // Same check as showLoading: the call does nothing unless the root is a
        // SuperRelativeLayout.
        if (rootView instanceof SuperRelativeLayout) {
            ((SuperRelativeLayout) rootView).hideLoadingView();
        }
    }

    @Override
    public void onLoadingStarted() {
        // Glide started loading the detail image, so the overlay is shown until a result callback
        // hides it.
        showLoading();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        hideLoading();
        // On failure the same default shape is used as when no image is configured.
        imageDescriptionOperationTransaction.setImageResource(R.drawable.shape_splash_image);
    }

    @Override
    public void onLoadingCancelled(Drawable placeholder) {
        // A cancelled load only removes the overlay and leaves the current image in place.
        hideLoading();
    }

    @Override
    public void onResourceReady(Bitmap myBitmap) {
        // The bitmap is set before the overlay is hidden.
        imageDescriptionOperationTransaction.setImageBitmap(myBitmap);
        hideLoading();
    }
}
