/*
 * Shows the customer's products in a horizontally paged dashboard slider and recolours the slider,
 * toolbar and status bar to match the selected product's type. onCreateView reads the page
 * arguments, and when accounts exist getProducts takes one of two routes. Corporate-group users
 * first fetch the custom groups and then the accounts of one group; other users make a single
 * products request. Each presenter callback ends in setupSlider, an empty state or an error state
 * whose retry runs only while serviceError is set. mCurrentProductInfo is the shared selection
 * that titles, colours, accessibility announcements and click handlers all read.
 * setOnProductLoadListener must be called before the view is created, because the colour code
 * calls that listener without a null check.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.productsList;

import static java.util.Map.entry;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannedString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.obledor.android.core.utils.collections.CollectionUtils;

import androidx.core.content.ContextCompat;

import app.ui.helpers.DisplayUtils;


import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.features.presenters.products.ProductsPresenter;
import com.obledor.android.core.features.views.corporate.CorporateGroupsView;
import com.obledor.android.core.features.views.products.ProductsView;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.corporate.CorporateGroupAccountsInput;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;
import com.obledor.android.core.model.output.corporate.CorporateCustomGroupsOutput;
import com.obledor.android.core.model.output.corporate.CorporateGroupAccountsOutput;
import com.obledor.android.core.utils.CurrencyUtils;
import com.obledor.android.core.utils.FormatterClass;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.PrivateActivityWithNavigation;
import com.obledor.android.ebankitdemo.adapters.HorizontalProductSliderAdapter;
import com.obledor.android.ebankitdemo.adapters.InfinitePagerAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.GenericPagerIndicatorView;
import com.obledor.android.ebankitdemo.components.productChooser.ProductInfo;
import com.obledor.android.ebankitdemo.components.productContainer.ProductContainerPageArgs;
import com.obledor.android.ebankitdemo.components.stateView.ApplicationStatesUtils;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import moxy.presenter.InjectPresenter;

public class HorizontalProductSliderFragment extends BaseFragment implements ProductsView, CorporateGroupsView {
    /**
     * Derived from the class object's hash, so every slider instance in a process passes the same
     * tag in its request inputs.
     */
    private static final Integer COMPONENT_TAG = HorizontalProductSliderFragment.class.hashCode();
    // product type -> details page
    private final Map<Integer, ApplicationPageTag> productDetails = Map.ofEntries(
            entry(18, ApplicationPageTag.CURRENT_ACCOUNT_DETAILS_PAGE_TAG),
            entry(1, ApplicationPageTag.SAVING_ACCOUNT_DETAILS_PAGE_TAG),
            entry(3, ApplicationPageTag.DEBIT_CARD_DETAILS_PAGE_TAG),
            entry(2, ApplicationPageTag.CREDIT_CARD_DETAILS_PAGE_TAG),
            entry(19, ApplicationPageTag.PREPAID_CARD_DETAILS_PAGE_TAG),
            entry(12, ApplicationPageTag.LOAN_ACCOUNT_DETAILS_PAGE_TAG)
    );
    /**
     * Package-private so the presenter binder can assign it; Moxy fills it before any request is
     * made.
     */
    @InjectPresenter
    ProductsPresenter productsPresenter;
    /**
     * Set by every failure callback and cleared by the two success callbacks that deliver a
     * product list. Retry actions do nothing unless it is true, so a stale retry tapped after a
     * later success is ignored.
     */
    private boolean serviceError = false;
    private RelativeLayout fragmentView;
    private SuperRelativeLayout loadingView;
    /**
     * Product-type filter taken from the page arguments; only the non-corporate products request
     * uses it.
     */
    private ArrayList<Integer> typesOfProducts;
    /**
     * Never changed here, so every request asks with this flag set to true.
     */
    private boolean isProductVisible = true;
    private View accountSlider;
    /**
     * Null until the custom groups arrive. It then holds the first group's id, and it is switched
     * to mainCorporateGroupId when the first group has no accounts.
     */
    private Integer currentCorporateGroupId = null;
    /**
     * Id of the last group in the custom-group list, used as the fallback group.
     */
    private Integer mainCorporateGroupId = null;

    @InjectPresenter
    CorporateGroupsPresenter corporateGroupsPresenter;
    private ViewPager viewPager;
    /**
     * Null until setupSlider runs, which is why setupTitles and onResume check it first.
     */
    private ProductInfo mCurrentProductInfo;
    private GenericPagerIndicatorView pagerIndicatorView;
    private SliderEventsListener eventsListener;
    private OnProductLoadListener onProductLoadListener;
    /**
     * Kept so the previous registration can be removed before a new one is added and again in
     * onDestroyView.
     */
    private AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener;

    public static HorizontalProductSliderFragment newInstance() {
        return new HorizontalProductSliderFragment();
    }

    /**
     * Builds the spoken description of a product in this order: the available-balance label with
     * balance and currency, an optional default-product line, the name, then the number. The
     * available balance is used when present and the plain balance otherwise. For example,
     * available null, balance "120.50" and currency "EUR" start the text with the label followed
     * by "120.50EUR". Types 3, 2 and 19 get a masked card number, and every other type gets
     * bank-account formatting. A null product yields an empty string.
     */
    private String getAccessibilityAnnounce(ProductInfo productInfo) {
        if (productInfo == null) return "";

        String announce = "";
        String available = productInfo.getAvailableBalance();
        String balance = available == null ? productInfo.getBalance() : available;
        announce = getResources().getString(R.string.available_balance) + balance + productInfo.getCurrency();
        if (productInfo.isDefault())
            announce = new StringBuilder().append(announce).append(System.lineSeparator()).append(getResources().getString(R.string.accessibility_default_elem)).toString();
        announce = new StringBuilder().append(announce).append(System.lineSeparator()).append(productInfo.getName()).toString();

        // debit, credit and prepaid cards
        if (productInfo.getProductType() == 3 ||
                productInfo.getProductType() == 2 ||
                productInfo.getProductType() == 19) {
            announce = new StringBuilder().append(announce).append(System.lineSeparator()).append(FormatterClass.formatStringToMaskedCardNumber(productInfo.getNumber())).toString();
        } else
            announce = new StringBuilder().append(announce).append(System.lineSeparator()).append(FormatterClass.formatStringToBankAccount(productInfo.getNumber())).toString();

        return announce;
    }

    /**
     * Maps a container product type to its localized section title. Types without a case return
     * null, so callers must handle null.
     */
    private String getProductContainerTitle(ProductContainerPageArgs.ProductType type) {
        switch (type) {
            case CURRENT_ACCOUNT:
                return getResources().getString(R.string.currentAccounts_Title);
            case SAVING_ACCOUNT:
                return getResources().getString(R.string.savingsAccounts_Title);
            case LOAN:
                return getResources().getString(R.string.loanAccounts_Title);
            case CREDIT_CARD:
                return getResources().getString(R.string.cardAccounts_Title);
            case PREPAID_CARD:
                return getResources().getString(R.string.prepaidCards_Title);
            case DEBIT_CARD:
                return getResources().getString(R.string.debitCards_Title);
            default:
                return null;
        }
    }

    /**
     * Switches the slider and the pager to wrap-content heights with minimum heights from the
     * dimension resources. With large fonts or dense screens, the content can then grow beyond the
     * fixed slider height instead of being squeezed.
     */
    private void setupUiToAllowExpandSize() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        accountSlider.setLayoutParams(layoutParams);
        accountSlider.setMinimumHeight((int) getResources().getDimension(R.dimen.home_product_slider_height));

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        viewPager.setLayoutParams(params);
        viewPager.setMinimumHeight((int) getResources().getDimension(R.dimen.dashboard_recycler_view_vertical_padding));
    }

    /**
     * Turns the response into ProductInfo items and wires the pager, indicator, accessibility
     * hooks and the initial selection. Only a stored false in the visibility map hides a product.
     * An empty map, a missing number or a true value all keep it. For example, the map {"A":
     * false} with products A and B keeps only B.
     */
    private void setupSlider(ArrayList<CustomerProduct> customerProductsArgs) {
        final ArrayList<ProductInfo> productInfoList = new ArrayList<>();
        HashMap<String, Boolean> accountDashboardVisibility = DataCacheData.getAccountDashboardVisibility();
        for (CustomerProduct customerProduct : customerProductsArgs) {
            Boolean visible = accountDashboardVisibility.get(customerProduct.getNumber());
            if (accountDashboardVisibility.isEmpty() || visible == null || visible) {
                ProductInfo prodInfo = new ProductInfo(customerProduct, getApplicationPageManager().hasAccessToDetails(customerProduct.getType(), customerProduct.getNumber()));
                productInfoList.add(prodInfo);
            }
        }

        // If every product is filtered out, the method stops here, before viewPager is looked up
        // and before any listener is registered.
        if (productInfoList.isEmpty()) {
            showStateView(ApplicationStatesUtils.getGenericEmptyState(R.string.caption_title_noaccountslinked));
            return;
        }

        // The pager is looked up only once products exist, so viewPager stays null until the first
        // non-empty load.
        viewPager = fragmentView.findViewById(R.id.product_container_view_pager);
        // Tapping an item in the adapter opens details for that item through openAccountDetails.
        final InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter(new HorizontalProductSliderAdapter(productInfoList, this::openAccountDetails));
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int v1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The filtered list is indexed with the pager's current item rather than the
                // callback's position argument.
                updateCurrentProductInfo(productInfoList.get(viewPager.getCurrentItem()));

                // Colours, titles and the events listener all read the updated
                // mCurrentProductInfo, so the selection has to be stored first.
                defineBackgroundColorAccordingProductType(mCurrentProductInfo);
                setupTitles();

                if (eventsListener != null)
                    eventsListener.onProductSelected(accountSlider, mCurrentProductInfo);

                // On each page change the full description is announced, followed by the
                // scroll-down hint and the details hint, each on its own line.
                if (DisplayUtils.isAccessibilityEnabled(getContext())) {
                    String announce = "";

                    announce = new StringBuilder().append(getAccessibilityAnnounce(mCurrentProductInfo)).append(System.lineSeparator()).append(HorizontalProductSliderFragment.this.getResources().getString(R.string.account_slider_scroll_down)).append(System.lineSeparator()).append(HorizontalProductSliderFragment.this.getResources().getString(R.string.account_details)).toString();
                    viewPager.announceForAccessibility(announce);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        };

        // When the pager gains accessibility focus, its content description is replaced with the
        // current product's description and a selected event is sent, so the screen reader reads
        // the product instead of a generic pager label.
        viewPager.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                // Calling super first keeps the default event dispatch before the extra
                // announcement is added.
                super.sendAccessibilityEvent(host, eventType);

                String announce = "";
                if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    announce = new StringBuilder().append(getAccessibilityAnnounce(mCurrentProductInfo)).append(System.lineSeparator()).append(HorizontalProductSliderFragment.this.getResources().getString(R.string.account_slider_scroll_down)).append(System.lineSeparator()).append(HorizontalProductSliderFragment.this.getResources().getString(R.string.account_details)).toString();
                    viewPager.setContentDescription(announce);
                    viewPager.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
                }
            }
        });

        // The adapter must be set before the indicator binds the pager. The page-change listener
        // is handed to the indicator, not registered on the pager directly.
        viewPager.setAdapter(infinitePagerAdapter);
        pagerIndicatorView.setShouldShowFirst(true);
        pagerIndicatorView.setOnPageChangeListener(onPageChangeListener);
        pagerIndicatorView.setViewPager(viewPager);
        // Smoothly scrolls to whatever position the indicator reports as selected.
        viewPager.setCurrentItem(pagerIndicatorView.getSelectedPosition(), true);
        // With one product, the pager is left in a fake drag. ViewPager consumes real touch drags
        // during a fake drag, so the single page cannot be swiped.
        if (productInfoList.size() == 1) {
            viewPager.beginFakeDrag();
        }

        //if the user has touch exploration (e.g. "TalkBack") active
        if(DisplayUtils.isTouchExplorationEnabled2(getContext())){
            viewPager.setOnClickListener(this::onSliderClickFirst);
        }else{
            //if the user have font_size > 100% or density > 3
            if(DisplayUtils.getFontScale(getContext())>1 || DisplayUtils.getDensity(getContext())>3){
                setupUiToAllowExpandSize();
            }
        }

        // Removing the earlier listener first keeps a repeated setupSlider call, such as a retry,
        // from stacking several listeners.
        AccessibilityManager am = (AccessibilityManager) getContext().getSystemService(android.content.Context.ACCESSIBILITY_SERVICE);
        if (touchExplorationListener != null) am.removeTouchExplorationStateChangeListener(touchExplorationListener);
        // Runs when touch exploration is switched on or off while the slider exists. The
        // getContext check stops it from touching resources after the fragment has detached.
        touchExplorationListener = (isEnabled) -> {
            if (getContext() == null) return;
            if (isEnabled) {
                // Turning exploration on restores the fixed slider and pager heights from the
                // dimension resources and makes the pager clickable.
                viewPager.setOnClickListener(this::onSliderClickSecond);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.home_product_slider_height));
                accountSlider.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                (int) getResources().getDimension(R.dimen.dashboard_recycler_view_vertical_padding));
                viewPager.setLayoutParams(params);
            } else {
                // Turning exploration off only re-expands the layout under a large font or high
                // density; otherwise the current layout is kept.
                if(DisplayUtils.getFontScale(getContext())>1 || DisplayUtils.getDensity(getContext())>3){
                    setupUiToAllowExpandSize();
                }
            }
        };
        am.addTouchExplorationStateChangeListener(touchExplorationListener);

        // Seeds the selection with the first filtered product, so colours, titles and the listener
        // are set up even before any page change happens.
        updateCurrentProductInfo(productInfoList.get(0));
        defineBackgroundColorAccordingProductType(mCurrentProductInfo);
        setupTitles();

        if (eventsListener != null)
            eventsListener.onProductSelected(accountSlider, mCurrentProductInfo);
    }

    /**
     * Refreshes the collapsing header with the welcome text and the selected product's balance. It
     * returns early while no product has been selected.
     */
    private void setupTitles() {
        if (mCurrentProductInfo == null) return;

        String available = mCurrentProductInfo.getAvailableBalance();
        String balance = available == null ? mCurrentProductInfo.getBalance() : available;
        String text = getResources().getString(R.string.welcome_after_name, SessionInformation.getSingleton().getCustomerName());

        // The balance is parsed and formatted with the product's currency when possible. A null
        // balance throws NullPointerException and a text such as "n/a" throws
        // NumberFormatException. Both are caught, so the unformatted value is passed on unchanged.
        try {
            balance = CurrencyUtils.formatCurrencyWithPattern(mCurrentProductInfo.getCurrency(), Double.parseDouble(balance));
        } catch (NullPointerException | NumberFormatException e) {
        }

        // The amount is split into two text sizes, the 25 and 12 font dimensions, before being
        // shown as the second title.
        setupCollapseTitles(
                SpannedString.valueOf(text),
                TextUtils.convertAmountInTwoSizesString(balance, mCurrentProductInfo.getCurrency(),
                        getResources().getDimensionPixelSize(R.dimen.font_size_25),
                        getResources().getDimensionPixelSize(R.dimen.font_size_12))
        );
    }

    private void updateCurrentProductInfo(ProductInfo productInfo) {
        mCurrentProductInfo = productInfo;
    }

    /**
     * Click handler installed when touch exploration is already on during setupSlider.
     */
    private void onSliderClickFirst(View view) {
        openAccountDetails(mCurrentProductInfo);
    }

    /**
     * Click handler installed by the touch-exploration listener when exploration is turned on
     * later; it behaves the same as onSliderClickFirst.
     */
    private void onSliderClickSecond(View view) {
        openAccountDetails(mCurrentProductInfo);
    }

    /**
     * Builds Details arguments from the product's number and type, then navigates only if the type
     * has an entry in productDetails. Types 18, 1, 3, 2, 19 and 12 each open their own details
     * page. Any other type, such as 5, opens nothing.
     */
    private void openAccountDetails(ProductInfo productInfo) {
        ProductContainerPageArgs productContainerPageArgs = new ProductContainerPageArgs(ProductContainerPageArgs.ContainerType.Details, productInfo.getNumber(), ProductContainerPageArgs.ProductType.fromValue(productInfo.getProductType()), 0);

        for (Map.Entry<Integer, ApplicationPageTag> entry : productDetails.entrySet()) {
            // The int product type is boxed for the comparison. Map keys are unique, so at most
            // one navigation happens.
            if (entry.getKey().equals(productInfo.getProductType())) {
                goToPage(entry.getValue(), productContainerPageArgs, ProductContainerPageArgs.class);
            }
        }
    }




    /**
     * Applies the slider background and matching toolbar colour for the product type, and reports
     * the same colour resource to onProductLoadListener. Nothing happens while the fragment is
     * detached from its activity. Types 2, 3 and 19 share the card background and colour, and any
     * type without a case gets the default background and colour. The drawable is loaded through
     * the application context, not the activity.
     */
    private void defineBackgroundColorAccordingProductType(ProductInfo mCurrentProductInfo) {
        Context context = MobileApplicationClass.getInstance().getContext();
        int productType = mCurrentProductInfo.getProductType();

        if (getActivity() != null) {
            switch (productType) {
                case 1: // Saving Accounts
                    accountSlider.setBackground(ContextCompat.getDrawable(context, R.drawable.products_slider_savings_bg));
                    changeToolbarColor(R.color.product_slider_savings_color);
                    onProductLoadListener.getProductColor(R.color.product_slider_savings_color);
                    break;

                case 12: // Loans
                    accountSlider.setBackground(ContextCompat.getDrawable(context, R.drawable.products_slider_loans_bg));
                    changeToolbarColor(R.color.product_slider_loans_color);
                    onProductLoadListener.getProductColor(R.color.product_slider_loans_color);
                    break;

                case 18: // Current Accounts
                    accountSlider.setBackground(ContextCompat.getDrawable(context, R.drawable.products_slider_accounts_bg));
                    changeToolbarColor(R.color.product_slider_accounts_color);
                    onProductLoadListener.getProductColor(R.color.product_slider_accounts_color);
                    break;

                case 2: // Credit Cards
                case 3: // Debit Cards
                    accountSlider.setBackground(ContextCompat.getDrawable(context, R.drawable.products_slider_cards_bg));
                    onProductLoadListener.getProductColor(R.color.product_slider_default_car_color);
                    changeToolbarColor(R.color.product_slider_default_car_color);
                    break;

                case 19: // Pre-Paid Cards
                    accountSlider.setBackground(ContextCompat.getDrawable(context, R.drawable.products_slider_cards_bg));
                    onProductLoadListener.getProductColor(R.color.product_slider_default_car_color);
                    changeToolbarColor(R.color.product_slider_default_car_color);
                    break;

                default: // Other Accounts
                    accountSlider.setBackground(ContextCompat.getDrawable(context, R.drawable.products_slider_default_bg));
                    changeToolbarColor(R.color.product_slider_default_color);
                    onProductLoadListener.getProductColor(R.color.product_slider_default_color);
                    break;

            }
        }

    }

    /**
     * Assumes the host activity is a PrivateActivityWithNavigation. The toolbar and the status bar
     * get the same resource colour.
     */
    private void changeToolbarColor(int colorDeep) {
        if (getActivity() != null) {
            ((PrivateActivityWithNavigation) getActivity()).getToolbar().setBackgroundColor(getResources().getColor(colorDeep));
            getActivity().getWindow().setStatusBarColor(getResources().getColor(colorDeep));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the titles on return to the screen, so the header shows the current selection
        // again.
        setupTitles();
    }

    @Override
    public void onDestroyView() {
        // The accessibility manager keeps a reference to the listener, and through it to this
        // fragment, until it is removed. Removal needs a context, so it happens before super tears
        // the view down.
        if (touchExplorationListener != null && getContext() != null) {
            ((AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE)).removeTouchExplorationStateChangeListener(touchExplorationListener);
            touchExplorationListener = null;
        }
        super.onDestroyView();
    }

    /**
     * pageArgs must be a HorizontalProductSliderArgsObject, or the casts below fail. When accounts
     * exist, the slider stays visible and a request starts. Otherwise the no-account view is shown
     * with the default colours.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = (RelativeLayout) inflater.inflate(R.layout.fragment_horizontal_product_slider, container, false);
        loadingView = fragmentView.findViewById(R.id.loading_area);
        typesOfProducts = ((HorizontalProductSliderArgsObject)pageArgs).getTypesOfProducts();
        boolean hasAccounts = ((HorizontalProductSliderArgsObject)pageArgs).hasAccounts();

        accountSlider = fragmentView.findViewById(R.id.account_slider);
        View noAccountErrorView = fragmentView.findViewById(R.id.no_account_view);
        pagerIndicatorView = fragmentView.findViewById(R.id.product_container_indicator);

        if (hasAccounts) {
            accountSlider.setVisibility(View.VISIBLE);
            noAccountErrorView.setVisibility(View.GONE);
            getProducts();
        } else {
            accountSlider.setVisibility(View.GONE);
            Float fontScale = DisplayUtils.getFontScale(getContext());
            // Above a font scale of 1, the no-account view's height is scaled by it. For example,
            // a 200px dimension at scale 1.3 becomes 260px.
            if (fontScale > 1.0) {
                ViewGroup.LayoutParams noAccountErrorViewLayoutParams = noAccountErrorView.getLayoutParams();
                float dimen = getContext().getResources().getDimension(R.dimen.no_related_accounts_error_view_height);
                noAccountErrorViewLayoutParams.height = (int) (dimen * fontScale);
                noAccountErrorView.setLayoutParams(noAccountErrorViewLayoutParams);
            }
            noAccountErrorView.setVisibility(View.VISIBLE);


            // No request runs on this branch, so the loading area is hidden here directly.
            hideLoading();

            changeToolbarColor(R.color.product_slider_default_color);
            onProductLoadListener.getProductColor(R.color.product_slider_default_color);
        }
        return fragmentView;
    }

    /**
     * Corporate-group users start with a custom-groups request. Other users get a single products
     * request filtered by typesOfProducts.
     */
    private void getProducts() {
        if (CorporateGroupsPresenter.isCorporateGroupUser()) {
            BaseInput corporateCustomGroupsInput = new BaseInput(COMPONENT_TAG, null);
            corporateGroupsPresenter.getCorporateCustomGroups(corporateCustomGroupsInput);
        } else {
            ProductsInput productsInput = new ProductsInput(COMPONENT_TAG, null, typesOfProducts, null, isProductVisible, null);
            productsPresenter.getProducts(productsInput);
        }
    }

    /**
     * Restarts the whole flow from getProducts, but only after a failure, and then clears the
     * error view.
     */
    private void retryCorporateCustomGroups() {
        if (serviceError) {
            getProducts();
            cleanStateView();
        }
    }

    /**
     * Repeats only the group-accounts request for the currently selected group id.
     */
    private void retryCorporateGroupAccounts() {
        if (serviceError) {
            getCorporateGroupAccounts();
            cleanStateView();
        }
    }

    private void getCorporateGroupAccounts() {
        CorporateGroupAccountsInput corporateGroupAccountsInput = new CorporateGroupAccountsInput(COMPONENT_TAG, null, currentCorporateGroupId, null, isProductVisible, null, null);
        corporateGroupsPresenter.getCorporateGroupAccountsByIdGroup(corporateGroupAccountsInput);
    }

    @Override
    public void showLoading() {
        // The loading view exists only after onCreateView, so calls that come earlier are ignored.
        if (loadingView != null) loadingView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) loadingView.hideLoadingView();
    }

    @Override
    public void onGetProductsSuccess(ResponseCustomerProducts getProductsResponse) {
        hideLoading();
        serviceError = false;

        // Null checks cover the response, its result and an empty list. Any of these cases shows
        // the "no accounts linked" empty state instead of the slider.
        if (getProductsResponse != null && getProductsResponse.getResult() != null && !CollectionUtils.isEmpty(getProductsResponse.getResult().getListCustomerProducts()))
            setupSlider(getProductsResponse.getResult().getListCustomerProducts());
        else {
            showStateView(ApplicationStatesUtils.getGenericEmptyState(R.string.caption_title_noaccountslinked));
        }
    }

    @Override
    public void onGetProductsFailed(String message, ErrorObj errorObj) {
        hideLoading();
        serviceError = true;

        // The retry restarts the same route as retryCorporateCustomGroups, again only while
        // serviceError is set.
        showErrorState(R.string.service_generic_error, () -> {
            if (serviceError) {
                getProducts();
                cleanStateView();
            }
        }, false, false);

    }

    @Override
    public void onGetCorporateCustomGroupsSuccess(CorporateCustomGroupsOutput corporateCustomGroupsOutput) {
        // The first group becomes the current group and the last becomes the main fallback. With a
        // single group, both ids are the same.
        if (!CollectionUtils.isEmpty(corporateCustomGroupsOutput.getCorporateCustomGroupList()) && corporateCustomGroupsOutput.getCorporateCustomGroupList().size() > 0) {
            currentCorporateGroupId = corporateCustomGroupsOutput.getCorporateCustomGroupList().get(0).getIdGroup();
            mainCorporateGroupId = corporateCustomGroupsOutput.getCorporateCustomGroupList().get(corporateCustomGroupsOutput.getCorporateCustomGroupList().size() - 1).getIdGroup();
        }

        // With no groups and no id from an earlier load, this is treated as a failure and shows
        // the same retryable error state. Loading is not hidden on the success path, because
        // another request follows.
        if (currentCorporateGroupId != null) getCorporateGroupAccounts();
        else{
            hideLoading();
            serviceError = true;
            showErrorState(R.string.service_generic_error, () -> {
                if (serviceError) {
                    getProducts();
                    cleanStateView();
                }
            }, false, false);
        }
    }

    @Override
    public void onGetCorporateCustomGroupsFailed(String message, ErrorObj errorObj) {
        hideLoading();
        serviceError = true;
        showErrorState(R.string.service_generic_error, () -> retryCorporateCustomGroups(), false, false);

    }

    @Override
    public void onGetCorporateGroupAccountsSuccess(CorporateGroupAccountsOutput corporateGroupAccountsOutput) {
        hideLoading();
        serviceError = false;

        // If the current group has no accounts, the request is repeated once for the main group.
        // For example, groups [7, 9, 4] try group 7 first and then group 4. After the switch both
        // fields hold the same object, so a second empty result shows the "no content" state.
        if (corporateGroupAccountsOutput != null && !CollectionUtils.isEmpty(corporateGroupAccountsOutput.getLstAccounts()))
            setupSlider(corporateGroupAccountsOutput.getLstAccounts());
        else if (currentCorporateGroupId != mainCorporateGroupId) {
            currentCorporateGroupId = mainCorporateGroupId;
            getCorporateGroupAccounts();
        } else showStateView(ApplicationStatesUtils.getGenericEmptyState(R.string.caption_title_nocontent));
    }

    @Override
    public void onGetCorporateGroupAccountsFailed(String message, ErrorObj errorObj) {
        hideLoading();
        serviceError = true;
        // Retries only the group-accounts step, keeping the already chosen group id.
        showErrorState(R.string.service_generic_error, () -> retryCorporateGroupAccounts(), false, false);
    }

    public void setEventsListener(SliderEventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    public void setOnProductLoadListener(OnProductLoadListener onProductLoadListener) {
        this.onProductLoadListener = onProductLoadListener;
    }

    /**
     * Called with the slider view and the product both for the initial selection and for each page
     * change.
     */
    public interface SliderEventsListener {
        void onProductSelected(View slider, ProductInfo productInfo);
    }

    public interface OnProductLoadListener {
        /**
         * Receives a colour resource id, not a resolved colour value.
         */
        void getProductColor(int productColor);
    }


    /**
     * Page arguments: the product-type filter and whether any accounts exist. toString reports
     * only the filter.
     */
    public static class HorizontalProductSliderArgsObject{
        private ArrayList<Integer> typesOfProducts;
        private boolean hasAccounts;

        public HorizontalProductSliderArgsObject(ArrayList<Integer> typesOfProducts, boolean hasAccounts) {
            this.typesOfProducts = typesOfProducts;
            this.hasAccounts = hasAccounts;
        }

        public ArrayList<Integer> getTypesOfProducts() {
            return typesOfProducts;
        }


        public boolean hasAccounts() {
            return hasAccounts;
        }

        @NonNull
        @Override
        public String toString() {
            return "HorizontalProductSliderArgsObject{" +
                    "typesOfProducts=" + typesOfProducts +
                    '}';
        }
    }

    /**
     * These public static wrappers let the shared listener classes reach the slider's private
     * actions through a fragment reference.
     */
    public static void onSliderAccountSelected(HorizontalProductSliderFragment fragment, ProductInfo productInfo) {
        fragment.openAccountDetails(productInfo);
    }

    public static void onSliderButtonClicked(HorizontalProductSliderFragment fragment, View view) {
        fragment.onSliderClickFirst(view);
    }

    public static void onSliderViewClicked(HorizontalProductSliderFragment fragment, View view) {
        fragment.onSliderClickSecond(view);
    }

    /**
     * Uses the same guard as the error-state retry, so it does nothing unless the last request
     * failed.
     */
    public static void onStateViewRetryClicked(HorizontalProductSliderFragment fragment) {
        if (fragment.serviceError) {
            fragment.getProducts();
            fragment.cleanStateView();
        }
    }

    public static void onStateViewButtonClicked(HorizontalProductSliderFragment fragment) {
        // Delegates to the custom-groups retry, which restarts from getProducts and so also covers
        // users who are not in a corporate group.
        fragment.retryCorporateCustomGroups();
    }
}
