package com.obledor.android.ebankitdemo.Private.loanCalculation;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.alert.AlertButtonObject;
import app.alert.ToastButtonListener;

import com.obledor.android.core.features.presenters.loanProducts.LoanProductsPresenter;
import com.obledor.android.core.features.views.loanProducts.LoanProductsView;
import com.obledor.android.core.model.input.loanProducts.LoanProductInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.loans.LoanProduct;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.ListScreenClickHandler;
import com.obledor.android.ebankitdemo.adapters.loanCalculation.LoanCalculationProductsListViewAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPicker;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPickerPageArgs;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.loanCalculation.LoanCalculationQrCodeObject;
import androidx.recyclerview.widget.LinearLayoutManager;

import decoration.ContactItemDecoration;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

/**
 * Lets the user pick an account in an embedded product chooser, then asks LoanProductsPresenter
 * for loan products in that account's currency and lists them. Control runs from onCreateView
 * through initDefaultProductChooser to the picker's onProductSelected callback, then
 * getAvailableLoanProducts, then the presenter's success or failure callback, and on success
 * populateListProducts. When the page opens with a QR object, the first listed product whose id
 * matches it opens the rates dialog directly, once. The selected account, the adapter and the QR
 * object are shared state across these steps.
 */
public class LoanCalculationListScreenFragment extends BaseFragment implements ProductChooserInterface, LoanProductsView {
    private static final String TAG = LoanCalculationListScreenFragment.class.getSimpleName();
    private static final Integer COMPONENT_TAG = LoanCalculationListScreenFragment.class.hashCode();
    /**
     * Null until onProductSelected runs, so getAvailableLoanProducts must not be reached before a
     * selection; it reads product.getCurrency().
     */
    private CustomerProduct product;
    private LoanCalculationProductsListViewAdapter loanCalculationProductsListViewAdapter;
    private View errorLl;
    /**
     * Taken from the page args and set back to null after it has opened the rates dialog once.
     */
    private LoanCalculationQrCodeObject loanCalculationQrCodeObject;
    @InjectPresenter
    LoanProductsPresenter loanProductsPresenter;
    private SuperRelativeLayout rootView;
    private List<LoanProduct> loanProductsList;
    private SuperRecyclerView productsListView;

    public static LoanCalculationListScreenFragment newInstance() {
        return new LoanCalculationListScreenFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LoanCalculationPageArgs loanCalculationPageArgs = (LoanCalculationPageArgs) pageArgs;
        // Without page args the screen behaves as a plain list with no QR shortcut.
        if (loanCalculationPageArgs != null) {
            loanCalculationQrCodeObject = loanCalculationPageArgs.getLoanCalculationQrCodeObject();
        }

        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_loan_calculation_list_screen,
                container, false);

        rootView.hideLoadingView();
        errorLl = rootView.findViewById(R.id.errorLl);

        // Needs rootView, so it must come after the inflate above.
        initDefaultProductChooser();

        productsListView = rootView.findViewById(R.id.products_list);
        productsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        productsListView.addItemDecoration(new ContactItemDecoration(getActivity()));

