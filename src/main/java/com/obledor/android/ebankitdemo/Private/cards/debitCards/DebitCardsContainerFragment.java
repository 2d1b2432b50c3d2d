/*
 * Hosts a debit card's screen, with a two-tab controller (overview, transactions) in the tab
 * container and the selected tab's content fragment in the main container. onCreate reads the
 * product and the initial container type from the arguments. onViewCreated then installs the tab
 * controller and, if a product is set, shows the details fragment. Tab selection calls back into
 * onTabSelected, which swaps the child fragment and resets the toolbar menu. The card id reported
 * through onGetCardId is stored, and whatever value it holds when the transactions tab is selected
 * is passed to the new transactions fragment.
 */
package com.obledor.android.ebankitdemo.Private.cards.debitCards;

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
import com.obledor.android.ebankitdemo.interfaces.CardInterface;
import com.obledor.android.ebankitdemo.interfaces.tabFragment.OnTabSelectedListener;

import java.util.ArrayList;

import zalvinor.FragmentTransactionUtils;

public class DebitCardsContainerFragment extends BaseFragment implements OnTabSelectedListener, CardInterface
{
    protected static final String TAG = "DebitCardsContainerFragment";

    /**
     * Tab positions as reported by the tab controller; they follow the order in which
     * formatTabController adds the tabs, overview first and transactions second.
     */
    private static final int DETAILS_POSITION_TAG = 0;
    private static final int TRANSACTIONS_POSITION_TAG = 1;

    protected transient SuperRelativeLayout rootView;

    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static String CONTAINER_TYPE = "CONTAINER_TYPE";
    private static String ACCOUNT = "ACCOUNT";

    protected CustomerProduct productSelected;
    protected int containerType;
    /**
     * Tab to highlight whenever formatTabController rebuilds the tab controller; each content
     * switch sets it.
     */
    private int selectedContainerIndex = 0;

    /**
     * The current child fragments; transactionsFragment is kept so openFilter can forward to it.
     */
    private transient DetailsAdapterFragment detailsFragment;
    private transient DebitCardsTransactionsFragment transactionsFragment;

    protected ArrayList<Object> detailsList;
    protected String debitCardId;

    /**
     * Arguments go in a Bundle so they survive fragment recreation; the product is stored with
     * putSerializable.
     */
    public static DebitCardsContainerFragment newInstance(int containerType, CustomerProduct depositSelected)
    {
        DebitCardsContainerFragment fragment = new DebitCardsContainerFragment();
        Bundle args = new Bundle();
        args.putInt(CONTAINER_TYPE, containerType);
        args.putSerializable(ACCOUNT, depositSelected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Either key may be missing, and the fields then keep their defaults: a null product and
        // container type 0, which equals the details position.
        if(getArguments() != null)
        {
            if(getArguments().containsKey(ACCOUNT))
            {
                productSelected = (CustomerProduct) getArguments().getSerializable(ACCOUNT);
            }
            if(getArguments().containsKey(CONTAINER_TYPE))
            {
                containerType = getArguments().getInt(CONTAINER_TYPE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.essential_theme_fragment_container, container, false);
        rootView = (SuperRelativeLayout) view;
        // The container loads nothing itself, so its loading view is hidden at once.
        rootView.hideLoadingView();

        return rootView;
    }

    @Override
    public void onGetCardId(String cardId)
    {
        // onTabSelected passes the value held here to each new transactions fragment.
        this.debitCardId = cardId;
    }

    @Override
    public void onTabSelected(int position)
    {
        // containerType tracks the shown tab, and openFilter forwards only when it equals the
        // transactions position. A position other than 0 or 1 updates it but changes nothing else.
        containerType = position;

        if(position == DETAILS_POSITION_TAG)
        {
            // A fresh details fragment is built on each selection and replaces whatever
            // R.id.container holds.
            detailsFragment = DetailsAdapterFragment.newInstance(3, productSelected, this);

            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = FragmentTransactionUtils.beginTransaction(childFragmentManager, childFragmentManager);
            transaction.replace(R.id.container, detailsFragment, null);
            transaction.commit();

            changeToolbarItemVisibility(position);

            selectedContainerIndex = DETAILS_POSITION_TAG;
        }
        else if(position == TRANSACTIONS_POSITION_TAG)
        {
            // The product id is passed as the account number, so productSelected must be set
            // before this tab is chosen.
            transactionsFragment = DebitCardsTransactionsFragment.newInstance(productSelected.getId(),debitCardId);

            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = FragmentTransactionUtils.beginTransaction(childFragmentManager, childFragmentManager);
            transaction.replace(R.id.container, transactionsFragment, null);
            transaction.commit();

            changeToolbarItemVisibility(position);

            selectedContainerIndex = TRANSACTIONS_POSITION_TAG;
        }
    }

    /**
     * Only the transactions tab gets the search action, and every other position gets an empty
     * menu list. The page's toolbar config is replaced first, then the existing toolbar is
     * refreshed to apply it.
     */
    private void changeToolbarItemVisibility(int position)
    {
        ArrayList<Integer> listMenus = new ArrayList<>();

        if(position == TRANSACTIONS_POSITION_TAG)
        {
            listMenus.add(R.id.action_search);
        }

        getApplicationPage().getToolbarPageConfigs().setListMenuIds(listMenus);

        updateToolbarMenuForExistingFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The tab controller goes in before the content; with no product, the main container stays
        // empty until updateContent is called.
        formatTabController();

        if(productSelected != null)
        {
            updateContent(productSelected);
        }
    }

    private void formatTabController()
    {
        ArrayList<TabFragmentControllerPhone.TabFragmentItem> tabFragmentItemList =  new ArrayList<>();
        tabFragmentItemList.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.overview));
        tabFragmentItemList.add(new TabFragmentControllerPhone.TabFragmentItem(R.string.transactions));

        // selectedContainerIndex is passed both at construction and through setSelectedView so
        // that a rebuilt view highlights the last tab again.
        TabFragmentControllerPhone fragment = TabFragmentControllerPhone.newInstance(tabFragmentItemList, this, false, selectedContainerIndex);
        fragment.setSelectedView(selectedContainerIndex);

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.replace(R.id.tab_container, fragment, null);
        transaction.commit();
    }

    public void openFilter()
    {
        // This is a no-op unless the transactions tab is current and its fragment exists.
        if(containerType == TRANSACTIONS_POSITION_TAG && transactionsFragment != null)
        {
            transactionsFragment.openFilter();
        }
    }

    /**
     * Replaces the product and switches the content and selectedContainerIndex back to details.
     * The toolbar menu follows containerType as it stands, and this method does not reset
     * containerType.
     */
    public void updateContent(CustomerProduct productSelected)
    {
        this.productSelected = productSelected;

        detailsFragment = DetailsAdapterFragment.newInstance(3, this.productSelected, this);
        changeToolbarItemVisibility(containerType);
        selectedContainerIndex = DETAILS_POSITION_TAG;

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = FragmentTransactionUtils.beginTransaction(childFragmentManager, childFragmentManager);
        transaction.replace(R.id.container, detailsFragment, null);
        transaction.commit();
    }
}
