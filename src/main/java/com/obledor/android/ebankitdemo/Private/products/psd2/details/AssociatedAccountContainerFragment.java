/*
 * Hosts a two-tab screen for one associated account, with a details tab and a transactions tab.
 * newInstance stores the account and an initial container type in the arguments, and onCreate
 * reads them back. Once the view exists, a tab controller goes into tabContainer and the details
 * child is loaded. Each tab selection then swaps the child fragment in
 * menuOndBoardingViewPagerMainLayout and rebuilds the toolbar menu. selectedContainerIndex records
 * the shown tab so that openFilter forwards only to the transactions child.
 */
package com.obledor.android.ebankitdemo.Private.products.psd2.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.obledor.android.ebankitdemo.Private.products.psd2.details.transactionsList.AssociatedAccountTransactionsFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.DetailsAdapterFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.controller.TabFragmentControllerPhone;
import com.obledor.android.ebankitdemo.controller.TabFragmentControllerPhone.TabFragmentItem;
import com.obledor.android.ebankitdemo.interfaces.tabFragment.OnTabSelectedListener;
import com.obledor.android.ebankitdemo.objects.openBanking.AssociatedAccount;

import java.util.ArrayList;

import zalvinor.FragmentTransactionUtils;

public class AssociatedAccountContainerFragment extends BaseFragment implements OnTabSelectedListener {

    /**
     * Tab positions match the order in which formatTabController adds the items: details first
     * (0), then transactions (1).
     */
    private static final int DETAILS_POSITION_TAG = 0;
    private static final int TRANSACTIONS_POSITION_TAG = 1;
    /**
     * Argument bundle keys shared by newInstance and onCreate.
     */
    private static String CONTAINER_TYPE = "containerType";
    private static String ACCOUNT = "associatedAccount";
    private transient DetailsAdapterFragment detailsFragment;
    private AssociatedAccountTransactionsFragment transactionsFragment;
    private AssociatedAccount accountSelected;
    private int containerType;

    /**
     * Starts at 0, so the controller first marks the details tab. onTabSelected sets it to 0 or 1,
     * and updateContent resets it to 0.
     */
    private Integer selectedContainerIndex = 0;


    /**
     * Only the transactions type lists the search action. Any other type, details included, passes
     * an empty list, which leaves the toolbar with no listed menu ids. The menu is then refreshed
     * so the change appears at once.
     */
    private void changeToolbarItemVisibility(int type) {
        ArrayList<Integer> menuIds = new ArrayList<>();
        switch (type) {
            case TRANSACTIONS_POSITION_TAG:
                menuIds.add(R.id.action_search);
                break;
            default:
                break;
        }
        getApplicationPage().getToolbarPageConfigs().setListMenuIds(menuIds);
        updateToolbarMenuForExistingFragment();
    }


    private void formatTabController() {
        ArrayList<TabFragmentItem> items = new ArrayList<>();
        items.add(new TabFragmentItem(R.string.Account_DetailsTab));
        items.add(new TabFragmentItem(R.string.Account_TransactionsTab));

        // The current index is passed both at creation and through setSelectedView, so the
        // controller opens on the recorded tab.
        TabFragmentControllerPhone fragmentTab = TabFragmentControllerPhone.newInstance(items, this, false, selectedContainerIndex);
        fragmentTab.setSelectedView(selectedContainerIndex);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.tabContainer, fragmentTab);
        transaction.commit();
    }

    /**
     * The values are kept in the arguments bundle so onCreate can read them back. putSerializable
     * requires AssociatedAccount to be Serializable.
     */
    public static AssociatedAccountContainerFragment newInstance(int containerType, AssociatedAccount account) {
        AssociatedAccountContainerFragment fragment = new AssociatedAccountContainerFragment();

        Bundle arguments = new Bundle();
        arguments.putInt(CONTAINER_TYPE, containerType);
        arguments.putSerializable(ACCOUNT, account);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing bundle or key leaves accountSelected null and containerType 0.
        if (this.getArguments() != null) {
            Bundle arguments = this.getArguments();
            if (arguments.containsKey(ACCOUNT)) {
                this.accountSelected = (AssociatedAccount) arguments.getSerializable(ACCOUNT);
            }
            if (arguments.containsKey(CONTAINER_TYPE)) {
                this.containerType = arguments.getInt(CONTAINER_TYPE);
            }
        }
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_onboarding, container, false);
        ((SuperRelativeLayout) view).hideLoadingView();
        return view;

    }

    @Override
    public void onTabSelected(int position) {
        // containerType follows the tab. A position other than 0 or 1 changes only this field and
        // leaves the shown child and the menu as they were.
        containerType = position;
        if (position == DETAILS_POSITION_TAG) {
            // A new details fragment is built on every selection, with the same arguments
            // updateContent uses.
            detailsFragment = DetailsAdapterFragment.newInstance(99, accountSelected);
            FragmentTransaction transaction = FragmentTransactionUtils.newTransaction(getChildFragmentManager(), getChildFragmentManager());
            transaction.replace(R.id.menuOndBoardingViewPagerMainLayout, detailsFragment);
            transaction.commit();
            changeToolbarItemVisibility(position);
            selectedContainerIndex = 0;
        } else if (position == TRANSACTIONS_POSITION_TAG) {
            // transactionsFragment is assigned only here, which is what openFilter relies on.
            transactionsFragment = AssociatedAccountTransactionsFragment.newInstance(accountSelected);
            FragmentTransaction transaction = FragmentTransactionUtils.newTransaction(getChildFragmentManager(), getChildFragmentManager());
            transaction.replace(R.id.menuOndBoardingViewPagerMainLayout, transactionsFragment);
            transaction.commit();
            changeToolbarItemVisibility(position);
            selectedContainerIndex = 1;
        }

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        formatTabController();
        // Without an account no details child is loaded, and the content area stays empty until a
        // tab is selected.
        if (accountSelected != null) {
            updateContent();
        }
    }

    /**
     * Forwards only while the transactions tab is shown. transactionsFragment is assigned only
     * when that tab is selected.
     */
    public void openFilter() {
        if (selectedContainerIndex == TRANSACTIONS_POSITION_TAG) {
            transactionsFragment.openFilter();
        }

    }


    /**
     * Always shows details and sets the index to 0. The menu, however, is picked from
     * containerType, which newInstance or the last onTabSelected set, so a containerType of 1
     * lists search while details are shown.
     */
    public void updateContent() {
        detailsFragment = DetailsAdapterFragment.newInstance(99, accountSelected);
        FragmentTransaction transaction = FragmentTransactionUtils.newTransaction(getChildFragmentManager(), getChildFragmentManager());
        transaction.replace(R.id.menuOndBoardingViewPagerMainLayout, detailsFragment);
        transaction.commit();
        changeToolbarItemVisibility(containerType);
        selectedContainerIndex = 0;
    }
}
