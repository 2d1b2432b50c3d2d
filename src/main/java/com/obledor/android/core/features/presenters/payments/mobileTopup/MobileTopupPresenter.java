/*
 * Drives a mobile top-up screen: it loads payment entities and their options, then sends a top-up
 * request in one of five modes (with credentials, without, add to cart, edit cart,
 * store-and-forward). All five modes pass the same stored input to
 * MobileTopupModel.requestMobileTopup and differ only in the request headers they build. Each
 * request first records the input's componentTag and shows loading only when no task is pending
 * for that tag. Each callback then hides loading under the same check and forwards the result to
 * the view. A null input skips the network call and reports an ErrorObj with code "5" and a
 * localized message through the matching failure method.
 */
package com.obledor.android.core.features.presenters.payments.mobileTopup;

import app.network.callbacks.CollectionsHelper;
import app.network.callbacks.MobileTopupModel;
import app.network.callbacks.PaymentEntitiesModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.payments.mobileTopup.MobileTopUpView;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesOptionsInput;
import com.obledor.android.core.model.input.payments.mobileTopup.MobileTopUpInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponseMobileTopup;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.output.payments.MobileTopUpOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.CoreApplicationClass;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import moxy.InjectViewState;

import org.joda.time.DateTime;

import retrofit2.Response;

/**
 * The presenter implements the entity, entity-options and top-up callback interfaces itself, so it
 * passes `this` to each model and receives every network result here.
 */
@InjectViewState
public class MobileTopupPresenter<T extends MobileTopUpView> extends BasePresenter<T> implements PaymentEntitiesModel.PaymentEntitiesOptionsCallback, PaymentEntitiesModel.PaymentEntitiesCallback, MobileTopupModel.MobileTopupListener {

    public static final int PAYMENT_ID = 8;
    public static final int TRANSACTION_ID = 974;
    /**
     * Shared input for every top-up mode and both map builders; it stays null until setTopUpInput
     * is called, so callers must set it first.
     */
    private MobileTopUpInput mobileTopUpInput;
    /**
     * Holds the tag of the most recent request; callbacks read this field rather than a
     * per-request value, so a later request overwrites the tag checked when an earlier one
     * completes.
     */
    private Integer componentTag;

    public void setTopUpInput(MobileTopUpInput mobileTopUpInput) {
        this.mobileTopUpInput = mobileTopUpInput;
    }

