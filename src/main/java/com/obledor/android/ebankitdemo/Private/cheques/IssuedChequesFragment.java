/*
 * Shows a paged list of issued cheque books for one account within a date range. onCreate reads a
 * preselected account, sets a six-month window ending today, and embeds a product chooser. When an
 * account is chosen, updateContent resets paging and asks the presenter for page 1. The presenter
 * answers through onGetAccountChequeListSuccess or onGetAccountChequeListFailed: success appends
 * the page through populateList and records hasMorePages, which onMoreAsked checks before it asks
 * for the next page. The filter dialog replaces the date range and restarts from page 1, and every
 * callback relies on the views looked up in onCreateView.
 */
package com.obledor.android.ebankitdemo.Private.cheques;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obledor.android.core.features.presenters.cheques.IssuedChequesPresenter;
import com.obledor.android.core.features.views.cheques.IssuedChequesView;
import com.obledor.android.core.model.input.cheques.IssuedChequesInput;
import com.obledor.android.core.model.network.objects.cheques.ChequeBook;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.cheques.ResponseAccountCheques;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.cheques.ChequesListViewAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserFragment;
import com.obledor.android.ebankitdemo.controller.GenericFilterDialog;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.objects.PageData;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

import zalvinor.FragmentTransactionUtils;

import org.joda.time.DateTime;

import android.ebankit.com.uicomponents.superRecyclerView.OnMoreListener;

import decoration.ContactItemDecoration;

public class IssuedChequesFragment extends BaseFragment implements ProductChooserInterface, IssuedChequesView, OnMoreListener, GenericFilterDialog.GenericFilterDialogInterface {

    /**
     * Package-private so the binder in this package can assign it in bind.
     */
    @InjectPresenter
    IssuedChequesPresenter issuedChequesPresenter;

    private TextView filterTextView;

    private FragmentManager fragmentManager;
    /**
     * Set from the page data in onCreate or by onProductSelected; paging, retry and filtering all
     * read it, and it stays null until one of them sets it.
     */
    private String accountNumber;

    private SuperRecyclerView chequesListView;
    private SuperRelativeLayout mainContainerView;
    private View rootView;
    private View emptyView;
    private ChequesListViewAdapter adapter;
    /**
     * Both dates are kept in display format for the filter label and the dialog, and getChequeList
     * converts them to server format.
     */
    private String requestStartDate;
    private String requestEndDate;


    /**
     * Holds only the most recent successful response, and populateList reads the page to show from
     * it.
     */
    private ResponseAccountCheques responseChequeList;
    private boolean serviceError = false;

    /**
     * Stays false until a success reports more pages, so onMoreAsked before the first response
     * only hides the progress indicator.
     */
    private boolean hasMorePages = false;
    /**
     * Sent as the page size with every request. getChequeList asks for pageNumber.
     */
    private int pageSize = 1000;
    private int pageNumber = 1;
    /**
     * Collects the cheque books of every successful response in the order they arrive.
     */
    private List<ChequeBook> responseAccountStatementsList = new ArrayList<>();

    /**
     * Class.hashCode is the identity hash of the class object, so every instance in one process
     * passes the same value.
     */
    private static final Integer COMPONENT_TAG = IssuedChequesFragment.class.hashCode();

    /**
     * Only the first openFilter call uses this flag; it stores that call's filter list as the
     * dialog's defaults.
     */
    private Boolean isFirstTimeDataLoading = true;
    private ArrayList<GenericFilterDialog.GenericFilterObject> defaultFilterObjects = new ArrayList<>();

    public static IssuedChequesFragment newInstance() {
        IssuedChequesFragment fragment = new IssuedChequesFragment();

        return fragment;
    }

    /**
     * Callers set pageNumber and the dates before calling, because the request is built from the
     * current field values.
     */
    private void getChequeList(String productNumber) {
        IssuedChequesInput chequesUnclearedInput = new IssuedChequesInput(
                COMPONENT_TAG,
                null,
                pageSize,
                pageNumber,
                productNumber, DateUtils.convertDisplayStartDateToServer(requestStartDate), DateUtils.convertDisplayEndDateToServer(requestEndDate));

        issuedChequesPresenter.getAccountChequeList(chequesUnclearedInput);
    }

