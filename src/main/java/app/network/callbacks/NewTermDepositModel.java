/*
 * Model that acts as its own result callback for a new term deposit request. It relays either the
 * failure message and error, or the whole success response, straight to the saving-constitution
 * presenter given at construction.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.savingConstitution.SavingConstitutionPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.savingProducts.ResponseNewTermDeposit;

public final class NewTermDepositModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseNewTermDeposit> {
   public final SavingConstitutionPresenter presenter;

   public NewTermDepositModel(SavingConstitutionPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onTaskFailed(String message, ErrorObj error) {
      this.presenter.onCreateSavingFailed(message, error);
   }

   @Override
   public final void onTaskSuccess(retrofit2.Call<ResponseNewTermDeposit> call, retrofit2.Response<ResponseNewTermDeposit> response) {
      this.presenter.onCreateSavingSuccess(response);
   }

   /**
    * Names the two hooks a presenter needs to receive the create-saving result; the relays above
    * call methods with these names on the presenter.
    */
   public interface CreateSavingCallback {
      void onCreateSavingFailed(String message, ErrorObj error);

      void onCreateSavingSuccess(retrofit2.Response<ResponseNewTermDeposit> response);
   }
}
