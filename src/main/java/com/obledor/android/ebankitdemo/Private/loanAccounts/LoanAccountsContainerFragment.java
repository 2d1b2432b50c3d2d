/*
 * Shows one loan product in two tabs, details and transactions, by swapping a child fragment into
 * fragmentContainerAdapter. newInstance stores the product and a starting container type as
 * arguments, and onCreate reads them back. onViewCreated puts the tab controller into
 * tabsContainer with this fragment as its listener, then shows details if a product arrived.
 * onTabSelected and updateContent each replace the shown child and reset the toolbar menu ids.
 * selectedContainerIndex records which child is shown, and openFilter checks it before it forwards
 * a filter request.
 */
package com.obledor.android.ebankitdemo.Private.loanAccounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.DetailsAdapterFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.controller.TabFragmentControllerPhone;
import com.obledor.android.ebankitdemo.interfaces.tabFragment.OnTabSelectedListener;

import java.util.ArrayList;

public class LoanAccountsContainerFragment extends BaseFragment implements OnTabSelectedListener {
    /**
     * Argument keys that newInstance writes and onCreate reads back.
     */
    private static final String SELECTED_PRODUCT = "SELECTED_PRODUCT";
    private static final String CONTAINER_TYPE = "CONTAINER_TYPE";
    private static final int DETAILS_POSITION_TAG = 0;
    private static final int TRANSACTIONS_POSITION_TAG = 1;

    /**
     * Starts at details (0) and is handed to the tab controller as its selected tab, so the
     * controller opens on the child this field names.
     */
    private Integer selectedContainerIndex = DETAILS_POSITION_TAG;

    private CustomerProduct productSelected;
    /**
     * Holds the tab position from the arguments or from the last onTabSelected call, and stays 0
     * when neither set it.
     */
    private int containerType;

    private LoanAccountsTransactionsFragment transactionsFragment;
    private DetailsAdapterFragment detailsFragment;

    public LoanAccountsContainerFragment() {

    }

    /**
     * For position 1 the list holds only R.id.search. For any other position it is empty, so the
     * page's toolbar shows no optional items. The refresh after that makes the new list take
     * effect on the toolbar already on screen.
     */
    private void changeToolbarItemVisibility(int position){
        ArrayList<Integer> listMenuIds = new ArrayList<>();

        switch (position){
            case TRANSACTIONS_POSITION_TAG:
                listMenuIds.add(R.id.search);
                break;
        }

        getApplicationPage().getToolbarPageConfigs().setListMenuIds(listMenuIds);
        updateToolbarMenuForExistingFragment();
    }

    /**
     * Items are added details first, then transactions, so their indexes match the tags 0 and 1
     * that onTabSelected receives.
     */
    private void formatTabController() {
        ArrayList<TabFragmentControllerPhone.TabFragmentItem> tabItems = new ArrayList<>();

        tabItems.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.details));
        tabItems.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.transactions));

        TabFragmentControllerPhone tabFragment = TabFragmentControllerPhone.newInstance(tabItems, this,false, selectedContainerIndex);
        tabFragment.setSelectedView(selectedContainerIndex);
        // replace, not add, so building the tabs again swaps out the old controller instead of
        // stacking a second one.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.tabsContainer, tabFragment)
                .commit();
    }

    /**
     * Arguments are kept across fragment recreation, so onCreate can rebuild productSelected and
     * containerType from them.
     */
    public static LoanAccountsContainerFragment newInstance(int type, CustomerProduct productSelected) {
        LoanAccountsContainerFragment fragment = new LoanAccountsContainerFragment();
        Bundle args = new Bundle();
        args.putInt(CONTAINER_TYPE, type);
        args.putSerializable(SELECTED_PRODUCT, productSelected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, productSelected stays null and containerType stays 0.
        if (getArguments() != null) {
            productSelected = (CustomerProduct) getArguments().getSerializable(SELECTED_PRODUCT);

            if (getArguments().containsKey(CONTAINER_TYPE)) {
                containerType = getArguments().getInt(CONTAINER_TYPE, DETAILS_POSITION_TAG);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must be a SuperRelativeLayout or the cast throws; its loading view is
        // hidden because this container loads nothing itself.
        SuperRelativeLayout rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_loan_accounts_container, container, false);
        rootView.hideLoadingView();
        return rootView;
    }

    @Override
    public void onTabSelected(int item) {
        // Records the current tab.
        containerType = item;
        // Each tap builds a new child that replaces the previous one. For example, tab 1 creates a
        // transactions fragment for the product's number, adds search to the toolbar and sets
        // selectedContainerIndex to 1. Other values only change containerType.
        if (item == DETAILS_POSITION_TAG) {
            detailsFragment = DetailsAdapterFragment.newInstance(12, productSelected);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainerAdapter, detailsFragment)
                    .commit();
            changeToolbarItemVisibility(item);
            selectedContainerIndex = DETAILS_POSITION_TAG;
        } else if (item == TRANSACTIONS_POSITION_TAG) {
            // Dereferences productSelected, so a product must have been set first.
            transactionsFragment = LoanAccountsTransactionsFragment.newInstance(productSelected.getNumber());
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainerAdapter, transactionsFragment)
                    .commit();
            changeToolbarItemVisibility(item);
            selectedContainerIndex = TRANSACTIONS_POSITION_TAG;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        formatTabController();
        // With no product in the arguments, the content area stays empty until a caller passes one
        // to updateContent.
        if(productSelected != null){
            updateContent(productSelected);
        }
    }

    /**
     * Does nothing while the details child is shown.
     */
    public void openFilter(){
        if(selectedContainerIndex == TRANSACTIONS_POSITION_TAG)
            transactionsFragment.openFilter();
    }

    /**
     * Always shows details and sets selectedContainerIndex to 0, while the toolbar items follow
     * containerType.
     */
    public void updateContent(CustomerProduct productSelected) {
        this.productSelected = productSelected;
        detailsFragment = DetailsAdapterFragment.newInstance(12, productSelected);
        changeToolbarItemVisibility(containerType);
        selectedContainerIndex = DETAILS_POSITION_TAG;
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainerAdapter, detailsFragment)
                .commit();
    }
}
