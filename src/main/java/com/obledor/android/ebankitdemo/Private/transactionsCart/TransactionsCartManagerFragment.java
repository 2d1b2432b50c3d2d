/*
 * Runs the shopping-cart transaction workflow: listing cart transactions, showing one item's
 * details, deleting items and checking out the cart, over four pages. Each request method stores
 * the ResponseManagerResult it receives in a field and then calls a presenter. The presenter later
 * calls one of the view callbacks here, which forwards the result to the stored callback, or drops
 * it if none is stored. Because each request type keeps one callback field, only the callback from
 * the latest call of that type hears the result. The checkout calls send cartTransactionUUIDList,
 * so that list should be set through setCartTransactionUUIDList before checkout. A successful
 * checkout records the process items and whether all of them executed; the floating menu then
 * reads that flag.
 */
package com.obledor.android.ebankitdemo.Private.transactionsCart;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;
import android.ebankit.com.uicomponents.button.FloatingMenuItem;

import com.obledor.android.core.features.presenters.cart.CartCheckoutPresenter;
import com.obledor.android.core.features.presenters.cart.CartTransactionsPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.cart.CartCheckoutView;
import com.obledor.android.core.features.views.cart.CartTransactionsView;
import com.obledor.android.core.model.input.cart.CartCheckoutPresenterInput;
import com.obledor.android.core.model.input.cart.CartTransactionDetailsInput;
import com.obledor.android.core.model.input.cart.CartTransactionsPresenterDeleteInput;
import com.obledor.android.core.model.input.cart.CartTransactionsPresenterGetCartInput;
import com.obledor.android.core.model.network.objects.cart.CartProcessItem;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.cart.RequestCartProcess;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;
import com.obledor.android.core.model.output.cart.CartCheckoutPresenterOutput;
import com.obledor.android.core.model.output.cart.CartTransactionDetailsOutput;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericTransactionDetailObject;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.ebankitdemo.Private.transactions.BaseTransactionStep3Fragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.bottomMenu.objects.EmailOperationObject;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.interfaces.ToolbarFilterInterface;
import com.obledor.android.ebankitdemo.interfaces.TransactionCartDetailInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.PageData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import moxy.presenter.InjectPresenter;

public class TransactionsCartManagerFragment extends BaseTransactionManagerFragment implements CartTransactionsView, CartCheckoutView {

    private static final String TAG = "TransactionsCartManagerFragment";

    /**
     * This is the hash of the Class object; delete requests started from showDeleteAlert send it
     * as their component tag.
     */
    private static final Integer COMPONENT_TAG = TransactionsCartManagerFragment.class.hashCode();

    /**
     * The presenters binder assigns these two fields, which is why they are package-private
     * instead of private.
     */
    @InjectPresenter
    CartTransactionsPresenter cartTransactionsPresenter;
    @InjectPresenter
    CartCheckoutPresenter cartCheckoutPresenter;

    /**
     * When no filter interface has been set, handleSearchSelect does nothing.
     */
    private ToolbarFilterInterface toolbarFilterInterface;

    /**
     * Each request method replaces the matching field here, and the view callbacks below read it,
     * so a newer request takes over an older one's result.
     */
    private ResponseManagerResult<ResponseCartTransactions> getCartTransactionsResult;
    private ResponseManagerResult<CartTransactionDetailsOutput> getCartTransactionDetailsResult;
    private ResponseManagerResult<List<CartProcessItem>> deleteCartTransactionResult;

    private ResponseManagerResult cartCheckoutResult;

    /**
     * This list is replaced only when a checkout succeeds with a non-empty item list; otherwise it
     * keeps its previous value.
     */
    private List<CartProcessItem> cartProcessItemList;
    private List<CartTransactionItem> cartTransactionItemsList;
    private List<UUID> cartTransactionUUIDList;
    /**
     * Maps the transactionId written as a string to its transaction title, for example "7" to the
     * title of type 7; channelHashMap does the same from channel to channel description.
     */
    private HashMap<String, String> transactionTypeHashMap;
    private HashMap<String, String> channelHashMap;

    /**
     * This flag stays false until a checkout returns process items, since only
     * checkIfAllCartTransactionsWereExecuted sets it.
     */
    private boolean allCartTransactionsExecuted;

    @Override
    public List<Class<? extends BaseFragment>> getPages() {
        // The list order is the page order of the workflow; the third step reuses the shared
        // BaseTransactionStep3Fragment.
        List<Class<? extends BaseFragment>> pages = new ArrayList<>();
        pages.add(TransactionsCartFragment.class);
        pages.add(TransactionsCartStep2Fragment.class);
        pages.add(BaseTransactionStep3Fragment.class);
        pages.add(TransactionsCartStep4Fragment.class);
        return pages;
    }

