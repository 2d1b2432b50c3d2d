/*
 * Shows one bank product at a time, chosen from the customer's products, and reports the choice to
 * a listener. onCreate reads the filter arguments written by a newInstance factory and asks
 * ProductsPresenter for products. onGetProductsSuccess keeps the visible products and sorts them,
 * then picks an index: a requested product number, else the default product, else the first. It
 * renders that product through setProductList and populateView. populateAccountNumber may run
 * before or after the products load, and a request that could not be matched yet is applied once
 * they arrive. Each selection is forwarded to the ProductChooserInterface found in onAttach.
 */
package com.obledor.android.ebankitdemo.components.productChooser;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.alert.ButtonClickListener;
import app.alert.AlertButtonObject;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ProductListItemPositionInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.FormatterClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class ProductChooserFragment extends BaseFragment implements View.OnClickListener, ProductListItemPositionInterface, ProductsView {

    /**
     * Argument keys written by the newInstance factories and read back in onCreate.
     */
    public final static String PRODUCT_TYPE = "PRODUCT_TYPE";
    public final static String PRODUCT_NUMBER = "PRODUCT_NUMBER";
    public final static String PRODUCT_STATUS = "PRODUCT_STATUS";
    public final static String PRODUCT_SHOW_TITLE = "PRODUCT_SHOW_TITLE";
    public final static String TITLE = "TITLE";
    public final static String TRANSACTION_ID = "TRANSACTION_ID";

    private static final String TAG = ProductChooserFragment.class.getSimpleName();
    /**
     * Hash code of the class, passed as the first value of every ProductsInput this fragment
     * builds and exposed through getComponentTag.
     */
    private static final Integer COMPONENT_TAG = ProductChooserFragment.class.hashCode();

    /**
     * Product type codes; the title switch and the card-masking checks use the same numbers as
     * literals, e.g. 12 is LOAN_TAG and 2, 3 and 19 are the card types.
     */
    public static final int SAVING_ACCOUNT_TAG = 1;
    public static final int CREDIT_CARD_TAG = 2;
    public static final int DEBIT_CARD_TAG = 3;
    public static final int CHEQUEBOOK_TAG = 8;
    public static final int LOAN_TAG = 12;
    public static final int TERM_DEPOSIT_TAG = 17;
    public static final int CURRENT_ACCOUNT_TAG = 18;
    public static final int PREPAID_CARD_TAG = 19;


    private long lastClickTime;

    protected ViewGroup productChooserLl;

    protected SuperRelativeLayout fragmentView;

    protected String productNumber;

    /**
     * Type and status filters from the arguments, sent unchanged with every products request; only
     * the first type drives the heading.
     */
    protected ArrayList<Integer> productType;
    protected ArrayList<Integer> productStatus;
    protected boolean showTitle;
    protected TextView chooserTitle;
    protected int transactionId = 0;
    /**
     * Products shown by the chooser, in display order; null until the first successful load, then
     * replaced by each response, and productIndex points into it.
     */
    protected ArrayList<Object> adapterList;
    private ProductChooserInterface productChooserInterface;
    private String title;
    /**
     * Account number asked for by populateAccountNumber that has not been matched yet; empty means
     * nothing is pending.
     */
    private String toPopulateWithAccount = "";

    private String productChooserTitle;

    /**
     * -1 means no product chosen yet; onGetProductsSuccess falls back to the default product only
     * while it is still -1.
     */
    protected int productIndex = -1;

    @InjectPresenter
    ProductsPresenter productsPresenter;

    /**
     * Filters by types and statuses and sets the title flag; no product is preselected.
     */
    public static ProductChooserFragment newInstance(ArrayList<Integer> productType, ArrayList<Integer> productStatus, int transactionId) {
        ProductChooserFragment selectedServicesFragment = new ProductChooserFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList(PRODUCT_TYPE, productType);
        args.putIntegerArrayList(PRODUCT_STATUS, productStatus);
        args.putBoolean(PRODUCT_SHOW_TITLE, true);
        args.putInt(TRANSACTION_ID, transactionId);
        selectedServicesFragment.setArguments(args);
        return selectedServicesFragment;
    }

    /**
     * Like the first factory, but the given title replaces the type-based heading in
     * getProductChooserTitle when it is non-empty.
     */
    public static ProductChooserFragment newInstance(ArrayList<Integer> productType, ArrayList<Integer> productStatus, String title, int transactionId) {
        ProductChooserFragment selectedServicesFragment = new ProductChooserFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList(PRODUCT_TYPE, productType);
        args.putIntegerArrayList(PRODUCT_STATUS, productStatus);
        args.putBoolean(PRODUCT_SHOW_TITLE, true);
        args.putString(TITLE, title);
        args.putInt(TRANSACTION_ID, transactionId);
        selectedServicesFragment.setArguments(args);
        return selectedServicesFragment;
    }

    /**
     * Lets the caller choose the title flag.
     */
    public static ProductChooserFragment newInstance(ArrayList<Integer> productType, boolean showTitle, ArrayList<Integer> productStatus, int transactionId) {
        ProductChooserFragment selectedServicesFragment = new ProductChooserFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList(PRODUCT_TYPE, productType);
        args.putBoolean(PRODUCT_SHOW_TITLE, showTitle);
        args.putIntegerArrayList(PRODUCT_STATUS, productStatus);
        args.putInt(TRANSACTION_ID, transactionId);
        selectedServicesFragment.setArguments(args);
        return selectedServicesFragment;
    }

    /**
     * Preselects the product whose number equals productNumber; PRODUCT_SHOW_TITLE is not written,
     * so showTitle stays false.
     */
    public static ProductChooserFragment newInstance(ArrayList<Integer> productType, String productNumber, ArrayList<Integer> productStatus, int transactionId) {
        ProductChooserFragment selectedServicesFragment = new ProductChooserFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList(PRODUCT_TYPE, productType);
        args.putString(PRODUCT_NUMBER, productNumber);
        args.putIntegerArrayList(PRODUCT_STATUS, productStatus);
        args.putInt(TRANSACTION_ID, transactionId);
        selectedServicesFragment.setArguments(args);
        return selectedServicesFragment;
    }

    public ArrayList<Object> getCustomerProductsList() {
        return adapterList;
    }

    /**
     * Returns the index of the first product flagged default, or 0 when none is; e.g. flags
     * [false, true, true] give 1 and [false, false] give 0. An empty list also gives 0, so callers
     * must pass a non-empty list.
     */
    private static int getDefaultAccountIndex(List<CustomerProduct> listToSearch) {
        int position = 0;
        for (int i = 0; i < listToSearch.size(); i++) {
            CustomerProduct product = listToSearch.get(i);
            if (product.getDefault()) {
                position = i;
                break;
            }
        }

        return position;
    }

    /**
     * Picks the heading from only the first entry of productType: [2, 12] gives the cards text
     * because 2 comes first. Types with no case leave the heading unchanged. Does nothing until
     * onCreateView has set chooserTitle, or when no types were given.
     */
    private void getProductChooserTitle() {
        if (this.chooserTitle != null && this.productType != null && !this.productType.isEmpty()) {
            int firstProductType = this.productType.get(0);
            switch (firstProductType) {
                case 1:
                    this.chooserTitle.setText(this.getResources().getString(R.string.accounts));
                    this.productChooserTitle = this.getResources().getString(R.string.accounts);
                    break;
                case 2:
                case 3:
                    this.chooserTitle.setText(this.getResources().getString(R.string.cards));
                    this.productChooserTitle = this.getResources().getString(R.string.cards);
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 13:
                case 14:
                case 15:
                case 16:
                default:
                    break;
                case 12:
                    this.chooserTitle.setText(this.getResources().getString(R.string.loans));
                    this.productChooserTitle = this.getResources().getString(R.string.loans);
                    break;
                case 18:
                    this.chooserTitle.setText(this.getResources().getString(R.string.current_accounts));
                    this.productChooserTitle = this.getResources().getString(R.string.current_accounts);
                    break;
                case 19:
                    this.chooserTitle.setText(this.getResources().getString(R.string.cards));
                    this.productChooserTitle = this.getResources().getString(R.string.cards);
            }

            // A title passed to newInstance wins on screen, while productChooserTitle keeps the
            // type-based text.
            if (!TextUtils.isEmpty(this.title)) {
                this.chooserTitle.setText(this.title);
            }

        }
    }

    public static Integer getComponentTag() {
        return COMPONENT_TAG;
    }

    /**
     * Rebuilds the single product row; the container is emptied first so each new selection
     * replaces the row instead of stacking rows. Nothing is drawn while the fragment has no
     * activity.
     */
    private void populateView(ViewGroup viewGroup, final String name, String number, String balance, boolean isDefault, String accountCurrency, String customerName) {
        viewGroup.removeAllViews();
        viewGroup.invalidate();
        viewGroup.setOnClickListener(this);
        if (getActivity() != null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (inflater != null) {
                View view = inflater.inflate(R.layout.layout_product_item, viewGroup, false);

                TextView tvCustomerName = view.findViewById(R.id.tvCustomerName);
                // The customer name line is GONE when there is no name, so it takes no space.
                if(!TextUtils.isEmpty(customerName)) {
                    tvCustomerName.setText(customerName);
                    tvCustomerName.setVisibility(View.VISIBLE);
                } else {
                    tvCustomerName.setVisibility(View.GONE);
                }

                ((TextView) view.findViewById(R.id.tv_account_name)).setText(name);
                ((TextView) view.findViewById(R.id.tv_account_number)).setText(number);
                ((TextView) view.findViewById(R.id.tv_available_balance_title)).setText(R.string.available_balance);
                TextView tvAvailableBalance = view.findViewById(R.id.tv_available_balance_value);


                // Colors the balance text, then shows the amount formatted without a symbol,
                // followed by a space and the currency code.
                FormatterClass.formatBalanceTextColor(tvAvailableBalance, balance, null, accountCurrency);
                tvAvailableBalance.setText(CurrencyUtils.formatCurrencyWithoutSymbol(balance, accountCurrency, true, true) + " " + accountCurrency);

                ImageView defaultIcon = view.findViewById(R.id.default_icon);
                if (isDefault) defaultIcon.setVisibility(View.VISIBLE);
                else defaultIcon.setVisibility(View.GONE);

                ImageView icChevron = view.findViewById(R.id.ic_chevron);
                // The chevron is INVISIBLE, keeping its space, unless the product list has
                // entries.
                if (adapterList != null && adapterList.size() > 0)
                    icChevron.setVisibility(View.VISIBLE);
                else icChevron.setVisibility(View.INVISIBLE);

                viewGroup.addView(view);
                viewGroup.invalidate();
            }
        }

    }

    /**
     * Renders and reports the product at productIndex; requires adapterList to be loaded and
     * productIndex to be within its range.
     */
    private void setProductList() {
        if (this.adapterList.get(this.productIndex) instanceof CustomerProduct) {
            CustomerProduct product = (CustomerProduct) this.adapterList.get(this.productIndex);
            String productNumber = product.getNumber();
            String productBalance = product.getAvaibleBalance();

            // Shows the available balance and falls back to the plain balance only when it is
            // null.
            if (productBalance == null) {
                productBalance = product.getBalance();
            }

            // Card types 2, 3 and 19 show a masked number instead of the raw one.
            if (product.getType() == 3 || product.getType() == 19 || product.getType() == 2) {
                productNumber = FormatterClass.formatStringToMaskedCardNumber(product.getNumber());
            }
            populateView(productChooserLl, product.getName(), productNumber, productBalance, product.getDefault(), product.getCurrency(), product.getCustomerName());

        }

        // The listener is told even when the entry is not a CustomerProduct, though then nothing
        // is drawn.
        onProductSelected(this.adapterList.get(this.productIndex));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = (FragmentActivity) context;
        // Looks up the listener in the activity's container first; the cast throws if the fragment
        // found there does not implement ProductChooserInterface.
        this.productChooserInterface = (ProductChooserInterface) activity.getSupportFragmentManager().findFragmentById(R.id.product_chooser_fragment);
        // In the tabbed shell no fragment sits in that container: the page that holds the chooser (a transaction
        // manager passing the choice on to its form) listens instead.
        if (this.productChooserInterface == null && getParentFragment() instanceof ProductChooserInterface)
            this.productChooserInterface = (ProductChooserInterface) getParentFragment();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The product request is sent only when arguments exist, and every newInstance factory
        // sets them. Keys absent from the bundle leave the field defaults: null lists, a false
        // title flag and transaction id 0.
        if (this.getArguments() != null) {
            Bundle params = this.getArguments();
            if (params.containsKey(PRODUCT_TYPE)) {
                this.productType = params.getIntegerArrayList(PRODUCT_TYPE);
            }

            if (params.containsKey(PRODUCT_SHOW_TITLE)) {
                this.showTitle = params.getBoolean(PRODUCT_SHOW_TITLE);
            }

            if (params.containsKey(PRODUCT_NUMBER)) {
                this.productNumber = params.getString(PRODUCT_NUMBER);
            }

            if (params.containsKey(PRODUCT_STATUS)) {
                this.productStatus = params.getIntegerArrayList(PRODUCT_STATUS);
            }

            if (params.containsKey(TITLE)) {
                this.title = params.getString(TITLE);
            }

            if (params.containsKey(TRANSACTION_ID)) {
                this.transactionId = params.getInt(TRANSACTION_ID);
            }

            // Both retry handlers rebuild this same input from the fields, so a retry repeats the
            // first query.
            ProductsInput input = new ProductsInput(COMPONENT_TAG, null, productType, productStatus, true, transactionId);
            productsPresenter.getProducts(input);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.product_chooser_fragment_layout, container, false);
        // The loading overlay starts hidden; hideLoading and showLoading rely on fragmentView
        // being assigned here.
        this.fragmentView.hideLoadingView();

        chooserTitle = this.fragmentView.findViewById(R.id.chooser_title);

        productChooserLl = this.fragmentView.findViewById(R.id.productChooserLl);

        return this.fragmentView;
    }

    @Override
    public void onGetProductsFailed(String error, final ErrorObj errorObj) {
        hideLoading();
        ButtonClickListener retryClick = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                ProductsInput input = new ProductsInput(COMPONENT_TAG, null, productType, productStatus, true, transactionId);
                productsPresenter.getProducts(input);
            }
        };
        ButtonClickListener homeClick = new ButtonClickListener() {
            @Override
            public void buttonClicked() {
                goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
            }
        };

        showAlertWithTwoButtons(null, getResources().getString(R.string.unknown_error_message),
                new AlertButtonObject(getResources().getString(R.string.retry), retryClick),
                new AlertButtonObject(getResources().getString(R.string.go_home), homeClick),
                1,
                true);
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts response) {
        hideLoading();
        adapterList = new ArrayList<>();

        // A null or empty product list gets the same retry or home alert as a failure, leaving
        // adapterList empty.
        List<CustomerProduct> customerProductsList = response.getResult().getListCustomerProducts();
        if (customerProductsList != null && !customerProductsList.isEmpty()) {
            List<CustomerProduct> products = new ArrayList<>();

            for (CustomerProduct product : customerProductsList) {
                // Hidden products never reach the list; the sort uses CustomerProduct's own
                // ordering.
                if (product.getVisible())
                    products.add(product);
            }

            Collections.sort(products);

            // The loop does not stop at a match, so if two products share the number, the later
            // one in sorted order is chosen.
            if (this.productNumber != null && !this.productNumber.isEmpty()) {
                for (int i = 0; i < products.size(); i++) {
                    final CustomerProduct product = products.get(i);

                    if (product.getNumber().equals(this.productNumber)) {
                        this.productIndex = i;
                    }
                }
            }

            // Falls back to the default product only when neither the number match nor an earlier
            // call has set the index.
            if (this.productIndex == -1) {
                this.productIndex = getDefaultAccountIndex(products);
            }

            adapterList = new ArrayList<>(products);

            setProductList();
        } else {
            ButtonClickListener retryClick = new ButtonClickListener() {
                @Override
                public void buttonClicked() {
                    ProductsInput input = new ProductsInput(COMPONENT_TAG, null, productType, productStatus, true, transactionId);
                    productsPresenter.getProducts(input);
                }
            };
            ButtonClickListener homeClick = new ButtonClickListener() {
                @Override
                public void buttonClicked() {
                    goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
                }
            };

            showAlertWithTwoButtons(null, getResources().getString(R.string.unknown_error_message),
                    new AlertButtonObject(getResources().getString(R.string.retry), retryClick),
                    new AlertButtonObject(getResources().getString(R.string.go_home), homeClick),
                    1,
                    true);
        }

        // An account number requested before the list arrived is applied now, after the row for
        // productIndex has been drawn, so it replaces that row when a product matches.
        if (!toPopulateWithAccount.isEmpty())
            populateAccountNumber(toPopulateWithAccount);
    }

    /**
     * Item clicks from the product list select the matching account.
     */
    @Override
    public void onItemClickedAccountNumber(String accountNumber) {
        populateAccountNumber(accountNumber);
    }

    /**
     * Forwards the selection to the listener found in onAttach, if there is one; an exception
     * thrown by the listener is logged and not rethrown.
     */
    public void onProductSelected(Object object) {
        try {
            if (this.productChooserInterface != null) {
                this.productChooserInterface.onProductSelected(object);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Error casting product chooser interface");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the heading on each resume, when the view already exists.
        this.getProductChooserTitle();
    }


    /**
     * Populate the account
     *
     * @param accountNumber a String with the account number to display
     */
    public void populateAccountNumber(String accountNumber) {
        CustomerProduct product = null;
        // Stored first, so the number stays pending when the list is not loaded yet or has no
        // match; it is cleared only once a product matches.
        toPopulateWithAccount = accountNumber;
        if (!TextUtils.isEmpty(accountNumber) && adapterList != null && !adapterList.isEmpty()) {
            boolean found = false;
            int i;
            for (i = 0; i < this.adapterList.size(); i++) {
                // Each entry is cast to CustomerProduct, which holds for lists built by
                // onGetProductsSuccess.
                product = (CustomerProduct) this.adapterList.get(i);

                // Select the product that matches the account number
                if (((CustomerProduct) this.adapterList.get(i)).getNumber().equals(accountNumber)) {
                    this.productIndex = i;
                    onProductSelected(product);
                    found = true;
                    break;
                }
            }
            if (found) {
                toPopulateWithAccount = "";
            }

            // Draws the matched product the same way setProductList does: available balance with
            // the plain balance as fallback, and a masked number for card types.
            if (found && product != null) {
                String productNumber = product.getNumber();
                String productBalance = product.getAvaibleBalance();

                if (productBalance == null) {
                    productBalance = product.getBalance();
                }

                if (product.getType() == 3 || product.getType() == 19 || product.getType() == 2) {
                    productNumber = FormatterClass.formatStringToMaskedCardNumber(product.getNumber());
                }
                populateView(productChooserLl, product.getName(), productNumber, productBalance, product.getDefault(), product.getCurrency(), product.getCustomerName());
            }

        }
    }

    @Override
    public void hideLoading() {
        this.fragmentView.hideLoadingView();
    }

    @Override
    public void showLoading() {
        this.fragmentView.showLoadingView();
    }

}
