/*
 * Holds the saving-constitution presenter and a mutable listener slot. Its nested
 * SavingProductsCallback declares the failure and success outcome methods for a saving-products
 * image response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.savingConstitution.SavingConstitutionPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.savingProducts.ResponseSavingProductsImage;

import retrofit2.Response;

public final class SavingProductsPresenterModel extends BaseModel {
    public final SavingConstitutionPresenter presenter;
    /**
     * This field is not final and not set by the constructor, so it stays null until it is
     * assigned from outside.
     */
    public SavingProductsImageCallback listener;

    public interface SavingProductsCallback {
        void onGetSavingProductsFailed(String message, ErrorObj errorObj);

        void onGetSavingProductsSuccess(Response<ResponseSavingProductsImage> response);
    }

    public SavingProductsPresenterModel(SavingConstitutionPresenter savingConstitutionPresenter) {
        this.presenter = savingConstitutionPresenter;
    }
}
