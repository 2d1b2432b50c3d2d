/*
 * Holds presenter references for the device list and device management screens and declares a view
 * interface for each. The one-argument constructor sets presenter and the two-argument one sets
 * managePresenter; whichever field is not set stays null.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.devicesManagement.DevicesManagementPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.devicesManagement.ResponseGetDevices;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Response;

public final class DevicesManagementModel extends BaseModel {
   /**
    * Set only by the one-argument constructor.
    */
   public DevicesManagementPresenter presenter;
   /**
    * Set only by the two-argument constructor; null otherwise.
    */
   public DevicesManagementPresenter managePresenter;

   public DevicesManagementModel(DevicesManagementPresenter devicesManagementPresenter) {
      this.presenter = devicesManagementPresenter;
   }

   // The int parameter only selects this constructor; its value is not used.
   public DevicesManagementModel(DevicesManagementPresenter managePresenter, int question) {
      this.managePresenter = managePresenter;
   }

   /**
    * Success receives the Retrofit response with the device list; failure receives a message and
    * an ErrorObj.
    */
   public interface DevicesView {
      void onGetDevicesSuccess(Response<ResponseGetDevices> response);

      void onGetDevicesFailed(String message, ErrorObj error);
   }

   /**
    * Same shape as DevicesView, but with a generic response body.
    */
   public interface ManageDevicesView {
      void onManageDevicesSuccess(Response<ResponseGeneric> response);

      void onManageDevicesFailed(String message, ErrorObj error);
   }
}
