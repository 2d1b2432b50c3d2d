/*
 * Persists the widget's selected account position and two ObledorWidgetStatus values through the
 * key-value cache inherited from DataCacheData. Each getter reads one fixed key and each setter
 * writes one fixed key.
 */
package com.obledor.android.ebankitdemo.utils.storage;

import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.ebankitdemo.widgetModule.ObledorWidgetStatus;

public class WidgetStorage extends DataCacheData {

    /**
     * These key strings must not change, or values stored under the old keys can no longer be
     * found.
     */
    private static final String OBLEDOR_WIDGET_CURRENT_ACCOUNT_POSITION = "obledorWidgetCurrentAccountPosition";
    private static final String OBLEDOR_WIDGET_FAVOURITE_STATUS = "obledorWidgetFavouriteStatus";
    private static final String OBLEDOR_WIDGET_PRODUCT_STATUS = "obledorWidgetProductStatus";

    public static int getObledorWidgetCurrentAccountPosition(){
        Integer accountPosition = getObjectFromKey(OBLEDOR_WIDGET_CURRENT_ACCOUNT_POSITION,Integer.class);
        // Position 0 is returned when nothing has been stored yet. The status getters apply no
        // such default and return whatever the cache lookup returns.
        if (accountPosition == null) return 0;
        else return accountPosition;
    }

    public static ObledorWidgetStatus getObledorWidgetFavouriteStatus(){
        return getObjectFromKey(OBLEDOR_WIDGET_FAVOURITE_STATUS,ObledorWidgetStatus.class);
    }

    public static ObledorWidgetStatus getObledorWidgetProductStatus(){
        return getObjectFromKey(OBLEDOR_WIDGET_PRODUCT_STATUS,ObledorWidgetStatus.class);
    }

    public static void setObledorWidgetCurrentAccountPosition(int accountPosition){
        storeObject(OBLEDOR_WIDGET_CURRENT_ACCOUNT_POSITION,accountPosition);
    }

    public static void setObledorWidgetFavouriteStatus(ObledorWidgetStatus status){
        storeObject(OBLEDOR_WIDGET_FAVOURITE_STATUS,status);
    }

    public static void setObledorWidgetProductStatus(ObledorWidgetStatus status){
        storeObject(OBLEDOR_WIDGET_PRODUCT_STATUS,status);
    }
}
