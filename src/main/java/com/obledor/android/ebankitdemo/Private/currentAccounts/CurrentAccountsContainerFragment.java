/*
 * Hosts a two-tab screen for one selected customer product. A tab controller child fragment goes
 * in tabControllerFL, and a content child fragment goes in contentFragmentFl; the content is
 * either a details view or the transactions list. newInstance stores the starting tab index and
 * the product in the arguments, and onCreate reads them back. onViewCreated shows the content for
 * containerType, then builds the tab controller. Tab taps arrive through onTabSelected, which
 * swaps the content fragment, records the active tab and resets the toolbar menu so the search
 * action shows only on the transactions tab.
 */
package com.obledor.android.ebankitdemo.Private.currentAccounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.DetailsAdapterFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.controller.TabFragmentControllerPhone;
import com.obledor.android.ebankitdemo.interfaces.tabFragment.OnTabSelectedListener;

import java.util.ArrayList;

public class CurrentAccountsContainerFragment extends BaseFragment implements OnTabSelectedListener{

    protected static final String TAG = CurrentAccountsContainerFragment.class.getSimpleName();
    private static final String CONTAINER_TYPE = "CONTAINER_TYPE";
    private static final String ACCOUNT = "ACCOUNT";
    /**
     * Tab positions; they match the order in which formatTabController adds the overview tab and
     * then the transactions tab.
     */
    protected static final int DETAILS_POSITION_TAG = 0;
    protected static final int TRANSACTIONS_POSITION_TAG = 1;
    private CurrentAccountsTransactionsFragment transactionsFragment;
    private DetailsAdapterFragment detailsFragment;
    /**
     * Index the tab controller is built with; each content swap updates it, so a rebuilt
     * controller highlights the tab last shown.
     */
    protected int selectedContainerIndex = DETAILS_POSITION_TAG;
    protected SuperRelativeLayout rootView;
    protected CustomerProduct productSelected;
    /**
     * Index of the tab whose content is shown; it is set from the arguments and on each tab tap,
     * and openFilter and updateContent read it. Any value other than 0 or 1 makes updateContent
     * show nothing.
     */
    protected int containerType;
    protected Menu menu;

    /**
     * Builds the ids of the menu items to show: only action_search on the transactions tab and an
     * empty list otherwise, so the details tab has no toolbar actions. The list is stored on the
     * page's toolbar config, and then the existing menu is refreshed.
     */
    private void changeToolbarItemVisibility(int positionSelected) {
        ArrayList<Integer> listIds = new ArrayList<>();
        switch (positionSelected){
            case TRANSACTIONS_POSITION_TAG:
                listIds.add(R.id.action_search);
                break;
        }

        getApplicationPage().getToolbarPageConfigs().setListMenuIds(listIds);
        updateToolbarMenuForExistingFragment();
    }

    /**
     * The tab order here defines the position values: overview is 0 and transactions is 1. This
     * fragment is passed as the controller's listener, so selections come back through
     * onTabSelected.
     */
    private void formatTabController() {
        ArrayList<TabFragmentControllerPhone.TabFragmentItem> tabBottos = new ArrayList<>();

        TabFragmentControllerPhone.TabFragmentItem b1 = new TabFragmentControllerPhone.TabFragmentItem(R.string.overview);
        tabBottos.add(b1);

        TabFragmentControllerPhone.TabFragmentItem b2 = new TabFragmentControllerPhone.TabFragmentItem(R.string.transactions);
        tabBottos.add(b2);

        TabFragmentControllerPhone tabFragmentController = TabFragmentControllerPhone.newInstance(tabBottos, this, false, selectedContainerIndex);
        tabFragmentController.setSelectedView(selectedContainerIndex);

        // replace discards any earlier controller in the frame, so controllers do not pile up when
        // this runs again.
        getChildFragmentManager().beginTransaction().replace(R.id.tabControllerFL, tabFragmentController).commit();
    }

    public static CurrentAccountsContainerFragment newInstance(int containerType, CustomerProduct productSelected) {
        CurrentAccountsContainerFragment fragment = new CurrentAccountsContainerFragment();
        Bundle args = new Bundle();
        args.putInt(CONTAINER_TYPE, containerType);
        args.putSerializable(ACCOUNT, productSelected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both keys are optional. A missing CONTAINER_TYPE leaves containerType at 0, the details
        // tab, and a missing ACCOUNT leaves productSelected null.
        if(getArguments() != null) {
            if(getArguments().containsKey(ACCOUNT))
                productSelected = (CustomerProduct) getArguments().getSerializable(ACCOUNT);
            if(getArguments().containsKey(CONTAINER_TYPE)){
                containerType = getArguments().getInt(CONTAINER_TYPE, 0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_current_accounts_container, container, false);
        rootView.hideLoadingView();
        return rootView;
    }

    @Override
    public void onTabSelected(int position) {
        // The tab position doubles as the container type, so openFilter forwards to the
        // transactions list once that tab is tapped.
        containerType = position;
        if(position == DETAILS_POSITION_TAG) {
            // A new details fragment is created on every tap rather than reused; 18 is passed as
            // is, along with the selected product.
            detailsFragment = DetailsAdapterFragment.newInstance(18, productSelected);
            getChildFragmentManager().beginTransaction().replace(R.id.contentFragmentFl, detailsFragment).commit();
            changeToolbarItemVisibility(position);
            selectedContainerIndex = DETAILS_POSITION_TAG;
        } else if(position == TRANSACTIONS_POSITION_TAG) {
            // Requires productSelected to be set, because the account number comes from it and is
            // the only argument of the transactions fragment.
            transactionsFragment = CurrentAccountsTransactionsFragment.newInstance(productSelected.getNumber());
            getChildFragmentManager().beginTransaction().replace(R.id.contentFragmentFl, transactionsFragment).commit();
            changeToolbarItemVisibility(position);
            selectedContainerIndex = TRANSACTIONS_POSITION_TAG;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Content is shown only when a product was given, but the tab controller is built either
        // way.
        if (productSelected != null) {
            updateContent(productSelected);
        }
        formatTabController();

        rootView.hideLoadingView();
    }

    /**
     * Forwards only while the transactions tab is active, because transactionsFragment is assigned
     * only when that tab's content is created.
     */
    public void openFilter() {
        if(containerType == TRANSACTIONS_POSITION_TAG){
            transactionsFragment.openFilter();
        }
    }

    /**
     * Stores the new product and rebuilds the content for the current tab with it. For example,
     * with containerType 1, a fresh transactions fragment for the new account number replaces the
     * old one. It runs the same steps that onTabSelected runs for the same position.
     */
    public void updateContent(CustomerProduct product) {
        this.productSelected = product;

        switch (containerType){
            case DETAILS_POSITION_TAG:
                detailsFragment = DetailsAdapterFragment.newInstance(18, productSelected);
                getChildFragmentManager().beginTransaction().replace(R.id.contentFragmentFl, detailsFragment).commit();
                changeToolbarItemVisibility(containerType);
                selectedContainerIndex = DETAILS_POSITION_TAG;
                break;
            case TRANSACTIONS_POSITION_TAG:
                transactionsFragment = CurrentAccountsTransactionsFragment.newInstance(productSelected.getNumber());
                getChildFragmentManager().beginTransaction().replace(R.id.contentFragmentFl, transactionsFragment).commit();
                changeToolbarItemVisibility(containerType);
                selectedContainerIndex = TRANSACTIONS_POSITION_TAG;
                break;
        }
    }

}