    private void populateList() {
        // An empty page fails this check just like a null one, so it goes to the warning branch.
        if (responseChequeList != null && responseChequeList.getResult() != null && responseChequeList.getResult().getChequeBooks() != null && !responseChequeList.getResult().getChequeBooks().isEmpty()) {
            chequesListView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
            // A fresh adapter is built when none exists or after a clear has emptied it. Example:
            // after an account change clears the adapter, page 1 builds a new adapter, and page 2
            // is then appended to it.
            if (adapter == null || adapter.getItemCount() == 0) {
                adapter = new ChequesListViewAdapter(((BaseActivity) getActivity()), R.layout.activity_accounts, responseChequeList.getResult().getChequeBooks());
                chequesListView.setAdapter(adapter);
            } else {
                // addAll takes an array, so the page's list is copied into one of exactly its
                // size.
                ChequeBook[] testDataArray = responseChequeList.getResult().getChequeBooks().toArray(new ChequeBook[responseChequeList.getResult().getChequeBooks().size()]);
                adapter.addAll(testDataArray);
            }
        } else {
            // Hides the list and its header and shows the empty-cheques warning in the main
            // container.
            chequesListView.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.chequesHeaderView).setVisibility(View.GONE);
            showWarningMessage(mainContainerView, getResources().getString(R.string.emptyCheques));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_issued_cheques, container, false);
        mainContainerView = rootView.findViewById(R.id.mainContainerView);
        // The loading overlay starts hidden; showLoading and hideLoading toggle it while requests
        // run.
        mainContainerView.hideLoadingView();

        filterTextView = rootView.findViewById(R.id.filterTextView);
        chequesListView = rootView.findViewById(R.id.chequesRecyclerView);
        // set layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        chequesListView.setLayoutManager(layoutManager);

        // further pages are requested through onMoreAsked
        chequesListView.onMoreListener = this;
        // This is the item threshold the list uses before it calls onMoreAsked.
        chequesListView.itemsBeforeMore = 10;
        chequesListView.addItemDecoration(new ContactItemDecoration(getActivity()));

        emptyView = rootView.findViewById(R.id.emptySearchBox);

        formatToolbarIcons();

