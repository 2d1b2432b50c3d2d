/*
 * Shows first-time users a swipeable carousel of account-opening offers on the dashboard. Creating
 * the view requests the products for the session's account-opening id. On success the products
 * become one offer per product type, and a content group is then requested to fill in titles,
 * descriptions, links and images. Either content outcome builds the pager adapter and hides the
 * loading view, while a product failure shows an alert whose retry button restarts the whole
 * chain. Both presenters answer through the view callbacks, and offerProductList is the state
 * those steps share.
 */
package com.obledor.android.ebankitdemo.Private.dashboard.widgets.firstAccess;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.alert.AlertButtonObject;

import com.booking.rtlviewpager.RtlViewPager;
import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.presenters.productSubscription.ProductListProductsPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.features.views.productSubscription.ProductListProductsView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.input.productSubscription.GetProductsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.productSubscription.Product;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.output.productSubscription.ProductListProductsOutput;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningCallbackListener;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningOfferListFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.accountOpening.AccountOpeningOffersViewPageAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.GenericPagerIndicatorView;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import java.util.ArrayList;
import java.util.List;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

import moxy.presenter.InjectPresenter;

@SuppressLint("NonConstantResourceId")
public class DashboardFirstAccessWidgetFragment extends BaseFragment implements ContentGroupView, ProductListProductsView {

    /**
     * Hash of the class object, passed as the tag of both requests; it is computed when the class
     * loads and can differ between runs.
     */
    private static final Integer COMPONENT_TAG = DashboardFirstAccessWidgetFragment.class.hashCode();
    /**
     * Prefix before the underscore in a content id that marks it as describing a product type, as
     * in an id of the form PT_7 for the offer with id 7.
     */
    private static final String CONTENT_PRODUCT_TEXT = "PT";
    @InjectPresenter
    ProductListProductsPresenter productListProductsPresenter;
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;
    /**
     * Filled by createOfferList after the product request succeeds, then read by updateOfferList
     * and the adapter; it stays null until then.
     */
    private List<AccountOpeningOfferListFragment.AccountOpeningOfferProduct> offerProductList;
    private RtlViewPager widgetsRtlViewPager;
    private GenericPagerIndicatorView widgetsViewPagerIndicatorView;
    private SuperRelativeLayout rootView;

    public static DashboardFirstAccessWidgetFragment newInstance() {
        return new DashboardFirstAccessWidgetFragment();
    }

    /**
     * Static entry point that SelectionHandler calls when a carousel item is tapped.
     */
    public static void handleItemClicked(DashboardFirstAccessWidgetFragment fragment, int position) {
        fragment.openAccountOpeningPage(position);
    }

    @SuppressLint("MissingInflatedId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.dashboard_first_access_component_widget_fragment, container, false);
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        widgetsRtlViewPager = rootView.findViewById(R.id.dashboard_widgets_viewpager);
        // Keeps up to three pages on each side of the current one attached.
        widgetsRtlViewPager.setOffscreenPageLimit(3);
        // Converts 7 dp to pixels and truncates: for example, a density of 2.625 gives 18.375,
        // which becomes an 18 px gap between pages.
        int pageMargin = (int) ((metrics.density * 7));
        widgetsRtlViewPager.setPageMargin(pageMargin);
        // Lets pages draw into the pager's padding, so the partly visible neighbours are not cut
        // off.
        widgetsRtlViewPager.setClipToPadding(false);

        // Shifts pages so that the neighbouring offer stays partly visible
        widgetsRtlViewPager.setPageTransformer(false, (page, position) -> {
            // Half of the screen width that the page does not cover: a 1080 px screen and a 900 px
            // page give 90 px.
            int nextItemVisibleOffset = (metrics.widthPixels - page.getWidth()) / 2;
            // The first page shifts right and the last shifts left; any other page shifts right.
            // "Last" is taken from the adapter's page count.
            if (widgetsRtlViewPager.getCurrentItem() == 0) {
                page.setTranslationX(nextItemVisibleOffset);
            } else {
                // With a single offer the current item is 0, so the first branch above applies and
                // this lookup is not reached.
                int lastPosition = widgetsRtlViewPager.getAdapter().getCount() - 1;
                if (widgetsRtlViewPager.getCurrentItem() == lastPosition) {
                    page.setTranslationX(-nextItemVisibleOffset);
                } else {
                    page.setTranslationX(nextItemVisibleOffset);
                }
            }
        });

        widgetsViewPagerIndicatorView = rootView.findViewById(R.id.widgets_viewPagerIndicatorView);
        // Starts the data chain each time the view is created; the loading view shown there is
        // hidden in setupAccountOpeningOffersAdapter.
        getOffersData();
        return rootView;
    }

