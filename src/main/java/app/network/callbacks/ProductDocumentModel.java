/*
 * Keeps a presenter for either a product document request or a delete document request, and
 * defines a listener contract for each; both report the parsed ResponseProductDocument, not the
 * raw response. The one-argument constructor sets documentPresenter and the two-argument one sets
 * deleteDocumentPresenter, leaving the other field null.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.productSubscription.ProductDocumentPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductDocument;

public final class ProductDocumentModel extends BaseModel {
    public ProductDocumentPresenter documentPresenter;
    public ProductDocumentPresenter deleteDocumentPresenter;

    public interface ProductDeleteDocumentListener {
        void onProductDeleteDocumentFailed(String str, ErrorObj errorObj);

        void onProductDeleteDocumentSuccess(ResponseProductDocument responseProductDocument);
    }

    public interface ProductDocumentListener {
        void onProductDocumentFailed(String str, ErrorObj errorObj);

        void onProductDocumentSuccess(ResponseProductDocument responseProductDocument);
    }

    public ProductDocumentModel(ProductDocumentPresenter productDocumentPresenter) {
        this.documentPresenter = productDocumentPresenter;
    }

    /**
     * Use this overload to bind the presenter as the delete document presenter.
     */
    public ProductDocumentModel(ProductDocumentPresenter productDocumentPresenter, int i) {
        this.deleteDocumentPresenter = productDocumentPresenter;
    }
}
