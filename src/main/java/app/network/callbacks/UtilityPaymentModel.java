/*
 * Starts a utility payment and reports its outcome. submitPayment turns the input into a
 * RequestUtilityPayment, merges the caller's extra headers with the input's own and asks the
 * NetworkService singleton for a service. The UtilityPaymentCallback then runs the call with this
 * model as the handler, and onTaskSuccess or onTaskFailed forward the result to the presenter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.payments.utilityPayments.UtilityPaymentsPresenter;
import com.obledor.android.core.model.input.payments.utilityPayments.UtilityPaymentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.payments.RequestUtilityPayment;
import com.obledor.android.core.model.network.response.payments.ResponseEntityPayment;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public final class UtilityPaymentModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseEntityPayment> {
   public final UtilityPaymentsPresenter presenter;

   public UtilityPaymentModel(UtilityPaymentsPresenter utilityPaymentsPresenter) {
      this.presenter = utilityPaymentsPresenter;
   }

   /**
    * Unlike the other models here, the caller supplies base headers, which are merged with the
    * input's custom headers.
    */
   public void submitPayment(HashMap extraHeaders, UtilityPaymentInput input) {
      // The same input is used twice: to build the request body and, when the call is executed,
      // for its component tag.
      NetworkService.ServiceCallback callback = new UtilityPaymentCallback(this, new RequestUtilityPayment(input), input);
      HashMap headers = BaseModel.mergeMaps(extraHeaders, input.getCustomExtraHeaders());
      NetworkService.getInstance().createWithCallback(headers, false, callback);
   }

   @Override
   public void onTaskFailed(String message, ErrorObj error) {
      this.presenter.onUtilityPaymentFailed(message, error);
   }

   /**
    * The call object is not forwarded; only the Retrofit response reaches the presenter.
    */
   @Override
   public void onTaskSuccess(Call<ResponseEntityPayment> call, Response<ResponseEntityPayment> response) {
      this.presenter.onUtilityPaymentSuccess(response);
   }

   /**
    * The presenter's onUtilityPaymentSuccess and onUtilityPaymentFailed methods have the same
    * signatures as this interface's methods.
    */
   public interface UtilityPaymentView {
      void onUtilityPaymentSuccess(Response<ResponseEntityPayment> response);

      void onUtilityPaymentFailed(String message, ErrorObj error);
   }
}