        return rootView;
    }

    private void initDefaultProductChooser() {
        int[] location = new int[2];
        int[] locationInWindow = new int[2];
        FrameLayout productChooserFrameLayout = (FrameLayout) rootView.findViewById(R.id.productChooser);
        productChooserFrameLayout.getLocationOnScreen(location);
        productChooserFrameLayout.getLocationInWindow(locationInWindow);

        final ArrayList<Integer> fromAccountFilterTypesList = new ArrayList<>();
        fromAccountFilterTypesList.add(1);


        // Reads applicationPage.getTransactionIds()[0], so this page must have at least one
        // transaction id or an ArrayIndexOutOfBoundsException is thrown.
        ProductChooserPickerPageArgs productChooserPickerPageArgs = new ProductChooserPickerPageArgs(
                null, 18, fromAccountFilterTypesList,
                applicationPage.getTransactionIds()[0], getResources().getString(R.string.productChooserTitle), true, null);

        ProductChooserPicker productChooserPicker = ProductChooserPicker.newInstance();
        productChooserPicker.setPageArgs(productChooserPickerPageArgs);
        productChooserPicker.setProductChooserInterface(this);

        // place the picker in its container
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // The picker reports selections back through setProductChooserInterface(this), which leads
        // to onProductSelected.
        fragmentTransaction.replace(R.id.productChooser, productChooserPicker, null);
        fragmentTransaction.commit();
    }

    @Override
    public void onProductSelected(Object product) {
        // The picker hands on the chosen account's ProductInfo; the loan pages take its number and currency.
        ProductInfo chosen = (ProductInfo) product;
        // A new CustomerProduct is built on each selection, copying only the number, name and
        // currency.
        this.product = new CustomerProduct();
        this.product.setNumber(chosen.getNumber());
        this.product.setName(chosen.getName());
        this.product.setCurrency(chosen.getCurrency());
        // Dropping the adapter forces populateListProducts to build a new one bound to the newly
        // chosen account.
        loanCalculationProductsListViewAdapter = null;
        getAvailableLoanProducts();
    }

    /**
     * A public static entry point, so code outside this class can rerun the product request.
     */
    public static void invokeGetAvailableLoanProducts(LoanCalculationListScreenFragment loanCalculationListScreenFragment) {
        loanCalculationListScreenFragment.getAvailableLoanProducts();
    }

    private void getAvailableLoanProducts() {
        // Resets the screen to list mode before each request, undoing an earlier empty or error
        // state.
        errorLl.setVisibility(View.GONE);
        productsListView.setVisibility(View.VISIBLE);

        // Only the component tag and the account currency are sent; the other two inputs are null.
        LoanProductInput loanProductInput = new LoanProductInput(COMPONENT_TAG,
                null, null, product.getCurrency());
        loanProductsPresenter.getLoanProductList(loanProductInput);
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onGetLoanProductListFailed(String message, ErrorObj error) {
        // The same id goes to the OK button's listener and to the alert call.
        int operationId = 1;

        ListScreenClickHandler listScreenClickHandler = new ListScreenClickHandler(LoanCalculationListScreenFragment.this);
        ToastButtonListener toastButtonListener = new ToastButtonListener(LoanCalculationListScreenFragment.this, operationId);

        // Try again goes to ListScreenClickHandler and OK goes to ToastButtonListener; both are
        // built around this fragment.
        showAlertWithTwoButtons(null, message, new AlertButtonObject(getResources().getString(R.string.tryAgain),
                listScreenClickHandler), new AlertButtonObject(getResources().getString(R.string.snackbar_ok), toastButtonListener), operationId, true);
    }


    @Override
    public void onGetLoanProductListSuccess(List<LoanProduct> loanProductsList) {
        // A null list and an empty list take the same path: clear the adapter, hide the list, show
        // the error container and the generic empty state.
        if (loanProductsList != null) {
            if (!loanProductsList.isEmpty()) {
                this.loanProductsList = loanProductsList;
                populateListProducts();
            } else {
                productsListView.recyclerView.setAdapter(null);
                productsListView.setVisibility(View.GONE);
                errorLl.setVisibility(View.VISIBLE);
                showStateView(ApplicationStatesUtils.getGenericEmptyState(R.string.loanCalculationStateDescription));
            }
        } else {
            productsListView.recyclerView.setAdapter(null);
            productsListView.setVisibility(View.GONE);
            errorLl.setVisibility(View.VISIBLE);
            showStateView(ApplicationStatesUtils.getGenericEmptyState(R.string.loanCalculationStateDescription));
        }
    }

    private void populateListProducts() {
        // The adapter is rebuilt only when there is none or it holds no items. A new selection
        // always rebuilds it because onProductSelected nulls it, but a reload for the same account
        // with a non-empty adapter keeps the existing adapter.
        if (loanCalculationProductsListViewAdapter == null || loanCalculationProductsListViewAdapter.getItemCount() == 0) {
            loanCalculationProductsListViewAdapter = new LoanCalculationProductsListViewAdapter(R.layout.list_item_loan_products_list,
                    loanProductsList, product);
            productsListView.setAdapter(loanCalculationProductsListViewAdapter);
        }

        // The QR object is cleared once the rates dialog opens for the first matching product, so
        // later loads only show the list.
        if (loanCalculationQrCodeObject != null) {
            // The first match wins: with a QR product id X and products [A, X, X], the dialog
            // opens for the second item only, and break stops the scan.
            for (LoanProduct loanProduct : loanProductsList) {
                if (loanProduct.getProductId().equals(loanCalculationQrCodeObject.getData().getProductId())) {
                    LoanCalculationCalculateRatesPageArgs LoanCalculationCalculationRatesPageArgs = new LoanCalculationCalculateRatesPageArgs(loanProduct,
                            product, loanCalculationQrCodeObject);
                    showDialogFragment(ApplicationPageTag.LOANS_CALCULATION_CALCULATE_RATES_PAGE_TAG, LoanCalculationCalculationRatesPageArgs, LoanCalculationCalculateRatesPageArgs.class);
                    // Cleared so that later loads, for example after picking another account, show
                    // only the list.
                    loanCalculationQrCodeObject = null;
                    break;
                }
            }
        }
    }
}
