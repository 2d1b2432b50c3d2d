/*
 * Sends the transfer-categories response to the TransferCategoriesModel's categoriesPresenter,
 * cast on each callback to TransferCategoriesModel.TransferCategoriesListener.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;

public final class TransferCategoriesCallback implements BaseModel.BaseModelInterface<ResponseGenericParameter> {

    public final TransferCategoriesModel model;

    public TransferCategoriesCallback(TransferCategoriesModel transferCategoriesModel) {
        this.model = transferCategoriesModel;
    }

    /**
     * The categoriesPresenter must implement TransferCategoriesListener, otherwise this throws
     * ClassCastException when the response arrives. The generic parameter response is forwarded
     * unchecked.
     */
    public final void onTaskSuccess(retrofit2.Call<ResponseGenericParameter> call, retrofit2.Response<ResponseGenericParameter> callResponse) {
        ((TransferCategoriesModel.TransferCategoriesListener) this.model.categoriesPresenter).onGetTransferCategoriesSuccess(callResponse);
    }

    /**
     * Failure uses the same cast and passes the message and error through unchanged.
     */
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        ((TransferCategoriesModel.TransferCategoriesListener) this.model.categoriesPresenter).onGetTransferCategoriesFailed(message, errorObj);
    }
}
