/*
 * Holds three scheduled-order presenters for orders, transactions and detail, plus three mutable
 * listener slots. It also declares the outcome interfaces for the list, detail and cancel
 * requests. The constructor takes the presenters by position, so the order of the arguments
 * decides which presenter fills which role.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.scheduled.ScheduledOrdersPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.scheduled.ResponseCancelScheduledOrders;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledOrdersDetail;
import com.obledor.android.core.model.network.response.scheduled.ResponseScheduledTransactions;

import retrofit2.Response;

public final class ScheduledOrdersModel extends BaseModel {
    public final ScheduledOrdersPresenter ordersPresenter;
    public final ScheduledOrdersPresenter transactionsPresenter;
    public final ScheduledOrdersPresenter detailPresenter;
    /**
     * These fields use the package-level types named in full, not the interfaces nested below with
     * the same simple names. The constructor does not set them, so they stay null until assigned.
     */
    public app.network.callbacks.ScheduledOrdersCallback ordersListener;
    public app.network.callbacks.ScheduledOrdersDetailCallback detailListener;
    public app.network.callbacks.CancelScheduledOrdersCallback cancelListener;

    /**
     * The first argument becomes the orders presenter, the second the transactions presenter and
     * the third the detail presenter.
     */
    public ScheduledOrdersModel(ScheduledOrdersPresenter scheduledOrdersPresenter, ScheduledOrdersPresenter scheduledOrdersPresenter2, ScheduledOrdersPresenter scheduledOrdersPresenter3) {
        this.ordersPresenter = scheduledOrdersPresenter;
        this.transactionsPresenter = scheduledOrdersPresenter2;
        this.detailPresenter = scheduledOrdersPresenter3;
    }

    public interface CancelScheduledOrdersCallback {
        void onCancelScheduledOrdersSuccess(Response<ResponseCancelScheduledOrders> response);

        void onCancelScheduledTransferFailed(String message, ErrorObj errorObj);
    }

    public interface ScheduledOrdersCallback {
        void onGetScheduledOrdersFailed(String message, ErrorObj errorObj);

        void onGetScheduledOrdersSuccess(Response<ResponseScheduledTransactions> response);
    }

    public interface ScheduledOrdersDetailCallback {
        void onGetScheduledOrdersDetailFailed(String message, ErrorObj errorObj);

        void onGetScheduledOrdersDetailSuccess(Response<ResponseScheduledOrdersDetail> response);
    }
}
