/*
 * Shows action shortcuts and a fund-account card for whichever product is selected in the
 * horizontal product slider. onCreateView inflates the layout and keeps rootView and
 * fundAccountCard, so it must run before the slider calls onProductSelected. That call stores the
 * ProductInfo and then rebuilds the three shortcut slots and the card from it. Shortcuts appear
 * only where the application page manager grants access, and each opens its page through goToPage
 * with the product number as page data. The card button and onSampleOtpClick both lead to
 * openAccountDetails, which picks the details page from the productDetails map by product type.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.productsList;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.ebankitdemo.Private.noAccess.NoAccessFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.expandableLayout.ExpandableLayout;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.components.productContainer.ProductContainerPageArgs;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.ApplicationPage;
import com.obledor.android.ebankitdemo.objects.PageData;

import java.util.AbstractMap;
import java.util.Map;

public class AccountListActionsFragment extends BaseFragment implements HorizontalProductSliderFragment.SliderEventsListener {

    /**
     * Set by each onProductSelected and read later by the card button's action; it stays null
     * until the first selection arrives.
     */
    private ProductInfo productInfo;
    private View rootView;
    private ExpandableLayout fundAccountCard;
    // product type id -> details page of that product
    private final Map<Integer, ApplicationPageTag> productDetails = Map.ofEntries(
            new AbstractMap.SimpleEntry<>(18, ApplicationPageTag.CURRENT_ACCOUNT_DETAILS_PAGE_TAG),
            new AbstractMap.SimpleEntry<>(1, ApplicationPageTag.SAVING_ACCOUNT_DETAILS_PAGE_TAG),
            new AbstractMap.SimpleEntry<>(3, ApplicationPageTag.DEBIT_CARD_DETAILS_PAGE_TAG),
            new AbstractMap.SimpleEntry<>(2, ApplicationPageTag.CREDIT_CARD_DETAILS_PAGE_TAG),
            new AbstractMap.SimpleEntry<>(19, ApplicationPageTag.PREPAID_CARD_DETAILS_PAGE_TAG),
            new AbstractMap.SimpleEntry<>(12, ApplicationPageTag.LOAN_ACCOUNT_DETAILS_PAGE_TAG));

    public static AccountListActionsFragment newInstance() {
        return new AccountListActionsFragment();
    }

    @Override
    public void onProductSelected(View productView, ProductInfo productInfo) {
        // Stored before the two steps below, because both read the product from this field rather
        // than from a parameter.
        this.productInfo = productInfo;

        formatProductShortcuts();
        checkProductFunds();
    }

    private void checkProductFunds() {
        // Expands only for type 18 whose status parses to the INACTIVE id: an inactive type 18
        // expands the card, while type 2 or an active type 18 collapses it if it is open. A
        // non-numeric status makes Integer.parseInt throw NumberFormatException.
        if (productInfo.getProductType() == 18
                && Integer.parseInt(productInfo.getProductStatus()) == CustomerProduct.CoreProductStatus.INACTIVE.getId()) {
            fundAccountCard.expand();
        } else {
            if (fundAccountCard.isExpanded()) {
                fundAccountCard.collapse();
            }
        }
    }

    /**
     * Reworks the three shortcut slots for the selected product and shows the other-actions
     * container only when hasVisibleShortcut ends true. Types without a case (anything but 18, 1
     * and 2) leave the slots as they were and end with the container hidden, since the flag keeps
     * its initial false.
     */
    private void formatProductShortcuts() {
        int productId = productInfo.getProductType();
        String productNumber = productInfo.getNumber();
        // Boxed so the credit-card branch can compare it with equals; a non-numeric status throws
        // NumberFormatException here, before any view is changed.
        Integer productStatusId = Integer.parseInt(productInfo.getProductStatus());
        boolean hasVisibleShortcut = false;
        String maskedAccountNumber = productInfo.getNumber();

        ApplicationPageTag socialBankingPage = ApplicationPageTag.TRANSFERS_SOCIAL_BANKING_PAGE_TAG;
        // The transfer pages and the card pages all receive the value of getNumber() in the third
        // PageData slot, with every other slot null.
        PageData socialBankingPageData = new PageData(null,null, productNumber,null,null);

        ApplicationPageTag savingsPage = ApplicationPageTag.TRANSFERS_MY_ACCOUNT_PAGE_TAG;
        PageData savingsPageData = new PageData(null,null, productNumber,null,null);

        ApplicationPageTag cancelCardPage = ApplicationPageTag.CARDS_CANCEL_CARD_PAGE_TAG;
        ApplicationPageTag changeCreditLimitPAge = ApplicationPageTag.CARDS_CHANGE_CREDIT_LIMIT_PAGE_TAG;
        PageData cardPageData = new PageData(null,null, maskedAccountNumber,null,null);

        //other actions
        View otherActionsContainer = rootView.findViewById(R.id.linearOtherActionsContainer);

        View product1 = rootView.findViewById(R.id.linearAction1);
        ImageView productIcon1 = rootView.findViewById(R.id.imageAction1);
        TextView productText1 = rootView.findViewById(R.id.textAction1);

        View product2 = rootView.findViewById(R.id.linearAction2);
        ImageView productIcon2 = rootView.findViewById(R.id.imageAction2);
        TextView productText2 = rootView.findViewById(R.id.textAction2);

        View product3 = rootView.findViewById(R.id.linearAction3);
        ImageView productIcon3 = rootView.findViewById(R.id.imageAction3);
        TextView productText3 = rootView.findViewById(R.id.textAction3);

        switch (productId) {
            case 18: // current account
                // Both slots are hidden first, so each reappears only when its own access checks
                // pass below.
                product1.setVisibility(View.GONE);
                product2.setVisibility(View.GONE);
                //set product 1 and it's visibility
                if (getApplicationPageManager().hasGeneralAccess(socialBankingPage)) {

                    // Each transaction id of the page rewrites slot 1's visibility and the flag,
                    // so the last id returned decides the outcome. With no ids, the slot stays
                    // hidden and the flag stays false.
                    for (int transactionId : getApplicationPageManager().getTransactionIdFromApplicationPageTag(socialBankingPage)) {

                        if (ProductsPresenter.hasAccessToAccount(productNumber, transactionId)) {
                            product1.setVisibility(View.VISIBLE);
                            productIcon1.setImageResource(R.drawable.icon_data_bank_receipt_payment_24);
                            hasVisibleShortcut = true;
                        } else {
                            product1.setVisibility(View.GONE);
                            productIcon1.setImageResource(R.drawable.icon_data_bank_receipt_payment_24);
                            hasVisibleShortcut = false;
                        }
                    }
                    ApplicationPage applicationPage = getApplicationPageManager().getApplicationPage(socialBankingPage);
                    // When the page manager resolves the page to the no-access page, the title
                    // comes from that page's other data under NoAccessFragment.TITLE_TAG;
                    // otherwise it comes from the toolbar configuration.
                    String tittle = applicationPage.getPageTag().equals(ApplicationPageTag.NO_ACCESS_PAGE_TAG) ? (String) applicationPage.getPageData().getOtherData().get(NoAccessFragment.TITLE_TAG) : applicationPage.getToolbarPageConfigs().getTitle();
                    productText1.setText(tittle);
                    // The click listener is attached whenever general access exists, even if the
                    // loop above left the slot hidden.
                    product1.setOnClickListener(v -> {
                        goToPage(socialBankingPage, null, null, socialBankingPageData);
                    });
                }

                //set product 2 and it's visibility
                if (getApplicationPageManager().hasGeneralAccess(savingsPage)) {

                    // Writes hasVisibleShortcut again; a denied check falls back to whether slot 1
                    // is visible, so the container stays shown while either slot is.
                    for (int transactionId : getApplicationPageManager().getTransactionIdFromApplicationPageTag(savingsPage)) {
                        if (ProductsPresenter.hasAccessToAccount(productNumber, transactionId)) {
                            product2.setVisibility(View.VISIBLE);
                            productIcon2.setImageResource(R.drawable.icon_savings);
                            hasVisibleShortcut = true;
                        } else {
                            product2.setVisibility(View.GONE);
                            productIcon2.setImageResource(R.drawable.icon_savings);
                            hasVisibleShortcut = product1.getVisibility() == View.VISIBLE;
                        }
                    }

                    // Unlike slot 1, this title is always read from the toolbar configuration,
                    // with no no-access fallback.
                    productText2.setText(getApplicationPageManager().getApplicationPage(savingsPage).getToolbarPageConfigs().getTitle());
                    product2.setOnClickListener(v -> {
                        goToPage(savingsPage, null, null, savingsPageData);
                    });
                }
                product3.setVisibility(View.GONE);
                break;
            case 1: // saving account
                // Savings accounts get no shortcuts, so the flag stays false and the container
                // ends hidden.
                product1.setVisibility(View.GONE);
                product2.setVisibility(View.GONE);
                product3.setVisibility(View.GONE);
                break;
            case 2: // credit card
                // Card slots depend only on general page access and the card status, with no
                // per-transaction account check as in the current-account case.
                product1.setVisibility(View.GONE);
                product2.setVisibility(View.GONE);

                //set product 1 and it's visibility
                if (getApplicationPageManager().hasGeneralAccess(cancelCardPage) && !productStatusId.equals(CustomerProduct.CoreProductStatus.CANCELED.getId())) {

                    // Shown only with general access and a status other than CANCELED. Otherwise
                    // this slot stays hidden.
                    product1.setVisibility(View.VISIBLE);
                    productIcon1.setImageResource(R.drawable.icon_close_grey_24);
                    hasVisibleShortcut = true;
                    productText1.setText(getApplicationPageManager().getApplicationPage(cancelCardPage).getToolbarPageConfigs().getTitle());
                    product1.setOnClickListener(v -> {
                        goToPage(cancelCardPage, null, null, cardPageData);
                    });
                }

                //set product 2 and it's visibility
                if (getApplicationPageManager().hasGeneralAccess(changeCreditLimitPAge) && !productStatusId.equals(CustomerProduct.CoreProductStatus.CANCELED.getId())) {

                    // Same rule as slot 1: general access to the credit-limit page and a status
                    // other than CANCELED. A CANCELED card therefore shows neither slot and hides
                    // the container.
                    product2.setVisibility(View.VISIBLE);
                    productIcon2.setImageResource(R.drawable.icon_info_grey_24);
                    hasVisibleShortcut = true;
                    productText2.setText(getApplicationPageManager().getApplicationPage(changeCreditLimitPAge).getToolbarPageConfigs().getTitle());
                    product2.setOnClickListener(v -> {
                        goToPage(changeCreditLimitPAge, null, null, cardPageData);
                    });
                }

                product3.setVisibility(View.GONE);
                break;
        }

        // Uses the last value written in the switch; for type 18, a granted savings check sets it
        // true even when slot 1 is hidden.
        if (hasVisibleShortcut) {
            otherActionsContainer.setVisibility(View.VISIBLE);
        } else {
            otherActionsContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept in fields because formatProductShortcuts and checkProductFunds look up their views
        // through rootView and fundAccountCard on every later selection.
        rootView = inflater.inflate(R.layout.fragment_account_list_actions, container, false);
        fundAccountCard = rootView.findViewById(R.id.fundAccountCard);
        EbkButton button = fundAccountCard.findViewById(R.id.cardButton);
        // The card button opens the details page of whichever product was selected last.
        button.setOnClickListener(v -> openAccountDetails());

        return rootView;
    }

    private void openAccountDetails() {
        // The details-container args carry the product number, the product type mapped through
        // ProductType.fromValue, and 0 as the last argument.
        ProductContainerPageArgs pageArgs = new ProductContainerPageArgs(ProductContainerPageArgs.ContainerType.Details, productInfo.getNumber(), ProductContainerPageArgs.ProductType.fromValue(productInfo.getProductType()), 0);

        // Scans the map for the selected type. Keys are unique, so at most one page opens: type 2
        // opens CREDIT_CARD_DETAILS_PAGE_TAG, and a type absent from the map opens nothing.
        for (Map.Entry<Integer, ApplicationPageTag> productMap : productDetails.entrySet()) {
            if (productMap.getKey().equals(productInfo.getProductType())) {
                goToPage(productMap.getValue(), pageArgs, ProductContainerPageArgs.class);
            }
        }
    }

    /**
     * Lets the shared listener classes reach the details button's action through a fragment
     * reference.
     */
    public static void onSampleOtpClick(AccountListActionsFragment fragment, View view) {
        fragment.openAccountDetails();
    }
}
