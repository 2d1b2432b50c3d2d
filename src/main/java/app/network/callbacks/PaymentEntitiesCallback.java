/*
 * Passes the payment entities result to the entitiesPresenter of its PaymentEntitiesModel. On each
 * call it casts that presenter to PaymentEntitiesModel.PaymentEntitiesCallback and invokes its
 * failed or success method.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;

public final class PaymentEntitiesCallback implements BaseModel.BaseModelInterface<ResponsePaymentEntities> {
    public final PaymentEntitiesModel owner;

    public PaymentEntitiesCallback(PaymentEntitiesModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onTaskFailed(final String message, final ErrorObj error) {
        // The cast happens on every call, so a presenter that does not implement
        // PaymentEntitiesModel.PaymentEntitiesCallback fails only when a result arrives.
        final PaymentEntitiesModel.PaymentEntitiesCallback listener = (PaymentEntitiesModel.PaymentEntitiesCallback) owner.entitiesPresenter;
        listener.onGetPaymentEntitiesFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(final retrofit2.Call<ResponsePaymentEntities> owner, final retrofit2.Response<ResponsePaymentEntities> responseWrapper) {
        // this.owner is needed because the Call parameter shadows the field.
        final PaymentEntitiesModel.PaymentEntitiesCallback listener = (PaymentEntitiesModel.PaymentEntitiesCallback) this.owner.entitiesPresenter;
        listener.onGetPaymentEntitiesSuccess(responseWrapper);
    }
}
