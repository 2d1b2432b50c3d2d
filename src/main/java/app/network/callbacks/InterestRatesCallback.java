/*
 * Forwards the interest rates result to the model's presenter. Failures pass on the message and
 * the error, successes pass on the Retrofit response, and the call object is dropped.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.savingProducts.ResponseCustomerInterestRates;

import retrofit2.Call;
import retrofit2.Response;

public final class InterestRatesCallback implements BaseModel.BaseModelInterface<ResponseCustomerInterestRates> {
   public final InterestRatesModel model;

   public InterestRatesCallback(InterestRatesModel model) {
      this.model = model;
   }

   /**
    * The presenter is cast to InterestRatesListener on each result, so a presenter that does not
    * implement it throws ClassCastException only when a result arrives.
    */
   @Override
   public void onTaskFailed(String message, ErrorObj error) {
      ((InterestRatesModel.InterestRatesListener)this.model.presenter).onGetInterestRatesFailed(message, error);
   }

   @Override
   public void onTaskSuccess(Call<ResponseCustomerInterestRates> call, Response<ResponseCustomerInterestRates> response) {
      ((InterestRatesModel.InterestRatesListener)this.model.presenter).onGetInterestRatesSuccess(response);
   }
}
