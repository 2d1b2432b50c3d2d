/*
 * Shows a paged list of operations related to one operation, and opens the detail screen of a
 * related operation when the user picks one. onCreateView resets paging and asks
 * OperationDetailPresenter for page 1. The presenter answers through the OperationDetailView
 * callbacks: the first non-empty page builds the RecyclerView adapter, and later pages are
 * appended to it. Paging follows the scrolling of the enclosing NestedScrollView, which the host
 * passes in through setParentNestedScrollView. showLoading and hideLoading keep isLoading current
 * so the scroll listener can tell that a request is in flight.
 */
package com.obledor.android.ebankitdemo.Private.genericDetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;
import com.obledor.android.core.features.views.operation.OperationDetailView;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.operation.RelatedOperationsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.output.operations.RelatedOperationsOutput;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.bulkOperation.tabs.BulkTabCallbacks;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.GenericTransactionDetailObject;
import com.obledor.android.ebankitdemo.Private.genericDetails.objects.RelatedOperation;
import com.obledor.android.ebankitdemo.adapters.operations.RelatedOperationsListViewAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.ProgressDialogFragment;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.OperationHelper;

import java.util.ArrayList;
import java.util.List;

import listeners.NestedScrollPaginationListener;

import moxy.presenter.InjectPresenter;

public class RelatedOperationsFragment extends BaseFragment implements OperationDetailView {

    /**
     * Sent in every presenter input. It is the hash code of the class object, so all instances
     * share it.
     */
    private final static Integer COMPONENT_TAG = RelatedOperationsFragment.class.hashCode();
    private static final String OPERATION_ID = "operationId";
    /**
     * Rows asked for in each related-operations request.
     */
    private final static Integer PAGE_SIZE = 20;
    private final static Integer FIRST_PAGE = 1;

    private NestedScrollView parentNestedScrollView;
    private String operationId;
    private View rootView;
    /**
     * Remembered when a detail is requested, so onGetOperationDetailsSuccess can pass the id on to
     * OperationHelper.
     */
    private String operationIdFromSelectedRelatedOperation;
    /**
     * Holds every loaded page in order. Each append rebuilds the adapter's items from this whole
     * list.
     */
    private ArrayList<Operation> relatedOperationsList;
    /**
     * Page numbers start at 1 and advance by one before each load-more request. A failed request
     * steps the counter back so the same page is requested again.
     */
    private int pageNumber = FIRST_PAGE;
    /**
     * Both flags are reported to the scroll listener through its isLastPage() and isLoading()
     * overrides.
     */
    private boolean isLastPage = false;
    private boolean isLoading = false;
    private RelatedOperationsListViewAdapter adapter;
    private ProgressDialogFragment progressDialogFragment;
    private NestedScrollPaginationListener scrollListener;

    /**
     * Filled by Moxy through RelatedOperationsFragment$$PresentersBinder before any request is
     * made from onCreateView.
     */
    @InjectPresenter
    OperationDetailPresenter operationDetailPresenter;

    public RelatedOperationsFragment() {
    }

