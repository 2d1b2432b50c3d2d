/*
 * Builds a home-screen widget's RemoteViews and pushes them to the AppWidgetManager.
 * addWidgetActions wires click targets to broadcasts back to ObledorWidgetProvider. Each broadcast
 * carries ACTION_APPWIDGET_UPDATE, the widget ids and a WidgetAction extra. The show and hide
 * methods switch between content views and empty placeholders and fill in favourites, product
 * balance and last-update text. The context, RemoteViews, manager and ids are set once in the
 * constructor and shared by all methods. Each method that changes the views ends by pushing the
 * whole RemoteViews to every widget id.
 */
package com.obledor.android.ebankitdemo.widgetModule;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;
import com.obledor.android.core.utils.FormatterClass;
import com.obledor.android.core.utils.GlobalizationAmountUtils;
import com.obledor.android.core.utils.GlobalizationNumberUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.BitmapUtils;
import com.obledor.android.ebankitdemo.utils.FavouriteOperationsHelper;
import com.obledor.android.ebankitdemo.utils.ImagePersonalizationUtils;
import com.obledor.android.ebankitdemo.utils.UnitConverterClass;


import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import static android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE;
import static android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS;
import static android.util.TypedValue.COMPLEX_UNIT_SP;

public class ObledorWidgetViewHelper implements java.io.Serializable {

    public static final String GOTO_SETTINGS_WIDGET_SETTINGS_TAG = "widgetsPage";
    /**
     * Extra key under which every click broadcast built in addWidgetActions stores its
     * WidgetAction.
     */
    public static final String WIDGET_UPDATE_ACTION = "WIDGET_UPDATE_ACTION";


    /**
     * Number of favourite slots. addWidgetActions indexes four-element lists up to this bound, so
     * a larger value would throw IndexOutOfBoundsException unless layout ids, request codes and
     * actions are added too.
     */
    public static final Integer MAX_VISIBLE_FAVOURITES = 4;

    private Context context;
    private RemoteViews remoteViews;
    private int[] appWidgetIds;
    private AppWidgetManager appWidgetManager;

    /**
     * Request codes for PendingIntent.getBroadcast. All click intents share the same component and
     * action and differ only in extras, which Android ignores when matching PendingIntents. A
     * distinct code per button therefore keeps the buttons from resolving to one shared
     * PendingIntent that sends a single action. The values only need to be unique.
     */
    public enum RequestCodes {
        GO_TO_FAV1(1), GO_TO_FAV2(2), GO_TO_FAV3(3), GO_TO_FAV4(4), GO_TO_NEXT_PRODUCT_VIEW(5), GO_TO_PREVIOUS_PRODUCT_VIEW(6), GO_TO_PRODUCT(7), FORCE_UPDATE(8), HIDE_PRODUCTS(0x7C), HIDE_FAVOURITES(0x7D), UPDATE_VALUES(0x7E);

        private int value;

        /**
         * Linear search for the constant with this numeric value; returns null when none matches,
         * for example 9.
         */
        public static RequestCodes valueOf(int pageType) {
            RequestCodes[] values = RequestCodes.values();
            for (RequestCodes v : values)
                if (v.value == pageType) return v;
            return null;
        }

        RequestCodes(int value) {
            this.value = value;
        }

        /**
         * Static accessor for the numeric code passed as a request code.
         */
        public static int getValue(RequestCodes action) {
            return action.value;
        }
    }

    /**
     * Action code sent with each click broadcast through putExtra(String, Serializable).
     * valueOf(int) maps a code back to its constant and returns null for unknown codes.
     */
    public enum WidgetAction implements Serializable {
        SHOW_NEXT_ACCOUNT_ACTION(293847), SHOW_PREVIOUS_ACCOUNT_ACTION(495863), SHOW_FAV_1_ACTION(459786), SHOW_FAV_2_ACTION(364875), SHOW_FAV_3_ACTION(695314), SHOW_FAV_4_ACTION(796542), OPEN_APP_WIDGET_ACTION_EMPTY(351234), OPEN_APP_DEFAULT_SCREEN(351235), OPEN_APP_QUICK_ACTIONS_SCREEN(351236), OPEN_APP_WIDGET_ACTION(351237), FORCE_UPDATE(351238);

        private int value;

        public static WidgetAction valueOf(int pageType) {
            WidgetAction[] values = WidgetAction.values();
            for (WidgetAction v : values)
                if (v.value == pageType) return v;
            return null;
        }

