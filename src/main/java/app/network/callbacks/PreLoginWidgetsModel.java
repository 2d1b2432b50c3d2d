/*
 * Groups the pre-login widget operations: modifying, deleting and fetching public widgets over the
 * network, and loading cached favourite widget IDs from local storage. Each network method first
 * stores a fresh callback object bound to this model, then builds a request from the input's
 * extended properties. It merges headers and passes a task object holding this model to
 * NetworkService.createWithCallback. One constructor sets four ManageWidgetsPresenter fields and
 * the other sets only the public widgets listener, so which fields are non-null depends on the
 * constructor used.
 */
package app.network.callbacks;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.widgets.ManageWidgetsPresenter;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.widgets.ModifyDeleteWidgetsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.request.widgets.RequestPreLoginWidgetsModifyOrDelete;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Response;

public final class PreLoginWidgetsModel extends BaseModel {

    /**
     * Each network method below assigns a new callback object to its field before dispatching, so
     * a second call replaces the instance from the first.
     */
    public InsertWidgetCallback unusedWidgetsCallback;
    public DeleteWidgetCallback deleteWidgetsCallback;
    public ModifyWidgetCallback modifyWidgetsCallback;
    public PublicWidgetsCallback publicWidgetsModel;

    /**
     * Set only by the four-presenter constructor; with the listener constructor all four
     * presenters stay null.
     */
    public ManageWidgetsPresenter widgetsPresenter;
    public ManageWidgetsPresenter favouritesWidgetsPresenter;
    public ManageWidgetsPresenter productsWidgetsPresenter;

    public ManageWidgetsPresenter pendingOperationsPresenter;

    /**
     * Set only by the single-listener constructor; it stays null when the four-presenter
     * constructor is used.
     */
    public PublicWidgetsListener publicWidgetsListener;


    public PreLoginWidgetsModel(ManageWidgetsPresenter presenter, ManageWidgetsPresenter favouritesWidgetsPresenter, ManageWidgetsPresenter productsWidgetsPresenter, ManageWidgetsPresenter pendingOperationsPresenter) {
        this.widgetsPresenter = presenter;

        this.favouritesWidgetsPresenter = favouritesWidgetsPresenter;

        this.productsWidgetsPresenter = productsWidgetsPresenter;

        this.pendingOperationsPresenter = pendingOperationsPresenter;
    }

    public PreLoginWidgetsModel(PublicWidgetsListener publicWidgetsListener) {
        this.publicWidgetsListener = publicWidgetsListener;
    }

    public interface InsertWidgetListener {
        void onInsertWidgetSuccess(Response<ResponsePreLoginWidgets> responseBody);

        void onInsertWidgetFailed(String message, ErrorObj errorObj);
    }

    public interface DeleteWidgetListener {
        void onDeleteWidgetSuccess(Response<ResponsePreLoginWidgets> responseBody);

        void onDeleteWidgetFailed(String message, ErrorObj errorObj);
    }

    public interface ModifyWidgetListener {
        void onModifyWidgetSuccess(Response<ResponsePreLoginWidgets> responseBody);

        void onModifyWidgetFailed(String message, ErrorObj errorObj);
    }

    /**
     * Besides the network results, this listener receives the favourite and product widget ID
     * lists read from and stored in the local database for public widgets.
     */
    public interface PublicWidgetsListener {

        void onGetPublicWidgetsSuccess(Response<ResponsePreLoginWidgets> responseBody);

        void onGetPublicWidgetsFailed(String message, ErrorObj errorObj);

        void onGetPublicFavouritesIdWidgetsFromDatabaseResult(ArrayList<String> ids);

        void onStoredPublicFavouritesIdWidgetsFromDatabaseResult(Boolean success);


        void onGetPublicProductsIdWidgetsFromDatabaseResult(ArrayList<String> ids);

        void onStoredPublicProductsIdWidgetsFromDatabaseResult(Boolean success);

    }

    /**
     * Database-only counterpart with no network callbacks; it also reports whether favourite and
     * product widgets are enabled.
     */
    public interface WidgetsDatabaseListener {
        void onGetFavouritesIdWidgetsFromDatabaseResult(ArrayList<String> ids);

        void onStoredFavouritesIdWidgetsFromDatabaseResult(Boolean success);

        void onGetProductsIdWidgetsFromDatabaseResult(ArrayList<String> ids);

        void onStoredProductsIdWidgetsFromDatabaseResult(Boolean success);

        void areFavouritesWidgetsEnabled(boolean isEnabled);

        void areProductsWidgetsEnabled(boolean isEnabled);
    }

    public void modifyWidgets(ModifyDeleteWidgetsInput input) {

        modifyWidgetsCallback = new ModifyWidgetCallback(this);

        RequestPreLoginWidgetsModifyOrDelete request = new RequestPreLoginWidgetsModifyOrDelete(input.getExtendedProperties(), input.getWidgets());

        // The null base map means only the input's custom extra headers are merged, whereas
        // getPublicWidgets also merges the caller's headers; the task receives this model, the
        // request and the input.
        NetworkService.getInstance().createWithCallback(mergeMaps(null, input.getCustomExtraHeaders()), false, new ModifyDeleteWidgetsTask(this, request, input));
    }

    public void getPublicWidgets(HashMap<String, String> headers, BaseInput input) {

        publicWidgetsModel = new PublicWidgetsCallback(this);

        // The request holds only the input's extended properties; no widget list is sent when
        // fetching public widgets.
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());

        // The caller's headers and the input's custom extra headers are merged into one map for
        // this request before the task is handed to NetworkService.
        NetworkService.getInstance().createWithCallback(mergeMaps(headers, input.getCustomExtraHeaders()), false, new MultiOperationRequestTask(this, request, input, 2));
    }

    public void deleteWidgets(ModifyDeleteWidgetsInput input) {

        // Builds the same request type as modifyWidgets, but it is sent through
        // ModelRequestDispatchCallback rather than ModifyDeleteWidgetsTask.
        deleteWidgetsCallback = new DeleteWidgetCallback(this);

        RequestPreLoginWidgetsModifyOrDelete request = new RequestPreLoginWidgetsModifyOrDelete(input.getExtendedProperties(), input.getWidgets());

        NetworkService.getInstance().createWithCallback(mergeMaps(null, input.getCustomExtraHeaders()), false, new ModelRequestDispatchCallback(this, request, input, 2));
    }

    /**
     * Subscribes to the cached favourite widget IDs and returns without waiting; observeOn
     * delivers the result to DelegatingCallback, which receives this model, on the Android main
     * thread.
     */
    public void loadCachedWidgetsIds() {
        DataCacheData.getFavouritesIdWidgets()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DelegatingCallback(this));
    }
}
