/*
 * Holds the presenters that alert-customer-data results are routed to, and declares the listener
 * contracts for reading and for inserting that data. Each constructor fills one presenter field
 * and leaves the other null, so an instance is set up for either the read path or the insert path.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.generalSettings.AlertCustomerDataPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generalSettings.ResponseAlertCustomerData;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class AlertCustomerDataModel extends BaseModel {

    public AlertCustomerDataPresenter presenter;
    /**
     * Public and mutable; AlertCustomerDataInsertCallback reads this field from the model each
     * time a result comes in.
     */
    public AlertCustomerDataPresenter insertPresenter;

    public AlertCustomerDataModel(AlertCustomerDataPresenter presenter) {
        this.presenter = presenter;
    }

    // The int argument only tells this constructor apart from the one above
    public AlertCustomerDataModel(AlertCustomerDataPresenter insertPresenter, int variant) {
        this.insertPresenter = insertPresenter;
    }

    /**
     * Contract for the result of reading alert customer data; success receives the full Retrofit
     * response rather than just its body.
     */
    public interface GetAlertCustomerDataCallback {
        void onGetAlertCustomerDataFailed(String message, ErrorObj error);
        void onGetAlertCustomerDataSuccess(retrofit2.Response<ResponseAlertCustomerData> response);
    }

    /**
     * Contract for the insert result; failure gets the message and error object, success gets the
     * generic Retrofit response.
     */
    public interface AlertCustomerDataInsertListener {
        void onInsertAlertCustomerDataFailed(String message, ErrorObj error);
        void onInsertAlertCustomerDataSuccess(retrofit2.Response<ResponseGeneric> response);
    }

}