    /**
     * Also reached from the retry button through reloadOffersData; the request is keyed by
     * COMPONENT_TAG and the session's account-opening id, and the result comes back to
     * onProductListProductsSuccess or onProductListProductsFailed.
     */
    private void getOffersData() {
        showLoading();
        GetProductsInput getProductsInput = new GetProductsInput(COMPONENT_TAG,
                null,
                null,
                SessionInformation.getSingleton().getProductSubscriptionAccountOpeningId());

        productListProductsPresenter.getProductsList(getProductsInput);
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
    public void onProductListProductsFailed(String errorMessage, ErrorObj error) {
        // Neither the error message nor the error object is shown, because the alert always uses
        // the generic try-later text. The retry button is a MultiActionListener of kind 0, which
        // calls reloadOffersData on this fragment, while the second button goes to an
        // AccountOpeningCallbackListener of kind 1.
        String confirmMessage;
        confirmMessage = getResources().getString(R.string.temporary_problem_dashboard_try_later_msg);
        showAlertWithTwoButtons(null, confirmMessage,
                new AlertButtonObject(getResources().getString(R.string.button_retry_text), new MultiActionListener(0, this)),
                new AlertButtonObject(getResources().getString(R.string.button_dashboard_text), new AccountOpeningCallbackListener(1, this)), 1, true);
    }

    @Override
    public void onProductListProductsSuccess(ProductListProductsOutput output) {
        // The offer list must exist before content arrives, because updateOfferList only edits
        // offers already in it.
        createOfferList(output);
        getContents();
    }

    private void createOfferList(ProductListProductsOutput productsListOutput) {
        // Builds a new list on each success, so a retry replaces earlier offers instead of
        // appending to them. Products that share a product type id yield one offer: type ids 4, 4,
        // 9 give offers 4 and 9, and each offer keeps the first product's allowMultiple flag.
        offerProductList = new ArrayList<>();
        for (Product product : productsListOutput.getProductList()) {
            if (!offerListContainsProductId(product.getProductTypeId())) {
                offerProductList.add(new AccountOpeningOfferListFragment.AccountOpeningOfferProduct(product.getProductTypeId(), getResources().getString(R.string.account_opening_offer_default_description_text), "", null, null, product.getAllowMultiple()));
            }
        }
    }

    /**
     * Returns false for an empty list or no id; otherwise it scans every offer.
     */
    private boolean offerListContainsProductId(Integer id) {
        if (!offerProductList.isEmpty()) {
            // Integer.equals compares values, so boxed ids outside the small-integer cache still
            // match.
            for (AccountOpeningOfferListFragment.AccountOpeningOfferProduct offer : offerProductList)
                if (offer.getOfferId().equals(id)) {
                    return true;
                }
        }
        return false;
    }

    private ItemClickListener getAdapterSelectionInterfaceHandler() {
        // Creates a new handler for each adapter, with this fragment as its host.
        return new SelectionHandler(this);
    }

    private void openAccountOpeningPage(int position) {
        // The tapped position is not passed on; every offer opens the same account-opening page
        // with no extra arguments.
        goToPage(ApplicationPageTag.ACCOUNT_OPENING_PAGE_TAG, null, null);
    }

    private void getContents() {
        // Asks for the PRODUCTSUBSCRIPTION content group under the same tag; the answer comes to
        // onGetContentGroupSuccess or onGetContentGroupFailed.
        ContentGroupInput contentGroupInput = new ContentGroupInput(COMPONENT_TAG, null, null, "PRODUCTSUBSCRIPTION", null, null, null);
        contentGroupPresenter.getContentGroup(contentGroupInput);
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup responseContentGroup) {
        // Merges the content into the offers first, so the adapter built next shows the updated
        // texts and images.
        updateOfferList(responseContentGroup);
        setupAccountOpeningOffersAdapter();
    }

    private void updateOfferList(ResponseContentGroup responseContentGroup) {
        for (ResponseContent.ResponseContentResult contentResult : responseContentGroup.getResult().getContent()) {
            if (contentResult != null) {
                // Splits an id such as PT_12 into PT and 12. Only PT entries are merged, and 12 is
                // parsed to match the offer with id 12; content for product ids not in the list is
                // ignored.
                String[] separatorContentId = contentResult.getContentId().split("_");
                if (separatorContentId[0].equals(CONTENT_PRODUCT_TEXT)) {
                    for (AccountOpeningOfferListFragment.AccountOpeningOfferProduct offer : offerProductList)
                        if (offer.getOfferId().equals(Integer.valueOf(separatorContentId[1]))) {
                            // Title and description are replaced only when non-empty, so the
                            // default description from createOfferList survives blank content. The
                            // link is always overwritten, even with null, and the large image URL
                            // is taken only when an image exists.
                            if (!TextUtils.isEmpty(contentResult.getTitle())) {
                                offer.setTitle(contentResult.getTitle());
                            }
                            if (!TextUtils.isEmpty(contentResult.getDescription())) {
                                offer.setDescription(contentResult.getDescription());
                            }
                            offer.setLink(contentResult.getLink());
                            if (contentResult.getContentImage() != null) {
                                offer.setImageUrl(contentResult.getContentImage().getUrl().getLarge());
                            }
                        }
                }
            }
        }
    }

    @Override
    public void onGetContentGroupFailed(String errorMessage, ErrorObj error) {
        // A content failure still shows the offers, with the default texts set in createOfferList.
        setupAccountOpeningOffersAdapter();
    }

    private void setupAccountOpeningOffersAdapter() {
        // Rebuilt on every call, replacing any earlier adapter on the pager.
        AccountOpeningOffersViewPageAdapter adapter = new AccountOpeningOffersViewPageAdapter((BaseActivity) getActivity(), offerProductList, getAdapterSelectionInterfaceHandler(), true);
        widgetsRtlViewPager.setAdapter(adapter);
        // With two or more offers, the indicator is attached, its selected position is re-applied,
        // and the pager scrolls there with animation; with one offer or none, the indicator is
        // hidden instead.
        if (adapter.getCount() > 1) {
            widgetsViewPagerIndicatorView.setShouldShowFirst(true);
            widgetsViewPagerIndicatorView.setViewPager(widgetsRtlViewPager);
            int pos = widgetsViewPagerIndicatorView.getSelectedPosition();
            widgetsViewPagerIndicatorView.setSelectedPosition(pos);
            widgetsRtlViewPager.setCurrentItem(pos, true);
        } else {
            widgetsViewPagerIndicatorView.setVisibility(View.GONE);
        }
        // Exactly one offer starts a fake drag on the pager; an empty list skips this step.
        if (offerProductList.size() == 1) {
            widgetsRtlViewPager.beginFakeDrag();
        }
        // Reached by both content outcomes, so the loading view shown by getOffersData is hidden
        // once the offers are on screen.
        hideLoading();
    }

    /**
     * Static entry point for the retry button of the product-failure alert; it shows the loading
     * view again and requests the products anew.
     */
    public static void reloadOffersData(DashboardFirstAccessWidgetFragment fragment) {
        fragment.getOffersData();
    }
}
