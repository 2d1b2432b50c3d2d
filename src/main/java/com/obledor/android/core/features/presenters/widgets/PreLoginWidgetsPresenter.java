/*
 * Performs a silent device-authentication login and then fetches pre-login product widgets and
 * favourites. Each network list is merged with an ID order cached in the local database.
 * getWidgets or getFavourites encrypts a device credential and requests the alias's available
 * credentials. The success callback checks that credential before logging in, login success
 * selects a profile, and profile success runs getWidgetsWithLogin and/or getFavouritesWithLogin
 * depending on which was requested. Each of those starts a network fetch and a database read
 * together. Static flags record which half has arrived, and the second arrival triggers the
 * organize step, which reorders, saves the new order and reports. Because results and flags are
 * static, every instance of this presenter shares them.
 */
package com.obledor.android.core.features.presenters.widgets;

import handlers.DevicesEmptyHandler;

import app.network.callbacks.FavouritesResultConsumer;
import app.network.callbacks.FavoritesModel;
import app.network.callbacks.LoginModel;
import app.network.callbacks.PreLoginWidgetsModel;
import app.network.callbacks.SelectProfileModel;
import app.network.callbacks.StoredProductsIdWidgetsCallbackAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;


import android.text.TextUtils;

import com.obledor.android.core.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.widgets.PreLoginWidgetsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.login.AliasAvailableCredentialsInput;
import com.obledor.android.core.model.input.login.LoginPresenterInput;
import com.obledor.android.core.model.input.login.SelectProfileInput;
import com.obledor.android.core.model.input.widgets.StoreIdWidgetsInDatabaseInput;
import com.obledor.android.core.model.input.widgets.WidgetsEnabledInput;
import com.obledor.android.core.model.input.widgets.WidgetsInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.CredentialDescription;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.model.network.response.login.ResponseListGroupCredential;
import com.obledor.android.core.model.network.response.login.ResponseLogin;
import com.obledor.android.core.model.network.response.login.ResponseSelectProfile;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Every model this presenter creates is built with this instance as its listener, so all network,
 * database and login results come back through the overridden callbacks below and report to the
 * view state, plus the optional SystemWidgetsListener.
 */
@InjectViewState
public class PreLoginWidgetsPresenter<T extends PreLoginWidgetsView> extends BasePresenter<T> implements PreLoginWidgetsModel.PublicWidgetsListener, FavoritesModel.FavoritesListener, LoginModel.LoginCallback, SelectProfileModel.SelectProfileListener, LoginModel.AliasCredentialsCallback {

    private final static String TAG = PreLoginWidgetsPresenter.class.getSimpleName();
    /**
     * Used as the ErrorObj message for error code "15", raised when the device credential is not
     * alone in a group, or is locked or not active.
     */
    private static final String ERROR_ACCESS_CODE_TYPE_ID_NOT_AUTHORIZED = "errorAccessCodeTypeIDNotAuthorized";

    /**
     * Overwritten by every entry point and used in each existPendingTasks check, so loading is
     * shown or hidden only when no other task for this tag is still running.
     */
    private Integer componentTag;
    /**
     * Kept with customExtraHeaders so that onSelectProfileSuccess can rebuild a BaseInput for the
     * follow-up widget and favourites fetches.
     */
    private List<ExtendedPropertie> extendedProperties = new ArrayList<>();
    private HashMap<String, String> customExtraHeaders;
    /**
     * Cached ID orders and network responses are static, so one half of a fetch can arrive and
     * wait here until the other half lands, even across presenter instances.
     */
    private static ArrayList<String> productsIdWidgetsListDB;
    private static ArrayList<String> favouritesIdWidgetsListDB;
    private static Response<ResponsePreLoginWidgets> responseProductWidgets;
    private static Response<ResponseCustomerFavorites> responseFavourites;
    /**
     * Join flags: the "Success" flag is set by the network result and the "FromDbSuccess" flag by
     * the database result. Whichever callback sees the other flag already true runs the organize
     * step.
     */
    private static boolean getProductsWidgetsSuccess;
    private static boolean getProductsWidgetsFromDbSuccess;
    private static boolean getFavouritesWidgetsSuccess;
    private static boolean getFavouritesWidgetsFromDbSuccess;
    /**
     * Marks which fetches to start once the silent login and profile selection finish. They are
     * cleared when the network result or failure arrives.
     */
    private static boolean getWidgets;
    private static boolean getFavourites;
    /**
     * Blocks a second silent login while one is in progress. Reset on login success, login failure
     * and alias-credentials failure or refusal.
     */
    private static boolean loginRequested;

