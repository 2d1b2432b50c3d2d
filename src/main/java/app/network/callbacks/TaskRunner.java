/*
 * Runs one of two unrelated network tasks, chosen by taskType, once NetworkService has created the
 * API service. Type 0 fetches the product list for a product type through a
 * ProductListProductsModel, and any other value validates a login security question through a
 * LoginModel. The meaning of request and input changes with the type, so the caller of the
 * constructor must pass the matching model and objects.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.login.ValidateSecurityQuestionInput;
import com.obledor.android.core.model.input.productSubscription.GetProductsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.login.RequestValidateSecurityQuestion;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductListProducts;

import retrofit2.Call;

import java.io.Serializable;

public final class TaskRunner implements NetworkService.ServiceCallback {
    public final int taskType;
    public final BaseModel model;
    public final Serializable request;
    public final Object input;

    public TaskRunner(BaseModel model, Serializable request, Object input, int taskType) {
        this.taskType = taskType;
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override // com.obledor.android.core.model.network.NetworkService.ServiceCallback
    public final void onServiceCreated(BankingApi apiService) {
        switch (this.taskType) {
            case 0:
                BaseModel baseModel = (ProductListProductsModel) this.model;
                Serializable serializable = this.request;
                // For type 0, the request field holds the GetProductsInput, which supplies both
                // the product type id and the component tag, while input holds the
                // ProductListCallback.
                Call<ResponseProductListProducts> productListProducts = apiService.getProductListProducts((Integer) ((GetProductsInput) serializable).getProductTypeId());
                baseModel.executeTask(((GetProductsInput) serializable).getComponentTag().intValue(), productListProducts, (ProductListCallback) this.input);
                return;
            default:
                // Any non-zero type takes this path, so an unexpected value still casts the model
                // to LoginModel, which throws ClassCastException if it is another model.
                LoginModel loginModel = (LoginModel) this.model;
                loginModel.getClass();
                ValidateSecurityQuestionInput validateSecurityQuestionInput = (ValidateSecurityQuestionInput) this.input;
                Call<ResponseGenericConfirmation> validateSecurityQuestion = apiService.validateSecurityQuestion((RequestValidateSecurityQuestion) this.request);
                loginModel.executeTask(validateSecurityQuestionInput.getComponentTag().intValue(), validateSecurityQuestion, loginModel.confirmationCallback);
                return;
        }
    }
}
