/*
 * Forwards a saving-products image response to the presenter of the SavingProductsPresenterModel
 * passed in, reading that presenter from the model on each callback.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.savingProducts.ResponseSavingProductsImage;

public final class SavingProductsImageCallback implements BaseModel.BaseModelInterface<ResponseSavingProductsImage> {

    public final SavingProductsPresenterModel model;

    public SavingProductsImageCallback(SavingProductsPresenterModel savingProductsPresenterModel) {
        this.model = savingProductsPresenterModel;
    }

    public final void onTaskSuccess(retrofit2.Call<ResponseSavingProductsImage> call, retrofit2.Response<ResponseSavingProductsImage> callResponse) {
        // The image response is delivered through onGetSavingProductsSuccess, whole and unchecked.
        this.model.presenter.onGetSavingProductsSuccess(callResponse);
    }

    public final void onTaskFailed(String message, ErrorObj errorObj) {
        // Failure details go to onGetSavingProductsFailed exactly as received, with no fallback
        // for null.
        this.model.presenter.onGetSavingProductsFailed(message, errorObj);
    }
}
