package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.core.a_2;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

import java.util.HashMap;

public final class CurrencySettingsPresenter extends BaseModel {
   public final a_2 presenter;

   public CurrencySettingsPresenter(a_2 corePermissionsCallback) {
      this.presenter = corePermissionsCallback;
   }

   /**
    * The request carries only the input's extended properties, and null is given where caller
    * headers could go; sending is left to the wrapping callback.
    */
   public void fetchData(BaseInput input) {
      CurrencySettingsCallback callback = new CurrencySettingsCallback(this);
      RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
      HashMap headers = BaseModel.a(null, input.getCustomExtraHeaders());
      NetworkService.getInstance().createWithCallback(headers, false, new CurrencyOrAlertSubscriptionsCallback(this, request, input, callback, 0));
   }
}
