/*
 * Shows a list of saving interest rates in a vertical RecyclerView and reports which row was
 * tapped. The factory packs the rates, the currency and the preselected index into the fragment
 * arguments. onCreateView unpacks them and prepares the list. onActivityCreated runs after it and
 * either attaches the adapter or shows an empty state. Row clicks come back from the adapter
 * through this fragment's ListItemPositionInterface and are forwarded to whichever listener was
 * set with setListItemPositionInterface.
 */
package com.obledor.android.ebankitdemo.Private.savingConstitution;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.savingProducts.SavingInterestRate;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.savingConstitution.InterestRateListAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.genericChooser.ListItemPositionInterface;

import decoration.ContactItemDecoration;

import java.util.ArrayList;

public class SavingInterestRateListFragment extends BaseFragment implements ListItemPositionInterface {

    public static final String TAG = "SavingInterestRateListFragment";
    /**
     * Argument keys, used both to write the bundle in newInstance and to read it back in
     * onCreateView, so each pair must stay identical.
     */
    private static final String SAVING_INTEREST_RATE_LIST = "listSavingInterestRates";
    private static final String CURRENCY = "currency";
    private static final String SELECTED_INTEREST_RATE_INDEX = "selectedInterestRateIndex";

    private ArrayList<SavingInterestRate> listSavingInterestRates;
    private SuperRelativeLayout fragmentView;
    private SuperRecyclerView savingInterestRateRv;
    private InterestRateListAdapter adapter;
    private String currency;
    /**
     * Position of the preselected rate, passed to the adapter, and 0 when the arguments do not
     * carry one.
     */
    private int itemIndex;

    /**
     * Outside receiver of row clicks; it may stay null, in which case clicks are ignored.
     */
    private ListItemPositionInterface listItemPositionInterface;

    public SavingInterestRateListFragment() {
    }

    /**
     * Creates the fragment with no arguments, so the list stays null and onActivityCreated shows
     * the empty state.
     */
    public static SavingInterestRateListFragment newInstance() {
        return new SavingInterestRateListFragment();
    }

    /**
     * The list is stored as Serializable, so every SavingInterestRate in it must be serializable
     * for the bundle to be saved.
     */
    public static SavingInterestRateListFragment newInstance(ArrayList<SavingInterestRate> listSavingInterestRate, String currency, int selectedInterestRateIndex) {
        SavingInterestRateListFragment instance = new SavingInterestRateListFragment();

        Bundle bundle = new Bundle();

        bundle.putSerializable(SAVING_INTEREST_RATE_LIST, listSavingInterestRate);
        bundle.putString(CURRENCY, currency);
        bundle.putInt(SELECTED_INTEREST_RATE_INDEX, selectedInterestRateIndex);

        instance.setArguments(bundle);

        return instance;
    }

    private void formatListView() {

        // The adapter gets this fragment as its click listener, along with the currency and index
        // read in onCreateView.
        adapter = new InterestRateListAdapter(R.layout.interest_rate_item_row, listSavingInterestRates, this, currency, itemIndex);
        // RecyclerView only accepts a change to stable IDs before observers are registered, so
        // this must run before setAdapter.
        adapter.setHasStableIds(true);
        savingInterestRateRv.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance, and so its fields, across activity re-creation.
        this.setRetainInstance(true);

        // Both a null list (no arguments) and an empty list lead to the generic empty-state view
        // instead of an adapter.
        if (listSavingInterestRates != null && !listSavingInterestRates.isEmpty()) {
            formatListView();
        } else {
            showStateView(ApplicationStatesUtils.getGenericEmptyState(R.string.saving_Calculator_InterestRateListEmptyText));
        }
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull @org.jetbrains.annotations.NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.generic_list_recyclerview, container, false);
        fragmentView.hideLoadingView();
        savingInterestRateRv = fragmentView.findViewById(R.id.genericListRecyclerView);

        // Without arguments the fields keep their defaults: the list and currency stay null and
        // itemIndex stays 0.
        if (getArguments() != null) {
            listSavingInterestRates = (ArrayList<SavingInterestRate>) getArguments().getSerializable(SAVING_INTEREST_RATE_LIST);
            currency = getArguments().getString(CURRENCY);
            itemIndex = getArguments().getInt(SELECTED_INTEREST_RATE_INDEX, 0);
        }

        savingInterestRateRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        // Row separators come from ContactItemDecoration, which is built with the hosting
        // activity.
        ContactItemDecoration decoration = new ContactItemDecoration(getActivity());
        savingInterestRateRv.addItemDecoration(decoration);


        return fragmentView;
    }

    /**
     * Called by the adapter and passed on unchanged, so the position refers to
     * listSavingInterestRates.
     */
    @Override
    public void onItemClicked(int position) {
        if (listItemPositionInterface != null) {
            listItemPositionInterface.onItemClicked(position);
        }
    }

    @Override
    public void onItemClickedValue(String value) {
        //have not been implemented
    }

    public void setListItemPositionInterface(ListItemPositionInterface listItemPositionInterface) {
        this.listItemPositionInterface = listItemPositionInterface;
    }
}
