/*
 * Shows the account-opening offers as a paged carousel inside a parent
 * AccountOpeningManagerFragment, which owns loading, buttons and navigation. Loading is a strict
 * chain: the product list request, then pending processes, then the content group; the pager
 * adapter is only built once the last response arrives. The offer list and pending-process list
 * are shared state between those callbacks and the click handler. Each failed step shows an alert
 * whose retry button repeats only that step. Choosing an offer stores its id and title in the
 * manager, and a product that allows a single subscription offers to resume a pending process
 * instead of moving on.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.alert.AlertButtonObject;

import com.booking.rtlviewpager.RtlViewPager;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.productSubscription.ProductListProductsPresenter;
import com.obledor.android.core.features.presenters.productSubscription.ProductPendingProcessPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.features.views.productSubscription.ProductListProductsView;
import com.obledor.android.core.features.views.productSubscription.ProductPendingProcessView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.input.productSubscription.GetProductsInput;
import com.obledor.android.core.model.input.productSubscription.ProductPendingProcessesInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.productSubscription.Product;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.output.productSubscription.ProductListProductsOutput;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessOutput;
import com.obledor.android.core.model.output.productSubscription.ProductPendingProcessesListOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.accountOpening.AccountOpeningOffersViewPageAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.components.GenericPagerIndicatorView;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;

import java.util.ArrayList;
import java.util.List;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

import moxy.presenter.InjectPresenter;

public class AccountOpeningOfferListFragment extends AccountOpeningBaseFragment implements ContentGroupView, ProductListProductsView, ProductPendingProcessView {

    /**
     * Content ids are split on "_" and only those with this prefix are used; for example "PRD_12"
     * updates the offer whose id is 12.
     */
    private static final String CONTENT_PRODUCT_TEXT = "PRD";
    /**
     * Identity hash of the class object, so every instance in the process sends the same tag with
     * its requests.
     */
    private static final Integer COMPONENT_TAG = AccountOpeningOfferListFragment.class.hashCode();

    /**
     * Assigned by the generated presenters binder, which is why these fields are package-private.
     */
    @InjectPresenter
    ProductListProductsPresenter productListProductsPresenter;
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;
    @InjectPresenter
    ProductPendingProcessPresenter productPendingProcessPresenter;

    private RtlViewPager widgetsRtlViewPager;
    private GenericPagerIndicatorView widgetsViewPagerIndicatorView;

    /**
     * Built by createOfferList from the product response, then filled in by updateOfferList; null
     * until the first product response succeeds.
     */
    private List<AccountOpeningOfferProduct> offerProductList;
    /**
     * Null until the pending-process request succeeds; a non-empty list can block selecting a
     * single-subscription offer.
     */
    private List<ProductPendingProcessOutput> productPendingProcessList;


    @Override
    public void onResume() {
        super.onResume();
        // managerFragment is set in onCreateView, so on a later resume this re-registers the
        // fragment as the manager's base view and restores its default navigation.
        if (managerFragment != null) {
            managerFragment.setBaseView(this);
            managerFragment.setDefaultBaseNavigationClickListener();
        }
        setLayoutData();
        managerFragment.hideLoading();
    }

    public AccountOpeningOfferListFragment newInstance() {
        return new AccountOpeningOfferListFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Access to the same data when orientation changes
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = (LinearLayout) inflater.inflate(R.layout.fragment_account_opening_offer_list, container, false);
        // Must be assigned before setLayoutData, which calls the manager; the parent has to be an
        // AccountOpeningManagerFragment or the cast throws.
        managerFragment = (AccountOpeningManagerFragment) getParentFragment();

        scrollTop();

        setLayoutData();

        final DisplayMetrics dm = getResources().getDisplayMetrics();

        widgetsRtlViewPager = view.findViewById(R.id.rtlWidgetsViewPager);
        // Keeps three pages on each side alive; the margin is 7 dp in pixels, e.g. density 2.0
        // gives 14 px.
        widgetsRtlViewPager.setOffscreenPageLimit(3);
        widgetsRtlViewPager.setPageMargin((int) (7 * dm.density));
        widgetsRtlViewPager.setClipToPadding(false);
        widgetsRtlViewPager.setPageTransformer(false, (page, position) -> {
            // Half the free horizontal space; e.g. a 1080 px screen and a 900 px page give an
            // offset of 90, applied as +90 on the first item, -90 on the last and +90 between
            // them, with the first and last signs swapped in right-to-left layouts.
            int offsetPx = (dm.widthPixels - page.getWidth()) / 2;
            if (CoreApplicationClass.isRtl()) {
                setViewPagerTranslationX(page, -offsetPx, offsetPx, offsetPx);

            } else {
                setViewPagerTranslationX(page, offsetPx, -offsetPx, offsetPx);
            }
        });

        widgetsViewPagerIndicatorView = view.findViewById(R.id.page_selection_indicator);

        // Views are looked up first because the chain's final callback sets the adapter and
        // indicator on them.
        getOffersData();

        return view;
    }

    @Override
    public void showLoading() {
        managerFragment.showLoading();
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoading();
    }

    private void setLayoutData() {
        // The offer list shows only a back button in the manager's button bar.
        List<Integer> buttonIntegers = new ArrayList<>();
        buttonIntegers.add(ProductSubscriptionActionId.BACK.getValue());
        managerFragment.setButtons(buttonIntegers);
        managerFragment.setLayoutData(
                0, null
        );
    }

    /**
     * Each matching content entry updates every offer with the same id. Empty title or description
     * keep the default texts, the link is always overwritten, even with null, and the large image
     * URL is used when an image exists. The list is built earlier in the chain, so it is not null
     * here. A prefixed id with no part after "_", or a non-numeric part, makes the index or
     * Integer.valueOf throw.
     */
    private void updateOfferList(ResponseContentGroup contentGroup) {
        for (ResponseContent.ResponseContentResult responseContent : contentGroup.getResult().getContent()) {
            if (responseContent != null) {
                String[] contentSplit = responseContent.getContentId().split("_");
                if (contentSplit[0].equals(CONTENT_PRODUCT_TEXT)) {
                    for (AccountOpeningOfferProduct offerProduct : offerProductList) {
                        if (offerProduct.offerId.equals(Integer.valueOf(contentSplit[1]))) {
                            if (!TextUtils.isEmpty(responseContent.getTitle())) {
                                offerProduct.setTitle(responseContent.getTitle());
                            }
                            if (!TextUtils.isEmpty(responseContent.getDescription())) {
                                offerProduct.setDescription(responseContent.getDescription());
                            }
                            offerProduct.setLink(responseContent.getLink());
                            if (responseContent.getContentImage() != null) {
                                offerProduct.setImageUrl(responseContent.getContentImage().getUrl().getLarge());
                            }
                        }
                    }
                }
            }
        }
    }

    private void createOfferList(ProductListProductsOutput productListProductsOutput) {
        // Replaces any earlier list. Each offer starts with the generic title and description
        // strings, no link or image, and the product's multiple-subscription flag.
        offerProductList = new ArrayList<>();

        for (Product product : productListProductsOutput.getProductList()) {
            offerProductList.add(new AccountOpeningOfferProduct(product.getId(),
                    getResources().getString(R.string.account_opening_offer_title), getResources().getString(R.string.account_opening_offer_description), null,
                    null, product.getAllowMultiple()));
        }
    }

    private ItemClickListener getAdapterSelectionInterfaceHandler() {
        // The position indexes offerProductList directly, since the adapter is built from that
        // same list.
        return position -> {
            managerFragment.setOfferId(offerProductList.get(position).getOfferId());
            managerFragment.setSelectedProductName(offerProductList.get(position).getTitle());
            // Products that cannot be subscribed more than once ask to resume a pending process first
            if (!offerProductList.get(position).getAllowMultiple()) {
                if (productPendingProcessList != null && !productPendingProcessList.isEmpty()) {
                    showPendingProcessAlertView();
                    return;
                }
            }
            managerFragment.next();
        };
    }

    /**
     * The shift depends on the pager's current item, not on the page being transformed, so all
     * pages get the same shift in one pass. The last index is taken from the adapter size.
     */
    private void setViewPagerTranslationX(View page, int translationX1, int translationX2,
                                          int translationx3) {
        // With five pages, current item 0 gives translationX1, item 4 gives translationX2, and
        // items 1 to 3 give translationx3; the adapter must already be set.
        if (widgetsRtlViewPager.getCurrentItem() == 0) {
            page.setTranslationX(translationX1);
        } else if (widgetsRtlViewPager.getCurrentItem() == widgetsRtlViewPager.getAdapter().getCount() - 1) {
            page.setTranslationX(translationX2);
        } else {
            page.setTranslationX(translationx3);
        }
    }

    private void getOffersData() {
        showLoading();

        // Products are scoped by the account-opening id held in the session singleton.
        GetProductsInput productsInput = new GetProductsInput(COMPONENT_TAG, null, null, SessionInformation.getSingleton().getProductSubscriptionAccountOpeningId());
        productListProductsPresenter.getProductsList(productsInput);
    }

    private void getPendingProcesses() {
        ProductPendingProcessesInput productPendingProcessesInput =
                new ProductPendingProcessesInput(new ArrayList<>(), null, null, null, null, COMPONENT_TAG, null, null);
        productPendingProcessPresenter.getPendingProcesses(productPendingProcessesInput);

    }

    private void getUmbracoData() {
        //umbraco
        ContentGroupInput contentGroupInput = new ContentGroupInput(COMPONENT_TAG, null, null, "PRODUCTSUBSCRIPTION", null, null, null);
        contentGroupPresenter.getContentGroup(contentGroupInput);
    }

    @Override
    public void onProductListProductsSuccess(ProductListProductsOutput output) {
        createOfferList(output);
        // Second step of the chain; the offers exist before pending processes are requested.
        getPendingProcesses();
    }

    @Override
    public void onProductListProductsFailed(String message, ErrorObj errorObj) {
        // Retry resends the product request. Cancel only hides loading, so the pager stays without
        // an adapter.
        showAlertWithTwoButtons(null, getResources().getString(R.string.translation_35), new AlertButtonObject(getResources().getString(R.string.translation_24), () -> {
                    managerFragment.showLoading();
                    getOffersData();
                }),
                new AlertButtonObject(getResources().getString(R.string.translation_97), () -> managerFragment.hideLoading()), 1, true);
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup responseContentGroup) {
        // The adapter is built here only, after products, pending processes and content have all
        // arrived.
        updateOfferList(responseContentGroup);
        //create adapter and set adapter to view pager
        AccountOpeningOffersViewPageAdapter viewAdapter = new AccountOpeningOffersViewPageAdapter(
                (BaseActivity) getActivity(), offerProductList, getAdapterSelectionInterfaceHandler(), false
        );
        widgetsRtlViewPager.setAdapter(viewAdapter);

        widgetsViewPagerIndicatorView.setShouldShowFirst(true);
        widgetsViewPagerIndicatorView.setViewPager(widgetsRtlViewPager);
        // Reapplies the indicator's selected position to both the indicator and the pager, with a
        // smooth scroll, so the two agree after the adapter is set.
        int position = widgetsViewPagerIndicatorView.getSelectedPosition();
        widgetsViewPagerIndicatorView.setSelectedPosition(position);
        widgetsRtlViewPager.setCurrentItem(position, true);

        managerFragment.hideLoading();
    }

    @Override
    public void onGetContentGroupFailed(String s, ErrorObj errorObj) {
        showAlertWithTwoButtons(null, getResources().getString(R.string.translation_35), new AlertButtonObject(getResources().getString(R.string.translation_24), () -> {
                    managerFragment.showLoading();
                    getUmbracoData();
                }),
                new AlertButtonObject(getResources().getString(R.string.translation_97), () -> navigationGoBack()), 1, true);

    }

    @Override
    public void onProductPendingProcessSuccess(ProductPendingProcessesListOutput output) {
        // Stored before the content request so the click handler can see it once the carousel
        // appears.
        productPendingProcessList = output.getProductPendingProcessList();
        getUmbracoData();
    }

    @Override
    public void onProductPendingProcessFailed(String message, ErrorObj errorObj) {
        // Retry repeats only the pending-process request; the offers built earlier are kept.
        showAlertWithTwoButtons(null, getResources().getString(R.string.translation_35), new AlertButtonObject(getResources().getString(R.string.translation_24), () -> {
                    managerFragment.showLoading();
                    getPendingProcesses();
                }),
                new AlertButtonObject(getResources().getString(R.string.translation_97), () -> managerFragment.hideLoading()), 1, true);


    }

    /**
     * Resuming always uses the first pending process; the second button's action is empty.
     */
    private void showPendingProcessAlertView() {
        showAlertWithTwoButtons(getResources().getString(R.string.account_opening_offers_process_alert_title), getResources().getString(R.string.account_opening_offers_process_alert),
                new AlertButtonObject(getResources().getString(R.string.account_opening_offers_process_alert_resume),
                        () -> managerFragment.resumeProcess(productPendingProcessList.get(0).getProcessId())),
                new AlertButtonObject(getResources().getString(R.string.translation_19), () -> {
                }), 0, true
        );
    }

    /**
     * These public static wrappers let the shared listener classes of this package reach the
     * offer list's private actions through a fragment reference.
     */
    public static void onPendingProcessAlertButtonClicked(AccountOpeningOfferListFragment fragment) {
        // Same action as the alert's resume button; the pending list must be non-empty.
        fragment.managerFragment.resumeProcess(fragment.productPendingProcessList.get(0).getProcessId());
    }

    public static void onCancelDialogButtonClicked() {
    }

    public static void hidePendingProcessLoading(AccountOpeningOfferListFragment fragment) {
        // Matches the cancel action of the product and pending-process failure alerts.
        fragment.managerFragment.hideLoading();
    }

    public static void goBackOnContentFailure(AccountOpeningOfferListFragment fragment) {
        fragment.navigationGoBack();
    }

    public static void onDynamicContentItemClicked(AccountOpeningOfferListFragment fragment, int position) {
        // Runs the same selection logic as a carousel tap, including the pending-process check.
        fragment.getAdapterSelectionInterfaceHandler().onItemClicked(position);
    }

    /**
     * Offer product shown in the offers list
     */
    public static class AccountOpeningOfferProduct {

        /**
         * Matched against the number after "_" in content ids.
         */
        private Integer offerId;
        private String title;
        private String description;
        private String link;
        private String imageUrl;
        /**
         * Copied from the product and unboxed when the offer is clicked.
         */
        private Boolean allowMultiple;

        public AccountOpeningOfferProduct(Integer offerId, String title, String description,
                                          String link, String imageUrl, Boolean allowMultiple) {
            this.offerId = offerId;
            this.title = title;
            this.description = description;
            this.link = link;
            this.imageUrl = imageUrl;
            this.allowMultiple = allowMultiple;
        }

        public Boolean getAllowMultiple() {
            return allowMultiple;
        }

        public void setAllowMultiple(Boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getLink() {
            return link;
        }

        public Integer getOfferId() {
            return offerId;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setOfferId(Integer offerId) {
            this.offerId = offerId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
