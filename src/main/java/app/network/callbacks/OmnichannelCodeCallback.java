/*
 * Serves two different requests from one service callback class, picked by the mode given at
 * construction. All fields are stored with general types, and onServiceCreated casts model,
 * request, input and callback to the concrete types the chosen request needs. A mismatch shows up
 * only as a ClassCastException when the service is created.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.changeOmnichannelCode.ChangeOmnichannelCodeInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.changeOmnichannelCode.RequestChangeOmnichannelCode;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import retrofit2.Call;

public final class OmnichannelCodeCallback implements NetworkService.ServiceCallback {
   /**
    * Copied from the constructor's mode argument; 0 and every other value lead to different
    * requests.
    */
   public final int type;
   public final BaseModel model;
   public final RequestObject request;
   public final BaseInput input;
   /**
    * Raw type, so the casts below decide which result type it handles.
    */
   public final BaseModel.BaseModelInterface callback;

   public OmnichannelCodeCallback(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface callback, int mode) {
      this.type = mode;
      this.model = model;
      this.request = request;
      this.input = input;
      this.callback = callback;
   }

   @Override
   public void onServiceCreated(BankingApi apiService) {
      // Declared raw because the two branches yield calls with different response types.
      Call call;
      // Type 0 fetches the card payment options; any other type changes the omnichannel code.
      switch(this.type) {
      // Needs a CardListModel, a RequestEmpty and a CardPaymentOptionsCallback; the input can be
      // any BaseInput with a non-null component tag.
      case 0:
         call = apiService.getCardPaymentOptions((RequestEmpty)this.request);
         ((CardListModel)this.model).executeTask(this.input.getComponentTag().intValue(), call, (CardPaymentOptionsCallback)this.callback);
         break;
      // Needs a ChangeOmnichannelCodeModel, a RequestChangeOmnichannelCode, a ChangeOmnichannelCodeInput and a
      // ChangeOmnichannelCodeCallback; the callback given to the constructor is the listener.
      default:
         call = apiService.changeOmnichannelCode((RequestChangeOmnichannelCode)this.request);
         ((ChangeOmnichannelCodeModel)this.model).executeTask(((ChangeOmnichannelCodeInput)this.input).getComponentTag().intValue(), call, (ChangeOmnichannelCodeCallback)this.callback);
      }

   }
}
