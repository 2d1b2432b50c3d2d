/*
 * Shows a credit card product in two tabs inside this fragment's child fragment manager, with
 * details at position 0 and transactions at position 1. newInstance stores the product and a
 * container type in the arguments, and onCreate reads them back. onViewCreated places a tab
 * controller in R.id.tab_controller and then, when a product is present, shows the details tab
 * through updateContent. Each tab switch replaces the child fragment in R.id.container and
 * rebuilds the toolbar menu, so the search action appears only for transactions. The card id
 * arrives separately through onGetCardId and is handed to the transactions fragment when that tab
 * opens.
 */
package com.obledor.android.ebankitdemo.Private.cards.creditCards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.DetailsAdapterFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.controller.TabFragmentControllerPhone;
import com.obledor.android.ebankitdemo.interfaces.CardInterface;
import com.obledor.android.ebankitdemo.interfaces.tabFragment.OnTabSelectedListener;

import java.util.ArrayList;

import zalvinor.FragmentTransactionUtils;

public class CreditCardsContainerFragment extends BaseFragment implements OnTabSelectedListener, CardInterface {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String SELECTED_PRODUCT = "SELECTED_PRODUCT";
    private static final String CONTAINER_TYPE = "CONTAINER_TYPE";
    /**
     * Tab positions, compared with the positions passed to onTabSelected and also used as toolbar
     * types.
     */
    private static final int DETAILS_POSITION_TAG = 0;
    private static final int TRANSACTIONS_POSITION_TAG = 1;
    /**
     * Starts from the CONTAINER_TYPE argument (0 when missing) and then follows the last selected
     * tab; updateContent picks the toolbar menu from it.
     */
    protected int containerType;
    private CustomerProduct productSelected;
    /**
     * Tab currently shown; openFilter forwards only when it is 1, and formatTabController
     * preselects it in a new tab controller.
     */
    private Integer selectedContainerIndex = DETAILS_POSITION_TAG;
    private transient DetailsAdapterFragment detailsFragment;
    private CreditCardsTransactionsFragment transactionsFragment;
    /**
     * Stays null until onGetCardId is called; the transactions fragment gets whatever value it
     * holds at the moment that tab opens.
     */
    private String creditCardId;

    /**
     * Type 1 yields a list holding only the search action id, while type 0 or any other value
     * yields an empty list; the list replaces the page's menu ids before the menu is refreshed.
     */
    private void changeToolbarItemVisibility(int type) {
        ArrayList<Integer> listMenu = new ArrayList<>();
        switch (type) {
            case DETAILS_POSITION_TAG:
                break;
            case TRANSACTIONS_POSITION_TAG:
                listMenu.add(R.id.action_search);
                break;
        }

        getApplicationPage().getToolbarPageConfigs().setListMenuIds(listMenu);

        updateToolbarMenuForExistingFragment();
    }

    private void formatTabController() {
        ArrayList<TabFragmentControllerPhone.TabFragmentItem> items = new ArrayList<>();
        items.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.card_product_details));
        items.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.card_product_transactions));

        final TabFragmentControllerPhone tabFragmentController = TabFragmentControllerPhone.newInstance(
                items,
                this,
                false,
                selectedContainerIndex);

        // The same index goes to newInstance and to setSelectedView, so the controller marks the
        // tab that matches the shown content.
        tabFragmentController.setSelectedView(selectedContainerIndex);

        final FragmentManager supportFragmentManager = this.getChildFragmentManager();
        FragmentTransaction mFragmentTransaction = supportFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.tab_controller, tabFragmentController, null);
        // commit only schedules the transaction, so the controller is not yet attached when
        // onViewCreated goes on to updateContent.
        mFragmentTransaction.commit();
    }

    public static CreditCardsContainerFragment newInstance(int pContainerType, CustomerProduct selectedProduct) {
        CreditCardsContainerFragment fragment = new CreditCardsContainerFragment();

        Bundle args = new Bundle();
        args.putInt(CONTAINER_TYPE, pContainerType);
        args.putSerializable(SELECTED_PRODUCT, selectedProduct);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, productSelected stays null and containerType stays 0, and
        // onViewCreated then shows no content.
        if (getArguments() != null) {
            productSelected = (CustomerProduct) getArguments().getSerializable(SELECTED_PRODUCT);
            containerType = getArguments().getInt(CONTAINER_TYPE, DETAILS_POSITION_TAG);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must be a SuperRelativeLayout; its loading view is hidden at once.
        SuperRelativeLayout sV = (SuperRelativeLayout) inflater.inflate(R.layout.container_tabs_details_layout, container, false);
        sV.hideLoadingView();
        return sV;
    }

    @Override
    public void onGetCardId(String id) {
        this.creditCardId = id;
    }

    @Override
    public void onTabSelected(final int position) {
        // containerType tracks the tab position last selected. Positions other than 0 and 1 still
        // update it but replace no content.
        containerType = position;
        if (position == DETAILS_POSITION_TAG) {
            detailsFragment = DetailsAdapterFragment.newInstance(Integer.valueOf(2),
                    productSelected, this);

            final FragmentManager supportFragmentManager = this.getChildFragmentManager();
            FragmentTransaction mFragmentTransaction = FragmentTransactionUtils.createTransaction(supportFragmentManager,supportFragmentManager);
            mFragmentTransaction.replace(R.id.container,detailsFragment, null);
            mFragmentTransaction.commit();
            changeToolbarItemVisibility(position);
            selectedContainerIndex = DETAILS_POSITION_TAG;
        } else if (position == TRANSACTIONS_POSITION_TAG) {
            // productSelected must be non-null by now, since its id is read to build the
            // transactions fragment.
            transactionsFragment = CreditCardsTransactionsFragment.newInstance(
                    productSelected.getId(), creditCardId);
            final FragmentManager supportFragmentManager = this.getChildFragmentManager();
            FragmentTransaction mFragmentTransaction = FragmentTransactionUtils.createTransaction(supportFragmentManager,supportFragmentManager);
            mFragmentTransaction.replace(R.id.container,transactionsFragment, null);
            mFragmentTransaction.commit();
            changeToolbarItemVisibility(position);
            selectedContainerIndex = TRANSACTIONS_POSITION_TAG;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        formatTabController();
        if (productSelected != null)
            updateContent(productSelected);
    }

    public void openFilter() {
        // Calls made on the details tab, or before the transactions tab has been opened, do
        // nothing.
        if (selectedContainerIndex == TRANSACTIONS_POSITION_TAG && transactionsFragment != null) {
            transactionsFragment.openFilter();
        }
    }

    /**
     * Always resets to the details tab with a new DetailsAdapterFragment for the given product,
     * whatever tab was selected before.
     */
    public void updateContent(CustomerProduct selectedProduct) {
        productSelected = selectedProduct;
        detailsFragment = DetailsAdapterFragment.newInstance(2, productSelected, this);
        // The menu comes from containerType, the last selected tab or the argument, not from the
        // details tab being shown.
        changeToolbarItemVisibility(containerType);
        selectedContainerIndex = DETAILS_POSITION_TAG;

        final FragmentManager supportFragmentManager = this.getChildFragmentManager();
        FragmentTransaction mFragmentTransaction = FragmentTransactionUtils.createTransaction(supportFragmentManager,supportFragmentManager);
        mFragmentTransaction.replace(R.id.container,detailsFragment, null);
        mFragmentTransaction.commit();
    }
}
