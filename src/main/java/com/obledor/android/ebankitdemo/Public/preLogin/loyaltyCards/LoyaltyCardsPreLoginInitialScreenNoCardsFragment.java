/*
 * Shows the pre-login loyalty-cards screen used when no card is to be listed: a title, a
 * description and a button that sends the user to login. A boolean argument set through
 * newInstance chooses between the layout's default texts and the texts for users who already have
 * cards stored. The parent manager fragment handles the toolbar back action. The hosting
 * LoginActivity handles the loading indicator and navigation to login.
 */
package com.obledor.android.ebankitdemo.Public.preLogin.loyaltyCards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

public class LoyaltyCardsPreLoginInitialScreenNoCardsFragment extends BaseFragment {

    protected static final String TAG = LoyaltyCardsPreLoginInitialScreenNoCardsFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the flag and onCreate reads it back.
     */
    private static final String HAS_CARDS_STORED_TAG = "HAS_CARDS_STORED_TAG";
    /**
     * True when the user has cards stored but none is marked for pre-login display. It is read in
     * onCreate and used in onCreateView to choose the texts.
     */
    private boolean hasLoyaltyCardsStored;
    /**
     * Parent fragment, taken in onCreate. The toolbar back button asks it to go back one screen.
     */
    private LoyaltyCardsPreLoginManagerFragment managerFragment;

    @Override
    public void formatToolbarIcons() {

    }

    @Override
    public void hideLoading() {
        // Only a LoginActivity host is told to hide its loading indicator; any other host is left
        // as it is.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onHideLoading();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        formatToolbarIcons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance over configuration changes, so its fields, including the flag, are
        // kept and onCreate is not run again then.
        setRetainInstance(true);
        // The cast expects the parent to be LoyaltyCardsPreLoginManagerFragment, which is the
        // fragment that adds this screen; any other parent throws ClassCastException here.
        managerFragment = (LoyaltyCardsPreLoginManagerFragment) LoyaltyCardsPreLoginInitialScreenNoCardsFragment.this.getParentFragment();

        if (getActivity() instanceof BaseActivity) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    managerFragment.callPreviousScreen();
                }
            };
            ((BaseActivity) getActivity()).startScrollableToolbar(BaseActivity.ToolbarIcon.backWhite, null,
                    onClickListener);
        }

        // With no arguments the flag stays false, so the layout's default no-cards texts are
        // shown.
        if (getArguments() != null) {
            hasLoyaltyCardsStored = getArguments().getBoolean(HAS_CARDS_STORED_TAG, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SuperRelativeLayout superRelativeLayout = (SuperRelativeLayout) inflater.inflate(R.layout.loyalty_cards_pre_login_initial_screen_no_cards_fragment, container, false);

        TextView title = superRelativeLayout.findViewById(R.id.loyaltyCardsTitle);
        TextView subTitle = superRelativeLayout.findViewById(R.id.loyaltyCardsDescription);
        Button button = superRelativeLayout.findViewById(R.id.btnAddLoyaltyCard);

        // Example: the user has 2 cards stored but neither is marked for pre-login, so the flag is
        // true and all three texts switch to the populate strings. With no cards stored the
        // layout's own texts remain.
        if (hasLoyaltyCardsStored) {
            title.setText(getResources().getString(R.string.populate_loyalty_cards_title));
            subTitle.setText(getResources().getString(R.string.populate_loyalty_cards_description));
            button.setText(getResources().getString(R.string.populate_loyalty_cards_button_text));
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLoginScreen();
            }
        });

        // Both the activity's indicator and the layout's own loading view are hidden once the view
        // is built.
        hideLoading();
        superRelativeLayout.hideLoadingView();
        return superRelativeLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title comes back after another screen has changed it.
        setActionBarTitle(getString(R.string.loyalty_cards_title));
    }

    private void goToLoginScreen() {
        // Records the target page and then switches to the login fragment. Nothing happens when
        // the host is not a LoginActivity.
        if (getActivity() != null && getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setGotoAction("loyaltyCardsPage");
            ((LoginActivity) getActivity()).goToLoginFragment();
        }
    }

    /**
     * Stores the flag in the arguments bundle so onCreate can read it, including when the system
     * recreates the fragment.
     */
    public static LoyaltyCardsPreLoginInitialScreenNoCardsFragment newInstance(boolean hasLoyaltyCardsStored){
        LoyaltyCardsPreLoginInitialScreenNoCardsFragment fragment = new LoyaltyCardsPreLoginInitialScreenNoCardsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(HAS_CARDS_STORED_TAG, hasLoyaltyCardsStored);
        fragment.setArguments(bundle);
        return fragment;
    }

}
