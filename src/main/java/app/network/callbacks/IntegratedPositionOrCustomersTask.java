/*
 * Once the API client exists, sends one shared empty request, either as an integrated-position
 * query (kind 0) or as a related-customers query (any other kind). The call then runs through the
 * model's executeTask. The model is cast to the matching concrete type and also serves as the
 * result callback, so it must be the model class that fits the kind.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;
import com.obledor.android.core.model.network.response.integratedPosition.ResponseIntegratedPosition;

public final class IntegratedPositionOrCustomersTask implements NetworkService.ServiceCallback {
   public final int kind;
   public final BaseModel model;
   public final RequestEmpty request;
   public final BaseInput input;

   public IntegratedPositionOrCustomersTask(BaseModel model, RequestEmpty request, BaseInput input, int kind) {
      this.kind = kind;
      this.model = model;
      this.request = request;
      this.input = input;
   }

   @Override
   public final void onServiceCreated(BankingApi apiService) {
      switch(this.kind) {
      case 0:
         IntegratedPositionModel intPosModel = (IntegratedPositionModel)this.model;
         retrofit2.Call<ResponseIntegratedPosition> intPosCall = apiService.getIntegratedPosition(this.request);
         // The input's component tag is unboxed, so a null tag throws NullPointerException here.
         intPosModel.executeTask(this.input.getComponentTag().intValue(), intPosCall, intPosModel);
         break;
      default:
         RelatedCustomersModel relatedModel = (RelatedCustomersModel)this.model;
         retrofit2.Call<ResponseRelatedCustomers> relatedCall = apiService.getRelatedCustomers(this.request);
         relatedModel.executeTask(this.input.getComponentTag().intValue(), relatedCall, relatedModel);
      }

   }
}
