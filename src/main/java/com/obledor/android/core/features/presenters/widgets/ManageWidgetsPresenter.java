/*
 * Drives the widget management screen. It reports whether product and favourite widgets are
 * enabled, and sends insert, modify and delete requests through a PreLoginWidgetsModel built fresh
 * on each call. Every request stores its component tag, and every callback uses that tag to decide
 * whether to hide the loading indicator. Loading the widgets needs two results, one from the
 * network and one from the database; each is kept in a static field with a flag, and
 * organizeWidgets merges them once both flags are set. The merged, ordered list it leaves in the
 * static widgets field is what modifySingleWidget edits and sends.
 */
package com.obledor.android.core.features.presenters.widgets;

import app.network.callbacks.InsertModifyDeleteWidgetTask;
import app.network.callbacks.InsertWidgetCallback;
import app.network.callbacks.PreLoginWidgetsModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.widgets.ManageWidgetsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.widgets.InsertModifyDeleteSingleWidgetInput;
import com.obledor.android.core.model.input.widgets.ModifyDeleteWidgetsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.InputPreLoginWidgets;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;
import com.obledor.android.core.CoreApplicationClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Objects;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ManageWidgetsPresenter<T extends ManageWidgetsView> extends BasePresenter<T> implements PreLoginWidgetsModel.WidgetsDatabaseListener, PreLoginWidgetsModel.InsertWidgetListener, PreLoginWidgetsModel.DeleteWidgetListener, PreLoginWidgetsModel.ModifyWidgetListener {

    private static final String TAG = "ManageWidgetsPresenter";
    private PreLoginWidgetsModel widgetsModel;
    /**
     * These static fields are shared by every instance of the presenter, so a result delivered to
     * one instance is seen by all. Neither flag is set back to false in this class, so once both
     * results have arrived, each later result alone runs organizeWidgets again.
     */
    private static Response<ResponsePreLoginWidgets> response;
    private static boolean getWidgetsSuccess = false;
    private static boolean getWidgetsFromDbSuccess = false;
    private static ArrayList<PreLoginWidgets> inputPreLoginWidgetsArrayList;
    private static ArrayList<InputPreLoginWidgets> widgets;
    /**
     * Tag of the most recent request; a callback for an earlier request checks this newer tag when
     * deciding whether to hide loading.
     */
    private Integer componentTag;

    /**
     * A null input sends error code 5 with the invalid-input message to onGetWidgetsFailed, and
     * the message also fills the warning-code argument. A valid input passes the stored products
     * flag to the model's widgetsPresenter instead of asking the server.
     */
    public void areProductsWidgetsEnabled(BaseInput baseProjectInput) {
        if (baseProjectInput != null) {
            componentTag = baseProjectInput.getComponentTag();
            // A new model is created on each call, wired with this presenter for all four listener
            // roles, and replaces the previous one in widgetsModel.
            widgetsModel = new PreLoginWidgetsModel(this, this, this, this);
            if (!BaseModel.existPendingTasks(componentTag))
                getViewState().showLoading();
            widgetsModel.widgetsPresenter.areProductsWidgetsEnabled(ConfigData.isProductsWidgetsEnabled());
        } else {
            String descriptionError = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, descriptionError, null, false);
            getViewState().onGetWidgetsFailed(descriptionError, errorObj);
        }
    }

    /**
     * Same flow as areProductsWidgetsEnabled, using the stored favourites flag.
     */
    public void areFavouritesWidgetsEnabled(BaseInput baseProjectInput) {
        if (baseProjectInput != null) {
            componentTag = baseProjectInput.getComponentTag();
            widgetsModel = new PreLoginWidgetsModel(this, this, this, this);
            if (!BaseModel.existPendingTasks(componentTag))
                getViewState().showLoading();
            widgetsModel.widgetsPresenter.areFavouritesWidgetsEnabled(ConfigData.isFavouritesWidgetsEnabled());
        } else {
            String descriptionError = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, descriptionError, null, false);
            getViewState().onGetWidgetsFailed(descriptionError, errorObj);
        }
    }

    /**
     * Listener callback for the flag passed on above: it hides loading when nothing is pending for
     * componentTag, then hands the flag to the view.
     */
    @Override
    public void areProductsWidgetsEnabled(boolean enabled) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().areProductsWidgetsEnabled(enabled);
    }

    @Override
    public void areFavouritesWidgetsEnabled(boolean enabled) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().areFavouritesWidgetsEnabled(enabled);
    }

    /**
     * Not an override; it only hides loading and forwards the result, without storing the flag in
     * ConfigData.
     */
    public void setProductsWidgetsEnabledResult(boolean enabled) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().setWidgetsEnabledResult(enabled);
    }

    public void insertWidgets(InsertModifyDeleteSingleWidgetInput inputWidget) {
        if (inputWidget != null) {
            componentTag = inputWidget.getComponentTag();
            widgetsModel = new PreLoginWidgetsModel(this, this, this, this);
            if (!BaseModel.existPendingTasks(componentTag))
                getViewState().showLoading();
            // The insert request is sent once the network service has been created
            widgetsModel.unusedWidgetsCallback = new InsertWidgetCallback(widgetsModel);
            // Custom extra headers from the input are merged into the map handed to the network
            // service for this request.
            HashMap map = BaseModel.mergeMaps(null, inputWidget.getCustomExtraHeaders());
            NetworkService.getInstance().createWithCallback(map, false, new InsertModifyDeleteWidgetTask(widgetsModel, inputWidget));
        } else {
            String descriptionError = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, descriptionError, null, false);
            getViewState().onInsertWidgetFailed(descriptionError, errorObj);
        }
    }

    public void modifyWidgets(ModifyDeleteWidgetsInput modifyDeleteWidgetsInput) {
        if (modifyDeleteWidgetsInput != null) {
            componentTag = modifyDeleteWidgetsInput.getComponentTag();
            widgetsModel = new PreLoginWidgetsModel(this, this, this, this);
            if (!BaseModel.existPendingTasks(componentTag))
                getViewState().showLoading();
            widgetsModel.modifyWidgets(modifyDeleteWidgetsInput);
        } else {
            String descriptionError = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, descriptionError, null, false);
            getViewState().onModifyWidgetFailed(descriptionError, errorObj);
        }
    }

    public void modifySingleWidget(InsertModifyDeleteSingleWidgetInput inputWidget) {
        if (inputWidget != null) {
            componentTag = inputWidget.getComponentTag();
            widgetsModel = new PreLoginWidgetsModel(this, this, this, this);
            if (!BaseModel.existPendingTasks(componentTag))
                getViewState().showLoading();
            // Requires organizeWidgets to have run, since widgets is null until then. The matched
            // entry is replaced in the shared static list, so the edit persists for later calls.
            // The whole list, not just one widget, is then sent to modifyWidgets.
            for (InputPreLoginWidgets item : widgets) {
                if (inputWidget.getInputPreLoginWidget().getId().equals(item.getId())) {
                    widgets.set(widgets.indexOf(item), inputWidget.getInputPreLoginWidget());
                }
            }
            ModifyDeleteWidgetsInput modifyDeleteWidgetsInput = new ModifyDeleteWidgetsInput(inputWidget.getComponentTag(), inputWidget.getExtendedProperties(), widgets);
            widgetsModel.modifyWidgets(modifyDeleteWidgetsInput);
        } else {
            String descriptionError = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, descriptionError, null, false);
            getViewState().onModifyWidgetFailed(descriptionError, errorObj);
        }
    }

    public void deleteWidgets(ModifyDeleteWidgetsInput modifyDeleteWidgetsInput) {
        if (modifyDeleteWidgetsInput != null) {
            componentTag = modifyDeleteWidgetsInput.getComponentTag();
            widgetsModel = new PreLoginWidgetsModel(this, this, this, this);
            if (!BaseModel.existPendingTasks(componentTag))
                getViewState().showLoading();
            widgetsModel.deleteWidgets(modifyDeleteWidgetsInput);
        } else {
            String descriptionError = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, descriptionError, null, false);
            getViewState().onDeleteWidgetFailed(descriptionError, errorObj);
        }
    }

    public void deleteSingleWidget(InsertModifyDeleteSingleWidgetInput inputWidget) {
        if (inputWidget != null) {
            componentTag = inputWidget.getComponentTag();
            widgetsModel = new PreLoginWidgetsModel(this, this, this, this);
            if (!BaseModel.existPendingTasks(componentTag))
                getViewState().showLoading();
            // This local list hides the static widgets field, so deleting one widget leaves the
            // shared list unchanged; the request carries a one-element list.
            ArrayList<InputPreLoginWidgets> widgets = new ArrayList<>();
            widgets.add(inputWidget.getInputPreLoginWidget());
            ModifyDeleteWidgetsInput modifyDeleteWidgetsInput = new ModifyDeleteWidgetsInput(inputWidget.getComponentTag(), inputWidget.getExtendedProperties(), widgets);
            widgetsModel.deleteWidgets(modifyDeleteWidgetsInput);
        } else {
            String descriptionError = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
            ErrorObj errorObj = new ErrorObj("5", null, descriptionError, null, false);
            getViewState().onDeleteWidgetFailed(descriptionError, errorObj);
        }
    }

    /**
     * Stores the network result and runs organizeWidgets only if the database result has already
     * arrived; otherwise onGetWidgetsFromDatabaseResult runs it later.
     */
    public void onGetWidgetsSuccess(Response<ResponsePreLoginWidgets> response) {
        ManageWidgetsPresenter.response = response;
        getWidgetsSuccess = true;
        if (getWidgetsFromDbSuccess) {
            organizeWidgets();
        }
    }

    /**
     * A failure sets no flag, so organizeWidgets does not run from this result.
     */
    public void onGetWidgetsFailed(String warningCode, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetWidgetsFailed(warningCode, errorObj);
    }

    public void onStoredWidgetsInDatabaseResult(Boolean result) {
        getViewState().onStoredWidgetsInDatabaseResult(result);
    }

    /**
     * The favourites and products id lookups, and storing favourites ids, are ignored here; only
     * storing products ids reaches the view.
     */
    @Override
    public void onGetFavouritesIdWidgetsFromDatabaseResult(ArrayList<String> result) {

    }

    @Override
    public void onStoredFavouritesIdWidgetsFromDatabaseResult(Boolean result) {

    }

    @Override
    public void onGetProductsIdWidgetsFromDatabaseResult(ArrayList<String> result) {

    }

    @Override
    public void onStoredProductsIdWidgetsFromDatabaseResult(Boolean result) {
        getViewState().onStoredProductsIdWidgetsInDatabaseResult(result);
    }

    /**
     * Mirror of onGetWidgetsSuccess for the database side: it stores the list, sets its flag and
     * merges only if the network result is already in.
     */
    public void onGetWidgetsFromDatabaseResult(ArrayList<PreLoginWidgets> result) {
        inputPreLoginWidgetsArrayList = result;
        getWidgetsFromDbSuccess = true;
        if (getWidgetsSuccess) {
            organizeWidgets();
        }
    }

    /**
     * Builds the ordered list from the network widgets; database entries only supply order values
     * and are never added themselves. Loading is hidden at the end, but the view receives no list
     * here.
     */
    private void organizeWidgets() {
        ArrayList<PreLoginWidgets> rawAPIwidgets = new ArrayList<>();
        ArrayList<PreLoginWidgets> preLoginWidgetsArrayList = new ArrayList<>();
        // A missing response, or a null body, result or widget list, leaves rawAPIwidgets empty,
        // so widgets ends up as an empty list.
        if (response != null && response.body() != null && response.body().getResult() != null && response.body().getResult().getWidgets() != null) {
            rawAPIwidgets = (ArrayList<PreLoginWidgets>) response.body().getResult().getWidgets();
        }
        if (rawAPIwidgets.size() > 0) {
            for (PreLoginWidgets item : rawAPIwidgets) {
                preLoginWidgetsArrayList.add(item);
            }
        }
        if (inputPreLoginWidgetsArrayList != null && inputPreLoginWidgetsArrayList.size() > 0) {
            if (preLoginWidgetsArrayList.size() > 0) {
                // For each id match, the database order replaces the network order, and
                // Objects.equals lets two null ids match. Example: network A (order 1) and B
                // (order 2) with database A (order 5) give A order 5, so the sort below yields B,
                // A.
                for (PreLoginWidgets outterItem : inputPreLoginWidgetsArrayList) {
                    for (PreLoginWidgets innerItem : preLoginWidgetsArrayList) {
                        if (Objects.equals(outterItem.getId(), innerItem.getId())) {
                            innerItem.setOrder(outterItem.getOrder());
                        }
                    }
                }
            }
        }
        // Sorts ascending by order; widgets with equal orders keep their network sequence because
        // Collections.sort is stable.
        Collections.sort(preLoginWidgetsArrayList, new Comparator<PreLoginWidgets>() {
            public int compare(PreLoginWidgets preLoginWidgets, PreLoginWidgets otherPreLoginWidgets) {
                return preLoginWidgets.getOrder().compareTo(otherPreLoginWidgets.getOrder());
            }
        });
        // The merged list is kept as the shared widgets list that modifySingleWidget sends.
        widgets = new ArrayList<>();
        // Each entry is converted into the input type so modifySingleWidget can send it back.
        for (PreLoginWidgets item : preLoginWidgetsArrayList) {
            widgets.add(new InputPreLoginWidgets(item));
        }

        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
    }

    @Override
    public void onInsertWidgetSuccess(Response<ResponsePreLoginWidgets> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        // A null response gives the view null; otherwise the view gets the body, which may itself
        // be null. The modify and delete success callbacks below behave the same way.
        if (response != null) {
            getViewState().onInsertWidgetSuccess(response.body());
        } else {
            getViewState().onInsertWidgetSuccess(null);
        }
    }

    /**
     * Failure callbacks hide loading the same way and pass the code and error to the view
     * unchanged.
     */
    @Override
    public void onInsertWidgetFailed(String warningCode, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onInsertWidgetFailed(warningCode, errorObj);
    }

    @Override
    public void onModifyWidgetSuccess(Response<ResponsePreLoginWidgets> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (response != null) {
            getViewState().onModifyWidgetSuccess(response.body());
        } else {
            getViewState().onModifyWidgetSuccess(null);
        }
    }

    @Override
    public void onModifyWidgetFailed(String warningCode, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onModifyWidgetFailed(warningCode, errorObj);
    }

    @Override
    public void onDeleteWidgetSuccess(Response<ResponsePreLoginWidgets> response) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (response != null) {
            getViewState().onDeleteWidgetSuccess(response.body());
        } else {
            getViewState().onDeleteWidgetSuccess(null);
        }
    }

    @Override
    public void onDeleteWidgetFailed(String warningCode, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onDeleteWidgetFailed(warningCode, errorObj);
    }

    /**
     * Maps 18 to 1 and 2 to 2; any other value, such as 5, gives 0.
     */
    public int getProductType(int type) {
        switch (type) {
            case 18:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

}