    @Override
    public String getTransactionTag() {
        return "transactionsCart";
    }

    @Override
    public int getTransactionId() {
        return 10;
    }

    public void setToolbarFilterInterface(ToolbarFilterInterface toolbarFilterInterface) {
        this.toolbarFilterInterface = toolbarFilterInterface;
    }

    public void setCartTransactionUUIDList(List<UUID> cartTransactionUUIDList) {
        this.cartTransactionUUIDList = cartTransactionUUIDList;
    }

    public List<UUID> getCartTransactionUUIDList() {
        return cartTransactionUUIDList;
    }

    public List<CartProcessItem> getCartProcessItemList() {
        return cartProcessItemList;
    }

    public HashMap<String, String> getTransactionTypeHashMap() {
        return transactionTypeHashMap;
    }

    public HashMap<String, String> getChannelHashMap() {
        return channelHashMap;
    }

    public boolean isAllCartTransactionsExecuted() {
        return allCartTransactionsExecuted;
    }

    public List<CartTransactionItem> getCartTransactionItemsList() {
        return cartTransactionItemsList;
    }

    public void setCartTransactionItemsList(List<CartTransactionItem> cartTransactionItemsList) {
        this.cartTransactionItemsList = cartTransactionItemsList;
    }

    @Override
    public void handleSearchSelect() {
        if (toolbarFilterInterface != null) {
            toolbarFilterInterface.openFilter();
        }
    }

    @Override
    public FloatingActionShortcutsManager getFloatingButtonOptions() {
        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> bottomBarButtons = new ArrayList<>();
        FloatingMenuItem FloatingMenuItemCustom = null;
        bottomBarButtons.add(FloatingActionShortcutsManager.BottomBarButtonType.SharePDF);
        bottomBarButtons.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareEmail);
        bottomBarButtons.add(FloatingActionShortcutsManager.BottomBarButtonType.ShareSystem);

