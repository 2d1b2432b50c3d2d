/*
 * Chooses between a mobile phone top-up payment and the saving products image request by mode once
 * the API service is ready. Model, request and input are held as base types and cast inside each
 * branch, so they must match the mode or a ClassCastException is thrown. The callback comes from
 * the model itself rather than being passed in.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.payments.mobileTopup.MobileTopUpInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.payments.RequestMobileTopup;
import com.obledor.android.core.model.network.response.payments.ResponseMobileTopup;
import com.obledor.android.core.model.network.response.savingProducts.ResponseSavingProductsImage;

import retrofit2.Call;

public final class TopupOrImageTask implements NetworkService.ServiceCallback {

    // 0 performs a mobile top-up, any other value loads the saving products image
    public final int mode;
    public final BaseModel model;
    public final RequestObject request;
    public final BaseInput input;

    public TopupOrImageTask(BaseModel model, RequestObject request, BaseInput input, int mode) {
        this.mode = mode;
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi api) {
        switch (mode) {
            case 0:
                MobileTopupModel mobileTopupModel = (MobileTopupModel) this.model;
                mobileTopupModel.getClass();
                Call<ResponseMobileTopup> call = api.payPhoneBill((RequestMobileTopup) this.request);
                // The model is its own callback here, so MobileTopupModel also receives the top-up
                // result.
                mobileTopupModel.executeTask(((MobileTopUpInput) this.input).getComponentTag(), call, mobileTopupModel);
                break;
            default:
                SavingProductsPresenterModel savingProductsPresenterModel = (SavingProductsPresenterModel) this.model;
                savingProductsPresenterModel.getClass();
                Call<ResponseSavingProductsImage> call1 = api.getSavingProductsImage((RequestEmpty) this.request);
                // The result goes to the model's listener field as it stands when this runs. Only
                // this branch leaves the input uncast, so any BaseInput works.
                savingProductsPresenterModel.executeTask(input.getComponentTag(), call1, savingProductsPresenterModel.listener);
                break;
        }
    }
}
