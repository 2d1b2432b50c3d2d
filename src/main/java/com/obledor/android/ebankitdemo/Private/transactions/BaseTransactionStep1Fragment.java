/*
 * Base screen for the first step of a transaction flow. It runs as a child of a transaction
 * manager fragment and sends every request and piece of state through that manager. In onCreate it
 * binds to the parent manager and, unless turned off, starts three requests: a transaction-id
 * check, the configuration, and, when scheduling is allowed, the periodicity list, which is stored
 * and handed to the subclass's formatSchedulingFragment. onCreateView prefills the form from a
 * favourite, a cart item or an operation already held by the workflow presenter, always through
 * the subclass's fillWithData. The toolbar shows either the add-favourite item or the
 * close-favourite item, and picking a favourite in the dialog page reloads the operation details.
 */
package com.obledor.android.ebankitdemo.Private.transactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItemValues;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.FormatterClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.transactionsEngine.TransactionsFavouritePageArgs;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.interfaces.transactions.TransactionFavouriteDetailInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.coordinators.PrivateCoordinator;

import results.CancelOperationResult;
import picker.FrequencyFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseTransactionStep1Fragment<I extends BaseTransactionInput> extends BaseFragment implements BaseView, TransactionFavouriteDetailInterface, BaseTransactionToolbarInterface {


    /**
     * Only Transfer, Payment and Cards add type-specific rows in getScheduleDetailsList; Settings
     * and Other add none.
     */
    public enum ScheduleTransactionType {
        Transfer, Payment, Cards, Settings, Other
    }

    /**
     * Static on the base class, so every subclass instance gets the same tag, taken from the base
     * class object's hash code; it labels the periodicity and operation-detail requests.
     */
    protected static final Integer COMPONENT_TAG = BaseTransactionStep1Fragment.class.hashCode();
    /**
     * Taken from the parent fragment in onCreate. Almost every method dereferences it directly, so
     * this fragment must be hosted inside a BaseTransactionManagerFragment.
     */
    private BaseTransactionManagerFragment baseTransactionManagerFragment;
    /**
     * Stays null until a periodicity request succeeds with a non-null list.
     */
    private List<GenericItem> periodicityList;
    /**
     * Built once by the field initializer, so the first request and every retry from the failure
     * alert share the same callback object.
     */
    private ResponseManagerResult<List<GenericItem>> transferPeriodicitiesResult = onTransferPeriodicitiesResult();
    /**
     * Defaults to false and becomes true only when the transaction-id check succeeds.
     */
    protected boolean isTransactionAvailable;
    /**
     * Read only in onCreate, so it must be set through requestInitialData(boolean) before onCreate
     * runs to have any effect.
     */
    private boolean requestInitialData = true;

    @Override
    public void onAddContactClick() {
        //nothing to do
    }

    /**
     * Opens the favourites dialog page with this fragment as its listener, for a single
     * transaction id.
     */
    public void onToolbarFavouriteClick(int id) {
        TransactionsFavouritePageArgs args = new TransactionsFavouritePageArgs(this, id);
        showDialogFragment(ApplicationPageTag.TRANSACTION_FAVOURITES_PAGE_TAG, args,
                TransactionsFavouritePageArgs.class);
    }

    public void requestInitialData(boolean requestInitialData) {
        this.requestInitialData = requestInitialData;
    }

    /**
     * Fires up to three requests one after another without waiting for replies, so their callbacks
     * may arrive in any order. A failed id check leaves the flag false and offers only a Close
     * button that returns to the root page.
     */
    private void requestInitialData() {
        baseTransactionManagerFragment.
                verifyTransactionIdOperation(getComponentTag(),
                        new ResponseManagerResult<CancelOperationResult>() {
                            @Override
                            public void onInterfaceResultSuccess(CancelOperationResult response) {
                                isTransactionAvailable = true;
                            }

                            @Override
                            public void onInterfaceResultFailed(String message, ErrorObj error) {
                                isTransactionAvailable = false;
                                ButtonClickListener closeListener = () -> navigateToRoot();
                                showAlertWithOneButton(
                                        null,
                                        getResources().getString(R.string.OFFLINE_FILE_LOAD_FAILED),
                                        new AlertButtonObject(getResources().getString(R.string.CLOSE),
                                                closeListener), 1, true);
                            }
                        });

        // A failed configuration request only shows a top error message, while a successful reply
        // with a null body gets the same blocking close alert as a failed id check.
        baseTransactionManagerFragment.getTransactionConfiguration(new ResponseManagerResult<Object>() {
            @Override
            public void onInterfaceResultFailed(String message, ErrorObj error) {
                showDialogTopErrorMessage(message);
            }

            @Override
            public void onInterfaceResultSuccess(Object response) {
                if (response == null) {
                    ButtonClickListener closeListener = () -> navigateToRoot();
                    showAlertWithOneButton(
                            null,
                            getResources().getString(R.string.OFFLINE_FILE_LOAD_FAILED),
                            new AlertButtonObject(getResources().getString(R.string.CLOSE),
                                    closeListener), 1, true);
                }

            }
        });

        // The periodicity list is requested only when the manager allows scheduling; if it does
        // not, periodicityList stays null and formatSchedulingFragment is never called from here.
        if (baseTransactionManagerFragment.allowSchedule()) {
            baseTransactionManagerFragment.getTransferPeriodicities(COMPONENT_TAG, transferPeriodicitiesResult);
        }


    }

    /**
     * Overload used when the manager holds several transaction ids; the dialog receives the whole
     * list.
     */
    public void onToolbarFavouriteClick(ArrayList<Integer> ids) {
        TransactionsFavouritePageArgs args = new TransactionsFavouritePageArgs(this, ids);
        showDialogFragment(ApplicationPageTag.TRANSACTION_FAVOURITES_PAGE_TAG, args,
                TransactionsFavouritePageArgs.class);
    }

    /**
     * The id list takes precedence; the single id is used only when the list is null.
     */
    @Override
    public void onFavouriteSelectClick() {
        if (baseTransactionManagerFragment.getTransactionsIdsList() != null) {
            onToolbarFavouriteClick(baseTransactionManagerFragment.getTransactionsIdsList());
        } else {
            onToolbarFavouriteClick(baseTransactionManagerFragment.getTransactionId());
        }
    }

    @Override
    public void onFavouriteSelect(Favourite favourite) {
        // The favourite is stored on the presenter before the details request, so the presenter
        // already holds it when the success callback refills the form.
        baseTransactionManagerFragment.getTransactionWorkflowPresenter().setFavourite(new FavouriteInput(favourite));
        getOperationDetails(favourite.getOperationId(), true);
    }

    @Override
    public void onCloseFavouriteClick() {
        removeFavourite();
    }

    /**
     * Asks the manager for the operation's detail values. The returned list is only checked for
     * emptiness: on a non-empty reply the form is filled from the presenter's current transaction
     * input, not from the list itself. A null list, an empty list and a failure all show the same
     * warning. showLoading and hideLoading do nothing here unless a subclass overrides them.
     */
    private void getOperationDetails(String operationId, boolean fromFavourite) {
        showLoading();
        baseTransactionManagerFragment.getOperationDetails(COMPONENT_TAG, operationId,
                new ResponseManagerResult<List<ContactDetailValue>>() {

                    @Override
                    public void onInterfaceResultSuccess(List<ContactDetailValue> values) {
                        hideLoading();
                        if (values != null) {
                            if (!values.isEmpty()) {
                                // Toolbar icons are recomputed only after a successful fill, so a
                                // favourite that loaded can switch the toolbar to the close item.
                                fillWithData((I) getTransactionManager(BaseTransactionStep1Fragment.this).transactionWorkflowPresenter.getTransactionInput());
                                formatToolbarIcons();
                            } else {
                                showDialogTopWarningMessage(getResources().getString(R.string.TRANSACTION_FAVOURITE_NO_VALUES_ASSOCIATED_ALERT));
                            }
                        } else {
                            showDialogTopWarningMessage(getResources().getString(R.string.TRANSACTION_FAVOURITE_NO_VALUES_ASSOCIATED_ALERT));
                        }
                    }

                    @Override
                    public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj) {
                        hideLoading();
                        showDialogTopWarningMessage(getResources().getString(R.string.TRANSACTION_FAVOURITE_NO_VALUES_ASSOCIATED_ALERT));
                    }
                }, fromFavourite);
    }

    /**
     * Called with the presenter's transaction input after a cart item or operation details are
     * loaded; the subclass copies it into its views.
     */
    public abstract void fillWithData(I transactionInput);

    /**
     * These static accessors take the fragment explicitly and are what the anonymous callbacks
     * below use to reach its private state.
     */
    public static BaseTransactionManagerFragment getTransactionManager(BaseTransactionStep1Fragment transactionStep1Fragment) {
        return transactionStep1Fragment.baseTransactionManagerFragment;
    }


    public static List getPeriodicityListOf(BaseTransactionStep1Fragment transactionStep1Fragment) {
        return transactionStep1Fragment.periodicityList;
    }

    public static ResponseManagerResult getTransferPeriodicitiesResult(BaseTransactionStep1Fragment transactionStep1Fragment) {
        return transactionStep1Fragment.transferPeriodicitiesResult;
    }

    public static void setPeriodicityList(BaseTransactionStep1Fragment transactionStep1Fragment, List periodicityList) {
        transactionStep1Fragment.periodicityList = periodicityList;
    }

    /**
     * A non-null list is stored and then passed to formatSchedulingFragment, while a null list is
     * ignored without feedback. On failure, Retry sends the request again with the same callback,
     * so each further failure brings back the same two-button alert. Close returns to the root
     * page.
     */
    private ResponseManagerResult<List<GenericItem>> onTransferPeriodicitiesResult() {
        return new ResponseManagerResult<List<GenericItem>>() {
            @Override
            public void onInterfaceResultSuccess(List<GenericItem> response) {

                if (response != null) {
                    setPeriodicityList(BaseTransactionStep1Fragment.this, response);
                    formatSchedulingFragment(getPeriodicityListOf(BaseTransactionStep1Fragment.this));
                }
            }

            @Override
            public void onInterfaceResultFailed(String message, ErrorObj error) {
                ButtonClickListener retryListener = () -> getTransactionManager(BaseTransactionStep1Fragment.this).getTransferPeriodicities(COMPONENT_TAG, getTransferPeriodicitiesResult(BaseTransactionStep1Fragment.this));
                ButtonClickListener closeListener = () -> navigateToRoot();
                showAlertWithTwoButtons(null, message,
                        new AlertButtonObject(getResources().getString(R.string.RETRY), retryListener),

                        new AlertButtonObject(getResources().getString(R.string.CLOSE),
                                closeListener), 1, true);
            }
        };
    }

    /**
     * A workflow object wins over a favourite. With a workflow object, a null or empty favourite
     * id shows the add item, and any other id shows the close item. With no workflow object but a
     * favourite, the close item is shown. With neither, the add item is shown.
     */
    @Override
    public void formatToolbarIcons() {
        if (baseTransactionManagerFragment.getFavourite() != null || baseTransactionManagerFragment.getTransactionWorkflowObject() != null) {
            if (baseTransactionManagerFragment.getTransactionWorkflowObject() != null) {
                if ((baseTransactionManagerFragment.getTransactionWorkflowObject().getFavoriteId() == null) || (baseTransactionManagerFragment.getTransactionWorkflowObject().getFavoriteId().isEmpty())) {
                    changeToolbarItemVisibility(true);
                } else {
                    changeToolbarItemVisibility(false);
                }
            } else if (baseTransactionManagerFragment.getFavourite() != null) {
                changeToolbarItemVisibility(false);
            }
        } else {
            changeToolbarItemVisibility(true);
        }
    }

    /**
     * Replaces the page's toolbar menu ids with exactly one item: the add-favourite item for true,
     * the close-favourite item for false. The manager then redraws the menu so the change appears
     * on the existing fragment.
     */
    public void changeToolbarItemVisibility(boolean visibility) {
        ArrayList<Integer> menuIds = new ArrayList<>();
        if (visibility) {
            menuIds.add(R.id.nav_favourite_item);
        } else {
            menuIds.add(R.id.nav_favourite_close_item);
        }
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(menuIds);
        baseTransactionManagerFragment.updateToolbarMenuForExistingFragment();
    }


    /**
     * Receives the periodicities once they arrive, so a subclass can fill its scheduling controls.
     */
    public abstract void formatSchedulingFragment(List<GenericItem> tempList);

    public Integer getComponentTag() {
        return COMPONENT_TAG;
    }

    public List<GenericItem> getPeriodicityList() {
        return periodicityList;
    }

    /**
     * Returns null for a null recurrence; otherwise it returns a list of label/value rows. For
     * end-of-month schedules the rows are a type-specific attention row (none for Settings or
     * Other), the period text, the start date, and one end-condition row chosen by mode. A mode
     * other than 0, 1 or 2 adds no end row. Example: end-of-month, Transfer, mode 1, repeatCount 5
     * gives four rows, the last being the returns label with "5" formatted for display.
     */
    public ArrayList<Object> getScheduleDetailsList(FrequencyFragment.Recurrence recurrence, String text, ScheduleTransactionType scheduleTT) {
        if (recurrence != null) {
            Date startDate = recurrence.startDate;
            ArrayList<Object> detailsList = new ArrayList<>();
            if (recurrence.endOfMonth) {

                switch (scheduleTT) {
                    case Transfer:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.FREQUENCY_FRAGMENT_TRANSFERS), getResources().getString(R.string.FREQUENCY_FRAGMENT_ATTENTION)));
                        break;
                    case Payment:
                    case Cards:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.FREQUENCY_FRAGMENT_PAYMENTS), getResources().getString(R.string.FREQUENCY_FRAGMENT_ATTENTION)));
                        break;
                }
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.FREQUENCY_FRAGMENT_PERIOD), text));
                detailsList.add(new ObjectDetailValue(getResources().getString(R.string.FORM_DETAIL_SCHEDULE_STARTING_DATE),
                        DateUtils.getDateStringToDisplay(startDate)));

                // mode: 0 = no end date, 1 = repeat count, 2 = end date
                switch (recurrence.mode) {
                    case 1:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.FREQUENCY_FRAGMENT_RETURNS),
                                FormatterClass.formatNumberToDisplay(String.valueOf(recurrence.repeatCount))));
                        break;
                    case 2:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.FREQUENCY_FRAGMENT_RECCURENCES_DATE),
                                DateUtils.getDateStringToDisplay(recurrence.endDate)));
                        break;
                    case 0:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.FREQUENCY_FRAGMENT_RECCURENCES_TOTAL_DEFAULT_TAG),
                                getResources().getString(R.string.FREQUENCY_FRAGMENT_RECCURENCES_TOTAL_DEFAULT_VALUE)));
                        break;
                }

            } else {
                switch (scheduleTT) {
                    case Transfer:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.FREQUENCY_FRAGMENT_TRANSFERS), getResources().getString(R.string.FREQUENCY_FRAGMENT_SUCCESS)));
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.FREQUENCY_FRAGMENT_MY_TRANSFERS),
                                DateUtils.getDateStringToDisplay(startDate)));
                        break;
                    case Payment:
                    case Cards:
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.FREQUENCY_FRAGMENT_PAYMENTS), getResources().getString(R.string.FREQUENCY_FRAGMENT_SUCCESS)));
                        detailsList.add(new ObjectDetailValue(getResources().getString(R.string.FREQUENCY_FRAGMENT_MY_PAYMENTS),
                                DateUtils.getDateStringToDisplay(startDate)));
                        break;
                }
            }
            return detailsList;
        } else {
            return null;
        }
    }

    /**
     * Runs on every return to this screen, so the manager's default navigation click handler and
     * the bottom navigation bar are restored after another screen has changed them.
     */
    @Override
    public void onResume() {
        super.onResume();
        baseTransactionManagerFragment.setDefaultBaseNavigationClickListener();
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).showBottomNavigationView();
        }
    }

    /**
     * The manager must be bound before requestInitialData runs, because that method calls it
     * directly. The manager's application page is copied into this fragment so base-class code
     * sees the same page.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseTransactionManagerFragment = (BaseTransactionManagerFragment) getParentFragment();
        if (baseTransactionManagerFragment != null) {
            baseTransactionManagerFragment.setBaseView(this);
            applicationPage = baseTransactionManagerFragment.getApplicationPage();
        }

        if (requestInitialData) {
            requestInitialData();

        }
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).showBottomNavigationView();
        }

    }

    /**
     * The favourite, cart-item and operation sources are checked independently, and more than one
     * can apply. The cart item fills the form at once, while favourite and operation details fill
     * it later from their callbacks and may overwrite it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (baseTransactionManagerFragment.getTransactionWorkflowPresenter().getFavourite() != null) {
            getOperationDetails(baseTransactionManagerFragment.getTransactionWorkflowPresenter().getFavourite().getOperationId(), true);
        }
        if (baseTransactionManagerFragment.getTransactionWorkflowPresenter().getCartTransactionItem() != null) {
            // Each cart value is copied into a ContactDetailValue with four fields. When the cart
            // item has null or no values, an empty list is still set as the transaction input
            // before fillWithData runs.
            ArrayList<ContactDetailValue> listValues = new ArrayList<>();
            if (baseTransactionManagerFragment.getTransactionWorkflowPresenter().getCartTransactionItem().getValues() != null) {
                if (!baseTransactionManagerFragment.getTransactionWorkflowPresenter().getCartTransactionItem().getValues().isEmpty()) {
                    for (CartTransactionItemValues cartValues : baseTransactionManagerFragment.getTransactionWorkflowPresenter().getCartTransactionItem().getValues()) {
                        ContactDetailValue values = new ContactDetailValue();
                        values.setContactDetailId(cartValues.getContactDetailValueId());
                        values.setLabelValue(cartValues.getLabelValue());
                        values.setTransactionLabelDescription(cartValues.getTransactionLabelDescription());
                        values.setCustomerVisible(cartValues.getCustomerVisible());
                        listValues.add(values);
                    }
                }
            }
            baseTransactionManagerFragment.setTransactionInput(listValues);
            fillWithData((I) baseTransactionManagerFragment.transactionWorkflowPresenter.getTransactionInput());
        }

        if (baseTransactionManagerFragment.getTransactionWorkflowPresenter().getOperation() != null) {
            getOperationDetails(baseTransactionManagerFragment.getTransactionWorkflowPresenter().getOperation().getOperationId(), false);
        }

        // This fragment is registered as the toolbar handler and the navigation icon is shown
        // before the menu is redrawn, so the redraw uses these settings.
        baseTransactionManagerFragment.setBaseTransactionToolbarInterface(this);
        baseTransactionManagerFragment.getApplicationPage().getToolbarPageConfigs().setHideNavigationIcon(false);
        baseTransactionManagerFragment.updateToolbarMenuForExistingFragment();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Does nothing here, so favourite and operation loading shows no indicator unless a subclass
     * overrides this.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * Only switches the toolbar back to the add-favourite item; the favourite stored on the
     * presenter is left unchanged here.
     */
    public void removeFavourite() {
        changeToolbarItemVisibility(true);
    }
}
