/*
 * Model for connecting to a bank through open banking. It holds a ConnectToBankPresenter and
 * declares result interfaces for inserting a user consent, reading the consent status and fetching
 * the open-banking URL. Each interface pairs a success method that receives the full Retrofit
 * response with a failure method that receives an error message and error object.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.openBanking.ConnectToBankPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetConsentStatus;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetUrlOpenBanking;

public final class ConsentService extends BaseModel {
    /**
     * Each constructor sets just one of these three fields, chosen by its signature, and leaves
     * the other two null. Code reading a presenter must use the field that matches the constructor
     * called.
     */
    public ConnectToBankPresenter presenter;
    public ConnectToBankPresenter presenterAlt;
    public ConnectToBankPresenter presenterExtra;

    public ConsentService(ConnectToBankPresenter presenter) {
        this.presenter = presenter;
    }

    public ConsentService(ConnectToBankPresenter presenterAlt, int i) {
        this.presenterAlt = presenterAlt;
    }

    public ConsentService(ConnectToBankPresenter presenterExtra, Object obj) {
        this.presenterExtra = presenterExtra;
    }

    public interface InsertUserConsentCallback {
        void onInsertUserConsentSuccess(retrofit2.Response<ResponseGeneric> response);

        void onInsertUserConsentFailed(String errorMessage, ErrorObj errorObj);
    }
    public interface GetConsentStatusCallback {
        void onGetConsentStatusSuccess(retrofit2.Response<ResponseGetConsentStatus> response);

        void onGetConsentStatusFailed(String errorMessage, ErrorObj errorObj);
    }

    public interface GetUrlOpenBankingCallback {
        void onGetUrlOpenBankingSuccess(retrofit2.Response<ResponseGetUrlOpenBanking> response);
        void onGetUrlOpenBankingFailed(String errorMessage, ErrorObj errorObj);
    }
}
