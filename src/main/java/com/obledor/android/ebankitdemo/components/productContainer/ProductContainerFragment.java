/*
 * Hosts a product chooser in one child slot and a detail fragment for the chosen product in
 * another. When the view is created with page arguments present, it sets the toolbar title and
 * installs a ProductChooserPicker built from those arguments, with this fragment as its callback.
 * The picker reports a selection through onProductSelected, and updateContent then writes the
 * product's identifier back into the shared page arguments. It builds the container fragment that
 * matches the product type and swaps it into the content slot. The last fragment built is kept so
 * that handleSearchSelect can forward a search action to its openFilter.
 */
package com.obledor.android.ebankitdemo.components.productContainer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.ebankitdemo.Private.cards.creditCards.CreditCardsContainerFragment;
import com.obledor.android.ebankitdemo.Private.cards.debitCards.DebitCardsContainerFragment;
import com.obledor.android.ebankitdemo.Private.cards.prepaidCards.PrepaidCardsContainerFragment;
import com.obledor.android.ebankitdemo.Private.currentAccounts.CurrentAccountsContainerFragment;
import com.obledor.android.ebankitdemo.Private.loanAccounts.LoanAccountsContainerFragment;
import com.obledor.android.ebankitdemo.Private.products.psd2.details.AssociatedAccountContainerFragment;
import com.obledor.android.ebankitdemo.Private.savingAccounts.SavingAccountsContainerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPicker;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserPickerPageArgs;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.objects.openBanking.AssociatedAccount;

public class ProductContainerFragment extends BaseFragment implements ProductChooserInterface {
    /**
     * Layout inflated in onCreateView and handed back to the framework.
     */
    private View rootView;
    /**
     * The inherited pageArgs cast to this page's type. It is null when no arguments were set, and
     * then no chooser is installed. updateArgs changes its account number so that it follows the
     * current selection.
     */
    private ProductContainerPageArgs containerPageArgs;
    /**
     * Content fragment currently shown, or about to be. updateContent resets it to null on every
     * call, and it stays null when the product is null.
     */
    private BaseFragment selectedFragment;

    /**
     * Forwards the toolbar search action to the content fragment through a chain of instanceof
     * checks. A null selectedFragment matches none of them, so nothing happens before a product is
     * chosen.
     */
    @Override
    public void handleSearchSelect() {
        if (selectedFragment instanceof CurrentAccountsContainerFragment) {
            ((CurrentAccountsContainerFragment) selectedFragment).openFilter();
        }
        if (selectedFragment instanceof SavingAccountsContainerFragment) {
            ((SavingAccountsContainerFragment) selectedFragment).openFilter();
        }
        if (selectedFragment instanceof CreditCardsContainerFragment) {
            ((CreditCardsContainerFragment) selectedFragment).openFilter();
        }
        if (selectedFragment instanceof DebitCardsContainerFragment) {
            ((DebitCardsContainerFragment) selectedFragment).openFilter();
        }
        if (selectedFragment instanceof LoanAccountsContainerFragment) {
            ((LoanAccountsContainerFragment) selectedFragment).openFilter();
        }
        if (selectedFragment instanceof PrepaidCardsContainerFragment) {
            ((PrepaidCardsContainerFragment) selectedFragment).openFilter();
        }
        if (selectedFragment instanceof AssociatedAccountContainerFragment) {
            ((AssociatedAccountContainerFragment) selectedFragment).openFilter();
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_portfolio_container, container, false);
        // Throws ClassCastException if the base fragment was given arguments of another type.
        containerPageArgs = (ProductContainerPageArgs) pageArgs;
        if (containerPageArgs != null) {
            updateProductChooser();
        }
        return rootView;
    }

    private void updateProductChooser() {
        // Sets the custom title once at setup. updateContent later sets the plain title from the
        // same mapping.
        applicationPage.getToolbarPageConfigs().setCustomTitle(getProductContainerTitle(containerPageArgs.getProductType()));
        updateToolbarMenuForExistingFragment();
        // The chooser is seeded from the page arguments: the preselected account number, the
        // numeric product code (for example 18 for CURRENT_ACCOUNT), the transaction id, a
        // type-specific title and the corporate group id.
        ProductChooserPickerPageArgs productChooserPickerPageArgs = new ProductChooserPickerPageArgs(
                containerPageArgs.getAccountNumber(),
                containerPageArgs.getProductType().getValue(),
                null,
                containerPageArgs.getTransactionId(),
                getProductChooserTitle(),
                true,
                containerPageArgs.getSelectedCorporateGroupId(),
                null);

        // The flag is true only for ASSOCIATED_ACCOUNTS. Every other product type gets the same
        // picker variant.
        ProductChooserPicker productChooserPicker = ProductChooserPicker.newInstance(containerPageArgs.getProductType()
                .equals(ProductContainerPageArgs.ProductType.ASSOCIATED_ACCOUNTS));

        productChooserPicker.setPageArgs(productChooserPickerPageArgs);
        // Registers this fragment so that the picker's selections come back to onProductSelected.
        productChooserPicker.setProductChooserInterface(this);

        // Uses replace rather than add, so running setup again swaps out the old picker instead of
        // stacking a second one in productChooserFl.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.productChooserFl, productChooserPicker)
                .commit();
    }

    /**
     * Chooser heading by product type. The three card types share one string, and associated and
     * current accounts share another. Every current ProductType has a case, so the trailing null
     * is reached only by a constant without one.
     */
    private String getProductChooserTitle() {
        switch (containerPageArgs.getProductType()) {
            case SAVING_ACCOUNT:
                return getResources().getString(R.string.choose_account);
            case CREDIT_CARD:
            case DEBIT_CARD:
            case PREPAID_CARD:
                return getResources().getString(R.string.choose_card);
            case LOAN:
                return getResources().getString(R.string.choose_loan);
            case ASSOCIATED_ACCOUNTS:
            case CURRENT_ACCOUNT:
                return getResources().getString(R.string.choose_current_account);
        }
        return null;
    }

