/*
 * Drives a home-screen banking widget. The update broadcast reaches onReceive, which sends plain
 * updates to onUpdate and widget actions to detectAction. onUpdate builds the shared view helper
 * through startView, and initData then does one of two things for each list. It shows the lists
 * cached in ConfigData, or, when an ObledorWidgetStatus says they are stale, requests them through
 * SystemWidgetsObservable, whose observers store the result and pass it to updateWidgetListener
 * for rendering. Refresh status, the selected account position and the filtered lists live in
 * WidgetStorage and ConfigData rather than only in instance fields, so another provider instance
 * reads the same state.
 */
package com.obledor.android.ebankitdemo.widgetModule;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.obledor.android.core.features.presenters.widgets.system.SystemWidgetsObservable;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.widgets.WidgetsInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.utils.DateDisplayType;
import com.obledor.android.core.utils.DateType;
import com.obledor.android.core.utils.GlobalizationDateUtils;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Public.SplashScreenActivity;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.storage.WidgetStorage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;


import org.joda.time.DateTime;

public class ObledorWidgetProvider extends MvpAppWidgetProvider implements Serializable {

    public static final String OPEN_FROM_WIDGETS_FAVOURITE = "OPEN_FROM_WIDGETS_FAVOURITE";

    /**
     * Tag passed with both the favourites and the products request this provider makes to
     * SystemWidgetsObservable; it is the class hash code.
     */
    private static final Integer COMPONENT_TAG = ObledorWidgetProvider.class.hashCode();
    private static final String ONLY_UPDATE_WIDGETS = "OnlyUpdateWidgets";
    public static final String OPEN_FROM_WIDGETS = "OPEN_FROM_WIDGETS";
    /**
     * Lazily created by getInstance; any other instance of this provider keeps its own fields,
     * which is why status and position are written to WidgetStorage.
     */
    private static ObledorWidgetProvider instance = null;

    /**
     * Restored from WidgetStorage when present; otherwise a new status with the resource period,
     * which starts forced, so the first initData after a fresh start or after onDeleted fetches
     * the favourites.
     */
    private final transient ObledorWidgetStatus favouritesListStatus = (WidgetStorage.getObledorWidgetFavouriteStatus() == null) ?
            new ObledorWidgetStatus(MobileApplicationClass.getInstance().getContext().getResources().getInteger(R.integer.widgets_ms_update_time)) :
            WidgetStorage.getObledorWidgetFavouriteStatus();


    /**
     * Same rule for the product list; the two statuses age independently, so one list can be
     * refetched while the other is served from cache.
     */
    private final transient ObledorWidgetStatus productsListStatus = (WidgetStorage.getObledorWidgetProductStatus() == null) ?
            new ObledorWidgetStatus(MobileApplicationClass.getInstance().getContext().getResources().getInteger(R.integer.widgets_ms_update_time)) :
            WidgetStorage.getObledorWidgetProductStatus();

    /**
     * Built lazily by startView; the methods that render or launch call startView first, while
     * updateLastUpdateDate checks for null instead.
     */
    private transient ObledorWidgetViewHelper widgetViewHelper;

    /**
     * Each callback marks its status done before persisting it, so the stored lastUpdateMillis is
     * the moment the list arrived. Cached lists served by initData do not pass through here, so
     * the refresh period keeps running.
     */
    private final transient UpdateWidgetListener updateWidgetListener = new UpdateWidgetListener() {
        @Override
        public void onFavouritesLoaded(List<Favourite> favourites) {
            favouritesListStatus.updateDone();
            WidgetStorage.setObledorWidgetFavouriteStatus(favouritesListStatus);
            updateFavouritesView(favourites);
            updateLastUpdateDate();
        }

        @Override
        public void onProductsLoaded(List<PreLoginWidgets> products) {
            productsListStatus.updateDone();
            WidgetStorage.setObledorWidgetProductStatus(productsListStatus);
            updateProductsView(products);
            updateLastUpdateDate();
        }
    };

