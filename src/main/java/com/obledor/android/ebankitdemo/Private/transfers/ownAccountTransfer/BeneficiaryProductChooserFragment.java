/*
 * Shows one tappable row for choosing a beneficiary account and reports the chosen product to a
 * BeneficiaryAccountChooserInterface. onCreate reads the arguments written by either newInstance
 * overload; onCreateView copies the product list into adapterList, finds the preselected number
 * and draws the row through setProductList. A tap opens the single product chooser list page,
 * whose callbacks update adapterList, productIndex and the selected number, redraw the row and
 * notify the listener. The listener must be set before onCreateView, or the preselected product is
 * not reported.
 */
package com.obledor.android.ebankitdemo.Private.transfers.ownAccountTransfer;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.model.network.objects.corporate.CorporateCustomGroup;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.products.corporate.CorporateGroupAccountClickInterface;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.components.productChooser.SingleProductChooserListArgs;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.BeneficiaryAccountChooserInterface;
import com.obledor.android.ebankitdemo.interfaces.ProductListItemPositionInterface;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import java.util.ArrayList;
import java.util.List;

public class BeneficiaryProductChooserFragment extends BaseFragment implements View.OnClickListener, ProductListItemPositionInterface, CorporateGroupAccountClickInterface {

    private final static String TAG = BeneficiaryProductChooserFragment.class.getSimpleName();
    private final static Integer COMPONENT_TAG = BeneficiaryProductChooserFragment.class.hashCode();
    /**
     * Position of the selected product in adapterList; -1 means nothing is selected, and
     * setProductList then draws the title-only row.
     */
    protected int productIndex = -1;
    protected TextView chooserTitle;
    protected ArrayList<ProductInfo> adapterList;
    public static final String PRODUCT_NUMBER = "PRODUCT_NUMBER";
    public static final String PRODUCTS_LIST = "PRODUCTS_LIST";
    private BeneficiaryAccountChooserInterface beneficiaryAccountChooserInterface;
    protected SuperRelativeLayout fragmentView;
    protected ViewGroup productChooserLl;
    protected String productNumber;
    private String selectedNumber;
    private Integer selectedCorporateGroupId;
    /**
     * Starts empty so it stays non-null when the CORPORATE_ACCOUNT_GROUPS argument is absent, as
     * with the two-argument newInstance.
     */
    private ArrayList<CorporateCustomGroup> corporateCustomGroupsList = new ArrayList<>();
    public static final String ACCOUNT_TO_REMOVE_FROM_LIST = "ACCOUNT_TO_REMOVE_FROM_LIST";
    public static final String CORPORATE_GROUP_ID = "CORPORATE_GROUP_ID";
    public static final String CORPORATE_ACCOUNT_GROUPS = "CORPORATE_ACCOUNT_GROUPS";
    public static final String PRODUCT_STATUS = "PRODUCT_STATUS";
    public static final String IS_PRODUCT_VISIBLE = "IS_PRODUCT_VISIBLE";
    public static final String TRANSACTION_ID = "TRANSACTION_ID";
    public static final String CURRENCIES = "CURRENCIES";
    private boolean isCorporateGroup;
    private String accountNumberToRemoveFromList;
    private ArrayList<Integer> productStatus;
    private ArrayList<ProductInfo> listProducts;
    private ArrayList<String> currencies;
    private String productChooserTitle;
    /**
     * Stays true unless the IS_PRODUCT_VISIBLE argument overrides it.
     */
    private boolean isProductVisible = true;

    public BeneficiaryProductChooserFragment() {
        // Required empty public constructor
    }

    /**
     * Time of the last accepted tap, on the elapsedRealtime clock, used by onClick to drop
     * repeated taps.
     */
    private long lastClickTime;
    private Integer transactionId;

