/*
 * Shares one service callback between the new message count request and the payment entity options
 * request, chosen by mode. Fields hold general types and are cast in onServiceCreated, so model,
 * request and input must match the mode or a ClassCastException surfaces once the service is
 * created.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesOptionsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.payments.RequestPaymentEntitiesOptions;

import retrofit2.Call;

public final class TypedRequestCallback implements NetworkService.ServiceCallback {
   public final int mode;
   public final BaseModel model;
   public final RequestObject request;
   public final BaseInput input;

   public TypedRequestCallback(BaseModel model, RequestObject request, BaseInput input, int mode) {
      this.mode = mode;
      this.model = model;
      this.request = request;
      this.input = input;
   }

   @Override
   public void onServiceCreated(BankingApi apiService) {
      // Raw Call because each branch yields a different response type.
      Call call;
      // Mode 0 fetches the new message count; any other mode fetches the payment entity options.
      switch(this.mode) {
      case 0:
         // The MessagesCounterModel is both the executor and the result handler here, and the
         // request must be a RequestEmpty.
         call = apiService.getMessageNewCount((RequestEmpty)this.request);
         ((MessagesCounterModel)this.model).executeTask(this.input.getComponentTag().intValue(), call, (MessagesCounterModel)this.model);
         break;
      // Needs a PaymentEntitiesModel, a RequestPaymentEntitiesOptions and a
      // PaymentEntitiesOptionsInput; results go to the model's optionsCallback, which must be set
      // by then.
      default:
         call = apiService.getPaymentEntitiesOptions((RequestPaymentEntitiesOptions)this.request);
         ((PaymentEntitiesModel)this.model).executeTask(((PaymentEntitiesOptionsInput)this.input).getComponentTag().intValue(), call, ((PaymentEntitiesModel)this.model).optionsCallback);
      }

   }
}
