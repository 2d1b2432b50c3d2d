/*
 * Extends BaseModel and fetches currency settings. fetchData wraps the input's extended properties
 * in an empty-body request, merges the input's custom headers and asks the NetworkService
 * singleton for a service. It passes a CurrencyOrAlertSubscriptionsCallback in mode 0 together
 * with a CurrencySettingsCallback bound to this model.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.core.CorePermissionsCallback;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

import java.util.HashMap;

public final class CurrencySettingsPresenter extends BaseModel {
   public final CorePermissionsCallback presenter;

   public CurrencySettingsPresenter(CorePermissionsCallback corePermissionsCallback) {
      this.presenter = corePermissionsCallback;
   }

   /**
    * input must not be null, since its extended properties and custom headers are both read from
    * it.
    */
   public void fetchData(BaseInput input) {
      CurrencySettingsCallback callback = new CurrencySettingsCallback(this);
      RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
      HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
      NetworkService.getInstance().createWithCallback(headers, false, new CurrencyOrAlertSubscriptionsCallback(this, request, input, callback, 0));
   }
}