    /**
     * Page title by product type, with one string per constant. A null type throws
     * NullPointerException at the switch.
     */
    private String getProductContainerTitle(ProductContainerPageArgs.ProductType productType) {
        switch (productType) {
            case SAVING_ACCOUNT:
                return getResources().getString(R.string.saving_account_containter_title);
            case CREDIT_CARD:
                return getResources().getString(R.string.credit_card_containter_title);
            case DEBIT_CARD:
                return getResources().getString(R.string.debit_card_containter_title);
            case LOAN:
                return getResources().getString(R.string.loan_containter_title);
            case CURRENT_ACCOUNT:
                return getResources().getString(R.string.curent_account_containter_title);
            case PREPAID_CARD:
                return getResources().getString(R.string.prepaid_card_containter_title);
            case ASSOCIATED_ACCOUNTS:
                return getResources().getString(R.string.accounts_containter_title);
        }
        return null;
    }

    /**
     * Copies the selected product's identifier into the page arguments. ProductInfo supplies its
     * number and AssociatedAccount its reference id. Any other object leaves the arguments
     * unchanged.
     */
    private void updateArgs(Object product) {
        String productNumber = null;
        if (product instanceof ProductInfo) {
            ProductInfo object = (ProductInfo) product;
            productNumber = object.getNumber();
            containerPageArgs.setAccountNumber(productNumber);
        } else if (product instanceof AssociatedAccount) {
            AssociatedAccount associatedAccount = (AssociatedAccount) product;
            productNumber = associatedAccount.getReferenceId();
            containerPageArgs.setAccountNumber(productNumber);
        }


    }
    /**
     * Callback from the picker registered in updateProductChooser.
     */
    @Override
    public void onProductSelected(Object product) {
        updateContent(product);
    }


    /**
     * Builds the detail fragment for the product and swaps it into containerFl. A null product
     * clears selectedFragment and commits nothing, so whatever was in the content slot stays
     * visible.
     */
    public void updateContent(Object product) {
        selectedFragment = null;
        if (product != null) {
            updateArgs(product);
            // Every type except ASSOCIATED_ACCOUNTS casts the product to ProductInfo and converts
            // it. ASSOCIATED_ACCOUNTS passes an AssociatedAccount as is, and a mismatched object
            // throws ClassCastException. The container type goes in as its code, 0 for Details or
            // 1 for Transactions.
            switch (containerPageArgs.getProductType()) {
                case SAVING_ACCOUNT:
                    selectedFragment = SavingAccountsContainerFragment.newInstance(containerPageArgs.getContainerType().getValue(), customerProductMapper((ProductInfo) product));
                    break;
                case CREDIT_CARD:
                    selectedFragment = CreditCardsContainerFragment.newInstance(containerPageArgs.getContainerType().getValue(), customerProductMapper((ProductInfo) product));
                    break;
                case DEBIT_CARD:
                    selectedFragment = DebitCardsContainerFragment.newInstance(containerPageArgs.getContainerType().getValue(), customerProductMapper((ProductInfo) product));
                    break;
                case ASSOCIATED_ACCOUNTS:
                    selectedFragment = AssociatedAccountContainerFragment.newInstance(containerPageArgs.getContainerType().getValue(), (AssociatedAccount) product);
                    break;
                case LOAN:
                    selectedFragment = LoanAccountsContainerFragment.newInstance(containerPageArgs.getContainerType().getValue(), customerProductMapper((ProductInfo) product));
                    break;
                case CURRENT_ACCOUNT:
                    selectedFragment = CurrentAccountsContainerFragment.newInstance(containerPageArgs.getContainerType().getValue(), customerProductMapper((ProductInfo) product));
                    break;
                case PREPAID_CARD:
                    selectedFragment = PrepaidCardsContainerFragment.newInstance(containerPageArgs.getContainerType().getValue(), customerProductMapper((ProductInfo) product));
                    break;
            }
            applicationPage.getToolbarPageConfigs().setTitle(getProductContainerTitle(containerPageArgs.getProductType()));
            updateToolbarMenuForExistingFragment();
        }
        if (selectedFragment != null) {
            // The child fragment gets the shared application page before the transaction is
            // committed, so it has it by the time it is created.
            selectedFragment.setApplicationPage(applicationPage);
            // replace keeps exactly one detail fragment in containerFl. The commit is
            // asynchronous.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.containerFl, selectedFragment)
                    .commit();
        }
    }

    /**
     * Converts the chooser's ProductInfo into the CustomerProduct that the container fragments
     * take, copying twelve fields one to one.
     */
    private CustomerProduct customerProductMapper(ProductInfo productInfo) {
        CustomerProduct customerProduct = new CustomerProduct();
        customerProduct.setNumber(productInfo.getNumber());
        customerProduct.setName(productInfo.getName());
        customerProduct.setType(productInfo.getProductType());
        customerProduct.setAvaibleBalance(productInfo.getAvailableBalance());
        customerProduct.setBalance(productInfo.getBalance());
        customerProduct.setDefault(productInfo.isDefault());
        customerProduct.setCurrency(productInfo.getCurrency());
        customerProduct.setExternalNumber(productInfo.getExternalNumber());
        customerProduct.setVisible(productInfo.getVisible());
        customerProduct.setOrder(productInfo.getOrder());
        customerProduct.setBranchId(productInfo.getBranchId());
        customerProduct.setId(productInfo.getId());

        return customerProduct;
    }
}
