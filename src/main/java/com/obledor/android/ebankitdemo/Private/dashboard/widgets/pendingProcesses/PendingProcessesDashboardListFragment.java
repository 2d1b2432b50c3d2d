/*
 * Renders the dashboard's pending-processes card: up to three processes in a RecyclerView, or an
 * empty state that links to account opening. onCreateView reads the list and cancel callback from
 * PendingProcessesDashboardListArgsObject, trims the list and builds the adapter. Row clicks on
 * the adapter open the details page with the dashboard flag set and the callback passed on. The
 * show-more button opens the full pending-processes page. showLoading and hideLoading use a
 * progress dialog that onCreateView creates, so they need the view to exist first.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.pendingProcesses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import decoration.ContactItemDecoration;

import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessOutput;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.pendingProcess.PendingProcessesAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.ProgressDialogFragment;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.interfaces.CancelOperationInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

public class PendingProcessesDashboardListFragment extends BaseFragment {

    /**
     * The most rows the card shows; longer lists are cut down to their first entries.
     */
    private static final int MAX_NUMBER_PENDING_PROCESSES = 3;

    private RecyclerView pendingProcessesRv;
    private ProgressDialogFragment progressDialogFragment;
    private CancelOperationInterface cancelOperationInterface;

    private ArrayList<ProductPendingProcessOutput> listPendingProcesses;

    private PendingProcessesAdapter.PendingProcessClickListener getAdapterClickListener() {
        // Every row click passes the same callback on, so a cancel on the details page can notify
        // whoever built the widget.
        return pendingProcess -> goToPage(ApplicationPageTag.PENDING_PROCESSES_DETAILS_PAGE_TAG,
                new PendingProcessDetailsArgsObject(pendingProcess, true, cancelOperationInterface),
                PendingProcessDetailsArgsObject.class);
    }

    private void goToAccountOpening() {
        // Null args and null class open account opening with no process to resume.
        goToPage(ApplicationPageTag.ACCOUNT_OPENING_PAGE_TAG, null, null);
    }

    public static PendingProcessesDashboardListFragment newInstance() {
        return new PendingProcessesDashboardListFragment();
    }

    private void setupEmptyUI() {
        pendingProcessesRv.setVisibility(View.GONE);
        // The empty state's action is goToAccountOpening.
        showStateView(ApplicationStatesUtils.getOngoingApplicationsEmptyState(this::goToAccountOpening));
    }

    private void setupListUI() {
        PendingProcessesAdapter adapter = new PendingProcessesAdapter(getAdapterClickListener(), listPendingProcesses);
        // Clears any state view left over from the empty case before the list is shown.
        cleanStateView();

        pendingProcessesRv.setVisibility(View.VISIBLE);
        pendingProcessesRv.setHasFixedSize(true);
        pendingProcessesRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        pendingProcessesRv.addItemDecoration(new ContactItemDecoration(getActivity(), MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.list_margin)));
        pendingProcessesRv.setAdapter(adapter);
    }

    private void showMoreAction() {
        goToPage(ApplicationPageTag.PENDING_PROCESSES_PAGE_TAG, null, null);
    }

    @Override
    public void hideLoading() {
        // progressDialogFragment is null until onCreateView runs.
        progressDialogFragment.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.fragment_dashboard_pending_processes_new, container, false);
        pendingProcessesRv = layout.findViewById(R.id.rvPendingProcess);
        progressDialogFragment = ProgressDialogFragment.newInstance();

        // Both casts require the page args to be a PendingProcessesDashboardListArgsObject.
        listPendingProcesses = ((PendingProcessesDashboardListArgsObject) this.pageArgs).getListPendingProcesses();
        cancelOperationInterface = ((PendingProcessesDashboardListArgsObject) this.pageArgs).getCancelOperationInterface();

        // Null and empty lists both show the empty state.
        if (listPendingProcesses == null || listPendingProcesses.isEmpty()) {
            setupEmptyUI();
        } else {
            if (listPendingProcesses.size() > MAX_NUMBER_PENDING_PROCESSES)
                listPendingProcesses = new ArrayList<>(listPendingProcesses.subList(0, MAX_NUMBER_PENDING_PROCESSES));
            setupListUI();
        }

        View showMoreButton = layout.findViewById(R.id.btnShowMoreApplications);
        // The show-more button is wired in both the empty and the list cases.
        showMoreButton.setOnClickListener(view -> showMoreAction());

        return layout;
    }

    @Override
    public void showLoading() {
        progressDialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
    }

    /**
     * Lets the shared listener classes open a process's details through a fragment reference.
     */
    public static void onPendingProcessClicked(PendingProcessesDashboardListFragment fragment, ProductPendingProcessOutput pendingProcess) {
        // Builds a fresh listener on each call, so the navigation is the same as a row tap.
        fragment.getAdapterClickListener().onClick(pendingProcess);
    }

    /**
     * Lets the shared listener classes reach the show-more button's action.
     */
    public static void onSampleDashboardClick(PendingProcessesDashboardListFragment fragment, View view) {
        fragment.showMoreAction();
    }
}