        if (!isAllCartTransactionsExecuted()) {
            bottomBarButtons.add(FloatingActionShortcutsManager.BottomBarButtonType.CustomFloating);
            FloatingMenuItemCustom = new FloatingMenuItem(R.drawable.ic_add, R.string.cart_add, () -> handleCartSelect());
        }
        String operationId = getTransactionWorkflowPresenter().getTransactionOutput().getOperationId();
        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operationId);
        FloatingActionShortcutsManager.GeneralShortcutsPageArgs generalShortcutsPageArgs = new FloatingActionShortcutsManager.GeneralShortcutsPageArgs(bottomBarButtons, FloatingActionShortcutsManager.BottomBarPDFType.OperationPDF, FloatingActionShortcutsManager.BottomBarEmailType.OperationEmail, operationId, null, null, emailOperationObject, null, null, FloatingMenuItemCustom);
        return FloatingActionShortcutsManager.newInstance(generalShortcutsPageArgs);
    }

    @Override
    public void addToCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult AddOrEditCartResult) {
        //do nothing
    }

    @Override
    public void editCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult AddOrEditCartResult) {
        //do nothing
    }

    @Override
    public void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, Date scheduleDate, ResponseManagerResult addToStoreAndForwardResult) {
        //do nothing
    }

    public void getCartTransactions(Integer componentTag, List<ExtendedPropertie> extendedProperties, Date transactionDateFrom, Date transactionDateTo, String transactionAmountFrom, String transactionAmountTo, String transactionAmountCurrency, Integer transactionId, Integer cartTransactionStatusId, String orderBy, Boolean orderByAsc, ResponseManagerResult<ResponseCartTransactions> resultInterface) {
        // The filter values are packed unchanged into the presenter input; the answer comes back
        // through onGetCartTransactionsSuccess or onGetCartTransactionsFailed.
        this.getCartTransactionsResult = resultInterface;

        CartTransactionsPresenterGetCartInput input = new CartTransactionsPresenterGetCartInput(componentTag, extendedProperties, transactionDateFrom, transactionDateTo, transactionAmountFrom, transactionAmountTo, transactionAmountCurrency, transactionId, cartTransactionStatusId, orderBy, orderByAsc);
        cartTransactionsPresenter.getCartTransactions(input);
    }

    public void deleteCartTransaction(Integer componentTag, List<ExtendedPropertie> extendedProperties, List<UUID> cartTransactionUUIDList, ResponseManagerResult<List<CartProcessItem>> resultInterface) {
        // The answer comes back through onDeleteCartTransactionSuccess, which passes on only the
        // process item list.
        this.deleteCartTransactionResult = resultInterface;

        CartTransactionsPresenterDeleteInput input = new CartTransactionsPresenterDeleteInput(componentTag, extendedProperties, cartTransactionUUIDList);
        cartTransactionsPresenter.deleteCartTransaction(input);
    }

    @Override
    public void setTransactionInput(List<ContactDetailValue> contactDetailValues) {
        //do nothing
    }

    @Override
    public void executeTransactionWithCredentials(Integer componentTag, String username, String password, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult cartCheckoutResult) {
        // Only the username, the password and cartTransactionUUIDList are filled in the checkout
        // input; the other slots stay null. The workflow object is stored here, while the path
        // without credentials leaves it as it is.
        this.cartCheckoutResult = cartCheckoutResult;

        setTransactionWorkflowObject(transactionWorkflowObject);
        CartCheckoutPresenterInput input = new CartCheckoutPresenterInput(componentTag, null, username, password, null, null, null, null, null, cartTransactionUUIDList);
        cartCheckoutPresenter.cartCheckout(input);
    }

    @Override
    public void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult cartCheckoutResult) {
        this.cartCheckoutResult = cartCheckoutResult;

        CartCheckoutPresenterInput input = new CartCheckoutPresenterInput(componentTag, null, null, null, null, null, null, null, null, cartTransactionUUIDList);
        cartCheckoutPresenter.cartCheckoutWithoutCredentials(input);
    }

    @Override
    public HashMap<String, String> getHashMapForSmsToken() {
        // The workflow's current transaction input is cast to CartCheckoutPresenterInput, so any
        // other non-null input type raises a ClassCastException here.
        return cartCheckoutPresenter.buildCartCheckoutSMSHashMap((CartCheckoutPresenterInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public HashMap<String, String> getHashMapForTransactionAuthentication() {
        return cartCheckoutPresenter.buildHashMapForTransactionAuthentication((CartCheckoutPresenterInput) getTransactionWorkflowPresenter().getTransactionInput());
    }

    @Override
    public Class<? extends RequestObject> getResquestClass() {
        return RequestCartProcess.class;
    }

    @Override
    public void onGetCartCounterSuccess(ResponseCartCounter responseCartCounter) {
        //do nothing
    }

    @Override
    public void onGetCartCounterFailed(String message, ErrorObj error) {
        //do nothing
    }

    @Override
    public void onGetCartTransactionsSuccess(ResponseCartTransactions responseCartTransactions) {

        // With no stored callback the response is dropped entirely, and the lookup maps are not
        // built either.
        if (getCartTransactionsResult != null) {
            if (responseCartTransactions.getResult() != null) {

                // The maps are filled only while at least one of them is still null and the
                // response lists available transactions, so after both exist later responses do
                // not change them.
                if ((channelHashMap == null || transactionTypeHashMap == null) && responseCartTransactions.getResult().getTransactionsAvailable() != null && responseCartTransactions.getResult().getTransactionsAvailable().size() > 0) {

                    if (channelHashMap == null) {
                        channelHashMap = new HashMap<>();
                    }

                    if (transactionTypeHashMap == null) {
                        transactionTypeHashMap = new HashMap<>();
                    }

                    // Each available item adds its channel and its transactionId as string keys; a
                    // repeated key keeps the description or title of the last item with that key.
                    for (CartTransactionItem cartTransactionItem : responseCartTransactions.getResult().getTransactionsAvailable()) {
                        channelHashMap.put(String.valueOf(cartTransactionItem.getChannel()), cartTransactionItem.getChannelDescription());
                        transactionTypeHashMap.put(String.valueOf(cartTransactionItem.getTransactionId()), cartTransactionItem.getTransactionTitle());
                    }
                }
            }

            // The callback receives null instead of the response when the response carries no
            // result.
            getCartTransactionsResult.onInterfaceResultSuccess(responseCartTransactions.getResult() != null ? responseCartTransactions : null);
        }
    }

    @Override
    public void onGetCartTransactionsFailed(String message, ErrorObj error) {
        if (getCartTransactionsResult != null) {
            getCartTransactionsResult.onInterfaceResultFailed(message, error);
        }
    }

    @Override
    public void onGetCartTransactionDetailsSuccess(CartTransactionDetailsOutput output) {
        if (getCartTransactionDetailsResult != null) {
            getCartTransactionDetailsResult.onInterfaceResultSuccess(output);
        }
    }

    @Override
    public void onGetCartTransactionDetailsFailed(String message, ErrorObj error) {
        if (getCartTransactionDetailsResult != null) {
            getCartTransactionDetailsResult.onInterfaceResultFailed(message, error);
        }
    }

    @Override
    public void onCartCheckoutSuccess(CartCheckoutPresenterOutput output) {
        // The output is stored before the callback check, so getFloatingButtonOptions can read the
        // operation id even when no callback is stored.
        getTransactionWorkflowPresenter().setTransactionOutput(output);

        if (cartCheckoutResult != null) {

            // An empty or null item list leaves both the previous process items and the executed
            // flag unchanged.
            if (CollectionUtils.isNotEmpty(output.getCartProcessItems())) {
                cartProcessItemList = output.getCartProcessItems();
                checkIfAllCartTransactionsWereExecuted();
            }
            cartCheckoutResult.onInterfaceResultSuccess(output);
        }
    }

    /**
     * The flag starts at true and turns false at the first item not executed, then the loop stops.
     * For items executed as true, false and true, the flag becomes false at the second item. A
     * null list leaves the flag true.
     */
    private void checkIfAllCartTransactionsWereExecuted() {
        allCartTransactionsExecuted = true;
        if (cartProcessItemList != null) {
            for (CartProcessItem cartProcessItem : cartProcessItemList) {
                if (!cartProcessItem.getExecuted()) {
                    allCartTransactionsExecuted = false;
                    break;
                }
            }
        }
    }

    @Override
    public void onCartCheckoutFailed(String message, ErrorObj error) {
        if (cartCheckoutResult != null) {
            cartCheckoutResult.onInterfaceResultFailed(message, error);
        }
    }

    @Override
    public void onDeleteCartTransactionSuccess(ResponseCartProcess responseCartProcess) {
        if (deleteCartTransactionResult != null) {
            // The callback receives null when the response has no result.
            List<CartProcessItem> cartProcessItemList = responseCartProcess.getResult() != null ? responseCartProcess.getResult().getItem() : null;
            deleteCartTransactionResult.onInterfaceResultSuccess(cartProcessItemList);
        }
    }

    @Override
    public void onDeleteCartTransactionFailed(String message, ErrorObj error) {
        if (deleteCartTransactionResult != null) {
            deleteCartTransactionResult.onInterfaceResultFailed(message, error);
        }
    }

    /**
     * Builds the callback used for a delete started from showDeleteAlert. The single flag chooses
     * the success message and whether the base dialog is closed.
     */
    public ResponseManagerResult<List<CartProcessItem>> onDeleteCartTransactionResult(boolean single, TransactionsCartFragment.ShowDeleteAlertInterface showDeleteAlertInterface) {
        return new ResponseManagerResult<List<CartProcessItem>>() {
            @Override
            public void onInterfaceResultSuccess(List<CartProcessItem> cartProcessItemList) {

                // onSuccess runs before the counting, whatever the outcome of each item.
                if (showDeleteAlertInterface != null) {
                    showDeleteAlertInterface.onSuccess();
                }

                int executedTransactionsCount = 0;
                int notExecutedTransactionsCount = 0;

                // A null list is treated as empty, so both counts stay 0 and the success branch
                // runs.
                for (CartProcessItem cartProcessItem : cartProcessItemList != null ? cartProcessItemList : new ArrayList<CartProcessItem>()) {
                    if (cartProcessItem.getExecuted()) {
                        executedTransactionsCount++;
                    } else {
                        notExecutedTransactionsCount++;
                    }
                }

                // For example, with three items, one executed and two not, the user sees the
                // multiple-delete success text followed by the unsuccessful text filled with "2".
                // With none executed, only the unsuccessful text is shown.
                if (notExecutedTransactionsCount > 0) {
                    if (executedTransactionsCount > 0) {
                        showDialogTopWarningMessageNoTitle(getResources().getString(R.string.cart_delete_multiple_successfully) + " " + getResources().getString(R.string.cart_delete_executed_unsuccessfully, String.valueOf(notExecutedTransactionsCount)));
                    } else {
                        showDialogTopWarningMessageNoTitle(getResources().getString(R.string.cart_delete_executed_unsuccessfully, String.valueOf(notExecutedTransactionsCount)));
                    }
                } else {
                    int successMessage = single ? R.string.cart_delete_single_successfully : R.string.cart_delete_multiple_successfully;

                    // When deleting a single item, the base dialog is closed before the success
                    // message appears.
                    if (single) {
                        closeBaseDialog();
                    }

                    showDialogTopSuccessMessageNoTitle(getResources().getString(successMessage));
                }
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj error) {
                // Here the presenter's failure message is shown as it is.
                showDialogTopErrorMessage(message);
            }
        };
    }

    // Cancel only dismisses the alert
    private static void emptyAction() {

    }

    public static void noOp() {
        emptyAction();
    }

    public void showDeleteAlert(List<UUID> cartTransactionItemsList, boolean isSingle, TransactionsCartFragment.ShowDeleteAlertInterface showDeleteAlertInterface) {
        // The delete request is sent only when the delete button is pressed, and each press builds
        // a new result callback.
        ButtonClickListener buttonDelete = () -> {
            deleteCartTransaction(COMPONENT_TAG, null, cartTransactionItemsList, onDeleteCartTransactionResult(isSingle, showDeleteAlertInterface));
        };
        ButtonClickListener buttonCancel = () -> noOp();
        // isSingle picks every string in the alert: the title, the message and both button labels.
        int title = isSingle ? R.string.cart_delete_single_title : R.string.cart_delete_multiple_title;
        int message = isSingle ? R.string.cart_delete_single_message : R.string.cart_delete_multiple_message;
        int delete = isSingle ? R.string.commom_label_delete : R.string.cart_delete_all;
        int cancel = isSingle ? R.string.menu_label_cancel : R.string.cart_label_cancel;
        showAlertWithTwoButtons(getResources().getString(title), getResources().getString(message), new AlertButtonObject(getResources().getString(delete), buttonDelete), new AlertButtonObject(getResources().getString(cancel), buttonCancel), 0, true);
    }

    /**
     * Here transactionCartId is used as an index into cartTransactionItemsList, and the details
     * request is sent only when that index is below the list size. The list must have been set
     * through setCartTransactionItemsList, or reading its size throws.
     */
    public void showDetail(int position, int transactionCartId, boolean withBottomBar, TransactionsCartFragment.ShowDeleteAlertInterface showDeleteAlertInterface) {

        if (cartTransactionItemsList.size() > transactionCartId) {
            // The position goes into the request input and the second input argument is null; the
            // selected item's cart item id identifies the transaction.
            CartTransactionDetailsInput input = new CartTransactionDetailsInput(position, null, cartTransactionItemsList.get(transactionCartId).getCartTransactionItemId());
            cartTransactionsPresenter.getCartTransactionDetails(input);
        }

        // This replaces the details callback that onGetCartTransactionDetailsSuccess and
        // onGetCartTransactionDetailsFailed forward to.
        getCartTransactionDetailsResult  = new ResponseManagerResult<CartTransactionDetailsOutput>() {
            @Override
            public void onInterfaceResultSuccess(CartTransactionDetailsOutput cartTransactionDetailsOutput) {

                // The detail dialog gets handlers for delete and edit; withBottomBar is passed
                // through unchanged.
                GenericTransactionDetailObject genericTransactionDetailObject = new GenericTransactionDetailObject(cartTransactionDetailsOutput.getCartTransactionItem(), getResources().getString(R.string.cart_details_title), null, true, withBottomBar, getClass(), new TransactionCartDetailInterface() {
                    @Override
                    public void onDelete(UUID cartTransactionId) {
                        // The single id is wrapped in a list so it can reuse the same delete alert
                        // as a multiple delete, shown in its single form.
                        List<UUID> cartTransactionIdList = new ArrayList<>();
                        cartTransactionIdList.add(cartTransactionId);
                        showDeleteAlert(cartTransactionIdList, true, showDeleteAlertInterface);
                    }

                    @Override
                    public void onEdit(CartTransactionItem cartTransactionItem) {
                        // The page to open is looked up from the item's transactionId, and the
                        // item itself is passed as the page data.
                        ApplicationPageTag applicationPageTag = getApplicationPageManager().getApplicationPageTagFromTransactionId(cartTransactionItem.getTransactionId());
                        PageData pageData = new PageData(cartTransactionItem, null,null,null,null);
                        goToPage(applicationPageTag, null, null, pageData);
                    }
                });

                showDialogFragment(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, genericTransactionDetailObject, GenericTransactionDetailObject.class);

            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj error) {
                // The presenter's message is not shown; the user sees the generic error text
                // instead.
                showDialogTopErrorMessage(getString(R.string.error_generic));
            }
        };
    }
}
