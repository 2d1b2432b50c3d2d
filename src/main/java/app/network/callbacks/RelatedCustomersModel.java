/*
 * Acts as both the model and its own result handler for the related customers request. It stores
 * the view as a BasePresenter and, when a task finishes, casts it back to RelatedCustomersView2 to
 * deliver either the Retrofit response or the message and ErrorObj.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseRelatedCustomers;

import retrofit2.Call;
import retrofit2.Response;

public final class RelatedCustomersModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseRelatedCustomers> {
   public final BasePresenter presenter;

   /**
    * The view must also extend BasePresenter, or this cast throws ClassCastException.
    */
   public RelatedCustomersModel(RelatedCustomersModel.RelatedCustomersView2 relatedCustomersView2) {
      this.presenter = (BasePresenter)relatedCustomersView2;
   }

   /**
    * The cast back cannot fail, since presenter is final and only ever holds the
    * RelatedCustomersView2 passed to the constructor.
    */
   @Override
   public void onTaskFailed(String message, ErrorObj error) {
      ((RelatedCustomersModel.RelatedCustomersView2)this.presenter).onGetRelatedCustomersFailed(message, error);
   }

   @Override
   public void onTaskSuccess(Call<ResponseRelatedCustomers> call, Response<ResponseRelatedCustomers> response) {
      ((RelatedCustomersModel.RelatedCustomersView2)this.presenter).onGetRelatedCustomersSuccess(response);
   }

   public interface RelatedCustomersView2 {
      void onGetRelatedCustomersFailed(String message, ErrorObj error);

      void onGetRelatedCustomersSuccess(Response<ResponseRelatedCustomers> response);
   }
}
