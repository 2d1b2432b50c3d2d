/*
 * Runs the pre-login widgets settings screen: two drag-reorderable lists, favourites and product
 * widgets, each with an on/off toggle, an add row and a size limit. Lists load through
 * PreLoginWidgetsPresenter and return in the view callbacks, which rebuild the adapters. Drags and
 * removals save an id order; a successful save either reorders the local list, when itemMoved
 * marks a drag, or triggers a fresh load. Toggles persist both enabled flags, register a
 * device-authentication access code when one is switched on without a code, and delete the code
 * once both lists and the watch are off. Both adapters are static, so a new instance sees the
 * previous instance's lists when deciding whether to reload or only save the order.
 */
package com.obledor.android.ebankitdemo.Private.settings.widgets;

import android.ebankit.com.uicomponents.toggle.EbkToggle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.biometric.DeleteBiometricAccessCodePresenter;
import com.obledor.android.core.features.presenters.biometric.RegisterNewBiometricAccessCodePresenter;
import com.obledor.android.core.features.presenters.widgets.PreLoginWidgetsPresenter;
import com.obledor.android.core.features.views.biometric.DeleteBiometricAccessCodeView;
import com.obledor.android.core.features.views.biometric.RegisterNewBiometricAccessCodeView;
import com.obledor.android.core.features.views.widgets.PreLoginWidgetsView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.biometric.DeleteBiometricAccessCodeInput;
import com.obledor.android.core.model.input.biometric.RegisterNewBiometricAccessCodeInput;
import com.obledor.android.core.model.input.widgets.StoreIdWidgetsInDatabaseInput;
import com.obledor.android.core.model.input.widgets.WidgetsEnabledInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.model.network.response.biometric.ResponseRegisterNewBiometricAccessCode;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.settings.customizeFavourites.CustomizeFavouritesDetailPageArgs;
import com.obledor.android.ebankitdemo.adapters.widgets.FavouritesWidgetListAdapter;
import com.obledor.android.ebankitdemo.adapters.widgets.ProductsWidgetListAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.obledor.android.ebankitdemo.utils.draggablerecyclerviewhelper.OnStartDragListener;
import com.obledor.android.ebankitdemo.utils.draggablerecyclerviewhelper.SimpleItemTouchHelperCallback;
import com.obledor.android.ebankitdemo.widgetModule.ObledorWidgetProvider;

import decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class WidgetsSettingsFragment extends BaseFragment implements PreLoginWidgetsView, View.OnClickListener, OnStartDragListener, RegisterNewBiometricAccessCodeView, DeleteBiometricAccessCodeView, WidgetInterface {

    private static final String TAG = "WidgetsSettingsFragment";
    public static final String REMOVE_FAVOURITE_WIDGET_INTENT_FILTER = "removeFavouritesWidgetIntentFilter";
    /**
     * Static, so the adapter outlives this fragment instance; requestFavouritesWidgets on a later
     * instance checks it to choose between saving the current order and reloading. Only
     * formatFavouritesWidgetsList replaces it, and formatSwitchFavouritesUIBehaviour clears it
     * when the switch goes off.
     */
    private static FavouritesWidgetListAdapter favouritesAdapter;
    /**
     * Public and static like the favourites adapter; requestProductsWidgets reads it to decide
     * whether to save the current order before loading. Only formatProductWidgetsList assigns it.
     */
    public static ProductsWidgetListAdapter productsAdapter;
    /**
     * Hash of the class object, so every instance of this fragment passes the same tag in its
     * presenter inputs.
     */
    private static final Integer COMPONENT_TAG = WidgetsSettingsFragment.class.hashCode();
    private RecyclerView widgetsFavouritesListRV;
    private EbkToggle widgetFavouritesSwitch;
    private ItemTouchHelper mItemTouchHelperFavourite;
    private ItemTouchHelper mItemTouchHelperProduct;
    private RelativeLayout newWidgetFavouritesRL;
    private RelativeLayout newWidgetProductsRL;
    private RelativeLayout widgetSettingsFavouritesFooter;
    private RecyclerView widgetsProductsListRV;
    private EbkToggle widgetProductsSwitch;
    private SuperRelativeLayout widgetSettingsProductsListRl;
    private SuperRelativeLayout widgetSettingsFavouritesListRl;
    private View newWidgetProductsDividerTop;
    private View newWidgetFavouritesDividerTop;
    private RelativeLayout widgetSettingsProductsFooter;
    private List<PreLoginWidgets> preLoginWidgets = new ArrayList<>();
    /**
     * Set when favourites were added or removed so the next requestFavouritesWidgets reloads
     * instead of only saving the order; that request clears it.
     */
    private boolean favouritesWidgetsAddedRemoved = false;
    /**
     * Starts true, so the first requestProductsWidgets skips saving the order; every products
     * request clears it.
     */
    private boolean productsWidgetsAddedRemoved = true;
    /**
     * Id order captured by the favourites drag callback; kept as a field because the store result
     * uses it to reorder favouritesWidgets once the save succeeds.
     */
    private ArrayList<String> favouritesIdWidgets;
    private ArrayList<String> productsIdWidgets;
    /**
     * One flag for both lists: either drag callback sets it, and the next successful store result
     * for either list clears it after reordering instead of reloading.
     */
    private boolean itemMoved = false;
    /**
     * Chosen once in onCreateView; registering an access code encrypts with this key type.
     */
    private KeyStoreType keyStoreTypeToUse;
    private SuperRelativeLayout rootView;
    @InjectPresenter
    PreLoginWidgetsPresenter preLoginWidgetsPresenter;

    @InjectPresenter
    RegisterNewBiometricAccessCodePresenter registerNewBiometricAccessCodePresenter;

    @InjectPresenter
    DeleteBiometricAccessCodePresenter deleteBiometricAccessCodePresenter;

    private List<Favourite> favouritesWidgets = new ArrayList<>();
    /**
     * The add rows refuse a new item once a list holds this many: with 4 favourites,
     * addFavouriteWidget shows a warning instead of opening the dialog.
     */
    private int favouriteLimitPhone = 4;
    private int productLimit = 4;
    /**
     * Mirror the toggles; set in onResume and in the switch handlers, and read by
     * checkAndDeleteCredential and the formatSwitch methods.
     */
    private boolean isFavouriteSwitchChecked = false;
    private boolean isProductSwitchChecked = false;
    /**
     * Set when a formatSwitch method has applied that list's toggle; a failed registration only
     * unchecks a switch whose flag is still false. productsUpdated is cleared again when the
     * product list reloads.
     */
    private boolean productsUpdated = false;
    private boolean favoritesUpdated = false;
    /**
     * Set by a click on a favourites row; onRemoveFavourite leaves out every favourite with the
     * same id.
     */
    public Favourite selectedFavourite;

    public WidgetsSettingsFragment() {
    }

    public static WidgetsSettingsFragment newInstance() {
        return new WidgetsSettingsFragment();
    }

    /**
     * Binds the views, settles the key type, then starts both list requests, whose results arrive
     * in the view callbacks that build the adapters. The layout root must be a
     * SuperRelativeLayout, since the cast and the root loading overlay depend on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_widgets_settings, container, false);
        // Runs before any toggle can register an access code, since the switch handlers encrypt
        // with keyStoreTypeToUse.
        checkAndSetKeyStoreType();
        widgetsFavouritesListRV = rootView.findViewById(R.id.widgetsList_rv);
        newWidgetFavouritesRL = rootView.findViewById(R.id.newWidgetFavouritesRL);
        widgetFavouritesSwitch = rootView.findViewById(R.id.widgetFavouritesSwitch);
        widgetSettingsFavouritesFooter = rootView.findViewById(R.id.widgetSettingsFavouritesFooter);
        widgetSettingsFavouritesListRl = rootView.findViewById(R.id.widgetSettingsFavouritesListRl);
        newWidgetFavouritesDividerTop = rootView.findViewById(R.id.newWidgetFavouritesDividerTop);
        widgetsProductsListRV = rootView.findViewById(R.id.productsWidgetsList_rv);
        newWidgetProductsRL = rootView.findViewById(R.id.newWidgetProductsRL);
        widgetProductsSwitch = rootView.findViewById(R.id.widgetProductsSwitch);
        widgetSettingsProductsFooter = rootView.findViewById(R.id.widgetSettingsProductsFooter);
        widgetSettingsProductsListRl = rootView.findViewById(R.id.widgetSettingsProductsListRl);
        newWidgetProductsDividerTop = rootView.findViewById(R.id.newWidgetProductsDividerTop);
        // Clears the root loading overlay left from earlier; the private hideLoading hides the
        // root overlay for every request type.
        hideLoading(RequestTypeIdentifier.GENERAL);

        newWidgetFavouritesRL.setOnClickListener(v -> addFavouriteWidget(v));
        newWidgetProductsRL.setOnClickListener(v -> addProductWidget(v));
        // Both requests go out on every view creation; which branch each takes depends on the
        // static adapters left by an earlier instance.
        requestFavouritesWidgets();
        requestProductsWidgets();
        return rootView;
    }

    /**
     * Uses AUTHENTICATION_KEY only when that key exists and a device-authentication access code is
     * already registered. Otherwise it uses DEVICE_AUTHENTICATION_KEY and calls createKeys for it
     * on each call that lands there. Example: key present but no code registered gives
     * DEVICE_AUTHENTICATION_KEY.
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
     * Reloads favourites when there is no adapter, the adapter is empty or an add/remove was
     * flagged; otherwise it saves the adapter's current id order. When that save succeeds with no
     * drag pending, the store result sets the flag and calls back here, so a plain save is
     * followed by a reload.
     */
    private void requestFavouritesWidgets() {
        // Check if were any updates to the list of ids
        if (favouritesAdapter == null || favouritesAdapter.getItemCount() == 0 || favouritesWidgetsAddedRemoved) {
            // Re-request favourites from DB since they were updated;
            favouritesWidgetsAddedRemoved = false;
            // The flag is cleared before this request, so a repeat call with no new change takes
            // the save branch.
            BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
            preLoginWidgetsPresenter.getFavouritesWithLogin(baseInput);
            showLoading(RequestTypeIdentifier.GET_FAVOURITES);
        } else {
            // There were no changes; just update the DB of the order of widgets
            ArrayList<String> favouritesOrderIds = new ArrayList<>();
            // Ids are read from the adapter, so they follow the on-screen order after drags.
            for (int i = 0; i < favouritesAdapter.getItemCount(); i++) {
                favouritesOrderIds.add(favouritesAdapter.getItems().get(i).getiD());
            }
            StoreIdWidgetsInDatabaseInput input = new StoreIdWidgetsInDatabaseInput(COMPONENT_TAG, null, favouritesOrderIds);
            preLoginWidgetsPresenter.storeFavouritesIdWidgetsInDatabase(input);
        }
    }

    /**
     * The opposite test to the favourites request: when the adapter holds items and no add/remove
     * is flagged, it first saves the on-screen order, and in every case it then clears the flag
     * and loads. Example: 3 products with the flag false send a save and a load; the save's
     * success, with no drag pending, sets the flag and calls back here, which skips the save and
     * loads once more.
     */
    private void requestProductsWidgets() {
        // Check if were any updates to the list of ids
        if (productsAdapter != null && productsAdapter.getItemCount() != 0 && !productsWidgetsAddedRemoved) {
            // There were no changes; update the DB of the order of widgets
            ArrayList<String> productsOrderIds = new ArrayList<>();
            for (int i = 0; i < productsAdapter.getItemCount(); i++) {
                // Product ids are turned into text so both lists save string ids through the same
                // input type.
                productsOrderIds.add(productsAdapter.getItems().get(i).getId().toString());
            }
            StoreIdWidgetsInDatabaseInput input = new StoreIdWidgetsInDatabaseInput(COMPONENT_TAG, null, productsOrderIds);
            preLoginWidgetsPresenter.storeProductsIdWidgetsInDatabase(input);
        }
        // Re-request products from DB
        productsWidgetsAddedRemoved = false;
        // Sent even when the save above went out, so a load and a save can both be pending at
        // once.
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        preLoginWidgetsPresenter.getWidgetsWithLogin(baseInput);
        showLoading(RequestTypeIdentifier.GET_PRODUCTS);
    }

    /**
     * Rebuilds the favourites adapter from favouritesWidgets after each load, replacing the static
     * adapter and its touch helper. A null list shows the generic error and leaves the old adapter
     * in place.
     */
    private void formatFavouritesWidgetsList() {
        if (favouritesWidgets != null) {
            if (favouritesWidgets.isEmpty()) {
                // The header icon is hidden while the list is empty.
                rootView.findViewById(R.id.mainFavouritesWidgetIV).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.mainFavouritesWidgetIV).setVisibility(View.VISIBLE);
            }
            favouritesAdapter = new FavouritesWidgetListAdapter(getContext(), this, favouritesWidgets, new FavouritesWidgetListAdapter.OnItemActionPerformedInterface() {
                @Override
                public void onItemMoved(int fromPosition, int toPosition) {
                    // Drag callback: marks the adapter changed, snapshots the new id order from
                    // the adapter attached to the list, flags the move and saves it; the store
                    // result then reorders favouritesWidgets to match.
                    favouritesAdapter.setHasDataChanged(true);
                    favouritesIdWidgets = new ArrayList<>();
                    FavouritesWidgetListAdapter adapter = (FavouritesWidgetListAdapter) widgetsFavouritesListRV.getAdapter();
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        favouritesIdWidgets.add(adapter.getItems().get(i).getiD());
                    }
                    itemMoved = true;
                    StoreIdWidgetsInDatabaseInput input = new StoreIdWidgetsInDatabaseInput(COMPONENT_TAG, null, favouritesIdWidgets);
                    preLoginWidgetsPresenter.storeFavouritesIdWidgetsInDatabase(input);
                }

                @Override
                public void onClick(View view, int adapterPosition) {
                    // The position indexes favouritesWidgets, which follows a drag's order only
                    // after that drag's save has succeeded and reordered it.
                    selectedFavourite = favouritesWidgets.get(adapterPosition);
                    CustomizeFavouritesDetailPageArgs customizeFavouritesDetailPageArgs = new CustomizeFavouritesDetailPageArgs(getResources().getString(R.string.widgets_edit_favourite_title), favouritesWidgets.get(adapterPosition), null, WidgetsSettingsFragment.this);
                    showDialogFragment(ApplicationPageTag.CUSTOMISE_FAVOURITES_DETAIL_PAGE_TAG, customizeFavouritesDetailPageArgs, CustomizeFavouritesDetailPageArgs.class);
                }
            });

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),
                    RecyclerView.VERTICAL, false);
            widgetsFavouritesListRV.setLayoutManager(mLayoutManager);
            // Added once per RecyclerView, so rebuilding the adapter on every load does not stack
            // dividers.
            if (widgetsFavouritesListRV.getItemDecorationCount() == 0) {
                widgetsFavouritesListRV.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.divider));
            }
            widgetsFavouritesListRV.setHasFixedSize(false);

            widgetsFavouritesListRV.setAdapter(favouritesAdapter);
            widgetsFavouritesListRV.setVisibility(View.VISIBLE);
            ItemTouchHelper.Callback callback =
                    new SimpleItemTouchHelperCallback(favouritesAdapter);
            // The previous helper is detached first so only the new one, bound to the new adapter,
            // handles drags on this list.
            if (mItemTouchHelperFavourite != null) {
                mItemTouchHelperFavourite.attachToRecyclerView(null);
            }
            mItemTouchHelperFavourite = new ItemTouchHelper(callback);
            mItemTouchHelperFavourite.attachToRecyclerView(widgetsFavouritesListRV);

            if (favouritesAdapter != null) {
                favouritesAdapter.setIsInEditMode(true);
                favouritesAdapter.notifyDataSetChanged();
            }
        } else {
            // No favourites list available, signal user
            showDialogTopErrorMessage(getResources().getString(R.string.generic_error_message));
        }
    }

    /**
     * Builds the products adapter the same way as the favourites one, from preLoginWidgets,
     * replacing the static adapter and its touch helper on each successful load.
     */
    private void formatProductWidgetsList() {
        if (preLoginWidgets != null) {
            if (preLoginWidgets.isEmpty()) {
                rootView.findViewById(R.id.mainProductsWidgetIV).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.mainProductsWidgetIV).setVisibility(View.VISIBLE);
            }

            productsAdapter = new ProductsWidgetListAdapter(getContext(), this, preLoginWidgets, new ProductsWidgetListAdapter.OnItemActionPerformedInterface() {
                @Override
                public void onItemMoved(int fromPosition, int toPosition) {
                    // Same drag handling as favourites, with ids turned into text; the saved order
                    // later reorders preLoginWidgets.
                    productsAdapter.setHasDataChanged(true);
                    productsIdWidgets = new ArrayList<>();
                    ProductsWidgetListAdapter adapter = (ProductsWidgetListAdapter) widgetsProductsListRV.getAdapter();
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        productsIdWidgets.add(adapter.getItems().get(i).getId().toString());
                    }
                    itemMoved = true;
                    StoreIdWidgetsInDatabaseInput input = new StoreIdWidgetsInDatabaseInput(COMPONENT_TAG, null, productsIdWidgets);
                    preLoginWidgetsPresenter.storeProductsIdWidgetsInDatabase(input);
                }

                @Override
                public void onClick(View view, int adapterPosition) {
                    // take the widget whose id matches the clicked value
                    PreLoginWidgets productsWidgets = new PreLoginWidgets();
                    // Matches the value passed as adapterPosition against widget ids, not list
                    // indexes: a value of 7 picks the widget whose id is 7. With no match a new
                    // empty PreLoginWidgets is passed on; with several matches the last one wins.
                    for (int i = 0; i < preLoginWidgets.size(); i++) {
                        if (preLoginWidgets.get(i).getId() == adapterPosition) {
                            productsWidgets = preLoginWidgets.get(i);
                        }
                    }
                    ManageProductWidgetPageArgs addNewWidgetPageArgs = new ManageProductWidgetPageArgs(getResources().getString(R.string.widgets_add_new_product_title), WidgetsSettingsFragment.this, productsWidgets);
                    showDialogFragment(ApplicationPageTag.WIDGETS_PRE_LOGIN_MANAGE_PRODUCT_PAGE_TAG, addNewWidgetPageArgs, ManageProductWidgetPageArgs.class);
                }
            });

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),
                    RecyclerView.VERTICAL, false);
            widgetsProductsListRV.setLayoutManager(mLayoutManager);
            // One divider decoration per list, as for favourites.
            if (widgetsProductsListRV.getItemDecorationCount() == 0) {
                widgetsProductsListRV.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.divider));
            }
            widgetsProductsListRV.setHasFixedSize(false);

            widgetsProductsListRV.setAdapter(productsAdapter);
            widgetsProductsListRV.setVisibility(View.VISIBLE);
            ItemTouchHelper.Callback callback =
                    new SimpleItemTouchHelperCallback(productsAdapter);
            if (mItemTouchHelperProduct != null) {
                mItemTouchHelperProduct.attachToRecyclerView(null);
            }
            mItemTouchHelperProduct = new ItemTouchHelper(callback);
            mItemTouchHelperProduct.attachToRecyclerView(widgetsProductsListRV);

            if (productsAdapter != null) {
                productsAdapter.setIsInEditMode(true);
                productsAdapter.notifyDataSetChanged();
            }
        } else {
            // No products list available, signal user
            showDialogTopErrorMessage(getResources().getString(R.string.generic_error_message));
        }
    }

    // Result of storing favourite ids into DB
    @Override
    public void onStoredFavouritesIdWidgetsInDatabaseResult(Boolean isSuccess) {
        // After a drag, a success reorders the local list to the saved ids; any other success,
        // such as an order save or a removal, flags an add/remove and reloads. Either way the
        // widget provider is told to refresh the favourites widgets.
        hideLoading(RequestTypeIdentifier.GET_FAVOURITES);
        if (isSuccess) {
            if (itemMoved) { // Order changed by drag and drop
                // Rebuilds the list in saved-id order with a nested scan: saved [B, A] over list
                // [A, B] gives [B, A]. Items whose id was not saved are dropped, and each saved id
                // adds every item carrying it.
                List<Favourite> orderedFavouritesWidgetsList = new ArrayList<>();
                for (String favouriteId : favouritesIdWidgets) {
                    for (Favourite widget : favouritesWidgets) {
                        if (widget.getiD().equals(favouriteId)) {
                            orderedFavouritesWidgetsList.add(widget);
                        }
                    }
                }
                favouritesWidgets = orderedFavouritesWidgetsList;
                itemMoved = false;
            } else {
                // Re-request favourites from DB since they were updated;
                favouritesWidgetsAddedRemoved = true;
                requestFavouritesWidgets();
            }

            ObledorWidgetProvider.getInstance().forceFavouritesWidgetsUpdate();
        } else {
            // Something went wrong while storing ids to DB, signal user
            showDialogTopErrorMessage(getResources().getString(R.string.generic_error_message));
        }
    }

    // Result of Get Favourites
    @Override
    public void onGetPreLoginFavouritesWidgetsSuccess(ArrayList<Favourite> favouritesWidgets) {
        // A null result keeps the previous favourites, but the list is rebuilt either way.
        hideLoading(RequestTypeIdentifier.GET_FAVOURITES);
        if (favouritesWidgets != null) {
            this.favouritesWidgets = favouritesWidgets;
        }
        formatFavouritesWidgetsList();
    }

    @Override
    public void onGetFavouritesIdWidgetsSuccess(ArrayList<String> favouritesIdWidgets) {
        // Only ends the loading state; the returned ids are not used here.
        hideLoading(RequestTypeIdentifier.GET_FAVOURITES);
    }

    @Override
    public void onGetPreLoginFavouritesWidgetsFailed(String message, ErrorObj errorObj) {
        hideLoading(RequestTypeIdentifier.GET_FAVOURITES);
        showDialogTopErrorMessage(message);
    }

    // Result of storing product ids into DB
    @Override
    public void onStoredProductsIdWidgetsInDatabaseResult(Boolean isSuccess) {
        // Mirrors the favourites store result: after a drag, preLoginWidgets is reordered to the
        // saved ids, compared as text; otherwise the flag is set and requestProductsWidgets loads
        // again, skipping another save because the flag is now set.
        hideLoading(RequestTypeIdentifier.GET_PRODUCTS);
        if (isSuccess) {
            if (itemMoved) { // Order changed by drag and drop
                List<PreLoginWidgets> orderedProductsWidgetsList = new ArrayList<>();
                for (String productId : productsIdWidgets) {
                    for (PreLoginWidgets widget : preLoginWidgets) {
                        if (widget.getId().toString().equals(productId)) {
                            orderedProductsWidgetsList.add(widget);
                        }
                    }
                }
                preLoginWidgets = orderedProductsWidgetsList;
                itemMoved = false;
            } else {
                // Re-request products from DB since they were updated;
                productsWidgetsAddedRemoved = true;
                requestProductsWidgets();
            }

            ObledorWidgetProvider.getInstance().forceProductWidgetsUpdate();
        } else {
            // Something went wrong while storing ids to DB, signal user
            showDialogTopErrorMessage(getResources().getString(R.string.generic_error_message));
        }
    }

    /**
     * A null or empty result becomes a new empty list, so formatProductWidgetsList gets a non-null
     * list and hides the header icon. productsUpdated is cleared after the rebuild, so a later
     * failed registration can uncheck the products switch again.
     */
    @Override
    public void onGetPreLoginWidgetsSuccess(ArrayList<PreLoginWidgets> widgets) {
        hideLoading(RequestTypeIdentifier.GET_PRODUCTS);
        if (widgets != null && !widgets.isEmpty()) {
            preLoginWidgets = widgets;
        } else {
            preLoginWidgets = new ArrayList<>();
        }
        formatProductWidgetsList();
        if (productsUpdated) {
            productsUpdated = false;
        }
    }

    @Override
    public void onGetPreLoginWidgetsFailed(String message, ErrorObj errorObj) {
        hideLoading(RequestTypeIdentifier.GET_PRODUCTS);
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onMandatoryPermissionsFailed(String message, ErrorObj errorObj, List<String> list) {
        hideLoading(RequestTypeIdentifier.GENERAL);
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onDeleteBiometricAccessFailed(String message, ErrorObj errorObj) {
        hideLoading(RequestTypeIdentifier.GENERAL);
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onDeleteBiometricAccessSuccess(ResponseGenericConfirmation responseGenericConfirmation) {
        hideLoading(RequestTypeIdentifier.GENERAL);
        // Cleared after deletion so the next switch-on registers a new code.
        ConfigData.setDeviceAuthenticationAccessCodeRegistered(false);
    }

    /**
     * Reverts each switch whose formatSwitch method has not yet run, so a toggle whose
     * registration failed goes back to off.
     */
    @Override
    public void onRegisterNewBiometricAccessFailed(String message, ErrorObj errorObj) {
        showDialogTopErrorMessage(message);
        if (!favoritesUpdated) {
            widgetFavouritesSwitch.setChecked(false);
        }
        if (!productsUpdated) {
            widgetProductsSwitch.setChecked(false);
        }
    }

    /**
     * Applies the UI only when the result reports success; both formatters run, each using its own
     * switch's current state, and the registration is recorded. Otherwise nothing changes here and
     * the switch stays as the user left it.
     */
    @Override
    public void onRegisterNewBiometricAccessSuccess(ResponseRegisterNewBiometricAccessCode responseRegisterNewBiometricAccessCode) {
        if (responseRegisterNewBiometricAccessCode.getResult().getIsSuccess()) {
            formatSwitchProductsUIBehaviour();
            formatSwitchFavouritesUIBehaviour();
            ConfigData.setDeviceAuthenticationAccessCodeRegistered(true);
        }
    }

    /**
     * Left empty; loading is shown per section through the private overloads instead.
     */
    @Override
    public void showLoading() {
        // Do nothing;
    }

    /**
     * Picks the overlay for the request: each list's container, or the whole root for GENERAL.
     */
    private void showLoading(RequestTypeIdentifier requestTypeIdentifier) {
        switch (requestTypeIdentifier) {
            case GET_FAVOURITES:
                widgetSettingsFavouritesListRl.showLoadingView();
                break;
            case GET_PRODUCTS:
                widgetSettingsProductsListRl.showLoadingView();
                break;
            case GENERAL:
                rootView.showLoadingView();
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Do Nothing;
    }

    /**
     * Hides the matching overlay, then also hides the root overlay whenever rootView exists, so
     * ending a list request also ends a GENERAL loading state such as the one started for
     * credential deletion.
     */
    private void hideLoading(RequestTypeIdentifier requestTypeIdentifier) {
        switch (requestTypeIdentifier) {
            case GET_FAVOURITES:
                widgetSettingsFavouritesListRl.hideLoadingView();
                break;
            case GET_PRODUCTS:
                widgetSettingsProductsListRl.hideLoadingView();
                break;
            case GENERAL:
                rootView.hideLoadingView();
                break;
            default:
                break;
        }

        if (rootView != null) {
            rootView.hideLoadingView();
        }
    }

    /**
     * Redraws both sections from stored settings on every resume. When the presenter reports the
     * widget credential locked, both sections collapse with a description on the toggles and no
     * listeners are attached; otherwise each section follows its stored enabled flag and the
     * listeners are set.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateToolbarMenuForExistingFragment();
        if (preLoginWidgetsPresenter.hasWidgetCredentialLocked()) {
            // Credential is locked
            widgetFavouritesSwitch.setRightDescription(getResources().getString(R.string.widgets_switch_description));
            widgetsFavouritesListRV.setVisibility(View.GONE);
            newWidgetFavouritesRL.setVisibility(View.GONE);
            newWidgetFavouritesDividerTop.setVisibility(View.GONE);
            // The footer sits below the section header when the list is hidden and below the list
            // container when it is shown, so it follows the last visible part.
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.BELOW, R.id.widgetsFavouritesSection);
            widgetSettingsFavouritesFooter.setLayoutParams(params1);
            widgetSettingsFavouritesListRl.setVisibility(View.GONE);
            widgetProductsSwitch.setRightDescription(getResources().getString(R.string.widgets_switch_description));
            widgetsProductsListRV.setVisibility(View.GONE);
            newWidgetProductsRL.setVisibility(View.GONE);
            newWidgetProductsDividerTop.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.widgetsProductsSection);
            widgetSettingsProductsFooter.setLayoutParams(params);
            widgetSettingsProductsListRl.setVisibility(View.GONE);
        } else {
            if (ConfigData.isFavouritesWidgetsEnabled()) {
                isFavouriteSwitchChecked = true;
                // On the first resume no listener is attached yet, so restoring the stored state
                // here does not run the switch handlers.
                widgetFavouritesSwitch.setChecked(true);
                widgetsFavouritesListRV.setVisibility(View.VISIBLE);
                newWidgetFavouritesRL.setVisibility(View.VISIBLE);
                newWidgetFavouritesDividerTop.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.addRule(RelativeLayout.BELOW, R.id.widgetSettingsFavouritesListRl);
                widgetSettingsFavouritesFooter.setLayoutParams(params1);
                widgetSettingsFavouritesListRl.setVisibility(View.VISIBLE);
            } else {
                isFavouriteSwitchChecked = false;
                widgetFavouritesSwitch.setChecked(false);
                widgetsFavouritesListRV.setVisibility(View.GONE);
                newWidgetFavouritesRL.setVisibility(View.GONE);
                newWidgetFavouritesDividerTop.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params1.addRule(RelativeLayout.BELOW, R.id.widgetsFavouritesSection);
                widgetSettingsFavouritesFooter.setLayoutParams(params1);
                widgetSettingsFavouritesListRl.setVisibility(View.GONE);
            }

            if (ConfigData.isProductsWidgetsEnabled()) {
                isProductSwitchChecked = true;
                widgetProductsSwitch.setChecked(true);
                widgetsProductsListRV.setVisibility(View.VISIBLE);
                newWidgetProductsRL.setVisibility(View.VISIBLE);
                newWidgetProductsDividerTop.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, R.id.widgetSettingsProductsListRl);
                widgetSettingsProductsFooter.setLayoutParams(params);
                widgetSettingsProductsListRl.setVisibility(View.VISIBLE);
            } else {
                isProductSwitchChecked = false;
                widgetProductsSwitch.setChecked(false);
                widgetsProductsListRV.setVisibility(View.GONE);
                newWidgetProductsRL.setVisibility(View.GONE);
                newWidgetProductsDividerTop.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, R.id.widgetsProductsSection);
                widgetSettingsProductsFooter.setLayoutParams(params);
                widgetSettingsProductsListRl.setVisibility(View.GONE);
            }

            // Set last, after the toggles already show the stored state.
            widgetFavouritesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onFavouriteSwitchChanged(buttonView, isChecked));
            widgetProductsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onProductSwitchChanged(buttonView, isChecked));
        }
    }

    /**
     * Sends the drag to the helper of the list the row belongs to; a holder of any other type is
     * ignored.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof FavouritesWidgetListAdapter.ItemViewHolder) {
            mItemTouchHelperFavourite.startDrag(viewHolder);
        } else if (viewHolder instanceof ProductsWidgetListAdapter.ItemViewHolder) {
            mItemTouchHelperProduct.startDrag(viewHolder);
        }
    }

    /**
     * Order matters: both enabled flags are persisted, and the credential is possibly deleted,
     * before the registration check. The list UI updates now only if already registered. Switching
     * on without a registered code registers one, and the UI updates on registration success;
     * switching off without one, as the revert after a failed registration does, registers nothing.
     */
    private void onFavouriteSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        ObledorWidgetProvider.getInstance().forceFavouritesWidgetsUpdate();
        isFavouriteSwitchChecked = isChecked;
        checkAndDeleteCredential();
        if (isChecked && !ConfigData.isDeviceAuthenticationAccessCodeRegistered()) {
            // The access code sent is produced by FetchSecretTask with the key type chosen in
            // onCreateView, together with the device id.
            RegisterNewBiometricAccessCodeInput inputParam = new RegisterNewBiometricAccessCodeInput(COMPONENT_TAG, null, FetchSecretTask.encryptPasswordInteractionIDPublicKey(keyStoreTypeToUse), ConfigData.getDeviceId(), CredentialType.DEVICE_AUTHENTICATION);
            registerNewBiometricAccessCodePresenter.registerNewBiometricAccessCode(inputParam);
        } else if (ConfigData.isDeviceAuthenticationAccessCodeRegistered()) {
            formatSwitchFavouritesUIBehaviour();
        }
    }

    /**
     * Mirrors the favourites handler for products. One registered code serves both switches: if
     * favourites already registered it, turning products on skips registration and only updates
     * the products UI.
     */
    private void onProductSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        ObledorWidgetProvider.getInstance().forceProductWidgetsUpdate();
        isProductSwitchChecked = isChecked;
        checkAndDeleteCredential();
        if (isChecked && !ConfigData.isDeviceAuthenticationAccessCodeRegistered()) {
            RegisterNewBiometricAccessCodeInput registerNewBiometricAccessCodeInput = new RegisterNewBiometricAccessCodeInput(COMPONENT_TAG, null, FetchSecretTask.encryptPasswordInteractionIDPublicKey(keyStoreTypeToUse), ConfigData.getDeviceId(), CredentialType.DEVICE_AUTHENTICATION);
            registerNewBiometricAccessCodePresenter.registerNewBiometricAccessCode(registerNewBiometricAccessCodeInput);
        } else if (ConfigData.isDeviceAuthenticationAccessCodeRegistered()) {
            formatSwitchProductsUIBehaviour();
        }
    }

    /**
     * Applies the favourites toggle: marks favourites updated, saves the enabled flag and shows or
     * collapses the section. Switching off also drops the static adapter, so the next
     * requestFavouritesWidgets reloads from the database.
     */
    private void formatSwitchFavouritesUIBehaviour() {
        favoritesUpdated = true;
        WidgetsEnabledInput widgetsEnabledInput = new WidgetsEnabledInput(COMPONENT_TAG, null, isFavouriteSwitchChecked);
        preLoginWidgetsPresenter.setFavouritesWidgetsEnabled(widgetsEnabledInput);
        if (isFavouriteSwitchChecked) {
            widgetsFavouritesListRV.setVisibility(View.VISIBLE);
            newWidgetFavouritesRL.setVisibility(View.VISIBLE);
            newWidgetFavouritesDividerTop.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.BELOW, R.id.widgetSettingsFavouritesListRl);
            widgetSettingsFavouritesFooter.setLayoutParams(params1);
            widgetSettingsFavouritesListRl.setVisibility(View.VISIBLE);
        } else {
            widgetsFavouritesListRV.setVisibility(View.GONE);
            newWidgetFavouritesRL.setVisibility(View.GONE);
            newWidgetFavouritesDividerTop.setVisibility(View.GONE);
            favouritesAdapter = null;
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.BELOW, R.id.widgetsFavouritesSection);
            widgetSettingsFavouritesFooter.setLayoutParams(params1);
            widgetSettingsFavouritesListRl.setVisibility(View.GONE);
        }

    }

    /**
     * Products version of the favourites formatter; unlike it, switching off keeps the static
     * products adapter.
     */
    private void formatSwitchProductsUIBehaviour() {
        productsUpdated = true;
        WidgetsEnabledInput widgetsEnabledInput = new WidgetsEnabledInput(COMPONENT_TAG, null, isProductSwitchChecked);
        preLoginWidgetsPresenter.setProductsWidgetsEnabled(widgetsEnabledInput);
        if (isProductSwitchChecked) {
            widgetsProductsListRV.setVisibility(View.VISIBLE);
            newWidgetProductsRL.setVisibility(View.VISIBLE);
            newWidgetProductsDividerTop.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.widgetSettingsProductsListRl);
            widgetSettingsProductsFooter.setLayoutParams(params);
            widgetSettingsProductsListRl.setVisibility(View.VISIBLE);
        } else {
            widgetsProductsListRV.setVisibility(View.GONE);
            newWidgetProductsRL.setVisibility(View.GONE);
            newWidgetProductsDividerTop.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, R.id.widgetsProductsSection);
            widgetSettingsProductsFooter.setLayoutParams(params);
            widgetSettingsProductsListRl.setVisibility(View.GONE);
        }
    }

    /**
     * Saves both enabled flags on every toggle, then deletes the device-authentication code only
     * when both switches are off and the watch is not enabled. Example: favourites off with
     * products still on keeps the code; turning products off too sends the delete and shows the
     * root loading, which the delete callbacks hide.
     */
    private void checkAndDeleteCredential() {
        WidgetsEnabledInput widgetsEnabledInputParam = new WidgetsEnabledInput(COMPONENT_TAG, null, isFavouriteSwitchChecked);
        preLoginWidgetsPresenter.setFavouritesWidgetsEnabled(widgetsEnabledInputParam);

        WidgetsEnabledInput widgetsEnabledInputParamProducts = new WidgetsEnabledInput(COMPONENT_TAG, null, isProductSwitchChecked);
        preLoginWidgetsPresenter.setProductsWidgetsEnabled(widgetsEnabledInputParamProducts);

        if (!isFavouriteSwitchChecked && !isProductSwitchChecked && !ConfigData.isWatchEnabled()) {
            showLoading(RequestTypeIdentifier.GENERAL);

            DeleteBiometricAccessCodeInput inputParam = new DeleteBiometricAccessCodeInput(COMPONENT_TAG, null, ConfigData.getDeviceId(), CredentialType.DEVICE_AUTHENTICATION.getTypeId());
            deleteBiometricAccessCodePresenter.deleteBiometricAccessCode(inputParam);
        }
    }

    /**
     * Required by View.OnClickListener; the add rows use their own lambdas instead.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Saves the favourites order without the selected favourite, dropping every entry with its id;
     * with nothing selected the full list is saved. The store result then reloads unless a drag is
     * still pending, and the dialog closes right after the request is sent.
     */
    @Override
    public void onRemoveFavourite() {
        ArrayList<String> favouritesOrderIds = new ArrayList<>();
        for (Favourite f : favouritesWidgets) {
            if (selectedFavourite != null) {
                if (!f.getiD().equals(selectedFavourite.getiD())) {
                    favouritesOrderIds.add(f.getiD());
                }
            } else {
                favouritesOrderIds.add(f.getiD());
            }
        }
        StoreIdWidgetsInDatabaseInput input = new StoreIdWidgetsInDatabaseInput(COMPONENT_TAG, null, favouritesOrderIds);
        preLoginWidgetsPresenter.storeFavouritesIdWidgetsInDatabase(input);
        closeBaseDialog();
    }

    /**
     * Flags a change so requestFavouritesWidgets reloads instead of saving the current order, then
     * closes the dialog.
     */
    @Override
    public void onUpdateFavourite() {
        // Re-request favourites from DB since they were updated;
        favouritesWidgetsAddedRemoved = true;
        requestFavouritesWidgets();
        closeBaseDialog();
    }

    /**
     * Marks products updated until the reload succeeds, and flags a change so
     * requestProductsWidgets skips the order save and only loads.
     */
    @Override
    public void onUpdateProduct() {
        productsUpdated = true;
        productsWidgetsAddedRemoved = true;
        requestProductsWidgets();
        closeBaseDialog();
    }

    /**
     * Selects which loading overlay showLoading and hideLoading act on.
     */
    public enum RequestTypeIdentifier {
        GET_FAVOURITES, GET_PRODUCTS, GENERAL
    }

    private void addFavouriteWidget(View v) {
        // Caps favourites at favouriteLimitPhone: with 4 already listed a warning shows and no
        // dialog opens.
        if (favouritesWidgets.size() >= favouriteLimitPhone) {
            showDialogTopWarningMessage(getResources().getString(R.string.widgets_max_reached_warning));
            return;
        }
        ManageFavouriteAddWidgetPageArgs widgetsPageArgs = new ManageFavouriteAddWidgetPageArgs(getString(R.string.widgets_add_favourite_title), this);
        showDialogFragment(ApplicationPageTag.WIDGETS_PRE_LOGIN_MANAGE_FAVOURITE_PAGE_TAG, widgetsPageArgs, ManageFavouriteAddWidgetPageArgs.class);
    }

    private void addProductWidget(View v) {
        // Caps products at productLimit the same way, counting preLoginWidgets; the dialog then
        // opens with no product passed in.
        if (preLoginWidgets.size() >= productLimit) {
            showDialogTopWarningMessage(getResources().getString(R.string.widgets_min_reached_warning));
            return;
        }
        ManageProductWidgetPageArgs widgetsPageArgs = new ManageProductWidgetPageArgs(getResources().getString(R.string.widgets_add_product_title), this, null);
        showDialogFragment(ApplicationPageTag.WIDGETS_PRE_LOGIN_MANAGE_PRODUCT_PAGE_TAG, widgetsPageArgs, ManageProductWidgetPageArgs.class);
    }

    /**
     * These public static wrappers let the shared listener classes reach the add buttons' private
     * actions through a fragment reference.
     */
    public static void onViewClicked(WidgetsSettingsFragment fragment, View view) {
        fragment.addProductWidget(view);
    }

    public static void handleFavouritesAddClick(WidgetsSettingsFragment fragment, View view) {
        fragment.addFavouriteWidget(view);
    }
}
