/*
 * Sends the get-devices request once the network service supplies the API: the stored request
 * becomes a Retrofit call that the DevicesManagementModel runs under the input's component tag.
 * The result handler is passed in at construction rather than read from the model.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.devicesManagement.GetDevicesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.devicesManagement.RequestGetDevices;
import com.obledor.android.core.model.network.response.devicesManagement.ResponseGetDevices;

import retrofit2.Call;

public final class GetDevicesServiceCallback implements NetworkService.ServiceCallback {
   public final DevicesManagementModel model;
   public final RequestGetDevices request;
   public final GetDevicesInput input;
   public final GetDevicesCallback callback;

   public GetDevicesServiceCallback(DevicesManagementModel model, RequestGetDevices request, GetDevicesInput input, GetDevicesCallback callback) {
      this.model = model;
      this.request = request;
      this.input = input;
      this.callback = callback;
   }

   @Override
   public void onServiceCreated(BankingApi apiService) {
      Call<ResponseGetDevices> call = apiService.getDevices(this.request);
      // A null component tag throws on unboxing before the call runs.
      this.model.executeTask(this.input.getComponentTag().intValue(), call, this.callback);
   }
}