    public static RelatedOperationsFragment newInstance(String _operationId) {
        Bundle args = new Bundle();
        // The value is a String, so onCreate reads it back with getString. Without arguments,
        // operationId stays null and is sent as null in every request.
        args.putSerializable(OPERATION_ID, _operationId);
        RelatedOperationsFragment fragment = new RelatedOperationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            operationId = getArguments().getString(OPERATION_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_related_operations, container, false);

        progressDialogFragment = ProgressDialogFragment.newInstance();

        // These are reset on each new view, for example after returning from the back stack. The
        // list is then rebuilt from page 1 instead of being appended to an adapter whose
        // RecyclerView is gone. Clearing adapter is what lets onGetRelatedOperationsSuccess take
        // its first-page branch.
        pageNumber = FIRST_PAGE;
        isLastPage = false;
        adapter = null;
        getRelatedOperations();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The parent scroll view can outlive this fragment's view. Without this removal it would
        // keep calling loadMoreItems on a fragment that has no view.
        if (scrollListener != null && parentNestedScrollView != null) {
            parentNestedScrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        scrollListener = null;
        super.onDestroyView();
    }

    private void createAdapterAndFillListView() {
        adapter = new RelatedOperationsListViewAdapter(RelatedOperation.getRelatedOperationsList(relatedOperationsList), new BulkTabCallbacks(1, this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(MobileApplicationClass.getInstance().getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_separator_gray));
        RecyclerView recyclerViewFrequentFavorites = rootView.findViewById(R.id.relatedOperations);
        recyclerViewFrequentFavorites.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewFrequentFavorites.addItemDecoration(itemDecoration);
        recyclerViewFrequentFavorites.setAdapter(adapter);
        // Nested scrolling is off, so the outer NestedScrollView does all the scrolling. That is
        // why paging listens to the parent and not to the RecyclerView.
        recyclerViewFrequentFavorites.setNestedScrollingEnabled(false);


        //Add Page
        scrollListener = new NestedScrollPaginationListener(parentNestedScrollView) {

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public void loadMoreItems() {
                // The increment comes before the request so that getRelatedOperations sends the
                // new number. For example, reaching the end after page 1 requests page 2.
                pageNumber++;
                getRelatedOperations();
            }
        };
        // Needs parentNestedScrollView to be set by this point, or this line throws
        // NullPointerException.
        parentNestedScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    // Called by the related operation click callback to open the selected operation's details.
    public static void openOperationDetail(RelatedOperationsFragment fragment, String detailOperationId) {
        fragment.getOperationDetail(detailOperationId);
    }

    private void getOperationDetail(String detailOperationId) {
        operationIdFromSelectedRelatedOperation = detailOperationId;
        OperationDetailsInput operationDetailsInput = new OperationDetailsInput(COMPONENT_TAG, null, detailOperationId);
        // The reply arrives in onGetOperationDetailsSuccess or onGetOperationDetailsFailed.
        operationDetailPresenter.getOperationDetails(operationDetailsInput);
    }

    private void getRelatedOperations() {
        RelatedOperationsInput relatedOperationsInput = new RelatedOperationsInput(COMPONENT_TAG, null, null, operationId, PAGE_SIZE, pageNumber);
        operationDetailPresenter.getRelatedOperations(relatedOperationsInput);
    }

    private void showErrorGettingRelatedOperations() {
        // On page 1 there is no list yet, so the inline error view takes its place. On later pages
        // the loaded rows stay visible and only a top alert appears.
        if (pageNumber == FIRST_PAGE) {
            rootView.findViewById(R.id.relatedOperationErrorView).setVisibility(View.VISIBLE);
        } else {
            pageNumber--;
            showTopAlertError();
        }
    }

    private void showTopAlertError() {
        showDialogTopErrorMessage(getResources().getString(R.string.bulk_operation_error_related_operations));
    }

    @Override
    public void showLoading() {
        isLoading = true;
        progressDialogFragment.show(getActivity().getSupportFragmentManager(), ProgressDialogFragment.TAG);
    }

    @Override
    public void hideLoading() {
        isLoading = false;
        progressDialogFragment.dismiss();
    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail responseOperationDetail) {
        String accountNumber = responseOperationDetail.getResult().getAccountNumber() != null ? responseOperationDetail.getResult().getAccountNumber() : null;
        // Operations opened from this list are always passed to OperationHelper as not in
        // processing.
        boolean isInProcessing = false;

        OperationHelper operationHelper = new OperationHelper(isInProcessing, responseOperationDetail.getResult(), accountNumber, operationIdFromSelectedRelatedOperation);
        GenericTransactionDetailObject transactionDetailObject = new GenericTransactionDetailObject(operationHelper, MobileApplicationClass.getInstance().getTopActivity().getResources().getString(R.string.operations_details_main_title), null, false, true, getClass());
        // If this fragment is shown inside an open dialog, the details open as another dialog
        // fragment. Otherwise they open as a regular page.
        if (isDialogOpen()) {
            showDialogFragment(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, transactionDetailObject, GenericTransactionDetailObject.class);
        } else {
            goToPage(ApplicationPageTag.GENERIC_DETAILS_PAGE_TAG, false, false, null, transactionDetailObject, GenericTransactionDetailObject.class, null);
        }
    }

    @Override
    public void onGetOperationDetailsFailed(String message, ErrorObj error) {
        showTopAlertError();
    }

    @Override
    public void onGetRelatedOperationsSuccess(RelatedOperationsOutput relatedOperationsOutput) {
        // An empty page is treated like a failed request. On page 1 it shows the error view; on a
        // later page it steps pageNumber back.
        if (CollectionUtils.isNotEmpty(relatedOperationsOutput.getOperationList())) {
            List<Operation> loadedOperationList = relatedOperationsOutput.getOperationList();
            // After the reset in onCreateView, the first reply finds adapter null and pageNumber
            // 1. Every later page takes the else branch and appends to the list that branch
            // created.
            if (adapter == null && pageNumber == FIRST_PAGE) {
                relatedOperationsList = new ArrayList<>(loadedOperationList);
                createAdapterAndFillListView();
            } else {
                relatedOperationsList.addAll(loadedOperationList);
                adapter.updateList(RelatedOperation.getRelatedOperationsList(relatedOperationsList));
            }
            // Compares the rows held with the server's total. With a total of 45, pages of 20, 20
            // and 5 give 45 >= 45, which ends paging after page 3.
            if (relatedOperationsList.size() >= relatedOperationsOutput.getTotalRows()) {
                isLastPage = true;
            }
        } else {
            showErrorGettingRelatedOperations();
        }
    }

    @Override
    public void onGetRelatedOperationsFailed(String message, ErrorObj error) {
        // A failed page 2 or later steps pageNumber back, so scrolling again retries that same
        // page.
        showErrorGettingRelatedOperations();
    }

    public void setParentNestedScrollView(NestedScrollView parentNestedScrollView) {
        this.parentNestedScrollView = parentNestedScrollView;
    }
}
