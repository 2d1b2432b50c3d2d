/*
 * Start screen of the loyalty card manager, offering an add-card button and an embedded list of
 * suggested cards. Both paths clear the parent manager's current card and ask it to open the
 * add/edit screen in add state, the suggestion path also passing the chosen suggested card. The
 * parent LoyaltyCardsManagerFragment is captured in onCreateView before the suggested list is
 * attached, and the lifecycle hooks set up the toolbar, title and top alert around that.
 */
package com.obledor.android.ebankitdemo.Private.loyaltyCards.cardsManagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.obledor.android.ebankitdemo.Private.PrivateActivity;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.BaseLoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.LoyaltyCardsManagerFragment;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.suggestedCards.LoyaltySuggestedCardsListAdapter;
import com.obledor.android.ebankitdemo.Private.loyaltyCards.suggestedCards.LoyaltySuggestedCardsListFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

public class LoyaltyCardsInitialScreenAddFragment extends BaseFragment {

    protected static final String TAG = "LoyaltyCardsInitialScreenAddFragment";
    private static final Integer COMPONENT_TAG = LoyaltyCardsInitialScreenAddFragment.class.hashCode();

    private LoyaltyCardsManagerFragment managerFragment;

    public static LoyaltyCardsInitialScreenAddFragment newInstance() {
        LoyaltyCardsInitialScreenAddFragment instance = new LoyaltyCardsInitialScreenAddFragment();
        return instance;
    }

    /**
     * Does nothing if the parent manager was not found, so the button stays inert outside the
     * manager.
     */
    private void openAddCardScreen(){
        if(managerFragment != null){
            // Clearing the manager's card first means the add/edit screen does not start from a
            // card selected earlier.
            managerFragment.setManagerLoyaltyCard(null);
            managerFragment.callLoyaltyCardsAddEditCardFragment(LoyaltyCardsAddEditCardFragment.AddEditCardState.ADD_CARD_STATE, null);
        }
    }

    /**
     * Nests the suggested-card list in a child fragment and routes its selections to the manager
     * in add state.
     */
    private void setupSuggestedCardsFragment(){
        LoyaltySuggestedCardsListFragment loyaltySuggestedCardsListFragment = LoyaltySuggestedCardsListFragment.newInstance();
        loyaltySuggestedCardsListFragment.setAdapterListener(new LoyaltySuggestedCardsListAdapter.ListEvents() {
            @Override
            public void selectCard(BaseLoyaltyCardsManagerFragment.SuggestedLoyaltyCard suggestedLoyaltyCard) {
                // Unlike openAddCardScreen, this path uses managerFragment without a null check,
                // so it expects the parent to be present.
                managerFragment.setManagerLoyaltyCard(null);
                managerFragment.callLoyaltyCardsAddEditCardFragment(LoyaltyCardsAddEditCardFragment.AddEditCardState.ADD_CARD_STATE, suggestedLoyaltyCard);
            }
        });
        FragmentManager fragmentManager = getChildFragmentManager();
        // Replace, rather than add, means each new view holds a single suggestions list in the
        // container.
        fragmentManager.beginTransaction().replace(R.id.suggested_cards_flyt, loyaltySuggestedCardsListFragment).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, so its fields, including
        // managerFragment, outlive activity recreation.
        setRetainInstance(true);

        // The scrollable toolbar with a menu icon is started only when the host is a BaseActivity.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            final BaseActivity baseActivity = ((BaseActivity) getActivity());
            baseActivity.startScrollableToolbar(BaseActivity.ToolbarIcon.menu);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Toolbar icons are set once the activity exists, since formatToolbarIcons queries it.
        formatToolbarIcons();
    }


    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.loyalty_cards_manager_title));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any alert shown at the top is dismissed when the screen leaves the foreground.
        hideActualTopAlert();
    }

    @Override
    public void formatToolbarIcons() {
        // The up arrow is enabled only under PrivateActivity, while the cart is shown whatever the
        // host.
        if (getActivity() != null && getActivity() instanceof PrivateActivity) {
            ((PrivateActivity) getActivity()).setDisplayHomeAsUpEnabled();
        }
        showCart(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        SuperRelativeLayout contentView;

        contentView = (SuperRelativeLayout) inflater.inflate(
                R.layout.fragment_loyalty_cards_initial, container, false);

        Button addCardBtn = contentView.findViewById(R.id.add_card_btn);

        addCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddCardScreen();
            }
        });

        // Nothing is loaded asynchronously here, so the loading overlay is removed straight away.
        contentView.hideLoadingView();

        if (getParentFragment() != null) {
            // Must be assigned before setupSuggestedCardsFragment wires listeners that call the
            // manager.
            managerFragment = (LoyaltyCardsManagerFragment) getParentFragment();
        }

        setupSuggestedCardsFragment();

        return contentView;
    }
}