        WidgetAction(int value) {
            this.value = value;
        }
    }

    /**
     * The given RemoteViews is mutated in place by every method here, so changes accumulate across
     * calls until they are pushed.
     */
    public ObledorWidgetViewHelper(Context context, AppWidgetManager appWidgetManager, RemoteViews remoteViews, int[] appWidgetIds) {
        this.context = context;
        this.remoteViews = remoteViews;
        this.appWidgetIds = appWidgetIds;
        this.appWidgetManager = appWidgetManager;
    }

    /**
     * Marks every click PendingIntent as immutable, so the receiving host cannot change its
     * intent. Recent Android versions also require mutability to be stated explicitly.
     */
    private int getPendingUpdateFlag() {
        return android.app.PendingIntent.FLAG_IMMUTABLE;
    }

    /**
     * Attaches a broadcast PendingIntent to every clickable view, then pushes the views. Each
     * intent targets ObledorWidgetProvider with ACTION_APPWIDGET_UPDATE and the current widget
     * ids, so a tap comes back as an update broadcast carrying its WidgetAction.
     */
    public void addWidgetActions() {

        // Three parallel lists indexed by slot. For example, slot 0 uses view ll_favourite_1,
        // request code 1 and SHOW_FAV_1_ACTION.
        List<Integer> favouriteViewIdList = Arrays.asList(R.id.ll_favourite_1, R.id.ll_favourite_2, R.id.ll_favourite_3, R.id.ll_favourite_4);
        List<RequestCodes> requestCodeList = Arrays.asList(RequestCodes.GO_TO_FAV1, RequestCodes.GO_TO_FAV2, RequestCodes.GO_TO_FAV3, RequestCodes.GO_TO_FAV4);
        List<WidgetAction> actionList = Arrays.asList(WidgetAction.SHOW_FAV_1_ACTION, WidgetAction.SHOW_FAV_2_ACTION, WidgetAction.SHOW_FAV_3_ACTION, WidgetAction.SHOW_FAV_4_ACTION);

        // Each slot gets its own request code, so the four favourite PendingIntents stay distinct
        // even though only their extras differ.
        for (int i = 0; i < MAX_VISIBLE_FAVOURITES; i++) {
            Intent favIntent = new Intent(context, ObledorWidgetProvider.class);

            favIntent.setAction(ACTION_APPWIDGET_UPDATE);
            favIntent.putExtra(EXTRA_APPWIDGET_IDS, appWidgetIds);
            favIntent.putExtra(WIDGET_UPDATE_ACTION, actionList.get(i));

            PendingIntent favPendingIntent = PendingIntent.getBroadcast(context,
                    RequestCodes.getValue(requestCodeList.get(i)), favIntent, getPendingUpdateFlag());

            remoteViews.setOnClickPendingIntent(favouriteViewIdList.get(i), favPendingIntent);
        }

        // Next and previous arrows cycle the shown account via SHOW_NEXT_ACCOUNT_ACTION and
        // SHOW_PREVIOUS_ACCOUNT_ACTION.
        Intent nextInfoIntent = new Intent(context, ObledorWidgetProvider.class);

        nextInfoIntent.setAction(ACTION_APPWIDGET_UPDATE);
        nextInfoIntent.putExtra(EXTRA_APPWIDGET_IDS, appWidgetIds);
        nextInfoIntent.putExtra(WIDGET_UPDATE_ACTION, WidgetAction.SHOW_NEXT_ACCOUNT_ACTION);

        PendingIntent nextInfoPendingIntent = PendingIntent.getBroadcast(context,
                RequestCodes.getValue(RequestCodes.GO_TO_NEXT_PRODUCT_VIEW), nextInfoIntent, getPendingUpdateFlag());

        remoteViews.setOnClickPendingIntent(R.id.tv_next, nextInfoPendingIntent);

        Intent previousInfoIntent = new Intent(context, ObledorWidgetProvider.class);

        previousInfoIntent.setAction(ACTION_APPWIDGET_UPDATE);
        previousInfoIntent.putExtra(EXTRA_APPWIDGET_IDS, appWidgetIds);
        previousInfoIntent.putExtra(WIDGET_UPDATE_ACTION, WidgetAction.SHOW_PREVIOUS_ACCOUNT_ACTION);

        PendingIntent previousInfoPendingIntent = PendingIntent.getBroadcast(context,
                RequestCodes.getValue(RequestCodes.GO_TO_PREVIOUS_PRODUCT_VIEW), previousInfoIntent, getPendingUpdateFlag());

        remoteViews.setOnClickPendingIntent(R.id.tv_previous, previousInfoPendingIntent);

        // A tap on the product info area asks for the app to open on the watched product.
        Intent productViewIntent = new Intent(context, ObledorWidgetProvider.class);

        productViewIntent.setAction(ACTION_APPWIDGET_UPDATE);
        productViewIntent.putExtra(EXTRA_APPWIDGET_IDS, appWidgetIds);
        productViewIntent.putExtra(WIDGET_UPDATE_ACTION, WidgetAction.OPEN_APP_WIDGET_ACTION);

        PendingIntent productViewPendingIntent = PendingIntent.getBroadcast(context,
                RequestCodes.getValue(RequestCodes.GO_TO_PRODUCT), productViewIntent, getPendingUpdateFlag());

        remoteViews.setOnClickPendingIntent(R.id.ll_product_info, productViewPendingIntent);

        Intent accessAppIntent = new Intent(context, ObledorWidgetProvider.class);

        accessAppIntent.setAction(ACTION_APPWIDGET_UPDATE);
        accessAppIntent.putExtra(EXTRA_APPWIDGET_IDS, appWidgetIds);
        accessAppIntent.putExtra(WIDGET_UPDATE_ACTION, WidgetAction.OPEN_APP_DEFAULT_SCREEN);

        PendingIntent accessAppPendingIntent = PendingIntent.getBroadcast(context,
                RequestCodes.getValue(RequestCodes.UPDATE_VALUES), accessAppIntent, getPendingUpdateFlag());

        remoteViews.setOnClickPendingIntent(R.id.iv_dashboard, accessAppPendingIntent);

        // The empty placeholders get their own actions, so a tap on an empty widget still reaches
        // the provider.
        Intent empty2ProductViewIntent = new Intent(context, ObledorWidgetProvider.class);

        empty2ProductViewIntent.setAction(ACTION_APPWIDGET_UPDATE);
        empty2ProductViewIntent.putExtra(EXTRA_APPWIDGET_IDS, appWidgetIds);
        empty2ProductViewIntent.putExtra(WIDGET_UPDATE_ACTION, WidgetAction.OPEN_APP_WIDGET_ACTION_EMPTY);

        PendingIntent empty2ProductViewPendingIntent = PendingIntent.getBroadcast(context,
                RequestCodes.getValue(RequestCodes.HIDE_PRODUCTS), empty2ProductViewIntent, getPendingUpdateFlag());

        remoteViews.setOnClickPendingIntent(R.id.widget_empty_view, empty2ProductViewPendingIntent);

        Intent open2QuickActionsIntent = new Intent(context, ObledorWidgetProvider.class);

        open2QuickActionsIntent.setAction(ACTION_APPWIDGET_UPDATE);
        open2QuickActionsIntent.putExtra(EXTRA_APPWIDGET_IDS, appWidgetIds);
        open2QuickActionsIntent.putExtra(WIDGET_UPDATE_ACTION, WidgetAction.OPEN_APP_QUICK_ACTIONS_SCREEN);

        PendingIntent open2QuickActionsPendingIntent = PendingIntent.getBroadcast(context,
                RequestCodes.getValue(RequestCodes.HIDE_FAVOURITES), open2QuickActionsIntent, getPendingUpdateFlag());

        remoteViews.setOnClickPendingIntent(R.id.favourites_empty_view, open2QuickActionsPendingIntent);

        Intent refreshIntent = new Intent(context, ObledorWidgetProvider.class);

        refreshIntent.setAction(ACTION_APPWIDGET_UPDATE);
        refreshIntent.putExtra(EXTRA_APPWIDGET_IDS, appWidgetIds);
        refreshIntent.putExtra(WIDGET_UPDATE_ACTION, WidgetAction.FORCE_UPDATE);

        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context,
                RequestCodes.getValue(RequestCodes.FORCE_UPDATE), refreshIntent, getPendingUpdateFlag());

