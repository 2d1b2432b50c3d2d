/*
 * Shows the cart's confirmation step: the cart items listed newest first, plus a confirm action
 * that asks the parent manager fragment whether and how the batch may run. The fragment must be a
 * child of TransactionsCartManagerFragment, which onCreate captures and every later step uses for
 * data, paging, toolbar setup and service calls. onCreateView sorts the manager's item list and
 * hands it to the adapter, and the static click handlers take the fragment as an argument and
 * route confirm, back and item taps to the manager. The credential check pairs the session's login
 * access code types with the credentials the authentication service requests, through
 * AccessCodeTypePredicate.
 */
package com.obledor.android.ebankitdemo.Private.transactionsCart;

import app.demo.ui.BranchesDialogCallbacks;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import app.ui.helpers.DebouncedClickListener;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionCredential;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.FragmentActionDispatcher;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.firstAccess.MultiActionListener;
import com.obledor.android.ebankitdemo.adapters.transactionsCart.TransactionsCartConfirmationAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.coordinators.BaseCoordinator;
import com.obledor.android.ebankitdemo.navigation.coordinators.PrivateCoordinator;

import decoration.ContactItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

public class TransactionsCartStep2Fragment extends BaseFragment {

    //region Fields
    private static final String TAG = TransactionsCartStep2Fragment.class.getSimpleName();
    /**
     * Tag passed to each manager call from this step; Class.hashCode is the identity hash, so the
     * value is fixed within one process run but not across runs.
     */
    private static final Integer COMPONENT_TAG = TransactionsCartStep2Fragment.class.hashCode();

    private SuperRecyclerView superRecyclerView;
    /**
     * Same list instance the manager returns, reordered in place in onCreateView and then given to
     * the adapter.
     */
    private List<CartTransactionItem> cartTransactionItemList;
    /**
     * Set in onCreate from the parent fragment; later methods dereference it without a null check.
     */
    private TransactionsCartManagerFragment transactionsCartManagerFragment;
    //endregion

    //region Constructors
    public TransactionsCartStep2Fragment() {
        // Required empty public constructor
    }
    //endregion

    private ItemClickListener getAdapterSelectionInterfaceHandler() {
        return new MultiActionListener(3, this);
    }

    //region Methods
    private void createAdapter() {
        // Needs cartTransactionItemList and superRecyclerView already assigned, which is why
        // onCreateView calls this last.
        ItemClickListener adapterinterface = getAdapterSelectionInterfaceHandler();
        TransactionsCartConfirmationAdapter adapter = new TransactionsCartConfirmationAdapter(cartTransactionItemList, adapterinterface);
        // Stable ids must be declared before setAdapter, because RecyclerView.Adapter refuses the
        // change once an observer is registered.
        adapter.setHasStableIds(true);
        superRecyclerView.setAdapter(adapter);
        superRecyclerView.addItemDecoration(new ContactItemDecoration(MobileApplicationClass.getInstance().getContext()));

    }

    public static void showItemDetail(final TransactionsCartStep2Fragment fragment, final int position){
        fragment.transactionsCartManagerFragment.showDetail(COMPONENT_TAG, position, false, null);
    }

