/*
 * Keeps the presenter for fetching a product document and defines the listener contract that
 * reports either a failure message with its error object or the raw response wrapper.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.productSubscription.ProductGetDocumentPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductGetDocument;

import retrofit2.Response;

public final class ProductGetDocumentModel extends BaseModel {
    /**
     * Final and set only in the constructor, so each model belongs to one presenter.
     */
    public final ProductGetDocumentPresenter presenter;

    public interface ProductGetDocumentListener {
        void onProductGetDocumentFailed(String str, ErrorObj errorObj);

        void onProductGetDocumentSuccess(Response<ResponseProductGetDocument> responseWrapper);
    }

    public ProductGetDocumentModel(ProductGetDocumentPresenter productGetDocumentPresenter) {
        this.presenter = productGetDocumentPresenter;
    }
}