    /**
     * When true, the database favourites IDs are reported straight to the view as the result of
     * getFavouritesFromDB. The callback resets it afterwards.
     */
    private Boolean onlyFavouritesDB = false;
    /**
     * Set before an internal save of the reordered IDs so the store callbacks skip notifying the
     * view. It is one flag shared by the products and favourites saves, and each store callback
     * resets it.
     */
    private Boolean onlyStore = false;

    /**
     * Built in getWidgets or getFavourites and kept until the alias-credentials result decides
     * whether loginPresenterInput is actually sent.
     */
    private ArrayList<AuthCredential> authCredentials = new ArrayList<>();
    private LoginPresenterInput loginPresenterInput;

    /**
     * Chosen by checkAndSetKeyStoreType before each silent login and used to encrypt the device
     * credential.
     */
    private KeyStoreType keyStoreTypeToUse;

    /**
     * Optional second receiver for the same results sent to the view. Every report checks it for
     * null first.
     */
    private SystemWidgetsListener systemWidgetsListener;

    /**
     * Uses the authentication key only when it already exists and a device-authentication access
     * code is registered. Otherwise it falls back to the device-authentication key and calls
     * createKeys for it each time this branch runs.
     */
    private void checkAndSetKeyStoreType() {
        if (NewKeyStoreHelper.getInstance().keyExists(KeyStoreType.AUTHENTICATION_KEY) && ConfigData.isDeviceAuthenticationAccessCodeRegistered()) {
            keyStoreTypeToUse = KeyStoreType.AUTHENTICATION_KEY;
        } else {
            keyStoreTypeToUse = KeyStoreType.DEVICE_AUTHENTICATION_KEY;
            NewKeyStoreHelper.getInstance().createKeys(keyStoreTypeToUse);
        }
    }

