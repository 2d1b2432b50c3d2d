/*
 * Sends the alias activation request once the network service supplies the API. It builds the
 * Retrofit call from the stored request and has the ActivateAliasModel run it, tagged with the
 * input's component tag.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.registration.ActivateAndCustomizeAliasInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.registration.RequestActivateAndCustomizeAlias;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import retrofit2.Call;

public final class ActivateAliasServiceCallback implements NetworkService.ServiceCallback {
   public final ActivateAliasModel model;
   public final RequestActivateAndCustomizeAlias request;
   public final ActivateAndCustomizeAliasInput input;

   public ActivateAliasServiceCallback(ActivateAliasModel model, RequestActivateAndCustomizeAlias request, ActivateAndCustomizeAliasInput input) {
      this.model = model;
      this.request = request;
      this.input = input;
   }

   @Override
   public void onServiceCreated(BankingApi apiService) {
      Call<ResponseGenericConfirmation> call = apiService.activateAndCustomizeAlias(this.request);
      // The component tag is unboxed, so a null tag throws here. The model's listener field is
      // read at this point, not at construction, so it must be assigned before the service is
      // created or executeTask receives null.
      this.model.executeTask(this.input.getComponentTag().intValue(), call, this.model.listener);
   }
}
