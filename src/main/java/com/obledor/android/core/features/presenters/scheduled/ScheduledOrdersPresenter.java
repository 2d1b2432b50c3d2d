/*
 * Drives three scheduled-order operations for a Moxy view: listing scheduled orders, cancelling
 * one by schedule id, and reading one order's detail. Each public method validates its input and
 * stores the component tag. It then replaces the shared scheduledOrdersModel with a fresh one
 * wired to this presenter, sets the listener for its own operation and queues a request through
 * NetworkService. The six overrides hide the loader once no tasks for the current tag are pending
 * and forward the outcome to the matching view method. The detail success path also spreads the
 * response result into a ScheduledOrdersDetailOutput.
 */
package com.obledor.android.core.features.presenters.scheduled;

import app.network.callbacks.CancelScheduledOrdersCallback;
import app.network.callbacks.ScheduledOrInterestRatesRequest;
import app.network.callbacks.ScheduledOrdersCancelTask;
import app.network.callbacks.ScheduledOrdersDetailRequestTask;
import app.network.callbacks.ScheduledOrdersDetailCallback;
import app.network.callbacks.ScheduledOrdersModel;
import app.network.callbacks.ScheduledOrdersCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.scheduled.ScheduledOrdersView;
import com.obledor.android.core.model.input.scheduled.CancelScheduledOrdersInput;
import com.obledor.android.core.model.input.scheduled.ScheduledOrdersDetailInput;
import com.obledor.android.core.model.input.scheduled.ScheduledOrdersInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.scheduled.RequestCancelScheduledOrders;
import com.obledor.android.core.model.network.request.scheduled.RequestScheduledOrdersDetail;
import com.obledor.android.core.model.network.request.scheduled.RequestScheduledTransactions;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledOrdersDetail;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;
import com.obledor.android.core.model.output.scheduled.ScheduledOrdersDetailOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ScheduledOrdersPresenter<T extends ScheduledOrdersView> extends BasePresenter<T>
        implements ScheduledOrdersModel.ScheduledOrdersCallback,
        ScheduledOrdersModel.CancelScheduledOrdersCallback,
        ScheduledOrdersModel.ScheduledOrdersDetailCallback
{

    private static final String TAG = "ScheduledOrdersPresenter";

    /**
     * Shared by all three operations and overwritten by each call. Every callback therefore tests
     * pending tasks against the tag of the latest request.
     */
    private Integer componentTag;
    /**
     * Replaced on each public call rather than reused; each call assigns only its own operation's
     * listener field on the new model.
     */
    private ScheduledOrdersModel scheduledOrdersModel;

    public void getScheduledOrders(ScheduledOrdersInput input){
        // Null input goes straight to onGetScheduledOrdersFailed with an ErrorObj from the
        // invalid-input string. This happens before componentTag or the model change, and without
        // showing the loader.
        if(input==null){
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),null,false);
            getViewState().onGetScheduledOrdersFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        // The presenter fills all three constructor arguments, since it implements the list,
        // cancel and detail callback interfaces.
        scheduledOrdersModel = new ScheduledOrdersModel(this, this, this);
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        // Only ordersListener is assigned here; cancelListener and detailListener are assigned
        // only in their own methods.
        scheduledOrdersModel.ordersListener = new ScheduledOrdersCallback(scheduledOrdersModel);

        // Arguments are positional and do not follow the input's getter order: pageSize precedes
        // accountNumber and pageIndex comes after it. Any change must track the
        // RequestScheduledTransactions constructor exactly.
        RequestScheduledTransactions requestScheduledTransactions = new RequestScheduledTransactions(
                input.getExtendedProperties(),
                input.getPageSize(),
                input.getAccountNumber(),
                input.getPageIndex(),
                input.getScheduleType(),
                input.getScheduleStatus(),
                input.getRecurrenceType(),
                input.getTransferType(),
                input.getDateFrom(),
                input.getDateTo(),
                input.getPaginationDate()
        );

        HashMap extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        // The list request is queued through ScheduledOrInterestRatesRequest, which also receives
        // the model, the built request and the original input.
        NetworkService.getInstance().createWithCallback(extraHeaders, false, new ScheduledOrInterestRatesRequest(scheduledOrdersModel, requestScheduledTransactions,input, 0));
    }

    public void cancelScheduledOrders(CancelScheduledOrdersInput input){
        // Null input reports through the cancel failure path instead of the list one, again
        // without showing the loader.
        if(input==null){
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),null,false);
            getViewState().onCancelScheduledOrdersFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        scheduledOrdersModel = new ScheduledOrdersModel(this, this, this);
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        scheduledOrdersModel.cancelListener = new CancelScheduledOrdersCallback(scheduledOrdersModel);

        // Cancellation needs only the extended properties and the schedule id from the input.
        RequestCancelScheduledOrders requestCancelScheduledOrders = new RequestCancelScheduledOrders(input.getExtendedProperties(), input.getScheduledId());
        HashMap extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, false, new ScheduledOrdersCancelTask(scheduledOrdersModel, requestCancelScheduledOrders, input, 0));
    }

    public void getScheduledOrdersDetail(ScheduledOrdersDetailInput input){
        if(input==null){
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),null,false);
            getViewState().onGetScheduledOrdersDetailFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        scheduledOrdersModel = new ScheduledOrdersModel(this, this, this);
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        scheduledOrdersModel.detailListener = new ScheduledOrdersDetailCallback(scheduledOrdersModel);

        // The detail request uses the same two input values as cancellation. It is queued through
        // ScheduledOrdersDetailRequestTask, which takes no trailing argument.
        RequestScheduledOrdersDetail requestScheduledOrdersDetail = new RequestScheduledOrdersDetail(input.getExtendedProperties(), input.getScheduledId());
        HashMap extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(extraHeaders, false, new ScheduledOrdersDetailRequestTask(scheduledOrdersModel, requestScheduledOrdersDetail, input));
    }

    @Override
    public void onGetScheduledOrdersSuccess(Response<ResponseScheduledTransactions> response) {
        // Hides the loader only after the last pending task for the tag finishes. A null response
        // is forwarded as null rather than as an error.
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if(response != null)
            getViewState().onGetScheduledOrdersSuccess(response.body());
        else
            getViewState().onGetScheduledOrdersSuccess(null);
    }

    @Override
    public void onGetScheduledOrdersFailed(String customMessage, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetScheduledOrdersFailed(customMessage, errorObj);
    }

    /**
     * Same loader rule as the list success. The cancel response body goes to the view as it
     * arrived.
     */
    @Override
    public void onCancelScheduledOrdersSuccess(Response<ResponseCancelScheduledOrders> response) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if(response != null)
            getViewState().onCancelScheduledOrdersSuccess(response.body());
        else
            getViewState().onCancelScheduledOrdersSuccess(null);
    }

    /**
     * This cancel failure callback is named for transfers but reports to the view's
     * onCancelScheduledOrdersFailed, pairing with onCancelScheduledOrdersSuccess above.
     */
    @Override
    public void onCancelScheduledTransferFailed(String customMessage, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onCancelScheduledOrdersFailed(customMessage, errorObj);
    }

    @Override
    public void onGetScheduledOrdersDetailSuccess(Response<ResponseScheduledOrdersDetail> response) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // For a non-null response the whole body is passed along with each field of its result,
        // given one by one to the output's constructor from schedule id through status. The view
        // thus receives both the raw body and the flattened values.
        if(response != null)
            getViewState().onGetScheduledOrdersDetailSuccess(
                    new ScheduledOrdersDetailOutput(response.body(),
                            response.body().getResult().getScheduleId(),
                            response.body().getResult().getOperationReference(),
                            response.body().getResult().getBeginDate(),
                            response.body().getResult().getEndDate(),
                            response.body().getResult().getTotalRecurrences(),
                            response.body().getResult().getPeriodicity(),
                            response.body().getResult().getUserId(),
                            response.body().getResult().getCreated(),
                            response.body().getResult().getChanged(),
                            response.body().getResult().getApplication(),
                            response.body().getResult().getLanguage(),
                            response.body().getResult().getAccountNumber(),
                            response.body().getResult().getCustomerNumber(),
                            response.body().getResult().getCustomerName(),
                            response.body().getResult().getSegment(),
                            response.body().getResult().getContractNumber(),
                            response.body().getResult().getOperationType(),
                            response.body().getResult().getAmount(),
                            response.body().getResult().getCurrency(),
                            response.body().getResult().getAliasValue(),
                            response.body().getResult().getStatus()));
        else
            getViewState().onGetScheduledOrdersDetailSuccess(null);

    }

    /**
     * Mirrors the other failure paths: the loader is hidden only when nothing is pending for the
     * tag. The message and ErrorObj then go to the view as received.
     */
    @Override
    public void onGetScheduledOrdersDetailFailed(String customMessage, ErrorObj errorObj) {
        if(!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetScheduledOrdersDetailFailed(customMessage, errorObj);
    }
}