        // The refresh icon and its container share one PendingIntent, so tapping either forces an
        // update.
        remoteViews.setOnClickPendingIntent(R.id.iv_refresh_last_update, refreshPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.last_update_container, refreshPendingIntent);

        // Without this push, the new click bindings would stay local to the RemoteViews object.
        updateAppWidgetIds();
    }

    /**
     * Divides the numerator by the denominator, scales by 100 and caps the result at 100. For
     * example, 50/200 gives 25.0, and 300/200 gives 150, which returns the formatted "100". Values
     * below 0 are not clamped. A zero denominator with a positive numerator gives Infinity and
     * also returns "100". Null arguments fail on unboxing.
     */
    private String getWidgetPercentageValue(Double numerator, Double denominator) {
        double percentageValue = (numerator / denominator) * 100;
        if (percentageValue > 100) {
            return GlobalizationNumberUtils.formatNumberToDisplay("100");
        }
        return GlobalizationNumberUtils.formatNumberToDisplay(Double.toString(percentageValue));
    }

    /**
     * Sends the same full RemoteViews to each id; an empty id array pushes nothing.
     */
    private void updateAppWidgetIds() {
        for (int appWidgetId : this.appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }

    public Context getContext() {
        return context;
    }


    /**
     * Shows the favourites placeholder, whose click opens quick actions, in place of the list.
     */
    public void hideFavouriteList() {
        remoteViews.setViewVisibility(R.id.favourites_empty_view, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.favourites_view, View.GONE);
        updateAppWidgetIds();
    }

    /**
     * Shows the product placeholder in place of the whole product container.
     */
    public void hideProductsList() {
        remoteViews.setViewVisibility(R.id.widget_empty_view, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.ll_product_info_full_container, View.GONE);
        updateAppWidgetIds();
    }


    /**
     * Only affects later resource lookups and later addWidgetActions calls. PendingIntents already
     * built keep the context they were created with.
     */
    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Shows up to four favourites in order, each with an icon and a name.
     */
    public void showFavouritesList(List<Favourite> favourites) {

        remoteViews.setViewVisibility(R.id.favourites_empty_view, View.GONE);
        remoteViews.setViewVisibility(R.id.favourites_view, View.VISIBLE);

        List<Integer> favouriteViewIdList = Arrays.asList(R.id.ll_favourite_1, R.id.ll_favourite_2,
                R.id.ll_favourite_3, R.id.ll_favourite_4);

        List<Integer> iconViewIdList = Arrays.asList(R.id.iv_favourite_1, R.id.iv_favourite_2,
                R.id.iv_favourite_3, R.id.iv_favourite_4);

        List<Integer> labelViewIdList = Arrays.asList(R.id.tv_favourite_1, R.id.tv_favourite_2,
                R.id.tv_favourite_3, R.id.tv_favourite_4);

        // Hides every slot first, so slots filled by a longer earlier list do not stay visible.
        // For example, going from four favourites to two leaves slots 3 and 4 gone.
        for (Integer favouriteLayoutId : favouriteViewIdList) {
            remoteViews.setViewVisibility(favouriteLayoutId, View.GONE);
        }

        // For example, 6 favourites show 4 slots, and an empty list shows none while the
        // placeholder stays hidden.
        int maxVisibleFavs = favourites.size() < MAX_VISIBLE_FAVOURITES ? favourites.size() : MAX_VISIBLE_FAVOURITES;
        for (int i = 0; i < maxVisibleFavs; i++) {
            Favourite favourite = favourites.get(i);
            remoteViews.setViewVisibility(favouriteViewIdList.get(i), View.VISIBLE);
            // A non-empty image is treated as Base64, decoded and cropped to a circle. Otherwise a
            // default icon is chosen from the favourite's type.
            if (!TextUtils.isEmpty(favourite.getImage())) {
                Bitmap imageBitmap = ImagePersonalizationUtils.getCircleBitmap(UnitConverterClass.base64toBitmap(favourite.getImage()));
                remoteViews.setImageViewBitmap(iconViewIdList.get(i), imageBitmap);
            } else {
                remoteViews.setImageViewResource(iconViewIdList.get(i), FavouriteOperationsHelper.getOperationDefaultIconResId(null, favourite.getType(), false, false));
            }
            remoteViews.setTextViewText(labelViewIdList.get(i), favourite.getName());
        }
        updateAppWidgetIds();
    }

    /**
     * Fills the product area in one of three modes: a removed product, a percentage watch, or a
     * balance.
     */
    @SuppressLint("SetTextI18n")
    public void showProductView(PreLoginWidgets preLoginWidgets) {

        remoteViews.setViewVisibility(R.id.widget_empty_view, View.GONE);
        remoteViews.setViewVisibility(R.id.ll_product_info_full_container, View.VISIBLE);

        remoteViews.setTextViewText(R.id.tv_product_name, preLoginWidgets.getName());
        remoteViews.setTextViewText(R.id.tv_product_number, FormatterClass.formatStringToMaskedCardNumber(preLoginWidgets.getWidgetAccount().getAccountNumber()));

        // A removed product swaps the amount for a call-to-action at a dedicated text size. Type 2
        // gets the add-accounts text and every other type gets add-services. The number is hidden
        // and the watch label is shown.
        if (preLoginWidgets.getWidgetAccount().getRemoved()) {
            remoteViews.setTextViewTextSize(R.id.tv_product_amount, COMPLEX_UNIT_SP, context.getResources().getInteger(R.integer.no_product_text_size));
            if (preLoginWidgets.getType() != 2) {
                remoteViews.setTextViewText(R.id.tv_product_amount, context.getString(R.string.btn_customer_add_services));
            } else {
                remoteViews.setTextViewText(R.id.tv_product_amount, context.getString(R.string.btn_customer_add_accounts));
            }
            remoteViews.setViewVisibility(R.id.tv_product_number, View.GONE);
            remoteViews.setViewVisibility(R.id.tv_label_watch, View.VISIBLE);

        } else if (preLoginWidgets.getWidgetAccount().getPercentage()) {
            // Shows the balance as a percentage of getValueForPercentage, capped at 100, with a
            // trailing percent sign.
            String percentage = getWidgetPercentageValue(preLoginWidgets.getWidgetAccount().getBalance(), preLoginWidgets.getWidgetAccount().getValueForPercentage());
            remoteViews.setTextViewText(R.id.tv_product_amount, percentage + "%");

            remoteViews.setViewVisibility(R.id.tv_product_number, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.tv_label_watch, View.GONE);
        } else {

            // With a currency code, the amount is formatted as money. Without one, it is formatted
            // as a plain number after narrowing to float.
            String currencyCode = preLoginWidgets.getWidgetAccount().getCurrency();
            if (!TextUtils.isEmpty(currencyCode)) {
                remoteViews.setTextViewText(R.id.tv_product_amount, GlobalizationAmountUtils.format(
                        preLoginWidgets.getWidgetAccount().getBalance(), currencyCode, Boolean.FALSE));
            } else {
                remoteViews.setTextViewText(R.id.tv_product_amount,
                        GlobalizationNumberUtils.formatNumberToDisplay(Float.valueOf(preLoginWidgets.getWidgetAccount().getBalance().floatValue())));
            }
            remoteViews.setViewVisibility(R.id.tv_product_number, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.tv_label_watch, View.GONE);
        }
        // Product icon depends on the widget type
        switch (preLoginWidgets.getType()) {
            // Types 2, 3 and 19 get the cards icon, 12 loans and 17 deposits. Any other type falls
            // to the accounts icon.
            case 2:
            case 3:
            case 19:
                remoteViews.setImageViewBitmap(R.id.iv_watched_product_icon, BitmapUtils.getBitmapFromDrawable(context, R.drawable.ic_link_cards));
                break;
            case 12:
                remoteViews.setImageViewBitmap(R.id.iv_watched_product_icon, BitmapUtils.getBitmapFromDrawable(context, R.drawable.ic_link_loans));
                break;
            case 17:
                remoteViews.setImageViewBitmap(R.id.iv_watched_product_icon, BitmapUtils.getBitmapFromDrawable(context, R.drawable.ic_link_deposits));
                break;
            default:
                remoteViews.setImageViewBitmap(R.id.iv_watched_product_icon, BitmapUtils.getBitmapFromDrawable(context, R.drawable.ic_link_accounts));
                break;
        }
        updateAppWidgetIds();
    }

    /**
     * Inserts the timestamp into the last_update string and uses it for both the visible text and
     * the container's content description, so screen readers announce the same text.
     */
    public void updateLastUpdateInfo(String dateAndTime) {
        String lastUpdate = context.getString(R.string.last_update, dateAndTime);
        remoteViews.setViewVisibility(R.id.ll_last_update, View.VISIBLE);
        remoteViews.setTextViewText(R.id.tv_last_update, lastUpdate);
        remoteViews.setContentDescription(R.id.last_update_container, lastUpdate);

        updateAppWidgetIds();
    }
}
