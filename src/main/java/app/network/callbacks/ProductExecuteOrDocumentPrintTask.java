/*
 * Shares one service callback between executing a subscribed product and printing a digital
 * document. When the network service supplies a BankingApi, requestType picks the branch. The
 * branch casts the generic model, request, input and callback to its concrete types, builds the
 * matching call and lets that model execute it under the input's component tag.
 */
package app.network.callbacks;

import retrofit2.Call;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.digitalDocuments.PrintDigitalDocumentInput;
import com.obledor.android.core.model.input.productSubscription.ProductExecuteInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.digitalDocuments.RequestDocumentPrint;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductExecute;

public final class ProductExecuteOrDocumentPrintTask implements NetworkService.ServiceCallback {
    /**
     * 0 selects product execution; every other value selects document printing. Each branch casts
     * the other fields without checks, so they must match the chosen branch.
     */
    public final int requestType;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;
    public final BaseModel.BaseModelInterface callback;

    public ProductExecuteOrDocumentPrintTask(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface callback, int requestType) {
        this.requestType = requestType;
        this.model = model;
        this.request = request;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onServiceCreated(final BankingApi bankingApi) {
        // Raw type, since the two branches return calls with different response types.
        Call call;
        // 0 executes a product, any other value prints a digital document
        switch (requestType) {
            case 0:
                call = bankingApi.executeRequest((RequestProductExecute) request);
                ((ProductExecuteModel) model).executeTask(((ProductExecuteInput) input).getComponentTag(),
                        call, (ProductExecuteCallback) callback);
                break;
            // Any requestType other than 0 lands here; for example, 1 or -1 both print a document.
            default:
                call = bankingApi.printDocument((RequestDocumentPrint) request);
                ((DigitalDocumentsModel) model).executeTask(((PrintDigitalDocumentInput) input).getComponentTag(),
                        call, (PrintDigitalDocumentCallback) callback);
                break;
        }
    }
}
