/*
 * Sends one of two requests when the network service supplies the API client. Kind 0 fetches
 * identity keys for password recovery with an empty request, and any other kind fetches exchanges
 * with an exchanges request. Model, request, input and callback are held as base types and cast
 * inside the chosen branch. A mismatch between the kind and the objects supplied therefore fails
 * with ClassCastException at dispatch, not at construction.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.exchanges.ExchangesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.exchanges.RequestExchanges;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.response.exchanges.ResponseExchanges;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;

public final class ModelRequestCallback implements NetworkService.ServiceCallback {
   public final int kind;
   public final BaseModel model;
   public final RequestObject request;
   public final BaseInput input;
   public final BaseModel.BaseModelInterface callback;

   public ModelRequestCallback(BaseModel model, RequestObject request, BaseInput input, BaseModel.BaseModelInterface callback, int kind) {
      this.kind = kind;
      this.model = model;
      this.request = request;
      this.input = input;
      this.callback = callback;
   }

   @Override
   public final void onServiceCreated(BankingApi apiService) {
      switch(this.kind) {
      case 0:
         PasswordRecoveryModel pModel = (PasswordRecoveryModel)this.model;
         retrofit2.Call<ResponseIdentityKeys> pCall = apiService.getIdentityKeys((RequestEmpty)this.request);
         // Because of erasure, the generic cast on the callback is unchecked at runtime, so its
         // response type is not verified here.
         pModel.executeTask(this.input.getComponentTag().intValue(), pCall, (BaseModel.BaseModelInterface<ResponseIdentityKeys>)this.callback);
         break;
      default:
         ExchangesModel eModel = (ExchangesModel)this.model;
         retrofit2.Call<ResponseExchanges> eCall = apiService.getExchanges((RequestExchanges)this.request);
         eModel.executeTask(((ExchangesInput)this.input).getComponentTag().intValue(), eCall, (ExchangesCallback)this.callback);
      }

   }
}
