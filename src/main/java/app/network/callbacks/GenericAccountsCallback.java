/*
 * Runs the generic accounts request for a SavingsAccountModel once the network service supplies
 * the API, using the stored empty-body request and the input's component tag.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;

import retrofit2.Call;

public final class GenericAccountsCallback implements NetworkService.ServiceCallback {
   public final SavingsAccountModel model;
   public final RequestEmpty request;
   public final BaseInput input;

   public GenericAccountsCallback(SavingsAccountModel model, RequestEmpty request, BaseInput input) {
      this.model = model;
      this.request = request;
      this.input = input;
   }

   @Override
   public void onServiceCreated(BankingApi apiService) {
      Call<ResponseGenericAccounts> call = apiService.getGenericAccounts(this.request);
      // The model's savingsOperationsTask is read here, when the service is created, so it must be
      // set by then. A null component tag fails on unboxing before the call runs.
      this.model.executeTask(this.input.getComponentTag().intValue(), call, this.model.savingsOperationsTask);
   }
}