    public static BeneficiaryProductChooserFragment newInstance(String productNumber, ArrayList<ProductInfo> productsList) {
        BeneficiaryProductChooserFragment fragment = new BeneficiaryProductChooserFragment();
        Bundle args = new Bundle();
        args.putString(PRODUCT_NUMBER, productNumber);
        args.putSerializable(PRODUCTS_LIST, productsList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * selectedCorporateGroup and transactionId are unboxed by putInt, so passing null for either
     * throws NullPointerException here.
     */
    public static BeneficiaryProductChooserFragment newInstance(String productNumber, ArrayList<ProductInfo> productsList,
                                                                String accountNumberToRemoveFromList, Integer selectedCorporateGroup,
                                                                ArrayList<CorporateCustomGroup> corporateCustomGroups,
                                                                ArrayList<Integer> productStatus,
                                                                boolean isProductVisible,
                                                                Integer transactionId, ArrayList<String> currencies) {

        BeneficiaryProductChooserFragment fragment = new BeneficiaryProductChooserFragment();
        Bundle args = new Bundle();
        args.putString(PRODUCT_NUMBER, productNumber);
        args.putSerializable(PRODUCTS_LIST, productsList);
        args.putString(ACCOUNT_TO_REMOVE_FROM_LIST, accountNumberToRemoveFromList);
        args.putInt(CORPORATE_GROUP_ID, selectedCorporateGroup);
        args.putSerializable(CORPORATE_ACCOUNT_GROUPS, corporateCustomGroups);
        args.putSerializable(PRODUCT_STATUS, productStatus);
        args.putBoolean(IS_PRODUCT_VISIBLE, isProductVisible);
        args.putInt(TRANSACTION_ID, transactionId);
        args.putSerializable(CURRENCIES, currencies);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isCorporateGroup = CorporateGroupsPresenter.isCorporateGroupUser();

        // Each field is read only when its key is present, so a fragment built by the two-argument
        // newInstance keeps the defaults for all other fields.
        if (getArguments() != null) {
            if (getArguments().containsKey(PRODUCT_NUMBER)) {
                productNumber = getArguments().getString(PRODUCT_NUMBER);
            }
            if (getArguments().containsKey(PRODUCTS_LIST)) {
                listProducts = (ArrayList<ProductInfo>) getArguments().getSerializable(PRODUCTS_LIST);
            }
            if (getArguments().containsKey(ACCOUNT_TO_REMOVE_FROM_LIST)) {
                accountNumberToRemoveFromList = getArguments().getString(ACCOUNT_TO_REMOVE_FROM_LIST);
            }
            if (getArguments().containsKey(CORPORATE_GROUP_ID)) {
                selectedCorporateGroupId = getArguments().getInt(CORPORATE_GROUP_ID);
            }
            if (getArguments().containsKey(CORPORATE_ACCOUNT_GROUPS)) {
                corporateCustomGroupsList = (ArrayList<CorporateCustomGroup>) getArguments().getSerializable(CORPORATE_ACCOUNT_GROUPS);
            }
            if (getArguments().containsKey(PRODUCT_STATUS)) {
                productStatus = (ArrayList<Integer>) getArguments().getSerializable(PRODUCT_STATUS);
            }
            if (getArguments().containsKey(IS_PRODUCT_VISIBLE)) {
                isProductVisible = getArguments().getBoolean(IS_PRODUCT_VISIBLE);
            }
            if (getArguments().containsKey(TRANSACTION_ID)) {
                transactionId = getArguments().getInt(TRANSACTION_ID);
            }
            if (getArguments().containsKey(CURRENCIES)) {
                currencies = (ArrayList<String>) getArguments().getSerializable(CURRENCIES);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.single_product_chooser_fragment_layout, parent, false);

        // The list comes from the arguments, not from a request, so the loading view is hidden
        // straight away.
        fragmentView.hideLoadingView();

        productChooserLl = fragmentView.findViewById(R.id.product_chooser_ll);

        adapterList = new ArrayList<>();

        // The loop has no break, so the last matching product wins; with numbers [A, B, A] and
        // productNumber A, productIndex ends as 2. Each product's getNumber() must be non-null for
        // the equals call.
        if (listProducts != null && !listProducts.isEmpty()) {
            if (productNumber != null && !productNumber.isEmpty()) {
                for (int i = 0; i < listProducts.size(); i++) {
                    if (listProducts.get(i).getNumber().equals(productNumber)) {
                        productIndex = i;
                    }
                }
            }
            adapterList.addAll(listProducts);
            setProductList();
        } else {
            // With no products, only corporate group users get a title-only row; for other users
            // the container is left empty and not clickable.
            if (isCorporateGroup) {
                populateInfoView(productChooserLl);
            }
        }

        return fragmentView;
    }

    /**
     * Draws the product at productIndex and reports it to the listener, or draws the title-only
     * row when productIndex is -1; productIndex must be below adapterList's size.
     */
    private void setProductList() {
        if (productIndex != -1) {
            if (adapterList.get(productIndex) != null) {
                ProductInfo product = adapterList.get(productIndex);
                populateView(productChooserLl, product.getName(), product.getNumber());
                onProductSelected(adapterList.get(productIndex));
            }
        } else {
            populateView(productChooserLl, null, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on each resume and passed to the list page as its title, so it is null for any
        // tap before the first resume.
        productChooserTitle = getResources().getString(R.string.account_chooser_from_text_view);
    }

    @Override
    public void onClick(View view) {
        // Taps less than 1000 ms after the last accepted one are ignored; with an accepted tap at
        // 5000 ms, a tap at 5600 is dropped and one at 6000 is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // The fragment passes itself twice, along with the current list, index and selection, so
        // the list page can report the choice back to it.
        SingleProductChooserListArgs listArgs = new SingleProductChooserListArgs(adapterList, productIndex, this, productChooserTitle, selectedNumber, selectedCorporateGroupId, corporateCustomGroupsList, this, accountNumberToRemoveFromList, productStatus, transactionId, currencies, isProductVisible);
        showDialogFragment(ApplicationPageTag.SINGLE_PRODUCT_CHOOSER_LIST_PAGE_TAG, listArgs, SingleProductChooserListArgs.class);
    }

    /**
     * Records the chosen number, closes the dialog, then looks the number up in the current
     * adapterList to select and redraw it.
     */
    @Override
    public void onItemClickedAccountNumber(String accountNumber) {
        selectedNumber = accountNumber;
        closeBaseDialog();
        populateWithAccountNumber(accountNumber, null);
    }

    /**
     * Replaces the product list with the chosen group's accounts; productIndex is set first so
     * that setProductList, inside populateWithAccountNumber, draws and reports that position
     * before the lookup by number.
     */
    @Override
    public void onCorporateGroupAccountClick(String accountNumber, Integer corporateGroupId, ArrayList<ProductInfo> productInfoList, int selectedPosition) {
        closeBaseDialog();
        this.selectedNumber = accountNumber;
        this.selectedCorporateGroupId = corporateGroupId;
        productIndex = selectedPosition;
        populateWithAccountNumber(accountNumber, productInfoList);
    }

    /**
     * When a new list is given, it replaces adapterList and is drawn at once; the number is then
     * searched from the start, and the first match sets productIndex, is reported and is drawn.
     * When both steps apply, the listener can be notified twice.
     */
    private void populateWithAccountNumber(String instantCardNumber, List<ProductInfo> corporateAccountList) {

        if (corporateAccountList != null) {
            adapterList = new ArrayList<>(corporateAccountList);
            setProductList();
        }

        // A null or empty number skips the lookup, leaving the row as the earlier steps drew it.
        if (!TextUtils.isEmpty(instantCardNumber)) {
            if (adapterList != null && !adapterList.isEmpty()) {
                boolean accountFound = false;
                ProductInfo selectedAccountInfo = null;
                for (int i = 0; i < adapterList.size(); i++) {
                    selectedAccountInfo = adapterList.get(i);
                    if (adapterList.get(i).getNumber().equals(instantCardNumber)) {
                        productIndex = i;
                        onProductSelected(selectedAccountInfo);
                        accountFound = true;
                        break;
                    }
                }

                // selectedAccountInfo holds the last product looked at even when nothing matched,
                // so without the accountFound check an unmatched number would draw the final
                // product.
                if (accountFound && selectedAccountInfo != null) {
                    populateView(productChooserLl, selectedAccountInfo.getName(), selectedAccountInfo.getNumber());
                }
            }
        }
    }

    /**
     * Rebuilds the container as a single clickable row that hides the name and number and shows
     * the title and arrow; the fragment must be attached, since getActivity() supplies the
     * inflater.
     */
    public void populateInfoView(ViewGroup container) {
        container.removeAllViews();
        container.invalidate();
        container.setOnClickListener(this);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View productRl = inflater.inflate(R.layout.product_chooser_layout, container, false);
        TextView productName = productRl.findViewById(R.id.product_name_tv);
        productName.setVisibility(View.GONE);
        TextView productNumber = productRl.findViewById(R.id.product_number_tv);
        productNumber.setVisibility(View.GONE);
        chooserTitle = productRl.findViewById(R.id.account_chooser_title_tv);
        chooserTitle.setVisibility(View.VISIBLE);
        ImageView arrow = productRl.findViewById(R.id.product_chooser_arrow_icon);
        arrow.setVisibility(View.VISIBLE);

        container.addView(productRl);
        container.invalidate();
    }

    /**
     * Rebuilds the container as a single clickable row; a null name or number hides that text
     * view.
     */
    public void populateView(ViewGroup container, String name, String number) {
        container.removeAllViews();
        container.invalidate();
        container.setOnClickListener(this);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View productRl = inflater.inflate(R.layout.product_chooser_layout, container, false);
        TextView productName = (TextView) productRl.findViewById(R.id.product_name_tv);
        if (name != null) {
            productName.setText(name);
        } else {
            productName.setVisibility(View.GONE);
        }
        TextView productNumber = (TextView) productRl.findViewById(R.id.product_number_tv);
        if (number != null) {
            productNumber.setText(number);
        } else {
            productNumber.setVisibility(View.GONE);
        }
        // chooserTitle is reassigned only when both values are null here and in populateInfoView,
        // so setError colours the title of the most recent title-only row.
        if (name == null && number == null) {
            chooserTitle = (TextView) productRl.findViewById(R.id.account_chooser_title_tv);
            chooserTitle.setVisibility(View.VISIBLE);
        }
        ImageView arrow = (ImageView) productRl.findViewById(R.id.product_chooser_arrow_icon);
        // The arrow shows only when there are products to pick; INVISIBLE keeps its space in the
        // layout.
        if (adapterList != null && adapterList.size() > 0) {
            arrow.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.INVISIBLE);
        }

        container.addView(productRl);
        container.invalidate();
    }

    /**
     * Does nothing until a listener is set; any exception thrown by the listener is logged and not
     * passed on.
     */
    public void onProductSelected(Object item) {
        try {
            if (null != beneficiaryAccountChooserInterface) {
                beneficiaryAccountChooserInterface.onBeneficiaryAccountSelected(item);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "Error casting beneficiary account chooser interface");
        }

    }

    /**
     * Does nothing before a title row has been drawn; isError is unboxed, so null throws
     * NullPointerException.
     */
    public void setError(Boolean isError) {
        if (chooserTitle != null) {
            if (isError) {
                chooserTitle.setTextColor(getResources().getColor(R.color.error_color));
            } else {
                chooserTitle.setTextColor(getResources().getColor(R.color.greyishBrown));
            }
        }
    }

    /**
     * Must be called before onCreateView for the product preselected from the arguments to be
     * reported, because onProductSelected skips a null listener.
     */
    public void setBeneficiaryAccountChooserInterface(BeneficiaryAccountChooserInterface beneficiaryAccountChooserInterface) {
        this.beneficiaryAccountChooserInterface = beneficiaryAccountChooserInterface;
    }
}
