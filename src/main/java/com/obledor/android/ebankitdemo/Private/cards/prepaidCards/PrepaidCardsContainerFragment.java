/*
 * Shows one prepaid card as two tabs, details and transactions, that share a single content slot.
 * The product and container type are read from the arguments. When the view is created, a tab
 * controller goes into the tab slot, and the details child is shown whenever a product is present.
 * Each tab selection builds a fresh child fragment, replaces the content slot with it, and updates
 * the toolbar menu. The card id arrives through onGetCardId and reaches the transactions child
 * only when that tab is next built. containerType also serves as the current tab index, which
 * openFilter checks before forwarding to the transactions child.
 */
package com.obledor.android.ebankitdemo.Private.cards.prepaidCards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class PrepaidCardsContainerFragment extends BaseFragment implements
        OnTabSelectedListener, CardInterface {

    protected static final String TAG = PrepaidCardsContainerFragment.class.getSimpleName();

    /**
     * Tab positions follow the order formatTabController adds the tabs: details first at 0,
     * transactions at 1.
     */
    private final static int TRANSACTIONS_POSITION_TAG = 1;
    private final static int DETAILS_POSITION_TAG = 0;

    /**
     * Product being shown; it is read from the arguments, replaced by updateContent, and handed to
     * each child fragment built for a tab.
     */
    protected CustomerProduct productSelected;
    protected ArrayList<Object> detailsList;
    /**
     * Card id stored by onGetCardId and read only when the transactions tab builds its child, so
     * an id set later reaches the list only on the next selection of that tab.
     */
    protected String prepaidCardId;
    /**
     * Starts as the argument value, but onTabSelected and updateContent overwrite it with the
     * current tab position; openFilter compares it with the transactions position.
     */
    protected int containerType;
    /**
     * Tab marked as selected when formatTabController rebuilds the tab controller.
     */
    private int selectedContainerIndex = 0;
    private transient PrepaidCardsTransactionsFragment transactionsFragment;
    private transient DetailsAdapterFragment detailsFragment;

    private static String CONTAINER_TYPE = "CONTAINER_TYPE";
    private static String ACCOUNT = "ACCOUNT";


    public static PrepaidCardsContainerFragment newInstance(int containerType, CustomerProduct productSelected) {
        PrepaidCardsContainerFragment prepaidCardsContainerFragment = new PrepaidCardsContainerFragment();

        Bundle bundle = new Bundle();
        // Both values go into the arguments bundle so onCreate can read them back, including when
        // the fragment is recreated.
        bundle.putInt(CONTAINER_TYPE, containerType);
        bundle.putSerializable(ACCOUNT, productSelected);
        prepaidCardsContainerFragment.setArguments(bundle);

        return prepaidCardsContainerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing keys leave productSelected null and containerType 0.
        if (getArguments() != null) {
            if (getArguments().containsKey(ACCOUNT))
                this.productSelected = (CustomerProduct) getArguments().getSerializable(ACCOUNT);
            if (getArguments().containsKey(CONTAINER_TYPE)) {
                this.containerType = getArguments().getInt(CONTAINER_TYPE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SuperRelativeLayout rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_prepaid_cards_container, container, false);

        // The container loads nothing itself, so its loading view is hidden at once.
        rootView.hideLoadingView();

        return rootView;
    }

    @Override
    public void onGetCardId(String prepaidCardID) {
        this.prepaidCardId = prepaidCardID;
    }

    @Override
    public void onTabSelected(int position) {
        // Any position updates containerType, but only positions 0 and 1 swap the content.
        containerType = position;

        if (position == DETAILS_POSITION_TAG) {
            // Each selection builds a new child that replaces whatever sits in the shared content
            // slot.
            detailsFragment = DetailsAdapterFragment.newInstance(19, this.productSelected, this);

            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = FragmentTransactionUtils.beginTransaction(fragmentManager, fragmentManager);
            transaction.replace(R.id.child_fragment_container, detailsFragment, null);
            transaction.commit();
            changeToolbarItemVisibility(position);
            this.selectedContainerIndex = DETAILS_POSITION_TAG;
        } else if (position == TRANSACTIONS_POSITION_TAG) {
            // productSelected must be set here; its id is passed as the account number for
            // transaction requests, and prepaidCardId may still be null.
            transactionsFragment = PrepaidCardsTransactionsFragment.newInstance(this.productSelected.getId(), this.prepaidCardId);

            FragmentManager fragmentManager = getChildFragmentManager();

            FragmentTransaction transaction = FragmentTransactionUtils.beginTransaction(fragmentManager, fragmentManager);
            transaction.replace(R.id.child_fragment_container, transactionsFragment, null);
            transaction.commit();
            changeToolbarItemVisibility(position);
            this.selectedContainerIndex = TRANSACTIONS_POSITION_TAG;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tabs are rebuilt on each view creation; when a product exists, updateContent then
        // puts the details child in place.
        formatTabController();

        if (productSelected != null)
            updateContent(productSelected);
    }

    /**
     * Change toolbar items visibility according to the selected TabItem
     */
    private void changeToolbarItemVisibility(int position) {
        ArrayList<Integer> menuItemIds = new ArrayList<>();
        // The details tab gets an empty list, which clears extra toolbar items; the transactions
        // tab gets only the filter item.
        if (position == TRANSACTIONS_POSITION_TAG) { /** Transactions*/
            menuItemIds.add(R.id.menu_filter);
        }
        getApplicationPage().getToolbarPageConfigs().setListMenuIds(menuItemIds);
        // The toolbar is refreshed after the page config changes so the new item list takes
        // effect.
        updateToolbarMenuForExistingFragment();
    }

    /**
     * Adds Custom Tab Component to the layout
     */
    private void formatTabController() {
        ArrayList<TabFragmentControllerPhone.TabFragmentItem> fragmentList = new ArrayList<>();

        fragmentList.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.tabItem_details));
        fragmentList.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.transactions));

        // This fragment is passed as the listener, so tab taps arrive in onTabSelected.
        TabFragmentControllerPhone tabFragmentController = TabFragmentControllerPhone.newInstance(fragmentList, this, false, selectedContainerIndex);
        tabFragmentController.setSelectedView(selectedContainerIndex);

        FragmentManager fragmentManager = getChildFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.child_tab_fragment, tabFragmentController, null);
        transaction.commit();
    }

    public void openFilter(){
        // Ignored unless the transactions tab is current and its fragment exists, so a filter
        // request on the details tab does nothing.
        if(containerType == TRANSACTIONS_POSITION_TAG && transactionsFragment != null) {
            transactionsFragment.openFilter();
        }
    }

    /**
     * Switches to another product: its details tab is shown, containerType returns to details, and
     * the filter item leaves the toolbar.
     */
    public void updateContent(CustomerProduct productSelected) {
        this.productSelected = productSelected;

        detailsFragment = DetailsAdapterFragment.newInstance(19, this.productSelected, this);

        containerType = DETAILS_POSITION_TAG;
        changeToolbarItemVisibility(containerType);
        this.selectedContainerIndex = DETAILS_POSITION_TAG;

        FragmentManager fragmentManager = getChildFragmentManager();

        FragmentTransaction transaction = FragmentTransactionUtils.beginTransaction(fragmentManager, fragmentManager);
        transaction.replace(R.id.child_fragment_container, detailsFragment, null);
        transaction.commit();
    }
}
