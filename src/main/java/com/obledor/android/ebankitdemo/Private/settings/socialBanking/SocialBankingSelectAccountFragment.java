/*
 * Lets the user choose the account for a social banking subscription and passes that choice to the
 * parent SocialBankingSettingsManagerFragment. When the view is built, initialData asks the parent
 * whether a subscription is being updated. If it is, the screen reuses the accounts response the
 * parent page stored under RESPONSE_ACCOUNTS and relabels the subscribe button. If not, it asks
 * the parent for accounts and builds the list in the success callback. setupAccountsList picks an
 * account to preselect, and row taps and the subscribe button all go through
 * selectedAccountNumber. onResume adjusts the parent's toolbar and navigation icon.
 */
package com.obledor.android.ebankitdemo.Private.settings.socialBanking;

import app.ui.helpers.DebouncedClickListener;
import ui.dispatch.FragmentActionDispatcher;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.products.CustomerProductsListAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.interfaces.ProductListItemPositionInterface;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SocialBankingSelectAccountFragment extends BaseFragment {
    private SuperRelativeLayout rootView;
    private SocialBankingSettingsManagerFragment managerFragment;
    /**
     * Written by setupAccountsList and by row taps; it stays null when there is no receiver
     * account and no visible product.
     */
    private String selectedAccountNumber;
    private RecyclerView accountsListRv;
    /**
     * Set only inside initialData, so it must run before the button label check in onCreateView.
     */
    private boolean isToUpdate = false;

    // Entry points invoked by the shared click listener classes.
    public static void onPreviousClicked(SocialBankingSelectAccountFragment _this, View view) {
        _this.goToPrevious(view);
    }

    public static void onSubscribeClicked(SocialBankingSelectAccountFragment _this, View view) {
        _this.subscribe(view);
    }

    /**
     * Static setter through which the row-tap callback records the chosen account number.
     */
    public static void setSelectedAccountNumber(SocialBankingSelectAccountFragment _this, String selectedAccountNumber) {
        _this.selectedAccountNumber = selectedAccountNumber;
    }

    private ProductListItemPositionInterface getProductListInterface() {
        return new ProductListItemPositionInterface() {
            @Override
            public void onItemClickedAccountNumber(String accountNumber) {
                setSelectedAccountNumber(SocialBankingSelectAccountFragment.this, accountNumber);
            }
        };
    }

    private void subscribe(View view) {
        if (managerFragment != null) {

            // Passes whatever is selected at tap time, which can be null if the list ended up
            // empty.
            managerFragment.subscribeSocialBanking(selectedAccountNumber);
        }
    }

    private void goToPrevious(View view) {
        // Needs the parent to be present, because there is no null check here.
        managerFragment.previousPage();
    }

    public static SocialBankingSelectAccountFragment newInstance() {
        return new SocialBankingSelectAccountFragment();
    }

    @Override
    public void showLoading() {
        if (rootView != null) {
            rootView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (rootView != null) {
            rootView.hideLoadingView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        managerFragment = (SocialBankingSettingsManagerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_social_banking_select_account, container, false);
        accountsListRv = rootView.findViewById(R.id.rvAccounts);
        final EbkButton btnSubscribe = rootView.findViewById(R.id.btnSubscribe);
        btnSubscribe.setOnClickListener(new FragmentClickListener(SocialBankingSelectAccountFragment.this, 0));

        initialData();

        // Checked after initialData, because that call is what sets the flag.
        if(isToUpdate) {
            btnSubscribe.setText(getString(R.string.proceed));
        }
        return rootView;
    }

    private void initialData() {
        if (managerFragment != null) {
            isToUpdate = managerFragment.isUpdatingSubscription();

            if (isToUpdate) {
                // No request is made on this branch, so any loading view is hidden right away.
                hideLoading();
                selectedAccountNumber = managerFragment.getReceiverAccount();
                // The page's other data is cast to the accounts response type; a missing entry
                // reaches setupAccountsList as null.
                setupAccountsList((ResponseCustomerProducts) (managerFragment.getApplicationPage().getPageData().getOtherData().get(SocialBankingSettingsManagerFragment.RESPONSE_ACCOUNTS)));
            } else {
                // The request is asynchronous, and the list is built only from the success
                // callback.
                managerFragment.getAccounts(getAccountsManagerResult());
            }
        }

    }

    private ResponseManagerResult<ResponseCustomerProducts> getAccountsManagerResult() {
        return new ResponseManagerResult<ResponseCustomerProducts>() {
            @Override
            public void onInterfaceResultSuccess(ResponseCustomerProducts result) {
                hideLoading();
                onAccountsLoaded(SocialBankingSelectAccountFragment.this, result);
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj erroObj) {
                // On failure, only the loading view is hidden; the list gets no adapter.
                hideLoading();
            }
        };
    }

    public static void onAccountsLoaded(SocialBankingSelectAccountFragment _this, ResponseCustomerProducts accounts) {
        _this.setupAccountsList(accounts);
    }

    private void setupAccountsList(ResponseCustomerProducts accounts) {
        // The list view exists only after onCreateView, so a response that arrives earlier is
        // ignored.
        if (accountsListRv != null) {
            // This re-reads the parent's receiver account, replacing any earlier tap, so the
            // preselection follows the parent's state.
            selectedAccountNumber = managerFragment.getReceiverAccount();
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            accountsListRv.setLayoutManager(mLayoutManager);
            int productPos = 0;
            CustomerProduct mCurrentProduct = null;
            ArrayList<CustomerProduct> customerProductsListToPopulate = new ArrayList<>();
            List<CustomerProduct> mList = accounts.getResult().getListCustomerProducts();
            if (!(mList == null || mList.isEmpty())) {

                for (CustomerProduct product : mList) {
                    if (product.getVisible()) {

                        // With no receiver account, a product flagged default is chosen; otherwise
                        // the product whose number matches is chosen. Since the loop keeps
                        // assigning, the last visible match wins.
                        if (selectedAccountNumber == null) {
                            if (product.getDefault())
                                mCurrentProduct = product;
                        } else {
                            if (product.getNumber().equals(selectedAccountNumber))
                                mCurrentProduct = product;
                        }

                        customerProductsListToPopulate.add(product);
                    }
                }

                // Sorting uses CustomerProduct's natural ordering and happens before the index
                // lookup, so productPos refers to the sorted position.
                Collections.sort(customerProductsListToPopulate);
            }

            // If nothing matched, productPos stays 0. For example, a receiver account "B" missing
            // from the visible list makes the first sorted product the selection.
            if (mCurrentProduct != null) {
                productPos = customerProductsListToPopulate.indexOf(mCurrentProduct);
            }

            if (customerProductsListToPopulate.isEmpty()) {
                rootView.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
            } else {
                // The resolved position decides the selected number even when no product matched.
                selectedAccountNumber = customerProductsListToPopulate.get(productPos).getNumber();
                rootView.findViewById(R.id.emptyView).setVisibility(View.GONE);

                ArrayList<ProductInfo> productInfos = new ArrayList<>();
                for (CustomerProduct customerProduct : customerProductsListToPopulate) {
                    // A null status is passed on as the string "-1".
                    productInfos.add(new ProductInfo(customerProduct.getName(),
                            customerProduct.getNumber(),
                            customerProduct.getAvaibleBalance(),
                            customerProduct.getBalance(),
                            customerProduct.getDefault(),
                            customerProduct.getCurrency(),
                            customerProduct.getType(),
                            customerProduct.getExternalNumber(), customerProduct.getVisible(), customerProduct.getOrder(), customerProduct.getBranchId(), customerProduct.getId(), customerProduct.getExtendedProperties(), customerProduct.getStatus() == null ? "-1" : customerProduct.getStatus().toString(), customerProduct.getEntityId()));
                }


                CustomerProductsListAdapter productsAdapter = new CustomerProductsListAdapter(R.layout.item_customer_product_list, productInfos, getProductListInterface(), true, productPos, false, null, null, null);
                accountsListRv.setAdapter(productsAdapter);
                // Scrolls so that the preselected row sits at the top with zero offset.
                mLayoutManager.scrollToPositionWithOffset(productPos, 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Replaces the parent's navigation icon behaviour with a debounced dispatcher bound to
        // this fragment, instead of the default listener the other screens restore.
        managerFragment.setCustomBaseNavigationIconClickListener(new DebouncedClickListener(
                new FragmentActionDispatcher(4, SocialBankingSelectAccountFragment.this)));

        managerFragment.getApplicationPage().getToolbarPageConfigs().setCustomTitle(getString(R.string.AccountSelection));

        // An empty menu id list is set first, and then the parent refreshes the toolbar menu with
        // it.
        managerFragment.getApplicationPage().getToolbarPageConfigs().setListMenuIds(new ArrayList<>());
        managerFragment.updateToolbarMenuForExistingFragment();
    }
}
