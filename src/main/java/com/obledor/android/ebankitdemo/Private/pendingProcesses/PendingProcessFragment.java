/*
 * Lists the user's pending application processes. When the view is created it asks the injected
 * presenter for them. The presenter answers through onProductPendingProcessSuccess or
 * onProductPendingProcessFailed. Success fills the RecyclerView, or shows an empty state that
 * links to account opening, and then hides the loading overlay. Failure offers exit or retry.
 * Tapping a row opens the details page and passes this fragment along with it. onCancel only
 * raises a flag, and onResume turns that flag into a single confirmation message.
 */
package com.obledor.android.ebankitdemo.Private.pendingProcesses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alert.AlertButtonObject;

import com.obledor.android.core.features.presenters.productSubscription.ProductPendingProcessPresenter;
import com.obledor.android.core.features.views.productSubscription.ProductPendingProcessView;
import com.obledor.android.core.model.input.productSubscription.ProductPendingProcessesInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessOutput;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessesListOutput;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.pendingProcesses.PendingProcessDetailsArgsObject;
import com.obledor.android.ebankitdemo.adapters.pendingProcess.PendingProcessesAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.CancelOperationInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import decoration.ContactItemDecoration;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class PendingProcessFragment extends BaseFragment implements ProductPendingProcessView, CancelOperationInterface {

    /**
     * The inflated root layout, which also hosts the loading overlay that showLoading and
     * hideLoading switch.
     */
    private SuperRelativeLayout rootView;
    private RecyclerView pendingProcessesRv;
    /**
     * Set by onCancel, then read and cleared in onResume, so the cancel confirmation is shown only
     * once.
     */
    private boolean isCancelled;

    /**
     * Filled by the presenter binder's bind method, which assigns this field directly; that is why
     * it is not private.
     */
    @InjectPresenter
    ProductPendingProcessPresenter productPendingProcessPresenter;

    private PendingProcessesAdapter.PendingProcessClickListener getAdapterClickListener() {
        // Every tap opens the details page with isRetry false, passing the tapped process and this
        // fragment.
        return pendingProcessObj -> {
            boolean isRetry = false;
            goToPage(ApplicationPageTag.PENDING_PROCESSES_DETAILS_PAGE_TAG, new PendingProcessDetailsArgsObject(pendingProcessObj, isRetry, this), PendingProcessDetailsArgsObject.class);
        };
    }

    private void getPendingProcesses() {
        ArrayList<Object> statesList = new ArrayList<>();
        // The request sends an empty state list, nulls and 0 for the other filters. The result
        // arrives later through the success or failure callback.
        ProductPendingProcessesInput productPendingProcessesInput = new ProductPendingProcessesInput(statesList, null, null, null,
                null, 0, null, null);
        productPendingProcessPresenter.getPendingProcesses(productPendingProcessesInput);
    }

    /** Accessors the alert listeners call: exit (hides loading, back to the root) and retry. */
    public static void exitOnFailure(PendingProcessFragment screen) {
        screen.hideLoading();
        screen.navigateToRoot();
    }

    /**
     * Sends the same unfiltered request again on the given screen.
     */
    public static void reloadPendingProcesses(PendingProcessFragment screen) {
        screen.getPendingProcesses();
    }

    private void goToAccountOpening() {
        goToPage(ApplicationPageTag.ACCOUNT_OPENING_PAGE_TAG, null, null);
    }

    public static PendingProcessFragment newInstance() {
        return new PendingProcessFragment();
    }

    private void setupEmptyUI() {
        pendingProcessesRv.setVisibility(View.GONE);
        // The empty state's action calls goToAccountOpening, which opens the account opening page
        // with no arguments.
        showStateView(ApplicationStatesUtils.getOngoingApplicationsEmptyState(this::goToAccountOpening));
    }

    private void setupListUI(List<ProductPendingProcessOutput> pendingProcessesList) {
        // A new adapter is built on each call, holding the list it was given.
        PendingProcessesAdapter pendingProcessesAdapter = new PendingProcessesAdapter(getAdapterClickListener(), pendingProcessesList);
        // Clears any empty state left from before, so that the list and the state view are not
        // shown together.
        cleanStateView();
        pendingProcessesRv.setVisibility(View.VISIBLE);

        pendingProcessesRv.setHasFixedSize(true);
        pendingProcessesRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The divider decoration is only added while the fragment is attached to an activity; its
        // padding comes from the divider_padding dimension.
        if (getActivity() != null) {
            ContactItemDecoration itemDecoration = new ContactItemDecoration(getActivity(),
                    MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.divider_padding));
            pendingProcessesRv.addItemDecoration(itemDecoration);
        }
        pendingProcessesRv.setAdapter(pendingProcessesAdapter);

    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onCancel() {
        isCancelled = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated without attaching to parent, because the fragment host attaches the returned
        // view itself.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_pending_process_layout, parent, false);
        getPendingProcesses();

        pendingProcessesRv = (RecyclerView) rootView.findViewById(R.id.pending_processes_rv);

        return rootView;
    }

    @Override
    public void onProductPendingProcessFailed(String errorMessage, ErrorObj error) {
        // Exit hides loading and goes back to the root screen. Retry sends the same request again,
        // which lands in one of the two callbacks once more.
        AlertButtonObject exitButton = new AlertButtonObject(getResources().getString(R.string.right_menu_exit), () -> {
            hideLoading();
            navigateToRoot();
        });
        AlertButtonObject retryButton = new AlertButtonObject(getResources().getString(R.string.button_retry), () -> getPendingProcesses());
        String alertMessage = errorMessage;
        showAlertWithTwoButtons(null, alertMessage, exitButton, retryButton, 1, true);
    }

    @Override
    public void onProductPendingProcessSuccess(ProductPendingProcessesListOutput pendingProcessesOutput) {
        List<ProductPendingProcessOutput> pendingProcessesList = pendingProcessesOutput.getProductPendingProcessList();
        // A null list and an empty list both lead to the empty state. Loading is hidden afterwards
        // in either case.
        if (pendingProcessesList != null && !pendingProcessesList.isEmpty()) {
            setupListUI(pendingProcessesOutput.getProductPendingProcessList());
        } else {
            setupEmptyUI();
        }
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cancel reported while the details page was open shows its message here, on the first
        // resume after it.
        if (isCancelled) {
            showDialogTopSuccessMessageNoTitle(getString(R.string.account_opening_cancel_confirm_msg));
            isCancelled = false;
        }
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }
}