        // requestStartDate and requestEndDate are already set here, because onCreate runs
        // setInitialDate before onCreateView.
        formatFilterText();
        return rootView;
    }

    private void formatFilterText() {
        // The label reads as the from word, the start date, the to word, then the end date.
        String letsfilterText = getResources().getString(R.string.from) + " " + requestStartDate + " " + getResources().getString(R.string.to) + " " + requestEndDate;
        filterTextView.setText(letsfilterText);
    }

    private void setInitialDate() {
        DateTime today = new DateTime();
        requestEndDate = DateUtils.getDateStringToDisplay(today);
        // Joda's minusMonths keeps the day of month, but clamps it to the last day when the
        // earlier month is shorter.
        requestStartDate = DateUtils.getDateStringToDisplay(today.minusMonths(6));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PageData pageData = getPageData();

        if (pageData != null) {
            accountNumber = pageData.getSelectedProductNumber();
        }

        // The dates must exist before onCreateView builds the filter label.
        setInitialDate();

        // The chooser is this page's child, so it hands the chosen account to this page (its parent).
        fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = FragmentTransactionUtils.beginTransaction(fragmentManager, fragmentManager);

        ArrayList<Integer> productTypes = new ArrayList<>();
        // The product-type list passed to the chooser holds the single value 18.
        productTypes.add(18);

        ProductChooserFragment productChooserFragment;
        // The chooser gets the page data's account only when there is one; otherwise the overload
        // without an account number is used.
        if (accountNumber != null) {
            productChooserFragment = ProductChooserFragment.newInstance(productTypes, accountNumber, null, getTransactionIdsCurrentPage()[0]);
        } else {
            productChooserFragment = ProductChooserFragment.newInstance(productTypes, null, getTransactionIdsCurrentPage()[0]);
        }

        fragmentTransaction.replace(R.id.productsContainer, productChooserFragment, null);

        // Nothing in onCreate requests cheques; in this class, loading begins when
        // onProductSelected, the filter or a retry calls getChequeList.
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getTitleCurrentPage());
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
    public void onGetAccountChequeListFailed(String errorMessage, ErrorObj errorObj) {
        // The flag gates the retry click below, and a later success clears it so an old listener
        // does nothing.
        serviceError = true;
        chequesListView.setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.chequesHeaderView).setVisibility(View.GONE);
        showErrorMessage(mainContainerView, errorMessage);

        // Each failure replaces the previous listener. A retry resends the current account and
        // pageNumber, so a failed page 3 is asked for again as page 3.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceError) {
                    getChequeList(accountNumber);
                    // This hides the same empty box the user tapped, once the retry has been sent.
                    rootView.findViewById(R.id.emptySearchBox).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onGetAccountChequeListSuccess(ResponseAccountCheques responseAccountCheque) {
        serviceError = false;
        // An empty cheque-book list passes these null checks, and populateList then shows the
        // warning for it.
        if (responseAccountCheque != null && responseAccountCheque.getResult() != null && responseAccountCheque.getResult().getChequeBooks() != null) {
            rootView.findViewById(R.id.chequesHeaderView).setVisibility(View.VISIBLE);
            this.responseChequeList = responseAccountCheque;
            this.responseAccountStatementsList.addAll(responseAccountCheque.getResult().getChequeBooks());
            populateList();
            // The flag is read after the page is shown, and the next onMoreAsked uses it.
            hasMorePages = responseAccountCheque.getResult().getHasMorePages();
        } else {
            chequesListView.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.chequesHeaderView).setVisibility(View.GONE);
            showWarningMessage(mainContainerView, getResources().getString(R.string.emptyCheques));
        }
    }


    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // pageNumber is raised before the request. Example: after page 1 reports more pages, the
        // next call asks for page 2.
        if (hasMorePages) {
            pageNumber++;
            getChequeList(accountNumber);
        } else {
            chequesListView.hideMoreProgress();
        }
    }

    @Override
    public void onProductSelected(Object product) {
        // The chooser must pass a non-null CustomerProduct, because getNumber is called here
        // before updateContent's own null check.
        accountNumber = ((CustomerProduct) product).getNumber();
        updateContent(product);
    }

    /**
     * A null product changes nothing; otherwise the list is cleared and loading restarts at page 1
     * for that product's number.
     */
    public void updateContent(Object product) {
        if (product != null) {
            if (adapter != null) {
                adapter.clear();
            }
            pageNumber = 1;
            getChequeList(((CustomerProduct) product).getNumber());
        }
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
        // With no activity attached, nothing more is done after the base class formatting.
        if (getActivity() == null) {
            return;
        }
        // The header row belongs to the activity's layout, not this fragment's view, so it is
        // found through getActivity.
        View mainRow = getActivity().findViewById(R.id.itemHeaderMainRow);
        mainRow.setVisibility(View.VISIBLE);
        mainRow.findViewById(R.id.ivFilter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilter();
            }
        });
    }

    public void openFilter() {
        ArrayList<GenericFilterDialog.GenericFilterObject> genericFilterObjectArrayList = new ArrayList<>();
        // The single filter entry carries the current range, so the dialog opens with the dates
        // now in use.
        genericFilterObjectArrayList.add(new GenericFilterDialog.GenericFilterObject(
                654986, "",
                getResources().getString(R.string.date_1),
                getResources().getString(R.string.date_2), requestStartDate, requestEndDate));

        // Dates change only through onSearchClicked, which needs the dialog, so the saved defaults
        // are the initial six-month window.
        if (isFirstTimeDataLoading) {
            defaultFilterObjects = genericFilterObjectArrayList;
            isFirstTimeDataLoading = false;
        }

        GenericFilterDialog genericFilterDialog = GenericFilterDialog.showGenericFilter(this,
                genericFilterObjectArrayList,
                false,
                defaultFilterObjects);

        // The dialog is shown through the host's fragment manager rather than the child manager
        // that holds the chooser.
        genericFilterDialog.show(getFragmentManager(), GenericFilterDialog.TAG);
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterDialog.GenericFilterResult> genericFilterResultList) {
        // The first result holds the start date at index 0 and the end date at index 1; a null
        // result resets to the initial six-month window.
        if (genericFilterResultList == null) {
            return;
        }
        if (genericFilterResultList.get(0).getResult() != null) {
            ArrayList<String> genericFilterResult = new ArrayList<>();
            genericFilterResult = (ArrayList<String>) genericFilterResultList.get(0).getResult();
            requestStartDate = genericFilterResult.get(0);
            requestEndDate = genericFilterResult.get(1);
        } else {
            setInitialDate();
        }
        // Clearing the list and returning to page 1 makes the next success build a fresh adapter
        // for the new range.
        if (adapter != null) {
            adapter.clear();
        }
        pageNumber = 1;
        getChequeList(accountNumber);
        // The label is refreshed after the request is sent, so it shows the range just requested.
        formatFilterText();
    }

}
