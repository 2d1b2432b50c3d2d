/*
 * Holds the cultures presenter and declares the callbacks for loading cultures: a success call
 * with the full Retrofit response and a failure call with a message and ErrorObj.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.cultures.CulturesPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cultures.ResponseCultures;

import retrofit2.Response;

public final class CulturesModel extends BaseModel {

    public final CulturesPresenter culturesPresenter;


    public CulturesModel(CulturesPresenter culturesPresenter) {
        this.culturesPresenter = culturesPresenter;
    }


    public interface CulturesListener {

        /**
         * Named responseBody but typed as the whole Response, so the implementer must still unwrap
         * the body.
         */
        void onGetCulturesSuccess(Response<ResponseCultures> responseBody);

        void onGetCulturesFailed(String message, ErrorObj errorObj);
    }
}
