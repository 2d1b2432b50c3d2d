/*
 * Issues one of three requests once NetworkService has an API instance, chosen by the operation
 * number given at construction along with the target model, request and input. Each branch casts
 * the model, request and input to the types its endpoint needs and builds the Retrofit call. It
 * then hands the call to the model's executeTask with the input's component tag and one of that
 * model's callback fields. A mismatched combination fails with ClassCastException inside
 * onServiceCreated.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.messages.MessagesListInput;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.input.widgets.ModifyDeleteWidgetsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.messages.RequestMessages;
import com.obledor.android.core.model.network.request.widgets.RequestPreLoginWidgetsModifyOrDelete;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;
import com.obledor.android.core.model.network.response.transationConfiguration.ResponseAllTransactionConfiguration;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

import retrofit2.Call;

public final class ModelRequestDispatchCallback implements NetworkService.ServiceCallback {
    public final BaseModel model;

    public ModelRequestDispatchCallback(BaseModel model, RequestObject request, BaseInput input, int operation) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.operation = operation;
    }

    // operation picks model and endpoint: 0 messages, 1 transaction configuration, otherwise widget deletion
    @Override
        public final void onServiceCreated(BankingApi apiService) {
            switch(this.operation){
                case 0:{
                    // Case 0 requests deleted messages, and the result goes to the messages
                    // model's deletedMessagesCallback (the one getDeletedMessages sets).
                    int componentTag = ((MessagesListInput)this.input).getComponentTag();
                    Call<ResponseMessages> call = apiService.getDeletedMessages((RequestMessages)this.request);
                    ((MessagesModel)this.model).executeTask(componentTag, call, ((MessagesModel)this.model).deletedMessagesCallback);
                }break;
                // Case 1 casts the model to SendOtpTokenModel and routes the result to its
                // configurationCallback; a request that is not a RequestEmpty fails the cast.
                case 1:{
                    int componentTag = ((TransactionConfigurationInput)this.input).getComponentTag();
                    Call<ResponseAllTransactionConfiguration> call = apiService.getAllTransactionConfiguration((RequestEmpty)this.request);
                    ((SendOtpTokenModel)this.model).executeTask(componentTag, call, ((SendOtpTokenModel)this.model).configurationCallback);
                }break;
                // Any operation other than 0 or 1, negatives included, deletes a widget, so the
                // model must be a PreLoginWidgetsModel; the result goes to its
                // deleteWidgetsCallback.
                default:{
                    int componentTag = ((ModifyDeleteWidgetsInput)this.input).getComponentTag();
                    Call<ResponsePreLoginWidgets> call = apiService.deleteWidget((RequestPreLoginWidgetsModifyOrDelete)this.request);
                    ((PreLoginWidgetsModel)this.model).executeTask(componentTag, call, ((PreLoginWidgetsModel)this.model).deleteWidgetsCallback);
                }
            }
        }
    /**
     * These fields are set once in the constructor and read by onServiceCreated, so the request is
     * built before the service exists and sent only afterwards.
     */
    public final BaseInput input;
    public final RequestObject request;
    public final int operation;
}
