/*
 * Model for operation lookups that holds one of several presenters and declares the listener
 * contracts for last, related, filtered, detail and status operation results. Each constructor
 * sets exactly one presenter field, chosen by argument type and by the extra int or Object
 * parameter, leaving the rest null. getOperationDetails builds a detail request and headers from
 * the input and hands an OperationDetailsDispatcher to NetworkService, which runs the call later
 * and reports to an OperationDetailTaskCallback bound to this model.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.operation.OperationDetailPresenter;
import com.obledor.android.core.features.presenters.operation.OperationHistoricPresenter;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.operations.RequestOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseLastOperations;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationStatusIn;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsList;
import com.obledor.android.core.model.network.response.operations.pendingOperations.ResponseGetOperations;

import java.util.HashMap;

import retrofit2.Response;

public final class OperationsModel extends BaseModel {

    public interface LastOperationsListener {
        void onGetLastOperationsFailed(String message, ErrorObj errorObj);

        void onGetLastOperationsSuccess(Response<ResponseLastOperations> responseWrapperLastOperations);
    }

    public interface RelatedOperationsListener {
        void onGetRelatedOperationsFailed(String message, ErrorObj errorObj);

        void onGetRelatedOperationsSuccess(Response<ResponseGetOperations> responseWrapperLastOperations);
    }

    public interface OperationsFilterListener {
        void onGetOperationsFilterFailed(String message, ErrorObj errorObj);

        void onGetOperationsFilterSuccess(Response<ResponseOperationsList> responseWrapperLastOperations);
    }

    public interface OperationDetailsListener {
        void onGetOperationDetailsFailed(String message, ErrorObj errorObj);

        void onGetOperationDetailsSuccess(Response<ResponseOperationDetail> responseWrapperOperationDetail);
    }

    public interface OperationStatusListener {
        void onGetOperationStatusInFailed(String message, ErrorObj errorObj);

        void onGetOperationStatusInSuccess(Response<ResponseOperationStatusIn> responseWrapperOperationDetail);
    }

    /**
     * Only one of these fields is non-null for a given instance, so a callback reading a presenter
     * must be paired with the constructor that set it.
     */
    public BasePresenter basePresenter;
    public OperationHistoricPresenter historicPresenter;
    public OperationDetailPresenter detailPresenter;
    public OperationHistoricPresenter statusPresenter;
    public OperationHistoricPresenter filterPresenter;

    /**
     * The listener is cast to BasePresenter, so passing an implementation that is not a
     * BasePresenter throws ClassCastException at construction.
     */
    public OperationsModel(OperationDetailsListener listener) {
        this.basePresenter = (BasePresenter)listener;
    }

    public OperationsModel(OperationDetailPresenter detailPresenter) {
        this.detailPresenter = detailPresenter;
    }

    public OperationsModel(OperationHistoricPresenter historicPresenter) {
        this.historicPresenter = historicPresenter;
    }

    /**
     * statusType here and filterType below are not stored; they only pick the overload. For
     * example new OperationsModel(p, 0) sets statusPresenter, while new OperationsModel(p, "x") or
     * a null second argument sets filterPresenter.
     */
    public OperationsModel(OperationHistoricPresenter statusPresenter, int statusType) {
        this.statusPresenter = statusPresenter;
    }

    public OperationsModel(OperationHistoricPresenter filterPresenter, Object filterType) {
        this.filterPresenter = filterPresenter;
    }

    /**
     * Returns at once; the result is delivered asynchronously through the listener created here.
     */
    public final void getOperationDetails(
            OperationDetailsInput input
    ) {
        OperationDetailTaskCallback listener = new OperationDetailTaskCallback(this);

        RequestOperationDetail request = new RequestOperationDetail(
                input.getExtendedProperties(),
                input.getOperationId(),
                input.getNotFormatted()
        );

        HashMap<String, String> headers = BaseModel.mergeMaps(
                null,
                input.getCustomExtraHeaders()
        );

        // API cookie use is fixed to false for this request, and the constant 1 is passed as the
        // dispatcher's selector alongside this model, input, request and listener.
        NetworkService.getInstance().createWithCallback(
                headers,
                false,
                new OperationDetailsDispatcher(this, input, request, listener, 1)
        );
    }
}
