/*
 * Dashboard widget that lists up to five of the latest operations and opens the detail page for a
 * tapped row. Each onResume asks OperationHistoricPresenter for the last operations and covers the
 * content with a loading view. The presenter answers through the OperationHistoricView callbacks,
 * which build the list, show an empty state, or show an error state whose retry button returns
 * through FragmentStateClickListener. A row tap stores the operation and requests its details
 * under a modal progress dialog. mIsRequestingOperationDetail blocks further requests until a
 * detail callback clears it.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.latestTransactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter;
import com.obledor.android.core.features.views.operation.OperationHistoricView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.operations.ResponseLastOperations;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericTransactionDetailObject;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.dashboard.DashboardLatestTransactionsAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.ProgressDialogFragment;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.LatestTransactionsInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.OperationHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import moxy.presenter.InjectPresenter;

public class DashboardLatestTransactionsFragment extends BaseFragment implements OperationHistoricView,
        LatestTransactionsInterface {

    /**
     * Limit on rows shown. With 8 operations returned, createLatestTransactionsUi keeps the first
     * 5.
     */
    private static final int MAX_LATEST_TRANSACTIONS = 5;
    /**
     * Tag put into every request input built in this class. It is derived from the class, so every
     * instance uses the same value.
     */
    private static final Integer COMPONENT_TAG = DashboardLatestTransactionsFragment.class.hashCode();

    private LinearLayout fragmentView;
    private ProgressDialogFragment progressDialogFragment;
    /**
     * Set only by a successful last-operations response whose list is not null.
     * createLatestTransactionsUi reads it and is reached only when the list has at least one item.
     */
    private List<Operation> operationHistoricResult;
    private SuperRelativeLayout relativeContentView; //RelativeLayout with the features of blocking the view for example when need to show loading on top of the content

    /**
     * True from sending a detail request until its success or failure callback. While true, row
     * taps and getOperationDetail return early. A request that never answers leaves the rows
     * blocked.
     */
    private boolean mIsRequestingOperationDetail = false;
    /**
     * Row whose details were last requested. onGetOperationDetailsSuccess reads its account number
     * and id, so it must be set before getOperationDetail runs.
     */
    private Operation selectedOperation;
    /**
     * Set by a failed last-operations load and cleared by a successful one. retryLastOperations
     * does nothing unless it is true.
     */
    private boolean serviceError = false;

    /**
     * Assigned by the bind method of the presenters binder. This class never assigns it.
     */
    @InjectPresenter
    OperationHistoricPresenter operationHistoricPresenter;

    public static DashboardLatestTransactionsFragment newInstance() {
        return new DashboardLatestTransactionsFragment();
    }

    // Entry points used by FragmentClickListener and FragmentStateClickListener
    public static void invokeShowMore(DashboardLatestTransactionsFragment fragment, View view) {
        fragment.onShowMoreClicked(view);
    }

    /**
     * The retry goes ahead only after a failed load, because of the serviceError check.
     */
    public static void invokeRetryLastOperations(DashboardLatestTransactionsFragment fragment) {
        fragment.retryLastOperations();
    }

    //region LifeCicle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false, so the container attaches the returned view itself. The layout
        // root must be a LinearLayout for the cast.
        fragmentView = (LinearLayout) inflater.inflate(R.layout.dashboard_latest_transactions_layout, container, false);
        relativeContentView = fragmentView.findViewById(R.id.fragmentContent);
        // One dialog per created view, shared by showProgressDialog and hideProgressDialog.
        progressDialogFragment = ProgressDialogFragment.newInstance();


        //region ClickListeners

        fragmentView.findViewById(R.id.tv_dashboard_latest_transactions_show_more).setOnClickListener(new FragmentClickListener(
                0, this));
        //endregion

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The load runs on every resume, so returning from the history or detail page refreshes
        // the list.
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        operationHistoricPresenter.getLastOperations(baseInput);
        // The in-fragment loading view is used here rather than the modal dialog. Both the success
        // and failure callbacks hide it.
        showProgressDialogOnFragment();
    }

    //endregion

    private void createLatestTransactionsUi() {
        List<Operation> operationList;

        // subList returns a view over the first five response entries, not a copy. With exactly 5
        // entries, both branches yield the same rows.
        if (operationHistoricResult.size() >= MAX_LATEST_TRANSACTIONS) {
            operationList = operationHistoricResult.subList(0, MAX_LATEST_TRANSACTIONS);
        } else {
            operationList = operationHistoricResult;
        }

        RecyclerView recyclerViewLatestTransactions = fragmentView.findViewById(R.id.recyclerview_dashboard_latest_transactions);
        recyclerViewLatestTransactions.setHasFixedSize(true);
        recyclerViewLatestTransactions.setLayoutManager(new LinearLayoutManager(getActivity()));
        DashboardLatestTransactionsAdapter accessorAdapter = new DashboardLatestTransactionsAdapter(this, operationList);

        // A decoration is added only when none exists, so repeated loads on the same view don't
        // stack extra spacing. No decoration is added while there is no activity.
        if (getActivity() != null && recyclerViewLatestTransactions.getItemDecorationCount() == 0) {
            decoration.ContactItemDecoration itemDecorator = new decoration.ContactItemDecoration(getActivity(), MobileApplicationClass.getInstance()
                    .getContext().getResources().getDimensionPixelSize(R.dimen.default_margin));
            recyclerViewLatestTransactions.addItemDecoration(itemDecorator);
        }

        // Each call replaces the previous adapter with a new one, which reports row clicks back to
        // this fragment.
        recyclerViewLatestTransactions.setAdapter(accessorAdapter);
    }

    private void showMoreAction() {
        // Reached from the show-more text through FragmentClickListener kind 0, invokeShowMore and
        // onShowMoreClicked.
        goToPage(ApplicationPageTag.OPERATION_HISTORY_PAGE_TAG);
    }

    private void getOperationDetail(String operationId) {
        // Repeats the guard in onLatestTransactionsClick, so a direct call also can't start a
        // second request.
        if (mIsRequestingOperationDetail) {
            return;
        }

        // Raised before the request goes out. Only onGetOperationDetailsSuccess or
        // onGetOperationDetailsFailed lowers it again.
        mIsRequestingOperationDetail = true;

        OperationDetailsInput details = new OperationDetailsInput(COMPONENT_TAG, null, operationId);
        operationHistoricPresenter.getOperationDetails(details);

        showProgressDialog();
    }

    //region Callback From adapter
    @Override
    public void onLatestTransactionsClick(Operation operation) {
        if (mIsRequestingOperationDetail) {
            return;
        }
        // Stored before the request because the success callback builds its helper from this
        // operation's account number and id.
        selectedOperation = operation;
        getOperationDetail(selectedOperation.getOperationId());

    }
    //endregion

    //region BasicActions

    public void showProgressDialog() {
        // Without an attached activity there is no fragment manager, so the dialog is skipped.
        if (getActivity() != null) {
            progressDialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
        }
    }

    public void hideProgressDialog() {
        progressDialogFragment.dismiss();
    }

    private void onShowMoreClicked(View view) {
        showMoreAction();
    }

    public void showProgressDialogOnFragment() {
        relativeContentView.showLoadingView();
    }

    public void hideProgressDialogOnFragment() {
        relativeContentView.hideLoadingView();
    }


    private void retryLastOperations(){
        // Retry clicks do nothing unless the last load failed. The new request and loading view
        // are set up before the state view is cleaned.
        if(serviceError){
            BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
            operationHistoricPresenter.getLastOperations(baseInput);
            showProgressDialogOnFragment();
            cleanStateView();
        }
    }

    //endregion

    //region OverridesFromOperationHistoricView
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onGetLastOperationsFailed(String s, ErrorObj error) {
        // Lets the next retry button press re-request the last operations.
        serviceError = true;
        hideProgressDialogOnFragment();
        // Kind 0 routes the retry button back to retryLastOperations on this fragment.
        showErrorState(R.string.last_transactions_not_available, new FragmentStateClickListener(this, 0), false);

    }

    @Override
    public void onGetLastOperationsSuccess(ResponseLastOperations responseLastOperations) {
        serviceError = false;
        hideProgressDialogOnFragment();
        // A null response, null result or null list falls through to the same empty state as an
        // empty list.
        if (responseLastOperations != null && responseLastOperations.getResult() != null && responseLastOperations.getResult().getOperationList() != null) {
            operationHistoricResult = responseLastOperations.getResult().getOperationList();
            if (operationHistoricResult.size() > 0) {
                createLatestTransactionsUi();
            } else {
                showStateView(ApplicationStatesUtils.getDashBoardLatestTransactionsEmptyState());
            }
        } else {
            showStateView(ApplicationStatesUtils.getDashBoardLatestTransactionsEmptyState());
        }

    }

    /**
     * This class requests only last operations and operation details, so the filter and status-in
     * callbacks do nothing.
     */
    @Override
    public void onGetOperationsFilterSuccess(ResponseOperationsList responseOperationsList) {

    }

    @Override
    public void onGetOperationsFilterFailed(String s, ErrorObj error) {

    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail responseOperationDetail) {
        hideProgressDialog();

        // The helper for the generic detail page combines the response result with the stored
        // row's account number and id.
        OperationHelper helper = new OperationHelper(false, responseOperationDetail.getResult(),
                    selectedOperation.getAccountNumber(), selectedOperation.getOperationId());

        // The title comes from string resources, and getClass() passes this fragment's class along
        // with the details.
        GenericTransactionDetailObject details = new GenericTransactionDetailObject(helper, getResources().getString(R.string.md_operation_details_title), null, true, true,
                    getClass());

        goToPage(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, details, GenericTransactionDetailObject.class);

        // Cleared only after navigation has been requested, so the rows stay blocked until then.
        mIsRequestingOperationDetail = false;
    }

    @Override
    public void onGetOperationDetailsFailed(String s, ErrorObj error) {
        // Hides the modal dialog and clears the flag so rows can be tapped again, then shows the
        // message text at the top.
        hideProgressDialog();
        mIsRequestingOperationDetail = false;
        showDialogTopErrorMessage(s);
    }

    @Override
    public void onGetOperationStatusInSuccess(ResponseOperationStatusIn responseOperationStatusIn) {

    }

    @Override
    public void onGetOperationStatusInFailed(String s, ErrorObj error) {

    }
    //endregion
}
