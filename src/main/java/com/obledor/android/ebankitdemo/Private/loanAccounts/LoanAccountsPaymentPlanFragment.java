/*
 * Shows the repayment plan of a loan account picked in an embedded product chooser. onCreate takes
 * a preselected account number from the page data and puts a ProductChooserFragment, limited to
 * one product type, into this page. When onProductSelected is called, the product's number becomes
 * accountNumber, updateContent clears old rows, and the injected presenter is asked for the plan.
 * The presenter answers through the LoansPaymentsPlanView callbacks, which toggle the loading
 * view. A success fills the list or shows a no-data warning. A failure shows the error and makes a
 * tap on the empty view retry for the current account.
 */
package com.obledor.android.ebankitdemo.Private.loanAccounts;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obledor.android.core.features.presenters.loansPaymentsPlan.LoansPaymentsPlanPresenter;
import com.obledor.android.core.features.views.loansPaymentsPlan.LoansPaymentsPlanView;
import com.obledor.android.core.model.input.loansPaymentsPlan.LoansPaymentsPlanInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.loans.LoanPayment;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.loans.ResponsePaymentsPlan;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.loans.LoanAccountsPaymentPlanListViewAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.objects.PageData;

import decoration.ContactItemDecoration;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class LoanAccountsPaymentPlanFragment extends BaseFragment implements ProductChooserInterface, LoansPaymentsPlanView {
    /**
     * This hash of the class object goes into every request input built here, and it has the same
     * value for each instance within one process.
     */
    private static final Integer COMPONENT_TAG = LoanAccountsPaymentPlanFragment.class.hashCode();

    /**
     * The generated binder assigns this field directly by name, so it must stay visible in this
     * package under this name.
     */
    @InjectPresenter
    LoansPaymentsPlanPresenter loansPaymentsPlanPresenter;

    /**
     * Null when the page data had no product; the request then carries a null account.
     */
    private String accountNumber;

    private ResponsePaymentsPlan responsePaymentsPlan;
    private LoanAccountsPaymentPlanListViewAdapter adapter;
    private List<LoanPayment> responseAccountStatementsList = new ArrayList<>();
    private SuperRecyclerView paymentPlanListView;
    private View rootView;
    private View emptyView;
    private SuperRelativeLayout mainContainerView;
    /**
     * Set by each failure and cleared by each success. A retry listener left from an earlier
     * failure therefore does nothing once a later call has succeeded.
     */
    private boolean serviceError = false;

    public static LoanAccountsPaymentPlanFragment newInstance() {
        return new LoanAccountsPaymentPlanFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageData pageData =getPageData();
        if(pageData != null){
            accountNumber = pageData.getSelectedProductNumber();
        }
        formatToolbarIcons();
        // The chooser is this page's child, so it hands the chosen loan to this page (its parent).
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        ArrayList<Integer> productTypes = new ArrayList<>();
        productTypes.add(12);
        // With a known account number, the chooser opens with that account preselected. Both forms
        // pass the first transaction id of the current page.
        Fragment fragment = accountNumber != null ? ProductChooserFragment.newInstance(productTypes, accountNumber, null, getTransactionIdsCurrentPage()[0]) :
                ProductChooserFragment.newInstance(productTypes, null, getTransactionIdsCurrentPage()[0]);
        fragmentTransaction.replace(R.id.loanAccountsProductChooserContainer, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter callbacks use these cached views, so they rely on the view having been
        // created.
        rootView = inflater.inflate(R.layout.fragment_loan_accounts_payment_plan, container, false);
        mainContainerView = (SuperRelativeLayout) rootView.findViewById(R.id.mainContainer);
        paymentPlanListView = (SuperRecyclerView) rootView.findViewById(R.id.list_view);
        paymentPlanListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        paymentPlanListView.addItemDecoration(new ContactItemDecoration(getActivity()));
        emptyView = rootView.findViewById(R.id.empty_view);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume, so the title comes back when the user returns to this page.
        setActionBarTitle(getTitleCurrentPage());
    }

    /**
     * Rows show only when the response holds a non-empty payment list. The first fill creates the
     * adapter, and later fills add to it. For example, after a first load of 3 rows, picking
     * another loan clears the adapter, and a 5-payment answer then leaves 5 rows.
     */
    private void populateList() {
        if(responsePaymentsPlan != null && responsePaymentsPlan.getResult() != null
                && responsePaymentsPlan.getResult().getLoanPayments() != null && !responsePaymentsPlan.getResult().getLoanPayments().isEmpty()){
            paymentPlanListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new LoanAccountsPaymentPlanListViewAdapter((BaseActivity) getActivity(), R.layout.item_list_loan_paymentplan,
                        responsePaymentsPlan.getResult().getLoanPayments());
                // Set before setAdapter, because RecyclerView refuses to change stable-id mode
                // once the adapter has observers.
                adapter.setHasStableIds(true);
                paymentPlanListView.setAdapter(adapter);
            } else {
                // Copies the list into a typed array sized to the list, to fit the adapter's
                // addAll.
                Object[] objArray = responsePaymentsPlan.getResult().getLoanPayments()
                        .toArray(new LoanPayment[responsePaymentsPlan.getResult().getLoanPayments().size()]);
                adapter.addAll((LoanPayment[]) objArray);
            }
        }else{
            // Only the list is hidden; the empty view's visibility is not changed here.
            paymentPlanListView.setVisibility(View.GONE);
            showWarningMessage(mainContainerView, getResources().getString(R.string.error_no_data_found));
        }

    }

    @Override
    public void onProductSelected(Object product) {
        // The cast needs a CustomerProduct. Its number is used for this request and for every
        // later retry.
        accountNumber = ((CustomerProduct)product).getNumber();
        updateContent(product);
    }

    @Override
    public void showLoading() {
        mainContainerView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        mainContainerView.hideLoadingView();
    }

    @Override
    public void onGetLoansPaymentsPlanSuccess(ResponsePaymentsPlan response) {
        serviceError = false;
        // A non-null but empty payment list passes this check, and populateList then shows the
        // same no-data warning.
        if(response != null && response.getResult() != null && response.getResult().getLoanPayments() != null) {
            this.responsePaymentsPlan = response;
            responseAccountStatementsList.addAll(response.getResult().getLoanPayments());
            populateList();
        }else{
            paymentPlanListView.setVisibility(View.GONE);
            showWarningMessage(mainContainerView, getResources().getString(R.string.error_no_data_found));
        }
    }

    @Override
    public void onGetLoansPaymentsPlanFailed(String message, ErrorObj error) {
        serviceError = true;
        showErrorMessage(mainContainerView, message);
        // Each failure sets a new listener in place of the old one, so a tap always retries the
        // latest accountNumber and hides the empty view.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(serviceError){
                    getFinancialRecords(accountNumber);
                    rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Ignores a null product. The request reads the accountNumber field, not the argument, so
     * callers must set that field first, as onProductSelected does.
     */
    public void updateContent(Object product){
        if(product != null) {
            if (adapter != null) {
                adapter.clear();
            }
            getFinancialRecords(accountNumber);
        }
    }

    private void getFinancialRecords(String accountNumber){
        // The result does not come back from this call; it arrives later through the success or
        // failure callbacks.
        LoansPaymentsPlanInput loansPaymentsPlanInput = new LoansPaymentsPlanInput(COMPONENT_TAG, null, accountNumber);
        loansPaymentsPlanPresenter.getLoansPaymentsPlan(loansPaymentsPlanInput);
    }
}
