/*
 * Loads loan products in two network stages and hands the merged result to the view.
 * getLoanProductList checks the input, records the component tag and sends the product request.
 * onGetLoanProductListSuccess keeps the returned list, indexes each product by id, and then
 * getContentForLoanProducts requests the "LOANS" content group. onGetContentGroupSuccess copies
 * the matching content onto those same product objects before passing the list to the view.
 * Loading is shown and hidden at each stage only when BaseModel reports no pending tasks for the
 * stored tag, and both failure paths end in the view's list-failure method.
 */
package com.obledor.android.core.features.presenters.loanProducts;

import app.network.callbacks.ContentModel;
import app.network.callbacks.LoanProductsCallback;
import app.network.callbacks.LoanProductsModel;
import app.network.callbacks.LoanProductsRequestTask;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.loanProducts.LoanProductsView;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.input.loanProducts.LoanProductInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.loans.LoanProduct;
import com.obledor.android.core.model.network.request.loans.loanProducts.RequestLoanProducts;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.model.network.response.loans.loanProducts.ResponseLoanProducts;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class LoanProductsPresenter<T extends LoanProductsView> extends BasePresenter<T> implements LoanProductsModel.LoanProductListCallback
        , ContentModel.ContentGroupListener {

    private static final String TAG = "LoanProductsPresenter";
    private LoanProductsModel loanProductsModel;
    private ContentModel contentModel;
    /**
     * Each getLoanProductList call overwrites this tag, and every callback reads it for the
     * pending-task check, so a second call before the first completes changes the tag the earlier
     * callbacks test.
     */
    private Integer componentTag;
    /**
     * Holds the same instances as loanProductList, so the setters in onGetContentGroupSuccess
     * change the objects the view later receives; entries are never removed, and a repeated id
     * keeps only the last product put.
     */
    private HashMap<String, LoanProduct> loanProductsHashMap = new HashMap<>();
    private List<LoanProduct> loanProductList;


    //region Loan Product List

    public void getLoanProductList(LoanProductInput loanProductInput) {
        if (loanProductInput != null) {
            componentTag = loanProductInput.getComponentTag();
            // The model is created on first use and reused by later calls.
            if (loanProductsModel == null) {
                loanProductsModel = new LoanProductsModel(this);
            }
            // Loading is shown only when no tasks are already pending for this tag.
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // A new callback is attached to the model on every request.
            loanProductsModel.listener = new LoanProductsCallback(loanProductsModel);
            RequestLoanProducts requestLoanProducts = new RequestLoanProducts(loanProductInput.getExtendedProperties(),
                    loanProductInput.getLoanTypeId(), loanProductInput.getCurrency());
            // Builds the request headers from a null base map merged with the caller's custom
            // extra headers.
            HashMap headers = BaseModel.mergeMaps(null, loanProductInput.getCustomExtraHeaders());
            NetworkService.getInstance().createWithCallback(headers, true,
                    new LoanProductsRequestTask(loanProductsModel, requestLoanProducts, loanProductInput));
        } else {
            // A null input yields error code "5", with the same localized message used in the
            // ErrorObj and as the message argument.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),
                    null, false);
            getViewState().onGetLoanProductListFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

    /**
     * Used to clean cache
     */
    public void cleanCacheLoanProductList() {
        // Drops the cached response stored under the product-list path.
        NetworkService.cleanResponseFromCache("private/loans/getloansproductlist");
    }

    @Override
    public void onGetLoanProductListSuccess(Response<ResponseLoanProducts> wrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null wrapper or a null list goes straight to the view as a null success, and no
        // content request is made.
        if (wrapper != null && wrapper.body().getResult().getLoanProductList() != null) {
            loanProductList = wrapper.body().getResult().getLoanProductList();
            for (LoanProduct loanProduct : wrapper.body().getResult().getLoanProductList()) {
                loanProductsHashMap.put(loanProduct.getProductId(), loanProduct);
            }

            // The view gets the list only after the content stage ends, through
            // onGetContentGroupSuccess or onGetContentGroupFailed.
            getContentForLoanProducts();
        } else {
            getViewState().onGetLoanProductListSuccess(null);
        }
    }

    @Override
    public void onGetLoanProductListFailed(String errorMessage, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetLoanProductListFailed(errorMessage, errorObj);
    }

    //endregion

    private void getContentForLoanProducts() {
        if (contentModel == null) {
            contentModel = new ContentModel(this);
        }

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Asks for the "LOANS" content group under the current component tag.
        ContentGroupInput item = new ContentGroupInput(this.componentTag, null, null, "LOANS", "",  null,"");
        contentModel.loadContent(true, item);

    }

    @Override
    public void onGetContentGroupSuccess(Response<ResponseContentGroup> wrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // Content ids are matched against product ids: an entry with id "P1" fills the product
        // whose id is "P1", and entries with no matching product are ignored.
        for (ResponseContent.ResponseContentResult responseContent : wrapper.body().getResult().getContent()) {
            String contentId = responseContent.getContentId();
            if (loanProductsHashMap.containsKey(contentId)) {
                loanProductsHashMap.get(contentId).setLink(responseContent.getLink());
                loanProductsHashMap.get(contentId).setValueAsHtml(responseContent.getValueAsHtml());
                loanProductsHashMap.get(contentId).setValueAsText(responseContent.getValueAsText());
                loanProductsHashMap.get(contentId).setTitle(responseContent.getTitle());
                loanProductsHashMap.get(contentId).setDescription(responseContent.getDescription());
                loanProductsHashMap.get(contentId).setContentImage(responseContent.getContentImage());
            }
        }

        // Sends the stored list, whose elements now carry the copied content fields.
        getViewState().onGetLoanProductListSuccess(loanProductList);
    }

    @Override
    public void onGetContentGroupFailed(String errorMessage, ErrorObj errorObj) {
        // The loaded products are not sent to the view on this path; the failure is reported
        // instead.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetLoanProductListFailed(errorMessage, errorObj);
    }

    public void cleanCacheContentGroup() {
        // Drops the cached response stored under the content-group path.
        NetworkService.cleanResponseFromCache("public/contentByGroup");
    }
}
