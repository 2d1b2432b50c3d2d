/*
 * Submits the cart checkout for a Moxy view. It either sends an access-code type and a token as
 * extra headers, or sends no extra headers at all. Both entry points check the input, store the
 * component tag, create a CartCheckoutModel that reports back to this presenter, and show loading
 * unless tasks are pending for that tag. On success the cached cart counter response is cleared
 * and the body is wrapped in a CartCheckoutPresenterOutput for the view. Failures go straight to
 * the view.
 */
package com.obledor.android.core.features.presenters.cart;

import app.network.callbacks.CartCheckoutModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cart.CartCheckoutView;
import com.obledor.android.core.model.input.cart.CartCheckoutPresenterInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.output.cart.CartCheckoutPresenterOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CartCheckoutPresenter<T extends CartCheckoutView> extends BasePresenter<T> implements CartCheckoutModel.CartCheckoutListener {

    private static final String TAG = "CartCheckoutPresenter";

    public static final int TRANSACTION_ID = 10;

    /**
     * Written by both checkout entry points and read by both callbacks for the loading check.
     */
    private Integer componentTag;

    private CartCheckoutModel cartCheckoutModel;


    /**
     * Credential headers are added only when both the credential type and the token are non-null.
     * If either is missing, the model still receives an empty map rather than null.
     */
    public void cartCheckout(CartCheckoutPresenterInput cartCheckoutInput) {
        if (cartCheckoutInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCartCheckoutFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = cartCheckoutInput.getComponentTag();
        cartCheckoutModel = new CartCheckoutModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        String scaType = cartCheckoutInput.getCredentialType();
        String credentials = cartCheckoutInput.getTokenValue();
        HashMap<String, String> extraHeaders = new HashMap<>();

        if (scaType != null && credentials != null) {
            extraHeaders.put("OBLEDOR-ACCESSCODETYPE", scaType);
            // The token is encrypted through FetchSecretTask and trimmed before it is stored. The
            // raw token from the input is not placed in the map.
            extraHeaders.put("ITSAPP-TOKEN", FetchSecretTask.encryptPasswordInteractionID(credentials).trim());
        }

        cartCheckoutModel.processCartCheckout(extraHeaders, cartCheckoutInput);
    }

    /**
     * Calls model to checkout all operations present in the cart without any credentials
     *
     * @param cartCheckoutInput object containing info related to the operations present in the cart
     */
    public void cartCheckoutWithoutCredentials(CartCheckoutPresenterInput cartCheckoutInput) {
        if (cartCheckoutInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCartCheckoutFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = cartCheckoutInput.getComponentTag();
        cartCheckoutModel = new CartCheckoutModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Passes null headers, where cartCheckout always passes a map, whether empty or filled.
        cartCheckoutModel.processCartCheckout(null, cartCheckoutInput);
    }

    @Override
    public void onCartCheckoutFailed(String messageError, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCartCheckoutFailed(messageError, error);
    }

    @Override
    public void onCartCheckoutSuccess(Response<ResponseCartProcess> responseData) {
        // Clears the cart counter cache before anything else, whether or not responseData is null.
        NetworkService.cleanResponseFromCache("private/cart/counter");
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (responseData != null) {
            // The same body is cast twice: as ResponseObject for the generic part, and as
            // ResponseCartProcess to read the item from its result.
            getViewState().onCartCheckoutSuccess(new CartCheckoutPresenterOutput((ResponseObject) responseData.body(), ((ResponseCartProcess) responseData.body()).getResult().getItem()));
        } else {
            getViewState().onCartCheckoutSuccess(null);
        }
    }

    public HashMap<String, String> buildHashMapForTransactionAuthentication(CartCheckoutPresenterInput cartCheckoutPresenterInput) {
        HashMap<String, String> resultMap = new HashMap<>();
        return resultMap;
    }

    public HashMap<String, String> buildCartCheckoutSMSHashMap(CartCheckoutPresenterInput cartCheckoutPresenterInput) {
        HashMap<String, String> resultMap = new HashMap<>();
        return resultMap;
    }
}
