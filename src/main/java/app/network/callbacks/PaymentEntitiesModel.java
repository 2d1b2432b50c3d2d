/*
 * Issues three payment requests: for entities, for an entity's products and for a product's
 * options, and holds the presenters their results belong to. Each request method merges the
 * input's custom headers, stores a new callback object on the model and builds a request from the
 * input. It then asks the network service for a client through a dispatcher object carrying the
 * model, request and input. Constructors fill only the presenter slots they receive, so the others
 * stay null.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.payments.PaymentsEntitiesOptionsPresenter;
import com.obledor.android.core.features.presenters.payments.PaymentsEntitiesProductsPresenter;
import com.obledor.android.core.features.presenters.payments.configurablePayments.ConfigurablePaymentsPresenter;
import com.obledor.android.core.model.input.payments.PaymentEntitiesInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesOptionsInput;
import com.obledor.android.core.model.input.payments.PaymentEntitiesProductsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.payments.RequestPaymentEntities;
import com.obledor.android.core.model.network.request.payments.RequestPaymentEntitiesOptions;
import com.obledor.android.core.model.network.request.payments.RequestPaymentEntitiesProducts;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntities;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesOptions;
import com.obledor.android.core.model.network.response.payments.ResponsePaymentEntitiesProducts;

import java.util.HashMap;

import retrofit2.Response;

public final class PaymentEntitiesModel extends BaseModel {

    /**
     * Set by the entities constructors and the three-presenter constructor; null otherwise.
     */
    public BasePresenter entitiesPresenter;
    public BasePresenter optionsPresenter;
    public BasePresenter productsPresenter;
    /**
     * The fully qualified names point at the top-level classes of this package, because inside
     * this class the simple names PaymentEntitiesCallback and PaymentEntitiesOptionsCallback
     * resolve to the nested interfaces below.
     */
    public app.network.callbacks.PaymentEntitiesCallback entitiesCallback;
    public app.network.callbacks.PaymentEntitiesOptionsCallback optionsCallback;
    public PaymentEntitiesProductsCallbackAdapter productsCallback;


    /**
     * The listener must also be a BasePresenter, or the cast throws ClassCastException.
     */
    public PaymentEntitiesModel(PaymentEntitiesCallback entitiesListener) {
        this.entitiesPresenter = (BasePresenter) entitiesListener;
    }

    /**
     * Both listeners must be BasePresenter instances for the casts to succeed, and
     * productsPresenter stays null.
     */
    public PaymentEntitiesModel(PaymentEntitiesCallback entitiesListener, PaymentEntitiesOptionsCallback optionsListener) {
        this.entitiesPresenter = (BasePresenter) entitiesListener;
        this.optionsPresenter = (BasePresenter) optionsListener;
    }

    public PaymentEntitiesModel(PaymentsEntitiesOptionsPresenter optionsListener) {
        this.optionsPresenter = optionsListener;
    }

    public PaymentEntitiesModel(PaymentsEntitiesProductsPresenter productsListener) {
        this.productsPresenter = productsListener;
    }

    /**
     * Used when one presenter handles all three requests; the same object can be passed three
     * times.
     */
    public PaymentEntitiesModel(ConfigurablePaymentsPresenter entitiesPresenter, ConfigurablePaymentsPresenter optionsPresenter, ConfigurablePaymentsPresenter productsPresenter) {
        this.entitiesPresenter = entitiesPresenter;
        this.optionsPresenter = optionsPresenter;
        this.productsPresenter = productsPresenter;
    }

    public interface PaymentEntitiesCallback {
        void onGetPaymentEntitiesSuccess(Response<ResponsePaymentEntities> response);

        void onGetPaymentEntitiesFailed(String code, ErrorObj errorObj);
    }

    public interface PaymentEntitiesOptionsCallback {
        void onGetPaymentEntitiesOptionsSuccess(Response<ResponsePaymentEntitiesOptions> response);

        void onGetPaymentEntitiesOptionsFailed(String code, ErrorObj errorObj);
    }

    public interface PaymentEntitiesProductsCallback {
        void onGetPaymentEntitiesProductsSuccess(Response<ResponsePaymentEntitiesProducts> response);

        void onGetPaymentEntitiesProductsFailed(String code, ErrorObj errorObj);
    }

    public void getPaymentEntities(PaymentEntitiesInput input) {
        // No base header map is passed; the input's custom extra headers are the one source
        // supplied here.
        HashMap headersMap = mergeMaps(null, input.getCustomExtraHeaders());

        // A new callback replaces the stored one on every call, so a second request made before
        // the first returns overwrites it.
        this.entitiesCallback = new app.network.callbacks.PaymentEntitiesCallback(this);
        RequestPaymentEntities request = new RequestPaymentEntities(
                input.getExtendedProperties(),
                input.getPaymentType());
        // The dispatcher receives the model, request, input and the fixed value 1.
        NetworkService.getInstance().createWithCallback(
                headersMap,
                true,
                new PaymentEntitiesRequestDispatcher(this, request, input, 1));
    }

    public void getPaymentEntitiesProducts(PaymentEntitiesProductsInput input) {
        HashMap headersMap = mergeMaps(null, input.getCustomExtraHeaders());

        // The products callback is an adapter class, unlike the other two requests, which store
        // top-level callback classes.
        this.productsCallback = new PaymentEntitiesProductsCallbackAdapter(this);
        // The middle argument 81 is a fixed value, not taken from the input, while the entity
        // comes from the input.
        RequestPaymentEntitiesProducts request = new RequestPaymentEntitiesProducts(input.getExtendedProperties(), 81, input.getEntity());
        NetworkService.getInstance().createWithCallback(
                headersMap,
                true,
                new PaymentEntitiesProductsTask(this, request, input));
    }

    /**
     * The payment id arrives as a separate argument and is sent with the input's entity and
     * product code.
     */
    public void getPaymentEntitiesOptions(Integer paymentId, PaymentEntitiesOptionsInput input) {
        HashMap headersMap = mergeMaps(null, input.getCustomExtraHeaders());

        this.optionsCallback = new app.network.callbacks.PaymentEntitiesOptionsCallback(this);
        RequestPaymentEntitiesOptions request = new RequestPaymentEntitiesOptions(
                input.getExtendedProperties(),
                paymentId,
                input.getEntity(),
                input.getProductCode());
        // Dispatched through TypedRequestCallback with the value 1, where the other two methods
        // use their own dispatcher classes.
        NetworkService.getInstance().createWithCallback(
                headersMap,
                true,
                new TypedRequestCallback(this, request, input, 1));
    }
}