    /**
     * Starts the silent login that leads to the product widgets fetch. A null input is reported at
     * once with error code "5".
     */
    public void getWidgets(WidgetsInput input) {
        if (input == null) {
            ErrorObj err = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPreLoginWidgetsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), err);
            return;
        }

        checkAndSetKeyStoreType();
        // Clears the products join flags so results from an earlier fetch cannot complete this
        // one.
        getProductsWidgetsSuccess = false;
        getProductsWidgetsFromDbSuccess = false;

        componentTag = input.getComponentTag();
        extendedProperties = input.getExtendedProperties();
        customExtraHeaders = input.getCustomExtraHeaders();
        // Set before any early return so that a login already in progress, which blocks a second
        // one below, still fetches widgets when its profile selection succeeds.
        getWidgets = true;
        LoginModel loginModel = new LoginModel(this, this);

        // With no configured username nothing is requested and the view receives no callback.
        if (ConfigData.getConfigUsername() != null) {

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            String username = ConfigData.getConfigUsername();
            String authenticationValue = "";
            // The plain credential is the device-authentication type id followed by the trimmed
            // omnichannel code and device id. For example, a type id of 3, a code of " AB " and a
            // device id of "d1" give "3ABd1". Both values must be non-empty for this to be built.
            if (!TextUtils.isEmpty(ConfigData.getOmnichannelCode()) && !TextUtils.isEmpty(ConfigData.getDeviceId())) {
                authenticationValue = String.valueOf(CredentialType.DEVICE_AUTHENTICATION.getTypeId()) + ConfigData.getOmnichannelCode().trim() + ConfigData.getDeviceId().trim();
            }

            // Missing mandatory permissions end the flow with error code "13" before anything is
            // encrypted or sent.
            if(!getValidatePermissions().validateMandatoryPermissions()) {

                String message = CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.permission_check_error_message);
                ErrorObj error = new ErrorObj("13", null, message, null, false);
                if (!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().onMandatoryPermissionsFailed(message, error, new ArrayList<>());
                return;
            }

            authenticationValue = NewKeyStoreHelper.getInstance().encrypt(keyStoreTypeToUse, authenticationValue);

            // An empty encrypted value or a login already under way skips the request.
            // loginRequested is cleared again in the login and alias-credential callbacks.
            if ((!TextUtils.isEmpty(authenticationValue)) && (!loginRequested)) {

                loginRequested = true;
                AuthCredential authCredential = new AuthCredential(authenticationValue, null, false, CredentialType.DEVICE_AUTHENTICATION.getTypeId());
                authCredentials = new ArrayList<>();
                authCredentials.add(authCredential);

                // Stored now but sent only after onGetAliasAvailableCredentialsSuccess has checked
                // the device credential.
                loginPresenterInput = new LoginPresenterInput(componentTag, null, customExtraHeaders, username, authCredentials);

                loginModel.requestAliasAvailableCredentials(new AliasAvailableCredentialsInput(componentTag, null, customExtraHeaders, username,
                        input.getAliasExtendedProperties()));

            }
        }
    }

    /**
     * Same silent-login flow as getWidgets, but it marks the favourites fetch and resets both the
     * products and favourites join flags.
     */
    public void getFavourites(WidgetsInput input) {
        if(input == null){
            ErrorObj err = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPreLoginFavouritesWidgetsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), err);
            return;
        }

        checkAndSetKeyStoreType();
        getProductsWidgetsSuccess = false;
        getProductsWidgetsFromDbSuccess = false;
        getFavouritesWidgetsSuccess = false;
        getFavouritesWidgetsFromDbSuccess = false;

        componentTag = input.getComponentTag();
        extendedProperties = input.getExtendedProperties();
        customExtraHeaders = input.getCustomExtraHeaders();
        // Like getWidgets, set early so that a login already in progress also fetches favourites
        // after profile selection.
        getFavourites = true;
        LoginModel loginModel = new LoginModel(this, this);
        FavoritesModel favouritesModel = new FavoritesModel(this);

        if (ConfigData.getConfigUsername() != null) {

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }

            String username = ConfigData.getConfigUsername();
            String authenticationValue = "dummyText";
            if (!TextUtils.isEmpty(ConfigData.getOmnichannelCode()) && !TextUtils.isEmpty(ConfigData.getDeviceId())) {
                authenticationValue = String.valueOf(CredentialType.DEVICE_AUTHENTICATION.getTypeId()) + ConfigData.getOmnichannelCode().trim() + ConfigData.getDeviceId().trim();
            }

            if(!getValidatePermissions().validateMandatoryPermissions()) {

                String message = CoreApplicationClass.getInstance().getContext().getResources().getString(R.string.permission_check_error_message);
                ErrorObj error = new ErrorObj("13", null, message, null, false);
                if (!BaseModel.existPendingTasks(componentTag)) {
                    getViewState().hideLoading();
                }
                getViewState().onMandatoryPermissionsFailed(message, error, new ArrayList<>());
                return;
            }

            authenticationValue = NewKeyStoreHelper.getInstance().encrypt(keyStoreTypeToUse, authenticationValue);

            if ((!TextUtils.isEmpty(authenticationValue)) && (!loginRequested)) {

                loginRequested = true;
                AuthCredential authCredential = new AuthCredential(authenticationValue, null, false, CredentialType.DEVICE_AUTHENTICATION.getTypeId());
                authCredentials = new ArrayList<>();
                authCredentials.add(authCredential);

                loginPresenterInput = new LoginPresenterInput(componentTag, null, customExtraHeaders, username, authCredentials);

                loginModel.requestAliasAvailableCredentials(new AliasAvailableCredentialsInput(componentTag, null, customExtraHeaders, username,
                        input.getAliasExtendedProperties()));

            }
        }
    }

    /**
     * Runs after profile selection. It starts the database read of cached product IDs and the
     * network widgets request side by side, and their callbacks meet in organizeProductsWidgets.
     */
    public void getWidgetsWithLogin(BaseInput input) {
        if(input == null){
            ErrorObj err = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPreLoginWidgetsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), err);
            return;
        }

        getProductsWidgetsSuccess = false;
        getProductsWidgetsFromDbSuccess = false;

        PreLoginWidgetsModel model = new PreLoginWidgetsModel(this);

        componentTag = input.getComponentTag();

        final String username = ConfigData.getConfigUsername();
        // Returns silently without a configured username, so no loading is shown and no callback
        // reaches the view.
        if (username == null) {
            return;
        } else {
            // The request carries the configured username in an ITSAPP-USER header.
            HashMap<String, String> headers = new HashMap<String, String>() {{
                put("ITSAPP-USER", ConfigData.getConfigUsername());
            }};

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            // The cached IDs are observed on the main thread, matching where the network callbacks
            // update the view.
            DataCacheData.getProductsIdWidgets().observeOn(AndroidSchedulers.mainThread()).subscribe(new DevicesEmptyHandler(1, model));

            model.getPublicWidgets(headers, input);
        }
    }

    /**
     * Runs after profile selection. It loads the cached widget IDs and requests favourites, and
     * both results meet in organizeFavouritesWidgets through the favourites join flags.
     */
    public void getFavouritesWithLogin(BaseInput input) {
        if(input == null){
            ErrorObj err = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetPreLoginWidgetsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), err);
            return;
        }

        componentTag = input.getComponentTag();
        getFavouritesWidgetsSuccess = false;
        getFavouritesWidgetsFromDbSuccess = false;

        FavoritesModel model = new FavoritesModel(this);
        PreLoginWidgetsModel mModel = new PreLoginWidgetsModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        mModel.loadCachedWidgetsIds();
        model.getFavorites(false, input);

    }

    /**
     * Reads only the cached favourites ID order. onlyFavouritesDB makes the database callback
     * report the IDs directly to the view.
     */
    public void getFavouritesFromDB(BaseInput input) {
        if(input == null){
            return;
        }

        componentTag = input.getComponentTag();
        onlyFavouritesDB = true;
        getFavouritesWidgetsFromDbSuccess = false;

        PreLoginWidgetsModel model = new PreLoginWidgetsModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        model.loadCachedWidgetsIds();
    }

    @Override
    public void onGetPublicWidgetsSuccess(Response<ResponsePreLoginWidgets> responseListean) {
        responseProductWidgets = responseListean;
        getProductsWidgetsSuccess = true;
        getWidgets = false;

        if (getProductsWidgetsFromDbSuccess) {
            organizeProductsWidgets();
        } else {
            // A missing body, result or widgets list is reported as a success with a null list
            // rather than as a failure.
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().hideLoading();
            }
            if(responseListean != null && responseListean.body() != null && responseListean.body().getResult() != null && responseListean.body().getResult().getWidgets() != null){
                ArrayList<PreLoginWidgets> widgetsList  =  (ArrayList<PreLoginWidgets>) responseListean.body().getResult().getWidgets();
                getViewState().onGetPreLoginWidgetsSuccess(widgetsList);
                if(systemWidgetsListener != null){
                    systemWidgetsListener.onGetPreLoginWidgetsSuccessInterface(widgetsList);
                }
            } else {
                getViewState().onGetPreLoginWidgetsSuccess(null);
                if(systemWidgetsListener != null){
                    systemWidgetsListener.onGetPreLoginWidgetsSuccessInterface(null);
                }
            }
        }
    }

    @Override
    public void onFavoritesSuccess(Response<ResponseCustomerFavorites> responseWrapper) {
        responseFavourites = responseWrapper;
        getFavouritesWidgetsSuccess = true;
        getFavourites = false;

        if (getFavouritesWidgetsFromDbSuccess) {
            organizeFavouritesWidgets();
        }
    }

    @Override
    public void onGetPublicProductsIdWidgetsFromDatabaseResult(ArrayList<String> productsIdListIn) {
        productsIdWidgetsListDB = productsIdListIn;
        getProductsWidgetsFromDbSuccess = true;

        if (getProductsWidgetsSuccess) {
            organizeProductsWidgets();
        }
    }

    @Override
    public void onGetPublicFavouritesIdWidgetsFromDatabaseResult(ArrayList<String> favouritesIdListIn) {
        favouritesIdWidgetsListDB = favouritesIdListIn;
        getFavouritesWidgetsFromDbSuccess = true;

        if (getFavouritesWidgetsSuccess) {
            organizeFavouritesWidgets();
        }

        if(onlyFavouritesDB){
            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().hideLoading();
            }
            getViewState().onGetFavouritesIdWidgetsSuccess(favouritesIdListIn);
            if(systemWidgetsListener != null){
                systemWidgetsListener.onGetFavouritesIdWidgetsSuccessInterface(favouritesIdListIn);
            }
            onlyFavouritesDB = false;
        }
    }

    /**
     * Applies the cached order to the server widgets, saves the resulting order back to the
     * database, and reports the list. With no cached IDs the list is only sorted by each widget's
     * existing order.
     */
    private void organizeProductsWidgets() {
        ArrayList<PreLoginWidgets> widgetsList = new ArrayList<>();

        if (responseProductWidgets != null && responseProductWidgets.body() != null && responseProductWidgets.body().getResult() != null && responseProductWidgets.body().getResult().getWidgets() != null) {
            widgetsList = (ArrayList<PreLoginWidgets>) (responseProductWidgets.body().getResult().getWidgets());
        }

        // Each widget whose id matches a cached ID gets that ID's index as its order. Unmatched
        // widgets keep their existing order. With a duplicate cached ID the later index wins,
        // since i ascends. For example, cached ["B","A"] and widgets A(0), B(1), C(2) give B=0,
        // A=1, C=2, sorted B, A, C.
        if (productsIdWidgetsListDB != null && productsIdWidgetsListDB.size() > 0 && widgetsList != null && widgetsList.size() > 0) {

            for (int i = 0; i < productsIdWidgetsListDB.size(); i++) {
                for (int j = 0; j < widgetsList.size(); j++) {
                    if (productsIdWidgetsListDB.get(i).equals(widgetsList.get(j).getId().toString())) {
                        widgetsList.get(j).setOrder(i);
                    }
                }
            }

            Collections.sort(widgetsList, new Comparator<PreLoginWidgets>() {
                @Override
                public int compare(final PreLoginWidgets object1, final PreLoginWidgets object2) {
                    return object1.getOrder().compareTo(object2.getOrder());
                }
            });

            ArrayList<String> productsIdArrayList = new ArrayList<>();
            for (int i = 0; i < widgetsList.size(); i++) {
                productsIdArrayList.add(widgetsList.get(i).getId().toString());

            }

            // The new full order, including widgets missing from the cache, is saved silently. For
            // the example above ["B","A","C"] is stored, and onlyStore keeps the store callback
            // from reporting to the view.
            onlyStore = true;
            storeProductsIdWidgetsInDatabase(new StoreIdWidgetsInDatabaseInput(componentTag, null, productsIdArrayList));
        }

        // order widgets based in the products widget list
        Collections.sort(widgetsList, new Comparator<PreLoginWidgets>() {
            @Override
            public int compare(final PreLoginWidgets object1, final PreLoginWidgets object2) {
                return object1.getOrder().compareTo(object2.getOrder());
            }
        });

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetPreLoginWidgetsSuccess(widgetsList);
        if(systemWidgetsListener != null){
            systemWidgetsListener.onGetPreLoginWidgetsSuccessInterface(widgetsList);
        }
    }

    /**
     * Builds a favourites list containing only the favourites whose ids appear in the cached
     * order, in that order, then saves those ids and reports.
     */
    private void organizeFavouritesWidgets() {
        ArrayList<Favourite> favouriteList = new ArrayList<>();
        ArrayList<Favourite> favouriteListOrdered = new ArrayList<>();

        if (responseFavourites != null && responseFavourites.body() != null && responseFavourites.body().getResult() != null && responseFavourites.body().getResult().getItems() != null) {
            favouriteList = (ArrayList<Favourite>) (responseFavourites.body().getResult().getItems());
        }

        // Favourites absent from the cache are left out of the ordered list, and a cached ID
        // listed twice adds its favourite twice. For example, cached ["f2","f1"] and server [f1,
        // f3, f2] give [f2, f1], and f3 is dropped. With an empty cache the ordered list stays
        // empty.
        if (favouritesIdWidgetsListDB != null && favouritesIdWidgetsListDB.size() > 0 && favouriteList.size() > 0) {
            for (int i = 0; i < favouritesIdWidgetsListDB.size(); i++) {
                for (int j = 0; j < favouriteList.size(); j++) {
                    if (favouritesIdWidgetsListDB.get(i).equals(favouriteList.get(j).getiD())) {
                        favouriteListOrdered.add(favouriteList.get(j));
                    }
                }
            }

            ArrayList<String> favouritesIdArrayList = new ArrayList<>();
            for (int i = 0; i < favouriteListOrdered.size(); i++) {
                favouritesIdArrayList.add(favouriteListOrdered.get(i).getiD());
            }

            onlyStore = true;
            storeFavouritesIdWidgetsInDatabase(new StoreIdWidgetsInDatabaseInput(componentTag, null, favouritesIdArrayList));
        }

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (favouriteList != null) {
            // The view gets the filtered, ordered list, while the system listener gets the full
            // server list in server order.
            getViewState().onGetPreLoginFavouritesWidgetsSuccess(favouriteListOrdered);
            if(systemWidgetsListener != null){
                systemWidgetsListener.onGetPreLoginFavouritesWidgetsSuccessInterface(favouriteList);
            }
        } else {
            getViewState().onGetPreLoginFavouritesWidgetsSuccess(null);
            if(systemWidgetsListener != null){
                systemWidgetsListener.onGetPreLoginFavouritesWidgetsSuccessInterface(null);
            }
        }
    }

    public void onGetPublicWidgetsFromDatabaseResult(ArrayList<PreLoginWidgets> productsIdListIn) {

    }

    @Override
    public void onStoredPublicProductsIdWidgetsFromDatabaseResult(Boolean result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if(!onlyStore){
            getViewState().onStoredProductsIdWidgetsInDatabaseResult(result);
        }
        onlyStore = false;
    }

    @Override
    public void onStoredPublicFavouritesIdWidgetsFromDatabaseResult(Boolean result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if(!onlyStore) {
            getViewState().onStoredFavouritesIdWidgetsInDatabaseResult(result);
        }
        onlyStore = false;
    }

    public void onStoredPublicWidgetsInDatabaseResult(Boolean result) {
        getViewState().onStoredProductsIdWidgetsInDatabaseResult(result);
    }

    @Override
    public void onGetPublicWidgetsFailed(String message, ErrorObj error) {
        getProductsWidgetsSuccess = false;
        getWidgets = false;

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetPreLoginWidgetsFailed(message, error);
        if(systemWidgetsListener != null){
            systemWidgetsListener.onGetPreLoginWidgetsFailedInterface(message, error);
        }
    }

    @Override
    public void onFavoritesFailed(String message, ErrorObj error) {
        getFavouritesWidgetsSuccess = false;
        getFavourites = false;

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetPreLoginFavouritesWidgetsFailed(message, error);
        if(systemWidgetsListener != null){
            systemWidgetsListener.onGetPreLoginFavouritesWidgetsFailedInterface(message, error);
        }
    }

    /**
     * Reads the alias credentials cached in SessionInformation by
     * onGetAliasAvailableCredentialsSuccess. It returns true only if a device-authentication
     * credential there has the Locked status, and false when nothing is cached.
     */
    public boolean hasWidgetCredentialLocked() {
        AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput = SessionInformation.getSingleton().getAliasAvailableCredentialsOutput();
        int AccessCodeTypeDeviceAuthentication = CredentialType.DEVICE_AUTHENTICATION.getTypeId();
        if (aliasAvailableCredentialsOutput != null) {
            for (GroupCredential groupCredential : aliasAvailableCredentialsOutput.getGroupCredentials()) {
                for (CredentialDescription credentialDescription : groupCredential.getListCredentials()) {
                    if (credentialDescription.getAccessCodeTypeId().equals(AccessCodeTypeDeviceAuthentication) && credentialDescription.getAccessCodeStatusId() == AccessCodeTypes.AccessCodeStatusIdType.Locked.getTypeId()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True only when some group holds exactly one credential and that credential has the given
     * type, meaning the type is the group's sole credential. It returns false when no alias output
     * is cached.
     */
    private boolean hasCredentialOnSingleGroup(int accessCodeTypeId) {
        AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput = SessionInformation.getSingleton().getAliasAvailableCredentialsOutput();
        if (aliasAvailableCredentialsOutput != null) {
            for (GroupCredential groupCredential : aliasAvailableCredentialsOutput.getGroupCredentials()) {
                for (CredentialDescription credentialDescription : groupCredential.getListCredentials()) {
                    if (credentialDescription.getAccessCodeTypeId().equals(accessCodeTypeId) && groupCredential.getListCredentials().size() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onLoginSuccess(Response<ResponseLogin> response) {
        loginRequested = false;

        SelectProfileModel selectProfileModel = new SelectProfileModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        UserProfile userProfile = SessionInformation.getSingleton().getUserProfileSelected();

        SelectProfileInput selectProfileInput = new SelectProfileInput(componentTag, null, customExtraHeaders, userProfile);

        selectProfileModel.selectProfile(selectProfileInput, true);
    }

    @Override
    public void onGetAliasAvailableCredentialsSuccess(Response<ResponseListGroupCredential> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // Reads body and result without null checks, so a success response is expected to carry
        // both.
        AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput = new AliasAvailableCredentialsOutput(
                response.body().getError(), response.body().getStatus(), response.body().getResult().getExtendedProperties(), response.body().getHeaders(),
                response.body().getResult().getGroupCredentials());

        SessionInformation.getSingleton().setAliasAvailableCredentialsOutput(aliasAvailableCredentialsOutput);
        if (authCredentials != null && authCredentials.size() > 0 && !hasCredentialOnSingleGroup(CredentialType.DEVICE_AUTHENTICATION.getTypeId())) {
            loginRequested = false;
            ErrorObj err = new ErrorObj("15", null, ERROR_ACCESS_CODE_TYPE_ID_NOT_AUTHORIZED, null, false);
            getViewState().onGetPreLoginWidgetsFailed(err.getMessage(), err);
            return;
        }
        for (GroupCredential groupCredential : aliasAvailableCredentialsOutput.getGroupCredentials()) {
            for (CredentialDescription credentialDescription : groupCredential.getListCredentials()) {
                if (credentialDescription.getAccessCodeTypeId().equals(CredentialType.DEVICE_AUTHENTICATION.getTypeId()) &&
                        (credentialDescription.getAccessCodeStatusId() == AccessCodeTypes.AccessCodeStatusIdType.Locked.getTypeId() || credentialDescription.getAccessCodeStatusId() == AccessCodeTypes.AccessCodeStatusIdType.NotActive.getTypeId())) {

                    // A locked or not-active device credential clears both cached ID orders and
                    // turns off both widget kinds. It also marks device authentication as
                    // unregistered, so the next checkAndSetKeyStoreType falls back to the
                    // device-authentication key.
                    DataCacheData.saveListAsync("dataCacheFavouritesIdWidgetsList", new ArrayList());
                    DataCacheData.saveListAsync("dataCacheProductsIdWidgetsList", new ArrayList());
                    ConfigData.setFavouritesWidgetsEnabled(false);
                    ConfigData.setProductsWidgetsEnabled(false);
                    ConfigData.setDeviceAuthenticationAccessCodeRegistered(false);
                    loginRequested = false;

                    ErrorObj err = new ErrorObj("15", null, ERROR_ACCESS_CODE_TYPE_ID_NOT_AUTHORIZED, null, false);
                    getViewState().onGetPreLoginWidgetsFailed(err.getMessage(), err);

                    return;
                }

            }
        }

        LoginModel loginModel = new LoginModel(this, this);
        loginModel.login(loginPresenterInput);
    }

    @Override
    public void onGetAliasAvailableCredentialsFailed(String message, ErrorObj err) {
        loginRequested = false;

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getProductsWidgetsSuccess = false;
        getFavouritesWidgetsSuccess = false;
        getViewState().onGetPreLoginWidgetsFailed(message, err);
        if(systemWidgetsListener != null){
            systemWidgetsListener.onGetPreLoginWidgetsFailedInterface(message, err);
        }
    }

    @Override
    public void onLoginFailed(String message, ErrorObj err) {
        loginRequested = false;
        getProductsWidgetsSuccess = false;
        getFavouritesWidgetsSuccess = false;

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetPreLoginWidgetsFailed(message, err);
        if(systemWidgetsListener != null){
            systemWidgetsListener.onGetPreLoginWidgetsFailedInterface(message, err);
        }
    }

    @Override
    public void onSelectProfileSuccess(Response<ResponseSelectProfile> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        BaseInput input = new BaseInput(componentTag, extendedProperties, customExtraHeaders);

        if (getWidgets) {
            getWidgetsWithLogin(input);
        }

        if (getFavourites) {
            getFavouritesWithLogin(input);
        }
    }

    @Override
    public void onSelectProfileFailed(String message, ErrorObj err) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getProductsWidgetsSuccess = false;
        getFavouritesWidgetsSuccess = false;

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onGetPreLoginWidgetsFailed(message, err);
        if(systemWidgetsListener != null){
            systemWidgetsListener.onGetPreLoginWidgetsFailedInterface(message, err);
        }
    }

    /**
     * Persists the products widgets preference synchronously. The loading shown is hidden again
     * straight after the write.
     */
    public void setProductsWidgetsEnabled(WidgetsEnabledInput input) {
        if(input == null){
            return;
        }
        componentTag = input.getComponentTag();
        PreLoginWidgetsModel model = new PreLoginWidgetsModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        ConfigData.setProductsWidgetsEnabled(input.isState());
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
    }

    /**
     * Persists the favourites widgets preference synchronously, in the same way as the products
     * setting.
     */
    public void setFavouritesWidgetsEnabled(WidgetsEnabledInput input) {
        if(input == null){
            return;
        }
        componentTag = input.getComponentTag();
        PreLoginWidgetsModel model = new PreLoginWidgetsModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        ConfigData.setFavouritesWidgetsEnabled(input.isState());
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
    }

    /**
     * Saves the products ID order asynchronously and delivers the result on the main thread. A
     * null ID list saves an empty list, which clears the cached order.
     */
    public void storeProductsIdWidgetsInDatabase(StoreIdWidgetsInDatabaseInput input) {
        if(input == null){
            getViewState().onStoredFavouritesIdWidgetsInDatabaseResult(false);
            return;
        }

        componentTag = input.getComponentTag();
        PreLoginWidgetsModel model = new PreLoginWidgetsModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        ArrayList<String> idWidgetsArrayList = input.getIdWidgetsArrayList();
        Observable saveObs;
        if (idWidgetsArrayList == null) {
            saveObs = DataCacheData.saveListAsync("dataCacheProductsIdWidgetsList", new ArrayList());
        } else {
            saveObs = DataCacheData.saveListAsync("dataCacheProductsIdWidgetsList", idWidgetsArrayList);
        }

        saveObs.observeOn(AndroidSchedulers.mainThread()).subscribe(new StoredProductsIdWidgetsCallbackAdapter(model));
    }

    /**
     * Saves the favourites ID order. A null ID list is replaced by an empty list, which clears the
     * cached order.
     */
    public void storeFavouritesIdWidgetsInDatabase(StoreIdWidgetsInDatabaseInput input) {
        if(input == null){
            getViewState().onStoredProductsIdWidgetsInDatabaseResult(false);
            return;
        }

        componentTag = input.getComponentTag();
        PreLoginWidgetsModel model = new PreLoginWidgetsModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        ArrayList<String> idWidgetsArrayList = input.getIdWidgetsArrayList();
        Observable saveObs;
        if (idWidgetsArrayList == null) {
            saveObs = DataCacheData.saveListAsync("dataCacheFavouritesIdWidgetsList", new ArrayList());
        } else {
            saveObs = DataCacheData.saveListAsync("dataCacheFavouritesIdWidgetsList", idWidgetsArrayList);
        }

        // The result is delivered on the main thread, as for the products save above.
        saveObs.observeOn(AndroidSchedulers.mainThread()).subscribe(new FavouritesResultConsumer(model));
    }

    /**
     * Registers the optional listener that receives the same widget and favourites results as the
     * view. Passing null stops those extra reports.
     */
    public void setSystemWidgetsInterface(SystemWidgetsListener systemWidgetsListener){
        this.systemWidgetsListener = systemWidgetsListener;
    }
    /**
     * Lets a caller outside the view receive widget and favourites results. Its methods are called
     * right after the matching view callbacks.
     */
    public interface SystemWidgetsListener {
        void onGetPreLoginWidgetsSuccessInterface(ArrayList<PreLoginWidgets> widgets);
        void onGetPreLoginWidgetsFailedInterface(String message, ErrorObj error);

        void onGetFavouritesIdWidgetsSuccessInterface(ArrayList<String> listString);
        void onGetPreLoginFavouritesWidgetsFailedInterface(String message, ErrorObj error);
        void onGetPreLoginFavouritesWidgetsSuccessInterface(ArrayList<Favourite> listString);
    }

}