    /**
     * Only the options callback is wired, because the model receives null in its first callback
     * position; the constant 10 is passed to the model unchanged.
     */
    public void getPaymentEntitiesOptions(PaymentEntitiesOptionsInput paymentEntitiesOptionsInput) {
        if (paymentEntitiesOptionsInput != null) {
            componentTag = paymentEntitiesOptionsInput.getComponentTag();
            PaymentEntitiesModel paymentEntitiesModel = new PaymentEntitiesModel(null, this);

            // Showing loading only when nothing is pending for the tag avoids re-showing it while
            // a sibling task on the same tag still runs; the callbacks apply the matching check
            // before hiding it.
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            paymentEntitiesModel.getPaymentEntitiesOptions(10, paymentEntitiesOptionsInput);
        } else {
            // Invalid input is reported synchronously with the same localized message used both in
            // the ErrorObj and as the failure text.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPaymentEntitiesOptionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

    public void getEntities(PaymentEntitiesInput input) {
        if (input != null) {
            componentTag = input.getComponentTag();
            // Both callback slots receive this presenter, unlike the options request, which passes
            // null in the first slot.
            PaymentEntitiesModel paymentEntitiesModel = new PaymentEntitiesModel(this, this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            paymentEntitiesModel.getPaymentEntities(input);
        } else {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPaymentEntitiesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

    public void makeMobileTopupWithCredentials() {
        if (mobileTopUpInput != null) {
            componentTag = mobileTopUpInput.getComponentTag();
            // Kept in a final local so the anonymous HashMap initializer below can capture it.
            final String credentialType = mobileTopUpInput.getCredentialType();
            MobileTopupModel model = new MobileTopupModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // The double-brace initializer creates an anonymous HashMap subclass; the token value
            // is encrypted by FetchSecretTask and trimmed before being sent as a header.
            HashMap<String, String> headers = new HashMap<String, String>() {{
                put("OBLEDOR-ACCESSCODETYPE", credentialType);
                put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(mobileTopUpInput.getTokenValue()).trim());
            }};

            String favoriteId = mobileTopUpInput.getFavoriteId();
            // The favorite id header is added only for a non-empty id, so both null and "" leave
            // it out.
            if (favoriteId != null && !favoriteId.isEmpty())
                headers.put("ITSAPP-FAVID", favoriteId);

            model.requestMobileTopup(headers, mobileTopUpInput);
        } else {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onMobileTopupFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

    public void makeMobileTopupWithoutCredentials() {
        if (mobileTopUpInput != null) {
            componentTag = mobileTopUpInput.getComponentTag();
            MobileTopupModel model = new MobileTopupModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            String favoriteId = mobileTopUpInput.getFavoriteId();
            // When there is no favorite id, the headers stay null and the model receives a null
            // map instead of an empty one.
            HashMap<String, String> headers = null;
            if (favoriteId != null && !favoriteId.isEmpty())
                headers = CollectionsHelper.createSingleEntryMap("ITSAPP-FAVID", favoriteId);

            model.requestMobileTopup(headers, mobileTopUpInput);
        } else {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onMobileTopupFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

    /**
     * Sends the top-up with the cart header set to "2" and no credential or favorite headers.
     */
    public void addToCart() {
        if (mobileTopUpInput != null) {
            componentTag = mobileTopUpInput.getComponentTag();
            MobileTopupModel model = new MobileTopupModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            HashMap<String, String> headers = new HashMap<String, String>() {{
                put("ITSAPP-CART", "2");
            }};

            model.requestMobileTopup(headers, mobileTopUpInput);
        } else {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onMobileTopupFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

    /**
     * Same request as addToCart plus the cart id header; cartId is final so the anonymous
     * initializer can capture it.
     */
    public void editCart(final String cartId) {
        if (mobileTopUpInput != null) {
            componentTag = mobileTopUpInput.getComponentTag();
            MobileTopupModel model = new MobileTopupModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            HashMap<String, String> headers = new HashMap<String, String>() {{
                put("ITSAPP-CART", "2");
                put("ITSAPP-CARTID", cartId);
            }};

            model.requestMobileTopup(headers, mobileTopUpInput);
        } else {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onMobileTopupFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

    /**
     * Sends the top-up with the store-and-forward flag and the workflow's operation id. The
     * workflow object must be non-null, because the header initializer dereferences it.
     */
    public void addToStoreAndForward(final TransactionWorkflowObject transactionWorkflowObject, final Date dateToSchedule) {
        if (mobileTopUpInput != null) {
            componentTag = mobileTopUpInput.getComponentTag();
            MobileTopupModel model = new MobileTopupModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            HashMap<String, String> headers = new HashMap<String, String>() {{
                put("ITSAPP-SF", "true");
                put("ITSAPP-OPERID", transactionWorkflowObject.getOperationId());
            }};

            // The schedule date is optional. A Date is turned into a Joda DateTime from its epoch
            // milliseconds, then formatted by DateUtils for the server; with a null date the
            // header is simply omitted.
            if (dateToSchedule != null) {
                headers.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(new DateTime(dateToSchedule.getTime())));
            }

            model.requestMobileTopup(headers, mobileTopUpInput);
        } else {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onMobileTopupFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
        }
    }

    /**
     * Drops the cached response stored under the periodicities path, so the next request for it
     * goes back to the network.
     */
    public void cleanCachePeriodicityList() {
        NetworkService.cleanResponseFromCache("private/transfers/periodicities");
    }

    /**
     * Builds the values for an SMS token step under numeric string keys; it requires
     * mobileTopUpInput and its entity to be non-null, since both are dereferenced directly.
     */
    public HashMap<String, String> buildHashMapForSmsToken() {
        HashMap<String, String> inputHashMap = new HashMap<>();

        inputHashMap.put("14", mobileTopUpInput.getEntity().getName());
        inputHashMap.put("7", mobileTopUpInput.getReference());
        inputHashMap.put("10", mobileTopUpInput.getAmount());
        inputHashMap.put("11", mobileTopUpInput.getCurrency());

        return inputHashMap;
    }

    /**
     * Builds named fields for transaction authentication: "amount" comes from the payment option's
     * base value, while "customAmount" carries the input's own amount, so both must be set on the
     * input.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication() {
        HashMap<String, String> inputHashMap = new HashMap<>();
        inputHashMap.put("accountNumber", mobileTopUpInput.getAccountNumber());
        inputHashMap.put("entity", mobileTopUpInput.getEntity().getAbbreviation());
        inputHashMap.put("amount", mobileTopUpInput.getPaymentOption().getBaseValue());
        inputHashMap.put("customAmount", mobileTopUpInput.getAmount());
        inputHashMap.put("reference", mobileTopUpInput.getReference());
        inputHashMap.put("currency", mobileTopUpInput.getCurrency());
        return inputHashMap;
    }

    @Override
    public void onGetPaymentEntitiesFailed(String message, ErrorObj errorObj) {
        // Hides loading only when no other task for the current componentTag is still pending,
        // which mirrors the check made before the request.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetPaymentEntitiesFailed(message, errorObj);
    }

    @Override
    public void onGetPaymentEntitiesSuccess(Response<ResponsePaymentEntities> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // The response wrapper is dereferenced without a null check here, and only its body
        // reaches the view.
        getViewState().onGetPaymentEntitiesSuccess(responseWrapper.body());
    }

    @Override
    public void onGetPaymentEntitiesOptionsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetPaymentEntitiesOptionsFailed(message, errorObj);
    }

    @Override
    public void onGetPaymentEntitiesOptionsSuccess(Response<ResponsePaymentEntitiesOptions> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // As with entities, only the response body is forwarded; the wrapper is not checked for
        // null.
        getViewState().onGetPaymentEntitiesOptionsSuccess(responseWrapper.body());
    }

    @Override
    public void onMobileTopupFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onMobileTopupFailed(message, errorObj);
    }

    @Override
    public void onMobileTopupSuccess(Response<ResponseMobileTopup> responseWrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null wrapper is still reported as success, but the view receives a null output instead
        // of a wrapped body.
        if (responseWrapper != null) {
            // The raw response body is wrapped in a MobileTopUpOutput before it is passed to the
            // view.
            MobileTopUpOutput output = new MobileTopUpOutput(responseWrapper.body());
            getViewState().onMobileTopupSuccess(output);
        } else {
            getViewState().onMobileTopupSuccess(null);
        }
    }

    /**
     * Clears the cached payment entities options response so a later options request fetches fresh
     * data.
     */
    public void cleanCachePaymentEntitiesOptions() {
        NetworkService.cleanResponseFromCache("private/payments/paymentEntitiesOptions");
    }

    /**
     * Clears the cached payment entities response under its own path, separately from the options
     * cache.
     */
    public void cleanCachePaymentEntities() {
        NetworkService.cleanResponseFromCache("private/payments/paymentEntities");
    }
}
