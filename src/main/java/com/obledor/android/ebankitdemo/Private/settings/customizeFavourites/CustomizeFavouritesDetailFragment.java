/*
 * Shows one saved favourite operation: a header with its image, name and formatted amount, a list
 * of detail rows loaded through OperationDetailPresenter, and a floating action menu. Its inputs
 * arrive as CustomizeFavouritesDetailPageArgs in pageArgs. If they hold a WidgetInterface, the
 * menu offers only widget removal; otherwise it offers delete, edit and use. Delete opens a
 * confirmation alert, and deleteFavouriteConfirmed then calls FavoritesManagementPresenter; on
 * success the cached favourites response is cleared, the caller is told and the page goes back. A
 * failed details load sets serviceError, removes the menu and shows a retry state; the next
 * successful load clears the flag and rebuilds the menu.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeFavourites;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;
import app.alert.ToastButtonListener;

import com.obledor.android.core.features.presenters.favouritesManagement.FavoritesManagementPresenter;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;
import com.obledor.android.core.features.views.favouritesManagement.FavoritesManagementView;
import com.obledor.android.core.features.views.operation.OperationDetailView;
import com.obledor.android.core.model.input.favouritesManagement.DeleteCustomerFavoriteInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.output.operations.RelatedOperationsOutput;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.ebankitdemo.Private.accountOpening.MultiActionClickHandler;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.DetailsGenericAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.PageData;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.TextUtils;
import com.obledor.android.ebankitdemo.widgetModule.ObledorWidgetProvider;

import android.ebankit.com.uicomponents.button.FloatingMenuItem;


import java.util.ArrayList;
import java.util.Iterator;

import moxy.presenter.InjectPresenter;

public class CustomizeFavouritesDetailFragment extends BaseFragment implements OperationDetailView, FavoritesManagementView, CustomizeFavouriteInterface {

    private static final String TAG = CustomizeFavouritesDetailFragment.class.getSimpleName();
    /**
     * Hash of the Class object; both request inputs built here (details and delete) carry it as
     * their component tag.
     */
    private static final Integer COMPONENT_TAG = CustomizeFavouritesDetailFragment.class.hashCode();

    public static CustomizeFavouritesDetailFragment newInstance() {

        return new CustomizeFavouritesDetailFragment();
    }

    private CustomizeFavouritesDetailPageArgs favouritesDetailPageArgs;
    private SuperRelativeLayout rootView;
    private View emptyView;
    private ImageView imageDescriptionOperationTransaction;
    private TextView descriptionOperationTransaction;


    /**
     * Set when the details request fails and cleared by the next successful load. While it is
     * true, both menu builders add nothing and the retry action stays active.
     */
    private boolean serviceError = false;

    @InjectPresenter
    OperationDetailPresenter operationDetailPresenter;

    @InjectPresenter
    FavoritesManagementPresenter favoritesManagementPresenter;

    /**
     * Holds only customer-visible rows, filled by onGetOperationDetailsSuccess. When it is already
     * set as the view is created again, the list is rebuilt from it instead of being requested
     * again.
     */
    private ArrayList<ContactDetailValue> favouriteDetailsList;
    /**
     * Stored by deleteFavourite so that deleteFavouriteConfirmed, run after the alert is
     * confirmed, knows which favourite's id to send.
     */
    private Favourite selectedFavourite;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_customize_favourites_detail,
                container, false);

        // Starts with the loading overlay hidden; showLoading and hideLoading switch it while
        // requests run.
        rootView.hideLoadingView();

        // pageArgs must be a CustomizeFavouritesDetailPageArgs: any other type fails this cast,
        // and null fails on the next line.
        favouritesDetailPageArgs = (CustomizeFavouritesDetailPageArgs) pageArgs;

        applicationPage.getToolbarPageConfigs().setCustomTitle(favouritesDetailPageArgs.getTitle());
        updateToolbarMenuForExistingFragment();

        emptyView = rootView.findViewById(R.id.emptyView);

        imageDescriptionOperationTransaction = rootView.findViewById(R.id.imageDescriptionOperationTransaction);

        descriptionOperationTransaction = rootView.findViewById(R.id.descriptionOperationTransaction);

        TextView accountValueTextView = rootView.findViewById(R.id.accountValueTextView);

        SuperRecyclerView detailsRecyclerView = rootView.findViewById(R.id.detailsRecyclerView);

        detailsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));


        FavouriteOperationsHelper.setFavouriteImage(imageDescriptionOperationTransaction, getActivity(), favouritesDetailPageArgs.getFavourite(), false, false);

        // Details kept from an earlier load are shown again without a request; otherwise they are
        // requested, and the result arrives in the callbacks below.
        if (favouriteDetailsList != null) {
            detailsRecyclerView.setAdapter(new DetailsGenericAdapter(getActivity(), generateFavouriteDetailsList()));
        } else {
            getOperationDetail();
        }

        // Without a favourite, the header text and amount are left unset. If no details were held,
        // getOperationDetail has already called onBackPressed for this case.
        if (favouritesDetailPageArgs.getFavourite() == null) {
            return rootView;
        }


        String alias = favouritesDetailPageArgs.getFavourite().getName();
        String accountValue = favouritesDetailPageArgs.getFavourite().getAmount();
        String accountCurrency = favouritesDetailPageArgs.getFavourite().getCurrency();
        LinearLayout layout = rootView.findViewById(R.id.defaultAccountInfoCardView);

        // The content description is the name, a line break, then the amount and currency joined
        // with no space, e.g. name Rent, amount 1250.5, currency EUR gives "Rent", newline,
        // "1250.5EUR".
        StringBuilder stringBuilder = new StringBuilder().append(alias)
                .append(System.lineSeparator())
                .append(accountValue)
                .append(accountCurrency);
        layout.setContentDescription(stringBuilder.toString());

        // The amount arrives as a string. If it is null or not numeric, the parse throws and the
        // text view shows the raw string. Otherwise it is formatted with the currency's pattern
        // and, when a context exists, split into two font sizes taken from the header dimensions.
        try {
            accountValue = CurrencyUtils.formatCurrencyWithPattern(accountCurrency, Double.valueOf(Double.parseDouble(accountValue)));
            if (getContext() != null) {
                accountValueTextView.setText(TextUtils.convertAmountInTwoSizesString(accountValue, accountCurrency,
                        getContext().getResources().getDimensionPixelSize(R.dimen.font_size_header_sub_title_textview),
                        getContext().getResources().getDimensionPixelSize(R.dimen.font_size_header_value_text_view)));
            } else {
                accountValueTextView.setText(accountValue);
            }
        } catch (NullPointerException | NumberFormatException e) {
            accountValueTextView.setText(accountValue);
        }

        descriptionOperationTransaction.setText(alias);

        return rootView;
    }

    private ArrayList<Object> generateFavouriteDetailsList() {

        ArrayList<Object> recyclerViewList = new ArrayList<>();

        // An empty string is placed ahead of the detail rows, so DetailsGenericAdapter always gets
        // at least one item, at position 0.
        recyclerViewList.add("");

        String label;
        String value;
        ObjectDetailValue genericObjectDetailValue;

        for (ContactDetailValue contactDetailValue : favouriteDetailsList) {
            label = contactDetailValue.getTransactionLabelDescription();
            value = contactDetailValue.getLabelValue();

            // Capitalises the first character unless it is an ASCII digit ('0' is 48, '9' is 57):
            // "iban" becomes "Iban", while "2nd holder" is left as it is.
            if (label != null && !label.isEmpty()) {
                int val = label.charAt(0);
                if (val < 48 || val > 57) {
                    label = label.substring(0, 1).toUpperCase() + label.substring(1);
                }
            }

            // Rows with a null or empty value are dropped; a row with a null label but a value is
            // still kept.
            if (value != null && !value.isEmpty()) {
                genericObjectDetailValue = new ObjectDetailValue(label, value);
                recyclerViewList.add(genericObjectDetailValue);
            }
        }

        return recyclerViewList;
    }


    private void getOperationDetail() {

        // Without a favourite there is no operation id to request, so the page is left instead.
        if (favouritesDetailPageArgs.getFavourite() == null) {
            onBackPressed();
            return;
        }

        // Results come back in onGetOperationDetailsSuccess or onGetOperationDetailsFailed.
        OperationDetailsInput operationDetailsInput = new OperationDetailsInput(COMPONENT_TAG, null,
                favouritesDetailPageArgs.getFavourite().getOperationId(), null, true);
        operationDetailPresenter.getOperationDetails(operationDetailsInput);
    }

    private void goToFavourite(Favourite favourite) {

        // The favourite travels to the chosen transfer page inside PageData.
        PageData pageData = new PageData(null, favourite, null, null, null);

        // favourite type codes: 4 own account, 5 same bank, 3001 social banking
        switch (favourite.getType()) {
            case 4:
                goToPage(ApplicationPageTag.TRANSFERS_MY_ACCOUNT_PAGE_TAG, null, null, pageData);
                break;
            case 5:
                goToPage(ApplicationPageTag.TRANSFERS_SAME_BANK_PAGE_TAG, null, null, pageData);
                break;
            case 3001:
                goToPage(ApplicationPageTag.TRANSFERS_SOCIAL_BANKING_PAGE_TAG, null, null, pageData);
                break;
            // Any other type code has no page here, and the generic service error is shown.
            default:
                showDialogTopWarningMessage(getResources().getString(R.string.general_error_service));
                break;
        }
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
    public void onGetOperationDetailsSuccess(ResponseOperationDetail responseGetTransactionDetail) {

        // The menu was removed when the earlier load failed. The flag is cleared before rebuilding
        // because both menu builders do nothing while it is set.
        if (serviceError) {
            serviceError = false;
            setupFloatingMenu();
        }

        if (responseGetTransactionDetail != null) {
            ResponseOperationDetail.ResponseOperationsDetailResult result = responseGetTransactionDetail.getResult();
            // When the result or its detail list is missing or empty, the cached operationDetail
            // response is cleared and the list view is left as it was.
            if (result != null) {
                // The cast expects the service to return an ArrayList. Hidden rows are removed
                // through the iterator because removing from the list inside a for-each loop would
                // throw ConcurrentModificationException.
                favouriteDetailsList = (ArrayList<ContactDetailValue>) result.getContactDetailValues();
                if (favouriteDetailsList != null && !favouriteDetailsList.isEmpty()) {
                    Iterator<ContactDetailValue> iterator = favouriteDetailsList.iterator();
                    while (iterator.hasNext()) {
                        ContactDetailValue cDV = iterator.next();
                        if (!cDV.getCustomerVisible())
                            iterator.remove();
                    }
                    // Looked up again because the RecyclerView found in onCreateView is only a
                    // local there.
                    SuperRecyclerView detailsRecyclerView = rootView.findViewById(R.id.detailsRecyclerView);

                    detailsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                    detailsRecyclerView.setVisibility(View.VISIBLE);

                    detailsRecyclerView.setAdapter(new DetailsGenericAdapter(getActivity(), generateFavouriteDetailsList()));
                } else
                    NetworkService.cleanResponseFromCache("private/operations/operationDetail");
            } else
                NetworkService.cleanResponseFromCache("private/operations/operationDetail");
        }
    }

    @Override
    public void onGetOperationDetailsFailed(String errorDescription, ErrorObj error) {
        // The flag is set first so that the retry lambda and the next successful load see the
        // failure.
        serviceError = true;
        cleanFloatingActionButton();
        //Show error states
        showErrorState(errorDescription, () -> {
            if (serviceError) {
                getOperationDetail();
                cleanStateView();
            }
        });

    }

    /**
     * Nothing in this fragment requests related operations, so both related-operations callbacks
     * are empty.
     */
    @Override
    public void onGetRelatedOperationsSuccess(RelatedOperationsOutput relatedOperationsOutput) {

    }

    @Override
    public void onGetRelatedOperationsFailed(String errorDescription, ErrorObj error) {

    }

    private void deleteFavourite(Favourite favourite) {

        selectedFavourite = favourite;

        ToastButtonListener ok = new ToastButtonListener(this, 2);
        // Cancel runs doNothing: selectedFavourite stays set, but no request is sent.
        ButtonClickListener cancel = CustomizeFavouritesDetailFragment::doNothing;

        showAlertWithTwoButtons(
                getResources().getString(R.string.unfavourite_confirmation_title),
                getResources().getString(R.string.unfavourite_confirmation_text),
                new AlertButtonObject(getResources().getString(R.string.dialog_alert_favorites_delete_button_text), ok),
                new AlertButtonObject(getResources().getString(R.string.general_cancel_button), cancel), 0, false);

    }

    @Override
    public void onDeleteFavoriteSuccess(ResponseGeneric responseGeneric) {

        // Clears the cached customer favourites response before the caller is notified and the
        // page closes.
        NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");

        if (favouritesDetailPageArgs.getCustomizeFavouriteInterface() != null) {
            favouritesDetailPageArgs.getCustomizeFavouriteInterface().onDeleteFavourite();
        }

        navigationGoBack();
    }

    @Override
    public void onDeleteFavoriteFailed(String errorDescription, ErrorObj error) {

        // The page stays open, and the delete action is still in the menu.
        showDialogTopErrorMessage(errorDescription);
    }

    /**
     * This fragment sends no update request, so both update callbacks are empty.
     */
    @Override
    public void onUpdateFavoriteSuccess(ResponseGeneric responseGeneric) {

    }

    @Override
    public void onUpdateFavoriteFailed(String errorDescription, ErrorObj error) {

    }

    @Override
    public void onUpdateFavourite(Favourite favourite) {
        // A null favourite is ignored. Otherwise the edit dialog is closed, the page args take the
        // new favourite so later menu actions use it, image and name are refreshed, and favourites
        // widgets are forced to update.
        if (favourite != null) {

            closeBaseDialog();

            showDialogTopSuccessMessage(getResources().getString(R.string.favorites_edit_success_text));

            favouritesDetailPageArgs.setFavourite(favourite);

            FavouriteOperationsHelper.setFavouriteImage(imageDescriptionOperationTransaction, getActivity(), favourite, false, false);

            descriptionOperationTransaction.setText(favourite.getName());

            ObledorWidgetProvider.getInstance().forceFavouritesWidgetsUpdate();
        }

    }

    @Override
    public void onUseFavourite(Favourite favourite) {
        goToFavourite(favourite);
    }

    /**
     * Deletion made from this page is handled in onDeleteFavoriteSuccess, so this interface hook
     * has nothing to do.
     */
    @Override
    public void onDeleteFavourite() {
    }

    private void setupFloatingMenu() {

        // Page args that carry a WidgetInterface get the single widget-removal action; all others
        // get delete, edit and use.
        if (favouritesDetailPageArgs.getWidgetInterface() == null) {
            setupMenu();
        } else {
            setupWidgetMenu();
        }

    }

    private void setupMenu() {

        // No menu is shown without a favourite or while the last details load has failed.
        if (favouritesDetailPageArgs.getFavourite() != null && !serviceError) {
            ArrayList<FloatingMenuItem> menuItems = new ArrayList<>();
            menuItems.add(new FloatingMenuItem(R.drawable.ic_delete, R.string.general_delete, () -> deleteFavourite(favouritesDetailPageArgs.getFavourite())));
            menuItems.add(new FloatingMenuItem(R.drawable.ic_edit, R.string.general_edit, () -> {

                // The edit page args receive this fragment as their CustomizeFavouriteInterface,
                // along with the current favourite.
                CustomizeFavouritesEditPageArgs customizeFavouritesEditPageArgs = new CustomizeFavouritesEditPageArgs(getString(R.string.favorites_edit_title), favouritesDetailPageArgs.getFavourite(), CustomizeFavouritesDetailFragment.this);
                showDialogFragment(ApplicationPageTag.CUSTOMISE_FAVOURITES_EDIT_PAGE_TAG, customizeFavouritesEditPageArgs, CustomizeFavouritesEditPageArgs.class);

            }));
            menuItems.add(new FloatingMenuItem(R.drawable.ic_accounts_good_design, R.string.operations_use, () -> {
                goToFavourite(favouritesDetailPageArgs.getFavourite());
            }));

            FloatingActionShortcutsManager.ListedShortcutsPageArgs listedShortcutsPageArgs = new FloatingActionShortcutsManager.ListedShortcutsPageArgs(menuItems);
            FloatingActionShortcutsManager shortcutsManager = FloatingActionShortcutsManager.newInstance();
            shortcutsManager.setListedShortcutsPageArgs(listedShortcutsPageArgs);
            shortcutsManager.setContentDescription(getResources().getString(R.string.acc_go_to_page_menu));
            showFloatingActionButton(shortcutsManager);
        }
    }

    private void setupWidgetMenu() {

        // Only the serviceError check applies here; the widget menu does not need a favourite.
        if (!serviceError) {
            ArrayList<FloatingMenuItem> menuItems = new ArrayList<>();
            menuItems.add(new FloatingMenuItem(R.drawable.ic_delete, R.string.general_delete, () -> removeFavouriteWidget()));

            FloatingActionShortcutsManager shortcutsManager = FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.ListedShortcutsPageArgs(menuItems));
            shortcutsManager.setContentDescription(getContext().getResources().getString(R.string.widget_customize_delete_widget_acc_descripiton));
            showFloatingActionButton(shortcutsManager);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The menu is rebuilt on every resume, so it follows the current favourite and the current
        // serviceError.
        setupFloatingMenu();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the floating button that setupFloatingMenu showed.
        cleanFloatingActionButton();
    }

    /**
     * Asks for confirmation before removing the favourite from a widget. Confirm goes to
     * MultiActionClickHandler with code 2, and cancel goes to FavouritesDetailButtonCallback.
     */
    private void removeFavouriteWidget() {

        StringBuilder objectDeleteConfirmationText = new StringBuilder();

        objectDeleteConfirmationText.append(getResources().getString(R.string.widget_customize_error_text));

        MultiActionClickHandler confirmButtonClickListener = new MultiActionClickHandler(this, 2);
        FavouritesDetailButtonCallback cancelButtonClickListener = new FavouritesDetailButtonCallback();

        showAlertWithTwoButtons(
                null,
                objectDeleteConfirmationText.toString(),
                new AlertButtonObject(getResources().getString(R.string.delete_object_text), confirmButtonClickListener),
                new AlertButtonObject(getResources().getString(R.string.general_cancel_button), cancelButtonClickListener),
                2, false);
    }

    /**
     * Static entry point for a confirmed widget removal: forwards to the instance method, which
     * acts only when a WidgetInterface is present.
     */
    public static void confirmRemoveFavouriteWidget(CustomizeFavouritesDetailFragment customizeFavouritesDetailFragment) {

        customizeFavouritesDetailFragment.removeFavouriteWidgetConfirmed();

    }

    public static void ignoreRemoveFavouriteWidget() {
        cancelRemoveFavouriteWidget();
    }

    private void removeFavouriteWidgetConfirmed() {
        // Without a WidgetInterface, nothing happens and the dialog stays open.
        if (favouritesDetailPageArgs.getWidgetInterface() != null) {
            favouritesDetailPageArgs.getWidgetInterface().onRemoveFavourite();
            closeBaseDialog();
        }
    }

    private static void cancelRemoveFavouriteWidget() {

    }

    /**
     * Static entry point for a confirmed delete; it sends selectedFavourite, so deleteFavourite
     * must have run before it.
     */
    public static void confirmDeleteFavourite(CustomizeFavouritesDetailFragment customizeFavouritesDetailFragment) {

        customizeFavouritesDetailFragment.deleteFavouriteConfirmed();
    }

    /**
     * Cancel action of the delete alert; it ends in an empty method, so nothing is sent.
     */
    public static void doNothing() {
        cancelDeleteFavourite();
    }

    private void deleteFavouriteConfirmed() {

        // The id comes from the favourite stored by deleteFavourite; the outcome arrives in
        // onDeleteFavoriteSuccess or onDeleteFavoriteFailed.
        DeleteCustomerFavoriteInput deleteCustomerFavoriteInput = new DeleteCustomerFavoriteInput(COMPONENT_TAG, null, selectedFavourite.getiD());
        favoritesManagementPresenter.deleteCustomerFavorite(deleteCustomerFavoriteInput);
    }

    private static void cancelDeleteFavourite() {

    }

}