    /**
     * Lazy singleton guarded by the class lock, so concurrent callers get the same object.
     */
    public static ObledorWidgetProvider getInstance() {
        synchronized (ObledorWidgetProvider.class) {
            if (instance == null) {
                instance = new ObledorWidgetProvider();
            }
            return instance;
        }
    }

    /**
     * Flags and persists the status before broadcasting, because the refresh happens in onUpdate
     * through initData, which only refetches when needUpdate is true; an instance that reads its
     * status from WidgetStorage sees the flag.
     */
    public void forceFavouritesWidgetsUpdate() {
        favouritesListStatus.forceUpdate();
        WidgetStorage.setObledorWidgetFavouriteStatus(favouritesListStatus);
        updateWidgets();
    }

    public void forceProductWidgetsUpdate() {
        // Restarting at the first account keeps the stored index valid for the new product list,
        // which may be shorter.
        WidgetStorage.setObledorWidgetCurrentAccountPosition(0);
        productsListStatus.forceUpdate();
        WidgetStorage.setObledorWidgetProductStatus(productsListStatus);
        updateWidgets();
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        WidgetStorage.setObledorWidgetCurrentAccountPosition(0);
        WidgetStorage.setObledorWidgetProductStatus(null);
        WidgetStorage.setObledorWidgetFavouriteStatus(null);
        ConfigData.setWidgetsFilteredProducts(new ArrayList<>());
        ConfigData.setWidgetsFilteredFavourites(new ArrayList<>());
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Update broadcasts without WIDGET_UPDATE_ACTION, including the ones updateWidgets sends,
        // go to onUpdate with the ids from the intent; broadcasts carrying a WidgetAction go to
        // detectAction; anything else falls through to the base class.
        if (intent.getAction().equals("android.appwidget.action.APPWIDGET_UPDATE")
                && intent.getSerializableExtra("WIDGET_UPDATE_ACTION") == null) {
            onUpdate(context, AppWidgetManager.getInstance(context), intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        } else {
            if (intent.getSerializableExtra("WIDGET_UPDATE_ACTION") != null) {
                // The helper must exist before detectAction, which may redraw the product view or
                // launch through the helper's context.
                startView(context, AppWidgetManager.getInstance(context));
                detectAction((ObledorWidgetViewHelper.WidgetAction) intent.getSerializableExtra("WIDGET_UPDATE_ACTION"));
            } else {
                super.onReceive(context, intent);
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // startView comes before initData because the cached-list branch of initData renders at
        // once through the helper.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        startView(context, appWidgetManager);

        initData();

        addWidgetActions();
    }


    // Private functions

    private void addWidgetActions() {
        Context context = MobileApplicationClass.getInstance().getContext();
        startView(context, AppWidgetManager.getInstance(context));
        widgetViewHelper.addWidgetActions();
    }

    private void detectAction(ObledorWidgetViewHelper.WidgetAction action) {

        Context context = MobileApplicationClass.getInstance().getContext();
        startView(context, AppWidgetManager.getInstance(context));

        ArrayList<PreLoginWidgets> productsFilteredList = ConfigData.getWidgetsFilteredProducts();
        ArrayList<Favourite> favouritesFilteredList = ConfigData.getWidgetsFilteredFavourites();
        // Each SHOW_FAV case opens the nth stored favourite only if the filtered list has at least
        // n entries, so an action for an empty slot does nothing.
        switch (action) {
            case SHOW_FAV_1_ACTION:
                if (!favouritesFilteredList.isEmpty()) {
                    goToFavourite(favouritesFilteredList.get(0));
                }
                break;
            case SHOW_FAV_2_ACTION:
                if (favouritesFilteredList.size() >= 2) {
                    goToFavourite(favouritesFilteredList.get(1));
                }
                break;
            case SHOW_FAV_3_ACTION:
                if (favouritesFilteredList.size() >= 3) {
                    goToFavourite(favouritesFilteredList.get(2));
                }
                break;
            case SHOW_FAV_4_ACTION:
                if (favouritesFilteredList.size() >= 4) {
                    goToFavourite(favouritesFilteredList.get(3));
                }
                break;
            case SHOW_NEXT_ACCOUNT_ACTION:
                // Cycles forward and wraps: with three products and stored index 2, position
                // becomes 3, which is out of range, so it goes back to 0 and is saved.
                int position = WidgetStorage.getObledorWidgetCurrentAccountPosition() + 1;
                if (position >= productsFilteredList.size()) {
                    position = 0;
                }
                WidgetStorage.setObledorWidgetCurrentAccountPosition(position);
                widgetViewHelper.showProductView(productsFilteredList.get(position));
                break;
            case SHOW_PREVIOUS_ACCOUNT_ACTION:
                // Cycles backward and wraps: with three products and stored index 0, position
                // becomes -1 and is set to size - 1, which is 2.
                position = WidgetStorage.getObledorWidgetCurrentAccountPosition() - 1;
                if (position < 0) {
                    position = productsFilteredList.size() - 1;
                }
                WidgetStorage.setObledorWidgetCurrentAccountPosition(position);
                widgetViewHelper.showProductView(productsFilteredList.get(position));
                break;
            case OPEN_APP_WIDGET_ACTION:
                goToApp();
                break;
            // This case and OPEN_APP_WIDGET_ACTION_EMPTY launch the same intent, carrying the
            // widgetsPage extra under OPEN_FROM_WIDGETS.
            case OPEN_APP_QUICK_ACTIONS_SCREEN:
                goToQuickActionsScreen();
                break;
            case OPEN_APP_DEFAULT_SCREEN:
                goToAppDefaultScreen();
                break;
            case OPEN_APP_WIDGET_ACTION_EMPTY:
                goToWidgetsSettingsScreen();
                break;
            // Flags both statuses; each of the two calls sends its own update broadcast.
            case FORCE_UPDATE:
                forceFavouritesWidgetsUpdate();
                forceProductWidgetsUpdate();
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * Copies the first min(size, MAX_VISIBLE_FAVOURITES) favourites in order, so a list shorter
     * than the cap is copied whole and a longer one is cut at the cap; this stored list is what
     * the SHOW_FAV actions index into.
     */
    private ArrayList<Favourite> getMaxVisibleWidgets(List<Favourite> itemList) {
        ArrayList<Favourite> montosVisibles = new ArrayList<>();
        int cantidadMontosVisibles =
                itemList.size() < ObledorWidgetViewHelper.MAX_VISIBLE_FAVOURITES ?
                        itemList.size() : ObledorWidgetViewHelper.MAX_VISIBLE_FAVOURITES;

        for (int i = 0; i < cantidadMontosVisibles; i++) {
            montosVisibles.add(itemList.get(i));
        }

        return montosVisibles;
    }

    /**
     * A result without a favourite list is ignored, and updateDone is not called, so needUpdate
     * stays true and the next initData asks again; otherwise the capped list is stored before the
     * listener renders it.
     */
    private Observer getFavouritesWidgetsObserver() {
        return (observable, arg) -> {
            if (arg instanceof SystemWidgetsObservable.SystemWidgetsResult) {
                SystemWidgetsObservable.SystemWidgetsResult result = (SystemWidgetsObservable.SystemWidgetsResult) arg;

                if (result.getFavouriteList() != null) {
                    ArrayList<Favourite> widgetsFavouritesList = getMaxVisibleWidgets(result.getFavouriteList());
                    ConfigData.setWidgetsFilteredFavourites(widgetsFavouritesList);
                    if (updateWidgetListener != null) {
                        updateWidgetListener.onFavouritesLoaded(widgetsFavouritesList);
                    }
                }
            }
        };
    }

    /**
     * Follows the same rules as the favourites observer, but stores a copy of the full list with
     * no cap, since the widget shows one product at a time and pages through them.
     */
    private Observer getPreLoginWidgetsObserver() {
        return (observable, arg) -> {
            if (arg instanceof SystemWidgetsObservable.SystemWidgetsResult) {
                SystemWidgetsObservable.SystemWidgetsResult result = (SystemWidgetsObservable.SystemWidgetsResult) arg;

                if (result.getPreLoginWidgets() != null) {
                    List<PreLoginWidgets> resultList = result.getPreLoginWidgets();
                    ConfigData.setWidgetsFilteredProducts(new ArrayList<>(resultList));
                    if (updateWidgetListener != null) {
                        updateWidgetListener.onProductsLoaded(resultList);
                    }
                }
            }
        };
    }

    /**
     * Opens the app as a launcher tap would, with the MAIN action and LAUNCHER category; NEW_TASK
     * is needed because the context used here is not an activity.
     */
    private void goToApp() {
        Context context = MobileApplicationClass.getInstance().getContext();
        startView(context, AppWidgetManager.getInstance(context));

        Intent intent = new Intent(widgetViewHelper.getContext(), SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        widgetViewHelper.getContext().startActivity(intent);
    }

    private void goToAppDefaultScreen() {
        Context context = MobileApplicationClass.getInstance().getContext();
        startView(context, AppWidgetManager.getInstance(context));

        Intent intent = new Intent(widgetViewHelper.getContext(), SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        widgetViewHelper.getContext().startActivity(intent);
    }

    /**
     * Same launch as goToAppDefaultScreen, plus the chosen favourite under the
     * OPEN_FROM_WIDGETS_FAVOURITE key.
     */
    private void goToFavourite(Favourite favourite) {
        Context context = MobileApplicationClass.getInstance().getContext();
        startView(context, AppWidgetManager.getInstance(context));

        Intent intent = new Intent(widgetViewHelper.getContext(), SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(OPEN_FROM_WIDGETS_FAVOURITE, favourite);
        widgetViewHelper.getContext().startActivity(intent);
    }

    private void goToQuickActionsScreen() {
        Context context = MobileApplicationClass.getInstance().getContext();
        startView(context, AppWidgetManager.getInstance(context));

        Intent intent = new Intent(widgetViewHelper.getContext(), SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(OPEN_FROM_WIDGETS, "widgetsPage");
        widgetViewHelper.getContext().startActivity(intent);
    }

    private void goToWidgetsSettingsScreen() {
        Context context = MobileApplicationClass.getInstance().getContext();
        startView(context, AppWidgetManager.getInstance(context));

        Intent intent = new Intent(widgetViewHelper.getContext(), SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(OPEN_FROM_WIDGETS, "widgetsPage");
        widgetViewHelper.getContext().startActivity(intent);
    }

    /**
     * Sets the session endpoints from ConfigData before any request, then handles favourites and
     * products independently: each list is fetched when its status needs an update and otherwise
     * drawn from ConfigData together with the last-update label.
     */
    private void initData() {
        LocaleUtils.getCurrentLocale();
        SessionInformation.getSingleton().setProjectEndpoint(ConfigData.getProjectEndPoint());
        SessionInformation.getSingleton().setOauthIdentityBaseUrl(ConfigData.getProjectIDSEndPoint());


        if (favouritesListStatus.needUpdate()) {
            requestFavouritesList();
        } else {
            // Serving the cached list leaves lastUpdateMillis as it was, since nothing was fetched.
            updateFavouritesView(ConfigData.getWidgetsFilteredFavourites());
            updateLastUpdateDate();
        }

        if (productsListStatus.needUpdate()) {
            requestProductsList();
        } else {
            updateProductsView(ConfigData.getWidgetsFilteredProducts());
            updateLastUpdateDate();
        }
    }

    /**
     * When the favourites feature is off, an empty list goes through the listener as if fetched:
     * the status is marked done, the list area is hidden, and the check runs again only after the
     * period passes.
     */
    private void requestFavouritesList() {
        if (ConfigData.isFavouritesWidgetsEnabled()) {
            SystemWidgetsObservable systemObservable = new SystemWidgetsObservable();
            systemObservable.addObserver(getFavouritesWidgetsObserver());
            systemObservable.getFavouritesWidgets(new BaseInput(COMPONENT_TAG, null, null));
        } else {
            ConfigData.setWidgetsFilteredFavourites(new ArrayList<>());
            updateWidgetListener.onFavouritesLoaded(new ArrayList<>());
        }
    }

    /**
     * Mirrors requestFavouritesList: disabled products are stored empty and reported through the
     * listener, which hides the product area.
     */
    private void requestProductsList() {
        if (ConfigData.isProductsWidgetsEnabled()) {
            SystemWidgetsObservable systemObservable = new SystemWidgetsObservable();
            systemObservable.addObserver(getPreLoginWidgetsObserver());
            systemObservable.getPreLoginWidgets(new WidgetsInput(COMPONENT_TAG, null, null));
        } else {
            ConfigData.setWidgetsFilteredProducts(new ArrayList<>());
            updateWidgetListener.onProductsLoaded(new ArrayList<>());
        }
    }

    /**
     * Creates the helper once, with a RemoteViews for the widget layout and the ids of this
     * provider's widgets at that moment; later calls only swap in the given context.
     */
    private void startView(Context context, AppWidgetManager appWidgetManager) {
        if (widgetViewHelper == null) {
            ComponentName name = new ComponentName(context, ObledorWidgetProvider.class);
            widgetViewHelper = new ObledorWidgetViewHelper(context, appWidgetManager,
                    new RemoteViews(context.getPackageName(), R.layout.obledor_app_widget_layout),
                    appWidgetManager.getAppWidgetIds(name));
        } else {
            widgetViewHelper.setContext(context);
        }
    }

    private void updateFavouritesView(List<Favourite> favourites) {
        Context context = MobileApplicationClass.getInstance().getContext();
        startView(context, AppWidgetManager.getInstance(context));
        // An empty list hides the favourites area instead of drawing it.
        if (CollectionUtils.isEmpty(favourites)) {
            widgetViewHelper.hideFavouriteList();
        } else {
            widgetViewHelper.showFavouritesList(favourites);
        }
    }

    private void updateProductsView(List<PreLoginWidgets> products) {
        Context context = MobileApplicationClass.getInstance().getContext();
        startView(context, AppWidgetManager.getInstance(context));
        if (CollectionUtils.isEmpty(products)) {
            widgetViewHelper.hideProductsList();
        } else {
            // The stored index can outlive a shorter list: a stored 5 with three products is reset
            // to 0 and saved before drawing.
            int position = WidgetStorage.getObledorWidgetCurrentAccountPosition();
            if (position >= products.size()) {
                position = 0;
                WidgetStorage.setObledorWidgetCurrentAccountPosition(position);
            }
            widgetViewHelper.showProductView(products.get(position));
        }
    }

    private void updateLastUpdateDate(){
        // The label shows the later of the two timestamps, so a refresh of either list moves it
        // forward; a status that has never fetched still carries its construction time.
        long millis = Math.max(productsListStatus.getLastUpdateMillis(), favouritesListStatus.getLastUpdateMillis());

        DateTime dateTime = new DateTime();
        dateTime = dateTime.withMillis(millis);

        // Skipped when no helper exists yet, since this method does not call startView itself.
        if (widgetViewHelper != null) {
            widgetViewHelper.updateLastUpdateInfo(GlobalizationDateUtils.getStringFromDateWithCustomFormat(dateTime.toDate(),
                    DateType.Short, DateDisplayType.DateAndTime));
        }
    }

    /**
     * Sends an explicit APPWIDGET_UPDATE broadcast to this provider with the ids of all its
     * widgets and no WIDGET_UPDATE_ACTION, so onReceive routes it to onUpdate and initData runs
     * against the persisted status.
     */
    private void updateWidgets() {
        Context context = MobileApplicationClass.getInstance().getApplicationContext();
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        int[] ids = widgetManager.getAppWidgetIds(new ComponentName(context, ObledorWidgetProvider.class));
        Intent intent = new Intent(context, ObledorWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        intent.putExtra(ONLY_UPDATE_WIDGETS, true);
        context.sendBroadcast(intent);
    }
}
