/*
 * Shows one saving account as two tabs, Details and Transactions, inside a header container and a
 * content container. The product and a starting tag arrive through the arguments bundle and are
 * read in onCreate. onViewCreated installs the tab header and, when there is a product, shows its
 * details. Each tab selection replaces the content with a fresh fragment and sets the toolbar menu
 * for that tab. openFilter is forwarded only while the Transactions tab is shown.
 */
package com.obledor.android.ebankitdemo.Private.savingAccounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.DetailsAdapterFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.controller.TabFragmentControllerPhone;
import com.obledor.android.ebankitdemo.interfaces.tabFragment.OnTabSelectedListener;

import java.util.ArrayList;

import zalvinor.FragmentTransactionUtils;

public class SavingAccountsContainerFragment extends BaseFragment implements OnTabSelectedListener {

    protected static final String TAG = SavingAccountsContainerFragment.class.getSimpleName();

    /**
     * These keys are shared by newInstance, which writes the bundle, and onCreate, which reads it.
     */
    private static String ACCOUNT = "ACCOUNT";
    private static String CONTAINER_TYPE = "CONTAINER_TYPE";

    /**
     * The tags match the order in which formatTabController adds the tabs: 0 is Details and 1 is
     * Transactions.
     */
    private static final int DETAILS_POSITION_TAG = 0;
    private static final int TRANSACTIONS_POSITION_TAG = 1;

    protected SuperRelativeLayout rootView;
    protected CustomerProduct productSelected;
    protected int containerType;

    private SavingAccountsTransactionsFragment transactionsFragment;
    private DetailsAdapterFragment detailsFragment;
    /**
     * This starts on Details and is passed to the tab controller as the initially selected tab.
     */
    private int selectedContainerIndex = DETAILS_POSITION_TAG;

    public static SavingAccountsContainerFragment newInstance(int parameterContainerType, CustomerProduct parameterProductDetails) {

        SavingAccountsContainerFragment fragment = new SavingAccountsContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CONTAINER_TYPE, parameterContainerType);
        bundle.putSerializable(ACCOUNT, parameterProductDetails);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key leaves productSelected null or containerType at 0.
        if (getArguments() != null) {
            if (getArguments().containsKey(ACCOUNT)) {
                productSelected = (CustomerProduct) getArguments().getSerializable(ACCOUNT);
            }
            if (getArguments().containsKey(CONTAINER_TYPE)) {
                containerType = getArguments().getInt(CONTAINER_TYPE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.layout_savings_accounts_container, container, false);
        rootView.hideLoadingView();
        return rootView;
    }

    @Override
    public void onTabSelected(int menuTag) {
        // The tag is kept in containerType, and updateContent later uses it to set the toolbar.
        this.containerType = menuTag;
        switch (menuTag) {
            case DETAILS_POSITION_TAG: {
                // A new fragment is built on every selection; the previous content is replaced,
                // not reused.
                detailsFragment = DetailsAdapterFragment.newInstance(1, productSelected);
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = FragmentTransactionUtils.beginTransaction(fragmentManager, fragmentManager);
                fragmentTransaction.replace(R.id.tabContentFragmentContainer, detailsFragment, null);
                fragmentTransaction.commit();
                changeToolbarItemVisibility(menuTag);
                selectedContainerIndex = DETAILS_POSITION_TAG;
                break;
            }
            case TRANSACTIONS_POSITION_TAG: {
                // This needs productSelected to be non-null for getNumber.
                transactionsFragment = SavingAccountsTransactionsFragment.newInstance(productSelected.getNumber());
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = FragmentTransactionUtils.beginTransaction(fragmentManager, fragmentManager);
                fragmentTransaction.replace(R.id.tabContentFragmentContainer, transactionsFragment, null);
                fragmentTransaction.commit();
                changeToolbarItemVisibility(menuTag);
                // The index moves to Transactions in the same step that sets transactionsFragment,
                // which openFilter relies on.
                selectedContainerIndex = TRANSACTIONS_POSITION_TAG;
                break;
            }
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The tab header is installed before any content is shown.
        formatTabController();

        // Without a product, the content container stays empty.
        if (productSelected != null) {
            updateContent(productSelected);
        }
    }

    public void openFilter() {
        if (selectedContainerIndex == TRANSACTIONS_POSITION_TAG) {
            // Only the transactions list has a filter, so calls on any other tab do nothing.
            transactionsFragment.openFilter();
        }
    }

    private void changeToolbarItemVisibility(int menuTag) {
        // Details, and any other tag, gets an empty list; Transactions gets the filter item only.
        ArrayList<Integer> stickyMenuItems = new ArrayList<>();
        switch (menuTag) {
            case DETAILS_POSITION_TAG:
                break;
            case TRANSACTIONS_POSITION_TAG:
                stickyMenuItems.add(R.id.product_filter_menu_item);
                break;
        }
        // The menu ids are stored in the page configuration before the toolbar is redrawn from it.
        getApplicationPage().getToolbarPageConfigs().setListMenuIds(stickyMenuItems);
        updateToolbarMenuForExistingFragment();
    }


    private void formatTabController() {
        ArrayList<TabFragmentControllerPhone.TabFragmentItem> tabs = new ArrayList<>();
        tabs.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.selector_menuMainActivity_Details));
        tabs.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.text_header_transactions));
        TabFragmentControllerPhone tabFragment = TabFragmentControllerPhone.newInstance(tabs, this, false, selectedContainerIndex);
        // The selected index is passed both when building the controller and to setSelectedView.
        tabFragment.setSelectedView(selectedContainerIndex);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.tabHeaderFragmentContainer, tabFragment, null);
        fragmentTransaction.commit();
    }


    /**
     * This always shows the given product's details and marks Details as selected. The toolbar
     * follows containerType, which is the starting tag or the last tab selected.
     */
    public void updateContent(CustomerProduct product) {

        this.productSelected = product;
        detailsFragment = DetailsAdapterFragment.newInstance(1, productSelected);
        changeToolbarItemVisibility(containerType);
        selectedContainerIndex = DETAILS_POSITION_TAG;

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = FragmentTransactionUtils.beginTransaction(fragmentManager, fragmentManager);
        fragmentTransaction.replace(R.id.tabContentFragmentContainer, detailsFragment, null);
        fragmentTransaction.commit();
    }
}
