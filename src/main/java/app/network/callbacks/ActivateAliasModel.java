/*
 * Holds the alias activation and customization presenter and a result listener that
 * ActivateAliasServiceCallback passes to executeTask. The nested view interface declares the
 * success and failure callbacks for this request.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.registration.ActivateAndCustomizeAliasPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import retrofit2.Response;

/**
 * listener starts null and the constructor does not set it; ActivateAliasServiceCallback passes it as
 * the result listener.
 */
public final class ActivateAliasModel extends BaseModel {
   public final ActivateAndCustomizeAliasPresenter presenter;
   public ActivateAliasCallback listener;

   public ActivateAliasModel(ActivateAndCustomizeAliasPresenter activateAndCustomizeAliasPresenter) {
      this.presenter = activateAndCustomizeAliasPresenter;
   }

   /**
    * Success receives the whole Retrofit response, so the body and status are read from it there;
    * failure gets a message and an ErrorObj instead.
    */
   public interface ActivateAliasView {
      void onActivateAndCustomizeAliasSuccess(Response<ResponseGenericConfirmation> response);

      void onActivateAndCustomizeAliasFailed(String message, ErrorObj error);
   }
}
