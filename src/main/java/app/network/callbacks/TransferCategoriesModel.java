/*
 * Fetches two parameter lists for transfers, categories and periodicities, each with an empty
 * request body. A constructor fills only the presenter for the listener type it receives, and the
 * other presenter field stays null. Each fetch stores a new callback on the model before
 * launching, and the service-call object receives only the model, the request and the input.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

import java.util.HashMap;

public final class TransferCategoriesModel extends BaseModel {
    /**
     * Replaced by each getTransferCategories call, so a later call overwrites the callback of an
     * earlier one still in flight.
     */
    public TransferCategoriesCallback categoriesCallback;
    public BasePresenter categoriesPresenter;
    public TransferPeriodicitiesCallback periodicitiesCallback;
    public BasePresenter periodicitiesPresenter;

    public interface TransferCategoriesListener {
        void onGetTransferCategoriesFailed(String str, ErrorObj errorObj);

        void onGetTransferCategoriesSuccess(retrofit2.Response<ResponseGenericParameter> responseWrapper);
    }

    public interface TransferPeriodicitiesListener {
        void onGetTransferPeriodicitiesFailed(String str, ErrorObj errorObj);

        void onGetTransferPeriodicitiesSuccess(retrofit2.Response<ResponseGenericParameter> responseWrapper);
    }

    /**
     * The cast throws ClassCastException if the listener is not a BasePresenter.
     */
    public TransferCategoriesModel(TransferCategoriesListener transferCategoriesListener) {
        this.categoriesPresenter = (BasePresenter) transferCategoriesListener;
    }

    public TransferCategoriesModel(TransferPeriodicitiesListener transferPeriodicitiesListener) {
        this.periodicitiesPresenter = (BasePresenter) transferPeriodicitiesListener;
    }

    public final void getTransferCategories(BaseInput baseInput) {
        TransferCategoriesCallback transferCategoriesCallback = new TransferCategoriesCallback(this);
        // Set before createWithCallback, since ServiceCall is given no callback of its own.
        this.categoriesCallback = transferCategoriesCallback;
        RequestEmpty requestEmpty = new RequestEmpty(baseInput.getExtendedProperties());
        HashMap mergeMaps = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());
        // Both this fetch and the periodicities fetch pass true as the second createWithCallback
        // argument.
        NetworkService.getInstance().createWithCallback(mergeMaps, true, new ServiceCall(this, requestEmpty, baseInput));
    }

    public final void getTransferPeriodicities(BaseInput baseInput) {
        TransferPeriodicitiesCallback transferPeriodicitiesCallback = new TransferPeriodicitiesCallback(this);
        // Uses the same ordering: the callback is stored before PeriodicitiesServiceCall is
        // created.
        this.periodicitiesCallback = transferPeriodicitiesCallback;
        RequestEmpty requestEmpty = new RequestEmpty(baseInput.getExtendedProperties());
        HashMap mergeMaps = BaseModel.mergeMaps(null, baseInput.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(mergeMaps, true, new PeriodicitiesServiceCall(this, requestEmpty, baseInput));
    }
}
