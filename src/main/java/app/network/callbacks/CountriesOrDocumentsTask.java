/*
 * Once the network service has built the API client, issues one of two requests chosen by the kind
 * given at construction. It then hands the call to the model's executeTask together with the
 * input's component tag and the callback. Kind 0 fetches the country list, and any other value
 * fetches a product document. Model, input and callback are stored as base types and cast only at
 * dispatch, so their concrete types must match the kind.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.onBoarding.GetDocumentsInput;
import com.obledor.android.core.model.input.productSubscription.GetCountriesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.response.accountOpening.ResponseCountriesList;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductGetDocument;

public final class CountriesOrDocumentsTask implements NetworkService.ServiceCallback {
   /**
    * 0 selects countries and every other value selects documents; for example, 1 and -1 both reach
    * the default branch.
    */
   public final int kind;
   public final BaseModel model;
   public final BaseInput input;
   public final BaseModel.BaseModelInterface callback;

   public CountriesOrDocumentsTask( BaseModel model, BaseInput input, BaseModel.BaseModelInterface callback, int kind )
   {
      this.kind = kind;
      this.model = model;
      this.input = input;
      this.callback = callback;
   }

   @Override
   public final void onServiceCreated( BankingApi apiService )
   {
      switch ( this.kind )
      {
         case 0:
            CountriesListModel cModel = (CountriesListModel) this.model;
            retrofit2.Call<ResponseCountriesList> cCall = apiService.getCountries();
            cModel.executeTask( ( (GetCountriesInput) this.input ).getComponentTag().intValue(), cCall, (CountriesListCallback)
                  this.callback );
            break;

         default:
            ProductGetDocumentModel pgdModel = (ProductGetDocumentModel) this.model;
            GetDocumentsInput docsInput = (GetDocumentsInput) this.input;
            // The instance id and document id both come from the input and are passed in that
            // order.
            retrofit2.Call<ResponseProductGetDocument> pgdCall = apiService.getProductDocument( docsInput.getInstanceId(),
                  docsInput.getDocumentId() );
            pgdModel.executeTask( docsInput.getComponentTag().intValue(), pgdCall, (ProductGetDocumentCallback)
                  this.callback );
      }

   }
}
