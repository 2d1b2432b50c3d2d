/*
 * Lets the user pick a source bank in a PSD2 flow run by the parent PSD2ManagerFragment. When the
 * view is created it asks the parent for the bank list. On success the list fills a RecyclerView;
 * on failure, a null result or an empty list, an alert offers to send the same request again. The
 * server list is kept unfiltered, and each edit of the search box builds a filtered copy for the
 * adapter. Choosing a bank stores it in the parent and moves to the next page.
 */
package com.obledor.android.ebankitdemo.Private.products.psd2.selectBank;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.alert.AlertButtonObject;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.openBanking.connect.SourceBank;
import com.obledor.android.core.model.output.openBanking.GetBanksOutput;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.ebankitdemo.Private.products.psd2.PSD2ManagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.products.psd2.bank.BanksAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import androidx.recyclerview.widget.LinearLayoutManager;

import strings.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class PSD2BanksFragment extends BaseFragment implements OnBankSelectionClick {

    /**
     * Derived from the class hashCode, and passed with every getBanks request this fragment sends.
     */
    public static final int COMPONENT_TAG = PSD2BanksFragment.class.hashCode();

    private BanksAdapter adapter;
    private SuperRelativeLayout fragmentView;
    private PSD2ManagerFragment managerFragment;
    /**
     * Kept as the full list so every search filters from all banks, not from the result of the
     * previous search.
     */
    private List<SourceBank> sourceBanksFromServer;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same rule as other PSD2 steps: a parent of another type throws ClassCastException here.
        managerFragment = (PSD2ManagerFragment) getParentFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.psd2_select_acc_layout, container, false);

        fragmentView.hideLoadingView();

        // Each request gets a new callback, which reads fragmentView and adapter when the response
        // arrives.
        managerFragment.getBanks(COMPONENT_TAG,onGetPSD2BanksResult());

        searchTextChangeListener();

        EbkButton retryButton = fragmentView.findViewById(R.id.retryButton);
        // This layout button navigates back; only the alert's retry button sends the request
        // again.
        retryButton.setOnClickListener(v -> navigationGoBack());
        return fragmentView;
    }

    private ResponseManagerResult onGetPSD2BanksResult() {
        return new ResponseManagerResult() {
            @Override
            public void onInterfaceResultFailed(String e, ErrorObj errorObj) {
                // Loading is hidden in both outcomes, so the spinner shown by a retry does not
                // stay up behind the alert or the list.
                hideLoading();
                tryAgainAlert();
            }

            @Override
            public void onInterfaceResultSuccess(Object o) {
                hideLoading();
                if (o != null) {
                    // The cast expects the manager to deliver a GetBanksOutput; any other type
                    // throws ClassCastException.
                    GetBanksOutput object = (GetBanksOutput) o;

                    // A null or empty bank list is handled like a failure: no list is built and
                    // the retry alert opens.
                    if (CollectionUtils.isEmpty(object.getBanks())) {
                        tryAgainAlert();
                        return;
                    }

                    final RecyclerView bankListView = fragmentView.findViewById(R.id.banksListView);
                    FragmentActivity activity = getActivity();

                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
                    bankListView.setLayoutManager(mLayoutManager);

                    // This tells RecyclerView that changes to the adapter do not change the list
                    // view's own size, so it can skip resizing itself on updates.
                    bankListView.setHasFixedSize(true);
                    sourceBanksFromServer = object.getBanks();
                    // The adapter first gets the same list object as sourceBanksFromServer; the
                    // search code below never changes that list and only passes new lists.
                    adapter = new BanksAdapter(sourceBanksFromServer, PSD2BanksFragment.this::onClick);
                    bankListView.setAdapter(adapter);
                } else {
                    tryAgainAlert();
                }
            }
        };
    }

    /**
     * Search Text Change Listener used to search the list of available banks
     */
    private void searchTextChangeListener() {
        EditText mSearchEditText = fragmentView.findViewById(R.id.etSearchBank);
        final FrameLayout fLNoSuggestions = fragmentView.findViewById(R.id.frameNoResultsFound);
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(final CharSequence newPriceString, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {

                // Typing before the first successful load does nothing, because the adapter is
                // still null and there is no list to filter.
                if (adapter != null && !CollectionUtils.isEmpty(sourceBanksFromServer)) {
                    List<SourceBank> filteredList = new ArrayList<SourceBank>();
                    for (SourceBank bank : sourceBanksFromServer) {
                        // With an empty query each bank is added, so the full list comes back.
                        // Otherwise the match is a case-insensitive substring: "nk" matches "Demo
                        // Bank" because "DEMO BANK" contains "NK". Banks with a null name are left
                        // out while the query is not empty.
                        if (StringUtils2.isNotEmpty(editable)) {
                            if (bank.getName() != null && bank.getName().toUpperCase().contains(editable.toString().toUpperCase())) {
                                filteredList.add(bank);
                            }
                        } else {
                            filteredList.add(bank);
                        }
                    }
                    adapter.setSourceBanks(filteredList);
                    adapter.notifyDataSetChanged();

                    // When nothing matches, both the no-banks state view and the no-results frame
                    // are shown; any match clears both.
                    if (CollectionUtils.isEmpty(filteredList)) {
                        showStateView(ApplicationStatesUtils.getNoBanksFound(R.string.app_no_banks_found_title, R.string.app_no_banks_found_txt));
                        fLNoSuggestions.setVisibility(View.VISIBLE);
                    } else {
                        cleanStateView();
                        fLNoSuggestions.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Try again alert.
     */
    private void tryAgainAlert() {
        // Retry shows loading and sends a new request with a new callback, which reopens this
        // alert if that request also fails; cancel returns to the root of navigation.
        showAlertWithTwoButtons(getResources().getString(R.string.app_generic_error_title),
                getResources().getString(R.string.app_generic_try_again_msg),
                new AlertButtonObject(getResources().getString(R.string.app_retry), () -> {
                    showLoading();
                    managerFragment.getBanks(COMPONENT_TAG, onGetPSD2BanksResult());
                }),
                new AlertButtonObject(getResources().getString(R.string.app_cancel), () -> navigateToRoot()),
                0, false);
    }

    @Override
    public void onClick(SourceBank sourceBank) {
        // The bank is stored in the parent before nextPage runs, so it is already set when the
        // parent changes page.
        managerFragment.setSelectedBank(sourceBank);
        managerFragment.nextPage();
    }
}
