/*
 * Builds the utility payment Retrofit call once the network service supplies the API and has the
 * UtilityPaymentModel run it and handle its outcome.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.payments.utilityPayments.UtilityPaymentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.payments.RequestUtilityPayment;
import com.obledor.android.core.model.network.response.payments.ResponseEntityPayment;

import retrofit2.Call;

public final class UtilityPaymentCallback implements NetworkService.ServiceCallback {
   public final UtilityPaymentModel model;
   public final RequestUtilityPayment request;
   public final UtilityPaymentInput input;

   public UtilityPaymentCallback(UtilityPaymentModel model, RequestUtilityPayment request, UtilityPaymentInput input) {
      this.model = model;
      this.request = request;
      this.input = input;
   }

   @Override
   public void onServiceCreated(BankingApi apiService) {
      Call<ResponseEntityPayment> call = apiService.utilityPayment(this.request);
      // The model is passed as its own result handler, so success and failure come back to its
      // onTaskSuccess and onTaskFailed; the input's component tag must not be null.
      this.model.executeTask(this.input.getComponentTag().intValue(), call, this.model);
   }
}