    public static void onConfirmClick(final TransactionsCartStep2Fragment fragment, final View view) {
        // The service result picks the path. If execution is not allowed, the
        // incompatible-signature alert is shown. If it is allowed and the credential list is
        // empty, the cart executes at once and jumps to the last page. If credentials are
        // requested, the flow moves to the next page only when at least one credential matches an
        // active session access code type, and otherwise shows the same alert. When execution is
        // allowed but the credential list is null, none of the branches run.
        fragment.transactionsCartManagerFragment.getTransactionAuthenticationService(COMPONENT_TAG, new ResponseManagerResult<TransactionAuthenticationServiceOutput>() {
            @Override
            public void onInterfaceResultSuccess(TransactionAuthenticationServiceOutput result) {
                if (result.isAllowExecution()) {
                    if (result.getRequestedCredentials() != null) {
                        if (result.getRequestedCredentials().isEmpty()) {
                            // No credential is needed, so the workflow object is executed directly
                            // and the credential page is skipped.
                            fragment.transactionsCartManagerFragment.executeTransactionWithoutCredentials(COMPONENT_TAG, fragment.transactionsCartManagerFragment.getTransactionWorkflowObject(), new ResponseManagerResult() {
                                @Override
                                public void onInterfaceResultSuccess(Object result) {
                                    fragment.transactionsCartManagerFragment.goToLastPage();
                                }

                                @Override
                                public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                                    fragment.showDialogTopErrorMessage(errorMessage);
                                }
                            });
                        } else {
                            // For example, if the service requests credentials of types 2 and 5
                            // and the session holds type 5 with Active status, this is true and
                            // the next page collects the credential.
                            if (fragment.isAnyAccessCodeTypeAvailable(result.getRequestedCredentials())) {
                                fragment.transactionsCartManagerFragment.nextPage();
                            } else {
                                // The alert's single OK button calls navigateToRoot.
                                ButtonClickListener buttonClickListener = () -> {
                                    fragment.navigateToRoot();
                                };
                                fragment.showAlertWithOneButton(null, fragment.getResources().getString(R.string.incompatible_electronic_signature_error), new AlertButtonObject(fragment.getResources().getString(R.string.ok), buttonClickListener), 1, true);
                            }
                        }
                    }
                } else {
                    // Same alert and action as the case with no usable credential type.
                    ButtonClickListener buttonClickListener = () -> {
                        fragment.navigateToRoot();
                    };
                    fragment.showAlertWithOneButton(null, fragment.getResources().getString(R.string.incompatible_electronic_signature_error), new AlertButtonObject(fragment.getResources().getString(R.string.ok), buttonClickListener), 1, true);
                }
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj error) {
                fragment.showDialogTopErrorMessage(errorMessage);
            }
        });
    }

    public static void onBackClick(final TransactionsCartStep2Fragment fragment, final View view) {
        fragment.transactionsCartManagerFragment.previousPage();
    }

    public static TransactionsCartStep2Fragment newInstance() {
        return new TransactionsCartStep2Fragment();
    }
    //endregion

    public static boolean hasAvailableAccessCodeType(TransactionCredential transactionCredential) {
        // True when at least one of the session's login access code types has both the
        // credential's access code type id and the Active status id; a matching but inactive type,
        // or an empty type list, gives false. The login result is read from the SessionInformation
        // singleton on every call.
        if (SessionInformation.getSingleton().getLoginResult().getAccessCodeTypes().stream().anyMatch(accessCodeTypes -> {
            if (accessCodeTypes.getAccessCodeTypeId() == transactionCredential.getAccessCodeType()
                    && accessCodeTypes.getAccessCodeStatusId() == AccessCodeTypes.AccessCodeStatusIdType.Active.getTypeId())
                return true;
            return false;
        }))
            return true;
        else
            return false;
    }

    /**
     * Stops at the first credential that passes hasAvailableAccessCodeType; an empty list yields
     * false, though onConfirmClick calls this only with a non-empty one.
     */
    public boolean isAnyAccessCodeTypeAvailable(ArrayList<TransactionCredential> transactionCredentials) {
        return transactionCredentials.stream().anyMatch(new AccessCodeTypePredicate());
    }

    /**
     * Orders items by the values DateUtils.convertServerDateToDisplayDate returns, using their
     * compareTo. If either item has no created date the pair counts as equal, so such items get no
     * order relative to the rest.
     */
    public static int compareByCreatedDate(CartTransactionItem o1, CartTransactionItem o2) {
        if (o1.getCreated() != null && o2.getCreated() != null) {
            return DateUtils.convertServerDateToDisplayDate(o1.getCreated()).compareTo(DateUtils
                    .convertServerDateToDisplayDate(o2.getCreated()));
        } else
            return 0;
    }

    //region Setup Configurations
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires a TransactionsCartManagerFragment parent; onCreateView and onResume
        // use this field unchecked, so a missing parent is not tolerated past this point.
        transactionsCartManagerFragment = (TransactionsCartManagerFragment) getParentFragment();
        if (transactionsCartManagerFragment != null)
            transactionsCartManagerFragment.setBaseView(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.fragment_transactions_cart_step2, container, false);
        cartTransactionItemList = transactionsCartManagerFragment.getCartTransactionItemsList();
        // Sort by creation date, newest first
        Collections.sort(cartTransactionItemList, new CartItemDateComparator());
        // Reversing the ascending sort gives descending order: dates A < B < C sort to A, B, C and
        // reverse to C, B, A. Items that compared equal also swap their relative order.
        Collections.reverse(cartTransactionItemList);

        superRecyclerView = view.findViewById(R.id.recyclerViewFragmentMfTransactionCartConfirmation);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        EbkButton buttonListTransactions = view.findViewById(R.id.buttonMfListTransactions);
        buttonListTransactions.setOnClickListener(new DebouncedClickListener(new BranchesDialogCallbacks(this)));

        createAdapter();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The bottom navigation is hidden only when the coordinator is a PrivateCoordinator; other
        // coordinators leave it unchanged.
        if (baseCoordinator instanceof PrivateCoordinator)
            ((PrivateCoordinator) baseCoordinator).hideBottomNavigationView();

        // Installs a custom debounced listener for the toolbar's navigation icon; Step4 restores
        // the default listener in its own onResume.
        transactionsCartManagerFragment.setCustomBaseNavigationIconClickListener(new DebouncedClickListener(new FragmentActionDispatcher(this, 3)));
        transactionsCartManagerFragment.getApplicationPage().getToolbarPageConfigs().setCustomTitle(getResources().getString(R.string.cart_confirmation_items_list_label));
        transactionsCartManagerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(new ArrayList<>());
        // Applies the title and the emptied menu list set just above, so it has to come after
        // those calls.
        transactionsCartManagerFragment.updateToolbarMenuForExistingFragment();
    }
    //endregion
}
